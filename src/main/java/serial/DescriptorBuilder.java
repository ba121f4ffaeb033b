/*
 * A mutable builder that keeps a descriptor's elements in two parallel lists, names and
 * descriptors, so index i in one matches index i in the other. The annotations start as an
 * immutable empty list, so they must be replaced rather than added to.
 */
package serial;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The builder a serial descriptor's block fills (kotlinx ClassSerialDescriptorBuilder role): its elements, in
 * the order added, and the class annotations.
 */
public final class DescriptorBuilder {
    public final String serialName;
    public List<Annotation> annotations = Collections.emptyList();
    public final List<String> elementNames = new ArrayList<>();
    public final List<SerialDescriptor> elementDescriptors = new ArrayList<>();

    public DescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }

    // An element's index is its position among the added ones; a name may be added only once.
    public static void addElement(DescriptorBuilder builder, String name, SerialDescriptor descriptor) {
        // The check runs before either add, so a rejected name leaves both lists unchanged;
        // contains is a linear scan.
        if (builder.elementNames.contains(name)) {
            throw new IllegalArgumentException("Element with name '" + name + "' is already registered in " + builder.serialName);
        }
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}

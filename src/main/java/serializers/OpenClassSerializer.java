/*
 * Holds one base class, fixed at construction; nothing here serializes.
 */
package serializers;

import kotlin.reflect.KClass;

/** The serializer of an open class's subtypes (kotlinx PolymorphicSerializer role), for one base class. */
public class OpenClassSerializer {
    public final KClass<?> baseClass;

    public OpenClassSerializer(KClass<?> baseClass) {
        this.baseClass = baseClass;
    }
}

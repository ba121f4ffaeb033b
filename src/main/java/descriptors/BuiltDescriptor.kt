/*
 * Freezes the element names and descriptors that a DescriptorBuilder has collected into two
 * arrays, then answers the SerialDescriptor queries by index into them. Element positions follow
 * the builder's order, so index i always pairs names[i] with descriptors[i]. Element annotations
 * are always empty and no element is ever optional, whatever the builder held. The hash is worked
 * out once, by DescriptorHashing, over this descriptor and its type parameters.
 */
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder
import serial.DescriptorBuilder
import serialsupport.DescriptorHashing

/** A descriptor made by builders.DescriptorBuilders from a filled builder (kotlinx SerialDescriptorImpl). */
class BuiltDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    @JvmField val typeParameters: Array<SerialDescriptor>,
    builder: DescriptorBuilder,
) : SerialDescriptor {
    override val annotations: List<Annotation> = builder.annotations
    /**
     * toTypedArray copies, so elements the builder gains after construction are not seen here.
     */
    private val names = builder.elementNames.toTypedArray()
    private val descriptors = builder.elementDescriptors.toTypedArray()
    /**
     * Computed on the first hashCode call and reused afterwards; every field it could depend on is
     * fixed by then.
     */
    private val hash by lazy { DescriptorHashing.hashCodeOf(this, typeParameters) }

    override val elementsCount: Int
        get() = names.size

    override fun getElementName(index: Int): String = names[index]

    /**
     * With names [x, y], "y" gives 1 and "z" gives UNKNOWN_NAME; if a name repeats, the first
     * index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it == -1) CompositeDecoder.UNKNOWN_NAME else it }

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = descriptors[index]

    override fun isElementOptional(index: Int): Boolean = false

    /** Equal when name, type parameters and the elements' names and kinds match. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuiltDescriptor || serialName != other.serialName || !typeParameters.contentEquals(other.typeParameters)) return false
        if (elementsCount != other.elementsCount) return false
        // Elements are compared position by position, by their descriptors' serial names and
        // kinds.
        return (0 until elementsCount).all {
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
        }
    }

    override fun hashCode(): Int = hash

    /**
     * For serialName Point with elements x and y of kotlin.Int, this gives "Point(x: kotlin.Int,
     * y: kotlin.Int)".
     */
    override fun toString(): String = names.indices.joinToString(", ", "$serialName(", ")") { "${names[it]}: ${descriptors[it].serialName}" }
}

/*
 * Combines a descriptor's name, type parameters and element names and kinds into one hash.
 */
package serialsupport

import kotlinx.serialization.descriptors.SerialDescriptor

/** The hash code of a descriptor (kotlinx hashCodeImpl): serial name, type parameters, element names and kinds. */
object DescriptorHashing {
    @JvmStatic
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        // contentHashCode hashes the parameters' own hash codes in order, and each stage
        // multiplies by 31 first, so a different order hashes differently.
        result = 31 * result + typeParameters.contentHashCode()
        val elements = (0 until descriptor.elementsCount).map { descriptor.getElementDescriptor(it) }
        // Element names and kinds are folded separately, each starting from 1 as List.hashCode
        // does.
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.serialName.hashCode() }
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.kind.hashCode() }
        return result
    }
}

/*
 * Creates serial descriptors for kinds other than class. buildDescriptor runs a caller block
 * against a fresh DescriptorBuilder, then wraps the filled builder together with the name, kind
 * and type parameters. build skips the block and wraps an empty builder. Both reject a blank
 * serial name before anything is created.
 */
package builders

import descriptors.BuiltDescriptor
import fn.UnaryFunction
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import serial.DescriptorBuilder

/** Builds serial descriptors (kotlinx buildSerialDescriptor): the block fills the builder's elements and annotations. */
object DescriptorBuilders {
    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builderAction: UnaryFunction,
    ): SerialDescriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // A StructureKind.CLASS kind throws IllegalArgumentException here rather than producing a
        // descriptor.
        require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val builder = DescriptorBuilder(serialName)
        // The block runs to completion before the builder reaches BuiltDescriptor, so every
        // element it adds is present when the descriptor is created.
        builderAction.invoke(builder)
        return BuiltDescriptor(serialName, kind, typeParameters, builder)
    }

    /** A descriptor without elements, e.g. of a value whose serializer is picked at run time. */
    @JvmStatic
    fun build(serialName: String, kind: SerialKind, vararg typeParameters: SerialDescriptor): SerialDescriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // The vararg parameters are spread into a new array to match the array parameter of
        // BuiltDescriptor.
        return BuiltDescriptor(serialName, kind, arrayOf(*typeParameters), DescriptorBuilder(serialName))
    }
}

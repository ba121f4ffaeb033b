/*
 * Wraps another descriptor and passes every query to it, except the serial name, equality, hash
 * code and text, which also take the bound class into account.
 */
package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor tied to the class it describes values of (kotlinx ContextDescriptor): its name carries the class. */
class ContextBoundDescriptor(
    private val original: SerialDescriptor,
    @JvmField val kClass: KClass<*>,
) : SerialDescriptor by original {
    /**
     * An original named Any with class Foo gives "Any<Foo>"; a class without a simple name gives
     * "Any<null>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean = other is ContextBoundDescriptor && original == other.original && other.kClass == kClass

    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}

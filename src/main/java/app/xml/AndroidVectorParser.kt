/*
 * Reads int and float attributes for a vector resource, returning the caller's default when the
 * XML parser lacks the named attribute. It ORs the changing-configuration mask of every typed
 * array it touches into `changingConfigs`. Callers normally call `obtainAttributes` first and then
 * the getters, and the accumulated mask reflects all of them. Equality and hashing include that
 * mask, so two wrappers of one parser differ once their masks differ.
 */
package app.xml

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    var changingConfigs = 0

    /**
     * Presence is checked by `attrName` on the parser, but the value is read by `attrId`, so both
     * must name the same attribute. The mask is merged even when the default is returned.
     */
    fun getIntAttr(typedArray: TypedArray, attrName: String, attrId: Int, default: Int): Int {
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            typedArray.getInt(attrId, default)
        } else {
            default
        }
        addConfigChanges(typedArray.changingConfigurations)
        return value
    }

    fun getFloatAttr(
        typedArray: TypedArray,
        attrName: String,
        attrId: Int,
        default: Float
    ): Float {
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            typedArray.getFloat(attrId, default)
        } else {
            default
        }
        addConfigChanges(typedArray.changingConfigurations)
        return value
    }

    fun obtainAttributes(
        res: Resources,
        theme: Resources.Theme,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        val typedArray = theme.obtainStyledAttributes(set, attrs, 0, 0)
        addConfigChanges(typedArray.changingConfigurations)
        return typedArray
    }

    /**
     * Merging is cumulative and idempotent. For example, adding 0x1 and then 0x4 gives 0x5, and
     * adding 0x1 again leaves 0x5.
     */
    fun addConfigChanges(configs: Int) {
        changingConfigs = changingConfigs or configs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (changingConfigs != other.changingConfigs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + changingConfigs.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$xmlParser, config=$changingConfigs)"
}

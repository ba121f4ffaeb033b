/*
 * Holds a 128-bit identifier as two signed longs and formats, compares and hashes it as unsigned
 * data.
 */
package util.uuid

import hex.HexUtils
import java.io.Serializable
import text.ByteStrings

public class Uuid(
  public val mostSigBits: Long,
  public val leastSigBits: Long
) : Comparable<Uuid>, Serializable {
  override fun toString(): String {
    val bytes = ByteArray(36)
    // Byte ranges 0-4, 4-6 and 6-8 of the high half and 0-2 and 2-8 of the low half fill the
    // 8-4-4-4-12 hex groups of the 36-character text.
    HexUtils.writeHexBytes(mostSigBits, 0, 0, 4, bytes)
    // 45 is '-'
    bytes[8] = 45
    HexUtils.writeHexBytes(mostSigBits, 9, 4, 6, bytes)
    bytes[13] = 45
    HexUtils.writeHexBytes(mostSigBits, 14, 6, 8, bytes)
    bytes[18] = 45
    HexUtils.writeHexBytes(leastSigBits, 19, 0, 2, bytes)
    bytes[23] = 45
    HexUtils.writeHexBytes(leastSigBits, 24, 2, 8, bytes)
    return ByteStrings.decode(bytes)
  }

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is Uuid -> false
    mostSigBits != other.mostSigBits -> false
    leastSigBits != other.leastSigBits -> false
    else -> true
  }

  override fun hashCode() = java.lang.Long.hashCode(mostSigBits xor leastSigBits)

  override fun compareTo(other: Uuid) = when {
    // Unsigned comparison orders by the raw bits, so a high half of 0x8000000000000000 sorts after
    // 0x7FFFFFFFFFFFFFFF instead of before it.
    mostSigBits != other.mostSigBits -> java.lang.Long.compareUnsigned(mostSigBits, other.mostSigBits)
    else -> java.lang.Long.compareUnsigned(leastSigBits, other.leastSigBits)
  }

  public companion object {

    public val nil: Uuid = Uuid(0L, 0L)
  }
}

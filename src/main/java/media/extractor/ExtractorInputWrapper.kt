/*
 * One class plays several roles chosen by kind: it re-bases an extractor input by a byte offset,
 * forwards track and seek-map output to a delegate, exposes a fixed segment index over a chunk or
 * segment table with a time shift, and for kind 8 forms a growable bit set. Every method casts
 * delegate to the type its kind expects, so a call that does not fit the kind throws
 * ClassCastException. The value field is the offset, the time shift or the bit word, depending on
 * kind.
 */
package media.extractor

import mediacore.extractor.ChunkTable
import mediacore.extractor.DefaultStreamInput
import mediacore.extractor.StreamInput
import mediacore.extractor.StreamOutput
import mediacore.extractor.StreamSeekMap
import mediacore.extractor.StreamTrack
import mediacore.seek.DelegatingSeekMap
import mediacore.source.UriRange
import mediacore.util.SearchUtil
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import playercore.extractor.BufferedInput
import playercore.extractor.OutputSink
import playercore.extractor.PlayerEvent
import playercore.extractor.ReadableInput
import playercore.extractor.SegmentTable
import playercore.extractor.TrackSink
import playercore.index.SegmentIndex
import playercore.seek.WrappedSeekMap
import playercore.source.ByteRange
import streams.ByteSource
import videocore.extractor.DefaultMediaInput
import videocore.extractor.MediaInput
import videocore.extractor.MediaOutput
import videocore.extractor.MediaSeekMap
import videocore.extractor.MediaTrack
import videocore.output.OutputTarget
import videocore.seek.ForwardingSeekMap

// What [delegate] holds depends on [kind]; kind 8 chains 64-bit words of a bit set through it.
class ExtractorInputWrapper(
  @JvmField var value: Long,
  @JvmField var delegate: Any?,
  @JvmField val kind: Int
) :
  TimeIndex, ReadableInput, OutputSink, MediaInput, MediaOutput, StreamInput, StreamOutput,
  SegmentIndex {

  /**
   * Kind 1 input view; the check rejects an offset past the current read position, so the reported
   * position is not negative at construction.
   */
  constructor(input: BufferedInput, offset: Long) : this(offset, input, 1) {
    Assertions.checkArgument(input.readPosition >= offset)
  }

  constructor(input: DefaultStreamInput, offset: Long) : this(offset, input, 6) {
    Assertions.checkArgument(input.readPosition >= offset)
  }

  constructor(input: DefaultMediaInput, offset: Long) : this(offset, input, 4) {
    Assertions.checkArgument(input.readPosition >= offset)
  }

  constructor() : this(0L, null, 8)

  constructor(target: Any?, value: Long, kind: Int) : this(value, target, kind)

  constructor(source: ByteSource) : this(262144L, source, 9)

  override fun peekFully(buffer: ByteArray, offset: Int, length: Int) {
    // Kind 1 uses BufferedInput, kind 4 DefaultMediaInput and every other kind DefaultStreamInput;
    // the same split repeats in each input method below.
    when (kind) {
      1 -> {
        ((delegate as BufferedInput)).peekFully(buffer, offset, length, false)
      }
      4 -> {
        ((delegate as DefaultMediaInput)).peekFully(buffer, offset, length, false)
      }
      else -> {
        ((delegate as DefaultStreamInput)).peekFully(buffer, offset, length, false)
      }
    }
  }

  override fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).peekFully(buffer, offset, length, allowEndOfInput)
    }
    4 -> {
      ((delegate as DefaultMediaInput)).peekFully(buffer, offset, length, allowEndOfInput)
    }
    else -> {
      ((delegate as DefaultStreamInput)).peekFully(buffer, offset, length, allowEndOfInput)
    }
  }

  override fun advancePeekPosition(length: Int) {
    when (kind) {
      1 -> {
        ((delegate as BufferedInput)).advancePeekPosition(length, false)
      }
      4 -> {
        ((delegate as DefaultMediaInput)).advancePeekPosition(length, false)
      }
      else -> {
        ((delegate as DefaultStreamInput)).advancePeekPosition(length, false)
      }
    }
  }

  override fun resetPeekPosition() {
    when (kind) {
      1 -> {
        ((delegate as BufferedInput)).peekOffset = 0
      }
      4 -> {
        ((delegate as DefaultMediaInput)).peekOffset = 0
      }
      else -> {
        ((delegate as DefaultStreamInput)).peekOffset = 0
      }
    }
  }

  /**
   * Positions are shifted by the offset: with the delegate's peek position at 1200 and value 200,
   * this reports 1000; getPosition applies the same shift to the read position.
   */
  override fun getPeekPosition(): Long = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).getPeekPosition() - value
    }
    4 -> {
      ((delegate as DefaultMediaInput)).getPeekPosition() - value
    }
    else -> {
      ((delegate as DefaultStreamInput)).getPeekPosition() - value
    }
  }

  override fun getPosition(): Long = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).readPosition - value
    }
    4 -> {
      ((delegate as DefaultMediaInput)).readPosition - value
    }
    else -> {
      ((delegate as DefaultStreamInput)).readPosition - value
    }
  }

  /**
   * Reads and skips need no adjustment, since they move the delegate by a count of bytes, not to
   * an absolute position.
   */
  override fun read(target: ByteArray, offset: Int, length: Int): Int = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).read(target, offset, length)
    }
    4 -> {
      ((delegate as DefaultMediaInput)).read(target, offset, length)
    }
    else -> {
      ((delegate as DefaultStreamInput)).read(target, offset, length)
    }
  }

  override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
    when (kind) {
      1 -> {
        ((delegate as BufferedInput)).readFully(buffer, offset, length, false)
      }
      4 -> {
        ((delegate as DefaultMediaInput)).readFully(buffer, offset, length, false)
      }
      else -> {
        ((delegate as DefaultStreamInput)).readFully(buffer, offset, length, false)
      }
    }
  }

  override fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).readFully(target, offset, length, allowEndOfInput)
    }
    4 -> {
      ((delegate as DefaultMediaInput)).readFully(target, offset, length, allowEndOfInput)
    }
    else -> {
      ((delegate as DefaultStreamInput)).readFully(target, offset, length, allowEndOfInput)
    }
  }

  override fun skipFully(length: Int) {
    when (kind) {
      1 -> {
        ((delegate as BufferedInput)).skipFully(length)
      }
      4 -> {
        ((delegate as DefaultMediaInput)).skipFully(length)
      }
      else -> {
        ((delegate as DefaultStreamInput)).skipFully(length)
      }
    }
  }

  /**
   * Length is reported from the offset onward: a stream of 5000 bytes wrapped at offset 200 gives
   * 4800.
   */
  override fun getLength(): Long = when (kind) {
    1 -> {
      ((delegate as BufferedInput)).streamLength - value
    }
    4 -> {
      ((delegate as DefaultMediaInput)).streamLength - value
    }
    else -> {
      ((delegate as DefaultStreamInput)).streamLength - value
    }
  }

  /**
   * track, openTrack and createTrack each cast delegate to one output type without checking kind.
   */
  override fun track(id: Int, type: Int): MediaTrack = (delegate as OutputTarget).track(id, type)

  override fun openTrack(id: Int, type: Int): TrackSink = (delegate as OutputSink).openTrack(id, type)

  override fun createTrack(id: Int, type: Int): StreamTrack = (delegate as StreamOutput).createTrack(id, type)

  override fun endTracks() {
    // Kind 2 ends tracks on an OutputSink, kind 5 on an OutputTarget and any other kind on a
    // StreamOutput.
    when (kind) {
      2 -> {
        (delegate as OutputSink).endTracks()
      }
      5 -> {
        (delegate as OutputTarget).endTracks()
      }
      else -> {
        (delegate as StreamOutput).endTracks()
      }
    }
  }

  override fun seekMap(seekMap: PlayerEvent) {

    // The delegate receives a WrappedSeekMap built from this wrapper and the incoming map, passed
    // twice, rather than the map itself; the other two overloads do the same with their own
    // wrapper types.
    val seeker = WrappedSeekMap(this, seekMap, seekMap)

    val output = delegate as OutputSink
    output.seekMap(seeker)
  }

  override fun seekMap(seekMap: MediaSeekMap) {

    val t = ForwardingSeekMap(this, seekMap)

    (delegate as OutputTarget).seekMap(t)
  }

  override fun seekMap(seekMap: StreamSeekMap) {
    (delegate as StreamOutput).seekMap(DelegatingSeekMap(this, seekMap, seekMap))
  }

  /**
   * Adds value to the requested time before the floor search, undoing the shift getTimeUs applies:
   * with value 5000 and timesUs [0, 10000, 20000], getTimeUs(1) reports 5000 and indexAt(5000)
   * searches for 10000.
   */
  override fun indexAt(timeUs: Long, periodDurationUs: Long): Long = when (kind) {
    0 -> {
      SearchUtil.floorIndex((delegate as ChunkTable).timesUs, timeUs + value, true).toLong()
    }

    else -> {
      SearchUtil.floorIndex((delegate as SegmentTable).timesUs, timeUs + value, true).toLong()
    }
  }

  /**
   * Kind 0 reads a ChunkTable and every other kind a SegmentTable, as in the other index methods.
   */
  override fun count(periodDurationUs: Long): Long = when (kind) {
    0 -> {
      (delegate as ChunkTable).count.toLong()
    }
    else -> {
      (delegate as SegmentTable).count.toLong()
    }
  }

  /**
   * Both branches give the same results here and below: the index is fixed, starts at 0, has every
   * entry available at once and no next availability time.
   */
  override fun nextAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = when (kind) {
    0 -> {
      C.TIME_UNSET
    }
    else -> {
      C.TIME_UNSET
    }
  }

  override fun firstAvailableIndex(periodDurationUs: Long, nowUnixTimeUs: Long): Long = when (kind) {
    0 -> {
      0L
    }
    else -> {
      0L
    }
  }

  override fun isFixed(): Boolean = when (kind) {
    0 -> {
      true
    }
    else -> {
      true
    }
  }

  override fun availableCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = when (kind) {
    0 -> {
      (delegate as ChunkTable).count.toLong()
    }
    else -> {
      (delegate as SegmentTable).count.toLong()
    }
  }

  /**
   * Durations are returned as stored, without the time shift; an index outside the table throws
   * from the array access.
   */
  override fun durationUs(i: Long, periodDurationUs: Long): Long = when (kind) {
    0 -> {
      (delegate as ChunkTable).durations[i.toInt()]
    }
    else -> {
      (delegate as SegmentTable).durations[i.toInt()]
    }
  }

  override fun getTimeUs(i: Long): Long = when (kind) {
    0 -> {
      (delegate as ChunkTable).timesUs[i.toInt()] - value
    }
    else -> {
      (delegate as SegmentTable).timesUs[i.toInt()] - value
    }
  }

  /**
   * Byte ranges always come from a SegmentTable and uri ranges from a ChunkTable, whatever the
   * kind.
   */
  override fun rangeAt(i: Long): ByteRange {
    val b = delegate as SegmentTable
    return ByteRange(null, b.offsets[i.toInt()], b.sizes[i.toInt()])
  }

  override fun uriRangeAt(i: Long): UriRange {
    val a = delegate as ChunkTable
    return UriRange(null, a.offsets[i.toInt()], a.sizes[i.toInt()])
  }

  override fun firstIndex(): Long = when (kind) {
    0 -> {
      0L
    }
    else -> {
      0L
    }
  }

  /**
   * A read beyond the first word still creates the successor word, so testing a high bit can
   * lengthen the chain.
   */
  fun isBitSet(i: Int): Boolean {
    if (i >= 64) {
      ensureNext()
      return (delegate as ExtractorInputWrapper).isBitSet(i - 64)
    }
    return (value and (1L shl i)) != 0L
  }

  fun setBit(i: Int) {
    if (i >= 64) {
      ensureNext()
      (delegate as ExtractorInputWrapper).setBit(i - 64)
      return
    }
    value = value or (1L shl i)
  }

  /**
   * Unlike setBit, clearing a bit beyond the chain adds no word.
   */
  fun clearBit(i: Int) {
    if (i >= 64) {
      val next = delegate as ExtractorInputWrapper?
      next?.clearBit(i - 64)
      return
    }
    value = value and (1L shl i).inv()
  }

  /**
   * Inserts at i and shifts every bit at or above i one place up. Example: value 0b101, i 1, bit
   * true: the part above the mask, 0b100, shifts to 0b1000, the kept low bit gives 0b1001, and
   * setting bit 1 gives 0b1011.
   */
  fun insertBit(i: Int, bit: Boolean) {
    if (i >= 64) {
      ensureNext()
      (delegate as ExtractorInputWrapper).insertBit(i - 64, bit)
      return
    }
    val current = value
    // The top bit is shifted out and carried into the next word.
    val carry = (current and Long.MIN_VALUE) != 0L
    val mask = (1L shl i) - 1L
    value = ((current and mask.inv()) shl 1) or (current and mask)
    if (bit) {
      setBit(i)
    } else {
      clearBit(i)
    }
    // With no carry and no successor nothing is left to move; if a successor exists, even a zero
    // carry must be inserted so its bits shift up as well.
    if (!carry && (delegate as ExtractorInputWrapper?) == null) {
      return
    }
    ensureNext()
    (delegate as ExtractorInputWrapper).insertBit(0, carry)
  }

  /**
   * Removes bit i, shifts the higher bits down by one and returns whether the removed bit was set.
   */
  fun removeBit(i: Int): Boolean {
    if (i >= 64) {
      ensureNext()
      return (delegate as ExtractorInputWrapper).removeBit(i - 64)
    }
    val bitMask = 1L shl i
    val current = value
    val wasSet = (current and bitMask) != 0L
    val cleared = current and bitMask.inv()
    value = cleared
    val mask = bitMask - 1L
    // Bit i was cleared first, so rotating the upper part right never wraps a 1 into bit 63; e.g.
    // value 0b1101, i 2: cleared 0b1001, upper part 0b1000 becomes 0b100, result 0b101.
    value = (cleared and mask) or java.lang.Long.rotateRight(mask.inv() and cleared, 1)
    val next = delegate as ExtractorInputWrapper?
    if (next != null) {
      if (next.isBitSet(0)) {
        setBit(63)
      }
      (delegate as ExtractorInputWrapper).removeBit(0)
    }
    return wasSet
  }

  /**
   * Counts set bits strictly below i across the chain; e.g. value 0b1011 with i 2 counts the low
   * two bits, giving 2, and an i of 64 or more on the last word counts the whole word.
   */
  fun countSetBitsBefore(i: Int): Int {
    val next = delegate as ExtractorInputWrapper?
    if (next == null) {
      if (i >= 64) {
        return java.lang.Long.bitCount(value)
      }
      return java.lang.Long.bitCount(value and ((1L shl i) - 1L))
    }
    if (i < 64) {
      return java.lang.Long.bitCount(value and ((1L shl i) - 1L))
    }
    val count = next.countSetBitsBefore(i - 64)
    return java.lang.Long.bitCount(value) + count
  }

  fun reset() {
    value = 0L
    val next = delegate as ExtractorInputWrapper?
    next?.reset()
  }

  fun ensureNext() {
    if ((delegate as ExtractorInputWrapper?) == null) {
      delegate = ExtractorInputWrapper()
    }
  }

  /**
   * For kind 8, higher words print first and words are joined by xx; each word drops its leading
   * zeros, so the text does not show bit positions.
   */
  public override fun toString(): String = when (kind) {
    8 -> {
      if ((delegate as ExtractorInputWrapper?) == null) {
        java.lang.Long.toBinaryString(value)
      } else {
        (delegate as ExtractorInputWrapper).toString() + "xx" + java.lang.Long.toBinaryString(value)
      }
    }

    else -> {
      super.toString()
    }
  }
}

/*
 * Holds two untyped fields, c and b, whose types are fixed by the constructor used. Each method
 * casts them to what it needs, so only the methods that match the construction can be called. The
 * roles are: window-inset merging for a ViewPager, filtering a parsed manifest, a lock-guarded
 * registry of work tokens, creating closed-caption track outputs, encoding event messages into
 * bytes, accessors for a canvas draw scope, removing a lifecycle observer, and forwarding ad
 * callbacks. The companion a() lazily builds one shared instance with kind 0.
 */
package cn.thinkingdata.strategy.core.result

import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.o_2
import androidx.viewpager.widget.ViewPager

import stats.PlaybackCounters

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.b_2
import com.moloco.sdk.internal.s_2
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2

import compat.OnApplyWindowInsetsListener
import compat.StateObserver
import compat.ViewCompat
import compat.WindowInsetsCompat

import androidx.media3.datasource.DataSourceInputStream

import drawscope.CanvasDrawScope

import extractor.ExtractorOutput
import extractor.TrackOutput

import format.FormatBuilder
import androidx.media3.common.MimeTypes

import graphics.Canvas

import loading.Parser

import manifest.FilterableManifest

import metadata.EventMessage

import model.WorkGenerationalId

import task.dispatch.DispatchRunnable

import ts.TrackIdGenerator

import androidx.media3.common.util.Assertions

import work.StartStopToken

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

open class a_2 : OnApplyWindowInsetsListener, n_2, Parser {
      /**
       * The casts in every method are unchecked, so calling a method that does not match how the
       * instance was built throws ClassCastException.
       */
      @JvmField
      var c: Any? = null

      @JvmField
      var b: Any? = null

      // The kind selects which pair of holders this instance carries.
      constructor(kind: Int) {
            // Kind 4 feeds i, and DataOutputStream writes into the same buffer that b holds. Kind
            // 10 gives f, o, p and r their lock and map. Kind 13 leaves c null. Any other kind,
            // including the 0 used by a(), gets a main-looper Handler and a list.
            when (kind) {
                  4 -> {
                        val stream = ByteArrayOutputStream(512)
                        b = stream
                        c = DataOutputStream(stream)
                  }
                  10 -> {
                        b = Any()
                        c = LinkedHashMap<Any?, Any?>()
                  }
                  13 -> {
                        b = HashMap<Any?, Any?>()
                        c = null
                  }
                  else -> {
                        c = Handler(Looper.getMainLooper())
                        b = ArrayList<Any?>()
                  }
            }
      }

      constructor(c: Any?, b: Any?) {
            this.c = c
            this.b = b
      }

      constructor(b: List<*>) {
            this.b = b
            // One null slot per format, filled in order by g.
            this.c = arrayOfNulls<TrackOutput>(b.size)
      }

      constructor(b: Parser, c: List<*>?) {
            this.b = b
            this.c = c
      }

      constructor()

      fun b() {
            MolocoLogger.debug("InternalAdShowListenerImpl", "onCloseOrSkipButtonShown triggered in InternalAdShowListenerImpl")
      }

      fun c(internalError: s_2) {
            (b as b_2).a(internalError)
      }

      // Applies the insets to the pager, then narrows them to the smallest insets any child reports.
      override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val applied = ViewCompat.onApplyWindowInsets(view, insets)
            // If the default handling consumed the insets, the children are not visited.
            if (applied.impl.isConsumed()) {
                  return applied
            }

            // The rect starts at the pager's own insets, and each child can only lower each side.
            // For example, with a top of 80 and children reporting 80 and 0, the returned top is
            // 0.
            val rect = b as Rect
            rect.left = applied.getSystemWindowInsetLeft()
            rect.top = applied.getSystemWindowInsetTop()
            rect.right = applied.getSystemWindowInsetRight()
            rect.bottom = applied.getSystemWindowInsetBottom()
            val pager = c as ViewPager
            val childCount = pager.childCount
            for (index in 0 until childCount) {
                  val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied)
                  rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left)
                  rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top)
                  rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right)
                  rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom)
            }
            return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
      }

      override fun destroy() {
            val observer = c as StateObserver
            (b as o_2).removeObserver(observer)
      }

      @Throws(IOException::class)
      override fun parse(uri: Uri, input: DataSourceInputStream): Any {
            // A non-empty key list yields a filtered copy. A null or empty list returns the parsed
            // manifest unchanged.
            val manifest = (b as Parser).parse(uri, input) as FilterableManifest
            @Suppress("UNCHECKED_CAST")
            val keys = c as List<Nothing>?
            return if (keys != null && !keys.isEmpty()) manifest.copy(keys) as FilterableManifest else manifest
      }

      @Suppress("UNCHECKED_CAST")
      fun f(id: WorkGenerationalId): Boolean {
            // f, o, p and r all lock on b, so reads and changes to the map never overlap.
            return synchronized(b as Any) {
                  (c as LinkedHashMap<WorkGenerationalId, StartStopToken>).containsKey(id)
            }
      }

      @Suppress("UNCHECKED_CAST")
      fun g(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
            val outputs = c as Array<TrackOutput?>
            for (index in outputs.indices) {
                  // A fresh id is generated for each format before its track is opened.
                  idGenerator.generateNewId()
                  idGenerator.checkInitialized()
                  val track = output.track(idGenerator.trackId, 3)
                  val format = (b as List<*>)[index] as androidx.media3.common.b_2
                  val mime = format.sampleMimeType
                  // Only CEA-608 and CEA-708 MIME types pass. Any other type throws
                  // IllegalArgumentException.
                  Assertions.checkArgument(
                        "application/cea-608" == mime || "application/cea-708" == mime,
                        "Invalid closed caption MIME type provided: " + mime
                  )
                  var formatId = format.id
                  // Formats without an id take the generator's current format id.
                  if (formatId == null) {
                        idGenerator.checkInitialized()
                        formatId = idGenerator.formatId
                  }
                  val builder = FormatBuilder()
                  builder.id = formatId
                  builder.sampleMimeType = MimeTypes.normalizeMimeType(mime)
                  builder.selectionFlags = format.selectionFlags
                  builder.language = format.language
                  builder.accessibilityChannel = format.accessibilityChannel
                  builder.initializationData = format.initializationData
                  // The track's format copies only the fields set above from the source format.
                  track.format(androidx.media3.common.b_2(builder))
                  outputs[index] = track
            }
      }

      fun h(lock: PlaybackCounters) {
            synchronized(lock) {
            }
            // When c is null, nothing is posted.
            val handler = c as Handler?
            handler?.post(DispatchRunnable(3, this, lock))
      }

      fun i(message: EventMessage): ByteArray {
            val bytes = b as ByteArrayOutputStream
            // The buffer is reused on every call, so it is reset first to return only this
            // message's bytes.
            bytes.reset()

            val out = c as DataOutputStream

            try {
                  // The layout is scheme, a zero byte, value, a zero byte, two 8-byte big-endian
                  // longs, then data. writeBytes keeps only the low byte of each char. For
                  // example, scheme "ab" and value "c" give 2+1+1+1+8+8 = 21 bytes before data.
                  out.writeBytes(message.scheme)
                  out.writeByte(0)
                  out.writeBytes(message.value)
                  out.writeByte(0)
                  out.writeLong(message.duration)
                  out.writeLong(message.id)
                  out.write(message.data)
                  out.flush()

                  return bytes.toByteArray()
            } catch (e: IOException) {
                  // The IOException is rethrown unchecked, so callers need no throws clause.
                  throw RuntimeException(e)
            }
      }

      fun j(): Canvas {
            return (c as CanvasDrawScope).drawParams.canvas
      }

      /**
       * The size is read as the packed Long that q writes.
       */
      fun l(): Long = (c as CanvasDrawScope).drawParams.size

      fun m(molocoAd: MolocoAd) {
            (b as b_2).c(molocoAd)
      }

      fun n(molocoAd: MolocoAd) {
            (b as b_2).d(molocoAd)
      }

      @Suppress("UNCHECKED_CAST")
      fun o(id: WorkGenerationalId): StartStopToken? {
            // Returns the removed token, or null if the id was not registered.
            return synchronized(b as Any) {
                  (c as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
            }
      }

      @Suppress("UNCHECKED_CAST")
      fun p(workSpecId: String): List<StartStopToken> {
            return synchronized(b as Any) {
                  val entries = c as LinkedHashMap<WorkGenerationalId, StartStopToken>
                  // Matches are gathered into a separate map first and removed afterwards, so the
                  // map is not modified while it is iterated. Tokens come back in insertion order.
                  val subMap = LinkedHashMap<WorkGenerationalId, StartStopToken>().also { map ->
                        for (entry in entries.entries) {
                              if (entry.key.workSpecId == workSpecId) {
                                    map[entry.key] = entry.value
                              }
                        }
                  }

                  for (key in subMap.keys) {
                        entries.remove(key)
                  }

                  subMap.values.toList()
            }
      }

      fun q(size: Long) {
            (c as CanvasDrawScope).drawParams.size = size
      }

      @Suppress("UNCHECKED_CAST")
      fun r(id: WorkGenerationalId): StartStopToken {
            return synchronized(b as Any) {
                  val entries = c as LinkedHashMap<WorkGenerationalId, StartStopToken>
                  // Repeated calls with the same id return the same stored token. Only the first
                  // call creates one.
                  entries.getOrPut(id) { StartStopToken(id) }
            }
      }

      companion object {
            @JvmField
            @Volatile
            var d: a_2? = null

            @JvmStatic
            fun a(): a_2 {
                  // Double-checked locking on the volatile field means the instance is built at
                  // most once. Later calls skip the lock.
                  if (d == null) {
                        synchronized(a_2::class.java) {
                              if (d == null) {
                                    d = a_2(0)
                              }
                        }
                  }
                  return d!!
            }
      }
}

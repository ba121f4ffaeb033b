/*
 * Maps an integer kind to a value supplied on demand: fresh containers or state objects, fixed
 * diagnostic messages, reflective SQLite method handles, enum lookup tables and instance fields of
 * value classes. Each invoke re-evaluates its branch, so the containers and state objects are
 * newly created on every call.
 */
package ads.handlers

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import calendar.CalendarMonth
import calendar.Weekday
import com.inmobi.media.Ab_2
import com.inmobi.media.Ba
import enums.NamedEnumValues
import events.EventHandler
import io.bidmachine.iab.mraid.MraidAdView
import java.lang.reflect.Method
import named.NamedFactory
import ad.bridge.StorageHandlerRegistry
import sqlite.SQLiteReflection
import state.StateHolder
import values.BlankValue
import values.ConstantValue
import values.DefaultValue
import values.EmptyValue
import values.PlainValue
import webview.WebViewEvents

class ValueSupplier(val kind: Int) : EventHandler {
  override fun invoke(): Any? {
    // Kinds 0 to 28 each have a branch; any other value, negative ones included, falls to the
    // final else. Kinds 3 and 8 return the same message.
    when (kind) {
      0 -> {
        return StateHolder()
      }

      1 -> {
        return NamedFactory.create("io.ktor.client.plugins.SaveBody")
      }

      2 -> {
        return true
      }

      3 -> {
        StorageHandlerRegistry.handlers
        return "handleJsCommand not found"
      }

      4 -> {
        // A new empty map or list per call, so callers never share the container.
        return LinkedHashMap<Any?, Any?>()
      }

      5 -> {
        MraidAdView.u
        return "Callback - can't parse privacy sheet"
      }

      6 -> {
        return "Callback - onClose"
      }

      7 -> {
        return "Callback - onLoaded"
      }

      8 -> {
        return "handleJsCommand not found"
      }

      9 -> {
        return "Can't open url because webView wasn't clicked"
      }

      10 -> {
        return "url is null or empty"
      }

      11 -> {
        return "mraid.resize is not supported"
      }

      12 -> {
        return "data is null or empty"
      }

      13 -> {
        return "data must be base64 encoded json"
      }

      14 -> {
        WebViewEvents.count
        return "onPageFinished"
      }

      15 -> {
        WebViewEvents.count
        return "onRenderProcessGone"
      }

      16 -> {
        WebViewEvents.count
        return "onPageStarted"
      }

      17 -> {
        return ArrayList<Any?>()
      }

      18 -> {
        return ArrayList<Any?>()
      }

      19 -> {
        // Looks up the session accessor and makes it accessible; any failure, such as the method
        // being absent on this platform build, yields null instead of throwing.
        return try {
          SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
            .apply { setAccessible(true) }
        } catch (e: Throwable) {
          null
        }
      }

      20 -> {
        // Resolves beginTransaction on the session method's return type with the (int, listener,
        // int, CancellationSignal) signature; a null session method short-circuits to null through
        // the safe calls, and a failed lookup is caught the same way.
        return try {
          ((SQLiteReflection.sessionMethod as Lazy<*>).value as Method?)
            ?.returnType
            ?.getDeclaredMethod(
              "beginTransaction",
              Int::class.java,
              SQLiteTransactionListener::class.java,
              Int::class.java,
              CancellationSignal::class.java
            )
        } catch (e: Throwable) {
          null
        }
      }

      21 -> {
        // Pairs the fully qualified enum name with all of its constants in declaration order.
        return NamedEnumValues("io.ktor.util.date.WeekDay", Weekday.values())
      }

      22 -> {
        return NamedEnumValues("io.ktor.util.date.Month", CalendarMonth.values())
      }

      23 -> {
        return PlainValue.instance
      }

      24 -> {
        return BlankValue.instance
      }

      25 -> {
        return EmptyValue.instance
      }

      26 -> {
        return ConstantValue.instance
      }

      27 -> {
        return DefaultValue.instance
      }

      28 -> {
        return Ab_2.a()
      }

      else -> {
        return Ba.a()
      }
    }
  }
}

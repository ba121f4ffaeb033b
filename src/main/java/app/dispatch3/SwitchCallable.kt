/*
 * Runs one of many unrelated actions on a single untyped payload, picked by an integer case when
 * invoke is called. Each case casts the payload to the type its branch needs, so a payload that
 * doesn't match its case fails with a ClassCastException only when invoke runs, not at
 * construction. The branches compile SQLite statements, set up open helpers, build serialization
 * descriptors, format MRAID log messages, look up the power manager and set a logging flag from a
 * system property. Any index not matched by cases 0 to 28 goes to the last branch.
 */
package app.dispatch3

import ads.handlers.RoutingLambda
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.PowerManager
import android.text.TextUtils
import app.ad.core.MediaRendererFactory
import builders.DescriptorBuilders
import cn.thinkingdata.remoteconfig.task.a_2
import androidx.sqlite.driver.AndroidSQLiteDriver
import com.inmobi.media.A0_2
import com.inmobi.media.Gd
import com.inmobi.media.Kc_2
import com.inmobi.media.L0_2
import com.inmobi.media.U2_2
import com.inmobi.media.X5_2
import com.inmobi.media.a2_2
import com.inmobi.media.bn
import com.inmobi.media.db_2
import com.inmobi.media.hd_2
import com.inmobi.media.k3_2
import com.inmobi.media.la
import com.inmobi.media.y2_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.e_2
import com.moloco.sdk.internal.ilrd.q_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.publisher.createAdInfo
import descriptors.BuiltDescriptor
import descriptors.ContextBoundDescriptor
import errors.IabError
import events.EventHandler
import io.bidmachine.iab.mraid.MraidActivity
import io.bidmachine.iab.mraid.MraidAdView
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import logging.InternalLoggingState
import mraid.OrientationProperties
import serializers.OpenClassSerializer
import serialsupport.DescriptorHashing
import serialsupport.SingletonSerializer
import sqlite.DatabaseOpenHelper
import sqlite.OpenHelperSpec

/** Runs one of several small actions on [payload], chosen by [caseIndex]. */
class SwitchCallable(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : EventHandler {
    /**
     * The result is whatever the chosen branch yields: a computed object, a message string, or
     * Unit for branches that only change state.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (payload as Callable<*>).call()
        1 -> {
            val statement = payload as SharedStatement
            val sql = statement.createQuery()
            val db = statement.database
            // Both checks run before the writable database is fetched, so the statement is
            // compiled only after neither check has thrown.
            db.checkThread()
            db.checkTransaction()
            db.openHelper.writableDatabase.compileStatement(sql)
        }
        // ":memory:" is the SQLite name for a private database that lives only in memory.
        2 -> (payload as AndroidSQLiteDriver).open(":memory:")
        3 -> {
            // The value read here is discarded; the block's result is the string on the next line.
            MraidActivity.f
            "Exception during showing MraidActivity: ${payload as Throwable?}"
        }
        4 -> {
            MraidActivity.f
            "Exception during showing MraidInterstitial in MraidActivity: ${payload as Exception?}"
        }
        5 -> MraidAdView.a(payload as MraidAdView)
        // The nullable cast lets a null payload through, and the string then ends in null.
        6 -> "Callback - onError: ${payload as IabError?}"
        7 -> "Callback - onOrientation: ${payload as OrientationProperties?}"
        8 -> {
            val serializer = payload as OpenClassSerializer
            // Builds an open polymorphic descriptor with no element descriptors, which the next
            // step pairs with the serializer's base class.
            val descriptor = DescriptorBuilders.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                arrayOf<SerialDescriptor>(),
                RoutingLambda(serializer, 13)
            )
            ContextBoundDescriptor(descriptor, serializer.baseClass)
        }
        // The hash is computed from the descriptor together with its own type parameters.
        9 -> (payload as BuiltDescriptor).let { DescriptorHashing.hashCodeOf(it, it.typeParameters) }
        10 -> {
            val spec = payload as OpenHelperSpec
            val name = spec.name
            // With name "app.db" and the no-backup flag set, the helper gets an absolute path
            // inside noBackupFilesDir. A null name, or an unset flag, passes the name through
            // unchanged.
            val openHelper: SQLiteOpenHelper = if (name != null && spec.useNoBackupDirectory)
                DatabaseOpenHelper(spec.context, File(spec.context.noBackupFilesDir, name).absolutePath, a_2(16, false), spec.callback, spec.allowDataLoss)
            else
                DatabaseOpenHelper(spec.context, name, a_2(16, false), spec.callback, spec.allowDataLoss)
            // The write-ahead logging choice is applied before the helper is handed back to the
            // caller.
            openHelper.setWriteAheadLoggingEnabled(spec.writeAheadLogging)
            openHelper
        }
        // Describes Unit as an object kind with no elements.
        11 -> DescriptorBuilders.buildDescriptor(
            "kotlin.Unit",
            StructureKind.OBJECT,
            arrayOf<SerialDescriptor>(),
            RoutingLambda(payload as SingletonSerializer, 14)
        )
        // Cases 12 to 23 each hand the payload to a method on a class. Case 21 is the only one
        // where the payload is cast to a different class than the one whose method is called.
        12 -> A0_2.b(payload as A0_2)
        13 -> Gd.a(payload as Gd)
        14 -> Kc_2.a(payload as Kc_2)
        15 -> L0_2.a(payload as L0_2)
        16 -> X5_2.a(payload as X5_2)
        17 -> a2_2.e(payload as a2_2)
        18 -> bn.a(payload as bn)
        19 -> db_2.a(payload as db_2)
        20 -> hd_2.a(payload as hd_2)
        21 -> k3_2.b(payload as U2_2)
        22 -> la.d(payload as la)
        23 -> y2_2.a(payload as y2_2)
        // "power" is the string value of Context.POWER_SERVICE.
        24 -> ((payload as MediaRendererFactory).context as Context).getSystemService("power") as PowerManager
        25 -> {
            val loggingState = payload as InternalLoggingState
            // Internal logging is on only when the system property reads "true".
            var value: String? = null
            try {
                // Reflection is needed because android.os.SystemProperties is not part of the
                // public SDK.
                val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                val get = systemPropertiesClass.getMethod("get", String::class.java)
                val property = get.invoke(null, "debug.moloco.internal_logging") as String
                value = try {
                    // An empty property becomes null.
                    if (!TextUtils.isEmpty(property)) property else null
                } catch (e: Exception) {
                    property
                }
            } catch (e: Exception) {
                // property not readable; value stays null
            }
            // parseBoolean ignores case, so "TRUE" enables logging, while null or any other text
            // leaves it disabled.
            loggingState.enabled = java.lang.Boolean.parseBoolean(value)
            Unit
        }
        26 -> (payload as e_2).a.j()
        // If b or its a is null, a new random UUID is made on every call, so repeated calls return
        // different ids.
        27 -> ((payload as q_2).b?.a) ?: UUID.randomUUID().toString()
        28 -> {
            val listener = payload as g_2
            // Both paths log under the same tag, but only the true path calls back into the
            // listener.
            if (listener.f) {
                MolocoLogger.info(
                    "RewardedInterstitialAdShowListenerImpl",
                    "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)"
                )
                listener.a(createAdInfo(listener.e))
            } else {
                MolocoLogger.info(
                    "RewardedInterstitialAdShowListenerImpl",
                    "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)"
                )
            }
            Unit
        }
        else -> (payload as u_2).d.d
    }
}

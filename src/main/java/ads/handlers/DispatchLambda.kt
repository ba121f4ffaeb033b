/*
 * Packs many small callbacks into one UnaryFunction: the constructor stores an integer kind and up
 * to two captured values, and invoke switches on kind to cast those values and its argument to
 * whatever that branch expects. Branches chain callbacks, remove a pending task from a handler,
 * insert, read and update rows of the love_setting_data table over a SqlConnection, release a
 * guard, forward to ad-library callbacks, and turn layout coordinates into density-independent
 * bounds. If the kind and the captured values don't match the types a branch casts to, invoke
 * fails with a ClassCastException.
 */
package ads.handlers

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hf
import com.inmobi.media.Jc
import com.inmobi.media.gi
import com.inmobi.media.lk
import com.inmobi.media.xa_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.O_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2
import core.Done
import dispatch.HandlerDispatcher
import dispatch.PendingTask
import events.EventHandler as NullaryFunction
import fn.UnaryFunction
import graphics.geometry.Offset as PackedPoint
import io.bidmachine.a0_2
import layout.Coordinates
import layout.Measured
import node.NodeCoordinates
import settingrecord.SettingDao
import settings.SettingEntity
import settings.SettingInsertAdapter
import sqlite.SqlConnection
import sqlutil.StatementColumns
import state.ValueHolder
import sync.Guard

// Shared callback whose behaviour is selected by [kind]; [first] and [second] are the captured values.
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : UnaryFunction {
    /**
     * Fixes kind 14 and stores the change callback as first and the previous bounds as second,
     * which is the order branch 14 reads them in.
     */
    constructor(bounds: d_2, onChange: UnaryFunction) : this(14, onChange, bounds)

    /**
     * Returns Done.VALUE for side-effect branches, null for database writes, the loaded
     * SettingEntity or null for kind 3, and the forwarded call's own result for kinds 7 to 10 and
     * the else branch.
     */
    override fun invoke(o: Any?): Any? {
        val done = Done.VALUE
        return when(kind) {
            // Calls two callbacks with the same argument. First is optional and is skipped when
            // null, second must not be null, and first always runs before second.
            0 -> { (first as UnaryFunction?)?.invoke(o); (second as UnaryFunction).invoke(o); done }
            1 -> { (first as HandlerDispatcher).handler.removeCallbacks(second as PendingTask); done }
            // Inserts the captured entity on the connection passed in, through the DAO's insert
            // adapter. Like kind 5, this branch returns null rather than Done.VALUE.
            2 -> { ((first as SettingDao).insertAdapter as SettingInsertAdapter).insert(o as SqlConnection, second as SettingEntity); null }
            3 -> {
                val s = o as SqlConnection
                // Reads one setting by key. The statement is closed in finally, even if binding,
                // the column lookups or the type conversion throws.
                val q = (s).prepare("SELECT * FROM love_setting_data WHERE mKey = ?")
            try {
            // A null key binds SQL NULL. Because mKey = NULL is never true in SQL, that query
            // finds no row and the branch returns null.
            val key = second as String?
            if (key == null) q.bindNull(1) else q.bindText(1, key)
            // Column positions are looked up by name on the prepared statement, so the reads below
            // don't rely on the table's column order.
            val id = StatementColumns.columnIndex(q, "id")
            val mKey = StatementColumns.columnIndex(q, "mKey")
            val dType = StatementColumns.columnIndex(q, "type")
            val bool = StatementColumns.columnIndex(q, "value_bool")
            val int = StatementColumns.columnIndex(q, "value_int")
            val str = StatementColumns.columnIndex(q, "value_string")
            val dbl = StatementColumns.columnIndex(q, "value_double")
            // Only the first matching row is read. If step finds no row, the branch yields null.
            val _result = if (q.step()) {
                SettingEntity().also {
                    it.id = q.getLong(id).toInt()
                    it.mKey = if (q.isNull(mKey)) null else q.getText(mKey)
                    // Maps the stored type text to a code: BOOLEAN 1, INTEGER 2, STRING 3, DOUBLE
                    // 4, and SQL NULL 0. Any other text, such as 'FLOAT', throws
                    // IllegalArgumentException.
                    it.type = if (q.isNull(dType)) 0 else when (val name = q.getText(dType)) { "BOOLEAN" -> 1; "INTEGER" -> 2; "STRING" -> 3; "DOUBLE" -> 4; else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $name") }
                    // NULL stays null instead of becoming false. The long is narrowed to Int
                    // before the zero test, so 2 reads as true but 4294967296 truncates to 0 and
                    // reads as false.
                    it.valueBool = q.isNull(bool).let { v -> if (v) null else q.getLong(bool).let { n -> n.toInt() != 0 } }
                    // Narrowing with toInt wraps values outside the Int range; for example,
                    // 2147483648 becomes -2147483648.
                    it.valueInt = q.isNull(int).let { v -> if (v) null else q.getLong(int).toInt() }
                    it.valueString = q.isNull(str).let { v -> if (v) null else q.getText(str) }
                    it.valueDouble = q.isNull(dbl).let { v -> if (v) null else q.getDouble(dbl) }
                }
            } else null
            _result
            } finally {
            q.close()
            }
        }
            // Sets value_string for one key, with first as the new value and second as the key;
            // each is bound as NULL when null. A NULL key matches no row, so nothing changes.
            4 -> { (o as SqlConnection).prepare("UPDATE love_setting_data SET value_string = ? WHERE mKey = ?").let { s -> try { s.let { v -> (first as String?)?.let { v.bindText(1, it) } ?: v.bindNull(1) }; (second as String?)?.let { s.bindText(2, it) } ?: s.bindNull(2); s.step() } finally { s.close() } }; null }
            5 -> { ((first as SettingDao).insertAdapter as SettingInsertAdapter).insert(o as SqlConnection, second as SettingEntity); null }
            // Releases the captured guard, passing null as the release argument.
            6 -> { (first as Guard).release(null); done }
            // Kinds 7 to 9 each call a static Jc.a overload, picked by the type of second, with
            // the native ad from the argument, and return that call's result unchanged.
            7 -> Jc.a((first as Jc), (second as AdMetaInfo), (o as InMobiNative))
            8 -> Jc.a((first as Jc), (second as lk), (o as InMobiNative))
            9 -> Jc.a((first as Jc), (second as InMobiAdRequestStatus), (o as InMobiNative))
            10 -> xa_2.a((first as xa_2),(second as Hf),(o as gi))
            // Builds ad info from the c field of the captured value and reports the completed
            // rewarded video to the captured listener.
            11 -> { val ad = createAdInfo((second as com.moloco.sdk.internal.publisher.f_2).c); (first as com.moloco.sdk.internal.publisher.g_2).onRewardedVideoCompleted(ad); done }
            12 -> {
                val event = o as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                val oj = (first as O_2)
                // Tests the event against fixed instances in order. Three of them lead to the same
                // update on oj.i, others call different methods on second, and a c_2 event passes
                // its a field to k. b_2.f and b_2.d are accepted with no action, and any other
                // event throws NoWhenBranchMatchedException.
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e) { oj.i.update(null, true); } else
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a) { oj.i.update(null, true); } else
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c) { oj.i.update(null, true); } else
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g) (second as q_2).a(true) else if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.h) (second as q_2).a() else
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b) (second as q_2).a(false) else
                if (event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a) (second as q_2).b() else if (event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2) (second as q_2).k(event.a) else
                if (event != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f && event != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d) { throw kotlin.NoWhenBranchMatchedException(); }
                done
            }
            // Runs the captured no-argument handler first, then passes the URL to the optional
            // second value when it is not null.
            13 -> { val url = o as String; (first as NullaryFunction).invoke(); (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i?)?.a(url); done }
            // Converts position and size from pixels to dp by dividing by the system display
            // density. Position is truncated to whole pixels first, so x 301.7 at density 2.0
            // gives 150.5. Width sits in the low 32 bits of packedSize and height in the high 32,
            // so 300 by 100 at density 2.0 becomes 150 by 50. h_2 takes height before width. The
            // callback fires only when both dimensions are positive and the bounds differ from
            // second.
            14 -> { val coordinates = o as Coordinates; val bounds = second as d_2; val buttonType = bounds.a; val x = PackedPoint.x(a0_2.Q(coordinates)).toInt() / Resources.getSystem().displayMetrics.density; val y = PackedPoint.y(a0_2.Q(coordinates)).toInt() / Resources.getSystem().displayMetrics.density; val position = g_2(x, y); val measured: Measured = coordinates as NodeCoordinates; val width = (measured.packedSize and 0xFFFFFFFFL).toInt() / Resources.getSystem().displayMetrics.density; val height = (measured.packedSize shr 32).toInt() / Resources.getSystem().displayMetrics.density; val size = h_2(height, width); val updated = d_2(buttonType, position, size); if (width > 0 && height > 0 && updated != bounds) { (first as UnaryFunction).invoke(updated) }; done }
            // Stores the bounds in the captured holder before notifying the callback, so a
            // callback that reads the holder already finds the new value.
            15 -> { val bounds = o as d_2; (second as ValueHolder).setValue(bounds); (first as UnaryFunction).invoke(bounds); done }
            else -> (first as G_2).invoke((o as Context), (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2)) as View
        }
    }
}

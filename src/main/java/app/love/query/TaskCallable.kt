package app.love.query

import app.love.model.LoveUserData
import app.love.db.IdQuery
import app.love.db.LoveTotalEntity
import app.love.db.TotalInsertRunnable
import androidx.work.impl.WorkDatabase
import app.device.CommonUtils
import app.device.StringUtils
import app.media.MediaAdapter
import app.db.Logger
import androidx.work.impl.model.Preference
import com.zalnoren.room.ZalnoRenAppDatabase
import com.zalnoren.room.ZalnoRenAppDatabase_Impl
import java.util.concurrent.Callable

/**
 * Runs one of two jobs chosen by kind: 0 returns the stored total for id key and creates a default
 * one first if none exists, while any other kind hands out the next scheduler id no higher than
 * key; owner must be a DatabaseHolder for kind 0 and a MediaAdapter otherwise, or the cast throws.
 */
class TaskCallable(val owner: Any, val key: Int, val kind: Int) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                val database = (owner as DatabaseHolder).database as ZalnoRenAppDatabase
                val adDao = database.getAdDao()
                // read-only lookup of the stored total for this id
                var total = Logger.performBlocking(adDao.db as ZalnoRenAppDatabase_Impl, true, false, IdQuery(key)) as LoveTotalEntity?
                if (total == null) {
                    total = LoveTotalEntity();
                    total.id = key;
                    total.tag = "love_total";
                    // userData stays null when the preference is empty, so only a non-empty
                    // preference reaches the value assignments below.
                    var userData: LoveUserData? = null
                    val userDataJson = CommonUtils.getStringPref("love_user_data")
                    if (!StringUtils.isEmpty(userDataJson)) {
                        userData = com.alibaba.fastjson2.a_2.b(LoveUserData::class.java, userDataJson) as LoveUserData?
                        if (null == userData) {
                            userData = LoveUserData()
                        }
                    }
                    if (null != userData) {
                        // Only ids 3 and 4 get an explicit value of 0.0; any other id keeps
                        // whatever LoveTotalEntity sets by default.
                        if (total.id == 3) {
                            total.value = 0.0;
                        } else if (total.id == 4) {
                            total.value = 0.0;
                        }
                    }
                    val insertDao = database.getAdDao()
                    val insertRunnable: TotalInsertRunnable = TotalInsertRunnable(insertDao, total, 0)
                    // write the new default total inside a transaction
                    Logger.performBlocking(insertDao.db as ZalnoRenAppDatabase_Impl, false, true, insertRunnable)
                }
                // The same entity is returned whether it was found or freshly inserted.
                total
            }
            else -> {
                val adapter = owner as MediaAdapter
                val work = adapter.delegate as WorkDatabase
                val id = work.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference counts as 0, so the first call returns 0 and stores 1; a
                // stored 5 returns 5 and stores 6, and Int.MAX_VALUE wraps the stored next value
                // to 0.
                var reserved = if (id != null) id.toInt() else 0
                val next = if (reserved == Int.MAX_VALUE) 0 else reserved + 1
                work.preferenceDao()
                    .insertPreference(Preference("next_job_scheduler_id", next.toLong()))
                // out of range: restart the sequence and hand out 0
                if (reserved < 0 || reserved > key) {
                    work.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
                    reserved = 0
                }
                // The result is the value read before the increment.
                reserved
            }
        };
    }
}

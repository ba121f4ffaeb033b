/*
 * Maps an app id plus an optional account id and a distinct id to a stable client uid kept in the
 * t_users table. Lookups either run synchronously or go to a private pool through a Future or a
 * callback. The synchronized resolver reuses matching rows, fills in a missing id on an existing
 * row, or inserts a row with a fresh UUID. The pool and the database helper both depend on the
 * Context from the first getInstance call.
 */
package cn.thinkingdata.remoteconfig.user;

import threading.ThreadPoolPolicy;

import services.ServiceLocator;
import logging.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClientUserManager {
    private static volatile ClientUserManager instance;
    private final Context mContext;
    private final ExecutorService mPool;

    private ClientUserManager(Context context) {
        this.mContext = context;
        // Core size is zero and the queue is unbounded, so ThreadPoolExecutor never grows past one
        // worker; tasks queue behind it, and the idle thread exits after 10 seconds.
        this.mPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadPoolPolicy(2));
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is kept, and
     * later context arguments are ignored.
     */
    public static ClientUserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientUserManager.class) {
                if (instance == null) {
                    instance = new ClientUserManager(context);
                }
            }
        }
        return instance;
    }

    public Future<String> getClientUserId(String appId, String accountId, String distinctId) {
        // The lookup runs on the pool, and Future.get blocks until the synchronized resolver has
        // finished.
        return this.mPool.submit(new ClientUserIdTask(this, appId, accountId, distinctId));
    }

    public void getClientUserId(String appId, String accountId, String distinctId, ClientUserIdCallback callback) {
        this.mPool.execute(new ClientUserIdRunnable(this, appId, accountId, distinctId, callback, 0));
    }

    /**
     * Resolves the client uid for the app id, account id and distinct id, creating or
     * linking t_users rows; the account's row wins when both exist. One lookup at a time: the start
     * runs it on the remote-config and strategy threads at once, and two first lookups would each
     * create a uid.
     */
    public synchronized String getClientUserIdSync(String appId, String accountId, String distinctId) {
        // Without an account id, only the distinct id matters. An existing row's uid is reused;
        // otherwise a new row is made, and its account_id is left unset because createNewUser
        // skips empty values.
        if (TextUtils.isEmpty(accountId)) {
            UserRecord userByDistinctId = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext).queryUser(appId, distinctId);
            if (userByDistinctId != null) {
                return userByDistinctId.clientUid;
            }
            String clientUid = generateClientUserId();
            createNewUser(appId, "", distinctId, clientUid);
            return clientUid;
        }
        // Look up the user by account id
        SQLiteOpenHelper helper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
        UserRecord userByAccountId = null;
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("t_users", null, "app_id=? AND account_id=?", new String[]{appId, accountId}, null, null, null);
            userByAccountId = UserRecord.fromCursor(cursor);
        } catch (Exception e) {
            // If the query fails, userByAccountId stays null and the account is treated as
            // unknown, which can lead to a new uid.
            Logger.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        UserRecord userByDistinctId = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext).queryUser(appId, distinctId);
        // No row for the account. A free distinct row adopts the account. A distinct row already
        // tied to another account is left alone.
        if (userByAccountId == null) {
            if (userByDistinctId == null) {
                String clientUid = generateClientUserId();
                createNewUser(appId, accountId, distinctId, clientUid);
                return clientUid;
            } else if (TextUtils.isEmpty(userByDistinctId.accountId)) {
                // Attach the account id to the user found by distinct id
                SQLiteOpenHelper writeHelper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
                try {
                    SQLiteDatabase writableDatabase = writeHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("account_id", accountId);
                    writableDatabase.update("t_users", values, "app_id=? AND distinct_id=?", new String[]{appId, distinctId});
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                // This uid is returned even if the update failed, because the distinct row itself
                // exists.
                return userByDistinctId.clientUid;
            } else {
                // Example: distinct row d1 belongs to account A, and the call is for (B, d1). A
                // new row holds only B and a new uid, so the row for d1 is not touched.
                String clientUid = generateClientUserId();
                createNewUser(appId, accountId, "", clientUid);
                return clientUid;
            }
        }
        // When both rows exist, nothing is written and the account row's uid is returned.
        if (userByDistinctId == null) {
            // An account row with no distinct id takes this one. If it already has a different
            // distinct id, a second row links the new distinct id to the same uid.
            if (TextUtils.isEmpty(userByAccountId.distinctId)) {
                // Attach the distinct id to the user found by account id
                SQLiteOpenHelper writeHelper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
                try {
                    SQLiteDatabase writableDatabase = writeHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("distinct_id", distinctId);
                    writableDatabase.update("t_users", values, "app_id=? AND account_id=?", new String[]{appId, accountId});
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            } else {
                createNewUser(appId, userByAccountId.accountId, distinctId, userByAccountId.clientUid);
            }
        }
        return userByAccountId.clientUid;
    }

    private String generateClientUserId() {
        // A random type-4 UUID, so separate calls practically never produce the same uid.
        return UUID.randomUUID().toString();
    }

    private void createNewUser(String appId, String accountId, String distinctId, String clientUid) {
        SQLiteOpenHelper helper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
        try {
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            // Empty ids are left out so their columns stay unset rather than holding "". This is
            // what TextUtils.isEmpty checks on the rows read back later.
            if (!TextUtils.isEmpty(accountId)) {
                values.put("account_id", accountId);
            }
            if (!TextUtils.isEmpty(distinctId)) {
                values.put("distinct_id", distinctId);
            }
            if (!TextUtils.isEmpty(clientUid)) {
                values.put("client_uid", clientUid);
            }
            values.put("update_time", Long.valueOf(ServiceLocator.now()));
            // Insert failures are only logged, and the caller still returns the uid it passed in.
            helper.getWritableDatabase().insert("t_users", null, values);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}

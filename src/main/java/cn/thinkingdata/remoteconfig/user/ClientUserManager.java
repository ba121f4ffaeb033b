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
        // With core size 0 and an unbounded queue, the executor runs at most one worker, so
        // lookups run one at a time; the worker exits after 10 s idle.
        this.mPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadPoolPolicy(2));
    }

    /**
     * Only the first context passed is kept.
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

    public Future<String> getClientUserId(String str, String str2, String str3) {
        return this.mPool.submit(new ClientUserIdTask(this, str, str2, str3));
    }

    public void getClientUserId(String str, String str2, String str3, ClientUserIdCallback clientUserIdCallback) {
        this.mPool.execute(new ClientUserIdRunnable(this, str, str2, str3, clientUserIdCallback, 0));
    }

    /**
     * Resolves the client uid for app id str, account id str2 and distinct id str3, creating or
     * linking t_users rows; the account's row wins when both exist. One lookup at a time: the start
     * runs it on the remote-config and strategy threads at once, and two first lookups would each
     * create a uid.
     */
    public synchronized String getClientUserIdSync(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str2)) {
            UserRecord queryUser = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext).queryUser(str, str3);
            if (queryUser != null) {
                return queryUser.clientUid;
            }
            String generateClientUserId = generateClientUserId();
            createNewUser(str, "", str3, generateClientUserId);
            return generateClientUserId;
        }
        // Look up the user by account id
        SQLiteOpenHelper helper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
        UserRecord queryUserByAccountId = null;
        Cursor cursor = null;
        // A failed query is logged and treated as no match, which can lead to a new uid.
        try {
            cursor = helper.getReadableDatabase()
                    .query("t_users", null, "app_id=? AND account_id=?", new String[]{str, str2}, null, null, null);
            queryUserByAccountId = UserRecord.fromCursor(cursor);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        UserRecord queryUser2 = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext).queryUser(str, str3);
        if (queryUserByAccountId == null) {
            if (queryUser2 == null) {
                String generateClientUserId2 = generateClientUserId();
                createNewUser(str, str2, str3, generateClientUserId2);
                return generateClientUserId2;
            } else if (TextUtils.isEmpty(queryUser2.accountId)) {
                // Attach the account id to the user found by distinct id
                SQLiteOpenHelper helper1 = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
                // Reuses this row's uid; if the update fails, it is only logged.
                try {
                    SQLiteDatabase writableDatabase = helper1.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("account_id", str2);
                    writableDatabase.update("t_users", values, "app_id=? AND distinct_id=?", new String[]{str, str3});
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                return queryUser2.clientUid;
            } else {
                // The distinct id already belongs to another account, so this account gets a fresh
                // uid and the new row leaves out the distinct id.
                String generateClientUserId3 = generateClientUserId();
                createNewUser(str, str2, "", generateClientUserId3);
                return generateClientUserId3;
            }
        }
        // When both rows exist, nothing is written and the account's uid is returned.
        if (queryUser2 == null) {
            if (TextUtils.isEmpty(queryUserByAccountId.distinctId)) {
                // Attach the distinct id to the user found by account id
                SQLiteOpenHelper helper1 = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
                try {
                    SQLiteDatabase writableDatabase = helper1.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("distinct_id", str3);
                    writableDatabase.update("t_users", values, "app_id=? AND account_id=?", new String[]{str, str2});
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            } else {
                // The account row already has another distinct id, so a second row shares its uid.
                createNewUser(str, queryUserByAccountId.accountId, str3, queryUserByAccountId.clientUid);
            }
        }
        return queryUserByAccountId.clientUid;
    }

    private String generateClientUserId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Empty fields are not written, leaving those columns unset; an insert failure is only logged,
     * so callers still return an unsaved uid.
     */
    private void createNewUser(String str, String str2, String str3, String str4) {
        SQLiteOpenHelper helper = RemoteConfigDbHelper.getRemoteConfigDb(this.mContext);
        try {
            ContentValues values = new ContentValues();
            values.put("app_id", str);
            if (!TextUtils.isEmpty(str2)) {
                values.put("account_id", str2);
            }
            if (!TextUtils.isEmpty(str3)) {
                values.put("distinct_id", str3);
            }
            if (!TextUtils.isEmpty(str4)) {
                values.put("client_uid", str4);
            }
            values.put("update_time", Long.valueOf(ServiceLocator.now()));
            helper.getWritableDatabase().insert("t_users", null, values);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}

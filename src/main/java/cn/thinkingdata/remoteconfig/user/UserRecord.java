/*
 * Holds either one user row's ids or a channel-trigger key in a single field set. fromCursor fills
 * only the four table columns, and the three-argument constructor fills only the app, push and
 * channel ids, leaving the rest null.
 */
package cn.thinkingdata.remoteconfig.user;

import android.database.Cursor;

/**
 * R8-merged record: a t_users row (fromCursor), or the strategy's channel-trigger key (app, push id, channel).
 */
public final class UserRecord {
    public String appId;
    public String accountId;
    public String distinctId;
    public String clientUid;
    public String pushId;
    public String channelId;

    /**
     * Private, so row records are built only through fromCursor.
     */
    private UserRecord() {
    }

    public UserRecord(String appId, String pushId, String channelId) {
        this.appId = appId;
        this.pushId = pushId;
        this.channelId = channelId;
    }

    /** The first row of a t_users query, or null when there is none. */
    public static UserRecord fromCursor(Cursor cursor) {
        // moveToFirst also positions the cursor, so only the first row is read. The cursor is not
        // closed here and stays the caller's to close.
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        UserRecord record = new UserRecord();
        // getColumnIndexOrThrow throws IllegalArgumentException when the query lacks one of these
        // columns.
        record.appId = cursor.getString(cursor.getColumnIndexOrThrow("app_id"));
        record.accountId = cursor.getString(cursor.getColumnIndexOrThrow("account_id"));
        record.distinctId = cursor.getString(cursor.getColumnIndexOrThrow("distinct_id"));
        record.clientUid = cursor.getString(cursor.getColumnIndexOrThrow("client_uid"));
        return record;
    }
}

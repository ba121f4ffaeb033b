/*
 * Carries an update code and the two update intents, and picks one of the intents according to the
 * requested update type.
 */
package app.update;

import android.app.PendingIntent;

// Holds the pending intents for flexible and immediate updates.
public final class AppUpdateIntents {
    public final int updateTypeCode;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateIntent;
    /**
     * Set by startUpdateFlow so that the same object launches its flow only once.
     */
    public boolean flowStarted = false;

    public AppUpdateIntents(int updateTypeCode, long unused1, long unused2,
                            PendingIntent flexibleIntent, PendingIntent immediateIntent,
                            PendingIntent unusedPending1, PendingIntent unusedPending2) {
        this.updateTypeCode = updateTypeCode;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    // Returns the appropriate PendingIntent based on the update options.
    public final PendingIntent getPendingIntent(AppUpdateOptions options) {
        // Type 0 yields immediateIntent and type 1 yields flexibleIntent; any other type, or a
        // missing intent, gives null.
        if (options.updateType == 0) {
            if (immediateIntent != null) {
                return immediateIntent;
            }
        } else if (options.updateType == 1) {
            if (flexibleIntent != null) {
                return flexibleIntent;
            }
        }
        return null;
    }
}

// Stand-in for BidMachine SDK: the session manager, whose start hook does nothing here.
package io.bidmachine;

import android.content.Context;

public class SessionManager {
    public static void a(SessionManager manager, Context context) {
    }
}

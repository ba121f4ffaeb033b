// Stand-in for the OM SDK (Appodeal build): session error kinds.
package com.iab.omid.library.appodeal.adsession;

public enum ErrorType {
    GENERIC, VIDEO
}

// Stand-in for Play Core: an install failure carrying its error code.
package com.google.android.play.core.install;

public class InstallException extends RuntimeException {
    public final int errorCode;

    public InstallException(int errorCode) {
        super("Install error " + errorCode);
        this.errorCode = errorCode;
    }
}

// Stand-in for Google Mobile Ads: a version number (major.minor.micro).
package com.google.android.gms.ads;

/**
 * A plain major.minor.micro value whose getters return the stored fields.
 */
public class VersionInfo {
    public final int major;
    public final int minor;
    public final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    public int getMajorVersion() {
        return major;
    }

    public int getMinorVersion() {
        return minor;
    }

    public int getMicroVersion() {
        return micro;
    }
}

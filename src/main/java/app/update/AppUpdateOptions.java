/*
 * Immutable update-type option, compared and hashed by type alone; its string form shows
 * asset-pack deletion fixed at false.
 */
package app.update;

import util.StringConcat;

public final class AppUpdateOptions {
    public final int updateType;

    public AppUpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Both flag bits are set, so build() on the returned builder cannot fail.
     */
    public static AppUpdateOptionsBuilder builder(int updateType) {
        AppUpdateOptionsBuilder appUpdateOptionsBuilder = new AppUpdateOptionsBuilder();
        appUpdateOptionsBuilder.updateType = updateType;
        appUpdateOptionsBuilder.flags = (byte) (appUpdateOptionsBuilder.flags | 1);
        appUpdateOptionsBuilder.flags = (byte) (appUpdateOptionsBuilder.flags | 2);
        return appUpdateOptionsBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AppUpdateOptions) {
            return ((AppUpdateOptions) obj).updateType == this.updateType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only updateType changes the hash, which matches equals; the other operands are
        // constants.
        return (this.updateType ^ 1000003) * 1000003 ^ 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppUpdateOptions{appUpdateType=");
        return StringConcat.appendAndBuild(this.updateType, ", allowAssetPackDeletion=false}", sb);
    }
}

/*
 * Builds AppUpdateOptions only when both flag bits are set: bit 1 marks the update type and bit 2
 * the deletion setting.
 */
package app.update;

public final class AppUpdateOptionsBuilder {
    public byte flags;
    public int updateType;

    public final AppUpdateOptions build() {
        if (flags == 3) {
            return new AppUpdateOptions(updateType);
        }
        StringBuilder sb = new StringBuilder();
        if ((flags & 1) == 0) {
            sb.append(" appUpdateType");
        }
        if ((flags & 2) == 0) {
            sb.append(" allowAssetPackDeletion");
        }
        // Example: flags 1 gives "Missing required properties: allowAssetPackDeletion".
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }
}

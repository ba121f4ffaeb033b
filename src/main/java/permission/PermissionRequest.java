/*
 * Holds one runtime-permission request as the array of permission names asked for together.
 */
package permission;

/**
 * One queued runtime-permission request: the permissions the launcher asks for.
 */
public final class PermissionRequest {
    public final String[] permissions;

    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }
}

package update;

/**
 * State of the update flow last started: status is its type, 0 flexible (the flow whose decline is remembered) or
 * 1 immediate.
 */
public class UpdateInfo {
    public int status;

    public UpdateInfo(int status) {
        this.status = status;
    }
}

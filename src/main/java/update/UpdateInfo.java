/*
 * Records the update type of a flow; the field stays writable after construction.
 */
package update;

/**
 * State of the update flow last started: its update type, 0 flexible (the flow whose decline is remembered) or
 * 1 immediate.
 */
public class UpdateInfo {
    public int updateType;

    public UpdateInfo(int updateType) {
        this.updateType = updateType;
    }
}

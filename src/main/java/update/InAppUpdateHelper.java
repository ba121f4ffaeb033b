/*
 * Holds one mutable update-type value for the update flow.
 */
package update;

/**
 * In-app update state of the Play Core manager: the update type to request, 0 flexible or 1 immediate.
 */
public class InAppUpdateHelper {
    public int updateType;
}

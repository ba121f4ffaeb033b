/*
 * Five states; RequestTask starts at Idle and treats only Canceled as cancelled.
 */
package common;

/** Where an ad-SDK request task stands. */
public enum RequestState {
    Idle,
    Running,
    Success,
    Failed,
    Canceled
}

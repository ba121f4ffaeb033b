/*
 * Two events; AnimationParams keys its animations by them.
 */
package appearance;

/** When an appearance animation runs. */
public enum AnimationEvent {
    Show, Hide
}

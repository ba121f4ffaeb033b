/*
 * Pairs a playlist entry's fixed uid with its timeline, which can be replaced when a newer one
 * arrives.
 */
package player;

import media.Timeline;

/** One playlist entry and its latest timeline. */
public class MediaSourceHolder {
    public final Object uid;
    public Timeline timeline;

    public MediaSourceHolder(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}

package callback;

import player.VastPlayerCallback;

/** Receives the outcome of a VAST load; a failure reaches it as a player callback (skip or failure). */
public interface VastLoadCallback extends VastPlayerCallback {
}

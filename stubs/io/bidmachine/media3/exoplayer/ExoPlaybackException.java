// Stand-in for BidMachine's copy of media3: a playback error.
package io.bidmachine.media3.exoplayer;

public class ExoPlaybackException extends Exception {
}

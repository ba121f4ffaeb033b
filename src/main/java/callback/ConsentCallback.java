/*
 * Single callback through which a consent flow reports its result code and message.
 */
package callback;

/**
 * Result of a consent flow: 0 info ready or already settled, 1 failed, timed out or no ads, 3 ads may be requested.
 */
public interface ConsentCallback {
    void onCallBack(int code, String msg);
}

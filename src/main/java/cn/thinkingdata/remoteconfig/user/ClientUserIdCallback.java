/*
 * Single-method callback that receives the looked-up client user id string.
 */
package cn.thinkingdata.remoteconfig.user;

/** Result of an asynchronous client user id lookup (ClientUserManager.getClientUserId). */
public interface ClientUserIdCallback {
    void onResult(String clientUid);
}

/*
 * An immutable bundle of four user identifiers; the constructor stores them as given without
 * checks, so any of them can be null or empty.
 */
package holders;

/** R8-merged value holder; 8 (the only kind built): the user identity a remote-config fetch is made for. */
public final class ValueBundle {
    public final String loginId;
    public final String distinctId;
    // The client user id (t_users).
    public final String clientUserId;
    // The local user id the server handed out on an earlier fetch.
    public final String userId;

    public ValueBundle(String loginId, String distinctId, String clientUserId, String userId, int kind) {
        this.loginId = loginId;
        this.distinctId = distinctId;
        this.clientUserId = clientUserId;
        this.userId = userId;
    }
}

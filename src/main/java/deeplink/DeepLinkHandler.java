/*
 * Carries only an int selector, fixed at construction, that tells callers which link handler an
 * instance stands for; it holds no link data.
 */
package deeplink;

/**
 * R8-merged deep-link handlers; the selector picks which. 29 is SingularSender's: while it is set, AppActivity
 * hands Singular the link handler that forwards resolved links to Unity.
 */
public final class DeepLinkHandler {
    public final int selector;

    public DeepLinkHandler(int selector) {
        this.selector = selector;
    }
}

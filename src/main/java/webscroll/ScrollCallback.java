package webscroll;

/**
 * The scroll listener that com.zalnoren.view.webView.ZalnoRenMyWebView holds.
 */
public interface ScrollCallback {
}

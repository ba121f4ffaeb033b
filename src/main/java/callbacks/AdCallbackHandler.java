/*
 * Single-method handler that takes one untyped value when invoked.
 */
package callbacks;

/**
 * Run once the app is back in front and the resume-ad check is done (ActivityDelegate.adCallback).
 */
public interface AdCallbackHandler {
    void handle(Object value);
}

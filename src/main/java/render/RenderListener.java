/*
 * Rendering-view lifecycle callbacks, two of which carry the rendering package's event and request
 * types.
 */
package render;

import rendering.AdRenderEvent;
import rendering.AdRenderRequest;

/** Lifecycle of a BidMachine rendering view. */
public interface RenderListener {
    void onRenderReleased();

    void onRenderError(AdRenderEvent event);

    void onRenderRequestDone(AdRenderRequest request);

    void onRenderIdle();

    void onRenderShown();
}

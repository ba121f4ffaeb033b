/*
 * Makes a fresh AttributeMap each time invoke is called.
 */
package ads.handlers;

import attrs.AttributeMap;
import events.EventHandler;

/** R8-merged no-argument factories of the HTTP client; the selector picks which. 0: a new installed-plugins map. */
public final class FactoryLambda implements EventHandler {
    public final int selector;

    public FactoryLambda(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
            default:
                // Every selector, not only 0, returns a new map, so no two calls share one.
                return new AttributeMap();
        }
    }
}

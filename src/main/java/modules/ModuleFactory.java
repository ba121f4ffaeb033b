/*
 * A Provider whose get() switches on selector; selector 3 and every other value return the wrapped
 * provider's result, and holder is not used by get().
 */
package modules;

import di.Provider;
import holders.InstanceHolder;

/** R8-merged factories of the ad SDK's component graph; the selector picks which. 3: the module of the wrapped provider. */
public final class ModuleFactory implements Provider {
    public final int selector;
    public final InstanceHolder holder;
    public final Provider provider;

    public ModuleFactory(int selector, InstanceHolder holder, Object provider) {
        this.selector = selector;
        this.holder = holder;
        // The cast runs at construction, so a non-Provider argument fails immediately.
        this.provider = (Provider) provider;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 3:
            default:
                return provider.get();
        }
    }
}

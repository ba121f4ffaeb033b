/*
 * One accept method serves every callback, its behavior fixed by the selector given at
 * construction.
 */
package configsource;

import attribution.AttributionData;

import com.zalnoren.service.ZalnoRenPushMessageToUnity;

/**
 * R8-merged callbacks that hand SDK results on to Unity; the selector picks which. 0: Singular's device
 * attribution. 1 (the remote-config listener's), 2 and 3 (a pay manager's push target: while one is set,
 * GooglePayManager pushes pay results itself) take nothing through here.
 */
public final class ConfigSource {
    public final int selector;

    public ConfigSource(int selector) {
        this.selector = selector;
    }

    /**
     * Selector 0 casts to AttributionData, so any other value type throws ClassCastException;
     * every other selector drops the value.
     */
    public void accept(Object value) {
        switch (selector) {
            case 0:
                ZalnoRenPushMessageToUnity.SendAttributionData((AttributionData) value);
                break;
            default:
                break;
        }
    }
}

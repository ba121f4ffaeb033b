/*
 * Builds a table once from LoadMode ordinal to case number, filling positions 0, 1 and 2 with 1, 2
 * and 3; any later slot stays 0. With fewer than three LoadMode constants, initialization fails.
 */
package vast.core;

import vastmodel.LoadMode;

public abstract class VastEventSwitchMap
{
    public static final int[] $SwitchMap$vastmodel$LoadMode;
    
    static {
        $SwitchMap$vastmodel$LoadMode = new int[LoadMode.values().length];
        try {
            VastEventSwitchMap.$SwitchMap$vastmodel$LoadMode[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            VastEventSwitchMap.$SwitchMap$vastmodel$LoadMode[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            VastEventSwitchMap.$SwitchMap$vastmodel$LoadMode[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}

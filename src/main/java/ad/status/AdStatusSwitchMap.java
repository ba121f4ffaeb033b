/*
 * Builds two lookup tables once, when the class initializes, that turn an enum constant into a
 * small case number: a switch indexes the array by ordinal() and branches on the stored int. A
 * slot that is never set stays 0, which no case uses, so its constant falls to the default branch.
 * Each assignment has its own try, so a constant that is absent at run time (reading its ordinal
 * raises NoSuchFieldError) leaves only its own slot at 0, and the remaining entries are still
 * filled.
 */
package ad.status;

import com.zalnoren.ad.ZalnoRenAdsStatus;

import adcall.AdCallType;

public abstract class AdStatusSwitchMap {
    /**
     * Indexed by ZalnoRenAdsStatus ordinal and sized to values().length, so each constant has a
     * slot. Ad_None through Ad_Click get 1 through 7 in the order listed below; for example,
     * Ad_Failed gets 5.
     */
    public static final int[] $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus;
    /**
     * Indexed by AdCallType ordinal, but filled by raw position rather than by named constant, so
     * reordering AdCallType changes which constant receives which case number.
     */
    public static final int[] $SwitchMap$adcall$AdCallType;

    static {
        // Calling values() also forces ZalnoRenAdsStatus to initialize before any entry is
        // written.
        $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus = new int[ZalnoRenAdsStatus.values().length];
        try {
            // Mapped values start at 1 rather than 0, so a mapped constant is never confused with
            // an unset slot.
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_None.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Ready.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Show.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Close.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Failed.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Try.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            // Ad_Click is the seventh and last mapped status, so any further ZalnoRenAdsStatus
            // constant keeps 0 and reaches the default branch.
            $SwitchMap$com$zalnoren$ad$ZalnoRenAdsStatus[ZalnoRenAdsStatus.Ad_Click.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
        // These entries use fixed positions 0 to 21, so each value is its position plus one, for
        // example position 4 maps to 5. AdCallType must have at least 22 constants. An out-of-range
        // index is not a NoSuchFieldError, so these catches would not stop it.
        $SwitchMap$adcall$AdCallType = new int[AdCallType.values().length];
        try {
            // The first AdCallType constant, at ordinal 0, gets case number 1.
            $SwitchMap$adcall$AdCallType[0] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[1] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[3] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[4] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[5] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[6] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[7] = 8;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[8] = 9;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[9] = 10;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[10] = 11;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[11] = 12;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[12] = 13;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[13] = 14;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[14] = 15;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[15] = 16;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[16] = 17;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[17] = 18;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[18] = 19;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[19] = 20;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$adcall$AdCallType[20] = 21;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            // Position 21 is the last one filled and gets 22. Constants at position 22 or above
            // keep 0.
            $SwitchMap$adcall$AdCallType[21] = 22;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}

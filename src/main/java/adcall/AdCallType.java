/*
 * Lists the ad callback kinds; each constant's position fixes the status number sent on.
 */
package adcall;

/**
 * The ad callback kinds, in the order ZalnoRenDebug.LogCBStatus labels them. Unity receives ordinal + 1 as the
 * status: success is 1 and a failure 2, as ZalnoRenAdBase.OnFailed sends it.
 */
public enum AdCallType {
    CALL_SUCCESS, CALL_FAILED, CALL_SUER, CALL_CANCEL, CALL_GO, CALL_LOAD_FAILED, CALL_ERROR, CALL_AD_SHOW,
    CALL_AD_CLICK, CALL_AD_LOADED, CALL_START, CALL_UPDATE, CALL_INVALID, CALL_SKIPPED, CALL_CLOSE,
    CALL_REQUEST_SHOW, CALL_Revenue, CALL_AD_IMPRESSION, CALL_AD_IMPRESSION2, CALL_AD_COMPLETED,
    CALL_AD_DISPLAY_FAILED, CALL_AD_SHOWED;

    /**
     * The status is derived from position, so moving a constant renumbers every later status.
     * CALL_CLOSE, at ordinal 14, sends 15.
     */
    public final int status = ordinal() + 1;
}

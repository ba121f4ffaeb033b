/*
 * Lists event kinds by name. Ordinals follow this declaration order, so inserting a constant
 * shifts all later ordinals.
 */
package layout

/** The rendering events tasks can be bound to. */
enum class EventType {
    OnImpression, OnBillableImpression, OnClick, OnProgress, OnNavigate, OnMute, OnUnMute, OnPause, OnResume, OnSkip,
    OnClose, OnStart, OnFirstQuartile, OnMidpoint, OnThirdQuartile, OnComplete, OnUseCustomClose, OnScheduled,
    OnExpand, OnCollapse, OnClickResolved,
}

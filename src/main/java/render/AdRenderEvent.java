package render;

/** A BidMachine rendering event, handed to the AdView's listener (DispatchRunnable case 20). */
public final class AdRenderEvent {
}

package render;

/** A BidMachine rendering request, handed to the AdView's listener (DispatchRunnable case 19). */
public final class AdRenderRequest {
}

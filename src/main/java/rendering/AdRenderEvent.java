package rendering;

/** A rendering event of a BidMachine creative (e.g. a broken creative). */
public class AdRenderEvent {
}

package rendering;

/** A feature a BidMachine creative asks its renderer for. */
public class AdRenderRequest {
}

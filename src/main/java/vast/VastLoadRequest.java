package vast;

/** A VAST load request; the concrete request type extends it. */
public class VastLoadRequest {
}

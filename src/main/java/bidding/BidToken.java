package bidding;

/** A bid token handed back to the caller that asked for one. */
public class BidToken {
}

package mediation;

/** The request context of one ad load, handed to the network adapter. */
public class AdRequestContext {
}

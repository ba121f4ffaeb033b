package mediation;

/** The callback of one show (an AdEventListener). */
public interface AdShowCallback {
}

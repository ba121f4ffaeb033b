package mediation;

/** Where an ad's click and impression events go (an AdEventListener). */
public interface AdEventSink {
}

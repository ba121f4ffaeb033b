package tracking;

/** Measures a VAST ad (the OMID tracker is one). */
public abstract class VastTracker {
}

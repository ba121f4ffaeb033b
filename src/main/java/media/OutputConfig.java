package media;

/** A video renderer's output configuration event; it is only handed on to the listener. */
public final class OutputConfig {
}

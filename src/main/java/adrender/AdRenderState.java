package adrender;

/** The layout state of a Moloco ad being rendered; the screens pass it along. */
public final class AdRenderState {
}

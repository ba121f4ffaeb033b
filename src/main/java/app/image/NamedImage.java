package app.image;

/** InMobi image value, only passed through DispatchRunnable to yj. */
public final class NamedImage {
}

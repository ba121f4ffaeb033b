package loader;

/** Something a loader loads (media3 Loader.Loadable). */
public interface MediaChunk {
}

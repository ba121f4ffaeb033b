package loading;

/** What a loader does after a load error (media3 Loader.LoadErrorAction). */
public final class LoadErrorAction {
}

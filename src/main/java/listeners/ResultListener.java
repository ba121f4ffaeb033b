package listeners;

/** The InMobi result listener of CallbackDispatcher kind 3. */
public interface ResultListener {
}

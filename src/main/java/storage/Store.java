package storage;

/** The ad SDK's store, restored on the session worker when the SDK starts. */
public class Store {
}

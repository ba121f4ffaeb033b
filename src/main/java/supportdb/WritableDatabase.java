package supportdb;

/** The writable database handle, once opened. */
public interface WritableDatabase {
}

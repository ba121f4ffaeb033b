package plugins;

/** The receiver of an HTTP client config block. */
public interface InstallScope {
}

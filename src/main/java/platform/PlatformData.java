package platform;

/** Data read from the platform (device) and handed to the SDK's platform layer. */
public class PlatformData {
}

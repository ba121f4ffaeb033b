/*
 * Holds one static shared ConfigHolder reference, which starts as null.
 */
package prinora.remoteconfig;

public final class ConfigHolder {

    public static ConfigHolder instance;
}

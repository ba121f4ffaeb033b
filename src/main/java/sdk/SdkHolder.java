/*
 * A single instance created eagerly, whose logger stays null until someone assigns one.
 */
package sdk;

/** The Digital Turbine Ignite SDK; its logger is set by whoever wants the SDK's log. */
public final class SdkHolder {
    public static final SdkHolder instance = new SdkHolder();
    public Logger logger;

    public interface Logger {
        void e(String message, Object data);
    }
}

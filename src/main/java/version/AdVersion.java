/*
 * An immutable three-part version that prints as major.minor.micro, e.g. 12.4.0.
 */
package version;

/** A network SDK's version. */
public final class AdVersion {
    public final int major;
    public final int minor;
    public final int micro;

    public AdVersion(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        // No padding is added, so 1.10.0 and 1.1.0 stay distinct as text.
        return major + "." + minor + "." + micro;
    }
}

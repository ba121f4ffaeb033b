/*
 * Key compared by name: create wraps the string, and equals and hashCode use only the name, so two
 * keys made from equal names match in hash maps.
 */
package named;

/** An attribute key (Ktor AttributeKey role): keys with the same name are the same key. */
public final class NamedFactory {
    private final String name;

    private NamedFactory(String name) {
        this.name = name;
    }

    public static Object create(String name) {
        return new NamedFactory(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedFactory && ((NamedFactory) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

/*
 * Calls the wrapped provider on the first get and keeps its result, so every later get returns
 * that value without calling the provider again.
 */
package di;

/** Wraps a provider so that it builds once and hands out that one value after (dagger DoubleCheck role). */
public final class ScopedProvider implements Provider {
    private final Provider provider;
    /**
     * Volatile, so a value written under the lock is seen in full by threads that read it without
     * the lock.
     */
    private volatile Object value;

    private ScopedProvider(Provider provider) {
        this.provider = provider;
    }

    // A provider that is already scoped is returned as it is.
    public static Object of(Object provider) {
        return provider instanceof ScopedProvider ? provider : new ScopedProvider((Provider) provider);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                // Null means not yet built, so a provider that returns null is asked again on
                // every get.
                if (result == null) {
                    result = provider.get();
                    value = result;
                }
            }
        }
        return result;
    }
}

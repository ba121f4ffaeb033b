// Stand-in for Firebase inject: deferred value holder of the handler interface.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}

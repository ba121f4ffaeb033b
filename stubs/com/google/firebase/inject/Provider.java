// Stand-in for Firebase inject: plain supplier.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}

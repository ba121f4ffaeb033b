// Stand-in for Moloco SDK: the coroutine context element that marks a mutex as already held.
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ReentrantMutexContextElement extends AbstractCoroutineContextElement {
    public ReentrantMutexContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}

/*
 * Reads Dispatchers.Main once, when the class initialises, and shares it through a static field.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The main-thread coroutine dispatcher (Dispatchers.Main). */
public final class DispatcherHolder {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getMain();
}

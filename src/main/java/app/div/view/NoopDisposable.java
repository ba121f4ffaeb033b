/*
 * Implements Disposable; close only calls the interface's static method u.
 */
package app.div.view;

import com.yandex.div.core.Disposable;

public final class NoopDisposable implements Disposable
{
    @Override // com.yandex.div.core.Disposable
    public final void close() {
        Disposable.u();
    }
}

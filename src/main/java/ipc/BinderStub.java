/*
 * A Binder that serves as its own IInterface: asBinder returns this object, so handing it to a
 * remote service passes this binder itself.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the binder callbacks that the Play Core client hands to a remote service.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(int flags) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

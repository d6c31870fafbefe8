/*
 * Client side of a Binder interface: it holds the remote binder and its interface descriptor.
 * transact sends a prepared request parcel under a method code and waits for the reply. It checks
 * the reply for an exception raised by the remote side.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Takes ownership of request and recycles it, so callers must not touch the parcel afterwards;
     * nothing from the reply is returned.
     */
    public final void transact(Parcel request, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a two-way call that blocks until the remote side replies.
                binder.transact(method, request, reply, 0);
                // Turns an exception written into the reply by the remote side into a thrown
                // exception here.
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // Any failure, RemoteException included, leaves unchecked; rethrow never returns, and
            // the outer throw only ends this path.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

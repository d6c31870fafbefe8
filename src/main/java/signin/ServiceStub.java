/*
 * Server side of a Binder interface: it registers itself under a descriptor and routes each
 * incoming transaction. System codes go to Binder's own handling first. Every other code must
 * carry the matching interface token before dispatchTransaction sees it.
 */
package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
	
	public ServiceStub(String descriptor) {
		// After this, queryLocalInterface with the same descriptor returns this object to callers
		// in the same process.
		attachInterface(this, descriptor);
	}
	
	@Override
	public final IBinder asBinder() {
		return this;
	}
	
	@Override
	public final boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above 0xFFFFFF are system transactions handled by Binder itself.
		if (method > 16777215) {
			boolean onTransact = super.onTransact(method, data, reply, flags);
			if (onTransact) {
				return true;
			}
		}
		else {
			// Throws SecurityException when the caller did not write this interface's descriptor
			// token first.
			data.enforceInterface(getInterfaceDescriptor());
		}
		// System codes that Binder did not handle also land here; the base dispatchTransaction
		// throws, so a subclass must override it.
		return dispatchTransaction(method, data, reply);
	}
	
	public boolean dispatchTransaction(int method, Parcel data, Parcel reply) {
		throw null;
	}
}

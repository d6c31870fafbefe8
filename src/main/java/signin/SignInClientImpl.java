/*
 * Sign-in service client that returns fixed values to its superclass. These values are the
 * ISignInService descriptor, the start action, the feature list from SignInFeatures and a metadata
 * Bundle. It also wraps a service binder in a SignInServiceProxy.
 */
package signin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SignInClientImpl extends tb.f_2 {
    public final Bundle metadata;

    public SignInClientImpl(Context context, Looper looper, tb.c_2 clientSettings, sb.c_2 connectionCallbacks, sb.j connectionFailedListener) {
        super(context, looper, 212, clientSettings, connectionCallbacks, connectionFailedListener);
        // Created empty for each instance; y returns this same Bundle, so changes made through it
        // persist.
        this.metadata = new Bundle();
    }

    @Override
    public final int p() {
        return 17895000;
    }

    @Override
    public final IInterface v(IBinder binder) {
        // A null binder yields null; a binder from the same process whose local interface is
        // already a SignInServiceProxy is returned as is; anything else is wrapped in a new proxy.
        if (binder == null) {
            return null;
        }

        // This descriptor string also appears in A, and the two must stay identical.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        if (localInterface instanceof SignInServiceProxy) {
            return (SignInServiceProxy) localInterface;
        }
        return new SignInServiceProxy(binder, "com.google.android.gms.auth.api.identity.internal.ISignInService");
    }

    @Override
    public final String A() {
    	return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final rb.c_2[] x() {
        // The shared array from SignInFeatures is returned as is, not a copy.
        return SignInFeatures.FEATURES;
    }

    @Override
    public final Bundle y() {
        return this.metadata;
    }

    @Override
    public final String B() {
    	return "com.google.android.gms.auth.api.identity.service.signin.START";
	}

    @Override
    public final boolean C() {
    	// Returns true unconditionally.
    	return true;
	}
}

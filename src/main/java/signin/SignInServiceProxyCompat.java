/*
 * ServiceProxy subtype with no added behaviour, built from a binder and its descriptor.
 */
package signin;

import android.os.IBinder;

public final class SignInServiceProxyCompat extends ServiceProxy {
	public SignInServiceProxyCompat(IBinder binder, String descriptor) {
		super(binder, descriptor);
	}
}

/*
 * ServiceProxy subtype that SignInClientImpl.v returns for the sign-in service binder; it adds no
 * behaviour.
 */
package signin;

import android.os.IBinder;

public final class SignInServiceProxy extends ServiceProxy {
	public SignInServiceProxy(IBinder binder, String descriptor) {
		super(binder, descriptor);
	}
}

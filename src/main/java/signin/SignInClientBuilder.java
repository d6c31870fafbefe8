/*
 * Creates a SignInClientImpl from the context, looper, client settings and both callbacks; the
 * options argument is not passed on.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3<SignInClientImpl, ob.a_2> {
	@Override
	public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, tb.c_2 clientSettings, Object options, GoogleApiClient.b_2 connectionCallbacks, GoogleApiClient.c_2 connectionFailedListener) {
		return new SignInClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
	}
}

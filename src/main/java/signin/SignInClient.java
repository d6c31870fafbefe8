/*
 * Creates the sign-in client object and its shared API definition. The static API is built once at
 * class load from the name Auth.Api.Identity.SignIn.API, a SignInClientBuilder and a fresh key.
 * Each instance draws its own random session id.
 */
package signin;

import android.content.Context;
import android.util.Base64;

public final class SignInClient extends com.google.android.gms.common.api.c_2<ob.a_2> {
    public static final com.google.android.gms.common.api.a_2<ob.a_2> API;
    public final String sessionId;

    static {
        com.google.android.gms.common.api.a_2.g_2<SignInClientImpl> clientKey = new com.google.android.gms.common.api.a_2.g_2<SignInClientImpl>();
        SignInClientBuilder clientBuilder = new SignInClientBuilder();
        API = new com.google.android.gms.common.api.a_2<>(
                "Auth.Api.Identity.SignIn.API", clientBuilder, clientKey
        );
    }

    public SignInClient(Context context, ob.a_2 json) {
        super(context, API, json, com.google.android.gms.common.api.c_2.a_2.c);

        // 16 bytes, or 128 bits, from the shared SecureRandom encode to a 22-character string
        // without padding.
        byte[] bytes = new byte[16];
        RandomHolder.random.nextBytes(bytes);
        // Flags 11: URL-safe, no padding, no line wrap.
        this.sessionId = Base64.encodeToString(bytes, 11);
    }
}

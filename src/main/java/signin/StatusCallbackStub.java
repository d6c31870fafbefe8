/*
 * Passes the IStatusCallback interface descriptor to its superclass and keeps the given callback
 * in a field.
 */
package signin;

public final class StatusCallbackStub extends sb.e_2 {
    public final lc.h_2 callback;

    public StatusCallbackStub(lc.h_2 callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
        this.callback = callback;
    }
}

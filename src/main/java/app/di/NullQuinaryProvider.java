/*
 * A javax.inject provider whose get() always returns null, with one instance kept in a holder.
 */
package app.di;

public final class NullQuinaryProvider implements javax.inject.Provider {
    public static final class NullQuinaryProviderHolder {
        public static final NullQuinaryProvider instance = new NullQuinaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

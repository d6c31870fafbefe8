/*
 * A javax.inject provider whose get() returns null every time, reached through a holder's static
 * instance.
 */
package app.di;

public final class NullPrimaryProvider implements javax.inject.Provider {
    public static final class NullPrimaryProviderHolder {
        public static final NullPrimaryProvider instance = new NullPrimaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

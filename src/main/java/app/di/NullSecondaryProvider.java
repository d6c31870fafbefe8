/*
 * A javax.inject provider that answers null on every get(), reached through its nested holder's
 * static instance.
 */
package app.di;

public final class NullSecondaryProvider implements javax.inject.Provider {
    public static final class NullSecondaryProviderHolder {
        public static final NullSecondaryProvider instance = new NullSecondaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

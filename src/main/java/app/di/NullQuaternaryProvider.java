/*
 * A javax.inject provider that answers null on every get(), shared through its nested holder's
 * static instance.
 */
package app.di;

public final class NullQuaternaryProvider implements javax.inject.Provider {
    public static final class NullQuaternaryProviderHolder {
        public static final NullQuaternaryProvider instance = new NullQuaternaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

/*
 * A javax.inject provider whose get() returns null every time, shared through a holder instance.
 */
package app.di;

public final class NullSenaryProvider implements javax.inject.Provider {
    public static final class NullSenaryProviderHolder {
        public static final NullSenaryProvider instance = new NullSenaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

/*
 * A javax.inject provider whose get() always returns null, reached through a holder's static
 * instance.
 */
package app.di;

public final class NullTertiaryProvider implements javax.inject.Provider {
    public static final class NullTertiaryProviderHolder {
        public static final NullTertiaryProvider instance = new NullTertiaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

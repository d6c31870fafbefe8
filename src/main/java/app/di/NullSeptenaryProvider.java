/*
 * A javax.inject provider that answers null on every get(), with one instance kept in its nested
 * holder.
 */
package app.di;

public final class NullSeptenaryProvider implements javax.inject.Provider {
    public static final class NullSeptenaryProviderHolder {
        public static final NullSeptenaryProvider instance = new NullSeptenaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

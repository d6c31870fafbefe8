/*
 * A javax.inject provider that builds a new DefaultUrlHandler on every get(); its one shared
 * instance lives in the nested holder class.
 */
package app.di;

import app.navigation.links.DefaultUrlHandler;

public final class DefaultTimeSourceProvider implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new DefaultUrlHandler();
    }

    public static final class DefaultTimeSourceProviderHolder {
        public static final DefaultTimeSourceProvider instance = new DefaultTimeSourceProvider();
    }
}

package app.di;

/**
 * get always returns null; consumers wired to it must accept null.
 */
public final class NullPrimaryProvider implements ih.b_2 {
    public static final class NullPrimaryProviderHolder {
        public static final NullPrimaryProvider instance = new NullPrimaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

package app.di;

/**
 * get always returns null; consumers wired to it must accept null.
 */
public final class NullSenaryProvider implements ih.b_2 {
    public static final class NullSenaryProviderHolder {
        public static final NullSenaryProvider instance = new NullSenaryProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}

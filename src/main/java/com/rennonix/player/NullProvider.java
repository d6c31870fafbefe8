package com.rennonix.player;

/** A provider that always supplies {@code null}. */
public final class NullProvider implements javax.inject.Provider {

  /**
   * The holder class defers creating the shared instance until first access.
   */
  public static final class InstanceHolder {
    public static final NullProvider INSTANCE = new NullProvider();
  }

  @Override
  public final Object get() {
    return null;
  }
}

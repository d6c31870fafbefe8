/*
 * Acts as a provider in two modes picked by switchId: ids 0 to 3 treat value as an inner provider,
 * call its get() and wrap the result in a newly built object each time, while any other id hands
 * back value itself.
 */
package com.rennonix.auth.internal;

public final class DelegatingProvider implements javax.inject.Provider {

  public final int switchId;

  /**
   * Other factories read this field directly when they know it holds a bound instance rather than
   * an inner provider.
   */
  public final Object value;

  public DelegatingProvider(int paramInt, Object paramObject) {
    this.switchId = paramInt;
    this.value = paramObject;
  }

  // Wraps a ready instance; get() then returns it unchanged.
  public static DelegatingProvider create(Object paramObject) {
    if (paramObject == null)
      throw new NullPointerException("instance cannot be null");
    return new DelegatingProvider(4, paramObject);
  }

  @Override
  public final Object get() {
    switch (this.switchId) {
      case 0:
        return new RealIsUserSignedInWebService((com.rennonix.api.LoomApi) ((javax.inject.Provider) this.value).get());
      case 1:
        return new com.rennonix.location.RealLocationProvider((okhttp3.OkHttpClient) ((javax.inject.Provider) this.value).get());
      case 2:
        return new com.rennonix.recording.data.RecordingSegmentStoreImpl((app.db.dao.UploadDao) ((javax.inject.Provider) this.value).get());
      case 3:
        return new com.rennonix.useraccount.internal.RealUserAccountFlow(
            (com.rennonix.useraccount.UserAccountRepository) ((javax.inject.Provider) this.value).get());
      // Reached by create()'s id 4; returns the same object on every call.
      default:
        return this.value;
    }
  }
}

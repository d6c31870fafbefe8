/*
 * Constructs a RealAuthService from seven providers, one new object per get() call. The providers
 * are resolved in constructor-argument order and each result is cast to the type RealAuthService
 * takes, so a provider yielding another type fails with ClassCastException at get() rather than at
 * construction.
 */
package com.rennonix.auth;

import android.content.Context;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.auth.internal.SendEmailVerificationWebService;
import com.rennonix.auth.internal.VerifyEmailWebService;

public final class AuthServiceFactory implements javax.inject.Provider {

  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider authStorageProvider;

  public final javax.inject.Provider serverConfigProvider;

  public final javax.inject.Provider appInfoProvider;

  public final javax.inject.Provider sendEmailVerificationProvider;

  public final javax.inject.Provider verifyEmailProvider;

  /**
   * Typed as AuthSwitchProvider, whose get() builds an AuthConfig in switchId case 0; its other
   * cases build repository objects instead.
   */
  public final AuthSwitchProvider authConfigProvider;

  public AuthServiceFactory(
      javax.inject.Provider paramProvider1,
      javax.inject.Provider paramProvider2,
      DelegatingProvider paramDelegatingProvider1,
      DelegatingProvider paramDelegatingProvider2,
      javax.inject.Provider paramProvider3,
      javax.inject.Provider paramProvider4,
      AuthSwitchProvider paramAuthSwitchProvider) {
    this.contextProvider = paramProvider1;
    this.authStorageProvider = paramProvider2;
    // Server config and app info come through DelegatingProviders read via get(), so either the
    // bound-value kind or the building kind fits here as long as the result has the cast type.
    this.serverConfigProvider = paramDelegatingProvider1;
    this.appInfoProvider = paramDelegatingProvider2;
    this.sendEmailVerificationProvider = paramProvider3;
    this.verifyEmailProvider = paramProvider4;
    this.authConfigProvider = paramAuthSwitchProvider;
  }

  @Override
  public final Object get() {
    return new RealAuthService(
        (Context) this.contextProvider.get(),
        (logging.DatadogLogger) this.authStorageProvider.get(),
        (app.config.ServerConfig) this.serverConfigProvider.get(),
        (app.config.AppInfo) this.appInfoProvider.get(),
        (SendEmailVerificationWebService) this.sendEmailVerificationProvider.get(),
        (VerifyEmailWebService) this.verifyEmailProvider.get(),
        (AuthConfig) this.authConfigProvider.get());
  }
}

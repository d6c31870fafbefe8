/*
 * Creates an EmailVerificationViewModel for a view state and an email address, drawing four
 * collaborators from a LoginAnalyticsEvent used as a four-slot holder.
 */
package com.rennonix.login.ui;

import com.rennonix.auth.AuthService;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.useraccount.UserAccountRepository;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.usermanagement.UserSession;
import javax.inject.Provider;

public final class LoginPresenterFactory implements AuthViewModelFactory {
    public final LoginAnalyticsEvent dependencies;

    public LoginPresenterFactory(LoginAnalyticsEvent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final EmailVerificationViewModel create(EmailVerificationViewState emailVerificationState, String email) {
        LoginAnalyticsEvent dependencies = this.dependencies;
        UserAccountRepository userAccountRepository = (UserAccountRepository) ((Provider) dependencies.first).get();
        UserAccount userAccount = (UserAccount) ((Provider) dependencies.second).get();
        UserSession userSession = (UserSession) ((Provider) dependencies.third).get();
        // Unlike the first three slots, the auth service is not produced by get(). The fourth slot
        // is cast to DelegatingProvider and its source field is read directly, so that slot must
        // hold a DelegatingProvider or this line throws ClassCastException.
        AuthService authService = (AuthService) ((DelegatingProvider) dependencies.fourth).source;
        return new EmailVerificationViewModel(emailVerificationState, userAccountRepository, userAccount, userSession, authService, email);
    }
}

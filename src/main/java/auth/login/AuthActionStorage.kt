/*
 * Declares opening a store and loading, saving or clearing one optional AuthAction.
 */
package auth.login

import com.rennonix.login.ui.AuthAction

interface AuthActionStorage {
    fun openPreferences()

    fun loadAction(): AuthAction?

    fun saveAction(authAction: AuthAction)

    fun clear()

}

/*
 * Keeps at most one AuthAction in a private SharedPreferences file, stored as a string under a
 * single key and read back with enumValueOf. openPreferences must run first because it assigns the
 * lateinit field; any other method called before it throws UninitializedPropertyAccessException.
 */
package auth.login

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.rennonix.login.ui.AuthAction

class AuthActionStore(
    private val application: Application,
) : AuthActionStorage {
    private lateinit var preferences: SharedPreferences

    override fun openPreferences() {
        preferences = application.getSharedPreferences(
            "transient_auth_state",
            Context.MODE_PRIVATE,
        )
    }

    override fun loadAction(): AuthAction? {
        val name = preferences.getString("auth_action", null)
        // A missing key yields null, while a stored string that matches no AuthAction constant
        // makes enumValueOf throw IllegalArgumentException.
        return name?.let { enumValueOf<AuthAction>(it) }
    }

    override fun saveAction(authAction: AuthAction) {
        val editor = preferences.edit()
        editor.putString("auth_action", authAction.toString())
        // commit writes synchronously before returning.
        editor.commit()
    }

    override fun clear() {
        val editor = preferences.edit()
        // Removes every key in this preferences file, not only auth_action.
        editor.clear()
        editor.commit()
    }
}

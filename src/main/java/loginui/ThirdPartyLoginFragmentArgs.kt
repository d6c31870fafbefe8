/*
 * Carries the third-party auth type to the thirdPartyLoginFragment destination. toBundle stores it
 * under the "authType" key, as Parcelable or Serializable depending on what ThirdPartyAuthType
 * implements. fromBundle reads it back and throws when the key is absent, when the value is null,
 * or when the type supports neither form.
 */
package loginui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rennonix.login.data.ThirdPartyAuthType
import java.io.Serializable

/** The arguments of the thirdPartyLoginFragment destination, as Navigation Safe Args generates them. */
data class ThirdPartyLoginFragmentArgs(
    val authType: ThirdPartyAuthType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
            result.putParcelable("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
            result.putSerializable("authType", this.authType as Serializable)
        } else {
            throw UnsupportedOperationException(ThirdPartyAuthType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ThirdPartyLoginFragmentArgs {
            // The class loader is set before reading so that a Parcelable value's class can be
            // resolved when the bundle is unparcelled.
            bundle.setClassLoader(ThirdPartyLoginFragmentArgs::class.java.classLoader)
            val authType: ThirdPartyAuthType?
            if (bundle.containsKey("authType")) {
                if (Parcelable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
                    // Reads with the untyped get, which is deprecated (hence the suppression), and
                    // casts the result; a stored value of another type makes the cast throw
                    // ClassCastException.
                    authType = bundle.get("authType") as ThirdPartyAuthType?
                } else {
                    throw UnsupportedOperationException(ThirdPartyAuthType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (authType == null) {
                    throw IllegalArgumentException("Argument \"authType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue")
            }
            return ThirdPartyLoginFragmentArgs(authType)
        }
    }
}

package loginbinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/** The views of login_method_selector_fragment.xml, in the order view binding passes them. */
class LoginMethodSelectorFragmentBinding(
    val root: ConstraintLayout,
    val arrowBack: ImageView,
    val buttonsGuideline: Guideline,
    val signInWithApple: Button,
    val signInWithEmail: Button,
    val signInWithGoogle: Button,
    val signInWithSso: TextView,
    val signInWithSlack: Button,
    val signUpButton: Button,
    val titleGuideline: Guideline,
    val welcomeBackLabel: TextView,
)

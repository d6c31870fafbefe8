package loginbinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/** The views of signup_method_selector_fragment.xml, in the order view binding passes them. */
class SignUpMethodSelectorFragmentBinding(
    val root: ConstraintLayout,
    val arrowBack: ImageView,
    val buttonsGuideline: Guideline,
    val getStartedLabel: TextView,
    val signInButton: Button,
    val signUpWithEmail: Button,
    val signUpWithGoogle: Button,
    val signUpWithSso: TextView,
    val titleGuideline: Guideline,
)

package webbinding

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of sso_login_fragment.xml. */
class SsoLoginFragmentBinding(
    val root: ConstraintLayout,
    val webView: WebView,
)

package links

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes

/**
 * Text for a TextView whose words act as a link: the string resource, with one clickable span over
 * the whole of it that calls the listener. The TextView needs LinkMovementMethod for taps to reach it.
 */
object LinkTextHelper {
    fun build(context: Context, @StringRes textRes: Int, clickListener: View.OnClickListener): CharSequence {
        val text = SpannableString(context.getText(textRes))
        text.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener.onClick(widget)
                }
            },
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return text
    }
}

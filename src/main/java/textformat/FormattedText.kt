package textformat

import android.content.Context
import androidx.annotation.StringRes

/**
 * The string resource with its styling spans kept (bold, italic, underline), for a TextView.
 */
fun formattedText(context: Context, @StringRes resId: Int): CharSequence = context.getText(resId)

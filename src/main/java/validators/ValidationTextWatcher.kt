package validators

import android.text.Editable
import android.text.TextWatcher
import com.rennonix.commonui.validation.ValidatableTextInputLayout

/**
 * Validates the input again after each edit, so its error follows the text as it is typed.
 */
class ValidationTextWatcher(private val input: ValidatableTextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        input.validate()
    }
}

package net.quamera.business.utils

import android.util.Patterns
import net.quamera.business.R
import net.quamera.business.views.InputWithLabelView

object ValidatorUtils {

    /**
     * Shows the error on the field when its trimmed text is not an email address, and hides any
     * earlier error when it is.
     */
    @JvmStatic
    fun validateEmail(input: InputWithLabelView): Boolean {
        val valid = Patterns.EMAIL_ADDRESS.matcher(input.text.orEmpty().trim()).matches()
        if (valid) {
            input.hideError()
        } else {
            input.showError(R.string.validator_invalid_email)
        }
        return valid
    }
}

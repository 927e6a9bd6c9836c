/*
 * Drives a single-field input sheet. The entry data fixes the texts, the keyboard options and
 * which check runs, and the typed text lives in a state flow. Every edit resets the validation
 * state to normal. Confirming runs the check for the entry's type and finishes with the value
 * marked OK only when the check passes. Back finishes with an empty result that is not marked OK.
 */
package net.quamera.business.mvvm

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class InputSheetViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<InputSheetViewModel.EntryDataObject>(resolvers) {

    val title = data.title
    val description = data.description

    val label = data.label
    val buttonText = data.buttonText
    val footerText = data.footerText

    val keyboardOptions: KeyboardOptions = when (data.type) {
        is Type.Text -> KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences
        )

        Type.Url -> KeyboardOptions(
            keyboardType = KeyboardType.Uri
        )

        Type.Email -> KeyboardOptions(
            keyboardType = KeyboardType.Email
        )
    }

    /**
     * A null initial value becomes an empty string, so the field and the checks never see null.
     */
    val value = MutableStateFlow(data.initialValue ?: "")
    val validationState = MutableStateFlow<ValidationState>(ValidationState.Normal())

    // Text inputs may allow an empty value; otherwise the button needs some input.
    val buttonEnabled = value.mapAsStateInViewModelScope(false) {
        (data.type as? Type.Text)?.allowEmpty == true || it.isNotEmpty()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onValueChanged(newValue: String) {
        // Resetting on each edit means an error message from a failed confirm shows only until the
        // next keystroke.
        validationState.update { ValidationState.Normal() }
        value.update { newValue }
    }

    fun onConfirmClicked() {
        if (validate()) {
            finishWithResult(ExitDataObject(value.value).applyResultOk())
        }
    }

    private fun validate(): Boolean {
        return when (data.type) {
            is Type.Text -> {
                // With allowEmpty the text check always passes, and any text is accepted as typed.
                val valid = data.type.allowEmpty || value.value.isNotEmpty()
                applyValidation(valid, R.string.no_empty)
                valid
            }

            Type.Url -> {
                // The URL is normalized into the flow before the check, so the field shows the
                // normalized form and the result returns it. If normalizeUrl yields null, the
                // value becomes empty and then fails the pattern check.
                value.update {
                    StringUtils.normalizeUrl(it).orEmpty()
                }
                val valid = utilsResolver.isWebUrlPattern(value.value)
                applyValidation(valid, R.string.invalid_url)
                valid
            }

            Type.Email -> {
                // Email is checked exactly as typed, with no normalization first.
                val valid = utilsResolver.isEmailPattern(value.value)
                applyValidation(valid, R.string.login_with_signup_invalid_email)
                valid
            }
        }
    }

    private fun applyValidation(
        isValid: Boolean,
        errorMessageResId: Int,
    ) {
        // On success the error is null, which replaces any earlier error state.
        validationState.update {
            ValidationState.forError(
                error = if (isValid) null else getString(errorMessageResId)
            )
        }
    }

    sealed class Type : Serializable {
        class Text(val allowEmpty: Boolean = false) : Type()
        data object Url : Type()
        data object Email : Type()
    }

    class EntryDataObject(
        val title: String,
        val label: String,
        val buttonText: String,
        val type: Type,
        val description: String? = null,
        val initialValue: String? = null,
        val footerText: String? = null,
    ) : BaseEntryDataObject(ActivityStartParams.INPUT_SHEET)

    /**
     * The value stays null when the sheet is left with back. It carries the checked text only
     * after a successful confirm.
     */
    class ExitDataObject(val value: String? = null) : BaseExitDataObject()
}

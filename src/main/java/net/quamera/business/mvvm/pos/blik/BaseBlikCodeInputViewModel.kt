/*
 * Abstract view model for a screen where a six-digit BLIK code is typed and submitted, while
 * subclasses supply the header strings, the button text and the action run once the code is
 * accepted. The code is Compose state written only through onBlikCodeChanged. validationState is a
 * flow the UI observes for either an error or the normal hint. onPayButtonClicked checks the
 * length and either publishes an error or calls proceedAction.
 */
package net.quamera.business.mvvm.pos.blik

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.textindicators.AlertParams

abstract class BaseBlikCodeInputViewModel<T : BaseEntryDataObject>(resolvers: Resolvers) : BaseViewModel<T>(resolvers) {

    @get:StringRes
    abstract val headerTitle: Int

    @get:StringRes
    abstract val headerDescription: Int

    abstract val primaryButtonText: String

    /**
     * Compose state, so a change recomposes the field. The private setter keeps onBlikCodeChanged
     * as the only writer.
     */
    var code: String by mutableStateOf("")
        private set

    val validationState = MutableStateFlow<FormLayoutParams.ValidationState>(
        FormLayoutParams.ValidationState.Normal()
    )

    /**
     * Null unless a subclass overrides it.
     */
    open val alertParams: AlertParams? = null

    // Input containing anything other than digits is ignored.
    fun onBlikCodeChanged(code: String) {
        // An empty string passes the loop and clears the code. Length is not capped here; only
        // onPayButtonClicked enforces it.
        for (char in code) {
            if (!char.isDigit()) return
        }
        this.code = code
    }

    fun onBlikCodeErrorCleared() {
        // Replaces any error with the normal state that carries the "where to find the code" hint.
        validationState.value = FormLayoutParams.ValidationState.Normal(getString(R.string.blik_where_to_find_code))
    }

    fun onPayButtonClicked() {
        // For example, "" gives the empty-code error, "123" gives the length error, and "123456"
        // reaches proceedAction.
        if (code.length != BLIK_CODE_LENGTH) {
            validationState.value = FormLayoutParams.ValidationState.forError(
                getString(
                    if (code.isEmpty()) R.string.blik_code_empty_error
                    else R.string.blik_code_length_error
                )
            )
        } else {
            proceedAction()
        }
    }

    protected abstract fun proceedAction()

    companion object {
        const val BLIK_CODE_LENGTH = 6
    }
}

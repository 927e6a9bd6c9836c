/*
 * Edits one percentage rate, either a tip or a tax, chosen by the entry variant. start sets the
 * variant and prefills the text from the initial rate. onRateChange filters what can be typed.
 * onSaveClicked parses the text and either returns it as newRate or sets rateError, which turns
 * off the save button until onErrorCleared resets it.
 */
package net.quamera.business.mvvm.pos

import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.forms.TextFieldDecimalParams

class PosSettingsEditRatesViewModel :
    BaseViewModel<PosSettingsEditRatesViewModel.EntryDataObject>() {

    val variant = MutableStateFlow(Variant.TAX)
    val rateText = MutableStateFlow("")
    val rateError = MutableStateFlow<String?>(null)

    /**
     * Save is enabled exactly when no error is set, and it counts as enabled before the flow first
     * emits.
     */
    val saveButtonEnabled = rateError.map { it == null }
        .legacyStateInViewModelScope(true)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        variant.value = data.variant
        rateText.value = data.initialRate?.toString().orEmpty()
    }

    fun onRateChange(value: String) {
        // Keeps only empty text or text that parses as a Double; for example "12a" is dropped and
        // the field keeps its previous text.
        if (value.isEmpty() || value.toDoubleOrNull() != null) {
            rateText.value = value
        }
    }

    fun onErrorCleared() {
        rateError.value = null
    }

    fun onSaveClicked() {
        // Given how start and onRateChange fill rateText, only empty text reaches the error
        // branch. That branch uses the same string resource for both variants.
        rateText.value.toDoubleOrNull()?.let {
            finishWithResult(ExitDataObject(newRate = it))
        } ?: run {
            rateError.value =
                resourcesResolver.getString(R.string.pos_tips_settings_too_big_tip_text)
        }
    }

    /**
     * header, label and button are string resource ids for the screen title, the field hint and
     * the action button.
     */
    enum class Variant(val header: Int, val label: Int, val button: Int) {
        TIP(
            header = R.string.pos_tips_settings_edit_title,
            label = R.string.pos_tips_settings_add_hint,
            button = R.string.save
        ),
        TAX(
            header = R.string.pos_tax_settings_add_title,
            label = R.string.pos_tax_settings_add_hint,
            button = R.string.add
        );

        /**
         * Both modes are required and capped at 100. TIP takes whole numbers, while TAX takes
         * decimals shown with at most two fraction digits, so 8.50 displays as "8.5".
         */
        val mode
            get() = when (this) {
                TIP -> TextFieldDecimalParams.Mode.Integer(
                    icon = "%",
                    required = true,
                    max = 100,
                )

                TAX -> TextFieldDecimalParams.Mode.Decimal(
                    format = DecimalFormat("###.##"),
                    icon = "%",
                    required = true,
                    max = 100.0,
                )
            }
    }

    /**
     * initialRate is an Int even though the result is a Double; a null leaves the field empty.
     */
    class EntryDataObject(
        val variant: Variant,
        val initialRate: Int? = null,
    ) : BaseEntryDataObject(
        activityParams = NavigationUtils.ActivityStartParams.POS_SETTINGS_EDIT_RATES
    )

    class ExitDataObject(
        val newRate: Double? = null
    ) : BaseExitDataObject()
}

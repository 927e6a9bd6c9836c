/*
 * Backs a screen that edits a percentage rate, either a tip or a tax, chosen by the entry data's
 * variant. start copies that variant and any initial rate into the state flows the UI observes.
 * Edits pass through onRateChange, which keeps only numeric text. Saving parses the text and
 * returns the value through finishWithResult, or sets rateError when parsing fails.
 * saveButtonEnabled tracks rateError and stays false until onErrorCleared resets it.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.annotation.StringRes
import java.text.DecimalFormat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.forms.TextFieldDecimalParams

class PosSettingsEditRatesViewModel : BaseViewModel<PosSettingsEditRatesViewModel.EntryDataObject>() {

    enum class Variant(
        @StringRes val header: Int,
        @StringRes val label: Int,
        @StringRes val button: Int,
    ) {
        TIP(
            R.string.pos_tips_settings_edit_title,
            R.string.pos_tips_settings_add_hint,
            R.string.save,
        ),
        TAX(
            R.string.pos_tax_settings_add_title,
            R.string.pos_tax_settings_add_hint,
            R.string.add,
        ),
        ;

        /**
         * TIP takes whole numbers up to 100, while TAX takes decimals shown with at most two
         * fraction digits, up to 100.0.
         */
        val mode: TextFieldDecimalParams.Mode
            get() = when (this) {
                TIP -> TextFieldDecimalParams.Mode.Integer(
                    symbol = "%",
                    maxValue = 100,
                )
                TAX -> TextFieldDecimalParams.Mode.Decimal(
                    decimalFormat = DecimalFormat("###.##"),
                    symbol = "%",
                    maxValue = 100.0,
                )
            }
    }

    val variant = MutableStateFlow(Variant.TAX)
    val rateText = MutableStateFlow("")
    val rateError: MutableStateFlow<String?> = MutableStateFlow(null)
    val saveButtonEnabled: StateFlow<Boolean> = rateError.map { it == null }.legacyStateInViewModelScope(true)

    override fun backPressed() {
        // Returns with newRate null, so the caller receives no rate.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        variant.value = data.variant
        // An initial rate of 15 shows as "15", and a null rate leaves the field empty.
        rateText.value = data.initialRate?.toString() ?: ""
    }

    fun onRateChange(value: String) {
        // Empty text is allowed so the field can be cleared. Input such as "12a" is ignored and
        // the previous text stays.
        if (value.isEmpty() || value.toDoubleOrNull() != null) {
            rateText.value = value
        }
    }

    fun onErrorCleared() {
        rateError.value = null
    }

    fun onSaveClicked() {
        // Empty text does not parse, so saving an empty field sets the error instead of finishing.
        // The range is not checked here.
        rateText.value.toDoubleOrNull()?.let {
            finishWithResult(ExitDataObject(it))
        } ?: run {
            rateError.value = resourcesResolver.getString(R.string.pos_tips_settings_too_big_tip_text)
        }
    }

    class ExitDataObject(val newRate: Double? = null): BaseExitDataObject()

    class EntryDataObject(val variant: Variant, val initialRate: Int? = null): BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SETTINGS_EDIT_RATES)
}

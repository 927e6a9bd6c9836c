/*
 * Lets the user pick a tip either from a list of tiles or by typing a custom amount, then returns
 * it as the screen result. start builds the tiles from PosUtils.getAvailableTips and pre-fills the
 * price field when no tile is selected. Clicking a tile clears the typed price. Typing a parsable
 * price replaces tipToSave with a BY_HAND tip, and focusing the field deselects all tiles. A typed
 * amount below what was already paid shows an error and disables saving. isSaveEnabled mirrors the
 * save button and also gates the keyboard done action. Back returns a null tip, while save returns
 * tipToSave marked OK.
 */
package net.quamera.business.mvvm.pos

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat
import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosTipType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosUtils
import net.quamera.business.views.CustomTipView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class CustomTipSelectionViewModel : BaseViewModel<CustomTipSelectionViewModel.EntryDataObject>() {

    val visibleTips = MutableLiveData<List<CustomTipView.Params>>(emptyList())
    val priceErrorText = MutableLiveData<String?>(null)
    val priceInputValue = MutableLiveData<String?>(null)
    val isSaveButtonEnabled = MutableLiveData(false)
    val hideKeyboardEvent = MutableLiveData<Event<Unit>?>(null)
    val setFocusOnPriceEvent = MutableLiveData<Event<Unit>?>(null)

    /**
     * Tile indexes passed to onTipClicked refer to positions in this list.
     */
    private var tips: List<PosPaymentTip> = emptyList()
    /**
     * Holds either the clicked tile or the last parsable typed amount. Unparsable text leaves the
     * previous value here and only disables saving.
     */
    private var tipToSave: PosPaymentTip? = null
    /**
     * Lower bound for a custom amount; 0.0 means there is no bound.
     */
    private var alreadyPaidTipAmount = 0.0
    /**
     * Last parsed input, used to skip text changes that parse to the same number and to reformat
     * the field.
     */
    private var lastPriceInputValue: Double? = null
    private var isSaveEnabled: Boolean = false
    /**
     * Stays null without a currency, in which case updateFormattedPrice posts null to the field.
     */
    private var decimalFormat: DecimalFormat? = null

    override fun start(data: EntryDataObject) {
        // Grouping is turned off, so for example 1234.5 is shown without a thousands separator.
        decimalFormat = cacheResolver.currency?.createDecimalFormat()?.apply { isGroupingUsed = false }
        tipToSave = data.selectedTip
        alreadyPaidTipAmount = data.selectedTip?.alreadyPaidUnformatted ?: 0.0

        tips = PosUtils.getAvailableTips(data.tips, tipToSave, resourcesResolver.getString(R.string.paid))
        visibleTips.postValue(
            tips.map { tip ->
                CustomTipView.Params.createFromTip(tip, false, cacheResolver)
            }
        )

        // When no tile is selected but the entry tip has an amount, that amount is treated as
        // custom input: it is shown formatted and can be saved right away.
        if (tips.none { it.isSelected } && data.selectedTip?.amountUnformatted != null) {
            lastPriceInputValue = data.selectedTip?.amountUnformatted
            updateFormattedPrice()
            isSaveEnabled = true
        }

        isSaveButtonEnabled.postValue(isSaveEnabled)
        // Focus is requested through postDelayedAction, after the initial values have been posted.
        postDelayedAction { setFocusOnPriceEvent.postValue(Event(Unit)) }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(selectedTip = null))
    }

    fun onTipClicked(tipIndex: Int) {
        visibleTips.postValue(
            tips.mapIndexed { index: Int, tip: PosPaymentTip ->
                CustomTipView.Params.createFromTip(tip, index == tipIndex, cacheResolver)
            }
        )
        // With an out-of-range index, every tile is shown unselected and the state is left
        // unchanged, but the keyboard is still hidden.
        tips.getOrNull(tipIndex)?.let { tip ->
            tipToSave = tip
            isSaveEnabled = true
            // The typed amount is dropped so that the clicked tile is what gets saved.
            lastPriceInputValue = null
            priceInputValue.postValue("")
            priceErrorText.postValue(null)
        }
        isSaveButtonEnabled.postValue(isSaveEnabled)
        hideKeyboardEvent.postValue(Event(Unit))
    }

    fun onPriceInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            visibleTips.postValue(
                tips.map { tip ->
                    CustomTipView.Params.createFromTip(tip, false, cacheResolver)
                }
            )
        } else {
            updateFormattedPrice()
        }
    }

    private fun updateFormattedPrice() {
        lastPriceInputValue?.let { lastPriceInputValue ->
            priceInputValue.postValue(decimalFormat?.format(lastPriceInputValue.toDouble()))
        }
    }

    fun onPriceTextChanged(customTip: String?) {
        val newPrice = DoubleUtils.getFromString(customTip)
        // Text that parses to the same number, for example going from 5 to 5.00, changes nothing
        // and is not reposted.
        if (lastPriceInputValue != newPrice) {
            newPrice?.let { price: Double ->
                tipToSave = PosPaymentTip(amountUnformatted = price, type = PosTipType.BY_HAND)
            }

            val hasAlreadyPaidTips = DoubleUtils.isGreaterThanZero(alreadyPaidTipAmount)
            // Example: if 10.0 was already paid, typing 8 shows the error and disables save, while
            // typing 12 clears the error.
            val customTipIsLowerThanAlreadyPaid: Boolean =
                hasAlreadyPaidTips && DoubleUtils.isLowerThan(newPrice, alreadyPaidTipAmount)
            val errorText: String? = if (customTipIsLowerThanAlreadyPaid) {
                StringUtils.formatSafe(
                    getString(R.string.custom_tip_already_paid_error),
                    cacheResolver.currency?.parseDouble(alreadyPaidTipAmount)
                )
            } else {
                null
            }
            priceErrorText.postValue(errorText)

            // Saving needs a parsable amount that is not below the already-paid tip.
            isSaveEnabled = !customTipIsLowerThanAlreadyPaid && newPrice != null
            lastPriceInputValue = newPrice
            priceInputValue.postValue(customTip)
            isSaveButtonEnabled.postValue(isSaveEnabled)
        }
    }

    /**
     * On keyboard done clicked
     */
    fun onImeAction(imeOptions: Int): Boolean =
        if (imeOptions == EditorInfo.IME_ACTION_DONE && isSaveEnabled) {
            onSaveClicked()
            true
        } else {
            // Any other action, or done while saving is disabled, only reformats the field. It
            // returns false so the editor action is not consumed.
            updateFormattedPrice()
            false
        }

    fun onSaveClicked() {
        // This is the only exit marked with applyResultOk. Back and the Blik failure path return
        // unmarked results.
        finishWithResult(ExitDataObject(selectedTip = tipToSave).applyResultOk())
    }

    class EntryDataObject(
        val tips: List<PosPaymentTip>,
        val selectedTip: PosPaymentTip?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_TIP_SELECTION)

    class ExitDataObject(
        val selectedTip: PosPaymentTip?
    ) : BaseExitDataObject()

}

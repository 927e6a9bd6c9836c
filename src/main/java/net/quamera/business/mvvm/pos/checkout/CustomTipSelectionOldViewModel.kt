/*
 * Lets the user pick one of the offered tips or type a custom amount, and returns the chosen tip.
 * start builds the tip list and may prefill the input from the previously selected tip. Tip clicks
 * and price edits both overwrite tipToSave and isSaveEnabled, so the last one wins, and the
 * LiveData fields mirror that state to the view. Saving finishes with tipToSave and an OK result,
 * while back finishes with null.
 */
package net.quamera.business.mvvm.pos.checkout

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat
import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosTipType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosUtils
import net.quamera.business.views.CustomTipView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.zeroIfNull

class CustomTipSelectionOldViewModel : BaseViewModel<CustomTipSelectionOldViewModel.EntryDataObject>() {

    val visibleTips = MutableLiveData<List<CustomTipView.Params>>(listOf())
    val priceErrorText = MutableLiveData<String?>(null)
    val priceInputValue = MutableLiveData<String?>(null)
    val isSaveButtonEnabled = MutableLiveData(false)
    val hideKeyboardEvent = MutableLiveData<Event<Unit>?>(null)
    val setFocusOnPriceEvent = MutableLiveData<Event<Unit>?>(null)

    /**
     * Uses the currency format with grouping turned off. It is null when no currency is cached,
     * and then the input is not reformatted.
     */
    private var decimalFormat: DecimalFormat? = null
    /**
     * The last parsed custom amount. It becomes null after a tip click or unparseable text, which
     * also stops reformatting.
     */
    private var lastPriceInputValue: Double? = null

    private var tips: List<PosPaymentTip> = emptyList()

    /**
     * The tip amount already paid on the selected tip. A custom amount below it is rejected.
     */
    private var alreadyPaidTipAmount = 0.0
    private var tipToSave: PosPaymentTip? = null
    private var isSaveEnabled = false

    override fun backPressed() {
        finishWithResult(ExitDataObject(null))
    }

    override fun start(data: EntryDataObject) {
        decimalFormat = cacheResolver.getCurrency()?.createDecimalFormat()?.apply { isGroupingUsed = false }

        tipToSave = data.selectedTip
        alreadyPaidTipAmount = data.selectedTip?.alreadyPaidUnformatted.zeroIfNull()

        tips = PosUtils.getAvailableTips(
            data.tips,
            tipToSave,
            resourcesResolver.getString(R.string.paid),
        )

        // All tips are first shown unselected, whatever tipToSave holds.
        visibleTips.postValue(tips.map { CustomTipView.Params.createFromTip(it, false, cacheResolver) })

        // If no listed tip is marked selected but the incoming tip has an amount, it is treated as
        // a custom amount: the input is prefilled and formatted, and saving is allowed at once.
        if (tips.none { it.isSelected } && data.selectedTip?.amountUnformatted != null) {
            lastPriceInputValue = data.selectedTip.amountUnformatted
            updateFormattedPrice()
            isSaveEnabled = true
        }
        isSaveButtonEnabled.postValue(isSaveEnabled)

        postDelayedAction {
            setFocusOnPriceEvent.postValue(Event(Unit))
        }
    }

    fun onTipClicked(index: Int) {
        visibleTips.postValue(
            tips.mapIndexed { i, tip ->
                CustomTipView.Params.createFromTip(tip, i == index, cacheResolver)
            }
        )
        // An index outside the list still redraws with nothing selected and leaves tipToSave and
        // the input unchanged.
        tips.getOrNull(index)?.let {
            tipToSave = it
            isSaveEnabled = true
            // Clearing this makes retyping the earlier custom amount count as a change.
            lastPriceInputValue = null
            priceInputValue.postValue("")
            priceErrorText.postValue(null)
        }
        isSaveButtonEnabled.postValue(isSaveEnabled)
        hideKeyboardEvent.postValue(Event(Unit))
    }

    fun onPriceInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Focusing the input only deselects the tips on screen. tipToSave stays the clicked
            // tip until valid text is parsed.
            visibleTips.postValue(tips.map { CustomTipView.Params.createFromTip(it, false, cacheResolver) })
        } else {
            updateFormattedPrice()
        }
    }

    private fun updateFormattedPrice() {
        lastPriceInputValue?.let { priceInputValue.postValue(decimalFormat?.format(it)) }
    }


    fun onPriceTextChanged(customTip: String?) {
        val newTipValue = DoubleUtils.getFromString(customTip)
        // Nothing happens unless the parsed value differs. So if the formatter turns 5 into
        // "5.00", that text arriving here again changes nothing.
        if (newTipValue != lastPriceInputValue) {
            newTipValue?.let {
                // Unparseable text keeps the previous tipToSave but disables saving.
                tipToSave = PosPaymentTip(rate = it, type = PosTipType.BY_HAND)
            }

            // The error needs a positive already-paid amount and a new value that
            // DoubleUtils.isLowerThan reports as below it.
            val showAlreadyPaidError = DoubleUtils.isGreaterThanZero(alreadyPaidTipAmount)
                    && DoubleUtils.isLowerThan(newTipValue, alreadyPaidTipAmount)
            priceErrorText.postValue(
                when {
                    showAlreadyPaidError -> StringUtils.formatSafe(
                        getString(R.string.custom_tip_already_paid_error),
                        cacheResolver.getCurrency()?.parseDouble(
                            alreadyPaidTipAmount
                        )
                    )

                    else -> null
                }
            )

            isSaveEnabled = !(showAlreadyPaidError || newTipValue == null)
            lastPriceInputValue = newTipValue
            priceInputValue.postValue(customTip)
            isSaveButtonEnabled.postValue(isSaveEnabled)
        }
    }

    fun onImeAction(imeAction: Int): Boolean {
        return when (imeAction) {
            // Done saves when saving is allowed and returns true. Otherwise, and for every other
            // action, the input is reformatted and false is returned.
            EditorInfo.IME_ACTION_DONE -> {
                if (isSaveEnabled) {
                    onSaveClicked()
                    true
                } else {
                    updateFormattedPrice()
                    false
                }
            }

            else -> {
                updateFormattedPrice()
                false
            }
        }
    }

    fun onSaveClicked() {
        // Returns tipToSave, which is still the tip passed in if nothing was changed.
        finishWithResult(ExitDataObject(tipToSave).applyResultOk())
    }

    class EntryDataObject(
        val tips: List<PosPaymentTip>,
        val selectedTip: PosPaymentTip?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_TIP_SELECTION_OLD)

    class ExitDataObject(val selectedTip: PosPaymentTip?) : BaseExitDataObject()
}

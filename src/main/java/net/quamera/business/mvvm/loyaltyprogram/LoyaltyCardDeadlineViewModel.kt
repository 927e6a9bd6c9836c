/*
 * Drives a screen for choosing how a loyalty card expires: one of three modes plus, for the two
 * modes other than NEVER, a period from a picker. start seeds the title, the picker entries and
 * both selections from the entry object. Each selection handler then changes one private field and
 * calls updateViews, which republishes every radio flag, the picker visibility and the picker
 * index from those two fields. OK returns the mode and, unless the mode is NEVER, the period,
 * while back returns an empty exit object without the OK mark.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationPeriod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyCardDeadlineViewModel : BaseViewModel<LoyaltyCardDeadlineViewModel.EntryDataObject>() {

    // Data
    private val pickerValuesList = LoyaltyCardExpirationPeriod.values().toList()
    /**
     * These defaults stay in place when the entry object leaves the mode or the period null.
     */
    private var radioSelectedValue = LoyaltyCardExpirationMode.NEVER
    private var pickerSelectedValue = LoyaltyCardExpirationPeriod.SIX_MONTH

    // Views
    val title = MutableLiveData<String>()
    val neverSelected = MutableLiveData<Boolean>()
    val fromCardIssueSelected = MutableLiveData<Boolean>()
    val fromLastAppointmentSelected = MutableLiveData<Boolean>()
    val pickerVisible = MutableLiveData<Boolean>()
    val pickerValues = MutableLiveData<List<ValuePickerView.ValuePickerData>>()
    val pickerSelectedIndex = MutableLiveData<Int>()

    override fun start(data: EntryDataObject) {
        title.postValue(data.title)
        pickerValues.postValue(buildPickerValues())
        // Only non-null entry values replace the defaults, so a caller that passes neither starts
        // at NEVER with SIX_MONTH preselected.
        data.radioValue?.let { radioSelectedValue = it }
        data.pickerValue?.let { pickerSelectedValue = it }
        updateViews()
    }

    fun onNeverSelected() {
        radioSelectedValue = LoyaltyCardExpirationMode.NEVER
        updateViews()
    }

    fun onFromCardIssueSelected() {
        radioSelectedValue = LoyaltyCardExpirationMode.FOR_CARD_ISSUE
        updateViews()
    }

    fun onFromLastAppointmentSelected() {
        radioSelectedValue = LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT
        updateViews()
    }

    fun onPickerUpdated(pickerSelectedValue: LoyaltyCardExpirationPeriod) {
        // The repost is skipped when the picker reports the value already held, so echoing the
        // current value back does not start another round of view updates.
        if (pickerSelectedValue != this.pickerSelectedValue) {
            this.pickerSelectedValue = pickerSelectedValue
            updateViews()
        }
    }

    /**
     * The period becomes null when the mode is NEVER, even though pickerSelectedValue still holds
     * the last choice.
     */
    fun onOkClicked() {
        finishWithResult(
            ExitDataObject(
                radioSelectedValue,
                pickerSelectedValue
                    .takeIf { radioSelectedValue != LoyaltyCardExpirationMode.NEVER }
            ).applyResultOk()
        )
    }

    /**
     * Both fields are null and applyResultOk is not called, so the caller can tell a cancel from a
     * confirmed choice.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // Methods
    private fun buildPickerValues() =
        ArrayList<ValuePickerView.ValuePickerData>(pickerValuesList.size).apply {
            // Each entry pairs a translated label of the period's time interval with the period
            // itself, in enum declaration order, so list positions match the pickerValuesList
            // indices used in updateViews.
            pickerValuesList.forEach { expirationPeriod ->
                add(
                    ValuePickerView.ValuePickerData(
                        resourcesResolver.translateTimeInterval(expirationPeriod.timeInterval),
                        expirationPeriod
                    )
                )
            }
        }

    private fun updateViews() {
        neverSelected.postValue(radioSelectedValue == LoyaltyCardExpirationMode.NEVER)
        fromCardIssueSelected.postValue(radioSelectedValue == LoyaltyCardExpirationMode.FOR_CARD_ISSUE)
        fromLastAppointmentSelected.postValue(radioSelectedValue == LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT)
        pickerVisible.postValue(radioSelectedValue != LoyaltyCardExpirationMode.NEVER)
        // pickerValuesList holds every enum value and pickerSelectedValue is non-null, so the
        // index is always found; the default SIX_MONTH maps to its declaration-order position.
        pickerSelectedIndex.postValue(pickerValuesList.indexOfFirst { pickerSelectedValue == it })
    }

    // Navigation
    class EntryDataObject(
        val title: String,
        val radioValue: LoyaltyCardExpirationMode? = null,
        val pickerValue: LoyaltyCardExpirationPeriod? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_DEADLINE)

    class ExitDataObject(
        val radioValue: LoyaltyCardExpirationMode? = null,
        val pickerValue: LoyaltyCardExpirationPeriod? = null
    ) : BaseExitDataObject()
}

/*
 * Lets the user pick how a loyalty card expires (never, on a date, or after a period) and sends
 * that choice back to the caller. start seeds the private state from the entry object, then posts
 * LiveData for the radios, the date picker and the period picker. The user callbacks change that
 * shared state and repost only the LiveData it affects. selectedDate is lateinit and is assigned
 * only in start or onDateChanged, so start is expected to run before anything reads it.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationPeriod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.DatePicker
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyCardExpirationViewModel : BaseViewModel<LoyaltyCardExpirationViewModel.EntryDataObject>() {

    enum class CardExpiration {
        NEVER,
        DATE,
        PERIOD,
    }

    class EntryDataObject(
        val expiration: CardExpiration? = null,
        val selectedDate: Calendar? = null,
        val periodFromAppointment: LoyaltyCardExpirationPeriod? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_EXPIRATION)

    class ExitDataObject(
        val expiration: CardExpiration? = null,
        val selectedDate: Calendar? = null,
        val periodFromAppointment: LoyaltyCardExpirationPeriod? = null,
    ) : BaseExitDataObject()

    private lateinit var selectedDate: Calendar
    private var expiration: CardExpiration = CardExpiration.NEVER
    /**
     * All enum entries in declaration order. The picker rows and the selected index both come from
     * this list, so they stay aligned.
     */
    private val periodPickerValuesList: List<LoyaltyCardExpirationPeriod> = LoyaltyCardExpirationPeriod.values().toList()

    /**
     * This default keeps the picker on a valid row when the entry object gives no period.
     */
    private var selectedPeriod: LoyaltyCardExpirationPeriod = LoyaltyCardExpirationPeriod.SIX_MONTH

    // LiveData
    val dateText = MutableLiveData<String>()
    val periodText = MutableLiveData<String>()

    val dateTextVisibility = MutableLiveData<Boolean>()
    val periodTextVisibility = MutableLiveData<Boolean>()

    val neverSelected = MutableLiveData<Boolean>()
    val dateSelected = MutableLiveData<Boolean>()
    val periodSelected = MutableLiveData<Boolean>()

    val datePickerVisible = MutableLiveData<Boolean>()
    val datePickerParams = MutableLiveData<DatePicker.Params>()

    val periodPickerVisible = MutableLiveData<Boolean>()
    val periodPickerValues = MutableLiveData<List<ValuePickerView.ValuePickerData>>()
    val periodPickerSelectedIndex = MutableLiveData<Int>()

    /**
     * Returns an exit object with every field null and without applyResultOk, so no choice is
     * reported.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null expiration leaves the NEVER default in place.
        data.expiration?.let { expiration = it }

        // Falls back to the current calendar so the date picker always has a starting value.
        selectedDate = data.selectedDate ?: localizationHelperResolver.getCalendarInstance()

        // The date text is shown only for a date the caller supplied, not for the fallback.
        if (data.selectedDate != null) {
            dateText.postValue(localizationHelperResolver.formatMediumDate(selectedDate.time))
            dateTextVisibility.postValue(true)
        }

        data.periodFromAppointment?.let {
            selectedPeriod = it
            periodText.postValue(resourcesResolver.translateTimeInterval(it.timeInterval))
            periodTextVisibility.postValue(true)
        }

        periodPickerValues.postValue(buildPeriodPickerValues())

        updateRadios()
        setupDatePicker()
        updatePeriodPicker()
    }

    /**
     * Only the checked event changes state, so the unchecked event from the previously selected
     * radio is ignored.
     */
    fun onNeverCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            expiration = CardExpiration.NEVER
            updateRadios()
        }
    }

    fun onDateCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            expiration = CardExpiration.DATE
            updateRadios()
        }
    }

    fun onPeriodCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            expiration = CardExpiration.PERIOD
            updateRadios()
        }
    }

    fun onDateChanged(date: Calendar) {
        selectedDate = date
        updateDatePicker()
    }

    fun onPeriodChanged(period: LoyaltyCardExpirationPeriod) {
        selectedPeriod = period
        updatePeriodPicker()
    }

    /**
     * Only the value for the chosen mode is kept. With PERIOD and SIX_MONTH, the result is a null
     * date and SIX_MONTH, and any date picked earlier is dropped.
     */
    fun onOkClicked() {
        finishWithResult(
            ExitDataObject(
                expiration = expiration,
                selectedDate = if (expiration == CardExpiration.DATE) selectedDate else null,
                periodFromAppointment = if (expiration == CardExpiration.PERIOD) selectedPeriod else null,
            ).applyResultOk()
        )
    }

    private fun buildPeriodPickerValues() = periodPickerValuesList.map {
        ValuePickerView.ValuePickerData(
            resourcesResolver.translateTimeInterval(it.timeInterval),
            it,
        )
    }

    /**
     * Every flag is derived from expiration, so exactly one radio is true and only the matching
     * picker is visible.
     */
    private fun updateRadios() {
        neverSelected.postValue(expiration == CardExpiration.NEVER)
        dateSelected.postValue(expiration == CardExpiration.DATE)
        periodSelected.postValue(expiration == CardExpiration.PERIOD)
        datePickerVisible.postValue(expiration == CardExpiration.DATE)
        periodPickerVisible.postValue(expiration == CardExpiration.PERIOD)
    }

    /**
     * Runs once from start. Later date changes go through updateDatePicker, which builds its
     * params from selectedDate alone.
     */
    private fun setupDatePicker() {
        datePickerParams.postValue(
            DatePicker.Params(
                selectedDate,
                localizationHelperResolver.getCalendarInstance(),
                null,
            )
        )
    }

    private fun updateDatePicker() {
        datePickerParams.postValue(DatePicker.Params.create(selectedDate))
    }

    private fun updatePeriodPicker() {
        // selectedPeriod is always an enum entry and the list holds all of them, so indexOf never
        // returns -1 here.
        periodPickerSelectedIndex.postValue(periodPickerValuesList.indexOf(selectedPeriod))
    }
}

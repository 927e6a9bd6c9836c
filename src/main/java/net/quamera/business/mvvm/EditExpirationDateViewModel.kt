/*
 * Runs a screen where the user chooses between an expiration of never or a chosen date, and pushes
 * the labels, radio states and date picker settings to the view through LiveData. start copies the
 * entry data into the shared expiration and selectedDate state and posts the first radio and
 * picker values. After that the view callbacks change that state and post it again. onOkClicked
 * returns the choice as an OK result, while back press returns an empty ExitDataObject.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.DatePicker
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class EditExpirationDateViewModel : BaseViewModel<EditExpirationDateViewModel.EntryDataObject>() {

    enum class Expiration {
        NEVER, DATE
    }

    /**
     * Set only in start, so onDateChanged, and onOkClicked with DATE selected, must not run before
     * start or the lateinit read throws.
     */
    private lateinit var selectedDate: Calendar
    private var expiration = Expiration.NEVER

    val title = MutableLiveData<String?>()
    val neverLabel = MutableLiveData<String?>()
    val dateLabel = MutableLiveData<String?>()
    val neverSelected = MutableLiveData<Boolean>()
    val dateSelected = MutableLiveData<Boolean>()
    val pickerVisible = MutableLiveData<Boolean>()
    val pickerParams = MutableLiveData<DatePicker.Params>()

    /**
     * With the constructor private, the two factories below are the intended way to build it, and
     * each of them fixes the expiration value.
     */
    data class EntryDataObject private constructor(
        val title: String? = null,
        val neverLabel: String? = null,
        val dateLabel: String? = null,
        val expiration: Expiration? = null,
        val selectedDate: Calendar? = null,
        val minDate: Calendar? = null,
        val maxDate: Calendar? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.EDIT_EXPIRATION_DATE) {

        companion object {
            /**
             * selectedDate stays null here, so start uses a fresh calendar instance as the
             * picker's initial date.
             */
            fun createForNever(
                title: String? = null,
                neverLabel: String? = null,
                dateLabel: String? = null,
                minDate: Calendar? = null,
                maxDate: Calendar? = null
            ) = EntryDataObject(
                title = title,
                neverLabel = neverLabel,
                dateLabel = dateLabel,
                expiration = Expiration.NEVER,
                minDate = minDate,
                maxDate = maxDate
            )

            fun createForDate(
                title: String? = null,
                neverLabel: String? = null,
                dateLabel: String? = null,
                selectedDate: Calendar? = null,
                minDate: Calendar? = null,
                maxDate: Calendar? = null
            ) = EntryDataObject(
                title = title,
                neverLabel = neverLabel,
                dateLabel = dateLabel,
                expiration = Expiration.DATE,
                selectedDate = selectedDate,
                minDate = minDate,
                maxDate = maxDate
            )
        }
    }

    class ExitDataObject(
        val expiration: Expiration? = null,
        val selectedDate: Calendar? = null
    ) : BaseExitDataObject()

    /**
     * Both fields stay null and applyResultOk is not called, which sets this result apart from the
     * one onOkClicked returns.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        data.title?.let {
            title.postValue(it)
        }
        data.neverLabel?.let {
            neverLabel.postValue(it)
        }
        data.dateLabel?.let {
            dateLabel.postValue(it)
        }
        // A null expiration keeps the default NEVER.
        data.expiration?.let {
            expiration = it
        }
        selectedDate = data.selectedDate ?: localizationHelperResolver.getCalendarInstance()

        updateRadios()
        // Only this first call passes the bounds, and a missing minDate becomes a fresh calendar
        // instance from localizationHelperResolver.
        updatePicker(
            firstTime = true,
            minDate = data.minDate,
            maxDate = data.maxDate
        )
    }

    fun onNeverCheckedChange(isChecked: Boolean) {
        // Only the checked event acts, so the unchecked event from the other radio button cannot
        // overwrite expiration.
        if (isChecked) {
            expiration = Expiration.NEVER
            updateRadios()
        }
    }

    fun onDateCheckedChange(isChecked: Boolean) {
        if (isChecked) {
            expiration = Expiration.DATE
            updateRadios()
        }
    }

    fun onDateChanged(calendar: Calendar) {
        selectedDate = calendar
        updatePicker()
    }

    /**
     * The date is sent only for DATE. For example, if the user picks a date and then switches to
     * NEVER, the result is NEVER with a null date.
     */
    fun onOkClicked() {
        finishWithResult(
            exitDataObject = ExitDataObject(
                expiration = expiration,
                selectedDate = if (expiration == Expiration.DATE) selectedDate else null
            ).applyResultOk()
        )
    }

    private fun updateRadios() {
        neverSelected.postValue(expiration == Expiration.NEVER)
        dateSelected.postValue(expiration == Expiration.DATE)
        pickerVisible.postValue(expiration == Expiration.DATE)
    }

    private fun updatePicker(
        firstTime: Boolean = false,
        minDate: Calendar? = null,
        maxDate: Calendar? = null
    ) {
        // Calls from onDateChanged leave firstTime false, so they post null min and max dates and
        // send only the new selected date.
        pickerParams.postValue(DatePicker.Params(
            selectedDate,
            if (firstTime) (minDate ?: localizationHelperResolver.getCalendarInstance()) else null,
            if (firstTime) maxDate else null,
        ))
    }
}

/*
 * Edits six extra-point rule values and returns them to the calling screen. Each value is stored
 * as an Int in a shared ExtraPoints object and mirrored to a matching LiveData of Double for the
 * view. start seeds the object from the entry data and posts every field. Each on...Updated
 * handler truncates its input, stores it and posts the stored value back. OK returns the object,
 * back returns null and clear resets every field to zero.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyExtraPointsViewModel : BaseViewModel<LoyaltyExtraPointsViewModel.EntryDataObject>() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * When entry data carries an ExtraPoints, that same instance is held here and edited in place.
     */
    private var extraPoints: ExtraPoints = ExtraPoints()

    class EntryDataObject(val extraPoints: ExtraPoints? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_EXTRA_POINTS)

    data class ExtraPoints(
        var birthday: Int = INITIAL_VALUE,
        var fifthAppointment: Int = INITIAL_VALUE,
        var tenthAppointment: Int = INITIAL_VALUE,
        var multipleOneWeek: Int = INITIAL_VALUE,
        var multipleOneMonth: Int = INITIAL_VALUE,
        var throughClientApp: Int = INITIAL_VALUE
    ) : Serializable

    class ExitDataObject(val extraPoints: ExtraPoints? = null) : BaseExitDataObject()

    /**
     * These are Double for the view but always receive the truncated Int, so an input of 2.7 is
     * posted back as 2.0.
     */
    val birthday = MutableLiveData<Double>()
    val fifthAppointment = MutableLiveData<Double>()
    val tenthAppointment = MutableLiveData<Double>()
    val multipleOneWeek = MutableLiveData<Double>()
    val multipleOneMonth = MutableLiveData<Double>()
    val throughClientApp = MutableLiveData<Double>()

    override fun backPressed() {
        /**
         * Finishes without applyResultOk and with no points, unlike onOkClicked.
         */
        finishWithResult(ExitDataObject(null))
    }

    override fun start(data: EntryDataObject) {
        // Without entry points, the all-zero defaults stay.
        data.extraPoints?.let { extraPoints = it }
        updateViews()
    }

    fun onBirthdayUpdated(value: Double?) {
        // toInt truncates toward zero, so 3.9 becomes 3 and -1.5 becomes -1, while null falls back
        // to 0. Posting the stored value rather than the input keeps the view in step with what is
        // saved.
        extraPoints.birthday = value?.toInt() ?: INITIAL_VALUE
        birthday.postValue(extraPoints.birthday.toDouble())
    }

    fun onFifthAppointmentUpdated(value: Double?) {
        extraPoints.fifthAppointment = value?.toInt() ?: INITIAL_VALUE
        fifthAppointment.postValue(extraPoints.fifthAppointment.toDouble())
    }

    fun onTenthAppointmentUpdated(value: Double?) {
        extraPoints.tenthAppointment = value?.toInt() ?: INITIAL_VALUE
        tenthAppointment.postValue(extraPoints.tenthAppointment.toDouble())
    }

    fun onMultipleOneWeekUpdated(value: Double?) {
        extraPoints.multipleOneWeek = value?.toInt() ?: INITIAL_VALUE
        multipleOneWeek.postValue(extraPoints.multipleOneWeek.toDouble())
    }

    fun onMultipleOneMonthUpdated(value: Double?) {
        extraPoints.multipleOneMonth = value?.toInt() ?: INITIAL_VALUE
        multipleOneMonth.postValue(extraPoints.multipleOneMonth.toDouble())
    }

    fun onThroughClientAppUpdated(value: Double?) {
        extraPoints.throughClientApp = value?.toInt() ?: INITIAL_VALUE
        throughClientApp.postValue(extraPoints.throughClientApp.toDouble())
    }

    fun onOkClicked() {
        finishWithResult(ExitDataObject(extraPoints).applyResultOk())
    }

    fun onClearRulesClicked() {
        // A new instance is used, so the object passed in through the entry data keeps its earlier
        // values.
        extraPoints = ExtraPoints()
        updateViews()
    }

    /**
     * postValue hands each value to the main thread, so this works from any thread, but the view
     * sees the values only after that hand-off.
     */
    private fun updateViews() {
        birthday.postValue(extraPoints.birthday.toDouble())
        fifthAppointment.postValue(extraPoints.fifthAppointment.toDouble())
        tenthAppointment.postValue(extraPoints.tenthAppointment.toDouble())
        multipleOneWeek.postValue(extraPoints.multipleOneWeek.toDouble())
        multipleOneMonth.postValue(extraPoints.multipleOneMonth.toDouble())
        throughClientApp.postValue(extraPoints.throughClientApp.toDouble())
    }
}

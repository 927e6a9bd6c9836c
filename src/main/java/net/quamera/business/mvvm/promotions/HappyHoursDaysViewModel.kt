/*
 * Drives the happy-hours day list screen. It works out whether happy hours are running, fetches
 * the per-day settings from the server, and turns them into one display row per Day, along with a
 * row count that the view observes. start sets the running flag and the service ids, fetching
 * promotions when none were passed, and loadData then either requests happy hours or shows every
 * day as inactive. updateHappyHoursValues keeps happyHoursDaysParams and daysToDisplay in step,
 * and a day click hands that list and the service ids to the day editor.
 */
package net.quamera.business.mvvm.promotions

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.discounts.HappyHoursRequest
import net.quamera.business.lib.connection.request.business.discounts.PromotionsRequest
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ActiveView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HappyHoursDaysViewModel : BaseViewModel<HappyHoursDaysViewModel.EntryDataObject>() {

    companion object {
        /**
         * Passed to the base class's showPopupIfNeeded once the first day row is displayed.
         */
        val POPUP_FLAG = BaseViewModel.PopupFlag("happy_hours_popup_shown")
    }

    /**
     * isAlreadyRunning sets the initial running state; a null services list makes start fetch the
     * service variant ids from the promotions endpoint instead.
     */
    class EntryDataObject(val isAlreadyRunning: Boolean = false, val services: ArrayList<Int>? = null) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.HAPPY_HOURS_DAYS)
    class ExitDataObject(val isRunning: Boolean) : BaseExitDataObject()
    data class DayStatus(val day: String, val details: String, val status: String, val color: ActiveView.Color)

    private var isRunning: Boolean = false
    /**
     * Filled by updateHappyHoursValues with exactly one entry per Day in Day.values() order, and
     * days without happy hours get an empty variant list; the whole list is passed to the editor.
     */
    private var happyHoursDaysParams = arrayListOf<DiscountHappyHoursPerDay>()
    private var services = arrayListOf<Int>()
    val daysToDisplay = MutableLiveData<ArrayList<DayStatus>>()
    val daysListSize = MutableLiveData<Int>()
    val shouldListBeVisible = MutableLiveData<Boolean>()

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a change reported by the day editor triggers a refetch, so other returns leave the
        // list as it is.
        if (data is HappyHoursViewModel.ExitDataObject && data.changed) {
            requestHappyHours()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(isRunning))
    }

    /**
     * The list stays hidden until a load path posts true. When services are absent, loadData runs
     * now with the passed running state and again after the promotions response, which may change
     * isRunning.
     */
    override fun start(data: EntryDataObject) {
        isRunning = data.isAlreadyRunning
        shouldListBeVisible.postValue(false)
        if (data.services == null) {
            requestPromotionsInfo()
        } else {
            services.addAll(data.services)
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        if (isRunning) {
            // If Day has seven values, this posts 9 when running and 8 otherwise.
            daysListSize.postValue(Day.values().size + 2) // current status + days who are enabled
            requestHappyHours()
        } else {
            daysListSize.postValue(Day.values().size + 1) // current status + days who are enabled
            updateHappyHoursValues(listOf())
            shouldListBeVisible.postValue(true)
        }
    }

    private fun requestHappyHours() {
        resolve(getRequestEndpoint(HappyHoursRequest::class.java).get(cacheResolver.getBusinessId()), onSuccess = { response ->
            response.happyHours.apply {
                // A null happyHours in the response switches the screen to not running and shows
                // every day as inactive.
                if (null == this) {
                    isRunning = false
                    updateHappyHoursValues(listOf())
                } else {
                    isRunning = true
                    updateHappyHoursValues(this)
                }
            }
            shouldListBeVisible.postValue(true)
        })
    }

    fun onHintClicked() {
        navigateTo(HintDialogViewModel.EntryDataObject(resourcesResolver.getString(R.string.happy_hours), resourcesResolver.getString(R.string.happy_hours_hint)))
    }

    fun onStopAllClicked() {
        navigateTo(ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(getString(R.string.discounts_disable_question), resourcesResolver,
                getString(R.string.happy_hours_disable_dialog_dsc), getString(R.string.disable), getString(R.string.go_back)
                ) {
                    // Runs only if the user confirms the dialog.
                    requestDeleteAllHappyHours()
                })
    }

    private fun requestDeleteAllHappyHours() {
        // On success the screen closes and reports not running, whatever isRunning held.
        resolve(getRequestEndpoint(HappyHoursRequest::class.java).delete(cacheResolver.getBusinessId()), onSuccess = {
            showSuccessToast(resourcesResolver.getString(R.string.saved))
            finishWithResult(ExitDataObject(false))
        })
    }

    fun onDayClicked(position: Int) {
        // position is passed unchanged, together with the full per-day list and the service ids.
        navigateTo(HappyHoursViewModel.EntryDataObject(position, happyHoursDaysParams, services))
    }

    fun firstDayDisplayed() = showPopupIfNeeded()

    private fun showPopupIfNeeded() {
        showPopupIfNeeded(POPUP_FLAG)
    }

    private fun updateHappyHoursValues(happyHours: List<DiscountHappyHoursPerDay>) {
        happyHoursDaysParams.clear()
        val list = arrayListOf<DayStatus>()
        // For each day the first matching entry wins, so any further entries for the same day are
        // ignored.
        Day.values().forEach { dayElement ->
            happyHours.firstOrNull { dayOfWeek -> dayOfWeek.dayOfWeek == dayElement }?.let {
                happyHoursDaysParams.add(it)
                list.add(getActiveDayDescription(it))
            } ?: run {
                happyHoursDaysParams.add(DiscountHappyHoursPerDay(dayElement, arrayListOf()))
                list.add(getInactiveDayDescription(dayElement))
            }
        }
        // The count depends on whether any happy hours were given, not on isRunning, so an empty
        // server list also gives the shorter count.
        if (happyHours.isEmpty()) {
            daysListSize.postValue(Day.values().size + 1)
        } else {
            daysListSize.postValue(Day.values().size + 2)
        }
        daysToDisplay.postValue(list)
    }

    private fun getInactiveDayDescription(day: Day): DayStatus {
        return DayStatus(resourcesResolver.translateEnum(day), resourcesResolver.getString(R.string.happy_hours_day_inactive_dsc), resourcesResolver.getString(R.string.inactive), ActiveView.Color.GRAY)
    }

    private fun getActiveDayDescription(day: DiscountHappyHoursPerDay): DayStatus {
        // Only the first discounted variant of a day is shown. first() throws for a day that is
        // present with an empty variant list, while days missing from the input take the inactive
        // path instead.
        val discountPercentsValue = StringUtils.formatValue(day.discountedServiceVariant.first().discountAmount.toInt().toString(), StringUtils.Format1Value.PERCENT)
        val hoursRange = localizationHelperResolver.formatShortTimes(Hour.fromString(day.discountedServiceVariant.first().hourFrom).asDate, Hour.fromString(day.discountedServiceVariant.first().hourTill).asDate)
        return DayStatus(resourcesResolver.translateEnum(day.dayOfWeek), StringUtils.format2Values(discountPercentsValue, hoursRange, StringUtils.Format2Values.DOT_WITH_SPACES), resourcesResolver.getString(R.string.running), ActiveView.Color.GREEN)
    }

    private fun requestPromotionsInfo(){
        resolve(getRequestEndpoint(PromotionsRequest::class.java).get(cacheResolver.getBusinessId()),
                onSuccess = { response ->
                    services = ArrayList<Int>(response.serviceCategories?.flatMap { category -> category.serviceVariants.map { it.serviceVariantId }}.orEmpty())
                    isRunning = response.happyHours?.status == FeatureStatus.ACTIVE
                    loadData()
                },
                onError = {
                    finishWithResult(ExitDataObject(isRunning))
                })
    }

}

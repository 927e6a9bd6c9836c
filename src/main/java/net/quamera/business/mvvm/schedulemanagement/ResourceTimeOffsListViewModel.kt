/*
 * Backs a screen listing time offs, either the upcoming ones of one resource or those of every
 * resource on a single day. start copies the entry object into fields, then either shows the list
 * it was given or fetches the resource. Every list change ends in updateView, which posts (date
 * text, resource name) rows and switches between the list and the empty state. When the details
 * screen returns an OK result, the list is marked changed and reloaded by mode, and backPressed
 * reports that flag to the caller.
 */
package net.quamera.business.mvvm.schedulemanagement

import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ResourceTimeOffsListViewModel : BaseViewModel<ResourceTimeOffsListViewModel.EntryDataObject>() {

    /**
     * lateinit, so beBackWithData and backPressed must run only after start has assigned it.
     */
    private lateinit var state: State
    private var currentWeekStartDate: Date? = null
    private var currentDay: Date? = null
    private var resource: Resource? = null
    val header = MutableLiveData<String>()
    val timeOffsFormatted = MutableLiveData<ArrayList<Pair<String, String>>>()
    val timeOffsVisibility = MutableLiveData<Boolean>()
    val emptyStateVisibility = MutableLiveData<Boolean>()
    val resourceName = MutableLiveData<String>()
    /**
     * Rows in display order; onTimeOffClicked indexes it by list position, so it must stay in step
     * with what timeOffsFormatted last posted.
     */
    private val timeOffsWithResource = ArrayList<Pair<ShiftResourceTimeOff, Resource>>()
    private val timeOffReasons = ArrayList<TimeOffReason>()

    /**
     * Set when any details screen returns OK and never reset; backPressed passes it as the result
     * flag.
     */
    private var timeOffsChanged = false

    /**
     * A non-null timeOffsWithResource skips the first fetch; otherwise start calls
     * requestResourceTimeOffs, which does nothing unless resource and its id are set.
     * currentWeekStartDate and currentDay feed the FOR_DAY reload.
     */
    data class EntryDataObject(val timeOffsWithResource: List<Pair<ShiftResourceTimeOff, Resource>>? = null,
                               val resource: Resource? = null,
                               val timeOffReasons: List<TimeOffReason>? = null,
                               val state: State,
                               val currentWeekStartDate: Date? = null,
                               val currentDay: Date? = null
                               ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_LIST)

    class ExitDataObject(
        val timeOffs: ArrayList<ShiftResourceTimeOff>? = null
    ) : BaseExitDataObject()

    enum class State {
        FOR_RESOURCE, FOR_DAY
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ResourceTimeOffDetailsViewModel.ExitDataObject && data.isResultOk()) {
            timeOffsChanged = true

            // closeOnError is false, so a failed refresh keeps the screen open; in FOR_DAY a
            // failed reload closes it.
            if (state == State.FOR_RESOURCE) {
                requestResourceTimeOffs(false)
            } else {
                requestWorkSchedule()
            }
        }
    }

    override fun backPressed() {
        // Only FOR_RESOURCE hands the list back; FOR_DAY returns null time offs along with the
        // changed flag.
        val timeOffs = when (state) {
            State.FOR_RESOURCE -> ArrayList(timeOffsWithResource.map { it.first })
            else -> null
        }

        finishWithResult(ExitDataObject(timeOffs).applyResult(timeOffsChanged))
    }

    override fun start(data: EntryDataObject) {
        data.timeOffReasons?.let { timeOffReasons.addAll(it) }
        resource = data.resource
        state = data.state
        currentWeekStartDate = data.currentWeekStartDate
        currentDay = data.currentDay

        // The header depends on resource, not on state: with no resource it joins the time off
        // label and currentDay with a dot, and with one it shows the upcoming label.
        header.postValue(when (resource) {
            null -> StringUtils.format2Values(resourcesResolver.getString(R.string.time_off), localizationHelperResolver.formatMediumDate(currentDay), StringUtils.Format2Values.DOT_WITH_SPACES)
            else -> resourcesResolver.getString(R.string.time_off_upcoming)
        })

        if (data.timeOffsWithResource != null) {
            timeOffsWithResource.clear()
            timeOffsWithResource.addAll(data.timeOffsWithResource!!)
            updateView()
        } else {
            // The first fetch closes the screen if it fails.
            requestResourceTimeOffs(true)
        }

        resourceName.postValue(resource?.name ?: "")
    }

    fun onAddClicked() {
        // A new entry gets currentDay preselected; resource id and name are null when no resource
        // was given.
        navigateTo(ResourceTimeOffDetailsViewModel.EntryDataObject(
            timeOffReasons, resource?.id, resource?.name, null, currentDay))
    }

    fun onTimeOffClicked(position: Int) {
        navigateTo(ResourceTimeOffDetailsViewModel.EntryDataObject(
            timeOffReasons, timeOffsWithResource[position].second.id, timeOffsWithResource[position].second.name, timeOffsWithResource[position].first))
    }

    private fun updateView() {
        timeOffsFormatted.postValue(getFormattedTimeOffs())
        timeOffsVisibility.postValue(timeOffsWithResource.isNotEmpty())
        emptyStateVisibility.postValue(timeOffsWithResource.isEmpty())
    }

    private fun getFormattedTimeOffs(): ArrayList<Pair<String, String>> =
        arrayListOf<Pair<String, String>>().apply {
            timeOffsWithResource.forEach {
                val timeOff = it.first
                val timeOffFormatted = StringBuilder()

                // Compares the raw startDate and endDate values; when they are equal one date is
                // shown, otherwise "start - end".
                if (timeOff.startDate == timeOff.endDate) timeOffFormatted.append(localizationHelperResolver.formatMediumDate(timeOff.getStartDateAsDate()))
                else timeOffFormatted.append(StringUtils.format2Values(localizationHelperResolver.formatMediumDate(timeOff.getStartDateAsDate()), localizationHelperResolver.formatMediumDate(timeOff.getEndDateAsDate()), StringUtils.Format2Values.DASH_WITH_SPACES))

                // A partial-day entry gets " • from - till" appended, with hourFrom and hourTill
                // parsed through Hour.fromString.
                if (!timeOff.allDay) {
                    timeOffFormatted.append(" ${'\u2022'} ".plus(
                        StringUtils.format2Values(localizationHelperResolver.formatShortTime(Hour.fromString(timeOff.hourFrom).asDate), localizationHelperResolver.formatShortTime(Hour.fromString(timeOff.hourTill).asDate), StringUtils.Format2Values.DASH_WITH_SPACES)
                    ))
                }

                add(Pair(timeOffFormatted.toString(), it.second.name ?: ""))
            }
        }

    private fun requestResourceTimeOffs(closeOnError: Boolean) {
        // safeLet runs the request only when resource and its id are both non-null; otherwise the
        // view stays as it is.
        safeLet(resource, resource?.id) { resource, resourceId ->
            resolve(getRequestEndpoint(ResourceRequest::class.java).get(resourceId), {
                // When upcomingTimeOffs is missing, the current list and view are left alone
                // rather than showing the empty state.
                it.resource?.upcomingTimeOffs?.let { timeOffs ->
                    timeOffsWithResource.clear()
                    timeOffs.forEach {
                        timeOffsWithResource.add(Pair(it, resource))
                    }
                    updateView()
                }
                // Reasons from the response replace those from the entry object, so later trips to
                // the details screen get this set.
                it.resource?.timeOffReasons?.let { reasons ->
                    timeOffReasons.clear()
                    timeOffReasons.addAll(reasons)
                }
            }, onError = { if (closeOnError) backPressed() })
        }
    }

    private fun requestWorkSchedule() {
        // Fetches the whole week starting at currentWeekStartDate, then keeps only currentDay.
        resolve(getRequestEndpoint(ShiftRequest::class.java).get(
            cacheResolver.getBusinessId(),
            DateFormatUtils.formatAsString(currentWeekStartDate, DateFormatUtils.FORMAT_ONLY_DATE)
        ), { response: WorkScheduleResponse ->
            timeOffsWithResource.clear()
            // The list was cleared first, so a response with no resources or no matching day ends
            // in the empty state. For each resource, the first schedule entry whose date string
            // equals currentDay in the same date-only format supplies the time offs.
            response.workSchedule?.resources?.forEach { resourceSchedule ->
                resourceSchedule.schedule?.firstOrNull { businessTimeSchedule ->
                    businessTimeSchedule.date == DateFormatUtils.formatAsString(
                        currentDay, DateFormatUtils.FORMAT_ONLY_DATE
                    )
                }?.timeOffs?.forEach { timeOff ->
                    timeOffsWithResource.add(Pair(timeOff, resourceSchedule.resource))
                }
            }
            updateView()
        }, onError = { backPressed() })
    }
}

/*
 * Drives a screen that shows peak-hour settings as one badge box per weekday and lets the user
 * edit a day or clear them all. The business's peak hours are loaded with a PeakHoursRequest get
 * call and spread across every Day entry: days the server returned become active boxes, and the
 * rest become inactive ones. Tapping a box opens the PeakHoursViewModel screen with the chosen
 * day, the whole week and the service ids captured in start. A confirm dialog can clear everything
 * by posting empty variants for each day, after which the screen finishes. Analytics events are
 * reported when the screen opens and for each action in the modal.
 */
package net.quamera.business.mvvm.premiumservices

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.premiumservices.PeakHoursRequest
import net.quamera.business.lib.connection.response.business.premiumservices.GetPeakHoursResponse
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.premiumservices.PeakHoursParams
import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.views.compose.marketing.BoxWithActiveBadgeParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PeakHoursDaysViewModel : BaseViewModel<PeakHoursDaysViewModel.EntryDataObject>() {

    /**
     * Backing list for the boxes, written only by updatePeakHoursDays, so it changes only after a
     * successful load.
     */
    private val peakHoursDaysList: MutableStateFlow<List<BoxWithActiveBadgeParams>> =
        MutableStateFlow(emptyList())

    /**
     * One entry per Day, in enum order, where days the server omitted carry empty variants; it is
     * passed whole as peakHoursPerWeek to the edit screen.
     */
    private var peakHoursDays: List<PeakHoursPerDay> = listOf()
    /**
     * Stays an empty list when the entry data carries no service ids.
     */
    private var servicesIds: List<Int> = listOf()

    /**
     * Identity mapping that re-exposes the mutable list as a read-only StateFlow for the view.
     */
    val peakHoursDaysParams: StateFlow<List<BoxWithActiveBadgeParams>> =
        peakHoursDaysList.mapAsStateInViewModelScope(emptyList()) {
            it
        }

    /**
     * True when any day came back from the server, because every day found in the response is
     * built as active even if its variant list is empty.
     */
    val removePeakHoursButtonVisible: StateFlow<Boolean> = peakHoursDaysParams
        .mapAsStateInViewModelScope(false) { it.any { param -> param.isActive } }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Reloads only when the edit screen reports a change; any other returning data is ignored.
        if (data is PeakHoursViewModel.ExitDataObject && data.changed) {
            requestPeakHoursDaysInfo()
        }
    }

    override fun start(data: EntryDataObject) {
        // A null value keeps the list that servicesIds already holds.
        data.servicesIds?.let {
            servicesIds = it
        }
        requestPeakHoursDaysInfo()
        reportEvent(
            screenName = "premium_hours",
            eventAction = "view_opened",
            incentiveSource = data.incentiveSource,
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.peak_hours),
                hint = getString(R.string.peak_hours_hint),
            )
        )
    }

    fun onRemovePremiumHoursClicked() {
        reportModalEvent("view_opened")
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.peak_hours_remove_question),
                paragraph = getString(R.string.peak_hours_remove_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.peak_hours_remove_confirm_button),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestRemoveAllPeakHours()
                        reportModalEvent("proceed_clicked")
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportModalEvent("cancel_clicked")
                    }
                ),
                onDismiss = { reportModalEvent("cancel_clicked") }
            )
        )
    }

    private fun requestPeakHoursDaysInfo() {
        resolve(
            getRequestEndpoint(PeakHoursRequest::class.java)
                .get(businessId = getBusinessId()), { response: GetPeakHoursResponse ->
                response.peakHours?.let {
                    updatePeakHoursDays(it)
                } ?: updatePeakHoursDays(listOf())
            }
        )
    }

    private fun updatePeakHoursDays(peakHoursPerDay: List<PeakHoursPerDay>) {
        // If two entries share a dayOfWeek, associateBy keeps the last one.
        val dayToPeakHoursMap = peakHoursPerDay.associateBy { it.dayOfWeek }
        // Builds exactly one box per Day, in enum order, whatever order the server used.
        peakHoursDaysList.value = Day.entries.map { day ->
            dayToPeakHoursMap[day]?.let { createActiveDayParams(it) }
                ?: createInactiveDayParams(day)
        }
        // Built from the same map as the boxes, so each box's day always has a matching entry for
        // the navigation lookup.
        peakHoursDays = Day.entries.map { day ->
            dayToPeakHoursMap[day] ?: PeakHoursPerDay(dayOfWeek = day, serviceVariants = emptyList())
        }
    }

    private fun createInactiveDayParams(day: Day): BoxWithActiveBadgeParams {
        return BoxWithActiveBadgeParams(
            title = resourcesResolver.translateEnum(day),
            description = getString(R.string.peak_hours_days_dsc),
            isActive = false,
            onClick = { navigateToPeakHoursActivity(day) }
        )
    }

    private fun createActiveDayParams(day: PeakHoursPerDay): BoxWithActiveBadgeParams {
        // Only the first service variant feeds the description; any further variants for that day
        // are not shown.
        val firstVariant = day.serviceVariants?.firstOrNull()
        val ranges = StringUtils.formatValue(
            firstVariant?.elevationRate,
            StringUtils.Format1Value.PERCENT
        )
        // Parses the variant's hourFrom and hourTill strings into times and formats them as a
        // short time range; with no variant, the text is empty.
        val hours = (firstVariant?.let { variant ->
            localizationHelperResolver.formatShortTimes(
                Hour.fromString(variant.hourFrom).asDate,
                Hour.fromString(variant.hourTill).asDate
            )
        } ?: "")
        // The description joins the percentage rate and the time range using the DOT_WITH_SPACES
        // two-value format.
        return BoxWithActiveBadgeParams(
            title = resourcesResolver.translateEnum(day.dayOfWeek),
            description = StringUtils.format2Values(
                value1 = ranges,
                value2 = hours,
                format = StringUtils.Format2Values.DOT_WITH_SPACES
            ),
            isActive = true,
            onClick = { navigateToPeakHoursActivity(day.dayOfWeek) }
        )
    }

    /**
     * Looks the day up in peakHoursDays; if no entry matches, for example for a null day, nothing
     * is opened.
     */
    private fun navigateToPeakHoursActivity(day: Day?) {
        val currentDay = peakHoursDays.firstOrNull { peakHours -> peakHours.dayOfWeek == day }
        currentDay?.let {
            navigateTo(
                PeakHoursViewModel.EntryDataObject(
                    selectedDay = it,
                    peakHoursPerWeek = peakHoursDays,
                    servicesIds = this.servicesIds
                )
            )
        }
    }

    private fun requestRemoveAllPeakHours() {
        // Clears everything by posting every Day with an empty variant list, rather than sending a
        // separate delete request.
        resolve(
            getRequestEndpoint(PeakHoursRequest::class.java)
                .post(
                    businessId = getBusinessId(),
                    peakHoursParams = PeakHoursParams(peakHours = Day.entries.map { day ->
                        PeakHoursPerDay(
                            dayOfWeek = day,
                            serviceVariants = emptyList()
                        )
                    })
                ), {
                // On success the screen finishes without reloading, and the exit data carries no
                // fields.
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * All confirm-modal events share the same screen name and the disable-all modal type, and
     * differ only by their action.
     */
    private fun reportModalEvent(eventAction: String) {
        reportEvent(
            screenName = "premium_hours_modal",
            eventAction = eventAction,
            modalType = "disable-all",
        )
    }

    /**
     * Shared reporting helper, where modalType and incentiveSource stay null unless a caller
     * supplies them.
     */
    private fun reportEvent(
        screenName: String,
        eventAction: String,
        modalType: String? = null,
        incentiveSource: AnalyticsConstants.PeakHoursEntrySource? = null
    ) {
        analyticsResolver.reportBusinessPromotionsAction(
            eventAction = eventAction,
            screenName = screenName,
            incentiveSource = incentiveSource,
            modalType = modalType,
        )
    }

    /**
     * Either field can be omitted; a missing servicesIds leaves the earlier value in place, as
     * handled in start.
     */
    class EntryDataObject(
        val servicesIds: List<Int>? = null,
        val incentiveSource: AnalyticsConstants.PeakHoursEntrySource? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PEAK_HOURS_DAYS)

    /**
     * Returned both on back press and after clearing, so the caller cannot tell the two apart from
     * this object.
     */
    class ExitDataObject() : BaseExitDataObject()
}

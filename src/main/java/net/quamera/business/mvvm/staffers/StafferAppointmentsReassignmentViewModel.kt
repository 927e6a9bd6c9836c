/*
 * Shows a staffer's upcoming bookings page by page, grouped under date headers, until none remain
 * and the screen switches to a completed mode. Each response updates a private count and a private
 * booking list, and derived flows turn these into a label and into header and row items for the
 * UI. Tapping a row loads that appointment's details and opens the edit screen with this staffer's
 * id; an ok result from that screen reloads from page one. A generation counter drops responses
 * from superseded requests, and only the Continue action finishes with an ok result.
 */
package net.quamera.business.mvvm.staffers

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Date
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow as mutableStateFlowOf
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.data.business.appointment.UpcomingBooking
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Takes the staffer id, used in every bookings request and passed on to the edit screen, and the
 * staffer name, used in both texts shown.
 */
class StafferAppointmentsReassignmentViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferAppointmentsReassignmentViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val stafferId: Int,
        val stafferName: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFER_APPOINTMENTS_REASSIGNMENT)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Formatted once at construction, so it always uses the name passed in.
     */
    val reassignmentCompletedParagraph = StringUtils.formatSafe(
        getString(R.string.staffer_reassign_appointments_success_paragraph),
        data.stafferName
    )

    /**
     * Only set when a response carries totalPages, so otherwise the previous value is kept.
     */
    private var hasNextPage = false
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a response with a
     * positive total.
     */
    private var currentPage = 1
    /**
     * Each request captures the incremented value, and its callbacks act only if it is still
     * current. For example, a refresh started while page 3 loads makes the counter 6, so the
     * page-3 response carrying 5 is ignored.
     */
    private var requestGeneration = 0

    /**
     * Set to COMPLETED once a response reports no positive total and never set back.
     */
    val mode = mutableStateFlowOf(Mode.IN_PROGRESS)
    /**
     * Besides driving the UI, this blocks scroll-triggered paging while a request is running.
     */
    val loading = mutableStateFlowOf(false)

    private val totalUpcomingBookingsCount = mutableStateFlowOf(0)
    private val upcomingBookings = mutableStateFlowOf(listOf<UpcomingBooking>())

    /**
     * For a count of 3, the plural string for 3 is joined to the staffer name with a colon and a
     * space.
     */
    val scheduledAppointmentsCountLabel: StateFlow<String> =
        totalUpcomingBookingsCount.mapAsStateInViewModelScope("") { count ->
            resourcesResolver.getQuantityString(
                R.plurals.staffer_scheduled_appointments, count
            ).let {
                StringUtils.format2Values(data.stafferName, it, StringUtils.Format2Values.COLON_WITH_SPACE)
            }
        }

    /**
     * groupBy keeps first-seen order, so headers follow the order bookings arrive across pages,
     * and each header's rows keep their list order.
     */
    val listItems: StateFlow<List<ListItem>> =
        upcomingBookings.mapAsStateInViewModelScope(emptyList()) { bookings ->
            val bookingsGroupedByDates = bookings.groupBy { booking ->
                DateFormatUtils.formatAsDate(booking.bookedFrom, DateFormatUtils.FORMAT_ONLY_DATE)
            }

            createListItems(bookingsGroupedByDates)
        }

    init {
        // Loads the first page as soon as the view model exists.
        requestGetResourceUpcomingBookings()
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen {
        return SegmentScreen.REMOVE_STAFF_MEMBER_REASSIGN_APPOINTMENTS
    }

    /**
     * Only an ok result from the appointment edit screen reloads the list; other returns leave it
     * unchanged.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        (data as? AppointmentEditViewModel.ExitDataObject)?.let {
            if (it.isResultOk()) {
                requestGetResourceUpcomingBookings(refresh = true)
            }
        }
    }

    fun onRefresh() {
        requestGetResourceUpcomingBookings(refresh = true)
    }

    fun onScrollEndReach() {
        // Stops a second page request while one is running and stops requests past the last known
        // page.
        if (!loading.value && hasNextPage) {
            requestGetResourceUpcomingBookings()
        }
    }

    fun onContinueClick() {
        finishWithResult(
            ExitDataObject().applyResultOk()
        )
    }

    fun onCancelClick() {
        backPressed()
    }

    private fun requestGetResourceUpcomingBookings(refresh: Boolean = false) {
        if (refresh) {
            currentPage = 1
        }

        // A plain paging call also increments the counter, so any earlier request still in flight
        // is ignored when it returns.
        val generation = ++requestGeneration
        loading.value = true
        resolve(
            request = getRequestEndpoint(ResourceRequest::class.java)
                .getResourceUpcomingBookings(getBusinessId(), data.stafferId, currentPage, 20),
            onSuccess = onSuccess@{ response ->
                if (generation != requestGeneration) return@onSuccess
                val pagination = response.pagination
                val totalItems = pagination?.totalItems

                // No upcoming bookings left means every appointment has been reassigned
                val finished = totalItems?.letMoreThanZero {
                    // The block's last expression is currentPage++, which is never null, so
                    // `finished` is true only when letMoreThanZero skips the block.
                    totalUpcomingBookingsCount.value = it
                    // Compared before the increment: with 2 total pages and currentPage 1, another
                    // page exists.
                    pagination?.totalPages?.let { totalPages ->
                        hasNextPage = totalPages > currentPage
                    }
                    val currentState = upcomingBookings.value
                    // Page 1, including every refresh, replaces the list, and later pages append.
                    // For example, 20 rows from page 1 plus 5 from page 2 give 25, and currentPage
                    // becomes 3.
                    val newState = if (currentPage == 1) {
                        response.upcomingBookings ?: emptyList()
                    } else {
                        currentState + (response.upcomingBookings ?: emptyList())
                    }
                    upcomingBookings.value = newState
                    currentPage++
                } == null

                if (finished) {
                    mode.value = Mode.COMPLETED
                    analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER_ALL_APPOINTMENTS_REASSIGNED)
                }

                // Cleared in the completed case too, so the UI stops showing progress.
                loading.value = false
            },
            showProgress = false,
            onError = { if (generation == requestGeneration) loading.value = false }
        )
    }

    /**
     * For each date group, emits one header followed by that group's booking rows.
     */
    private fun createListItems(
        groupedByDateBookings: Map<Date?, List<UpcomingBooking>>
    ): List<ListItem> = buildList {
        groupedByDateBookings.forEach { (date, bookings) ->
            add(
                ListItem.DateHeader(
                    value = localizationHelperResolver.formatMediumDateWithWeekday(date, true)
                )
            )

            addAll(
                bookings.mapIndexed { index, booking ->
                    val timeTextParamsWidth = if (localizationHelperResolver.is24HourFormat()) {
                        48.dp
                    } else {
                        64.dp
                    }
                    // The first main line joins the service name and price with a dot when the
                    // price is non-empty. Otherwise it shows the name alone, or empty text when
                    // there is no service.
                    ListItem.AppointmentListingData(
                        color = utilsResolver.getServiceStripeColor(booking.service?.color),
                        timeTextParams = TextsParams(
                            TextParams.Basic(
                                text = localizationHelperResolver.formatShortTime(
                                    DateFormatUtils.formatAsDate(booking.bookedFrom)
                                ),
                                style = QuameraTextStyle.ParagraphM
                            ),
                            line2 = TextParams.Basic(
                                text = utilsResolver.getDurationFormatted(booking.duration),
                                style = QuameraTextStyle.ParagraphXS,
                                color = QuameraColor.ContentSecondary
                            )
                        ),
                        timeTextParamsWidth = timeTextParamsWidth,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = booking.service?.price
                                    ?.let { servicePrice ->
                                        StringUtils.letNotEmpty(servicePrice) { price ->
                                            StringUtils.format2Values(
                                                booking.service?.name ?: "",
                                                price,
                                                StringUtils.Format2Values.DOT_WITH_SPACES
                                            )
                                        }
                                    }
                                    ?: booking.service?.name ?: "",
                                style = QuameraTextStyle.LabelL
                            ),
                            line2 = booking.service?.variantName?.let { serviceVariantName ->
                                StringUtils.letNotEmpty(serviceVariantName) { variantName ->
                                    TextParams.Basic(
                                        text = variantName,
                                        style = QuameraTextStyle.ParagraphS,
                                        color = QuameraColor.ContentSecondary
                                    )
                                }
                            }
                        ),
                        bottomLineVisible = index == bookings.lastIndex,
                        onClick = {
                            requestAppointmentDetailsAndNavigateToEdit(booking.appointmentId)
                        }
                    )
                }
            )
        }
    }

    /**
     * Nothing guards against repeat taps, so each tap sends its own details request and, on
     * success, its own navigation.
     */
    private fun requestAppointmentDetailsAndNavigateToEdit(appointmentId: Int) {
        resolve(
            request = getRequestEndpoint(GetAppointmentsDetailsRequest::class.java)
                .get(getBusinessId(), appointmentId),
            onSuccess = {
                navigateTo(
                    AppointmentEditViewModel.EntryDataObject.ForEdit(
                        appointmentDetails = it.appointmentDetails,
                        stafferToReassignId = data.stafferId
                    )
                )
            }
        )
    }

    /**
     * Finishes without applyResultOk, so Cancel and back both return a result that is not ok,
     * unlike Continue.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * A screen list is headers and appointment rows mixed in one list, in the order
     * createListItems builds them.
     */
    sealed interface ListItem {
        data class DateHeader(
            val value: String
        ) : ListItem

        /**
         * bottomLineVisible is true only for the last row of its date group, and onClick holds
         * that row's appointment id.
         */
        data class AppointmentListingData(
            val color: Int,
            val timeTextParams: TextsParams,
            val timeTextParamsWidth: Dp,
            val mainTextsParams: TextsParams,
            val bottomLineVisible: Boolean,
            val onClick: () -> Unit
        ) : ListItem
    }

    /**
     * IN_PROGRESS while bookings remain, COMPLETED once a response shows none.
     */
    enum class Mode { IN_PROGRESS, COMPLETED }
}

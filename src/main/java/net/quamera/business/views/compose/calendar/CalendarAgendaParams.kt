/*
 * Turns a map of day summaries to bookings into the flat row list of a scrolling agenda, with a
 * run of rows for each day. The create function walks the map and gives every day a header. It
 * then adds either an optional totals row plus one row per booking, or a single empty-state row.
 * Every row keeps its day summary, so the scroll callback can turn a list index back into a day.
 * The row types have empty companion objects, which act as receivers for their create functions.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Date
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.listings.ListingAppointmentParams

/**
 * The constructor is internal for the preview provider; other code gets instances from create, so
 * the index-to-day mapping in onScrollDayChanged always matches items.
 */
data class CalendarAgendaParams internal constructor(
    val items: List<Item>,
    val loading: Boolean = false,
    val todayBottomPadding: Dp,
    val onTodayClicked: () -> Unit,
    val onRefresh: () -> Unit,
    val onScrollDayChanged: (Int) -> Unit,
    val onScrollEndReached: () -> Unit
) {
    companion object {
        /**
         * Callbacks that take arguments here are handed on to the row factories, while
         * onTodayClicked, onRefresh and onScrollEndReached pass straight into the result
         * unchanged.
         */
        fun create(
            agendaDays: Map<DaySummary, List<Booking>>,
            waitlist: List<CalendarWaitlistResult>? = null,
            staffers: List<Resource>? = null,
            resources: List<Resource>? = null,
            loading: Boolean = false,
            todayBottomPadding: Dp = 24.dp,
            onTodayClicked: () -> Unit,
            onHoursClicked: (date: Date) -> Unit,
            onWaitlistBadgeClicked: (waitlist: List<CalendarWaitlistResult>) -> Unit,
            onBookingClicked: (bookingQuickInfo: Booking) -> Unit,
            onCustomerClicked: (Booking) -> Unit,
            onRefresh: () -> Unit,
            onScrollDayChanged: (daySummary: DaySummary?) -> Unit,
            onScrollEndReached: () -> Unit,
            resourcesResolver: ResourcesResolver,
            utilsResolver: UtilsResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            cacheResolver: CacheResolver
        ): CalendarAgendaParams {
            // Rows are added strictly in display order, because index positions in this list are
            // what the scroll callback later resolves.
            val items = mutableListOf<Item>().apply {
                // Days appear in the map's iteration order, so the caller's choice of map type
                // decides the on-screen order of days.
                agendaDays.forEach { (daySummary, appointmentItems) ->
                    add(
                        Item.Header.create(
                            daySummary = daySummary,
                            waitlist = waitlist,
                            onHoursClicked = onHoursClicked,
                            onWaitlistBadgeClicked = onWaitlistBadgeClicked,
                            resourcesResolver = resourcesResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            cacheResolver = cacheResolver
                        )
                    )
                    // Both checks must pass to list bookings: a day with bookings but a null
                    // agenda, or with an agenda but no bookings, gets an Empty row instead.
                    if (daySummary.agenda != null && appointmentItems.isNotEmpty()) {
                        // The totals row depends on an access level read through the cache
                        // resolver, so two users can see different row counts for the same data.
                        if (AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(
                                cacheResolver = cacheResolver
                            )
                        ) {
                            add(
                                Item.Summary.create(
                                    daySummary = daySummary
                                )
                            )
                        }
                        // The separator is left out only under the final booking of each day, never
                        // across days.
                        appointmentItems.forEachIndexed { index, appointment ->
                            add(
                                Item.Appointment.create(
                                    daySummary = daySummary,
                                    staffers = staffers,
                                    resources = resources,
                                    booking = appointment,
                                    separatorVisible = index != appointmentItems.lastIndex,
                                    onBookingClicked = onBookingClicked,
                                    onCustomerClicked = onCustomerClicked,
                                    resourcesResolver = resourcesResolver,
                                    utilsResolver = utilsResolver,
                                    localizationHelperResolver = localizationHelperResolver,
                                    cacheResolver = cacheResolver
                                )
                            )
                        }
                    } else {
                        // Even an empty day keeps its header above this row, so every day in the
                        // map yields at least two rows.
                        add(
                            Item.Empty.create(
                                daySummary = daySummary,
                                resourcesResolver = resourcesResolver
                            )
                        )
                    }
                }
            }

            // The lambda below captures the finished list. For example, a day with a summary and
            // two bookings fills indexes 0 to 3, index 4 is the next day's header, and an index
            // past the end reports null.
            return CalendarAgendaParams(
                items = items,
                loading = loading,
                todayBottomPadding = todayBottomPadding,
                onTodayClicked = onTodayClicked,
                onRefresh = onRefresh,
                // Maps the scrolled item index to the day that item belongs to
                onScrollDayChanged = { index -> onScrollDayChanged(items.getOrNull(index)?.daySummary) },
                onScrollEndReached = onScrollEndReached
            )
        }
    }

    /**
     * A sealed interface lets a when over rows be exhaustive across the four row kinds.
     */
    sealed interface Item {
        /**
         * Shared by every row so any index can be mapped back to its day without knowing the row
         * kind.
         */
        val daySummary: DaySummary

        /**
         * Its callbacks take no arguments, unlike the date and waitlist callbacks given to create.
         * The badge text and badge click default to null.
         */
        data class Header(
            override val daySummary: DaySummary,
            val date: String,
            val hours: String,
            val waitlistBadgeText: String? = null,
            val onHoursClicked: () -> Unit,
            val onWaitlistBadgeClicked: (() -> Unit)? = null,
        ) : Item {
            /**
             * Left empty so factory functions can be attached to it as extensions and called as
             * Item.Header.create.
             */
            companion object
        }

        /**
         * The total and the counts are kept as display strings, not numbers.
         */
        data class Summary(
            override val daySummary: DaySummary,
            val totalAmount: String,
            val appointmentsCount: String,
            val newCustomersCount: String,
        ) : Item {
            companion object
        }

        data class Empty(
            override val daySummary: DaySummary,
            val title: String,
            val imageType: EmptyStateParams.ImageType
        ) : Item {
            companion object
        }

        /**
         * The separator is hidden by default, and appointmentId may be null.
         */
        data class Appointment(
            override val daySummary: DaySummary,
            val listingAppointmentParams: ListingAppointmentParams,
            val separatorVisible: Boolean = false,
            val appointmentId: Int? = null
        ) : Item {
            companion object
        }
    }
}

/*
 * Shows a challenge screen that tracks bookings against a goal within a limited number of days,
 * with routes to more details, profile sharing and client import. Creating it fetches the
 * business's challenge status once. On success the progress, goal and days-left flows are filled
 * and a progress-displayed event is reported, and on failure the screen closes. Until the response
 * arrives, the flows hold the defaults of 0 bookings, a goal of 5 and 14 days. The progress text
 * is derived from the goal and progress flows, so it follows every change to either.
 */
package net.quamera.business.mvvm.jumpstart

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.jumpstart.JumpstartRequest
import net.quamera.business.lib.connection.response.business.jumpstart.JumpstartResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class JumpstartChallengeViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<JumpstartChallengeViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * Used both as the goal shown before the response arrives and as the fallback when the
         * response has no goal.
         */
        const val DEFAULT_MAX_BOOKINGS_COUNT = 5
        private const val JUMPSTART_DURATION_IN_DAYS = 14
        private const val INITIAL_BOOKINGS_PROGRESS = 0
    }

    data class EntryDataObject(
        val source: AnalyticsConstants.JumpstartEntrySource,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.JUMPSTART_CHALLENGE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Keeps the number behind daysLeftText so the analytics event can send the count rather than
     * the text. Only the success callback writes it.
     */
    private var daysLeft: Int = JUMPSTART_DURATION_IN_DAYS
    val maxBookingsCount: MutableStateFlow<Int> = MutableStateFlow(DEFAULT_MAX_BOOKINGS_COUNT)
    val bookingsProgress: MutableStateFlow<Int> = MutableStateFlow(INITIAL_BOOKINGS_PROGRESS)
    /**
     * Starts with the 14-day text so the screen has a value before the request returns.
     */
    val daysLeftText: MutableStateFlow<String> =
        MutableStateFlow(getDaysLeft(JUMPSTART_DURATION_IN_DAYS))
    /**
     * Recomputed whenever either flow emits, and "" holds until the first combination runs. For
     * example, a goal of 5 and progress of 2 fill the resource string with 2 first and 5 second.
     */
    val bookingsProgressText: StateFlow<String> = combineAsStateInViewModelScope(
        maxBookingsCount,
        bookingsProgress,
        "",
    ) { maxBookingsCount, bookingsProgress ->
        StringUtils.formatSafe(
            getString(R.string.jumpstart_challenge_bookings),
            bookingsProgress,
            maxBookingsCount,
        )
    }

    init {
        // If the response lacks a field, the same default used at start applies: a null
        // daysRemaining gives 14 and a null goalBookings gives 5. The analytics event reads the
        // flows after they are set, so it reports the values now on screen.
        resolve(getRequestEndpoint(JumpstartRequest::class.java).get(getBusinessId()),
            onSuccess = { response: JumpstartResponse ->
                bookingsProgress.value = response.currentBookings.zeroIfLessOrNull()
                daysLeft = response.daysRemaining ?: JUMPSTART_DURATION_IN_DAYS
                daysLeftText.value = getDaysLeft(daysLeft)
                maxBookingsCount.value = response.goalBookings ?: DEFAULT_MAX_BOOKINGS_COUNT
                analyticsResolver.reportSegmentEvent(
                    SegmentEvent.JUMPSTART_CHALLENGE_PROGRESS_DISPLAYED,
                    mapOf(
                        SegmentEventProperty.TARGET to maxBookingsCount.value,
                        SegmentEventProperty.PROGRESS to bookingsProgress.value,
                        SegmentEventProperty.TIME_LEFT to daysLeft,
                        SegmentEventProperty.SOURCE to data.source.value,
                    )
                )
            },
            onFailure = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.JUMPSTART_CHALLENGE

    /**
     * Back always closes the screen with an empty exit result, the same as a failed request.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onMoreDetailsClicked() {
        navigateTo(JumpstartMoreDetailsViewModel.EntryDataObject())
    }

    /**
     * Reports the click before opening the share-profile screen in profile-sharing mode.
     */
    fun onShareYourProfileClicked() {
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.JUMPSTART_CHALLENGE_SHARE_YOUR_PROFILE_LINK_BUTTON_CLICKED,
            emptyMap(),
        )
        navigateTo(
            ShareProfileViewModel.EntryDataObject(
                BaseShareProfileViewModel.Mode.ShareProfile(
                    SubdomainUtils.Type.SHARE_FROM_PROFILE
                )
            )
        )
    }

    fun onImportAndInviteClientsClicked() {
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.JUMPSTART_CHALLENGE_IMPORT_AND_INVITE_CLIENTS_BUTTON_CLICKED,
            emptyMap(),
        )
        // The page source is this screen's name in lowercase, where the prompt screen passes a
        // fixed string.
        navigateTo(ImportAndInviteEntryDataObject(false, pageSource = SegmentScreen.JUMPSTART_CHALLENGE.screenName.lowercase()))
    }

    /**
     * Picks the plural form for the count from the plurals resource, so 1 and 14 can use different
     * wording.
     */
    private fun getDaysLeft(daysCount: Int): String =
        getQuantityString(R.plurals.plural_days_left, daysCount)
}

/*
 * Drives an Instagram booking-setup screen with two tabs, link-in-bio and book-now button, each
 * with a YouTube video id chosen from the cached locale. It also offers a subdomain link the user
 * can copy and a button that opens Instagram or its store page. Every action goes through
 * reportEvent, which tags it with the screen name and the entry source from the entry data. The
 * init block reports view_opened once per instance, and selectedTabIndex holds the current tab for
 * observers.
 */
package net.quamera.business.mvvm.onlinebooking

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingInstagramViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<OnlineBookingInstagramViewModel.EntryDataObject>(resolvers) {

    companion object {
        const val TABS_COUNT = 2
        const val TAB_LINK_IN_BIO_INDEX = 0
        const val TAB_BOOK_NOW_BUTTON_INDEX = 1
    }

    /**
     * Only the first onTabSelected call is suppressed from analytics; it is cleared
     * unconditionally afterwards, so every later call reports.
     */
    private var skipFirstTabSelectedReporting = true

    val selectedTabIndex = MutableStateFlow(TAB_LINK_IN_BIO_INDEX)

    /**
     * Falls back to an empty string when no subdomain url is available, so onSubdomainClicked
     * would copy an empty string.
     */
    val subdomain: String = SubdomainUtils.getSubdomainUrl(SubdomainUtils.Type.INSTAGRAM_BIO, cacheResolver) ?: ""

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    val youTubeIdForLinkInBio = UrlHelper.getOnlineBookingInstagramLinkInBioVideoId(
        cacheResolver.getLocale().toString()
    )
    val youTubeIdForBookNowButton = UrlHelper.getOnlineBookingInstagramBookNowButtonVideoId(
        cacheResolver.getLocale().toString()
    )

    /**
     * Index 0 reports link_in_bio_tab_clicked, and any other value reports book_now_tab_clicked,
     * even one outside 0 until TABS_COUNT. The state is updated whether or not an event was sent.
     */
    fun onTabSelected(index: Int) {
        if (!skipFirstTabSelectedReporting) {
            val action = when (index) {
                TAB_LINK_IN_BIO_INDEX -> {
                    "link_in_bio_tab_clicked"
                }
                else -> {
                    "book_now_tab_clicked"
                }
            }
            reportEvent(action)
        }
        skipFirstTabSelectedReporting = false
        selectedTabIndex.value = index
    }

    init {
        reportEvent("view_opened")
    }

    fun onSubdomainClicked() {
        reportEvent("link_copied")
        utilsResolver.copyToClipboard(subdomain)
    }

    fun onOpenInstagramAppClicked() {
        val packageName = "com.instagram.android"
        // The event name depends on whether the app is installed, while the following call handles
        // both the installed and the missing case.
        val action = if (utilsResolver.googlePlayUtilsIsAppInstalled(packageName)) {
            "instagram_opened"
        } else {
            "store_opened"
        }
        reportEvent(action)
        utilsResolver.googlePlayUtilsOpenAppOrStore(packageName)
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportOnlineBookingAction(
            screenName = "instagram_bookings",
            eventAction = eventAction,
            instagramEntrySource = data.entrySource
        )
    }

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(
        val entrySource: AnalyticsConstants.OnlineBookingInstagramEntrySource = AnalyticsConstants.OnlineBookingInstagramEntrySource.ONLINE_BOOKING
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_INSTAGRAM)
}

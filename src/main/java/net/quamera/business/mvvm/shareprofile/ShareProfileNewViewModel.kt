/*
 * Runs the share-profile screen. start fetches the profile's share link from the cache resolver
 * into subdomain and decides whether the QR button shows; if no link comes back, it finishes with
 * an ExitDataObject instead. The copy and share handlers hand the current link to base-class
 * helpers, then report a Segment event carrying that link. The QR handler opens
 * ShareProfileQRViewModel. start must run before any click handler, or the handlers act on an
 * empty string.
 */
package net.quamera.business.mvvm.shareprofile

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ShareProfileNewViewModel : BaseShareProfileViewModel<ShareProfileNewViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_PROFILE_NEW)
    class ExitDataObject : BaseExitDataObject()

    /**
     * Holds the link to copy and share; it stays empty until start sets it.
     */
    val subdomain = MutableStateFlow("")
    /**
     * Stays false until start works out the rule, so the button is hidden at first.
     */
    val qrButtonVisible = MutableStateFlow(false)

    override fun getNameForScreenOpenEvent(data: EntryDataObject) = SegmentScreen.SHARE_PROFILE

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        subdomain.value = SubdomainUtils.getSubdomainUrl(
            SubdomainUtils.Type.SHARE_FROM_PROFILE,
            cacheResolver
        ) ?: run {
            // The return leaves start when getSubdomainUrl gives null, so a screen that is already
            // finishing never computes QR visibility.
            finishWithResult(ExitDataObject())
            return
        }
        // In France the QR button depends on the QR_CODE_FR access level
        qrButtonVisible.value =
            if (cacheResolver.getApiCountry() == "fr") {
                // The match is exact, so any other country value, "FR" included, takes the else
                // branch and shows the button.
                AccessLevelUtils.Feature.QR_CODE_FR.isAccessible(cacheResolver)
            } else true
    }

    fun onCopyClicked() {
        // The link is read when the button is clicked, and the analytics event gets that same
        // value.
        copyToClipboard(subdomain.value)
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_LINK_COPY_BUTTON_CLICKED, mapOf(
                SegmentEventProperty.PROFILE_LINK to subdomain.value,
            )
        )
    }

    fun onShareClicked() {
        shareText(subdomain.value)
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_LINK_SHARE_LINK_BUTTON_CLICKED,
            mapOf(SegmentEventProperty.PROFILE_LINK to subdomain.value)
        )
    }

    fun onProfileQRClicked() {
        // The event is reported after navigation and carries no properties, given as a null map.
        navigateTo(ShareProfileQRViewModel.EntryDataObject())
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_QR_CODE_BUTTON_CLICKED,
            null
        )
    }

}

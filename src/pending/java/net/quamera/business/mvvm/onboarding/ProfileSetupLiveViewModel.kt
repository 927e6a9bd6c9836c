/*
 * Shows the screen that follows the business profile going live and sends the user on from it.
 * start sets the customers and profile tab indicators to Negative in the cache and reports the
 * open. Each button reports its own analytics action, then opens import and invite, profile
 * sharing, or a preview of the business profile for the cached business id. Only a back press
 * finishes the screen.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.utils.IndicatorType

class ProfileSetupLiveViewModel : BaseViewModel<ProfileSetupLiveViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_SETUP_LIVE)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", IndicatorType.Negative)
        cacheResolver.commitObjectAsJson("tab_bar_profile_indicator", IndicatorType.Negative)
        reportEvent("view_opened")
    }

    fun onImportInviteClicked() {
        reportEvent("invite_import_clicked")
        navigateTo(ImportAndInviteEntryDataObject(duringSetup = false))
    }

    fun onShareClicked() {
        reportEvent("share_clicked")
        // The share mode carries SHARE_FROM_PROFILE_SETUP as its subdomain type.
        navigateTo(ShareProfileViewModel.EntryDataObject(BaseShareProfileViewModel.Mode.ShareProfile(SubdomainUtils.Type.SHARE_FROM_PROFILE_SETUP)))
    }

    fun onPreviewClicked() {
        reportEvent("preview_profile_clicked")
        utilsResolver.deepLinkUtilsOpenBusinessProfile(cacheResolver.getBusinessId())
    }

    private fun reportEvent(eventAction: String) {
        // Every event from this screen uses the same event type, and only the action changes.
        analyticsResolver.reportProfileSetupExperimentAction(eventType = "profile_publication_flow_next", eventAction = eventAction)
    }
}

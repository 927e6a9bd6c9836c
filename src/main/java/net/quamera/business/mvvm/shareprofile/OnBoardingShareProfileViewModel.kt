/*
 * Runs the onboarding share-profile screen. `start` fills `subdomain` from one of two sources: a
 * share-link request when the entry data asks for a custom link, or the cached registration
 * subdomain otherwise. The copy, SMS and share actions all read that value. Every user action, and
 * each successful external share, is reported as an onboarding action under one screen name. Back
 * press is ignored, so `onContinueClicked` is the way forward, by posting `restartMainViewEvent`.
 */
package net.quamera.business.mvvm.shareprofile

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.connection.request.business.nails.NailsShareLinkRequest
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class OnBoardingShareProfileViewModel : BaseShareProfileViewModel<OnBoardingShareProfileViewModel.EntryDataObject>() {

    val showCustomLinkShareDescription = MutableStateFlow(false)
    val subdomain = MutableStateFlow("")

    override fun onShareResultSuccess(appPackage: String?) {
        reportEvent("shared", appPackage)
    }

    override fun start(data: EntryDataObject) {
        // The flag is set from the entry data before the link request is made, so it does not
        // depend on that request's outcome.
        showCustomLinkShareDescription.value = data.customShareLink
        if (data.customShareLink) {
            // A successful response with a null `shareLink` leaves `subdomain` unchanged, which is
            // empty on first start. Only a failed request falls back to the default registration
            // subdomain.
            resolve(
                getRequestEndpoint(NailsShareLinkRequest::class.java).get(getBusinessId()),
                onSuccess = { response ->
                    response.shareLink?.let { subdomain.value = it }
                },
                onError = {
                    setDefaultSubdomain()
                }
            )
        } else {
            setDefaultSubdomain()
        }
        // Reported on every start, whichever branch supplied the link.
        reportEvent("view_opened")
    }

    fun onCopySubdomainClicked() {
        reportEvent("copy_link_clicked")
        copyToClipboard(subdomain.value)
    }

    fun onInviteClicked() {
        reportEvent("sms_invite_clicked")
        shareBySms(getStandardSubdomainText(subdomain.value))
    }

    fun onSubdomainShareClicked() {
        reportEvent("share_clicked")
        shareText(getStandardSubdomainText(subdomain.value))
    }

    fun onContinueClicked() {
        reportEvent("proceed_clicked")
        restartMainViewEvent.postEvent()
    }

    /**
     * Swallowing back press keeps the user on this screen until `onContinueClicked` posts the
     * restart event.
     */
    override fun backPressed() {
        // Do nothing
    }

    /**
     * `orEmpty` turns a missing URL into an empty string, which the copy and share actions then
     * pass on unchanged.
     */
    private fun setDefaultSubdomain() {
        subdomain.value = SubdomainUtils.getSubdomainUrl(
            SubdomainUtils.Type.SHARE_FROM_REGISTRATION, cacheResolver
        ).orEmpty()
    }

    private fun reportEvent(eventAction: String, sharedAppPackage: String? = null) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction, "onboarding_share_your_profile", sharedAppPackage = sharedAppPackage
        )
    }

    /**
     * `customShareLink` defaults to false, so an entry created without it uses the cached
     * registration subdomain.
     */
    class EntryDataObject(
        val customShareLink: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ON_BOARDING_SHARE_PROFILE)

    class ExitDataObject : BaseExitDataObject()
}

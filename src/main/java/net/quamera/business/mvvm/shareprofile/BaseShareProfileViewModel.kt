/*
 * Base for share-profile view models: it holds the display mode, offers share, SMS and clipboard
 * actions, and reports analytics events. Each of the three actions also posts the
 * profile-completeness share step, guarded by a cached flag that is written in the request's
 * callback. Subclasses must set mode before sendEvent, which reads its subdomain type, and may
 * override onShareResultSuccess to learn which app opened.
 */
package net.quamera.business.mvvm.shareprofile

import java.io.Serializable

import net.quamera.business.R
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessStepsRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils

abstract class BaseShareProfileViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    lateinit var mode: Mode

    /**
     * Each mode fixes the subdomain type, QR code visibility and a description string resource;
     * ShareLinkForBoost hides the QR code and always uses the boost subdomain type.
     */
    sealed class Mode(open val subdomainType: SubdomainUtils.Type, val isQrCodeVisible: Boolean, val subdomainDescription: Int): Serializable {
        data class ShareProfile(
            override val subdomainType: SubdomainUtils.Type
        ) : Mode(
            subdomainType = subdomainType,
            isQrCodeVisible = true,
            subdomainDescription = R.string.share_profile_link_description
        )

        data object ShareLinkForBoost : Mode(
            subdomainType = SubdomainUtils.Type.SHARE_FROM_BOOST,
            isQrCodeVisible = false,
            subdomainDescription = R.string.boost_share_your_link_dsc
        )
    }

    protected fun getStandardSubdomainText(subdomain: String): String {
        return StringUtils.formatSafe(getString(R.string.business_profile_share_copy_to_link), subdomain)
    }

    protected fun shareText(shareText: String) {
        // Only a result saying an external app opened reaches onShareResultSuccess; the
        // completeness request below is issued whatever the share result.
        utilsResolver.shareUtilsShareText(shareText) {
            when (it) {
                is ShareUtils.ShareResult.SuccessExternalAppOpened -> onShareResultSuccess(it.appPackage)
                else -> Unit
            }
        }
        requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
    }

    protected open fun onShareResultSuccess(appPackage: String?) {}

    protected fun shareBySms(shareText: String) {
        utilsResolver.contactBy(type = TelephoneUtils.Type.Sms(null, shareText))
        requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
    }

    protected fun copyToClipboard(copyText: String) {
        utilsResolver.copyToClipboard(copyText = copyText)
        requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
    }

    // Reports the finished share step once; the cached flag prevents repeated requests
    private fun requestPostProfileCompletenessFinishShareLinkStepIfNeeded() {
        if (!wasProfileLinkAlreadyShared()) {
            resolve(getRequestEndpoint(ProfileCompletenessStepsRequest::class.java)
                .postFinishStep(
                    businessId = cacheResolver.getBusinessId(),
                    stepInternalName = "share_quamera_profile"
                ), {
                // Written in the callback rather than before sending, so a share made before it
                // runs sends another request.
                cacheResolver.setFlag("profile_completeness_finish_share_link_step_requested", true)
            }, false, null, false)
        }
    }

    private fun wasProfileLinkAlreadyShared(): Boolean = cacheResolver.getFlag("profile_completeness_finish_share_link_step_requested")

    /**
     * Screen name and share source are fixed for every event; the package name stays null unless
     * the caller passes the app that received the share.
     */
    protected fun sendEvent(eventAction: String, sharedAppPackageName: String? = null) = analyticsResolver
        .reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = AnalyticsConstants.DigitalFlyerShareSource.Profile,
                channelPackageName = sharedAppPackageName,
            ),
            screenName = "share_your_profile",
            eventAction = eventAction,
            subdomainType = mode.subdomainType
        )

}

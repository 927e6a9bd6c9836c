/*
 * Drives a screen for sharing a business profile link and QR code. start() reads the mode from the
 * entry data, picks the layout, QR visibility and subdomain link, then fetches the QR image if it
 * is shown. Click handlers copy, share or text the link and share or download the QR code, and
 * each reports an analytics event through sendEvent. sendEvent reads mode, so start must run
 * before any handler or back press. Copying, sharing and SMS invites also post a
 * profile-completeness step, guarded by a cached flag that is set only after a successful post.
 */
package net.quamera.business.mvvm

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.NotificationTextRequest
import net.quamera.business.lib.connection.request.business.QrCodeRequest
import net.quamera.business.lib.connection.request.business.invite.InviteTextRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessStepsRequest
import net.quamera.business.lib.data.NotificationTextType
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty

class ShareProfileViewModel : BaseViewModel<ShareProfileViewModel.EntryDataObject>() {

    /**
     * Assigned only in start; sendEvent reads mode.subdomainType, so any handler called before
     * start throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: Mode

    var isExperimentalLayout by mutableStateOf(false)

    var subdomainDescription by mutableStateOf("")

    var subdomain by mutableStateOf("")

    var isQrCodeVisible by mutableStateOf(false)

    var subdomainVisible by mutableStateOf(false)

    var qrCode by mutableStateOf<Bitmap?>(null)

    /**
     * Holds the boost share text from the first successful NotificationTextRequest, so later
     * shares in boost mode reuse it without a new request; stays null until then.
     */
    private var boostShareText: String? = null

    /**
     * Reports the back event, then closes the screen with an empty ExitDataObject.
     */
    override fun backPressed() {
        sendEvent("back_clicked")
        finishWithResult(
            resultData = ShareProfileViewModel.ExitDataObject()
        )
    }

    override fun start(data: EntryDataObject) {
        mode = data.mode
        // Only ShareProfile can get the experimental layout. A forced flag short-circuits the
        // experiment check; for ShareLinkForBoost the safe cast gives null, and comparing with
        // true turns that into false.
        isExperimentalLayout = (mode as? Mode.ShareProfile)?.let {
            it.forceExperimentalLayout ||
                ExperimentUtils.isExperimentalShareProfileEnabled(
                    externalToolsResolver,
                    cachedValuesResolver,
                    localizationHelperResolver
                )
        } == true
        // Commits null under the "tab_bar_profile_indicator" key each time the screen starts.
        cachedValuesResolver.commitObjectAsJson("tab_bar_profile_indicator", null)
        sendEvent("view_opened")
        // Falls back to an empty string when no URL is returned, which hides the subdomain section
        // below.
        subdomain = SubdomainUtils.getSubdomainUrl(mode.subdomainType, cachedValuesResolver) ?: ""
        // In France the QR code requires at least reception access
        isQrCodeVisible = mode.isQrCodeVisible && (if (cachedValuesResolver.getApiCountry() == "fr") {
            // Example: the mode allows the QR code and the country is "fr", so it shows only at
            // RECEPTION access or above; in any other country the mode alone decides.
            cachedValuesResolver.getAccessLevel().isAtLeast(AccessLevel.RECEPTION)
        } else {
            true
        })
        subdomainVisible = subdomain.length > 0
        subdomainDescription = resourcesResolver.getString(mode.subdomainDescription)
        // Must follow the assignment of isQrCodeVisible, because the request is skipped when that
        // is false.
        requestQrCodeIfNeeded()
    }

    fun onCopySubdomainClicked() {
        sendEvent("copy_link_clicked")
        copyText(subdomain)
        // Copying the link counts as sharing it for the profile-completeness step, just like
        // sharing or an SMS invite.
        requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
    }

    fun onInviteClicked() {
        sendEvent("sms_invite_clicked")
        requestInviteTextAndCreateSms()
    }

    fun onSubdomainShareClicked() {
        sendEvent("share_clicked")
        getSubdomainShareText { shareText ->
            utilsResolver.shareUtilsShareText(
                text = shareText,
                onResult = { result ->
                    handleShareResult(result, "shared")
                }
            )
            // Runs as soon as the share sheet is requested, whatever the share result. In boost
            // mode it runs only once a share text exists, so a failed text request or a null text
            // posts no step.
            requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
        }
    }

    fun onQrCodeHintClicked() {
        sendEvent("info_clicked")
        navigateTo(
            destination = HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.share_profile_your_qr_code),
                message = resourcesResolver.getString(R.string.share_profile_your_qr_code_hint)
            )
        )
    }

    fun onQrCodeShareClicked() {
        sendEvent("share_qr_code_clicked")
        // qrCode is still null until the download finishes, and stays null if the QR request
        // failed.
        utilsResolver.shareBitmap(
            bitmap = qrCode,
            onResult = { result ->
                handleShareResult(result, "qr_code_shared")
            }
        )
    }

    fun onQrCodeDownloadClicked() {
        sendEvent("download_clicked")
        utilsResolver.downloadUtilsDownloadFile(
            fileToDownload = DownloadUtils.FileToDownload.QrCode(
                businessId = cachedValuesResolver.getBusinessId(),
                name = resourcesResolver.getString(R.string.share_profile_qr_code_file_name)
            )
        )
    }

    private fun requestQrCodeIfNeeded() {
        if (isQrCodeVisible) {
            // A failed request hides the QR section. On success the bitmap loads asynchronously
            // into qrCode, and a missing image URL is passed on as an empty string.
            getRequestEndpoint(QrCodeRequest::class.java).get(businessId = cachedValuesResolver.getBusinessId())
                .resolve(
                    onSuccess = { response ->
                        utilsResolver.downloadBitmap(
                            url = response.getQrImageUrl() ?: "",
                            onBitmapLoaded = { bitmap ->
                                qrCode = bitmap
                            }
                        )
                    },
                    onError = {
                        isQrCodeVisible = false
                    }
                )
        }
    }

    private fun requestInviteTextAndCreateSms() {
        // The SMS opens with the server's invite text, or empty text if none came back, and the
        // step is posted only after that success.
        getRequestEndpoint(InviteTextRequest::class.java).get(businessId = cachedValuesResolver.getBusinessId())
            .resolve(
                onSuccess = { response ->
                    utilsResolver.contactBy(
                        type = TelephoneUtils.Type.Sms(null, response.getInviteText() ?: "")
                    )
                    requestPostProfileCompletenessFinishShareLinkStepIfNeeded()
                }
            )
    }

    private fun getSubdomainShareText(onShareTextReady: (String) -> Unit) {
        // Boost mode needs server text; every ShareProfile mode formats the local link text with
        // the subdomain instead.
        if (mode == Mode.ShareLinkForBoost) {
            requestBoostShareTextIfNeeded(onShareTextReady)
        } else {
            onShareTextReady(
                StringUtils.formatSafe(
                    stringFormat = getString(R.string.business_profile_share_copy_to_link),
                    subdomain
                )
            )
        }
    }

    private fun requestBoostShareTextIfNeeded(onBoostShareTextReady: (String) -> Unit) {
        // Reuse the cached text; request it only when it is missing
        if (boostShareText.letNotEmpty { onBoostShareTextReady(it) } == null) {
            // Reached only when no usable boost text is cached, so each share tap before the first
            // response arrives sends its own request.
            getRequestEndpoint(NotificationTextRequest::class.java).get(
                businessId = cachedValuesResolver.getBusinessId(),
                notificationTextType = NotificationTextType.SUBDOMAIN
            ).resolve(
                onSuccess = {
                    it.getText()?.let { text ->
                        boostShareText = text
                        // Stored before the callback runs, so the next share reuses it. A null
                        // text in the response leaves the cache empty and shares nothing.
                        onBoostShareTextReady(text)
                    }
                }
            )
        }
    }

    private fun requestPostProfileCompletenessFinishShareLinkStepIfNeeded() {
        // The flag is set only in onSuccess, so a failed post is retried on the next copy, share
        // or invite. Taps made before the first response can post the step more than once.
        if (!wasProfileLinkAlreadyShared()) {
            // Runs silently, with no progress or error UI, so a failure never interrupts the share
            // flow.
            getRequestEndpoint(ProfileCompletenessStepsRequest::class.java)
                .postFinishStep(cachedValuesResolver.getBusinessId(), "share_quamera_profile")
                .resolve(
                    onSuccess = {
                        cachedValuesResolver.setFlag("profile_completeness_finish_share_link_step_requested", true)
                    },
                    showProgress = false,
                    showError = false
                )
        }
    }

    private fun wasProfileLinkAlreadyShared(): Boolean {
        return cachedValuesResolver.getFlag("profile_completeness_finish_share_link_step_requested")
    }

    /**
     * Only SuccessExternalAppOpened sends the event, with the chosen app's package as the share
     * channel; any other result sends nothing.
     */
    internal fun handleShareResult(
        shareResult: ShareUtils.ShareResult,
        eventActionToSendIfSuccess: String
    ) {
        if (shareResult is ShareUtils.ShareResult.SuccessExternalAppOpened) {
            sendEvent(eventAction = eventActionToSendIfSuccess, sharedAppPackageName = shareResult.getAppPackage())
        }
    }

    /**
     * Every event carries share source PROFILE and screen "share_your_profile", with the mode's
     * subdomain type as location, and a channel only for successful shares.
     */
    private fun sendEvent(eventAction: String, sharedAppPackageName: String? = null) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            DigitalFlyerShareData(
                shareSource = AnalyticsConstants.DigitalFlyerShareSource.PROFILE,
                shareChannel = sharedAppPackageName
            ),
            screen = "share_your_profile",
            action = eventAction,
            location = mode.subdomainType
        )
    }

    class EntryDataObject(val mode: Mode) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SHARE_PROFILE
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * The private constructor leaves the nested subclasses as the only modes. Being Serializable
     * lets a mode travel inside EntryDataObject.
     */
    abstract class Mode private constructor(
        open val subdomainType: SubdomainUtils.Type,
        val isQrCodeVisible: Boolean,
        val subdomainDescription: Int
    ) : Serializable {

        /**
         * Shows the QR code and the profile link description, with a caller-chosen subdomain type.
         */
        data class ShareProfile(
            override val subdomainType: SubdomainUtils.Type,
            val forceExperimentalLayout: Boolean = false
        ) : Mode(
            subdomainType = subdomainType,
            isQrCodeVisible = true,
            subdomainDescription = R.string.share_profile_link_dsc
        )

        /**
         * A fixed mode with the boost subdomain type and no QR code; getSubdomainShareText selects
         * its server-text path by equality with this object.
         */
        data object ShareLinkForBoost : Mode(
            subdomainType = SubdomainUtils.Type.SHARE_FROM_BOOST,
            isQrCodeVisible = false,
            subdomainDescription = R.string.boost_share_your_link_dsc
        )
    }
}

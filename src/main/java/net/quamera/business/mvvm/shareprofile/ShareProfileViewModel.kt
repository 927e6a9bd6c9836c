/*
 * Runs the share-profile screen, whose contents are chosen by the `Mode` passed in the entry data.
 * `start` stores the mode and clears the cached tab-bar profile indicator. It then fills the
 * subdomain and its description from the mode, decides whether the QR code is shown, and fetches
 * the QR code only in that case; a failed fetch hides the QR section again. Sharing the link uses
 * server notification text in boost mode, cached after the first success, and the standard
 * subdomain text otherwise. SMS invites always request fresh invite text. Every action is reported
 * through `sendEvent`, and back press finishes with an empty `ExitDataObject`.
 */
package net.quamera.business.mvvm.shareprofile

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.connection.request.business.NotificationTextRequest
import net.quamera.business.lib.connection.request.business.QrCodeRequest
import net.quamera.business.lib.connection.request.business.importinvite.InviteTextRequest
import net.quamera.business.lib.data.NotificationTextType
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class ShareProfileViewModel : BaseShareProfileViewModel<ShareProfileViewModel.EntryDataObject>() {

    /**
     * Holds the boost-mode share text once a notification-text request returns it, so repeated
     * share clicks can reuse it.
     */
    private var boostShareText: String? = null

    val subdomainDescription = MutableStateFlow("")
    val subdomain = MutableStateFlow("")
    val isQrCodeVisible = MutableStateFlow(false)
    val subdomainVisible = MutableStateFlow(false)
    val qrCode = MutableStateFlow<Bitmap?>(null)

    override fun onShareResultSuccess(appPackage: String?) {
        sendEvent("shared", appPackage)
    }

    override fun backPressed() {
        sendEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        mode = data.mode
        // Writes null under the tab-bar profile indicator key each time this screen starts.
        cacheResolver.commitObjectAsJson("tab_bar_profile_indicator", null)
        sendEvent("view_opened")
        subdomain.value = SubdomainUtils.getSubdomainUrl(
            mode.subdomainType, cacheResolver
        ).orEmpty()

        // Example: if the mode allows QR and the API country is "fr", visibility follows
        // `SHARE_PROFILE` feature access. For any other country it is true. If the mode disallows
        // QR, the result is false and the access check is skipped by `&&`.
        isQrCodeVisible.value = mode.isQrCodeVisible && if (cacheResolver.getApiCountry() == "fr") {
            AccessLevelUtils.Feature.SHARE_PROFILE.isAccessible(cacheResolver)
        } else {
            true
        }
        // Hides the link section when no URL is cached for the mode's subdomain type.
        subdomainVisible.value = subdomain.value.isNotEmpty()
        subdomainDescription.value = resourcesResolver.getString(mode.subdomainDescription)

        // Must run after `isQrCodeVisible` is set, because it reads that flag to decide whether to
        // request anything.
        requestQrCodeIfNeeded()
    }

    fun onCopySubdomainClicked() {
        sendEvent("copy_link_clicked")
        copyToClipboard(subdomain.value)
    }

    fun onInviteClicked() {
        sendEvent("sms_invite_clicked")
        requestInviteTextAndCreateSms()
    }

    fun onSubdomainShareClicked() {
        sendEvent("share_clicked")
        // Boost mode shares server-provided text rather than the standard subdomain wording.
        if (mode == Mode.ShareLinkForBoost) {
            requestBoostShareTextIfNeeded(onBoostShareTextReady = { text -> shareText(text) })
        } else {
            shareText(getStandardSubdomainText(subdomain.value))
        }
    }

    fun onQrCodeHintClicked() {
        sendEvent("info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(net.quamera.business.R.string.share_profile_your_qr_code),
                resourcesResolver.getString(net.quamera.business.R.string.share_profile_your_qr_code_hint)
            )
        )
    }

    fun onQrCodeShareClicked() {
        sendEvent("share_qr_code_clicked")
        // Only a `SuccessExternalAppOpened` result reports `qr_code_shared` with the chosen app
        // package; any other result reports nothing more.
        utilsResolver.shareBitmap(qrCode.value) { result ->
            if (result is ShareUtils.ShareResult.SuccessExternalAppOpened) {
                sendEvent("qr_code_shared", result.appPackage)
            }
        }
    }

    fun onQrCodeDownloadClicked() {
        sendEvent("download_clicked")
        utilsResolver.downloadUtilsDownloadFile(
            DownloadUtils.FileToDownload.QrCode(
                cacheResolver.getBusinessId(),
                resourcesResolver.getString(net.quamera.business.R.string.share_profile_qr_code_file_name)
            )
        )
    }

    /**
     * On success the QR image URL, or an empty string when missing, is downloaded and the bitmap
     * is stored in `qrCode`. On error the QR section is hidden.
     */
    private fun requestQrCodeIfNeeded() {
        if (isQrCodeVisible.value) {
            resolve(
                getRequestEndpoint(QrCodeRequest::class.java).get(cacheResolver.getBusinessId()),
                onSuccess = { response ->
                    utilsResolver.downloadBitmap(response.qrImageUrl.orEmpty()) { bitmap ->
                        qrCode.value = bitmap
                    }
                },
                onError = {
                    isQrCodeVisible.value = false
                }
            )
        }
    }

    /**
     * No error handler is given, so a failed request opens no SMS. A null `inviteText` sends empty
     * text.
     */
    private fun requestInviteTextAndCreateSms() {
        resolve(
            getRequestEndpoint(InviteTextRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                shareBySms(response.inviteText.orEmpty())
            }
        )
    }

    /**
     * When `letNotEmpty` yields null for the cached text, the elvis falls through to the request.
     * A successful response caches its text and shares it, while a null text leaves both cache and
     * share untouched.
     */
    private fun requestBoostShareTextIfNeeded(onBoostShareTextReady: (text: String) -> Unit) {
        StringUtils.letNotEmpty(boostShareText, onBoostShareTextReady)
            ?: resolve(
                getRequestEndpoint(NotificationTextRequest::class.java)
                    .get(cacheResolver.getBusinessId(), NotificationTextType.SUBDOMAIN),
                onSuccess = { response ->
                    response.text?.let {
                        boostShareText = it
                        onBoostShareTextReady(it)
                    }
                }
            )
    }

    /**
     * The mode supplies the subdomain type, the description resource and QR availability, and
     * selects boost sharing.
     */
    class EntryDataObject(
        val mode: BaseShareProfileViewModel.Mode
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_PROFILE)

    class ExitDataObject : BaseExitDataObject()
}

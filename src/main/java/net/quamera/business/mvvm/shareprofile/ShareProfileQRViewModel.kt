/*
 * Shows the business's QR code. Building the object starts a QrCodeRequest keyed by the business
 * id. The image at the returned URL is downloaded into qrCode. A failed request finishes the
 * screen. Share passes whatever bitmap qrCode holds at that moment. Download asks the utilities to
 * fetch the QR file again by business id, with a localized file name. The hint opens a dialog.
 * Each of these actions reports a Segment event with no properties once the action is issued.
 */
package net.quamera.business.mvvm.shareprofile

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.QrCodeRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ShareProfileQRViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<ShareProfileQRViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_PROFILE_QR)
    class ExitDataObject : BaseExitDataObject()

    /**
     * Null until the downloadBitmap callback fires, so a share before then passes null.
     */
    val qrCode = MutableStateFlow<Bitmap?>(null)

    init {
        /**
         * Runs at construction, so the request is already in flight before the screen-open or
         * start logic of the base class.
         */
        initQRCode()
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) = SegmentScreen.PROFILE_QR_CODE

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // Fetches the QR image URL, then downloads the bitmap; closes the screen on failure
    private fun initQRCode() {
        // onError covers only the request. A null qrImageUrl turns into an empty string that goes
        // on to downloadBitmap, and no error path here handles it.
        resolve(getRequestEndpoint(QrCodeRequest::class.java).get(
            cacheResolver.getBusinessId()
        ), { response ->
            utilsResolver.downloadBitmap(response.qrImageUrl ?: "") { bitmap ->
                qrCode.value = bitmap
            }
        }, onError = {
            finishWithResult(ExitDataObject())
        })
    }

    fun onShareClicked() {
        utilsResolver.shareBitmap(qrCode.value)
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_QR_CODE_SHARE_BUTTON_CLICKED,
            null
        )
    }

    fun onDownloadClicked() {
        // The file is fetched by business id, not taken from the qrCode bitmap, so this works even
        // before the image is shown.
        utilsResolver.downloadUtilsDownloadFile(
            DownloadUtils.FileToDownload.QrCode(
                cacheResolver.getBusinessId(),
                resourcesResolver.getString(R.string.share_profile_qr_code_file_name)
            )
        )
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_QR_CODE_DOWNLOAD_BUTTON_CLICKED,
            null
        )
    }

    fun navigateToHint() {
        // The first string is the dialog title and the second is its hint text.
        navigateTo(HintDialogViewModel.EntryDataObject(
            getString(R.string.share_profile_your_qr_code),
            getString(R.string.share_profile_your_qr_code_hint)
        ))
        (analyticsResolver as AnalyticsResolver).reportSegmentEvent(
            SegmentEvent.PROFILE_QR_CODE_INFO_BUTTON_CLICKED,
            null
        )
    }


}

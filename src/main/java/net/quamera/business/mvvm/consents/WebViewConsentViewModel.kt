/*
 * Backs a screen that shows a consent page in a WebView, keeping the page URL as Compose state and
 * passing WebView callbacks on to app utilities. `start` stores the URL and starts a timeout that
 * reports an exception and finishes the screen, unless `onConsentReady` cancels it first. Back
 * presses go to a callback the WebView registers through `onWebViewReady`. File chooser requests
 * open a gallery-only image picker, and permission requests can grant only video capture, after a
 * camera permission check.
 */
package net.quamera.business.mvvm.consents

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.data.ImageCropMode
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup

class WebViewConsentViewModel : BaseViewModel<WebViewConsentViewModel.EntryDataObject>() {

    class EntryDataObject(
        val url: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.WEB_VIEW_CONSENT)

    class ExitDataObject : BaseExitDataObject()

    var url: String by mutableStateOf("")
    private var webViewBackPressedCallback: (() -> Boolean)? = null
    private var consentLoadingTimeoutJob: Job? = null

    /**
     * If `onConsentReady` runs before `start`, the job is still null, nothing is cancelled, and
     * the timeout then starts anyway, so the ready signal must come after `start`.
     */
    override fun start(data: EntryDataObject) {
        url = data.url

        // Closes the consent if the page does not report readiness in time
        consentLoadingTimeoutJob = viewModelScope.launch {
            delay(MAX_WEB_CONSENT_LOAD_TIME)
            externalToolsResolver.datadogReportException(Exception("WebView consent loading timed out - $url"))
            onConsentClosed()
        }
    }

    /**
     * Does nothing until `onWebViewReady` has stored a callback, and the callback's Boolean result
     * is ignored.
     */
    override fun backPressed() {
        webViewBackPressedCallback?.invoke()
    }

    fun onWebViewReady(backPressCallback: () -> Boolean) {
        webViewBackPressedCallback = backPressCallback
    }

    fun onConsentClosed() {
        finishWithResult(ExitDataObject())
    }

    fun onConsentReady() {
        consentLoadingTimeoutJob?.cancel()
    }

    fun downloadFile(url: String?, contentDisposition: String?, mimeType: String?) {
        utilsResolver.downloadWebViewFile(url, contentDisposition, mimeType)
    }

    /**
     * Returning true tells the WebView the chooser is handled, so the picker must answer the
     * callback. A dismissal passes null, which cancels the chooser, and a chosen image passes its
     * path as one file Uri.
     */
    fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?): Boolean {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onDismiss = {
                    callback?.onReceiveValue(null)
                },
                onImageReady = {
                    callback?.onReceiveValue(arrayOf(Uri.fromFile(File(it))))
                }
            ),
            imageCropMode = ImageCropMode.MODE_NO_CROPPING,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY,
        )
        return true
    }

    /**
     * Only video capture is ever granted, even when the request also asks for audio. A request
     * without video capture is denied, and a null request is ignored.
     */
    fun onPermissionRequest(request: PermissionRequest?) {
        val permission = request
            ?.resources
            ?.firstOrNull { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }

        if (permission != null) {
            utilsResolver.checkPermissionAndRun(
                permissionGroup = PermissionGroup.CAMERA,
                onGranted = { request?.grant(arrayOf(permission)) },
                onDeclined = { request?.deny() },
            )
        } else {
            request?.deny()
        }
    }

    fun handleDeeplinkRedirect(deeplink: String) {
        utilsResolver.deepLinkUtilsParseQuameraBizDeeplink(deeplink)
    }

    companion object {
        /**
         * Milliseconds, so `start` waits 10 seconds before closing.
         */
        const val MAX_WEB_CONSENT_LOAD_TIME = 10_000L
    }
}

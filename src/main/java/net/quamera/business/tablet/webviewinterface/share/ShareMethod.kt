/*
 * Runs a share requested by the web view and reports its outcome from either the ShareUtils
 * callback or a later resume. An invalid, cancelled or failed share posts shared false at once,
 * while after an external app opens, the next resume posts shared true.
 */
package net.quamera.business.tablet.webviewinterface.share

import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.ShareUtils
import net.quamera.common.base.utils.StringUtils

class ShareMethod : WebViewInterfaceMethod<ShareInputData, ShareOutputData>() {
    private var chooserStarted = false
    private var shareStartedWithChosenApp = false

    override fun process(inputData: ShareInputData?) {
        setOnResumeCallback {
            if (chooserStarted) {
                postShareEnded(withSuccess = false)
            } else if (shareStartedWithChosenApp) {
                postShareEnded(withSuccess = true)
            }
        }

        // Set before sharing so that a resume arriving before any share result counts as an
        // abandoned chooser and posts false.
        chooserStarted = true

        ShareUtils.share(
            activity = activity,
            text = inputData?.text,
            bitmap = StringUtils.letNotEmpty(inputData?.content) { BitmapUtils.base64ToBitmap(it) },
            subject = inputData?.subject,
            callback = { shareResult ->
                chooserStarted = false

                when (shareResult) {
                    is ShareUtils.ShareResult.SuccessExternalAppOpened -> shareStartedWithChosenApp = true
                    ShareUtils.ShareResult.Invalid,
                    ShareUtils.ShareResult.Cancelled,
                    ShareUtils.ShareResult.Failed -> postShareEnded(withSuccess = false)
                    else -> {/* Nothing to do */}
                }
            })
    }

    private fun postShareEnded(withSuccess: Boolean) {
        // Clearing both flags means a later resume posts nothing unless a flag is set again.
        chooserStarted = false
        shareStartedWithChosenApp = false

        postResultToWebView(ShareOutputData(withSuccess))
    }
}

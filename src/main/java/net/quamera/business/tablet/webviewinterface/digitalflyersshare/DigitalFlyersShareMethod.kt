/*
 * Loads the requested image as a bitmap, shares it with the text through ShareUtils, and reports
 * to the web view whether the share went through. Two flags carry the progress: chooserStarted
 * while the share call has not answered, and shareStartedWithChosenApp once an external app was
 * opened. The resume callback reads these flags when the activity comes back. postShareEnded
 * clears both flags before posting, so a later resume with both flags false posts nothing.
 */
package net.quamera.business.tablet.webviewinterface.digitalflyersshare

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.ShareUtils

/**
 * Loads the flyer image and shares it together with the text, optionally with a chosen target app.
 */

class DigitalFlyersShareMethod : WebViewInterfaceMethod<DigitalFlyersShareInputData, DigitalFlyersShareOutputData>() {

    /**
     * True from the loaded bitmap until the share callback answers; a resume in that window posts
     * a failed share.
     */
    private var chooserStarted = false
    /**
     * Set only after an external app opened; the next resume then posts success.
     */
    private var shareStartedWithChosenApp = false

    override fun process(inputData: DigitalFlyersShareInputData?) {
        // Registered before the image load, so every later resume sees the flags as they are then.
        setOnResumeCallback {
            when {
                chooserStarted -> {
                    // Came back while the chooser was still marked as started, so no external app was opened
                    postShareEnded(withSuccess = false)
                }
                shareStartedWithChosenApp -> {
                    postShareEnded(withSuccess = true)
                }
            }
        }
        GlideModule.loadAsBitmap(activity, inputData?.imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                // Set before ShareUtils.share so a resume during the share counts as a return
                // without an app.
                chooserStarted = true
                ShareUtils.share(
                        activity = activity,
                        text = inputData?.text,
                        bitmap = bitmap,
                        appType = when (inputData?.target) {
                            // Only Facebook and Instagram map to an app type; OTHER or a missing
                            // target passes null.
                            DigitalFlyerShareTarget.FACEBOOK -> ShareUtils.AppType.FACEBOOK
                            DigitalFlyerShareTarget.INSTAGRAM -> ShareUtils.AppType.INSTAGRAM
                            else -> null
                        },
                        callback = { result ->
                            chooserStarted = false
                            if (result is ShareUtils.ShareResult.SuccessExternalAppOpened) {
                                // Success is not posted here; it waits for the resume after the
                                // user leaves the opened app.
                                shareStartedWithChosenApp = true
                            } else {
                                // Any other result ends the share without success
                                postShareEnded(withSuccess = false)
                            }
                        }
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Unused.
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Without an image nothing can be shared
                postShareEnded(withSuccess = false)
            }
        })
    }

    /**
     * Flags are reset before posting so the resume callback cannot post a second result for this
     * share.
     */
    private fun postShareEnded(withSuccess: Boolean) {
        chooserStarted = false
        shareStartedWithChosenApp = false
        postResultToWebView(outputData = DigitalFlyersShareOutputData(shared = withSuccess))
    }
}

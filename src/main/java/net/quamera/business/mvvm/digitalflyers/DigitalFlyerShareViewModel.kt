/*
 * Runs a screen that shares a prepared flyer image, with link and hashtag text, to an external app
 * and then handles what comes back. start stores the entry data and publishes the file, and
 * shareClicked does nothing until digitalFlyerLoaded has run. shareClicked copies the text to the
 * clipboard and posts a share event whose callback records the result. On return, beBackToActivity
 * reports the share to the server and opens a success dialog, but only if an external app was
 * opened. Four boolean flags carry state between these calls, and closeView ends the screen.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData
import java.io.File
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerSharedRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.FiveStarsReviewBannerUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class DigitalFlyerShareViewModel : BaseViewModel<DigitalFlyerShareViewModel.EntryDataObject>() {

    /**
     * start copies these values into the view model's own state, so every other method needs start
     * to have run first.
     */
    class EntryDataObject(val digitalFlyerFile: File, val shareData: DigitalFlyerShareData, val selectedHashTags: List<String>) : BaseWalkthroughEntryDataObject(
        NavigationUtils.ActivityStartParams.DIGITAL_FLYER_SHARE
    )

    /**
     * exitWholeProcess is false when the user only backs out, and true when they leave through
     * Done or Leave.
     */
    class ExitDataObject(val exitWholeProcess: Boolean = false) : BaseExitDataObject()

    /**
     * The callback receives the share outcome and resets the sharing flags, so the observer of the
     * event must invoke it for sharing to be possible again.
     */
    data class ShareParams(
        val text: String? = null,
        val chooserTitle: String? = null,
        val appType: ShareUtils.AppType? = null,
        val callback: ((ShareUtils.ShareResult) -> Unit)? = null,
    )

    private lateinit var shareData: DigitalFlyerShareData
    private lateinit var selectedHashTags: List<String>

    val digitalFlyerFile = MutableLiveData<File>()
    val openShareBitmapDialogEvent = MutableLiveData<Event<ShareParams>>()
    val doneButtonVisibility = MutableLiveData<Boolean>()

    /**
     * digitalFlyerLoaded gates shareClicked, shareDialogRequested blocks repeated taps,
     * shareStarted marks that an external app opened, and sharedAtLeastOnce changes how Done
     * behaves.
     */
    private var digitalFlyerLoaded = false
    private var shareDialogRequested = false
    private var shareStarted = false
    private var sharedAtLeastOnce = false

    /**
     * Because back never asks to exit the whole process, it finishes with an ExitDataObject even
     * during a walkthrough instead of finishing the step.
     */
    override fun backPressed() {
        closeView(reportBackClickedEvent = true, exitWholeProcess = false)
    }

    /**
     * Also hides the progress dialog that shareClicked showed, whether or not a share happened.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        showProgressDialog.postValue(false)

        if (shareStarted) {
            if (isDuringWalkthrough()) {
                // During a walkthrough the Done button stays hidden until the user returns from a
                // share that opened an external app.
                doneButtonVisibility.postValue(true)
            }
            val onShareMoreClicked = {
                tryToShowGoogleReviewDialog {
                    sendEvent(eventAction = "share_more_clicked", screenName = "share_post_finished")
                }
            }
            // The success dialog opens whether the report request succeeds or fails, because both
            // outcomes call the callback.
            requestDigitalFlyerSharedAlwaysCallback {
                // Once set, Done closes the screen without asking, and the value is passed into
                // the exit result.
                sharedAtLeastOnce = true
                analyticsResolver.reportSocialPostShared()
                sendEvent(eventAction = "view_opened", screenName = "share_post_finished")
                FiveStarsReviewBannerUtils.markBannerAsClosedForeverAfterShareIfNeeded(
                    shareData.backgroundCodename, cacheResolver
                )
                navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                        icon = CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                            type = CircleModalIconParams.Type.Positive,
                        ),
                        header = getString(R.string.digital_flyer_hash_tags_share_success_title),
                        paragraph = getString(R.string.digital_flyer_hash_tags_share_success_description),
                        thirdButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.digital_flyer_hash_tags_share_success_more),
                            onClick = onShareMoreClicked,
                        ),
                        firstButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.done),
                            type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                            onClick = {
                                tryToShowGoogleReviewDialog {
                                    closeView(
                                        reportBackClickedEvent = false,
                                        exitWholeProcess = true
                                    )
                                    sendEvent(eventAction = "back_clicked", screenName = "share_post_finished")
                                }
                            },
                        ),
                        onDismiss = onShareMoreClicked,
                    )
                )
            }
        }
        // Resetting both flags on every return lets the next shareClicked run and stops a later
        // return from repeating the report.
        shareDialogRequested = false
        shareStarted = false
    }

    override fun start(data: EntryDataObject) {
        shareData = data.shareData
        selectedHashTags = data.selectedHashTags
        // The progress dialog stays up until digitalFlyerLoaded hides it.
        showProgressDialog.postValue(true)
        digitalFlyerFile.postValue(data.digitalFlyerFile)
        // Outside a walkthrough Done is shown at once; inside one it waits for a share.
        doneButtonVisibility.postValue(!isDuringWalkthrough())
        sendEvent(eventAction = "view_opened")
    }

    fun digitalFlyerLoaded() {
        digitalFlyerLoaded = true
        showProgressDialog.postValue(false)
    }

    fun shareClicked(appType: ShareUtils.AppType?) {
        // A tap is ignored until the flyer has loaded, and while a previous share is still waiting
        // for its callback.
        if (digitalFlyerLoaded && !shareDialogRequested) {
            shareDialogRequested = true
            showProgressDialog.postValue(true)
            val sharedText = getShareText(selectedHashTags)
            utilsResolver.copyToClipboard(sharedText)
            // The when has no else branch, so it must cover every value: FACEBOOK, INSTAGRAM, and
            // null, which is recorded as "other".
            shareData.channelName = when (appType) {
                ShareUtils.AppType.FACEBOOK -> "facebook"
                ShareUtils.AppType.INSTAGRAM -> "instagram"
                null -> "other"
            }
            sendEvent(eventAction = "channel_clicked")
            openShareBitmapDialogEvent.postEvent(
                value = ShareParams(
                    text = sharedText,
                    chooserTitle = resourcesResolver.getString(R.string.portfolio_share_chooser),
                    appType = appType,
                    callback = { shareResult ->
                        shareDialogRequested = false
                        shareStarted = false
                        showProgressDialog.postValue(false)
                        when (shareResult) {
                            // Only SuccessExternalAppOpened arms the post-share flow; any other
                            // result just clears the flags set above.
                            ShareUtils.ShareResult.Failed -> {
                                showErrorToast(resourcesResolver.getString(R.string.digital_flyer_hash_tags_share_failed))
                            }
                            is ShareUtils.ShareResult.SuccessExternalAppOpened -> {
                                shareData.channelPackageName = shareResult.appPackage
                                sendEvent(eventAction = "channel_shared")
                                // This makes the next beBackToActivity send the report and show
                                // the success dialog.
                                shareStarted = true
                            }
                            else -> {}
                        }
                    },
                )
            )
        }
    }

    /**
     * Without a share yet, a confirm dialog asks first; Stay closes it with no action, and Leave
     * exits the whole process.
     */
    fun doneClicked() {
        if (sharedAtLeastOnce) {
            closeView(reportBackClickedEvent = false, exitWholeProcess = true)
        } else {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                        type = CircleModalIconParams.Type.Info,
                    ),
                    header = resourcesResolver.getString(R.string.digital_flyer_leave_title),
                    paragraph = resourcesResolver.getString(R.string.digital_flyer_leave_description),
                    thirdButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.stay),
                        onClick = {
                            // do nothing
                        },
                    ),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.leave),
                        type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            closeView(reportBackClickedEvent = false, exitWholeProcess = true)
                        },
                    ),
                )
            )
        }
    }

    /**
     * The request is keyed by the cached business id, and its error toasts are turned off.
     */
    private fun requestDigitalFlyerSharedAlwaysCallback(callback: () -> Unit) {
        // the callback runs whether the request succeeds or fails
        resolve(
            request = getRequestEndpoint(DigitalFlyerSharedRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onFailure = { callback() },
            onSuccess = { callback() },
            showErrorToast = false,
        )
    }

    /**
     * With a subdomain URL "u" and tags ["#a", "#b"], the text is "u\n#a #b", with the trailing
     * space trimmed. Without a URL it is "#a #b", and with no tags either it is an empty string.
     */
    private fun getShareText(selectedHashTags: List<String>): String {
        return StringBuilder().apply {
            val subdomainUrl = SubdomainUtils.getSubdomainUrl(SubdomainUtils.Type.SOCIAL_POST_CREATOR, cacheResolver)
            if (!subdomainUrl.isNullOrEmpty()) {
                appendLine(subdomainUrl)
            }
            selectedHashTags.forEach { hashTag ->
                append(hashTag)
                append(" ")
            }
        }.toString().trim()
    }

    /**
     * The channel fields are cleared before the back event is sent, so that event is reported
     * without channel details.
     */
    private fun closeView(reportBackClickedEvent: Boolean, exitWholeProcess: Boolean) {
        // reset sharing channel info
        shareData.channelName = null
        shareData.channelPackageName = null

        if (reportBackClickedEvent) {
            sendEvent(eventAction = "back_clicked")
        }
        // Only a walkthrough exit of the whole process finishes the step; every other case
        // finishes with a result carrying exitWholeProcess and sharedAtLeastOnce.
        if (isDuringWalkthrough() && exitWholeProcess) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        } else {
            finishWithResult(ExitDataObject(exitWholeProcess = exitWholeProcess).applyResult(sharedAtLeastOnce))
        }
    }

    /**
     * If no business details are available, the callback runs at once; otherwise it is handed to
     * the review-dialog utility.
     */
    private fun tryToShowGoogleReviewDialog(callback: () -> Unit) {
        getBusinessDetails()?.let { businessDetails ->
            utilsResolver.googlePlayUtilsTryToShowGoogleReviewDialog(businessDetails) { callback() }
        } ?: callback()
    }

    /**
     * Events before sharing use the default screen name, while the post-share dialog passes
     * "share_post_finished".
     */
    private fun sendEvent(eventAction: String, screenName: String = "share_post_channel") {
        analyticsResolver.reportSocialPostCreatorActionEvent(shareData, screenName, eventAction)
    }
}

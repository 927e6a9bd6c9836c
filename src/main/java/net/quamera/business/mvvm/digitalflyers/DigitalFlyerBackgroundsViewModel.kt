package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerRequest
import net.quamera.business.lib.data.business.IdWithCodenameObject
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerBackground
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerText
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants.DigitalFlyerShareSource
import net.quamera.business.views.WalkthroughHintView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyerBackgroundsViewModel :
    ImagesGridBaseViewModel<DigitalFlyerBackgroundsViewModel.EntryDataObject>() {

    // region Public fields and properties

    // Is "Upload photo" and photos grid visible.
    val viewVisibility = MutableLiveData<Boolean>()

    val walkthroughHint = MutableLiveData<WalkthroughHintView.Params>()

    val headerLeftImage = MutableLiveData<Int>()

    // endregion Public fields and properties

    // region Private fields and properties

    // Digital Flyer details.
    private var digitalFlyerDetailed: DigitalFlyerDetailed? = null

    // Currently selected Flyer group
    private var selectedGroup: DigitalFlyerGroup? = null

    // Selected text if it was one of the provided ones.
    private var selectedText: DigitalFlyerText? = null

    // Custom text written by the user, passed on to the flyer screen.
    private var customText: String? = null

    // Set when opened for sharing a review
    private var reviewDetails: ReviewDetails? = null

    /**
     * Becomes true after the first OK result from the flyer view and is never reset, so later
     * cancels keep it true.
     */
    private var sharedAtLeastOnce = false

    /**
     * Read by sendEvent, so it must be assigned before any event is reported; access before start
     * throws.
     */
    private lateinit var source: DigitalFlyerShareSource

    // endregion Private fields and properties

    override fun beBackWithData(data: CommonExitDataObject) {
        // On startup "upload photo" and photos grid must be hidden
        if (viewVisibility.value == true) {
            // If view is visible it means we got back from the flyer view and ExitDataObject should exist.
            if (data is DigitalFlyerViewModel.ExitDataObject) {
                handleDigitalFlyerResult(data)
            }
        } else {
            closeView()
        }
    }

    override fun backPressed() {
        // Inside a walkthrough, back cancels the step rather than closing, and no "back_clicked"
        // event is sent.
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
        } else {
            closeView(true)
        }
    }

    override fun start(data: EntryDataObject) {
        // Assigned before initData because onInitialized reports "view_opened", which reads
        // source.
        source = data.source
        initData(data) {
            val groupBackgrounds = digitalFlyerDetailed?.getBackgroundsForGroup(selectedGroup)
            setDigitalFlyerAdapterItems(digitalFlyerDetailed?.type, groupBackgrounds, reviewDetails)

            sendEvent("view_opened")

            // A background given in the entry data is auto-selected and opened right away.
            val selectedBackground = IdWithCodenameObject.getByIdOrCodename(data.backgroundIdOrCodename, groupBackgrounds)

            // A null id or one not found in this group's backgrounds falls back to showing the
            // grid.
            if (selectedBackground == null) {
                viewVisibility.postValue(true)
            } else {
                goToDigitalFlyerView(selectedBackground)
            }
            // Shown here and hidden in goToDigitalFlyerView while the flyer view is open; nothing
            // happens outside a walkthrough.
            updateWalkthroughHintIfNeeded(true)

            // During a walkthrough the header shows a close icon; otherwise it shows a back arrow.
            headerLeftImage.postValue(if (isDuringWalkthrough()) R.drawable.x_big_black else R.drawable.arrow_left_black)
        }
    }

    override fun loadingImagesError() {
        // If there is an error with loading photos don't provide a backdrop view which will only show error, just close it.
        closeView()
    }

    override fun adapterItemClicked(item: ImagesGridAdapter.Item) {
        when (item) {
            is ImagesGridAdapter.AddItem -> {
                // Add photo item
                utilsResolver.startImageCaptureActivity(
                    ImageCaptureUtils.Type.Single { path ->
                        goToDigitalFlyerView(path = path)
                    },
                    ImageCropMode.MODE_1_1
                )
            }

            is ImagesGridAdapter.ImageItem -> {
                // Server backgrounds open by object so their id is kept; any other image opens by
                // URL like an uploaded photo.
                if (item.image is DigitalFlyerBackground) {
                    goToDigitalFlyerView(item.image as DigitalFlyerBackground)
                } else {
                    goToDigitalFlyerView(path = item.imageUrl)
                }
            }
        }
    }

    // region Helper methods

    private fun initData(data: EntryDataObject, onInitialized: () -> Unit) {
        val reviewDetailsLocal = data.reviewDetails
        if (reviewDetailsLocal == null) {
            reviewDetails = null

            // Non-review entries come only from createForFlyer, which requires both values, so
            // these assertions hold for that path; any other entry without a review would throw
            // here.
            digitalFlyerDetailed = data.digitalFlyerDetailed!!
            selectedGroup = data.selectedGroup!!
            selectedText = data.selectedText
            customText = data.customText

            onInitialized()

        } else {
            // Show the view right away in the review flow
            viewVisibility.postValue(true)
            // In the review flow the flyer and group are unknown until this request succeeds, so
            // the fields stay null and onInitialized runs only after the response.
            requestReviewDigitalFlyer { flyerDetails, flyerGroup ->
                // Texts are not used when sharing a review
                reviewDetails = reviewDetailsLocal

                digitalFlyerDetailed = flyerDetails
                selectedGroup = flyerGroup
                selectedText = null
                customText = null

                onInitialized()
            }
        }
    }

    private fun requestReviewDigitalFlyer(
        handleResponseSuccess: (DigitalFlyerDetailed, DigitalFlyerGroup) -> Unit
    ) {
        resolve(
            request = getRequestEndpoint(DigitalFlyerRequest::class.java).get(
                cacheResolver.getBusinessId(),
                "reviews"
            ),
            onSuccess = {
                val reviewDigitalFlyer: DigitalFlyerDetailed? = it.digitalFlyer
                val group = reviewDigitalFlyer?.groups?.firstOrNull()
                if (reviewDigitalFlyer != null && group != null) {
                    // Only the first group of the returned flyer is used for a review share.
                    handleResponseSuccess(
                        reviewDigitalFlyer,
                        group,
                    )
                } else {
                    // A response without a flyer or without any group closes the view instead of
                    // showing an empty grid.
                    closeView()
                }
            },
            onError = {
                closeView()
            }
        )
    }

    /**
     * Opens the flyer view with the given [digitalFlyerBackground] or with the image at [path].
     */
    private fun goToDigitalFlyerView(digitalFlyerBackground: DigitalFlyerBackground? = null, path: String? = null) {
        sendEvent("next_clicked", DigitalFlyerShareData.getValue(digitalFlyerBackground))

        // The "next_clicked" event is sent before these guards, so a click before the review flyer
        // has loaded is still reported but opens nothing.
        val digitalFlyerDetailed = digitalFlyerDetailed ?: return
        val selectedGroup = selectedGroup ?: return

        updateWalkthroughHintIfNeeded(false)

        val reviewDetails = reviewDetails
        val entryData: DigitalFlyerViewModel.EntryDataObject =
            if (reviewDetails == null) {
                DigitalFlyerViewModel.EntryDataObject.createForFlyerShare(
                    digitalFlyerDetailed,
                    selectedGroup,
                    selectedText,
                    customText,
                    digitalFlyerBackground,
                    path,
                    source
                )
            }
            else {
                DigitalFlyerViewModel.EntryDataObject.createForReviewShare(
                    reviewDetails,
                    digitalFlyerDetailed,
                    selectedGroup,
                    digitalFlyerBackground,
                    path,
                    source
                )
            }
        entryData.setupFromWalkthroughNavigationObject(walkthroughNavigationObject)
        navigateTo(entryData)
    }

    private fun updateWalkthroughHintIfNeeded(isVisible: Boolean) {
        // Only the first hint of the current walkthrough step is shown.
        walkthroughNavigationObject?.currentStep?.hints?.firstOrNull()?.let { hintContentData ->
            walkthroughHint.postValue(WalkthroughHintView.Params.create(hintContentData, isVisible))
        }
    }

    /***
     * Close this view and return whether the flyer was shared at least once.
     *
     * @param reportBackClickedEvent Do we need to report the "back_clicked" event?
     * @param exitWholeProcess exit whole process or only the gallery?
     */
    private fun closeView(reportBackClickedEvent: Boolean = false, exitWholeProcess: Boolean = false) {
        if (reportBackClickedEvent) {
            sendEvent("back_clicked")
        }
        // The caller receives whether any share succeeded during this screen's lifetime, not only
        // the last one.
        ExitDataObject(exitWholeProcess = exitWholeProcess).applyResult(sharedAtLeastOnce).also {
            finishWithResult(it)
        }
    }

    private fun handleDigitalFlyerResult(data: DigitalFlyerViewModel.ExitDataObject) {
        if (data.isResultOk()) sharedAtLeastOnce = true
        if (data.exitWholeProcess) {
            // Hide the contents when we're exiting the whole process
            viewVisibility.postValue(false)
            // exitWholeProcess is passed on so the caller can close as well.
            closeView(exitWholeProcess = true)
        }
    }

    private fun sendEvent(eventAction: String, backgroundChoice: String? = null) {
        // copyChoice comes from selectedText, which is null for custom text and in the review
        // flow.
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = source,
                categoryCodename = digitalFlyerDetailed?.codename,
                subcategoryCodename = selectedGroup?.codename,
                backgroundChoice = backgroundChoice,
                textChoice = DigitalFlyerShareData.getValue(selectedText)
            ),
            screenName = "choose_background",
            eventAction = eventAction
        )
    }

    // endregion Helper methods

    // region Entry and exit data object

    data class EntryDataObject private constructor(
        val digitalFlyerDetailed: DigitalFlyerDetailed? = null,
        val selectedGroup: DigitalFlyerGroup? = null,
        val selectedText: DigitalFlyerText? = null,
        val customText: String? = null,
        val backgroundIdOrCodename: String? = null,
        val reviewDetails: ReviewDetails? = null,
        val source: DigitalFlyerShareSource,
    ): BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.DIGITAL_FLYER_BACKGROUNDS) {

        /**
         * The private constructor leaves these factories as the only entry points, so each entry
         * carries either a flyer and group or review details.
         */
        companion object {

            /**
             * Optional [backgroundIdOrCodename] auto-selects the given background and opens the flyer view with it.
             */
            @JvmStatic
            fun createForFlyer(
                digitalFlyerDetailed: DigitalFlyerDetailed,
                selectedGroup: DigitalFlyerGroup,
                selectedText: DigitalFlyerText?,
                customText: String? = null,
                backgroundIdOrCodename: String? = null,
                source: DigitalFlyerShareSource,
            ) = EntryDataObject(digitalFlyerDetailed, selectedGroup, selectedText, customText = customText, backgroundIdOrCodename = backgroundIdOrCodename, source = source)

            /**
             * The flyer and group are left null and are fetched from the server in initData.
             */
            @JvmStatic
            fun createForReview(
                reviewDetails: ReviewDetails,
                source: DigitalFlyerShareSource,
            ) = EntryDataObject(
                digitalFlyerDetailed = null,
                selectedGroup = null,
                selectedText = null,
                reviewDetails = reviewDetails,
                source = source,
            )

        }
    }

    /**
     * exitWholeProcess tells the caller to close its own flow too, not only this gallery.
     */
    class ExitDataObject(
        val exitWholeProcess: Boolean = false,
    ) : BaseExitDataObject()

    // endregion Entry and exit data object

}

/*
 * The view model loads the business's reviews 20 at a time so one can be picked for a digital
 * flyer, then opens the backgrounds screen with that review. start loads page 1 with a progress
 * indicator and closes the screen if that first load fails. Scrolling to the end loads further
 * pages, one request at a time. When the backgrounds screen returns, a successful result is
 * remembered and later reported through the exit result. If that screen asks to exit the whole
 * process, this screen closes as well. Analytics events read the source set in start, so start
 * must run before any event is sent.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.ReviewsRequest
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyerReviewTextsViewModel :
    BaseViewModel<DigitalFlyerReviewTextsViewModel.EntryDataObject>() {

    class EntryDataObject(val source: AnalyticsConstants.DigitalFlyerShareSource) : BaseWalkthroughEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DIGITAL_FLYER_REVIEW_TEXTS
    )

    class ExitDataObject(val exitWholeProcess: Boolean = false) :
        BaseExitDataObject()

    val viewVisibility = MutableLiveData<Boolean>()

    private lateinit var source: AnalyticsConstants.DigitalFlyerShareSource
    /**
     * Set once any backgrounds result is OK and never reset, so one successful share is enough for
     * closeView to report success.
     */
    private var sharedAtLeastOnce = false
    /**
     * Blocks duplicate page requests while one is in flight; both the success and the error
     * callbacks clear it so later scrolling can retry.
     */
    private var requestNextReviewsTriggered = false
    /**
     * Total reported by the last response; it is compared with the loaded list size to decide
     * whether more pages exist, and it feeds reviewsAvailable in analytics.
     */
    private var reviewsTotalCount = 0

    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    sealed class ViewState {

        object Empty : ViewState()

        class List(val reviews: MutableList<ReviewDetails>) : ViewState()

    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DigitalFlyerBackgroundsViewModel.ExitDataObject -> {
                handleDigitalFlyerBackgroundsResult(data)
            }
        }
    }

    override fun backPressed() {
        closeView(reportBackClickedEvent = true)
    }

    override fun start(data: EntryDataObject) {
        // Set properties
        source = data.source

        // Trigger reviews load
        viewVisibility.postValue(true)
        requestAndSetReviews(1, true)
    }

    fun reviewClicked(reviewDetails: ReviewDetails) {
        // Clicks are ignored unless a list is showing, for example while the state is Empty or
        // before the first load has posted.
        if (viewState.value is ViewState.List) {
            sendEvent("next_clicked")
            navigateTo(
                DigitalFlyerBackgroundsViewModel.EntryDataObject.createForReview(
                    reviewDetails = reviewDetails,
                    source = source
                )
            )
        }
    }

    fun endOfListReached() {
        (viewState.value as? ViewState.List)?.reviews?.let { reviews ->
            if (!requestNextReviewsTriggered && reviews.size < reviewsTotalCount) {
                requestNextReviewsTriggered = true
                // Next page
                requestAndSetReviews(page = (reviews.size / 20) + 1)
            }
        }
    }

    private fun requestAndSetReviews(page: Int, closeOnError: Boolean = false) {
        resolve(
            request = getRequestEndpoint(ReviewsRequest::class.java).get(
                cacheResolver.getBusinessId(),
                5,
                page,
                20
            ),
            onSuccess = { response ->
                reviewsTotalCount = response.reviewsCount
                requestNextReviewsTriggered = false

                if (reviewsTotalCount == 0) {
                    // Empty is posted whenever the total is zero, on any page.
                    viewState.postValue(ViewState.Empty)
                } else {
                    // Setup review list
                    val reviews: MutableList<ReviewDetails> =
                        ((viewState.value as? ViewState.List)?.reviews ?: mutableListOf()).apply {
                            if (page == 1) clear()
                            addAll(response.reviews)
                        }
                    viewState.postValue(ViewState.List(reviews))
                }

                if (page == 1) {
                    sendEvent("view_opened")
                }
            },
            showProgress = page == 1,
            onError = {
                requestNextReviewsTriggered = false
                if (closeOnError) {
                    // Only the initial load closes the screen on failure; a failed later page
                    // leaves the loaded list in place.
                    closeView()
                }
            }
        )
    }

    private fun closeView(reportBackClickedEvent: Boolean = false, exitWholeProcess: Boolean = false) {
        if (reportBackClickedEvent) {
            sendEvent("back_clicked")
        }
        // The exit result carries the exit-whole-process flag, and applyResult receives whether
        // anything was shared.
        finishWithResult(ExitDataObject(exitWholeProcess).applyResult(sharedAtLeastOnce))
    }

    private fun handleDigitalFlyerBackgroundsResult(exitData: DigitalFlyerBackgroundsViewModel.ExitDataObject) {
        if (exitData.isResultOk()) {
            sharedAtLeastOnce = true
        }
        // The view is hidden before closing, and no back_clicked event is sent because the user
        // did not press back.
        if (exitData.exitWholeProcess) {
            viewVisibility.postValue(false)
            closeView(reportBackClickedEvent = false, exitWholeProcess = true)
        }
    }

    private fun sendEvent(eventAction: String) {
        // Every event is tagged with the reviews category and whether any reviews exist; it reads
        // the lateinit source, which Kotlin rejects with an exception if start has not set it.
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = source,
                categoryCodename = "reviews",
                reviewsAvailable = reviewsTotalCount > 0
            ),
            screenName = "choose_review",
            eventAction = eventAction
        )
    }
}

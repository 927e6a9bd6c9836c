/*
 * Loads a business's reviews from ReviewsRequest in pages of 20 and turns them into LiveData
 * values for the screen. start loads page 1, and onListEndReached appends later pages while no
 * request is running and fewer reviews are held than the reported total. Picking an ordering, or
 * coming back with request code 162 and RESULT_OK, reloads from page 1. That reload replaces the
 * list and refreshes the totals. The private Data object holds the state the handlers share, and
 * updateViews rebuilds every outcome from it. On back, the exit object records whether a review
 * was edited.
 */
package net.quamera.business.mvvm.reviews

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.ReviewsRequest
import net.quamera.business.lib.data.business.ReviewNumPerRank
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.lib.data.cust.review.ReviewOrdering
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.ReviewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ReviewsUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.review.ReviewNumPerRankView
import net.quamera.business.views.review.ReviewSimpleItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent

class ReviewsViewModel : BaseViewModel<ReviewsViewModel.EntryDataObject>() {

    companion object {
        /**
         * Passed as maxLines to every review item built in updateViews.
         */
        private const val MAX_REVIEW_LINES = 4
    }

    // data
    private val data = Data()
    /**
     * Only ever set to true, so once a review is edited the flag stays set until the screen closes
     * and is reported by backPressed.
     */
    private var reviewEdited = false

    // outcomes
    val orderingText = MutableLiveData<String>()
    val reviewsParams = MutableLiveData<List<ReviewSimpleItemView.Params>>()
    val reviewsCountText = MutableLiveData<String>()
    val reviewsRankText = MutableLiveData<String>()
    val reviewsNumPerRankParams = MutableLiveData<ReviewNumPerRankView.Params>()


    // lifecycle
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Unknown request codes and non-OK results change no state, but updateViews below still
        // runs.
        when (requestCode) {
            162 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this@ReviewsViewModel.reviewEdited = true

                    // Review edited - make request with reviews from first page
                    requestReviews()
                }
            }

            220 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the choice under the same key the picker was given as selectedObject
                    // in onOrderingClicked. The new ordering must be stored before requestReviews,
                    // which sends data.ordering.
                    this@ReviewsViewModel.data.ordering =
                        legacyResultResolver.getSerializable(result, "selected_object") as ReviewOrdering

                    // Ordering selected - make request with reviews from first page
                    requestReviews()
                }
            }
        }

        // Update views after data returned from other activity
        updateViews()
    }

    /**
     * Also used when page 1 fails to load, so the screen closes with the current edit flag.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(reviewEdited))
    }

    override fun start(data: EntryDataObject) {
        // The entry object carries nothing, so the first page is always loaded with the default
        // ordering and a progress dialog.
        requestReviews()
    }


    // listeners
    fun onListEndReached() {
        // if reached end of list, query next page
        val shouldMakeNextPageRequest = data.requestInProgress == false && data.reviews.size != data.reviewsCount

        // The flag check prevents overlapping requests. The count check stops paging once the list
        // matches the total, so an empty result with a total of 0 sends nothing.
        if (shouldMakeNextPageRequest) {
            // 20 reviews are requested per page
            val page = data.reviews.size / 20 + 1

            // make request with reviews from next page
            requestReviews(page = page, showProgressDialog = false)
        }
    }

    fun onOrderingClicked() {
        // Request code 220 routes the picker's result back to the 220 branch of
        // legacyBeBackWithData. The choices list every ReviewOrdering with its translated label.
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = 220,
                    title = resourcesResolver.getString(R.string.show),
                    choices = ReviewOrdering.values().map {
                        ValuePickerView.ValuePickerData(
                            resourcesResolver.translateEnum(it),
                            it
                        )
                    },
                    selectedObject = data.ordering,
                )
            )
        )
    }

    private fun onReviewClicked(reviewId: Int) {
        goToReviewEvent.postEvent(ReviewParams(reviewId))
    }


    // requests
    private fun requestReviews(page: Int = 1, showProgressDialog: Boolean = true) {
        // Set before the request and cleared in both callbacks, so onListEndReached cannot start a
        // second page while one is pending.
        data.requestInProgress = true

        val businessId = cacheResolver.getBusinessId()

        val request = getRequestEndpoint(ReviewsRequest::class.java)

        request.get(businessId, data.ordering, page, 20).resolve(onSuccess = {
            data.requestInProgress = false

            if (page == 1) {
                // Page 1 replaces the list, so a reordered or refreshed load does not append to
                // stale reviews.
                data.reviews.clear()
            }
            data.reviews.addAll(it.reviews)

            if (page == 1) {
                // Totals are taken only from the first page, because later pages add reviews only.
                data.reviewsCount = it.reviewsCount
                data.reviewsRank = it.reviewsRank
                data.reviewNumPerRank = it.reviewNumPerRank

                // The prompt is tried only on page 1, only when a review came back, and only if
                // the business has at least 5 stars and the top review has rank 4 or more. It is
                // skipped when the business details are null.
                data.reviews.firstOrNull()?.let { review ->
                    if (it.reviewsStars >= 5 && review.rank >= 4) { // if business has 5 stars and first showed review has 4 or 5 stars
                        val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
                        businessDetails?.let {
                            utilsResolver.googlePlayUtilsTryToShowGoogleReviewDialog(it) {}
                        }
                    }
                }
            }
            updateViews()
        }, showProgress = showProgressDialog, onFailure = {
            data.requestInProgress = false

            // first page could not be loaded, so we return to previous screen
            if (page == 1) {
                // Later-page failures only clear the flag, so reaching the list end again retries
                // that page.
                backPressed()
            }
        })
    }


    // updating views
    private fun updateViews() {
        // Shown as the R.string.show label, a colon and a space, then the translated ordering
        // name.
        orderingText.postValue(
            resourcesResolver.getString(R.string.show) + ": " +
                    resourcesResolver.translateEnum(data.ordering)
        )

        // Each item's click posts its own review id through onReviewClicked.
        val reviewsParams = data.reviews.map { review ->
            ReviewSimpleItemView.Params.create(
                reviewDetails = review,
                maxLines = MAX_REVIEW_LINES,
                fixedLines = false,
                true,
                onClick = { onReviewClicked(review.id) },
                localizationHelperResolver = localizationHelperResolver,
            )
        }
        this.reviewsParams.postValue(reviewsParams)

        reviewsCountText.postValue(
            ReviewsUtils.getReviewsCountText(data.reviewsCount, resourcesResolver)
        )
        reviewsRankText.postValue(
            ReviewsUtils.getReviewsRankText(data.reviewsRank, cacheResolver, resourcesResolver)
        )

        // Before the first successful load this is null, so nothing is posted and the view keeps
        // its previous state.
        data.reviewNumPerRank?.let {
            reviewsNumPerRankParams.postValue(ReviewNumPerRankView.Params.create(it))
        }
    }


    // data classes
    private class Data(
        val reviews: MutableList<ReviewDetails> = mutableListOf(),
        var reviewsCount: Int = 0,
        var reviewsRank: Double = 0.0,
        var reviewNumPerRank: ReviewNumPerRank? = null,
        var ordering: ReviewOrdering = ReviewOrdering.DEFAULT,
        var requestInProgress: Boolean = false
    )


    // entry / exit data object
    /**
     * No data required to open reviews
     */
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.REVIEWS
    )

    /**
     * Contains information if review was edited, and so a list of reviews needs to be updated
     */
    class ExitDataObject : BaseExitDataObject()
}

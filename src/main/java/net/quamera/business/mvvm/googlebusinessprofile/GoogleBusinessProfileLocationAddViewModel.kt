/*
 * Shows the business's name, address and primary category, and lets the user create a Google
 * Business Profile location under one account. Name and address are read from the cached business
 * details once, at construction. The category name arrives later through the businessCategory
 * flow, after a categories request. Tapping add sends the OAuth token and account id to the
 * location-add endpoint and, given a location id, opens the location status screen; when that
 * screen returns OK, this one finishes with OK too. A confirmed cancel and the error callback also
 * finish with an OK result, while back finishes without it.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationAddResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileLocationAddViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<GoogleBusinessProfileLocationAddViewModel.EntryDataObject>(resolvers) {
    /**
     * These are snapshots of the cache taken at construction. A missing business or location gives
     * empty strings rather than null.
     */
    val businessName = cacheResolver.getBusinessDetails()?.name.orEmpty()
    val businessAddress = BusinessUtils.getAddressFormatted(
        cacheResolver.getBusinessDetails()?.location,
        true,
        false,
        cacheResolver,
    ).orEmpty()
    /**
     * Starts as an empty string and changes only when the categories request succeeds. A UI that
     * reads it once, instead of collecting it, sees the empty value.
     */
    val businessCategory = MutableStateFlow(value = "")

    init {
        reportEvent(eventAction = "view_opened")

        // On success, the returned list is searched for the category whose id equals the cached
        // primaryCategoryId. A null list or no match writes an empty string. Only the success
        // callback writes the value, so a failed request leaves it empty.
        resolve(
            request = getRequestEndpoint(CategoriesRequest::class.java).getForBusiness(
                getBusinessId(),
                1,
                1000,
            ),
            onSuccess = { response: CategoriesResponse ->
                businessCategory.value = response.categories?.find { category: Category ->
                    category.id == cacheResolver.getBusinessDetails()?.primaryCategoryId
                }?.getName().orEmpty()
            },
        )
    }

    /**
     * Only an OK result from the status screen finishes this one, passing OK upward. Other results
     * do not finish this screen here.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is GoogleBusinessProfileLocationStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Back finishes without the OK flag, unlike a confirmed cancel, the error callback or an OK
     * status screen.
     */
    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onCancelClicked() {
        reportEvent(eventAction = "cancel_process_clicked")

        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            viewModel = this,
            entrySource = data.entrySource,
            entryScreenName = SCREEN_NAME,
            resourcesResolver = resourcesResolver,
            analyticsResolver = analyticsResolver,
            onCancelConfirmed = {
                finishWithResult(ExitDataObject().applyResultOk())
            },
        )
    }

    /**
     * proceed_clicked is reported before the request is sent, so it is logged even if the request
     * fails.
     */
    fun onAddLocationClicked() {
        reportEvent(eventAction = "proceed_clicked")

        // The body pairs the OAuth token with the account id from the entry data. On success,
        // SCREEN_NAME is passed into the status screen's entry data along with the token, account
        // id and location id. A null locationId makes let return null, so the elvis branch
        // finishes with OK.
        resolve(
            request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java).putLocationAdd(
                getBusinessId(),
                GoogleBusinessProfileLocationsParams(data.oauthToken, data.accountId),
            ),
            onSuccess = { response: GoogleBusinessProfileLocationAddResponse ->
                // Without a non-empty location id there is no status to show, so the flow ends here
                response.locationId?.let { id ->
                    StringUtils.letNotEmpty(id) { locationId: String ->
                        navigateTo(
                            GoogleBusinessProfileLocationStatusViewModel.EntryDataObject(
                                data.entrySource,
                                SCREEN_NAME,
                                data.oauthToken,
                                data.accountId,
                                locationId,
                            ),
                        )
                    }
                } ?: finishWithResult(ExitDataObject().applyResultOk())
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback({
                // Runs through the general error callback and ends this screen with an OK result,
                // the same outcome as a confirmed cancel.
                finishWithResult(ExitDataObject().applyResultOk())
            }),
        )
    }

    /**
     * Events carry locationsCount taken from the entry data. Nothing this screen loads changes
     * that count.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            locationsCount = data.locationsCount,
        )
    }

    /**
     * locationsCount is used only for analytics here. The token and accountId go into both the add
     * request and the status screen's entry data.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val accountId: String,
        val locationsCount: Int,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_LOCATION_ADD,
    )

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val SCREEN_NAME = "location_creation"
    }
}

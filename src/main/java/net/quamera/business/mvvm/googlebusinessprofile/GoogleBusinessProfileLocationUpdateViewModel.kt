/*
 * The view model shows the business's own name, address and category next to the linked Google
 * location's values, all built from one compare response held in a state flow. The three row flows
 * are derived from that flow, so replacing the response redraws every row. The user can send the
 * business data to Google and move on to the status screen, open business details to edit locally,
 * or cancel through a confirm dialog. Every finish sets an OK result except back press, which
 * finishes without it.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileLocationUpdateViewModel(private val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<GoogleBusinessProfileLocationUpdateViewModel.EntryDataObject>(resolvers) {

    companion object {
        private const val SCREEN_NAME = "location_update"
    }

    /**
     * Seeded from the entry data. Only the mismatch callback in legacyBeBackWithData replaces it,
     * after a fresh comparison.
     */
    private val locationCompareResponse = MutableStateFlow(data.locationCompareResponse)

    /**
     * The explicit initial value is computed from the same entry response, so the first state
     * already matches what the mapping would produce.
     */
    val nameCompareRowParams = locationCompareResponse.mapAsStateInViewModelScope(
        initialValue = getCompareRowParamsForName(data.locationCompareResponse)
    ) {
        getCompareRowParamsForName(it)
    }

    val addressCompareRowParams = locationCompareResponse.mapAsStateInViewModelScope(
        initialValue = getCompareRowParamsForAddress(data.locationCompareResponse)
    ) {
        getCompareRowParamsForAddress(it)
    }

    /**
     * This flow can hold null: the category row exists only while the categories are reported as
     * different.
     */
    val categoryCompareRowParams = locationCompareResponse.mapAsStateInViewModelScope(
        initialValue = getNullableCompareRowParamsForCategory(data.locationCompareResponse)
    ) {
        getNullableCompareRowParamsForCategory(it)
    }

    init {
        reportEvent("view_opened")
    }

    /**
     * Only the status screen's exit is handled, and only an OK result finishes here. A non-OK
     * return leaves this screen open.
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

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // For request code 26 the result code is ignored and the comparison is fetched again.
            // A mismatch swaps in the new response, which refreshes the rows; an error finishes
            // with OK.
            26 -> {
                GoogleBusinessProfileUtils.requestAndHandleLocationCompare(
                    viewModel = this,
                    businessId = getBusinessId(),
                    entrySource = data.entrySource,
                    entryScreenName = SCREEN_NAME,
                    oauthToken = data.oauthToken,
                    accountId = data.accountId,
                    locationId = data.locationId,
                    onDataDoesNotMatch = { locationCompareResponse.value = it },
                    onExitProcessOnError = { finishWithResult(ExitDataObject().applyResultOk()) },
                )
            }
        }
    }

    /**
     * Unlike a confirmed cancel, back press finishes without applying the OK result.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")

        finishWithResult(ExitDataObject())
    }

    fun onCancelClicked() {
        reportEvent("cancel_process_clicked")

        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            viewModel = this,
            entrySource = data.entrySource,
            entryScreenName = SCREEN_NAME,
            resourcesResolver = resourcesResolver,
            analyticsResolver = analyticsResolver,
            onCancelConfirmed = { finishWithResult(ExitDataObject().applyResultOk()) }
        )
    }

    fun onUpdateInGoogleClicked() {
        reportEvent("proceed_clicked")

        // Sends the business data for the location using the stored token and location id. On
        // success the same entry source, token, account and location are passed to the status
        // screen. A failure goes through the general error callback, whose exit finishes with OK.
        resolve(
            request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java)
                .putLocationUpdateWithQuameraData(
                    businessId = getBusinessId(),
                    params = GoogleBusinessProfileLocationParams(
                        oauthToken = data.oauthToken,
                        locationId = data.locationId,
                    ),
                ),
            onSuccess = {
                navigateTo(
                    GoogleBusinessProfileLocationStatusViewModel.EntryDataObject(
                        entrySource = data.entrySource,
                        entryScreenName = SCREEN_NAME,
                        oauthToken = data.oauthToken,
                        accountId = data.accountId,
                        locationId = data.locationId,
                    )
                )
            },
            onFailure = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                onExitProcess = {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            ),
        )
    }

    fun onUpdateInQuameraClicked() {
        reportEvent("update_in_quamera_clicked")

        // Only posts the navigation event: this screen stays open and its comparison is not
        // refreshed here.
        goToBusinessDetailsEvent.postEvent()
    }

    /**
     * The Google value and icon appear only when compare.title is exactly false. A null compare or
     * null title is treated like a match, giving a row with no icon and a null googleValue.
     */
    private fun getCompareRowParamsForName(locationCompareResponse: GoogleBusinessProfileLocationCompareResponse) =
        CompareRowParams(
            label = getString(R.string.google_business_profile_location_add_name),
            quameraValue = locationCompareResponse.business?.title.orEmpty(),
            showIcon = locationCompareResponse.compare?.title == false,
            googleValue = CompareRowParams.GoogleValue(
                text = locationCompareResponse.location?.title.orEmpty(),
            ).takeIf {
                locationCompareResponse.compare?.title == false
            }
        )

    /**
     * Unlike the name row, anything other than MATCH counts as a mismatch, including a null state.
     * For example, DIFFERENT shows the Google text in the negative color, while null or any other
     * state shows it in the warning color. With MATCH the icon is hidden and googleValue is null.
     */
    private fun getCompareRowParamsForAddress(locationCompareResponse: GoogleBusinessProfileLocationCompareResponse) =
        CompareRowParams(
            label = getString(R.string.address),
            quameraValue = locationCompareResponse.business?.address.orEmpty(),
            showIcon = (locationCompareResponse.compare?.address
                    == GoogleBusinessProfileLocationCompareAddressState.MATCH).not(),
            googleValue = CompareRowParams.GoogleValue(text = locationCompareResponse.location?.address.orEmpty(),
                color = if (locationCompareResponse.compare?.address
                    == GoogleBusinessProfileLocationCompareAddressState.DIFFERENT
                ) {
                    QuameraColor.ContentNegative
                } else QuameraColor.ContentWarning).takeIf {
                locationCompareResponse.compare?.address != GoogleBusinessProfileLocationCompareAddressState.MATCH
            }
        )

    /**
     * takeIf on this only gates the block: the result is null unless compare.category is exactly
     * false. When the row exists, its icon is therefore always shown.
     */
    private fun getNullableCompareRowParamsForCategory(locationCompareResponse: GoogleBusinessProfileLocationCompareResponse) =
        this.takeIf {
            locationCompareResponse.compare?.category == false
        }?.let {
            CompareRowParams(
                label = getString(R.string.business_cration_step1_category_section),
                quameraValue = locationCompareResponse.business?.category.orEmpty(),
                showIcon = true,
                googleValue = CompareRowParams.GoogleValue(text = locationCompareResponse.location?.category.orEmpty())
            )
        }

    /**
     * The match flags come from the entry data's response, not the current flow value, so events
     * after a refresh still report the original comparison.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            SCREEN_NAME,
            eventAction,
            data.entrySource,
            matchName = data.locationCompareResponse.compare?.title,
            matchAddress = data.locationCompareResponse.compare?.address,
            matchCategory = data.locationCompareResponse.compare?.category,
        )
    }

    /**
     * A null googleValue means the row shows only the business's own value.
     */
    data class CompareRowParams(
        val label: String,
        val quameraValue: String,
        val showIcon: Boolean,
        val googleValue: GoogleValue?,
    ) {
        /**
         * Defaults to the negative color; only the address row picks a different one.
         */
        data class GoogleValue(
            val text: String,
            val color: QuameraColor = QuameraColor.ContentNegative,
        )
    }

    /**
     * The token, account id and location id are reused for the update request, the repeat
     * comparison and the status screen's entry data.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val accountId: String,
        val locationId: String,
        val locationCompareResponse: GoogleBusinessProfileLocationCompareResponse,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_LOCATION_UPDATE)

    class ExitDataObject : BaseExitDataObject()
}

/*
 * Runs a search screen that turns typed text into place suggestions. Once the user picks one, it
 * fetches that place's details and opens address confirmation. On start, and whenever the location
 * broadcast reports true, it requests the device location. The raw fix biases later suggestion
 * requests, and a reverse-geocoded copy feeds the current-location item shown while nothing is
 * typed. Four private flows are combined into state, with a priority order that picks what the
 * list shows. Analytics events go out only on the registration path, and a result from address
 * confirmation either finishes the screen or refills the query.
 */
package net.quamera.business.mvvm.address

import android.app.Activity
import android.location.Location

import androidx.lifecycle.viewModelScope

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.quamera.business.R
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.googleplaces.GooglePlacesRequest
import net.quamera.business.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceSuggestionsResponse
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.googleplaces.PlaceSuggestion
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

import retrofit2.Call

/**
 * Reads data.type in several places: the header text, the progress bar, the screen-open event,
 * analytics gating and whether the business-name dialog can appear all depend on it.
 */
class AddressHintsViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<AddressHintsViewModel.EntryDataObject>(resolvers) {

    /**
     * The path type is the only input, and both when-expressions in this class cover exactly its
     * two values, REGISTRATION and BUSINESS_SETTINGS.
     */
    class EntryDataObject(
        val type: BusinessSetupPathType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADDRESS_HINTS)

    /**
     * Has no fields; it is finished with applyResultOk when an address was set, and without it on
     * back press.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Pending debounce job; each keystroke cancels it and starts a new one, so only the last query
     * within the debounce window is sent.
     */
    private var hintsJob: Job? = null
    /**
     * Raw device fix used as search bias; while null, suggestion requests go out with null
     * latitude and longitude.
     */
    private var locationGeo: Location? = null
    /**
     * Most recent suggestions call, kept so the next request can cancel it before a stale response
     * overwrites newer hints.
     */
    private var placeSuggestionsCall: Call<PlaceSuggestionsResponse>? = null

    /**
     * Reverse-geocoded address of the device, a different Location type from the Android one
     * stored in locationGeo.
     */
    private val currentLocation = MutableStateFlow<net.quamera.business.lib.data.Location?>(null)
    private val hintItems = MutableStateFlow<List<ListingBasicOptionParams>>(emptyList())
    /**
     * Set to true on every keystroke, before the debounce elapses, so state keeps the hints branch
     * instead of flashing the empty state while a request is pending.
     */
    private val hintsRequestInProgress = MutableStateFlow(false)

    val headerText = getString(
        when (data.type) {
            BusinessSetupPathType.REGISTRATION -> R.string.address_hints_title
            BusinessSetupPathType.BUSINESS_SETTINGS -> R.string.company_info_edit_location
        }
    )
    /**
     * Present only on the registration path; the fraction passed evaluates to 0.5.
     */
    val headerProgressBarParams = data.type.takeIf {
        it == BusinessSetupPathType.REGISTRATION
    }?.let {
        ProgressBarParams(48f / 96f)
    }
    /**
     * A shared flow with no replay, so the single emission from init is dropped if nothing is
     * collecting 300 ms after creation.
     */
    val requestFocusSearchFlow = MutableSharedFlow<Unit>()
    val query = MutableStateFlow("")
    /**
     * The first matching branch wins. With typed text "ab" and a response of zero suggestions,
     * hintItems is empty, the progress flag is false and the query is non-empty, so the result is
     * EmptyState. With an empty query and a known location, the list holds only the
     * current-location item.
     */
    val state: StateFlow<State> = combineAsStateInViewModelScope(
        currentLocation,
        hintItems,
        query,
        hintsRequestInProgress,
        initialValue = State.Hints(emptyList())
    ) { location, hintItems, query, hintsRequestInProgress ->
        if (hintItems.isNotEmpty() || hintsRequestInProgress) {
            State.Hints(hintItems)
        } else if (query.isNotEmpty()) {
            State.EmptyState
        } else if (location != null) {
            State.Hints(
                listOf(
                    createCurrentLocationHintItem(location)
                )
            )
        } else {
            State.Hints(emptyList())
        }
    }
    /**
     * Set to true when the chosen place has no address lines, and reset on the next query change.
     */
    val tooGeneralSuggestionSelectedWarningVisible = MutableStateFlow(false)

    /**
     * A true callback triggers a location request without the enable prompt; a false callback does
     * nothing.
     */
    private val locationBroadcastReceiver = LocationUtils.LocationReceiver {
        if (it) {
            requestLocation(false)
        }
    }

    /**
     * The receiver registered here is unregistered in activityDestroyed; the first location
     * request may show the enable prompt.
     */
    init {
        utilsResolver.registerSystemReceiver(
            receiver = locationBroadcastReceiver,
            filter = LocationUtils.LocationReceiver.intentFilter
        )

        requestLocation(true)

        viewModelScope.launch {
            delay(FOCUS_DELAY)
            requestFocusSearchFlow.emit(Unit)
        }

        reportEventIfNeeded("view_opened")
    }

    /**
     * No screen-open event is named for the settings path.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? {
        return when (data.type) {
            BusinessSetupPathType.REGISTRATION -> SegmentScreen.REGISTRATION_ENTER_ADDRESS
            BusinessSetupPathType.BUSINESS_SETTINGS -> null
        }
    }

    /**
     * Only results from address confirmation are handled. A set address finishes this screen with
     * OK; otherwise a non-empty queryToEdit goes through onQueryChanged, so it is debounced and
     * searched like typed text.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ConfirmAddressViewModel.ExitDataObject) {
            if (data.addressSet) {
                finishWithResult(ExitDataObject().applyResultOk())
            } else {
                data.queryToEdit?.takeIf {
                    it.isNotEmpty()
                }?.let(::onQueryChanged)
            }
        }
    }

    /**
     * Finishes with OK only when the request code is 210 and the result is RESULT_OK; any other
     * pair is ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        if (
            requestCode == 210 &&
            resultCode == Activity.RESULT_OK
        ) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Pairs with the registration in init; without it the receiver would keep calling
     * requestLocation after the screen is gone.
     */
    override fun activityDestroyed() {
        utilsResolver.unregisterSystemReceiver(locationBroadcastReceiver)
    }

    /**
     * Typing "a" then "ab" within 500 ms cancels the first job, so only "ab" is requested. Empty
     * text is also debounced, and then requestPlaceSuggestions clears the list.
     */
    fun onQueryChanged(text: String) {
        query.value = text
        hintsRequestInProgress.value = true
        tooGeneralSuggestionSelectedWarningVisible.update {
            false
        }

        hintsJob?.cancel()
        hintsJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE)
            requestPlaceSuggestions(text)
        }
    }

    /**
     * Passes true, so the system prompt to enable location can appear, unlike the broadcast path.
     */
    fun onEnableLocationClicked() {
        requestLocation(true)
    }

    /**
     * On failure nothing changes, so the current-location item stays absent and suggestions are
     * sent without coordinates.
     */
    private fun requestLocation(useDialogIfLocationDisabled: Boolean) {
        utilsResolver.locationUtilsRequestLocation(
            showEnablePrompt = useDialogIfLocationDisabled,
            showStandardDeclinedInfo = false,
            resolutionRequestCode = 4,
            listener = object : LocationUtils.OnLocationListener {
                // The location is stored for later suggestion requests and reverse geocoded for
                // the current-location item. Requests already sent are not repeated.
                override fun onLocationReady(location: Location) {
                    locationGeo = location
                    requestReverseGeocoder(location.latitude, location.longitude)
                }

                // Intentionally empty: state keeps whatever location, if any, was obtained
                // earlier.
                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                }
            }
        )
    }

    /**
     * Only success is handled; the geocoded location appears in the list only while the query is
     * empty and no hints are pending.
     */
    private fun requestReverseGeocoder(latitude: Double, longitude: Double) {
        resolve(
            request = getRequestEndpoint<GeocoderReverseRequest>()
                .get(
                    latitude = latitude,
                    longitude = longitude
                ),
            onSuccess = {
                currentLocation.value = it.location
            }
        )
    }

    /**
     * The previous call is cancelled first, even when the new query is empty, so a late response
     * cannot repopulate a cleared list.
     */
    private fun requestPlaceSuggestions(query: String) {
        placeSuggestionsCall?.cancel()

        if (query.isEmpty()) {
            hintItems.update { emptyList() }
            hintsRequestInProgress.update { false }
            return
        }

        val call = getRequestEndpoint<GooglePlacesRequest>().getPlaceSuggestions(
            businessId = cacheResolver.getBusinessId(),
            searchQuery = query,
            longitude = locationGeo?.longitude,
            latitude = locationGeo?.latitude
        )

        // A null suggestions list is treated as empty, which yields EmptyState for a non-empty
        // query; either outcome clears the progress flag.
        resolve(
            request = call,
            onSuccess = {
                hintItems.value = it.suggestions.orEmpty().map(::createPlaceSuggestionItem)
                hintsRequestInProgress.value = false

                val numberOfHints = it.suggestions.orEmpty().size

                if (numberOfHints > 0) {
                    reportEventIfNeeded(
                        eventAction = "view_results_list",
                        additionalProperties = mapOf(
                            "number_of_hints" to numberOfHints
                        )
                    )
                } else if (query.isNotEmpty()) {
                    reportEventIfNeeded("no_hints_view_opened")
                }
            },
            false,
            onError = {
                hintsRequestInProgress.value = false
            },
            false
        )

        // Stored after resolve starts, so the next call to this method cancels it.
        placeSuggestionsCall = call
    }

    /**
     * A place with no address lines is treated as too general and shows the warning instead of
     * navigating.
     */
    private fun requestPlaceDetails(placeSuggestion: PlaceSuggestion) {
        resolve(
            request = getRequestEndpoint<GooglePlacesRequest>().getPlaceDetailsV2(
                businessId = cacheResolver.getBusinessId(),
                placeId = placeSuggestion.placeId.orEmpty()
            ),
            onSuccess = { response ->
                if (response.addressLines.orEmpty().isNotEmpty()) {
                    // All three must hold. For example, on registration a business-type suggestion
                    // whose name differs from the cached business name (or when no details are
                    // cached) opens the dialog; an address-type suggestion goes straight on.
                    if (
                        data.type == BusinessSetupPathType.REGISTRATION &&
                        response.name != getBusinessDetails()?.name &&
                        placeSuggestion.isBusinessType
                    ) {
                        reportGoogleBusinessConfirmModal("view_opened")

                        // The first button saves the suggested name and navigates only from that
                        // request's success callback. The second navigates at once and keeps the
                        // existing name.
                        navigateTo(
                            ConfirmDialogViewModel.EntryDataObject(
                                icon = CircleModalIconParams(
                                    content = CircleModalIconParams.Content.Icon(
                                        R.drawable.control_warning_large
                                    ),
                                    type = CircleModalIconParams.Type.Warning
                                ),
                                header =
                                    getString(R.string.address_hints_by_business_name_popup_title),
                                paragraph = getString(
                                    R.string.address_hints_by_business_name_popup_description
                                ),
                                firstButton = ConfirmDialogViewModel.ButtonData(
                                    text = getString(
                                        R.string
                                            .address_hints_by_business_name_popup_google_button
                                    ),
                                    onClick = {
                                        reportGoogleBusinessConfirmModal("google_name_clicked")

                                        requestUpdateBusinessName(
                                            response.name,
                                            onCallback = { navigateFurther(response) }
                                        )
                                    }
                                ),
                                secondButton = ConfirmDialogViewModel.ButtonData(
                                    text = getString(
                                        R.string
                                            .address_hints_by_business_name_popup_quamera_button
                                    ),
                                    type = ActionButtonParams.Type.Secondary(
                                        ActionButtonParams.SecondaryColor.White
                                    ),
                                    onClick = {
                                        reportGoogleBusinessConfirmModal("quamera_name_clicked")

                                        navigateFurther(response)
                                    }
                                ),
                                onDismiss = {}
                            )
                        )
                    } else {
                        navigateFurther(response)
                    }
                } else {
                    // Cleared again by onQueryChanged when the user edits the search.
                    tooGeneralSuggestionSelectedWarningVisible.update {
                        true
                    }

                    reportEventIfNeeded("too_general_location_selected")
                }
            },
            onError = {
                reportErrorEventIfNeeded(it)
            }
        )
    }

    /**
     * Hands the full details response and the path type to address confirmation, whose exit result
     * returns in beBackWithData.
     */
    private fun navigateFurther(placeDetailsResponse: PlaceDetailsResponse) {
        navigateTo(
            ConfirmAddressViewModel.EntryDataObject(
                type = data.type,
                placeDetails = placeDetailsResponse
            )
        )
    }

    /**
     * For countries without zip codes the second line shows only the city; otherwise city and zip
     * code are joined using the COMMA_WITH_SPACE format.
     */
    private fun createCurrentLocationHintItem(location: net.quamera.business.lib.data.Location): ListingBasicOptionParams {
        val countryConfig = getConfig()?.countryConfig
        val cityText = if (countryConfig?.hasNoZipCodes() == true) {
            location.city.orEmpty()
        } else {
            StringUtils.format2Values(location.city, location.zipCode, StringUtils.Format2Values.COMMA_WITH_SPACE)
        }

        return ListingBasicOptionParams(
            textsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = location.address.orEmpty(),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                ),
                line2 = TextParams.Basic(
                    text = cityText,
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                )
            ),
            icon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_direction_fill_off,
                    iconTint = QuameraColor.ContentSecondary
                )
            ),
            onClick = {}
        )
    }

    /**
     * Sends only the name in the update. The returned business is passed to the utils resolver
     * before onCallback runs, so later screens see the new name.
     */
    private fun requestUpdateBusinessName(name: String?, onCallback: () -> Unit) {
        resolve(
            getRequestEndpoint<BusinessDetailsRequest>().put(
                businessId = cacheResolver.getBusinessId(),
                businessParamsNew = BusinessDetailsParamsNew(name)
            ),
            onSuccess = {
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)

                onCallback()
            }
        )
    }

    /**
     * The click reports whether the suggestion was a business or an address, then starts the
     * details request that decides between the dialog, navigation and the warning.
     */
    private fun createPlaceSuggestionItem(placeSuggestion: PlaceSuggestion): ListingBasicOptionParams {
        return ListingBasicOptionParams(
            textsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = placeSuggestion.mainText.orEmpty(),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                ),
                line2 = TextParams.Basic(
                    text = placeSuggestion.secondaryText.orEmpty(),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                )
            ),
            icon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_pin_outlined,
                    iconTint = QuameraColor.ContentSecondary
                )
            ),
            onClick = {
                reportEventIfNeeded(
                    eventAction = "proceed_clicked",
                    additionalProperties = mapOf(
                        "hint_type" to if (placeSuggestion.isBusinessType) "business_name"
                        else "address"
                    )
                )

                requestPlaceDetails(placeSuggestion)
            }
        )
    }

    /**
     * Not gated by path type itself, but it is called only from the dialog branch, which requires
     * REGISTRATION.
     */
    private fun reportGoogleBusinessConfirmModal(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction,
            "google_maps_confirm_biz_name"
        )
    }

    /**
     * Every call goes through the registration check, so settings-path searches report nothing.
     */
    private fun reportEventIfNeeded(
        eventAction: String,
        additionalProperties: Map<String, Any?>? = null
    ) {
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction,
                "google_maps_location",
                additionalProperties
            )
        }
    }

    /**
     * Same registration-only gating, applied to details-request errors.
     */
    private fun reportErrorEventIfNeeded(response: BaseResponse) {
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            OnBoardingUtils.reportErrorEventIfNeeded(
                analyticsResolver = analyticsResolver,
                response = response,
                screenName = "location_search"
            )
        }
    }

    /**
     * The screen renders one of these; every branch of the state combiner yields either Hints or
     * EmptyState.
     */
    sealed class State {
        data class Hints(val hints: List<ListingBasicOptionParams>) : State()
        data object EmptyState : State()
        data object LocationDisabled : State()
    }

    companion object {
        /**
         * How long init waits before asking the view to focus the search field.
         */
        val FOCUS_DELAY = 300.milliseconds
        /**
         * Quiet time after the last keystroke before a suggestions request is sent.
         */
        val SEARCH_DEBOUNCE = 500.milliseconds
    }

}

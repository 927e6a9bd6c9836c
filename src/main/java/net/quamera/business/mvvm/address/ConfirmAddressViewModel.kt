/*
 * Runs the confirm-address step of business setup or editing, starting from a place-details
 * response. The user either types a missing street number or moves a map pin, then the address is
 * checked by the server and saved to the business. The placeDetails state flow is the single
 * source from which the title, address text, map camera and form visibility are derived, and each
 * validation response rewrites it. Successive validate calls are chained by passing the last
 * response id back as previousResponseId. A valid address leads to a business update, then a venue
 * search that chooses between joining a venue, the next onboarding step, or finishing.
 */
package net.quamera.business.mvvm.address

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.googleplaces.GooglePlacesRequest
import net.quamera.business.lib.connection.request.business.venue.VenueSearchRequest
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressParams
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinLocationStatus
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinParams
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.mvvm.venue.JoinOrLeaveVenueViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Entry data is read both as the fixed starting point (data.placeDetails) and through the mutable
 * placeDetails flow, so some checks use the original address and others use the latest server
 * answer.
 */
class ConfirmAddressViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ConfirmAddressViewModel.EntryDataObject>(resolvers) {

    /**
     * Set on the first pin move and never reset; reported as is_address_adjusted both on continue
     * and after a successful business update.
     */
    private var mapMoved: Boolean = false
    /**
     * Pending debounce job for pin moves; each new move cancels it so only the last position is
     * validated.
     */
    private var mapMovedJob: Job? = null
    /**
     * Null until the first validation succeeds; after that every validate request sends the latest
     * id back as previousResponseId.
     */
    private var validateResponseId: String? = null
    /**
     * Starts at the entry location and is replaced by the pin position after any successful pin
     * validation, even one with ERROR status; street-number validation changes
     * placeDetails.location but not this value, which is what requestUpdateBusiness saves as the
     * coordinate.
     */
    private var coordinatesToSave: Coordinate? = data.placeDetails.location
    /**
     * Read once at construction, so when true mapParams stays PlaceHolder for the whole screen.
     */
    private val googleMapRenderDisabled = cacheResolver.getFlag(
        flagName = "disable_google_map_render",
        defaultValue = false
    )
    /**
     * Null outside registration, so the header shows no progress bar when editing.
     */
    val headerProgressBarParams: ProgressBarParams? =
        ProgressBarParams(progress = 0.5f)
            .takeIf { data.type == BusinessSetupPathType.REGISTRATION }

    /**
     * Chosen once from the path type: the continue label for registration, the save label
     * otherwise.
     */
    val continueButtonText =
        getString(
            if (data.type == BusinessSetupPathType.REGISTRATION) {
                R.string.continue_label
            } else {
                R.string.save
            }
        )
    /**
     * Seeded from the entry data and replaced with copied values after address and street-number
     * validation; every derived flow below recomputes on each update.
     */
    private val placeDetails: MutableStateFlow<PlaceDetailsResponse> =
        MutableStateFlow(data.placeDetails)

    /**
     * Example: street number "12" gives the confirm title; an empty street number during
     * registration gives the hints title; an empty one while editing gives the edit-location
     * title.
     */
    val headerTitleText: StateFlow<String> = placeDetails.mapAsStateInViewModelScope(initialValue = "") {
        getString(
            if (!it.addressComponents?.streetNumber.isNullOrEmpty()) {
                R.string.address_confirm_title
            } else if (data.type == BusinessSetupPathType.REGISTRATION) {
                R.string.address_hints_title
            } else {
                R.string.company_info_edit_location
            }
        )
    }

    val formattedAddressText = placeDetails.mapAsStateInViewModelScope(initialValue = "") {
        it.formattedAddress.orEmpty()
    }

    // The presence of streetNumber defines input form view
    val streetNumberFieldsVisible: StateFlow<Boolean> =
        placeDetails.mapAsStateInViewModelScope(initialValue = false) {
            // True when the current street number is null or empty, so a successful street-number
            // validation that returns a number switches the screen to the map form.
            it.addressComponents?.streetNumber.isNullOrEmpty()
        }
    val streetNumberInput = MutableStateFlow("")
    /**
     * Starts Normal with the enter-address hint only when the entry data lacks a street number;
     * otherwise Normal carries a null message.
     */
    val streetNumberValidationState = MutableStateFlow<FormLayoutParams.ValidationState?>(
        FormLayoutParams.ValidationState.Normal(
            getString(R.string.address_confirm_enter_address).takeIf {
                data.placeDetails.addressComponents?.streetNumber.isNullOrEmpty()
            }
        )
    )
    /**
     * Only checks for non-empty input; whether the number exists is decided by the server after
     * confirmation.
     */
    val streetNumberConfirmButtonEnabled: StateFlow<Boolean> =
        streetNumberInput.mapAsStateInViewModelScope(initialValue = false) {
            it.isNotEmpty()
        }

    // The absence of streetNumberFieldsVisible defines map form view
    val mapFieldsVisible: StateFlow<Boolean> =
        streetNumberFieldsVisible.mapAsStateInViewModelScope(initialValue = false) {
            !it
        }
    /**
     * The camera is rebuilt on each placeDetails change, so a new location from street-number
     * validation recentres the map.
     */
    val mapParams: StateFlow<MapParams> =
        placeDetails.mapAsStateInViewModelScope(initialValue = MapParams.PlaceHolder) {
            if (googleMapRenderDisabled) {
                MapParams.PlaceHolder
            } else {
                createMapState(coordinates = it.location)
            }
        }

    /**
     * Hidden either when the user closes it or on the first map move.
     */
    val moveMapSnackBarVisible = MutableStateFlow(true)
    /**
     * Null means no banner; only requestValidatePin sets or clears it.
     */
    val pinMoveAlertParams = MutableStateFlow<AlertParams?>(null)
    /**
     * Visible only in the map form and only when the entry data had no subpremise; it looks at the
     * original entry data, not later validation results.
     */
    val address2FieldsVisible: StateFlow<Boolean> =
        streetNumberFieldsVisible.mapAsStateInViewModelScope(initialValue = false) {
            !it && data.placeDetails.addressComponents?.subpremise.isNullOrEmpty()
        }
    val address2 = MutableStateFlow("")
    val continueButtonVisible: StateFlow<Boolean> =
        streetNumberFieldsVisible.mapAsStateInViewModelScope(initialValue = false) {
            !it
        }
    /**
     * Starts enabled only if the entry address has a street number; each address, street-number or
     * pin validation response then overwrites it.
     */
    val continueButtonEnabled = MutableStateFlow(
        !placeDetails.value.addressComponents?.streetNumber.isNullOrEmpty()
    )

    /**
     * Both reports run once per view model, when the screen opens.
     */
    init {
        reportEventIfNeeded(
            eventAction = "view_opened",
            metadata = mapOf(
                "empty_street_number" to data.placeDetails.addressComponents?.streetNumber.isNullOrEmpty()
            )
        )
        analyticsResolver.reportOnBoardingAddressSearch(
            businessDetails = getBusinessDetails(),
            screenVersion = "confirm_your_address",
            pageSource = "google_maps_location",
            location = null
        )
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_CONFIRM_ADDRESS

    /**
     * A successful venue join or a successful fallback address form both end this screen with
     * addressSet; only the address form also shows the saved toast.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is JoinOrLeaveVenueViewModel.ExitDataObject && data.isResultOk()) {
            finishWithResult(ExitDataObject(addressSet = true))
        }
        if (data is AddressActivity.ExitDataObject && data.isResultOk()) {
            showSuccessToast(resId = R.string.saved)
            finishWithResult(ExitDataObject(addressSet = true))
        }
    }

    /**
     * Returns an ExitDataObject with addressSet false and no query, which the caller can tell
     * apart from a save or an edit request.
     */
    override fun backPressed() {
        reportEventIfNeeded(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Hands back the current formatted address, which may already be the server-formatted one, as
     * the query to edit.
     */
    fun onEditAddressClicked() {
        reportEventIfNeeded(eventAction = "edit_clicked")
        finishWithResult(
            ExitDataObject(
                queryToEdit = placeDetails.value.formattedAddress
            )
        )
    }

    /**
     * An empty value sets the required-field error; a non-empty one passes a null error to
     * forError. The validation state is set before the input value.
     */
    fun onStreetNumberChanged(value: String) {
        val errorText = getString(R.string.privacy_settings_required).takeIf { value.isEmpty() }
        streetNumberValidationState.value = FormLayoutParams.ValidationState.forError(
            error = errorText
        )
        streetNumberInput.value = value
    }

    /**
     * Sends whatever is in the input at the moment of the click.
     */
    fun onStreetNumberConfirmed() {
        reportEventIfNeeded("proceed_street_number_clicked")
        requestValidateAddressStreetNumber(streetNumber = streetNumberInput.value)
    }

    fun onMoveMapSnackBarClosed() {
        moveMapSnackBarVisible.value = false
    }

    /**
     * Debounce example: moves at 0, 200 and 900 ms cancel the first job at 200 ms, validate the
     * second position at 700 ms and the third at 1400 ms.
     */
    fun onMapMoved(position: LatLng) {
        mapMoved = true
        moveMapSnackBarVisible.value = false
        mapMovedJob?.cancel()

        mapMovedJob = viewModelScope.launch {
            delay(MAP_MOVE_DEBOUNCE)
            requestValidatePin(
                newPosition = Coordinate(
                    latitude = position.latitude,
                    longitude = position.longitude
                )
            )
        }
    }

    fun onAddress2Changed(value: String) {
        address2.value = value
    }

    /**
     * Reports whether the pin moved and whether address2 differs from the entry subpremise, then
     * starts validation.
     */
    fun onContinueClicked() {
        reportEventIfNeeded(
            eventAction = "proceed_clicked",
            metadata = mapOf(
                "is_address_adjusted" to mapMoved,
                "added_more_details" to isAddress2Changed()
            )
        )
        requestValidateAddressAndUpdateIfValid()
    }

    /**
     * Null and empty subpremise count as equal, so an untouched empty address2 with a null entry
     * subpremise gives false.
     */
    private fun isAddress2Changed(): Boolean {
        return address2.value != data.placeDetails.addressComponents?.subpremise.orEmpty()
    }

    /**
     * Null coordinates fall back to 0,0 through zeroIfNull; the camera always uses zoom level 19.
     */
    private fun createMapState(coordinates: Coordinate?): MapParams.Map {
        val latitude = coordinates?.latitude.zeroIfNull()
        val longitude = coordinates?.longitude.zeroIfNull()
        return MapParams.Map(
            cameraPosition = CameraPosition.fromLatLngZoom(
                LatLng(latitude, longitude),
                ZOOMED_IN_MAP_ZOOM_LEVEL
            )
        )
    }

    /**
     * Built from the current placeDetails; the subpremise is replaced with address2 only when the
     * address2 field is visible, otherwise the components go unchanged.
     */
    private fun requestValidateAddressAndUpdateIfValid() {
        val params = ValidateAddressParams(
            location = placeDetails.value.location,
            addressComponents = if (address2FieldsVisible.value) {
                placeDetails.value.addressComponents?.copy(
                    subpremise = address2.value
                )
            } else {
                placeDetails.value.addressComponents
            },
            addressLines = placeDetails.value.addressLines,
            administrativeArea = placeDetails.value.administrativeArea,
            previousResponseId = validateResponseId
        )
        // The formatted address is copied even when the response is invalid, so the shown text
        // follows the server; only a valid response moves on to the business update.
        resolve(
            request = getRequestEndpoint<GooglePlacesRequest>().postValidateAddress(
                businessId = getBusinessId(),
                validateAddressParams = params,
            ),
            onSuccess = {
                validateResponseId = it.responseId
                continueButtonEnabled.value = it.isValid
                placeDetails.update { currentState ->
                    currentState.copy(
                        formattedAddress = it.formattedAddress
                    )
                }

                if (it.isValid) {
                    requestUpdateBusiness(validateResponse = it)
                }
            },
        )
    }

    /**
     * Starts from the entry location and components with the typed number, while address lines and
     * administrative area come from the current state, so each retry rebuilds from the original
     * components.
     */
    private fun requestValidateAddressStreetNumber(streetNumber: String) {
        val params = ValidateAddressParams(
            location = data.placeDetails.location,
            addressComponents = data.placeDetails.addressComponents?.copy(
                streetNumber = streetNumber
            ),
            addressLines = placeDetails.value.addressLines,
            administrativeArea = placeDetails.value.administrativeArea,
            previousResponseId = validateResponseId
        )
        // Stores the response id and enables continue by validity; a valid response replaces four
        // placeDetails fields, an invalid one marks the field with the not-exists error.
        resolve(
            request = getRequestEndpoint<GooglePlacesRequest>().postValidateAddressStreetNumber(
                businessId = getBusinessId(),
                validateAddressParams = params,
            ),
            onSuccess = {
                validateResponseId = it.responseId
                continueButtonEnabled.value = it.isValid
                if (it.addressComponents?.zipCode.takeIf { zipCode -> !zipCode.isNullOrEmpty() } == null) {
                    reportEventIfNeeded(eventAction = "zipcode_not_found_for_street_number")
                }

                if (it.isValid) {
                    placeDetails.update { currentState ->
                        currentState.copy(
                            formattedAddress = it.formattedAddress,
                            location = it.location,
                            addressComponents = it.addressComponents,
                            addressLines = it.addressLines
                        )
                    }
                } else {
                    reportEventIfNeeded(eventAction = "incorrect_building_number_view_opened")
                    streetNumberValidationState.value = FormLayoutParams.ValidationState.Error(
                        bottomMessage = getString(R.string.address_confirm_not_exists)
                    )
                }
            },
        )
    }

    /**
     * Sends the new pin together with the last validated location for the server to compare.
     */
    private fun requestValidatePin(newPosition: Coordinate) {
        resolve(
            request = getRequestEndpoint<GooglePlacesRequest>().postValidateAddressPin(
                businessId = getBusinessId(),
                validateAddressPinParams = ValidateAddressPinParams(
                    userLocation = newPosition,
                    validatedAddressLocation = placeDetails.value.location
                )
            ),
            onSuccess = { result ->
                val pinLocation = result.pinLocation
                val status = pinLocation?.status
                continueButtonEnabled.value = pinLocation?.status != ValidateAddressPinLocationStatus.ERROR
                coordinatesToSave = newPosition

                if (status == ValidateAddressPinLocationStatus.WARN || status == ValidateAddressPinLocationStatus.ERROR) {
                    pinMoveAlertParams.value = AlertParams(
                        text = pinLocation?.text.orEmpty(),
                        type = if (status == ValidateAddressPinLocationStatus.WARN) {
                            AlertParams.Type.Warning
                        } else {
                            AlertParams.Type.Error
                        },
                        size = AlertParams.Size.Small,
                        null,
                        false
                    )
                    reportEventIfNeeded(
                        eventAction = if (status == ValidateAddressPinLocationStatus.WARN) {
                            "pin_warning_show_banner"
                        } else {
                            "pin_error_show_banner"
                        }
                    )
                } else {
                    pinMoveAlertParams.value = null
                }
            }
        )
    }

    /**
     * The first address line becomes address and the second address2, each empty when missing;
     * city and zip may stay null.
     */
    private fun requestUpdateBusiness(validateResponse: ValidateAddressResponse) {
        val location =
            Location(
                address = validateResponse.addressLines?.firstOrNull().orEmpty(),
                address2 = validateResponse.addressLines?.getOrNull(1).orEmpty(),
                city = validateResponse.addressComponents?.city,
                zipCode = validateResponse.addressComponents?.zipCode,
                coordinate = coordinatesToSave,
            )
        // The builder is seeded with the business details already held and only the location is
        // set.
        val businessDetailsPostParams =
            BusinessDetailsParams.Builder(getBusinessDetails())
                .location(location)

        // Success goes on to the venue search with the business details from the response handler;
        // failure may open the manual address form.
        resolve(
            request = getRequestEndpoint<BusinessDetailsRequest>(RequestType.Quamera()).put(
                businessId = getBusinessId(),
                businessParams = businessDetailsPostParams.build()
            ),
            onSuccess = {
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)
                analyticsResolver.reportOnBoardingLocationChosen()
                analyticsResolver.reportOnBoardingAddress(
                    businessDetails = businessDetails,
                    screenVersion = "confirm_your_address",
                    isAddressAdjusted = mapMoved
                )
                analyticsResolver.reportBusinessInfoUpdated(businessDetails = businessDetails)

                requestVenueSearch(businessDetails = businessDetails)
            },
            onFailure = { result ->
                val fallbackFeatureEnabled = externalToolsResolver.featureFlagsGet(
                    FeatureFlags.FEATURE_GOOGLE_ADDRESS_MANUAL_FALLBACK
                )

                val isLocationValidationError =
                    result.httpStatusCode == 400 &&
                            (result.exception as? RequestConnectionException)?.errors?.any {
                                it.field?.startsWith("location.") == true
                            } == true

                if (fallbackFeatureEnabled && isLocationValidationError) {
                    navigateToAddressFormFallback(location = location)
                }
            }
        )
    }

    /**
     * The same location is passed as both current and original; the form's result returns through
     * beBackWithData.
     */
    private fun navigateToAddressFormFallback(location: Location) {
        navigateTo(
            AddressActivity.EntryDataObject(
                location = location,
                originalLocation = location,
                hideClear = true,
                duringSetup = data.type == BusinessSetupPathType.REGISTRATION,
                state = AddressActivity.State.BUSINESS
            )
        )
    }

    /**
     * Error toasts are turned off, and a failed search is handled exactly like a search that found
     * no venue.
     */
    private fun requestVenueSearch(businessDetails: BusinessDetails) {
        resolve(
            request = getRequestEndpoint<VenueSearchRequest>().get(
                businessId = getBusinessId(),
                city = businessDetails.location?.city,
                zipcode = businessDetails.location?.zipCode,
                street = businessDetails.location?.address
            ),
            onSuccess = {
                val venue = it.venue
                if (venue != null) {
                    navigateTo(
                        JoinOrLeaveVenueViewModel.EntryDataObject(
                            type = data.type,
                            mode = JoinOrLeaveVenueViewModel.Mode.Join(venue = venue)
                        )
                    )
                } else {
                    handleUpdateBusinessAddress(businessDetails = businessDetails)
                }
            },
            onFailure = {
                handleUpdateBusinessAddress(businessDetails = businessDetails)
            },
            showErrorToast = false,
        )
    }

    /**
     * Registration continues onboarding; editing shows the saved toast and finishes with
     * addressSet.
     */
    private fun handleUpdateBusinessAddress(businessDetails: BusinessDetails) {
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            goToNextOnboardingStep(businessDetails = businessDetails)
        } else {
            showSuccessToast(resId = R.string.saved)
            finishWithResult(ExitDataObject(addressSet = true))
        }
    }

    /**
     * A business with traveling details goes to the traveling fee screen first; otherwise
     * OnBoardingUtils picks the step after the address.
     */
    private fun goToNextOnboardingStep(businessDetails: BusinessDetails) {
        if (businessDetails.traveling != null) {
            navigateTo(
                TravelingFeeViewModel.EntryDataObject(
                    type = data.type,
                )
            )
        } else {
            OnBoardingUtils.goToNextOnBoardingStepAfterAddress(
                viewModel = this,
                cacheResolver = cacheResolver,
            )
        }
    }

    /**
     * Analytics are sent only on the registration path; editing reports nothing through this
     * helper.
     */
    private fun reportEventIfNeeded(
        eventAction: String,
        metadata: Map<String, Any>? = null
    ) {
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction = eventAction,
                screenName = "google_maps_location_adjustment",
                additionalProperties = metadata
            )
        }
    }

    /**
     * The path type switches texts, analytics and the final step; placeDetails is the address to
     * confirm.
     */
    class EntryDataObject(
        val type: BusinessSetupPathType,
        val placeDetails: PlaceDetailsResponse
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONFIRM_ADDRESS) {
    }

    /**
     * addressSet is true after a save; queryToEdit carries the address when the user asks to edit
     * it.
     */
    class ExitDataObject(
        val addressSet: Boolean = false,
        val queryToEdit: String? = null,
    ) : BaseExitDataObject()

    /**
     * PlaceHolder is the initial value and the value used when map rendering is disabled.
     */
    sealed interface MapParams {
        data class Map(
            val cameraPosition: CameraPosition
        ) : MapParams

        data object PlaceHolder : MapParams
    }

    companion object {
        /**
         * Street-level zoom used for every camera position built by createMapState.
         */
        private const val ZOOMED_IN_MAP_ZOOM_LEVEL = 19f
        /**
         * Quiet period after the last pin move before the pin is validated.
         */
        val MAP_MOVE_DEBOUNCE = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}

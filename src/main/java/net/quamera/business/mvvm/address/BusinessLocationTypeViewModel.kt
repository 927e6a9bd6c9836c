/*
 * Backs a screen where a business picks whether it works at its own place, at the client's
 * location, or both, and saves that choice as a `Traveling` value (or null) through a
 * business-details PUT. The two checkbox flows feed the derived button-enabled and
 * address-visibility flows, and `onPrimaryButtonClicked` turns them into `travelingToSet`. In
 * settings, a change that switches traveling on, off, or to traveling-only first opens a confirm
 * dialog. Continue saves, while Go back or dismiss restores the checkboxes from the cached
 * business. In registration the save goes straight through, and success moves to the next
 * onboarding step chosen by `goToNextOnBoardingActivity`.
 */
package net.quamera.business.mvvm.address

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.JoinOrLeaveVenueParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BusinessLocationTypeViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<BusinessLocationTypeViewModel.EntryDataObject>(resolvers) {

    /**
     * Set just before the confirm dialog opens or a direct save starts, and read in the save's
     * `onSuccess`, so it must be assigned before `requestUpdateBusinessDetails` runs.
     */
    private var shouldGoToTravelingSettingsAfterSave = false
    /**
     * Holds the value built by the latest primary-button click; the confirm dialog's Continue
     * callback reads it when clicked, not when the dialog was built.
     */
    private var travelingToSet: Traveling? = null

    val atMyPlaceCheckboxChecked = MutableStateFlow(false)
    val atClientLocationCheckboxChecked = MutableStateFlow(false)
    /**
     * True only for "client location only" while one of the Places V3 flags is on. The lambda
     * reads those flag properties, which are assigned later in `init`, not in an initializer
     * above.
     */
    val addressVisibilityToggleVisible: StateFlow<Boolean> = combineAsStateInViewModelScope(
        atMyPlaceCheckboxChecked, atClientLocationCheckboxChecked, false,
    ) { atMyPlace, atClientLocation ->
        !atMyPlace && atClientLocation && (isOnboardingGooglePlacesV3Enabled || isSettingsGooglePlacesV3Enabled)
    }
    /**
     * Starts checked unless the cached traveling explicitly hides the address, so a business with
     * no traveling also starts checked.
     */
    val addressVisibilityToggleChecked = MutableStateFlow(
        getBusinessDetails()?.traveling?.isHideAddress != true
    )
    /**
     * At least one box must be checked. This keeps the no-box case, which no branch in
     * `onPrimaryButtonClicked` handles, from being submitted.
     */
    val buttonEnabled: StateFlow<Boolean> = combineAsStateInViewModelScope(
        atMyPlaceCheckboxChecked, atClientLocationCheckboxChecked, false,
    ) { atMyPlace, atClientLocation ->
        atMyPlace || atClientLocation
    }
    val buttonText = when (data.type) {
        BusinessSetupPathType.BUSINESS_SETTINGS -> getString(R.string.save)
        BusinessSetupPathType.REGISTRATION -> getString(R.string.continue_label)
    }
    /**
     * The first-name lookup gates both branches: with no logged-in account or no first name, even
     * the settings path falls back to the workplace string.
     */
    val headerText = cacheResolver.getLoggedInAccount()?.firstName?.let { firstName ->
        when (data.type) {
            BusinessSetupPathType.BUSINESS_SETTINGS -> {
                getString(R.string.company_info_business_location_type_title)
            }

            BusinessSetupPathType.REGISTRATION -> {
                StringUtils.formatSafe(
                    getString(R.string.company_info_business_location_type_title_format),
                    firstName,
                )
            }
        }
    } ?: getString(R.string.company_info_workplace)
    /**
     * The progress bar appears only in registration, at a quarter of the way through.
     */
    val headerProgressBarParams = when (data.type) {
        BusinessSetupPathType.BUSINESS_SETTINGS -> null
        BusinessSetupPathType.REGISTRATION -> ProgressBarParams(progress = 0.25f)
    }

    private val isOnboardingGooglePlacesV3Enabled: Boolean
    private val isSettingsGooglePlacesV3Enabled: Boolean

    /**
     * Each path computes only its own flag and fixes the other to false, so at most one Places V3
     * flag is ever true. Each needs its feature flag on and the business outside the address-rerun
     * experiment, checked through a different helper per path.
     */
    init {
        when (data.type) {
            BusinessSetupPathType.BUSINESS_SETTINGS -> {
                isOnboardingGooglePlacesV3Enabled = false
                isSettingsGooglePlacesV3Enabled = externalToolsResolver.featureFlagsGet(
                    FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3
                ) && !ExperimentUtils.isInExperimentOnNewlyRegisteredBusinesses(
                    experiment = Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
                    externalToolsResolver = externalToolsResolver,
                    cacheResolver = cacheResolver,
                )
            }

            BusinessSetupPathType.REGISTRATION -> {
                isOnboardingGooglePlacesV3Enabled = externalToolsResolver.featureFlagsGet(
                    FeatureFlags.FEATURE_REGISTRATION_GOOGLE_PLACES_V30
                ) && !externalToolsResolver.eppoIsInExperimentA(
                    experiment = Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN
                )
                isSettingsGooglePlacesV3Enabled = false
            }
        }
        // Runs after both flags are assigned, seeding the checkboxes from the cached traveling.
        setCheckboxesCurrentState()
    }

    /**
     * Only registration reports a screen-open event.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? = when (data.type) {
        BusinessSetupPathType.BUSINESS_SETTINGS -> null
        BusinessSetupPathType.REGISTRATION -> SegmentScreen.REGISTRATION_WHERE_DO_YOU_WORK
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Only request code 210 with `RESULT_OK` is handled, and only registration acts on it by
        // advancing onboarding; all other results are ignored.
        if (requestCode == 210) {
            if (resultCode == Activity.RESULT_OK) {
                when (data.type) {
                    BusinessSetupPathType.REGISTRATION -> {
                        goToNextOnBoardingActivity()
                    }

                    BusinessSetupPathType.BUSINESS_SETTINGS -> {
                        // no action in business settings
                    }
                }
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when {
            // An address screen that returns with `clear` set sends registration to the address
            // hints flow.
            data is AddressActivity.ExitDataObject && data.clear && this.data.type == BusinessSetupPathType.REGISTRATION -> {
                goToAddressHintsEvent.postEvent(true)
            }

            // A successful fee-screen return in settings closes this screen with an OK result, so
            // the caller sees the saved change.
            data is TravelingFeeViewModel.ExitDataObject && data.isResultOk() && this.data.type == BusinessSetupPathType.BUSINESS_SETTINGS -> {
                finishWithResult(ExitDataObject().applyResultOk())
            }
        }
    }

    /**
     * Back closes without `applyResultOk`, unlike a successful save.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The checkboxes map to `travelingToSet` as follows: only my place gives null (traveling off);
     * both gives traveling but not traveling-only, with the address shown; only client location
     * gives traveling-only. The builder starts from the cached traveling.
     */
    fun onPrimaryButtonClicked() {
        val currentTraveling = cacheResolver.getBusinessDetails()?.traveling

        if (atMyPlaceCheckboxChecked.value && !atClientLocationCheckboxChecked.value) {
            travelingToSet = null
        } else if (atMyPlaceCheckboxChecked.value && atClientLocationCheckboxChecked.value) {
            travelingToSet = Traveling.Builder(currentTraveling)
                .travelingOnly(false)
                .hideAddress(false)
                .build()
        } else if (!atMyPlaceCheckboxChecked.value && atClientLocationCheckboxChecked.value) {
            // The address is hidden unless a Places V3 flag is on and the toggle is checked. For
            // example, with the settings flag on and the toggle checked, `hideAddress` is false;
            // with both flags off, it is true whatever the toggle says.
            travelingToSet = Traveling.Builder(currentTraveling)
                .travelingOnly(true)
                .hideAddress(
                    (!isOnboardingGooglePlacesV3Enabled && !isSettingsGooglePlacesV3Enabled)
                            || !addressVisibilityToggleChecked.value
                )
                .build()
        }

        // Settings compares the new choice with the cached one to decide whether to confirm first
        // and whether to open the fee screen after saving.
        when (data.type) {
            BusinessSetupPathType.BUSINESS_SETTINGS -> {
                when {
                    // Turning traveling off: the user is warned, and no fee screen follows.
                    travelingToSet == null && currentTraveling != null -> {
                        shouldGoToTravelingSettingsAfterSave = false
                        navigateToConfirmDialog(
                            header = getString(R.string.company_info_business_traveling_turned_off),
                            paragraph = getString(R.string.company_info_business_traveling_turned_off_description),
                        )
                    }

                    // Enabling both modes from no traveling: after confirmation the save continues
                    // to the fee screen so a fee can be set.
                    travelingToSet != null && !travelingToSet!!.isTravelingOnly && currentTraveling == null -> {
                        shouldGoToTravelingSettingsAfterSave = true
                        navigateToConfirmDialog(
                            header = getString(R.string.company_info_business_traveling_to_clients_setup),
                            paragraph = getString(R.string.company_info_business_traveling_turned_on_setup_fee),
                        )
                    }

                    // Becoming traveling-only from either no traveling or the both mode. Only the
                    // case without prior traveling needs the fee screen afterwards.
                    travelingToSet != null && travelingToSet!!.isTravelingOnly && (currentTraveling == null || !currentTraveling.isTravelingOnly) -> {
                        if (currentTraveling == null) {
                            shouldGoToTravelingSettingsAfterSave = true
                            navigateToConfirmDialog(
                                header = getString(R.string.company_info_business_traveling_to_clients),
                                paragraph = getString(R.string.company_info_business_traveling_turned_on_setup_fee_traveling_only),
                            )
                        } else {
                            shouldGoToTravelingSettingsAfterSave = false
                            navigateToConfirmDialog(
                                header = getString(R.string.company_info_business_traveling_turned_on),
                                paragraph = getString(R.string.company_info_business_traveling_turned_on_traveling_only),
                            )
                        }
                    }

                    else -> {
                        // No confirmation is needed here, for example when the mode is unchanged
                        // or goes from traveling-only to both (current non-null, new not
                        // traveling-only).
                        shouldGoToTravelingSettingsAfterSave = false
                        requestUpdateBusinessDetails(travelingToSet)
                    }
                }
            }

            BusinessSetupPathType.REGISTRATION -> {
                // Registration never confirms and saves the chosen value directly.
                requestUpdateBusinessDetails(travelingToSet)
            }
        }
    }

    fun onAtMyPlaceCheckboxClicked() {
        // Each click inverts the box; the derived flows recompute from the new value.
        atMyPlaceCheckboxChecked.value = !atMyPlaceCheckboxChecked.value
    }

    fun onAtClientLocationCheckboxClicked() {
        atClientLocationCheckboxChecked.value = !atClientLocationCheckboxChecked.value
    }

    fun onAddressVisibilityToggleCheckedChange(checked: Boolean) {
        addressVisibilityToggleChecked.update { checked }
    }

    /**
     * Both buttons and dismissal are wired here. Continue performs the save, and Go back and
     * dismiss undo the unsaved checkbox edits by reloading the cached state.
     */
    private fun navigateToConfirmDialog(
        header: String,
        paragraph: String,
    ) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large,
                    ),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = header,
                paragraph = paragraph,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.continue_label),
                    onClick = { requestUpdateBusinessDetails(travelingToSet) },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = { setCheckboxesCurrentState() },
                ),
                onDismiss = { setCheckboxesCurrentState() }
            )
        )
    }

    /**
     * This is the inverse of the mapping in `onPrimaryButtonClicked`: no traveling means only my
     * place, traveling-only means only client location, and any other traveling means both.
     */
    private fun setCheckboxesCurrentState() {
        val travelingSet = cacheResolver.getBusinessDetails()?.traveling

        atMyPlaceCheckboxChecked.value = if (travelingSet != null) {
            if (travelingSet.isTravelingOnly) {
                false
            } else {
                true
            }
        } else {
            true
        }

        atClientLocationCheckboxChecked.value = travelingSet != null
    }

    /**
     * The branches are checked in order, so with the onboarding Places V3 flag on, renting venue
     * and location are never consulted. Next comes joining or leaving a rented venue, then
     * confirming a non-empty stored location, and finally the map splash.
     */
    private fun goToNextOnBoardingActivity() {
        val businessDetails = cacheResolver.getBusinessDetails()
        val rentingVenue = businessDetails?.rentingVenue

        when {
            isOnboardingGooglePlacesV3Enabled -> {
                navigateTo(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION,
                    )
                )
            }

            rentingVenue != null -> {
                goToJoinOrLeaveVenueEvent.postEvent(
                    JoinOrLeaveVenueParams(
                        rentingVenue = rentingVenue,
                        duringSetup = true,
                    )
                )
            }

            businessDetails?.location != null && !businessDetails.location.isEmpty() -> {
                // The stored location is passed as both address arguments, with the entry source
                // marking this screen.
                navigateTo(
                    AddressActivity.EntryDataObject(
                        businessDetails.location,
                        businessDetails.location,
                        false,
                        true,
                        AddressActivity.State.BUSINESS,
                        entrySource = AnalyticsConstants.AddressConfirmationEntrySource.BUSINESS_LOCATION_TYPE,
                    )
                )
            }

            else -> {
                goToOnboardingMapSplashEvent.postEvent()
            }
        }
    }

    /**
     * A null `traveling` is sent as-is in `TravelingParams` and also decides the request type
     * through `isTravelingNull`.
     */
    private fun requestUpdateBusinessDetails(traveling: Traveling?) {
        val isTravelingNull = traveling == null

        resolve(
            request = getRequestEndpoint(
                requestClass = BusinessDetailsRequest::class.java,
                requestType = RequestType.Quamera(isTravelingNull)
            ).put(
                businessId = cacheResolver.getBusinessId(),
                travelingParams = TravelingParams(traveling),
            ),
            onSuccess = { response: BusinessDetailsResponse ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                when {
                    // Registration is checked first, so the fee-screen flag, which only settings
                    // sets, never affects onboarding.
                    data.type == BusinessSetupPathType.REGISTRATION -> {
                        analyticsResolver.reportOnBoardingWorkplace(response.businessDetails)
                        goToNextOnBoardingActivity()
                    }

                    // Reached only in settings after a confirmed change that set the flag, leading
                    // on to the fee screen instead of closing.
                    shouldGoToTravelingSettingsAfterSave -> {
                        navigateTo(
                            TravelingFeeViewModel.EntryDataObject(
                                type = BusinessSetupPathType.BUSINESS_SETTINGS
                            )
                        )
                    }

                    else -> {
                        // This is a plain settings save: a toast, then an OK result.
                        showSuccessToast(R.string.saved)
                        finishWithResult(ExitDataObject().applyResultOk())
                    }
                }
            },
            onError = { response: BaseResponse ->
                if (data.type == BusinessSetupPathType.REGISTRATION) {
                    // Only registration reports the error, tagged with this screen's name.
                    OnBoardingUtils.reportErrorEventIfNeeded(
                        analyticsResolver = analyticsResolver,
                        response = response,
                        screenName = "location_type",
                    )
                }
                setCheckboxesCurrentState()
            },
        )
    }

    /**
     * The setup path type selects texts, progress, flags and save behaviour throughout the
     * ViewModel.
     */
    data class EntryDataObject(
        val type: BusinessSetupPathType,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.BUSINESS_LOCATION_TYPE,
    )

    /**
     * Has no fields; success is signalled only by `applyResultOk`.
     */
    class ExitDataObject : BaseExitDataObject()
}

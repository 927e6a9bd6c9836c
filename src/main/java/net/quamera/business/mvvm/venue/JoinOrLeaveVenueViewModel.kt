/*
 * A view model for the screen where a business joins a shared renting venue, sets its room text,
 * leaves that venue or opens it for editing. The venue lives in a state flow, and the venue name,
 * address and cover image flows are derived from it. Header and button texts are fixed once, at
 * construction, from the setup path type and from whether the business details already hold a
 * renting venue. Joining and leaving both build BusinessDetailsParams from the current business
 * details and send them with a PUT; on success the screen either finishes or continues onboarding.
 * Results from the address and venue-edit screens come back through beBackWithData.
 */
package net.quamera.business.mvvm.venue

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class JoinOrLeaveVenueViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<JoinOrLeaveVenueViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts with the venue from the entry mode; requestBusinessDetails replaces it after a
     * successful edit.
     */
    private val venue = MutableStateFlow(data.mode.venue)
    /**
     * Null in Join mode at first; the cast also gives null for any venue that is not a
     * RentingVenue, and then onEditClicked does nothing.
     */
    private val venueToEdit = venue.mapAsStateInViewModelScope(
        (data.mode as? Mode.LeaveOrEdit)?.venue,
        transform = { it as? RentingVenue },
    )

    val coverImage = MutableStateFlow<String?>(null)

    /**
     * LeaveOrEdit prefills the room from the stored address3, while Join starts with an empty
     * room.
     */
    val roomText = MutableStateFlow(
        when (data.mode) {
            is Mode.LeaveOrEdit -> getBusinessDetails()?.location?.address3 ?: ""
            is Mode.Join -> ""
        }
    )

    /**
     * During registration, or while the business has no venue, the "work here" title and its
     * description are shown; otherwise the address title is shown with no description.
     */
    val headerText =
        getString(if (data.type == BusinessSetupPathType.REGISTRATION || !isBusinessInVenue()) R.string.company_info_business_venue_work_here else R.string.company_info_business_venue_address)
    val headerDescription =
        getString(R.string.company_info_business_venue_work_here_description).takeIf { data.type == BusinessSetupPathType.REGISTRATION || !isBusinessInVenue() }
    val headerProgressBarParams = ProgressBarParams(progress = 0.5f)
        .takeIf { data.type == BusinessSetupPathType.REGISTRATION }

    /**
     * All three conditions must hold: the settings path, a renting venue already set, and PAID
     * status.
     */
    val editButtonVisible = data.type == BusinessSetupPathType.BUSINESS_SETTINGS && isBusinessInVenue() && getBusinessDetails()?.status == BusinessStatus.PAID

    val venueName = venue.mapAsStateInViewModelScope(initialValue = "") {
        it.name ?: ""
    }
    val venueAddress = venue.mapAsStateInViewModelScope(initialValue = "") {
        BusinessUtils.getAddressFormatted(it.location, true, true, cacheResolver) ?: ""
    }

    /**
     * For example, in settings with a venue already set this reads "save"; in settings with no
     * venue it reads "join"; during registration it always reads "yes".
     */
    val joinButtonText =
        getString(if (data.type == BusinessSetupPathType.REGISTRATION) R.string.yes else if (isBusinessInVenue()) R.string.save else R.string.company_info_business_venue_join)
    /**
     * This text and leaveButtonText use opposite venue conditions, so exactly one of the two is
     * non-null.
     */
    val createLocationButtonText =
        getString(if (data.type == BusinessSetupPathType.REGISTRATION) R.string.no else R.string.company_info_business_venue_back).takeIf { !isBusinessInVenue() }
    val leaveButtonText =
        getString(if (data.type == BusinessSetupPathType.REGISTRATION) R.string.no else R.string.company_info_business_venue_leave).takeIf { isBusinessInVenue() }

    /**
     * Stays null until the first successful category fetch; it is then reused so that later cover
     * refreshes skip the request.
     */
    private var categories: List<Category>? = null

    /**
     * Set only by a successful return from the venue editor and passed as the result on back
     * press.
     */
    private var venueChanged = false

    init {
        // Refresh cover photo
        updateCoverImage()

        // Reports only during registration, with the room text as it stands at construction.
        reportEventIfNeeded(reportedAction = "view_opened")
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddressActivity.ExitDataObject -> {
                // An OK address result finishes this screen with OK, a cleared one finishes it
                // without OK, and anything else keeps the screen open.
                when {
                    data.isResultOk() -> finishWithResult(ExitDataObject().applyResultOk())
                    data.clear -> finishWithResult(ExitDataObject())
                }
            }

            is VenueEditViewModel.ExitDataObject -> {
                // A successful edit changes the venue on the server, so the details are fetched
                // again to refresh the venue and its cover.
                if (data.isResultOk()) {
                    venueChanged = true
                    requestBusinessDetails()
                }
            }
        }
    }

    override fun backPressed() {
        reportEventIfNeeded(reportedAction = "cancel_clicked")
        // The result is OK only if the venue was edited while this screen was open.
        finishWithResult(ExitDataObject().applyResult(venueChanged))
    }

    fun onEditClicked() {
        venueToEdit.value?.let { venue ->
            navigateTo(VenueEditViewModel.EntryDataObject(venue))
        }
    }

    fun onRoomTextChanged(text: String) {
        roomText.update { text }
    }

    fun onJoinClicked() {
        reportEventIfNeeded(reportedAction = "proceed_yes_clicked")
        // The builder starts from the current details, so other fields are kept. A business that
        // is already in a venue only updates its room; the venue id is set only when joining.
        val params = BusinessDetailsParams.Builder(getBusinessDetails()).apply {
            setAddress3ToLocation(roomText.value)
            if (!isBusinessInVenue()) rentingVenueId(venue.value.id)
        }.build()

        requestUpdateBusinessDetails(params)
    }

    fun onCreateLocationClicked() {
        reportEventIfNeeded(reportedAction = "proceed_no_clicked")
        // During registration, with the flag on and the experiment not in group A, the address
        // screen is skipped and onboarding continues directly.
        if (data.type == BusinessSetupPathType.REGISTRATION && externalToolsResolver.featureFlagsGet(
                FeatureFlags.FEATURE_REGISTRATION_GOOGLE_PLACES_V30
            ) && !externalToolsResolver.eppoIsInExperimentA(Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN)
        ) {
            if (getBusinessDetails()?.traveling != null) navigateToTravelingFee()
            else OnBoardingUtils.goToNextOnBoardingStepAfterAddress(
                viewModel = this,
                cacheResolver = cacheResolver
            )
        } else {
            // In every other case the address screen opens, prefilled with the venue's location,
            // to create a separate location.
            navigateTo(
                AddressActivity.EntryDataObject(
                    location = venue.value.location,
                    null,
                    hideClear = true,
                    duringSetup = data.type == BusinessSetupPathType.REGISTRATION,
                    state = AddressActivity.State.BUSINESS,
                )
            )
        }
    }

    fun onLeaveClicked() {
        // Only the first button acts: it clears the venue through clearVenueData. Cancel just
        // closes the dialog.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.are_you_sure),
                paragraph = getString(R.string.company_info_business_venue_leave_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.ok_continue),
                    onClick = ::clearVenueData,
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
            )
        )
    }

    private fun clearVenueData() {
        val params = BusinessDetailsParams.Builder(getBusinessDetails()).apply {
            // Clears the venue link and the room text in the same update.
            rentingVenueId(null)
            setAddress3ToLocation("")
        }.build()

        requestUpdateBusinessDetails(params)
    }

    private fun BusinessDetailsParams.Builder.setAddress3ToLocation(address3: String) {
        // Keeps the other fields of the current location and replaces only address3; with no
        // location, a new one is created that holds just address3.
        setLocation(location?.copy(address3 = address3) ?: Location(address3 = address3))
    }

    private fun requestBusinessCategories() {
        resolve(
            request = getRequestEndpoint(CategoriesRequest::class.java).getForBusiness(
                cacheResolver.getBusinessId(),
                1,
                1000,
            ),
            onSuccess = { response ->
                categories = response.categories
                loadCategoryCoverOrPlaceholder()
            },
            onError = { response -> reportErrorEventIfNeeded(response = response) },
        )
    }

    private fun requestUpdateBusinessDetails(businessDetailsParams: BusinessDetailsParams) {
        resolve(
            request = getRequestEndpoint(
                BusinessDetailsRequest::class.java,
                requestType = RequestType.Quamera()
            ).put(getBusinessId(), businessDetailsParams),
            onSuccess = { response ->
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(
                    businessDetailsResponse = response,
                )
                when {
                    data.type != BusinessSetupPathType.REGISTRATION -> {
                        showSuccessToast(R.string.saved)
                        finishWithResult(ExitDataObject().applyResultOk())
                    }

                    businessDetails.rentingVenue == null -> {
                        finishWithResult(ExitDataObject().applyResultOk())
                    }

                    businessDetails.traveling != null -> navigateToTravelingFee()

                    else -> OnBoardingUtils.goToNextOnBoardingStepAfterAddress(
                        viewModel = this,
                        cacheResolver = cacheResolver
                    )
                }
            },
            onError = { response -> reportErrorEventIfNeeded(response) },
        )
    }

    private fun requestBusinessDetails() {
        resolve(
            request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(getBusinessId()),
            onSuccess = { response ->
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(
                    businessDetailsResponse = response,
                )
                businessDetails.rentingVenue?.let { venue.update { _ -> it } }
                updateCoverImage()
            },
        )
    }

    /**
     * Always opens the traveling fee screen on the REGISTRATION path, because both callers run
     * only during registration.
     */
    private fun navigateToTravelingFee() =
        navigateTo(TravelingFeeViewModel.EntryDataObject(BusinessSetupPathType.REGISTRATION))

    private fun updateCoverImage() {
        // When the venue's cover photo is non-empty, the block sets coverImage and yields a
        // non-null value, so the method returns early and the category fallback is skipped.
        if (venue.value.coverPhoto?.letNotEmpty { coverImage.update { _ -> ThumbnailsUtils.getThumbnailImageUrl(it, ThumbnailsUtils.ThumbnailType.COVER) } } != null) return
        // Without a photo the cover comes from a category: categories are fetched on first use,
        // and later calls reuse the cached list.
        if (categories == null) requestBusinessCategories()
        else loadCategoryCoverOrPlaceholder()
    }

    private fun loadCategoryCoverOrPlaceholder() {
        // The venue's primary category takes precedence, and the business's own primary category
        // is the fallback.
        val categoryId =
            venue.value.primaryCategoryId ?: getBusinessDetails()?.primaryCategoryId
        val coverImagePath = BusinessCategoryUtils.getCoverOrPlaceholderForCategory(
            categoryId = categoryId,
            categories = categories,
        )
        coverImage.update {
            ThumbnailsUtils.getThumbnailImageUrl(
                coverImagePath,
                ThumbnailsUtils.ThumbnailType.COVER,
            )
        }
    }

    /**
     * Reads the current business details on each call, so the construction-time texts and
     * onJoinClicked can see different answers if the details change in between.
     */
    private fun isBusinessInVenue() = getBusinessDetails()?.rentingVenue != null

    private fun reportErrorEventIfNeeded(response: BaseResponse) {
        // Error analytics are sent only on the registration path; other errors go unreported here.
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            OnBoardingUtils.reportErrorEventIfNeeded(
                analyticsResolver = analyticsResolver,
                response = response,
                screenName = "join_venue",
            )
        }
    }

    private fun reportEventIfNeeded(reportedAction: String) {
        if (data.type == BusinessSetupPathType.REGISTRATION) {
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction = reportedAction,
                screenName = "shared_location",
                additionalProperties = roomText.value.letNotEmpty { mapOf("suite_number" to it) },
            )
        }
    }

    class EntryDataObject(
        val type: BusinessSetupPathType,
        val mode: Mode,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.JOIN_OR_LEAVE_VENUE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Sealed so the when over it needs no else branch; Serializable so the mode can be carried
     * inside the entry data.
     */
    sealed class Mode(open val venue: BaseRentingVenue) : Serializable {

        data class Join(override val venue: BaseRentingVenue) : Mode(venue)
        /**
         * Narrowed to RentingVenue, which is what venueToEdit and the editor need.
         */
        data class LeaveOrEdit(override val venue: RentingVenue) : Mode(venue)
    }
}

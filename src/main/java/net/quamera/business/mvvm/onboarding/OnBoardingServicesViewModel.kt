/*
 * Runs the onboarding step where a business owner builds its list of services, publishing a
 * `state` flow for the screen. `start` loads resources, then service hints: when hints exist,
 * suggestions are enabled, the primary business category is looked up and services are loaded;
 * when there are none or the hints call fails, a service suggestion is posted and services are
 * loaded with listing forced. `state` is rebuilt only when `services` or `forceState` change, so
 * the plain fields it reads (category icon and name, hints, minimum count, suggestions flag) must
 * be set before those flows are written. Results from the add/edit and hints screens, deletions
 * and the skip dialog all lead back to `requestServices`, which reloads the full list.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.request.business.services.ServiceSuggestionRequest
import net.quamera.business.lib.connection.request.business.services.ServicesHintsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServicesHintsResponse
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class OnBoardingServicesViewModel : BaseViewModel<OnBoardingServicesViewModel.EntryDataObject>() {

    /**
     * Only `Listing`, and `ListingWithSuggestions` while its list is empty, supply a title and
     * description; `Loading` and `SuggestionsEntry` leave both null.
     */
    sealed class State(
        open val titleResId: Int?,
        open val descriptionResId: Int?,
    ) {
        /**
         * Emitted while `services` is still null, i.e. before the first successful services
         * response.
         */
        data object Loading : State(null, null)

        /**
         * Shown when the business has no services and listing has not been forced; the title stays
         * null when the primary category name was not found.
         */
        data class SuggestionsEntry(
            val businessCategoryIcon: String?,
            val businessCategoryTitle: String?,
            val businessCategoryDescription: String,
        ) : State(null, null)

        /**
         * Used only when suggestions are disabled, which happens when the hints request failed or
         * returned no hints.
         */
        data class Listing(
            val services: List<ServiceParams>,
            val continueEnabled: Boolean,
            val showEmptyState: Boolean,
            override val titleResId: Int,
            override val descriptionResId: Int?,
        ) : State(titleResId, descriptionResId) {
            companion object {
                /**
                 * Always fixes the title and description to the same "add your services" strings,
                 * so callers only pass the list and flags.
                 */
                fun create(
                    services: List<ServiceParams>,
                    showEmptyState: Boolean,
                    continueEnabled: Boolean,
                ) = Listing(
                    services = services,
                    continueEnabled = continueEnabled,
                    showEmptyState = showEmptyState,
                    titleResId = R.string.services_add_your,
                    descriptionResId = R.string.services_adding_description,
                )
            }
        }

        /**
         * Used when hints exist; the title and description appear only with the empty state,
         * otherwise the header text takes their place.
         */
        data class ListingWithSuggestions(
            val listingHeader: String?,
            val services: List<ServiceParams>,
            val continueEnabled: Boolean,
            val showEmptyState: Boolean,
            val suggestServiceButtonText: String?,
        ) : State(
            titleResId = if (showEmptyState) R.string.services_add_your else null,
            descriptionResId = if (showEmptyState) R.string.services_adding_description else null,
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ON_BOARDING_SERVICES)
    class ExitDataObject : BaseExitDataObject()

    /**
     * Only `LISTING` changes the outcome in `state`; `SUGGESTIONS_ENTRY` behaves like null there,
     * so an empty list still shows the suggestions entry.
     */
    enum class ForceState {
        LISTING, SUGGESTIONS_ENTRY
    }

    /**
     * Null means not loaded yet, which keeps `state` at `Loading`; an empty list is a loaded
     * business with no services.
     */
    private val services = MutableStateFlow<List<Service>?>(null)
    private val forceState = MutableStateFlow<ForceState?>(null)
    /**
     * Filled from the hints response and stays 0 if that request fails or never runs.
     */
    private var suggestedMinServices: Int = 0
    private var businessCategoryIcon: String? = null
    private var businessCategoryName: String? = null
    private var pageSource: String? = null
    private var serviceHints: List<ServiceHint> = emptyList()
    /**
     * Set to true only when the hints response contains at least one hint; nothing in the shown
     * code sets it back to false.
     */
    private var isServiceSuggestionsEnabled = false
    /**
     * Grows with every return from the hints screen and is never cleared, so already added hints
     * stay hidden from later hint lists.
     */
    private val addedServiceHintsInternalNames = mutableListOf<String>()
    /**
     * Passed to the add, edit and hints screens; stays empty when the resource request fails.
     */
    private var resources: List<Resource> = emptyList()

    /**
     * The lambda runs on each change of `services` or `forceState`, starting from `Loading`.
     */
    val state = combineAsStateInViewModelScope(
        services, forceState,
        initialValue = State.Loading,
    ) { services, forceState ->
        when {
            services == null -> State.Loading
            // Example: with services = [] and forceState = null or SUGGESTIONS_ENTRY this branch
            // wins; after forceState becomes LISTING the same empty list falls through to a
            // listing with its empty state.
            services.isEmpty() && forceState != ForceState.LISTING -> State.SuggestionsEntry(
                businessCategoryIcon = businessCategoryIcon,
                businessCategoryTitle = businessCategoryName?.let { categoryName ->
                    StringUtils.formatSafe(
                        getString(R.string.services_suggestions_title),
                        categoryName
                    )
                },
                businessCategoryDescription = StringUtils.formatSafe(
                    getString(R.string.services_suggestions_description),
                    suggestedMinServices
                ),
            )
            else -> {
                // Every service becomes a row whose remove and click actions capture that service.
                val serviceParams = services.map { getServiceParams(it) }
                when {
                    isServiceSuggestionsEnabled -> {
                        // Example: 5 hints of which 2 were added on the hints screen gives 3, so
                        // the button shows the plural text for 3; with 0 left the text is null.
                        val notAddedSuggestionsAmount = getRemainingServiceHints().size
                        State.ListingWithSuggestions(
                            listingHeader = if (services.isNotEmpty()) {
                                StringUtils.formatSafe(
                                    getString(R.string.services_count_progress),
                                    services.size,
                                    suggestedMinServices
                                )
                            } else {
                                null
                            },
                            services = serviceParams,
                            continueEnabled = services.isNotEmpty(),
                            showEmptyState = services.isEmpty(),
                            suggestServiceButtonText = when {
                                notAddedSuggestionsAmount > 0 -> {
                                    getQuantityString(
                                        R.plurals.services_more_suggestions,
                                        notAddedSuggestionsAmount
                                    )
                                }

                                else -> null
                            }
                        )
                    }

                    else -> State.Listing.create(
                        services = serviceParams,
                        showEmptyState = services.isEmpty(),
                        continueEnabled = services.isNotEmpty(),
                    )
                }
            }
        }
    }

    /**
     * The screen name reported when this screen opens.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject) = SegmentScreen.REGISTRATION_ADDING_SERVICES

    /**
     * Reloads services only after a child screen actually changed something, forcing listing so
     * the suggestions entry does not come back.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ServicesHintsViewModel.ExitDataObject -> {
                // An empty list means the user left the hints screen without adding anything, so
                // no reload or event is sent.
                if (data.addedServiceHintsInternalNames.isNotEmpty()) {
                    addedServiceHintsInternalNames.addAll(data.addedServiceHintsInternalNames)
                    requestServices(
                        setForceListingState = true,
                        sendOpenedEvent = true,
                    )
                }
            }

            is OnboardingServiceViewModel.ExitDataObject -> if (data.isResultOk()) {
                requestServices(
                    setForceListingState = true,
                    sendOpenedEvent = true,
                )
            }

            else -> {}
        }
    }

    /**
     * Also called when loading services fails, so that failure is reported as "cancel_clicked" and
     * closes the step with an empty result.
     */
    override fun backPressed() {
        reportBusinessOnBoardingActionEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Resources are optional here: on failure the error is reported and the flow continues with an
     * empty resource list.
     */
    override fun start(data: EntryDataObject) {
        StaffersAndAppliancesUtils.requestAllResources(
            viewModel = this,
            cacheResolver = cacheResolver,
            obtainedCallback = {
                resources = it
                requestServicesWithSuggestions()
            },
            errorCallback = {
                reportErrorEventIfNeeded(it)
                requestServicesWithSuggestions()
            }
        )
    }

    /**
     * Logs the skip and the dialog opening, then asks for confirmation. Only "Not now" continues:
     * it posts a service suggestion and reloads services with listing forced, without a second
     * "view_opened" event. "Add more" and dismissing only log.
     */
    fun onSkipSuggestionsClicked() {
        reportBusinessOnBoardingActionEvent(eventAction = "skip_clicked")
        reportBusinessOnBoardingActionEvent(
            eventAction = "view_opened",
            screenName = "modal_add_services"
        )

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.notification_suggestion),
                    type = CircleModalIconParams.Type.Positive,
                ),
                header = getString(R.string.service_add_more_title),
                paragraph = getString(R.string.service_add_more_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.service_add_more),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportBusinessOnBoardingActionEvent(
                            eventAction = "add_more_clicked",
                            screenName = "modal_add_services"
                        )
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportBusinessOnBoardingActionEvent(
                            eventAction = "not_now_clicked",
                            screenName = "modal_add_services"
                        )
                        requestServiceSuggestion(sendOpenedEventAfterGetServices = false)
                    }
                ),
                onDismiss = {
                    reportBusinessOnBoardingActionEvent(
                        eventAction = "cancel_clicked",
                        screenName = "modal_add_services"
                    )
                },
            )
        )
    }

    /**
     * Opens the hints screen from the suggestions entry, differing from `onSuggestServiceClicked`
     * only in the logged action.
     */
    fun onShowSuggestionsClicked() {
        reportBusinessOnBoardingActionEvent(eventAction = "show_suggestions_clicked")
        openServicesHints()
    }

    fun onSuggestServiceClicked() {
        reportBusinessOnBoardingActionEvent("suggest_service_clicked")
        openServicesHints()
    }

    /**
     * The only caller of `finishStep`, always with the proceed event.
     */
    fun onContinueClicked() {
        finishStep(withProceedEvent = true)
    }

    /**
     * Opens the service editor in add mode; its result returns through `beBackWithData`.
     */
    fun onAddServiceClicked() {
        reportBusinessOnBoardingActionEvent(eventAction = "add_new_service_clicked")
        navigateTo(
            OnboardingServiceViewModel.EntryDataObject(
                mode = OnboardingServiceViewModel.Mode.Add,
                resources = resources,
            )
        )
    }

    /**
     * Reports the analytics first and lets `OnBoardingUtils` pick the next onboarding step.
     */
    private fun finishStep(withProceedEvent: Boolean) {
        analyticsResolver.reportOnBoardingServicesAdded()
        // Passes the business details read from the cache with its flag set to true before moving
        // on.
        analyticsResolver.reportOnBoardingService(cacheResolver.getBusinessDetails(true))
        if (withProceedEvent) {
            reportBusinessOnBoardingActionEvent(eventAction = "proceed_clicked")
        }
        OnBoardingUtils.goToNextOnBoardingStepAfterServices(
            viewModel = this,
            cacheResolver = cacheResolver
        )
    }

    /**
     * Sets `isServiceSuggestionsEnabled` and waits for the category lookup before loading
     * services, so the category icon and name are in place when `state` first leaves `Loading`.
     */
    private fun requestServicesWithSuggestions() {
        requestServicesHints(
            hasHints = {
                isServiceSuggestionsEnabled = true
                requestBusinessCategories {
                    requestServices(
                        setForceListingState = false,
                        sendOpenedEvent = true,
                    )
                }
            },
            hasNoHints = {
                requestServiceSuggestion(sendOpenedEventAfterGetServices = true)
            }
        )
    }

    /**
     * Passes only hints not yet added, so the hints screen never offers one twice.
     */
    private fun openServicesHints() {
        navigateTo(
            ServicesHintsViewModel.EntryDataObject(
                serviceHints = getRemainingServiceHints(),
                resources = resources,
            )
        )
    }

    /**
     * Matches hints by internal name against those returned from the hints screen; duplicates in
     * the added list do no harm.
     */
    private fun getRemainingServiceHints() = serviceHints.filter { it.internalName !in addedServiceHintsInternalNames }

    /**
     * Success and failure reload services the same way, so a failed suggestion post never blocks
     * the step; no progress indicator is shown.
     */
    private fun requestServiceSuggestion(sendOpenedEventAfterGetServices: Boolean) {
        val request = getRequestEndpoint(ServiceSuggestionRequest::class.java)
            .post(businessId = cacheResolver.getBusinessId())
        resolve<EmptyResponse>(
            request = request,
            onSuccess = {
                requestServices(
                    setForceListingState = true,
                    sendOpenedEvent = sendOpenedEventAfterGetServices,
                )
            },
            onFailure = {
                requestServices(
                    setForceListingState = true,
                    sendOpenedEvent = sendOpenedEventAfterGetServices,
                )
            },
            showProgress = false,
        )
    }

    /**
     * Deletes one service for the cached business id and reloads the list with default flags.
     */
    private fun requestDeleteService(serviceId: Int) {
        val request = getRequestEndpoint(ServiceRequest::class.java)
            .delete(
                cacheResolver.getBusinessId(),
                serviceId,
                BooleanUtils.toInt(true),
                BooleanUtils.toInt(true)
            )
        // The reload keeps the current forceState: if the last service is deleted while it is
        // still SUGGESTIONS_ENTRY or null, the screen goes back to the suggestions entry.
        resolve<EmptyResponse>(
            request = request,
            onSuccess = {
                showSuccessToast(R.string.deleted)
                requestServices()
            },
            onFailure = { reportErrorEventIfNeeded(it) }
        )
    }

    /**
     * Loads service categories and flattens their services into one list in category order,
     * treating a category with null services as empty.
     */
    private fun requestServices(
        setForceListingState: Boolean = false,
        sendOpenedEvent: Boolean = false,
    ) {
        val request = getRequestEndpoint(ServiceCategoriesRequest::class.java)
            .get(businessId = cacheResolver.getBusinessId())
        resolve<ServiceCategoryResponse>(
            request = request,
            onSuccess = { response ->
                val serviceCategories = utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(
                    serviceCategoryResponse = response,
                    returnWithCombo = false,
                )
                val services = mutableListOf<Service>()
                serviceCategories.forEach { serviceCategory ->
                    services.addAll(serviceCategory.services.orEmpty())
                }

                if (setForceListingState) {
                    // Written before `services`, so when the new list arrives listing is already
                    // forced.
                    forceState.value = ForceState.LISTING
                }

                this.services.value = services

                if (services.isEmpty() && forceState.value == ForceState.LISTING) {
                    // Fires only when listing is forced and the business still has no services.
                    reportBusinessOnBoardingActionEvent(eventAction = "blank_service_page_opened")
                }

                if (sendOpenedEvent) {
                    // Sent after the new list is stored, so the event carries the new service
                    // count.
                    reportBusinessOnBoardingActionEvent(eventAction = "view_opened")
                }
            },
            onFailure = {
                reportErrorEventIfNeeded(it)
                backPressed()
            }
        )
    }

    /**
     * Looks up the business's primary category to give the suggestions entry its icon and title.
     * Success and failure both set SUGGESTIONS_ENTRY and then run the callback, so services load
     * either way.
     */
    private fun requestBusinessCategories(callBack: (() -> Unit)? = null) {
        // Requests one fixed page of categories; the business's category must be in it for the
        // icon and name to be found.
        val request = getRequestEndpoint(CategoriesRequest::class.java).get(1, 1000)
        resolve<CategoriesResponse>(
            request = request,
            onSuccess = { resp ->
                resp.categories?.firstOrNull { category ->
                    val businessDetails = cacheResolver.getBusinessDetails()
                    // With no cached business details nothing matches, leaving the icon and name
                    // null.
                    businessDetails != null && category.id == businessDetails.primaryCategoryId
                }?.let { category ->
                    businessCategoryIcon = category.icon
                    // Only the first category whose id equals the primary category id is used.
                    businessCategoryName = category.getName()
                }
                forceState.value = ForceState.SUGGESTIONS_ENTRY
                callBack?.invoke()
            },
            onFailure = {
                forceState.value = ForceState.SUGGESTIONS_ENTRY
                callBack?.invoke()
            },
            showProgress = false,
        )
    }

    /**
     * Stores the hints and the suggested minimum, then chooses a branch; a failed request is
     * treated like an empty hint list.
     */
    private fun requestServicesHints(
        hasHints: () -> Unit,
        hasNoHints: () -> Unit
    ) {
        // Hints are requested for the cached business id, like every other call here.
        val request = getRequestEndpoint(ServicesHintsRequest::class.java).get(businessId = cacheResolver.getBusinessId())
        resolve<ServicesHintsResponse>(
            request = request,
            onSuccess = { resp ->
                serviceHints = resp.serviceHints.orEmpty()
                suggestedMinServices = resp.suggestedMinServices
                if (serviceHints.isNotEmpty()) {
                    hasHints()
                } else {
                    hasNoHints()
                }
            },
            onFailure = {
                hasNoHints()
            },
            showProgress = false,
        )
    }

    /**
     * Null name and price become empty strings. Removing asks for confirmation first, and clicking
     * opens the editor in edit mode for this service.
     */
    private fun getServiceParams(service: Service) = ServiceParams(
        name = service.name.orEmpty(),
        durationText = utilsResolver.getServiceDurationFormatted(service.variants.orEmpty()),
        durationColor = QuameraColor.ContentPrimary,
        priceText = service.servicePrice.orEmpty(),
        priceTextStyle = QuameraTextStyle.LabelL,
        priceColor = QuameraColor.ContentPrimary,
        priceBackgroundColor = null,
        onRemoveClick = {
            showConfirmRemovingDialog(service.id)
        },
        onClick = {
            navigateTo(
                OnboardingServiceViewModel.EntryDataObject(
                    mode = OnboardingServiceViewModel.Mode.Edit(service),
                    resources = resources,
                )
            )
        }
    )

    /**
     * The delete request is sent only from the first button; the cancel button does nothing of its
     * own.
     */
    private fun showConfirmRemovingDialog(serviceId: Int) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.service_delete_this_service),
                paragraph = getString(R.string.action_cannot_be_undone),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.delete),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestDeleteService(serviceId)
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            )
        )
    }

    /**
     * Every event carries the current service count, which is null while services are still
     * loading.
     */
    private fun reportBusinessOnBoardingActionEvent(
        eventAction: String,
        screenName: String = "services",
    ) {
        // The screen name defaults to "services"; dialog events pass their own.
        analyticsResolver.reportBusinessOnBoardingActionForServices(
            eventAction,
            screenName,
            pageSource,
            services.value?.size
        )
    }

    /**
     * Row model for one service, holding ready formatted text, styling and the actions bound to
     * that service.
     */
    data class ServiceParams(
        val name: String,
        val durationText: String,
        val durationColor: QuameraColor,
        val priceText: String,
        val priceTextStyle: QuameraTextStyle,
        val priceColor: QuameraColor,
        val priceBackgroundColor: QuameraColor?,
        val onRemoveClick: () -> Unit,
        val onClick: () -> Unit,
    )

    /**
     * Reports failed responses through `OnBoardingUtils`, tagged with this step's name.
     */
    private fun reportErrorEventIfNeeded(response: BaseResponse) = OnBoardingUtils.reportErrorEventIfNeeded(
        analyticsResolver,
        response,
        "business_services"
    )
}

/*
 * This view model runs the onboarding step where a business builds its list of services. start
 * loads resources and then service hints. With hints it loads business categories and then
 * services; without hints it posts a service suggestion and then loads services. The nullable
 * service list and a force-state flag are combined into one screen State: Loading, a suggestions
 * entry screen, a plain listing, or a listing with a suggestions button. The request callbacks
 * fill plain fields (hints, suggested minimum, category icon and name, suggestions flag) before
 * the service list is written, so the combine finds them ready. Coming back from a child screen
 * that made a change, or confirming a delete, reloads the list.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.action_cannot_be_undone
import lanlevik.business_onboarding.generated.resources.cancel
import lanlevik.business_onboarding.generated.resources.delete
import lanlevik.business_onboarding.generated.resources.deleted
import lanlevik.business_onboarding.generated.resources.not_now
import lanlevik.business_onboarding.generated.resources.service_add_more
import lanlevik.business_onboarding.generated.resources.service_add_more_description
import lanlevik.business_onboarding.generated.resources.service_add_more_title
import lanlevik.business_onboarding.generated.resources.service_delete_this_service
import lanlevik.business_onboarding.generated.resources.services_add_your
import lanlevik.business_onboarding.generated.resources.services_adding_description
import lanlevik.business_onboarding.generated.resources.services_count_progress
import lanlevik.business_onboarding.generated.resources.services_more_suggestions
import lanlevik.business_onboarding.generated.resources.services_suggestions_description
import lanlevik.business_onboarding.generated.resources.services_suggestions_title
import lanlevik.lanlevik_ui.generated.resources.misc_trash
import lanlevik.lanlevik_ui.generated.resources.notification_suggestion
import lanlevik.lanlevik_ui.generated.resources.Res as CommonUiRes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesEntryDataObject
import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesExitDataObject
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories.CategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceCategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceSuggestionRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.utils.OnBoardingUtils
import net.quamera.kmp.business.onboarding.logic.utils.StringUtils
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsHelper
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.utils.services.ServicesUtils
import net.quamera.kmp.business.onboarding.logic.utils.services.StaffersAndAppliancesUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.dialogs.ConfirmDialogParams
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.ui.utils.CircleModalIconParams

import org.jetbrains.compose.resources.StringResource

class OnboardingServicesViewModel : BaseViewModel<OnboardingServicesEntryDataObject>() {

	/**
	 * Filled by the hints request; stays empty if that request fails. getRemainingServiceHints
	 * filters it against the added names below.
	 */
	private var serviceHints: List<ServiceHint> = emptyList()
	private var resources: List<Resource> = emptyList()
	/**
	 * Grows with each result from the hints screen and is never cleared. Only membership is
	 * checked, so repeated names do no harm.
	 */
	private val addedServiceHintsInternalNames = ArrayList<String>()

	/**
	 * Null until the first successful services request, and null always maps to State.Loading.
	 */
	private val services = MutableStateFlow<List<Service>?>(null)

	/**
	 * Set only when the categories request finds the business's primary category. Otherwise it
	 * stays null and the entry screen gets no icon or title.
	 */
	private var businessCategoryIcon: String? = null
	private var businessCategoryName: String? = null
	/**
	 * Turned on only when the hints response has at least one hint; it selects
	 * ListingWithSuggestions over Listing.
	 */
	private var isServiceSuggestionsEnabled = false

	private var pageSource: String? = null
	/**
	 * Minimum from the hints response; stays 0 if hints never loaded.
	 */
	private var suggestedMinServices: Int = 0

	// Used as a flag to force a specific screen state.
	private val forceState: MutableStateFlow<ForceState?> = MutableStateFlow(null)

	/**
	 * Recomputed only when services or forceState emit; the plain fields are read at that moment.
	 * Example: an empty list with forceState SUGGESTIONS_ENTRY gives SuggestionsEntry. The same
	 * empty list with LISTING gives a listing with the empty state shown and continue disabled.
	 */
	val state: StateFlow<State> = combineAsStateInViewModelScope(
		services,
		forceState,
		initialValue = State.Loading
	) { services, forceState ->
			if (services == null) return@combineAsStateInViewModelScope State.Loading
			val isEmpty = services.isEmpty()

			// Condition flow for suggestions entry screen
			if (isEmpty && forceState != ForceState.LISTING) {
				val businessCategoryIcon = businessCategoryIcon
				val businessCategoryName = businessCategoryName
				// The title needs the category name and is null without it. The description is
				// always formatted, using suggestedMinServices.
				val businessCategoryTitle = businessCategoryName?.let {
					StringUtils.formatSafe(
						getString(Res.string.services_suggestions_title),
						businessCategoryName
					)
				}
				val businessCategoryDescription = StringUtils.formatSafe(
					getString(Res.string.services_suggestions_description),
					suggestedMinServices
				)

				return@combineAsStateInViewModelScope State.SuggestionsEntry(
					businessCategoryIcon = businessCategoryIcon,
					businessCategoryTitle = businessCategoryTitle,
					businessCategoryDescription = businessCategoryDescription,
				)
			}

			// Each row gets click callbacks bound to its own service.
			val servicesList = services.map(::getServiceParams)

			if (isServiceSuggestionsEnabled) {
				// Example: 5 hints with 2 already added leaves 3, so the button text is the plural
				// string for 3. A count of 0 makes the text null.
				val suggestionsCount = getRemainingServiceHints().count()
				return@combineAsStateInViewModelScope State.ListingWithSuggestions(
					listingHeader = if (!isEmpty) {
						StringUtils.formatSafe(
							getString(Res.string.services_count_progress),
							services.size, suggestedMinServices
						)
					} else {
						null
					},
					services = servicesList,
					continueEnabled = !isEmpty,
					showEmptyState = services.isEmpty(),
					suggestServiceButtonText = if (suggestionsCount > 0) {
						getQuantityString(
							Res.plurals.services_more_suggestions,
							suggestionsCount
						)
					} else {
						null
					}
				)
			} else {
				return@combineAsStateInViewModelScope State.Listing.create(
					services = servicesList,
					showEmptyState = services.isEmpty(),
					continueEnabled = !isEmpty
				)
			}
		}

	override val nameForScreenOpenEvent: AnalyticsConstants.Screens
		get() = AnalyticsConstants.Screens.REGISTRATION_ADDING_SERVICES

	/**
	 * Reloads only when the child screen reports a change. It forces the listing state so that an
	 * empty result does not fall back to the suggestions entry screen.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		super.beBackWithData(data)
		when (data) {
			is ServicesHintsViewModel.ExitDataObject -> {
				if (data.addedServiceHintsInternalNames.isNotEmpty()) {
					addedServiceHintsInternalNames.addAll(data.addedServiceHintsInternalNames)
					requestServices(setForceListingState = true, sendOpenedEvent = true)
				}
			}

			is OnboardingServiceViewModel.ExitDataObject -> {
				if (data.serviceAddedOrDeleted) {
					requestServices(setForceListingState = true, sendOpenedEvent = true)
				}
			}
		}
	}

	/**
	 * Also reached from requestServices on error, so a failed load leaves the step with an empty
	 * exit object.
	 */
	override fun backPressed() {
		reportBusinessOnBoardingActionEvent("cancel_clicked")
		finishWithResult(OnboardingServicesExitDataObject())
	}

	override fun renderAction(): RumCustomActionInterface {
		return RumCustomAction.ONBOARDING_SERVICES_SCREEN_RENDER
	}

	/**
	 * A failure to load resources still continues the chain, so the screen loads; the resources
	 * stay empty and are passed that way to child screens.
	 */
	override fun start(data: OnboardingServicesEntryDataObject) {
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
	 * In the confirm dialog, "add more" only reports an event. "Not now" posts the suggestion
	 * request, which then reloads services in listing state without the opened event.
	 */
	fun onSkipSuggestionsClicked() {
		reportBusinessOnBoardingActionEvent("skip_clicked")
		reportBusinessOnBoardingActionEvent("view_opened", "modal_add_services")
		showConfirmDialog(
			ConfirmDialogParams(
				icon = CircleModalIconParams(
					content = CircleModalIconParams.Content.Icon(CommonUiRes.drawable.notification_suggestion),
					type = CircleModalIconParams.Type.Positive
				),
				header = getString(Res.string.service_add_more_title),
				paragraph = getString(Res.string.service_add_more_description),
				firstButton = ConfirmDialogParams.ButtonData(
					text = getString(Res.string.service_add_more),
					type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
					onClick = {
						reportBusinessOnBoardingActionEvent("add_more_clicked", "modal_add_services")
					}
				),
				secondButton = ConfirmDialogParams.ButtonData(
					text = getString(Res.string.not_now),
					type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
					onClick = {
						reportBusinessOnBoardingActionEvent("not_now_clicked", "modal_add_services")
						requestServiceSuggestion(sendOpenedEventAfterGetServices = false)
					}
				),
				onDismiss = {
					reportBusinessOnBoardingActionEvent("cancel_clicked", "modal_add_services")
				},
			)
		)
	}

	fun onShowSuggestionsClicked() {
		reportBusinessOnBoardingActionEvent("show_suggestions_clicked")
		openServicesHints()
	}

	fun onSuggestServiceClicked() {
		reportBusinessOnBoardingActionEvent("suggest_service_clicked")
		openServicesHints()
	}

	fun onContinueClicked() {
		finishStep()
	}

	fun onAddServiceClicked() {
		reportBusinessOnBoardingActionEvent("add_new_service_clicked")
		navigateTo(
			OnboardingServiceViewModel.EntryDataObject(
				mode = OnboardingServiceViewModel.Mode.Add,
				resources = resources,
			)
		)
	}

	/**
	 * Reports the analytics events first, then hands navigation to the utils resolver.
	 */
	private fun finishStep() {
		AnalyticsHelper.reportOnBoardingServicesAdded(analyticsResolver, cacheResolver, requestsResolver)
		AnalyticsHelper.reportOnBoardingService(analyticsResolver, cacheResolver)
		reportBusinessOnBoardingActionEvent("proceed_clicked")
		utilsResolver.goToNextOnboardingStepAfterServices()
	}

	/**
	 * With hints present, it enables suggestions and loads categories, which set
	 * SUGGESTIONS_ENTRY, before loading services. With no hints, or if the hints request fails, it
	 * posts a suggestion and then loads services forced into listing.
	 */
	private fun requestServicesWithSuggestions() {
		requestServicesHints(
			hasHintsCallback = {
				isServiceSuggestionsEnabled = true
				requestBusinessCategories {
					requestServices(
						sendOpenedEvent = true,
					)
				}
			},
			noHintsCallback = {
				requestServiceSuggestion(sendOpenedEventAfterGetServices = true)
			}
		)
	}

	private fun openServicesHints() {
		navigateTo(
			ServicesHintsViewModel.EntryDataObject(
				serviceHints = getRemainingServiceHints(),
				resources = resources,
			)
		)
	}

	/**
	 * Example: hints a, b and c with b already added leaves a and c.
	 */
	private fun getRemainingServiceHints(): List<ServiceHint> =
		serviceHints.filter { it.internalName !in addedServiceHintsInternalNames }

	/**
	 * The outcome of the post is ignored. Success and error both reload services forced into
	 * listing, with the opened event sent only if the caller asked for it.
	 */
	private fun requestServiceSuggestion(
		sendOpenedEventAfterGetServices: Boolean
	) {
		resolve(
			request = {
				getRequestEndpoint(ServiceSuggestionRequest::class).post(
					businessId = cacheResolver.businessId
				)
			},
			handleError = false,
			onSuccess = {
				requestServices(
					setForceListingState = true,
					sendOpenedEvent = sendOpenedEventAfterGetServices,
				)
			},
			onError = {
				requestServices(
					setForceListingState = true,
					sendOpenedEvent = sendOpenedEventAfterGetServices,
				)
			}
		)
	}

	/**
	 * On success it reloads without forcing a state, so the current force state stays. If it is
	 * SUGGESTIONS_ENTRY and the last service is deleted, the entry screen returns.
	 */
	private fun requestDeleteService(serviceId: Int) {
		resolve(
			request = {
				getRequestEndpoint(ServiceRequest::class).delete(
					cacheResolver.businessId,
					serviceId,
					1,
					1
				)
			},
			onSuccess = {
				showSuccessToast(Res.string.deleted)
				requestServices()
			},
			onError = { errorResponse ->
				reportErrorEventIfNeeded(errorResponse)
			}
		)
	}

	/**
	 * Flattens categories in order. Example: categories holding 2 and 3 services give 5 rows; a
	 * null category list or null service list counts as empty. forceState is written before
	 * services, so the emission for the new list already sees LISTING.
	 */
	private fun requestServices(
		setForceListingState: Boolean = false,
		sendOpenedEvent: Boolean = false,
	) {
		resolve(
			request = {
				getRequestEndpoint(ServiceCategoriesRequest::class).get(
					businessId = cacheResolver.businessId
				)
			},
			onSuccess = {
				val responseServices = it.data.serviceCategories.orEmpty().flatMap { category -> category.services.orEmpty() }
				if (setForceListingState) {
					forceState.value = ForceState.LISTING
				}
				services.value = responseServices

				if (responseServices.isEmpty() && forceState.value == ForceState.LISTING) {
					reportBusinessOnBoardingActionEvent("blank_service_page_opened")
				}

				if (sendOpenedEvent) {
					reportBusinessOnBoardingActionEvent("view_opened")
				}
			},
			onError = { errorResponse ->
				reportErrorEventIfNeeded(errorResponse)
				backPressed()
			}
		)
	}

	/**
	 * Fetches up to 1000 categories in one page and matches the cached primary category id.
	 * Success and error both set SUGGESTIONS_ENTRY and then run the callback, so services load
	 * either way.
	 */
	private fun requestBusinessCategories(
		callBack: (() -> Unit)? = null
	) {
		resolve(
			request = {
				getRequestEndpoint(CategoriesRequest::class).get(
					page = 1,
					perPage = 1000
				)
			},
			handleError = false,
			onSuccess = {
				val categories = it.data.categories

				if (categories != null) {
					val businessCategory = categories.find { category ->
						category.id == cacheResolver.businessDetails?.primaryCategoryId
					}

					if (businessCategory != null) {
						businessCategoryIcon = businessCategory.icon
						businessCategoryName = businessCategory.getName()
					}
				}

				forceState.value = ForceState.SUGGESTIONS_ENTRY

				if (callBack != null) {
					callBack()
				}
			},
			onError = {
				forceState.value = ForceState.SUGGESTIONS_ENTRY

				if (callBack != null) {
					callBack()
				}
			}
		)
	}

	/**
	 * A null hint list counts as empty. A non-empty list calls hasHintsCallback; an empty list or
	 * an error calls noHintsCallback. suggestedMinServices is updated only on success.
	 */
	private fun requestServicesHints(
		hasHintsCallback: () -> Unit,
		noHintsCallback: () -> Unit,
	) {
		resolve(
			request = {
				getRequestEndpoint(ServicesHintsRequest::class).get(
					businessId = cacheResolver.businessId
				)
			},
			handleError = false,
			onSuccess = {
				serviceHints = it.data.serviceHints ?: emptyList()
				suggestedMinServices = it.data.suggestedMinServices
				if (serviceHints.isNotEmpty()) {
					hasHintsCallback()
				} else {
					noHintsCallback()
				}
			},
			onError = {
				noHintsCallback()
			}
		)
	}

	@Suppress("LongMethod")
	private fun getServiceParams(service: Service): ServiceParams {
		return ServiceParams(
			name = service.name.orEmpty(),
			durationText = ServicesUtils.getServiceDurationText(
				service = service,
				resourcesResolver = resourcesResolver,
			),
			durationColor = QuameraColor.ContentPrimary,
			priceText = service.servicePrice.orEmpty(),
			priceTextStyle = QuameraTextStyle.LabelL,
			priceColor = QuameraColor.ContentPrimary,
			priceBackgroundColor = null,
			onRemoveClick = {
				showConfirmRemovingDialog(
					serviceId = service.id,
				)
			},
			onClick = {
				navigateTo(
					OnboardingServiceViewModel.EntryDataObject(
						mode = OnboardingServiceViewModel.Mode.Edit(service),
						resources = resources,
					)
				)
			},
		)
	}

	/**
	 * Only the delete button sends the request; cancel does nothing.
	 */
	private fun showConfirmRemovingDialog(
		serviceId: Int
	) {
		showConfirmDialog(
			ConfirmDialogParams(
				icon = CircleModalIconParams(
					content = CircleModalIconParams.Content.Icon(CommonUiRes.drawable.misc_trash),
					type = CircleModalIconParams.Type.Negative
				),
				header = getString(Res.string.service_delete_this_service),
				paragraph = getString(Res.string.action_cannot_be_undone),
				firstButton = ConfirmDialogParams.ButtonData(
					text = getString(Res.string.delete),
					type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
					onClick = {
						requestDeleteService(
							serviceId = serviceId,
						)
					}
				),
				secondButton = ConfirmDialogParams.ButtonData(
					text = getString(Res.string.cancel),
					type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
					onClick = {}
				)
			)
		)
	}

	/**
	 * Attaches the current service count, which is null before the first successful load.
	 */
	private fun reportBusinessOnBoardingActionEvent(eventAction: String, screenName: String = "services") {
		analyticsResolver.reportBusinessOnBoardingActionForServices(
			eventAction = eventAction,
			screenName = screenName,
			pageSource = pageSource,
			numberOfServices = services.value?.count(),
		)
	}

	/**
	 * The title and description resources are null for every state except the listing variants.
	 */
	sealed class State(
		open val titleResId: StringResource?,
		open val descriptionResId: StringResource?
	) {

		data object Loading : State(null, null)

		data class Listing(
			val services: List<ServiceParams>,
			val continueEnabled: Boolean,
			val showEmptyState: Boolean,
			override val titleResId: StringResource,
			override val descriptionResId: StringResource?,
		) : State(titleResId = titleResId, descriptionResId = descriptionResId) {
			/**
			 * Always uses the same title and description resources.
			 */
			companion object {
				fun create(services: List<ServiceParams>, showEmptyState: Boolean, continueEnabled: Boolean) =
					Listing(
						services = services,
						continueEnabled = continueEnabled,
						showEmptyState = showEmptyState,
						titleResId = Res.string.services_add_your,
						descriptionResId = Res.string.services_adding_description,
					)
			}
		}

		data class SuggestionsEntry(
			val businessCategoryIcon: String?,
			val businessCategoryTitle: String?,
			val businessCategoryDescription: String,
		) : State(null, null)

		/**
		 * The title and description are set only while the empty state is shown, that is, when
		 * there are no services.
		 */
		data class ListingWithSuggestions(
			val listingHeader: String?,
			val services: List<ServiceParams>,
			val continueEnabled: Boolean,
			val showEmptyState: Boolean,
			val suggestServiceButtonText: String?,
		) : State(
			titleResId = if (showEmptyState) Res.string.services_add_your else null,
			descriptionResId = if (showEmptyState) Res.string.services_adding_description else null
		)
	}

	/**
	 * One row of the list; the callbacks close over the service they were built from.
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
	 * LISTING is set after returns from child screens or the suggestion post, and
	 * SUGGESTIONS_ENTRY after the categories request. In the state derivation only LISTING
	 * matters, so SUGGESTIONS_ENTRY acts the same as null there.
	 */
	enum class ForceState {
		LISTING,
		SUGGESTIONS_ENTRY
	}

	/**
	 * Errors are reported under the screen name "business_services", unlike the "services" name
	 * used for action events.
	 */
	private fun reportErrorEventIfNeeded(errorResponse: BaseResponse.Error?) {
		OnBoardingUtils.reportErrorEventIfNeeded(
			analyticsResolver = analyticsResolver,
			response = errorResponse,
			screenName = "business_services",
		)
	}
}

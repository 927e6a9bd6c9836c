/*
 * Drives an onboarding screen that lists suggested services, lets the user toggle each one, and
 * posts the chosen ones in one bulk request. Two state flows hold the data: serviceHints, seeded
 * from the entry data, and addedServiceHints, the user's current selection. listState combines
 * both into rows, with popular hints first and the rest after. buttonText and buttonEnabled follow
 * the selection size. Continue posts the selection and finishes with the chosen internal names on
 * success, while back finishes at once with an empty list.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServicesBulkRequest
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.business.lib.data.business.services.ServicesBulkSingleParams
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel.Item.OtherLabel
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel.Item.PopularLabel
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel.Item.ServiceHintParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.IconParams

class ServicesHintsViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ServicesHintsViewModel.EntryDataObject>(resolvers) {

    /**
     * Selection in click order; the onClick toggles rewrite it, and the bulk request sends it in
     * this order.
     */
    private val addedServiceHints = MutableStateFlow(listOf<ServiceHint>())
    /**
     * Only its initial value from the entry data is set in this class, so the list is rebuilt when
     * the selection changes.
     */
    private val serviceHints = MutableStateFlow(data.serviceHints)

    /**
     * Emits Loading until the first combined value arrives, then Empty when there are no hints, or
     * a Listing otherwise.
     */
    val listState: StateFlow<State> =
        serviceHints.flowCombineAsStateInViewModelScope(
            addedServiceHints,
            initialValue = State.Loading,
        ) { serviceHints, addedServiceHints ->
            when {
                serviceHints.isEmpty() -> State.Empty
                else -> {
                    State.Listing(
                        mutableListOf<Item>().apply {
                            // For hints [A popular, B popular, C], the rows are PopularLabel, A
                            // (divider shown), B (divider hidden, as the last popular row),
                            // OtherLabel, C.
                            val popularServiceHints = serviceHints.filter { it.popular }
                            if (serviceHints.any { it.popular }) {
                                add(PopularLabel)
                            }
                            addAll(
                                popularServiceHints.mapIndexed { index, serviceHint ->
                                    // hide divider for last item
                                    createServiceHintParams(
                                        serviceHint,
                                        addedServiceHints,
                                        bottomLineVisible = index < popularServiceHints.size - 1,
                                    )
                                })

                            // Non-popular rows keep the default bottomLineVisible of true,
                            // including the last one.
                            if (serviceHints.any { !it.popular }) {
                                add(OtherLabel)
                            }
                            addAll(
                                serviceHints
                                    .filter { !it.popular }
                                    .map { serviceHint ->
                                        createServiceHintParams(serviceHint, addedServiceHints)
                                    })
                        }
                    )
                }
            }
        }

    /**
     * Starts from a count of zero so the label is ready before the selection flow emits.
     */
    val buttonText: StateFlow<String> = addedServiceHints.mapAsStateInViewModelScope(
        initialValue = getFormattedAddServicesText(0),
    ) {
        getFormattedAddServicesText(it.size)
    }

    /**
     * Continue is enabled only while at least one hint is selected.
     */
    val buttonEnabled: StateFlow<Boolean> = addedServiceHints.mapAsStateInViewModelScope(
        initialValue = false
    ) {
        it.isNotEmpty()
    }

    init {
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("close_clicked")
        // Leaving by back sends no request and reports no added services.
        finishWithResult(ExitDataObject(addedServiceHintsInternalNames = listOf()))
    }

    /**
     * Has no guard of its own against an empty selection; it relies on buttonEnabled.
     */
    fun onContinueClicked() {
        requestServicesBulkCreate()
    }

    private fun getFormattedAddServicesText(servicesCount: Int): String = StringUtils.formatSafe(
        getString(R.string.service_suggested_add_services),
        servicesCount,
    )

    private fun createServiceHintParams(
        serviceHint: ServiceHint,
        addedServiceHints: List<ServiceHint>,
        bottomLineVisible: Boolean = true,
    ): ServiceHintParams {
        // The selected look is matched by internalName, while the toggle in onClick matches whole
        // ServiceHint objects through list equality.
        val isAdded = addedServiceHints.any { addedHint -> addedHint.internalName == serviceHint.internalName }
        return ServiceHintParams(
            name = serviceHint.name.orEmpty(),
            buttonParams = ActionButtonParams(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = getString(
                        if (isAdded) R.string.selected
                        else R.string.select
                    ),
                    icon = IconParams(
                        iconId = if (isAdded) R.drawable.control_tick_circle_fill_off
                        else R.drawable.control_plus_small
                    ),
                ),
                type = ActionButtonParams.Type.Primary(
                    primaryColor = if (isAdded) ActionButtonParams.PrimaryColor.Green
                    else ActionButtonParams.PrimaryColor.Black
                ),
                size = ActionButtonParams.Size.Small,
                onClick = {
                    this@ServicesHintsViewModel.addedServiceHints.update { oldAddedServiceHints ->
                        oldAddedServiceHints.toMutableList().apply {
                            // Works on a fresh copy so the StateFlow receives a new list. That new
                            // value recomputes listState, buttonText and buttonEnabled, and
                            // clicking the same row twice restores the previous selection.
                            if (contains(serviceHint))
                                remove(serviceHint)
                            else
                                add(serviceHint)
                        }
                    }
                }
            ),
            bottomLineVisible = bottomLineVisible,
        )
    }

    /**
     * Each selected hint is mapped field by field into the bulk params, with treatment passed as
     * treatmentId. Finishing happens only in onSuccess, so a failed request keeps the screen open
     * with the selection intact.
     */
    private fun requestServicesBulkCreate() {
        resolve(
            request = getRequestEndpoint(ServicesBulkRequest::class.java).post(
                businessId = cacheResolver.getBusinessId(),
                servicesBulkParams = ServicesBulkParams(
                    services = addedServiceHints.value.map { serviceHint ->
                        ServicesBulkSingleParams(
                            name = serviceHint.name,
                            price = serviceHint.price,
                            duration = serviceHint.duration,
                            type = serviceHint.type,
                            treatmentId = serviceHint.treatment,
                        )
                    }
                )
            ),
            onSuccess = {
                reportProceedEvent()
                finishWithResult(ExitDataObject(addedServiceHintsInternalNames = addedServiceHints.value.mapNotNull { it.internalName }))
            })
    }

    /**
     * suggestedServicesLeft here is the full hint count, since nothing counts as added yet when
     * the screen opens or closes.
     */
    private fun reportEvent(action: String) {
        analyticsResolver.reportBusinessOnBoardingActionForServicesHints(
            eventAction = action,
            screenName = "suggested_services",
            suggestedServicesLeft = serviceHints.value.size,
        )
    }

    /**
     * Left is the total minus the selected count, so 5 hints with 2 selected gives 3. Hints with a
     * null internalName are dropped from internalNames but still counted in the subtraction.
     */
    private fun reportProceedEvent() {
        analyticsResolver.reportBusinessOnBoardingActionForServicesHints(
            eventAction = "proceed_clicked",
            screenName = "suggested_services",
            internalNames = addedServiceHints.value.mapNotNull { it.internalName },
            suggestedServicesLeft = serviceHints.value.size - addedServiceHints.value.size,
        )
    }

    /**
     * Screen-level state consumed through listState.
     */
    sealed class State {
        data object Empty : State()
        data object Loading : State()
        data class Listing(
            val items: List<Item>,
        ) : State()
    }

    /**
     * Row kinds in display order: an optional popular header, hint rows, and an optional header
     * for the other hints.
     */
    sealed class Item {
        data object PopularLabel : Item()
        data class ServiceHintParams(
            val name: String,
            val buttonParams: ActionButtonParams,
            val bottomLineVisible: Boolean,
        ) : Item()

        data object OtherLabel : Item()
    }

    /**
     * Input for the screen; serviceHints becomes the initial list content.
     */
    class EntryDataObject(
        val serviceHints: List<ServiceHint>,
        val resources: List<Resource>,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICES_HINTS)

    /**
     * Result for the caller, holding the internal names of the added services, or an empty list
     * when the user backs out.
     */
    class ExitDataObject(
        val addedServiceHintsInternalNames: List<String>,
    ) : BaseExitDataObject()
}

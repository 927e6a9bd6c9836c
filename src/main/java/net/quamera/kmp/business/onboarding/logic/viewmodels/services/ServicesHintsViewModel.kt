/*
 * Drives a screen where the user picks services from a list of suggested hints and then creates
 * all picked services at once. The hints from the entry data and the user's picks live in two
 * state flows, and the list rows, the button label and the button's enabled state are all derived
 * from them. Tapping a row's button adds the hint to the picks or removes it again. Continue posts
 * the picks in one bulk request and finishes with their internal names only after it succeeds,
 * while back finishes at once with an empty list.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.select
import lanlevik.business_onboarding.generated.resources.selected
import lanlevik.business_onboarding.generated.resources.service_suggested_add_services
import lanlevik.lanlevik_ui.generated.resources.control_plus_small
import lanlevik.lanlevik_ui.generated.resources.control_tick_circle_fill_off
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesBulkRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServicesBulkParams
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServicesBulkSingleParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.utils.StringUtils
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.utils.IconParams
import lanlevik.lanlevik_ui.generated.resources.Res as CommonUiRes

class ServicesHintsViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ServicesHintsViewModel.EntryDataObject>(resolvers) {
    /**
     * The user's picks, in the order they were tapped; only the row button's onClick changes it,
     * and the bulk request, exit data and analytics read it.
     */
    private val addedServiceHints = MutableStateFlow<List<ServiceHint>>(listOf())
    /**
     * Seeded from the entry data and not updated anywhere here, so it acts as the fixed source
     * list for rows and analytics counts.
     */
    private val serviceHints = MutableStateFlow(data.serviceHints)

    /**
     * Loading is only the value before the first combined emission; after that, each change to
     * either flow rebuilds the whole row list.
     */
    val listState: StateFlow<State> = serviceHints.flowCombineAsStateInViewModelScope(
        addedServiceHints,
        initialValue = State.Loading,
    ) { serviceHints, addedServiceHints ->
        when {
            // No hints gives Empty whatever the picks hold.
            serviceHints.isEmpty() -> State.Empty
            else -> {
                State.Listing(
                    buildList {
                        // A label is added only when its group has at least one hint, so the list
                        // never shows an empty section.
                        if (serviceHints.any { it.popular }) {
                            add(Item.PopularLabel)
                        }
                        // the last popular hint is shown without a bottom line
                        serviceHints.filter { it.popular }.forEachIndexed { i, hint ->
                            add(createServiceHintParams(hint, addedServiceHints, i < (serviceHints.filter { it.popular }.size) - 1))
                        }
                        // With three popular hints, indexes 0 and 1 get a bottom line and index 2
                        // does not; every non-popular row keeps the default true.
                        if (serviceHints.any { !it.popular }) {
                            add(Item.OtherLabel)
                        }
                        serviceHints.filter { !it.popular }.forEach { hint ->
                            add(createServiceHintParams(hint, addedServiceHints))
                        }
                    }
                )
            }
        }
    }

    /**
     * The initial value formats a count of 0, which matches the picks starting empty.
     */
    val buttonText: StateFlow<String> = addedServiceHints.mapAsStateInViewModelScope(initialValue = getFormattedAddServicesText(0)) { addedServiceHints ->
        getFormattedAddServicesText(addedServiceHints.size)
    }
    /**
     * Continue is enabled only while at least one hint is picked.
     */
    val buttonEnabled: StateFlow<Boolean> = addedServiceHints.mapAsStateInViewModelScope(initialValue = false) { addedServiceHints ->
        addedServiceHints.isNotEmpty()
    }

    init {
        // At this point suggestedServicesLeft is the full hint count, because nothing is picked
        // yet.
        reportEvent(eventAction = "view_opened")
    }

    override fun renderAction(): RumCustomActionInterface =
        RumCustomAction.SERVICES_HINTS_SCREEN_RENDER

    override fun backPressed() {
        reportEvent(eventAction = "close_clicked")
        // Any picks are dropped here: no request is sent and the exit reports no added names.
        finishWithResult(ExitDataObject(addedServiceHintsInternalNames = emptyList()))
    }

    /**
     * The screen does not finish here; finishing happens only in the request's success callback.
     */
    fun onContinueClicked() {
        requestServicesBulkCreate()
    }

    private fun getFormattedAddServicesText(servicesCount: Int) = StringUtils.formatSafe(
        getString(Res.string.service_suggested_add_services), servicesCount
    )

    private fun createServiceHintParams(
        serviceHint: ServiceHint,
        addedServiceHints: List<ServiceHint>,
        bottomLineVisible: Boolean = true,
    ): Item.ServiceHintParams {
        // A row shows as picked when any picked hint has the same internalName.
        val selected = addedServiceHints.any { it.internalName == serviceHint.internalName }

        // A hint with no name is shown with an empty title.
        val title = serviceHint.name.orEmpty()
        val addButtonText =
            getString(if (selected) Res.string.selected else Res.string.select)

        return Item.ServiceHintParams(
            name = title,
            buttonParams = ActionButtonParams(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = addButtonText,
                    icon = IconParams(
                        iconId = if (selected) CommonUiRes.drawable.control_tick_circle_fill_off else CommonUiRes.drawable.control_plus_small,
                    )
                ),
                type = ActionButtonParams.Type.Primary(
                    if (selected) ActionButtonParams.PrimaryColor.Green else ActionButtonParams.PrimaryColor.Black
                ),
                size = ActionButtonParams.Size.Small,
                onClick = {
                    this@ServicesHintsViewModel.addedServiceHints.update {
                        // A new list is built rather than changing the old one, so the state flow
                        // emits and the rows and button state recompute; `it` in the check below
                        // is still the previous list.
                        it.toMutableList().apply {
                            // The toggle matches by equality: a hint already picked is removed,
                            // otherwise it is appended to the end.
                            if (it.contains(serviceHint)) {
                                remove(serviceHint)
                            } else {
                                add(serviceHint)
                            }
                        }
                    }
                },
            ),
            bottomLineVisible = bottomLineVisible
        )
    }

    private fun requestServicesBulkCreate() {
        // The picks are read once when the request body is built and again on success, so the exit
        // names come from the picks as they stand at that moment.
        resolve(
            request = {
                getRequestEndpoint(ServicesBulkRequest::class).post(
                    businessId = cacheResolver.businessId,
                    servicesBulkParams = ServicesBulkParams(
                        services = addedServiceHints.value.map {
                            // Each picked hint becomes one entry in the bulk body, and its
                            // treatment field is sent as treatmentId.
                            ServicesBulkSingleParams(
                                name = it.name,
                                price = it.price,
                                duration = it.duration,
                                type = it.type,
                                treatmentId = it.treatment,
                            )
                        }
                    )
                )
            },
            onSuccess = {
                reportProceedEvent()

                finishWithResult(
                    ExitDataObject(
                        addedServiceHintsInternalNames = addedServiceHints.value.mapNotNull { it.internalName },
                    )
                )
            },
        )
    }

    /**
     * suggestedServicesLeft is the total number of hints offered.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingActionForServicesHints(
            eventAction = eventAction,
            screenName = "suggested_services",
            suggestedServicesLeft = serviceHints.value.size
        )
    }

    /**
     * suggestedServicesLeft counts the suggestions left unselected. For example, 5 hints with 2 selected
     * gives 3.
     */
    private fun reportProceedEvent() {
        // Picks without an internal name are left out of internalNames but still count in the
        // subtraction.
        analyticsResolver.reportBusinessOnBoardingActionForServicesHints(
            eventAction = "proceed_clicked",
            screenName = "suggested_services",
            suggestedServicesLeft = serviceHints.value.size - addedServiceHints.value.size,
            internalNames = addedServiceHints.value.mapNotNull { it.internalName },
        )
    }

    /**
     * Loading appears only before the first combined emission of listState.
     */
    sealed class State {
        data object Loading : State()
        data object Empty : State()
        data class Listing(
            val items: List<Item>,
        ) : State()
    }

    /**
     * Rows in display order: the popular label, popular hints, the other label, then the remaining
     * hints.
     */
    sealed class Item {
        data object PopularLabel : Item()
        data object OtherLabel : Item()
        data class ServiceHintParams(
            val name: String,
            val buttonParams: ActionButtonParams,
            val bottomLineVisible: Boolean,
        ) : Item()
    }

    class EntryDataObject(
        val serviceHints: List<ServiceHint>,
        val resources: List<Resource>,
    ) : CommonEntryDataObject()

    /**
     * Holds the internal names of the created services, with null names dropped; it is empty when
     * the user leaves with back.
     */
    class ExitDataObject(
        val addedServiceHintsInternalNames: List<String>,
    ) : CommonExitDataObject()
}

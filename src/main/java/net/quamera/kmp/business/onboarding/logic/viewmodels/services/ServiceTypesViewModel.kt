/*
 * Drives a screen where the user picks a service type from server suggestions and a searchable
 * list of all types. On start it stores the entry data, begins a debounced collector on the query
 * text and posts a suggestion request; whether that succeeds or fails, it then loads the
 * unfiltered list. A list response is used only if its query still matches the current text, and
 * is then rebuilt into one flat list of label and option params. Picking an option reports an
 * event and finishes with that type, while back press or a failed list load finishes with an empty
 * result.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.service_type_all
import lanlevik.business_onboarding.generated.resources.service_type_cant_see_match
import lanlevik.business_onboarding.generated.resources.service_type_suggested

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceTypesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.SuggestServiceTypeParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.IdAndName
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceTypeGroup
import net.quamera.kmp.business.onboarding.logic.utils.TextUtils
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.listings.ListingBasicOptionParams

class ServiceTypesViewModel :
    BaseViewModel<ServiceTypesViewModel.EntryDataObject>() {

    class EntryDataObject(val source: String, val serviceId: Int? = null, val serviceName: String? = null,
                          val serviceDescription: String? = null, val serviceCategoryId: Int? = null,
                          val forMultiAssign: Boolean = false) : CommonEntryDataObject()

    class ExitDataObject(val selectedServiceType: IdAndName? = null) : CommonExitDataObject()

    /**
     * Starts empty; start drops this first value, so the collector does not fire a second
     * unfiltered load alongside the one that follows the suggestion request.
     */
    val query = MutableStateFlow<String>("")
    /**
     * Each accepted response assigns a new Any(), and since every instance differs, observers see
     * a change even when the results repeat.
     */
    var scrollToTopEvent: Any? by mutableStateOf<Any?>(null)

    /**
     * Holds LabelParams, ServiceLabelParams, ActionButtonParams and ListingBasicOptionParams mixed
     * together, so the UI has to tell rows apart by type.
     */
    var items by mutableStateOf<List<Any>>(emptyList())

    private var forMultiAssign = false
    private var serviceId: Int? = null
    private lateinit var source: String
    private var suggestions: List<IdAndName> = emptyList()
    private var alternativeSuggestions: List<IdAndName> = emptyList()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.SERVICE_TYPES_SCREEN_RENDER

    override fun start(data: EntryDataObject) {
        source = data.source
        this.serviceId = data.serviceId
        forMultiAssign = data.forMultiAssign
        // With the 500 ms debounce, typing "a" then "ab" in quick succession sends one request,
        // for "ab"; clearing the text maps to null and loads the full list.
        viewModelScope.launch {
            query
                .drop(1)
                .debounce(SEARCH_DEBOUNCE)
                .collect { requestServiceTypes(if (it.isEmpty()) null else it) }
        }
        with(data) {
            requestSuggestServiceTypes(
                SuggestServiceTypeParams(
                    name = serviceName,
                    description = serviceDescription,
                    serviceCategory = serviceCategoryId.takeIf { it != null && it > 0 },
                )
            )
        }

        reportEvent("view_opened")
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    private fun requestSuggestServiceTypes(suggestServiceTypeParams: SuggestServiceTypeParams) {
        // The first full-list load happens only inside these callbacks, so the list always waits
        // until the suggestions have been answered.
        resolve(
            request = { getRequestEndpoint(ServiceTypesRequest::class).postSuggest(cacheResolver.businessId, suggestServiceTypeParams) },
            onSuccess = {
                suggestions = it.data.suggestions.orEmpty()
                alternativeSuggestions = it.data.alternativeSuggestions.orEmpty()
                requestServiceTypes(null)
            },
            onError = { requestServiceTypes(null) }
        )
    }

    private fun requestServiceTypes(query: String?) {
        resolve(
            request = { getRequestEndpoint(ServiceTypesRequest::class).get(query) },
            onSuccess = {
                // A response for a query that is no longer current is ignored.
                if (query == this.query.value.takeIf { text -> text.isNotEmpty() }) {
                    generateItems(it.data.serviceTypeGroups.orEmpty())
                    scrollToTopEvent = Any()
                }
            },
            onError = { backPressed() },
        )
    }

    private fun generateItems(serviceTypeGroups: List<ServiceTypeGroup>) {
        buildList<Any> {
            // Suggestions and the "all" header appear only in the unfiltered view; when there are
            // no suggestions, alternative suggestions take their place at the top, without extra
            // padding.
            if (query.value.isEmpty()) {
                if (suggestions.isNotEmpty()) {
                    add(LabelParams(text = resourcesResolver.getString(Res.string.service_type_suggested)))
                    addAll(
                        suggestions.map {
                            ActionButtonParams.createPrimary(
                                content = ActionButtonParams.Content.Text(it.name.orEmpty()),
                                color = ActionButtonParams.PrimaryColor.Gray,
                                size = ActionButtonParams.Size.Medium,
                                onClick = {
                                    finishWithSelectedServiceType(it, true)
                                }
                            )
                        }
                    )
                } else {
                    addAlternativeSuggestionsParams(false)
                }
                add(
                    LabelParams(
                        text = resourcesResolver.getString(Res.string.service_type_all),
                        extraTopPadding = true
                    )
                )
            }
            addAll(
                serviceTypeGroups.flatMapIndexed { index, serviceTypeGroup ->
                    listOf(
                        ServiceLabelParams(text = serviceTypeGroup.label.orEmpty(), extraTopPadding = index > 0)
                    ) + serviceTypeGroup.serviceTypes.orEmpty().map {
                        ListingBasicOptionParams(
                            text = TextUtils.getTextWithBoldSubstring(it.name, query.value),
                            onClick = {
                                finishWithSelectedServiceType(it, false)
                            }
                        )
                    }
                }
            )
            // Skips the case where alternatives were already placed at the top, so they never
            // appear twice; they get top padding only when groups were listed above them.
            if (query.value.isNotEmpty() || suggestions.isNotEmpty()) {
                addAlternativeSuggestionsParams(serviceTypeGroups.isNotEmpty())
            }
        }.also {
            items = it
        }
    }

    private fun MutableList<Any>.addAlternativeSuggestionsParams(extraTopPadding: Boolean) =
        alternativeSuggestions.takeIf(List<IdAndName>::isNotEmpty)?.let {
            add(LabelParams(resourcesResolver.getString(Res.string.service_type_cant_see_match), extraTopPadding))
            addAll(alternativeSuggestions.map {
                ListingBasicOptionParams(it.name.orEmpty(), onClick = { finishWithSelectedServiceType(it, false) })
            })
        }

    private fun finishWithSelectedServiceType(serviceType: IdAndName, isSuggestion: Boolean) {
        // Only suggestion buttons pass true; alternatives and list rows are reported as plain
        // clicks.
        reportEvent(if (isSuggestion) "service_type_suggestion_clicked" else "service_type_clicked", serviceTypeId = serviceType.id)
        finishWithResult(ExitDataObject(serviceType))
    }

    /**
     * Every event carries the current query text and the source from start, so this must not run
     * before start has set source.
     */
    private fun reportEvent(eventAction: String, serviceTypeId: Int? = null) =
        analyticsResolver.reportServicesAction(
            eventAction = eventAction,
            screenName = "service_type_details",
            source = source,
            serviceTypeId = serviceTypeId,
            serviceId = serviceId.takeIf { !forMultiAssign },
            text = query.value
        )

    /**
     * Same fields as ServiceLabelParams, but a separate type, so section headings and group
     * headings can be told apart.
     */
    data class LabelParams(
        val text: String,
        val extraTopPadding: Boolean = false
    )

    data class ServiceLabelParams(
        val text: String,
        val extraTopPadding: Boolean = false
    )

    companion object {
        private const val SEARCH_DEBOUNCE = 500L
    }
}

/*
 * Drives a screen for choosing a service type. On start it posts the entry's service name,
 * description and category to get suggestions, then loads the full grouped list. After that it
 * reloads the list whenever the search query stops changing. Each response is flattened into a
 * mixed list of label and option params for the UI, and picking an option ends the screen with the
 * chosen IdAndName as its result. The suggestion lists fetched in start are kept in fields and
 * reused by every rebuild, and the current query decides both which sections appear and whether a
 * late response still applies.
 */
package net.quamera.business.mvvm.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceTypesRequest
import net.quamera.business.lib.data.business.IdAndName
import net.quamera.business.lib.data.business.services.ServiceTypeGroup
import net.quamera.business.lib.data.business.services.SuggestServiceTypeParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TextUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicOptionParams

class ServiceTypesViewModel : BaseViewModel<ServiceTypesViewModel.EntryDataObject>() {

    companion object {
        /**
         * Milliseconds the query must stay unchanged before a search request is sent.
         */
        private const val SEARCH_DEBOUNCE = 500L
    }

    private lateinit var source: String
    /**
     * Sent with analytics events only when forMultiAssign is false.
     */
    private var serviceId: Int? = null
    private var forMultiAssign = false
    /**
     * An empty string means no search and is sent to the server as null.
     */
    val query = MutableStateFlow("")
    var scrollToTopEvent by mutableStateOf<Event<Unit>?>(null)
    /**
     * Holds LabelParams, ActionButtonParams, ServiceLabelParams and ListingBasicOptionParams in
     * display order, so the UI has to tell them apart by type.
     */
    var items by mutableStateOf<List<Any>>(listOf())

    /**
     * Filled once by the suggest call and left empty if that call fails.
     */
    private var suggestions = listOf<IdAndName>()
    private var alternativeSuggestions = listOf<IdAndName>()

    override fun start(data: EntryDataObject) {
        source = data.source
        serviceId = data.serviceId
        forMultiAssign = data.forMultiAssign
        // A category id of zero or below is sent as null.
        val params = SuggestServiceTypeParams(
            data.serviceName,
            data.serviceDescription,
            data.serviceCategoryId?.takeIf { it > 0 },
        )

        // Skip the initial empty value and search only after typing pauses
        viewModelScope.launch {
            query.drop(1)
                .debounce(SEARCH_DEBOUNCE)
                .collect {
                    // For example, clearing the box to "" requests the unfiltered list with null.
                    requestServiceTypes(it.takeIf { it.isNotEmpty() })
                }
        }

        // The first list load is chained from this call's callbacks, so suggestions are in place
        // before generateItems first runs, whether the call succeeds or fails.
        requestSuggestServiceTypes(params)
        reportEvent("view_opened")
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onQueryChanged(text: String) {
        this.query.value = text
    }

    private fun requestSuggestServiceTypes(params: SuggestServiceTypeParams) {
        val requestCall = getRequestEndpoint(ServiceTypesRequest::class.java).postSuggest(
            cacheResolver.getBusinessId(),
            params
        )
        // Both branches load the unfiltered list, so a failed suggest only removes the suggested
        // sections.
        resolve(requestCall, onSuccess = {
            suggestions = it.suggestions.orEmpty()
            alternativeSuggestions = it.alternativeSuggestions.orEmpty()
            requestServiceTypes(null)
        }, onError = {
            requestServiceTypes(null)
        })
    }

    private fun requestServiceTypes(query: String?) {
        val requestCall = getRequestEndpoint(ServiceTypesRequest::class.java).get(query)
        // On error the screen closes with an empty ExitDataObject, the same as pressing back. The
        // guard below drops stale results: if "hair" was typed and then cleared, a late "hair"
        // response is compared with null and ignored.
        resolve(requestCall, onSuccess = {
            // A response for a query that is no longer current is ignored.
            if (query == this.query.value.takeIf { text -> text.isNotEmpty() }) {
                generateItems(it.serviceTypeGroups.orEmpty())
                scrollToTopEvent = Event(Unit)
            }
        }, onError = {
            backPressed()
        })
    }

    private fun generateItems(serviceTypeGroups: List<ServiceTypeGroup>) {
        val list = mutableListOf<Any>()

        // The suggested and "all" sections appear only while the query is empty. With suggestions
        // they become gray buttons; without them, the alternatives take the top slot with no extra
        // padding.
        if (query.value.isEmpty()) {
            if (suggestions.isNotEmpty()) {
                list += LabelParams(this.resourcesResolver.getString(R.string.service_type_suggested))
                list.addAll(suggestions.map {
                    ActionButtonParams.createPrimary(
                        content = ActionButtonParams.Content.Text(it.name.orEmpty()),
                        primaryColor = ActionButtonParams.PrimaryColor.Gray,
                        size = ActionButtonParams.Size.Medium,
                        onClick = {
                            finishWithSelectedServiceType(it, true)
                        }
                    )
                })
            } else {
                addAlternativeSuggestionsParams(list, false)
            }
            list += LabelParams(
                text = this.resourcesResolver.getString(R.string.service_type_all),
                extraTopPadding = true
            )
        }
        // Each group becomes a ServiceLabelParams followed by its options. Only the first group
        // label skips the extra top padding, and each option name has the query text bolded.
        list.addAll(serviceTypeGroups.mapIndexed { index, group ->
            mutableListOf<Any>(
                ServiceLabelParams(
                    text = group.label.orEmpty(),
                    extraTopPadding = index > 0
                ),
            ).apply {
                addAll(group.serviceTypes.orEmpty().map {
                    ListingBasicOptionParams(
                        text = TextUtils.getTextWithBoldSubstring(it.name, query.value),
                        bottomLineVisible = false,
                        onClick = { finishWithSelectedServiceType(it, false) },
                    )
                })
            }
        }.flatten())
        // In browse mode with no suggestions, the alternatives were already added at the top, so
        // this condition keeps them from being added twice.
        if (query.value.isNotEmpty() || suggestions.isNotEmpty()) {
            addAlternativeSuggestionsParams(
                list = list,
                extraTopPadding = serviceTypeGroups.isNotEmpty()
            )
        }
        // Assigning a new list updates the Compose state in one step.
        items = list
    }

    private fun addAlternativeSuggestionsParams(
        list: MutableList<Any>,
        extraTopPadding: Boolean,
    ) {
        // With no alternatives nothing is added, not even the label.
        if (alternativeSuggestions.isNotEmpty()) {
            list += LabelParams(
                text = this.resourcesResolver.getString(R.string.service_type_cant_see_match),
                extraTopPadding = extraTopPadding
            )
            list.addAll(alternativeSuggestions.map {
                ListingBasicOptionParams(
                    text = it.name.orEmpty(),
                    bottomLineVisible = false,
                    onClick = { finishWithSelectedServiceType(it, false) }
                )
            })
        }
    }

    /**
     * isSuggestion only selects the analytics action name; both paths return the same result.
     */
    private fun finishWithSelectedServiceType(
        serviceType: IdAndName,
        isSuggestion: Boolean,
    ) {
        reportEvent(
            eventAction =
                if (isSuggestion) {
                    "service_type_suggestion_clicked"
                } else {
                    "service_type_clicked"
                },
            serviceTypeId = serviceType.id
        )

        // Only this path calls applyResultOk, while backPressed finishes with a bare
        // ExitDataObject.
        this.finishWithResult(
            ExitDataObject(selectedServiceType = serviceType).applyResultOk()
        )
    }

    /**
     * Every event carries the fixed screen name and the current query text.
     */
    private fun reportEvent(eventAction: String, serviceTypeId: Int? = null) {
        analyticsResolver.reportServicesAction(
            eventAction = eventAction,
            screenName = "service_type_details",
            source = source,
            serviceTypeId = serviceTypeId,
            serviceId = serviceId.takeIf { !forMultiAssign },
            text = query.value,
        )
    }

    /**
     * serviceName, serviceDescription and serviceCategoryId feed the suggest request, and the
     * defaults let callers open the screen without any service context.
     */
    class EntryDataObject(
        val source: String,
        val serviceId: Int? = null,
        val serviceName: String? = null,
        val serviceDescription: String? = null,
        val serviceCategoryId: Int? = null,
        val forMultiAssign: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_TYPES)

    /**
     * selectedServiceType stays null when the user backs out or the list load fails.
     */
    class ExitDataObject(
        val selectedServiceType: IdAndName? = null,
    ) : BaseExitDataObject()

    /**
     * Headers for the top sections built here: suggested, all and can't-see-match.
     */
    data class LabelParams(
        val text: String,
        val extraTopPadding: Boolean = false,
    )

    /**
     * Header for each group returned by the server, kept as a separate type from LabelParams.
     */
    data class ServiceLabelParams(
        val text: String,
        val extraTopPadding: Boolean = false,
    )
}

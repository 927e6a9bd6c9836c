/*
 * Lists every combo service whose first variant contains any variant of the service given at
 * start, drawn from the cached service categories. start records that service's variant ids, then
 * updateItems rebuilds the combo list and posts one ViewData with an item per combo. Tapping an
 * item opens the combo screen; when it comes back with an ok result, the categories are fetched
 * again and the list is rebuilt. The back press hands the caller whether any combo was changed.
 */
package net.quamera.business.mvvm.services

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.combos.ComboServiceViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.combos.CombosWithGivenServiceItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.Format2Values.DOT_WITH_SPACES
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CombosWithGivenServiceViewModel : BaseViewModel<CombosWithGivenServiceViewModel.EntryDataObject>() {

    /**
     * Set on the first ok result from the combo screen and never reset, so one edit is enough for
     * the exit result to report a change.
     */
    private var isComboChanged = false
    private val combosWithGivenService = mutableListOf<Service>()
    /**
     * Filled once in start; a combo matches when any of its child variant ids is in this list.
     */
    private val serviceVariantsIds: MutableList<Int> = mutableListOf()

    /*
    VIEW
     */
    val viewData = MutableLiveData<ViewData>()

    /*
    ACTIONS
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        // Other exit objects, or a combo result that is not ok, leave the list as it is.
        if (data is ComboServiceViewModel.ExitDataObject && data.isResultOk()) {
            // A combo was edited, so the services are fetched again before the list is rebuilt
            isComboChanged = true
            requestServices {
                updateItems()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(isComboChanged))
    }

    /*
    HELPERS
    */
    override fun start(data: EntryDataObject) {
        // A service with null variants gives no ids, so no combo can match and the empty state is
        // shown.
        data.service.variants.orEmpty().map { variant -> variant.id }
            .let { serviceVariantsIds.addAll(it) }
        updateItems()
    }

    private fun updateItems() {
        setupCombosWithGivenService()

        val items = mutableListOf<CombosWithGivenServiceItemView.Params>()

        // The description pairs the combo kind label with the plural form for the combo's child
        // count, e.g. 3 children picks the plural string for quantity 3.
        combosWithGivenService.forEach { combo ->
            items.add(
                CombosWithGivenServiceItemView.Params(
                    name = StringUtils.format2Values(
                        value1 = combo.name,
                        value2 = combo.servicePrice,
                        format = DOT_WITH_SPACES
                    ),
                    description = StringUtils.format2Values(
                        value1 = resourcesResolver.getString(
                            when (combo.comboType) {
                                // Every combo type other than PARALLEL gets the sequence label.
                                ComboType.PARALLEL -> R.string.service_combos_combo_booking_parallel_combo
                                else -> R.string.service_combos_combo_booking_sequence_combo
                            }
                        ),
                        value2 = resourcesResolver.getQuantityString(
                            id = R.plurals.plural_service,
                            quantity = countComboChildren(combo)
                        ),
                        format = DOT_WITH_SPACES
                    ),
                    onClick = ItemViewParamsOnClickListener { navigateTo(ComboServiceViewModel.EntryDataObject(combo)) }
                )
            )
        }

        // postValue lets this run from the response callback as well as from start.
        viewData.postValue(
            ViewData(
                items = items,
                recyclerViewVisibility = items.isNotEmpty(),
                emptyStateViewVisibility = items.isEmpty()
            )
        )
    }

    private fun setupCombosWithGivenService() {
        // Cleared first, so rebuilding after a refresh does not duplicate combos.
        combosWithGivenService.clear()

        // Flattens the services of all categories into one list; a category with null services
        // adds nothing.
        val servicesFromAllCategories = cacheResolver.getServiceCategories(true)
            .fold(mutableListOf<Service>()) { mutableList, serviceCategory ->
                mutableList.addAll(serviceCategory.services.orEmpty())
                mutableList
            }
        val combos = servicesFromAllCategories
            .filter { service -> Service.isCombo(service) }
            .filter { combo -> isComboWithGivenService(combo) }
        combosWithGivenService.addAll(combos)
    }

    private fun isComboWithGivenService(combo: Service): Boolean {
        val comboVariantIds = getVariantIdsInCombo(combo)
        if (comboVariantIds.isEmpty()) return false
        // Example: combo child ids [4, 7] and given ids [7, 9] return true at 7.
        comboVariantIds.forEach { variantId ->
            if (serviceVariantsIds.contains(variantId)) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first variant's children count; children with no service variant or no id are
     * dropped.
     */
    private fun getVariantIdsInCombo(combo: Service): List<Int> =
        combo.variants?.firstOrNull()?.comboChildren?.map { child -> child.serviceVariant?.id }?.filterNotNull().orEmpty()

    /**
     * Counts all children of the first variant, including those skipped when matching by id.
     */
    private fun countComboChildren(service: Service): Int =
        service.variants?.firstOrNull()?.comboChildren.orEmpty().size

    private fun requestServices(callback: () -> Unit) {
        // Fetches the categories for the business id held in the cache.
        val request = getRequestEndpoint(ServiceCategoriesRequest::class.java).get(cacheResolver.getBusinessId())
        resolve(request, { response: ServiceCategoryResponse ->
            utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(response, true)
            // Runs only after the helper has handled the response, so updateItems reads the
            // categories through cacheResolver after that.
            callback()
        })
    }

    class EntryDataObject(
        val service: Service
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.COMBOS_WITH_GIVEN_SERVICE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * The two visibility flags are always opposite, so exactly one of the list and the empty state
     * is shown.
     */
    class ViewData(
        val items: List<CombosWithGivenServiceItemView.Params>,
        val recyclerViewVisibility: Boolean,
        val emptyStateViewVisibility: Boolean
    )
}

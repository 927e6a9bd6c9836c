/*
 * The view model lets the user choose which staff members perform which variants of the service
 * held in a ServiceParams.Builder. start builds a selection record for each cached staff member
 * from the variants' staffer lists and stores it in allStaffers, while filteredStaffers holds the
 * records that match the current search. Click and picker handlers change these shared records and
 * then call updateViews, which posts the header state, visibility flags and adapter rows.
 * onOkButtonClicked writes the selections back into the variants and the builder's resource ids
 * before finishing, so start must run before any handler because params is lateinit.
 */
package net.quamera.business.mvvm.services

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.SelectableStafferItemView
import net.quamera.business.views.SelectableVariantItemView
import net.quamera.business.views.SelectorInputWithLabelItemView
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class VariantsPerStafferViewModel : BaseViewModel<VariantsPerStafferViewModel.EntryDataObject>() {

    companion object {
        /**
         * View types for the three kinds of row that buildItemParams puts into items.
         */
        const val STAFFER_VIEW_TYPE = 0
        const val SELECTOR_VIEW_TYPE = 1
        const val VARIANTS_VIEW_TYPE = 2
    }

    private lateinit var params: ServiceParams.Builder
    /**
     * Id of the staffer whose drop-down opened the picker, read again when the picker result
     * arrives; it stays 0 until a drop-down is clicked.
     */
    private var stafferIdForSelector = 0
    val selectAllText = MutableLiveData<String>()
    /**
     * First value is true when every filtered staffer is selected with all variants; second is
     * true when any filtered staffer is selected.
     */
    val selectAllState = MutableLiveData<Pair<Boolean, Boolean>>()
    val emptyStateVisibility = MutableLiveData<Boolean>()
    val selectAllVisibility = MutableLiveData<Boolean>()
    val recyclerVisibility = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<AdapterItemViewParams>>()

    private val variantsPerStafferTypeChoices = ArrayList<ValuePickerView.ValuePickerData>()
    /**
     * Both maps are keyed by resource id and share the same record objects, so a change made
     * through filteredStaffers is also seen in allStaffers.
     */
    private val filteredStaffers = LinkedHashMap<Int, StafferWithSelection>()
    private val allStaffers = LinkedHashMap<Int, StafferWithSelection>()

    class EntryDataObject(
        val serviceParamsBuilder: ServiceParams.Builder
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VARIANTS_PER_STAFFER)

    class ExitDataObject(
        val params: ServiceParams.Builder? = null
    ) : BaseExitDataObject()

    private enum class VariantPerStafferType {
        ALL_VARIANTS, SELECT_VARIANTS
    }

    /**
     * variantsSelected holds positions in params.variants, not variant ids.
     */
    private class StafferWithSelection(
        val resource: Resource,
        var selected: Boolean = false,
        var selectionType: VariantPerStafferType = VariantPerStafferType.ALL_VARIANTS,
        val variantsSelected: MutableList<Int> = arrayListOf(),
        var isAllVariantsSelected: Boolean = false
    ) {
        /**
         * For example, a selected staffer with SELECT_VARIANTS and indices [0, 2] performs
         * variants 0 and 2 but not 1, while ALL_VARIANTS performs every index whatever the list
         * holds.
         */
        fun doesPerformVariant(variantIndex: Int): Boolean =
            selected && (
                    selectionType == VariantPerStafferType.ALL_VARIANTS ||
                            variantsSelected.contains(variantIndex)
                    )
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // 245 is the request code that onDropDownClicked puts into PickerParams; results for
            // any other request code are ignored.
            245 ->
                handleVariantsPerStafferType(resultCode, legacyResultResolver, result)
        }
    }

    override fun backPressed() {
        // Backing out returns no params, so the caller gets no changes.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        params = data.serviceParamsBuilder

        // Picker choices are built from both enum values in declaration order, each with a
        // translated label.
        VariantPerStafferType.values().forEach { type ->
            variantsPerStafferTypeChoices.add(
                ValuePickerView.ValuePickerData(
                    resourcesResolver.translateEnum(type), type
                )
            )
        }

        (cacheResolver as CacheResolver).getStaffMembers().forEach { resource ->
            val variantsSelected = arrayListOf<Int>()
            // A variant whose staffers list is null counts as not containing this staffer.
            params.variants.forEachIndexed { index, variant ->
                if (variant.staffers?.contains(resource.id) == true) {
                    variantsSelected.add(index)
                }
            }

            val isSelected = variantsSelected.isNotEmpty()
            // With 3 variants, a staffer found in variants 0 and 2 becomes selected with
            // SELECT_VARIANTS, one found in all 3 gets ALL_VARIANTS, and one found in none stays
            // unselected with ALL_VARIANTS.
            val selectionType =
                if (variantsSelected.isNotEmpty()) {
                    if (variantsSelected.size != params.variants.size) {
                        VariantPerStafferType.SELECT_VARIANTS
                    } else {
                        VariantPerStafferType.ALL_VARIANTS
                    }
                } else {
                    VariantPerStafferType.ALL_VARIANTS
                }
            // With zero variants the sizes are both 0, so this is true even though the staffer is
            // not selected.
            val isAllVariantsSelected = variantsSelected.size == params.variants.size
            // Staff members without an id are left out of every map.
            resource.id?.let {
                allStaffers[it] = StafferWithSelection(
                    resource,
                    isSelected,
                    selectionType,
                    variantsSelected,
                    isAllVariantsSelected
                )
            }
        }
        filteredStaffers += allStaffers

        updateViews()
    }

    fun onSearched(query: String) {
        filteredStaffers.clear()
        // The query is matched against the same name text the staffer row displays, with a null
        // name treated as empty; selections of staffers hidden by the search are kept, since only
        // the filtered map is rebuilt.
        filteredStaffers += allStaffers.filterValues { staffer ->
            StringUtils.safeContains(
                utilsResolver.getStafferNameWithMePrefix(staffer.resource.name ?: "", staffer.resource.id),
                query
            )
        }
        updateViews()
    }

    fun onSelectAllClicked(checked: Boolean) {
        // Only staffers shown by the current search are changed, and their selectionType is left
        // as it was.
        filteredStaffers.forEach { (_, staffer) ->
            staffer.selected = checked
            staffer.variantsSelected.clear()
            if (checked) {
                staffer.variantsSelected.addAll((params.variants.indices).toList())
            }
            staffer.isAllVariantsSelected = checked
        }

        updateViews()
    }

    fun onOkButtonClicked() {
        updateStaffersInVariants()
        updateResourcesInParams()
        val exitDataObject = ExitDataObject(params)
        finishWithResult(exitDataObject.applyResultOk())
    }

    private fun updateStaffersInVariants() {
        // Every staffer is written, whether or not the current search shows it. Each variant's
        // list is rebuilt in the map's insertion order.
        params.variants.forEachIndexed { index, variant ->
            val stafferList = allStaffers.filterValues { it.doesPerformVariant(index) }
            // Each variant's staffers list is replaced, not merged.
            variant.staffers = stafferList.keys.toList()
        }
    }

    private fun updateResourcesInParams() {
        // toSet keeps the order of first appearance while dropping ids that appear in several
        // variants.
        val resources = params.variants.flatMap { it.staffers.orEmpty() }.toSet().toList()
        params.resourcesId(resources) // updates resources with combination of all resources form variants
    }

    private fun updateViews() {
        selectAllText.postValue(
            StringUtils.format2Values(
                resourcesResolver.getString(R.string.select_all),
                filteredStaffers.size.toString(),
                StringUtils.Format2Values.BRACKETS_WITH_SPACE
            )
        )
        // For an empty filtered list, isAllSelected gives true and isAnySelected gives false.
        selectAllState.postValue(isAllSelected() to isAnySelected())
        emptyStateVisibility.postValue(filteredStaffers.isEmpty())
        recyclerVisibility.postValue(filteredStaffers.isNotEmpty())
        selectAllVisibility.postValue(filteredStaffers.isNotEmpty())
        items.postValue(buildItemParams())
    }

    private fun isAllSelected(): Boolean {
        return filteredStaffers.values.all { it.isAllVariantsSelected && it.selected }
    }

    private fun isAnySelected(): Boolean {
        return filteredStaffers.values.any { it.selected }
    }

    private fun buildItemParams(): MutableList<AdapterItemViewParams> {
        return mutableListOf<AdapterItemViewParams>().apply {
            // Each staffer adds its own row, then optionally its type drop-down, then one row per
            // variant.
            for ((stafferId, staffer) in filteredStaffers) {
                add(getStafferParams(staffer.resource, staffer.selected))
                // The result is the same for every staffer in the loop, so once any shown staffer
                // is selected, every staffer row, selected or not, gets a drop-down.
                if (shouldDropDownBeVisible()) {
                    add(getDropDownParams(staffer.selectionType, stafferId))
                    if (shouldVariantsBeVisible(staffer.selectionType)) {
                        addAll(getVariantParams(staffer.variantsSelected, stafferId))
                    }
                }
            }
        }
    }

    private fun shouldVariantsBeVisible(selectionType: VariantPerStafferType): Boolean =
        selectionType != VariantPerStafferType.ALL_VARIANTS

    private fun shouldDropDownBeVisible(): Boolean {
        // With one variant or none, there is nothing to choose per variant, so no drop-down is
        // shown.
        if (params.variants.size > 1) {
            for (entry in filteredStaffers.entries) {
                if (entry.value.selected) {
                    return true
                }
            }
        }
        return false
    }

    private fun getStafferParams(
        resource: Resource,
        selected: Boolean
    ) = SelectableStafferItemView.Params(
        viewType = STAFFER_VIEW_TYPE,
        stafferFullName = utilsResolver.getStafferNameWithMePrefix(resource.name ?: "", resource.id),
        name = resource.name ?: "",
        photoUrl = resource.photoUrl ?: "",
        isChecked = selected,
        onClick = ItemViewParamsOnClickListener {
            // Clicks on a staffer without an id do nothing.
            resource.id?.let {
                onStafferClicked(it)
            }
        }
    )

    internal fun onStafferClicked(stafferId: Int) {
        // A staffer not in the filtered map is left unchanged, but the views still refresh.
        filteredStaffers[stafferId]?.apply {
            selected = !selected
            // Turning a staffer on fills every variant index; turning it off clears them, and
            // selectionType stays unchanged either way.
            if (selected) {
                params.variants.indices.forEach {
                    variantsSelected.add(it)
                }
            } else {
                variantsSelected.clear()
            }
            isAllVariantsSelected = variantsSelected.size == params.variants.size
        }

        updateViews()
    }

    private fun onDropDownClicked(stafferId: Int) {
        filteredStaffers[stafferId]?.let { staffer ->
            stafferIdForSelector = stafferId
            goToPickerEvent.postValue(
                Event(
                    PickerParams(
                        245,
                        StringUtils.format2Values(
                            staffer.resource.name,
                            resourcesResolver.getString(R.string.variants_per_staffer_selector_hint),
                            StringUtils.Format2Values.DOT_WITH_SPACES
                        ),
                        variantsPerStafferTypeChoices,
                        staffer.selectionType
                    )
                )
            )
        }
    }

    private fun handleVariantsPerStafferType(
        resultCode: Int,
        legacyResultResolver: LegacyResultResolver,
        result: Any?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen enum value under the "selected_object" key.
            val selectedOption =
                legacyResultResolver.getSerializable(result, "selected_object") as VariantPerStafferType
            // If the search has since hidden this staffer, neither update takes effect.
            filteredStaffers[stafferIdForSelector]?.selectionType = selectedOption

            // Choosing ALL_VARIANTS marks the staffer as having all variants without changing
            // variantsSelected; SELECT_VARIANTS recomputes from the list. For example, with 3
            // variants and list [1], ALL_VARIANTS gives true and SELECT_VARIANTS gives false.
            filteredStaffers[stafferIdForSelector]?.isAllVariantsSelected =
                if (selectedOption != VariantPerStafferType.ALL_VARIANTS) {
                    filteredStaffers[stafferIdForSelector]?.variantsSelected?.size == params.variants.size
                } else {
                    true
                }

            updateViews()
        }
    }

    private fun getDropDownParams(
        selectionType: VariantPerStafferType,
        stafferId: Int
    ) = SelectorInputWithLabelItemView.Params(
        viewType = SELECTOR_VIEW_TYPE,
        labelName = resourcesResolver.translateEnum(selectionType),
        onClick = ItemViewParamsOnClickListener {
            // The id is captured when the row is built, so the click refers to the staffer of that
            // row.
            onDropDownClicked(stafferId)
        }
    )

    private fun getVariantParams(
        variantsSelected: MutableList<Int>,
        stafferId: Int
    ): List<SelectableVariantItemView.Params> = params.variants?.mapIndexed { index, variant ->
        SelectableVariantItemView.Params(
            viewType = VARIANTS_VIEW_TYPE,
            variantName = getDefaultDashValueIfInputTextIsEmpty(variant.label),
            variantDurationAndPrice = StringUtils.format2Values(
                utilsResolver.getDurationFormatted(variant.duration),
                variant.servicePrice,
                StringUtils.Format2Values.DOT_WITH_SPACES
            ),
            isVariantSelected = variantsSelected.contains(index),
            onClick = ItemViewParamsOnClickListener {
                // Both the index and the staffer id are captured here, so each variant row toggles
                // only its own staffer's entry.
                onVariantClicked(index, stafferId)
            }
        )
    } ?: emptyList()

    private fun onVariantClicked(variantIndex: Int, stafferId: Int) {
        filteredStaffers[stafferId]?.apply {
            // Clicking toggles a single index in the list.
            if (variantsSelected.contains(variantIndex)) {
                variantsSelected.remove(variantIndex)
            } else {
                variantsSelected.add(variantIndex)
            }
            // Deselecting the last variant unselects the staffer, and choosing one variant of an
            // unselected staffer selects it. For example, with 3 variants, list [0] after a click
            // on 0 becomes empty and the staffer is unselected.
            selected = variantsSelected.isNotEmpty()
            isAllVariantsSelected = variantsSelected.size == params.variants.size
        }

        updateViews()
    }

    private fun getDefaultDashValueIfInputTextIsEmpty(inputText: String?): String =
        if (inputText.isNullOrEmpty()) "-" else inputText
}

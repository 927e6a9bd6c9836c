/*
 * Pure helpers that turn API service categories and import suggestions into flat list rows, filter
 * those rows by search text, and run a drag-and-reorder session over the flat list. A drag passes
 * through canDragItem, then startDrag, then performSwap once for each move, then endDrag. The
 * object stores nothing itself: each step takes the current DragState and returns a new copy with
 * the updated list. startDrag has to run first, because performSwap rejects a state that is not
 * dragging. endDrag cancels unless at least one accepted swap has set dragEndIndex.
 */
package net.quamera.business.utils

import java.util.Collections
import net.quamera.business.R
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCopilotSuggestion
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.Categorized
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.NotCategorized
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceItemData
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceSuggestionItemData
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ServiceItems
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ServiceCategoryApi
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ServiceCopilotSuggestionIdWrapper
import net.quamera.common.base.utils.StringUtils

object ServicesUtils {

    /**
     * D&T kontrakt: walidacja czy pozycja moze byc przeciagnieta
     */
    fun canDragItem(
        index: Int,
        currentList: List<ListItem>,
        isDraggingCategory: Boolean,
        categoriesCount: Int
    ): Boolean {
        // An index outside the list gives false instead of throwing.
        val item = currentList.getOrNull(index) ?: return false

        // Branch order matters: headers are checked first, and during a category drag every
        // ServiceRowItem is refused before the service check is reached.
        return when {
            item is ServiceCategoryData.NotCategorized -> false
            // With one category the count is 1, below the minimum of 2, so the header cannot be
            // dragged.
            item is ServiceCategoryData.Categorized -> canDragCategories(categoriesCount = categoriesCount)
            isDraggingCategory && item is ListItem.ServiceRowItem -> false
            // The size counts headers too, so [header, service] has size 2 and passes.
            item is ServiceItemData -> canDragServices(flatListSize = currentList.size)
            item is ServiceSuggestionItemData -> false
            else -> false
        }
    }

    /**
     * D&T kontrakt: logika startu
     * Zwraca kompletny DragStartResult z nowym stanem i aktualna lista.
     */
    fun startDrag(
        index: Int,
        currentList: List<ListItem>,
        categories: List<ServiceCategoryData>,
        hasSearchQuery: Boolean
    ): DragStartResult? {
        // Blokada drag podczas aktywnego wyszukiwania
        if (hasSearchQuery) return null

        // An index outside the list starts no drag.
        val item = currentList.getOrNull(index) ?: return null

        return when {
            item is ServiceCategoryData.Categorized -> {
                // categories.size counts every ServiceCategoryData, including NotCategorized, so
                // one Categorized plus one NotCategorized gives 2 and passes, while categoryOrder
                // keeps only the Categorized ids.
                if (!canDragCategories(categories.size)) return null
                // flatBeforeDrag keeps the starting list so that a cancelled drag can hand it back
                // unchanged.
                DragStartResult(
                    state = DragState(
                        isDragging = true,
                        isDraggingCategory = true,
                        dragStartIndex = index,
                        flatBeforeDrag = currentList,
                        currentList = currentList,
                        draggedCategoryId = item.id,
                        categoryOrder = ArrayList(extractCategoryIds(categories))
                    ),
                    list = currentList
                )
            }
            // The uncategorized header never starts a drag.
            item is ServiceCategoryData.NotCategorized -> null
            else -> {
                // Service: sprawdz multi-service gating
                if (!canDragServices(flatListSize = currentList.size)) return null
                // Any other row reaches this branch, suggestions included; only canDragItem
                // refuses suggestion rows.
                DragStartResult(
                    state = DragState(
                        isDragging = true,
                        dragStartIndex = index,
                        flatBeforeDrag = currentList,
                        currentList = currentList
                    ),
                    list = currentList
                )
            }
        }
    }

    /**
     * D&T kontrakt: stateless swap z walidacja
     */
    fun performSwap(
        state: DragState,
        currentList: List<ListItem>,
        from: Int,
        to: Int
    ): DragSwapResult? {
        // A swap with no active drag returns null, so the caller keeps its list.
        if (!state.isDragging) return null
        if (to < 0 || to >= currentList.size) return null

        return if (state.isDraggingCategory) {
            // A category swap ignores from and finds the dragged header again by
            // draggedCategoryId, because the block it moves spans several indices.
            performCategorySwap(state, currentList, targetIndex = to)
        } else {
            // Service: walidacja indeksu zrodlowego
            if (from < 0 || from >= currentList.size) return null
            performServiceSwap(state, currentList, from, to)
        }
    }

    /**
     * D&T kontrakt: logika konca
     */
    fun endDrag(
        state: DragState,
        currentList: List<ListItem>
    ): DragEndResult {
        val start = state.dragStartIndex
        val end = state.dragEndIndex

        // dragEndIndex is set only by accepted swaps, so a drag with no swap cancels, and so does
        // a drag that ends back at its start index; the caller gets the pre-drag list back.
        if (!state.isDragging || start == null || end == null || start == end) {
            return DragEndResult.Cancelled(originalList = state.flatBeforeDrag)
        }

        return if (state.isDraggingCategory) {
            // The payload is rebuilt from the whole final list, not only from the moved rows.
            DragEndResult.CategoryReorder(reorderList = buildCategoryReorderList(currentList))
        } else {
            DragEndResult.ServiceReorder(reorderList = buildServiceReorderList(currentList))
        }
    }

    /**
     * Spłaszcza listę kategorii do jednej listy elementów.
     */
    fun flattenCategories(categories: List<ServiceCategoryData>): List<ListItem> =
        categories.flatMap { listOf(it) + it.items.value }

    /**
     * Filtruje kategorie usług na podstawie zapytania
     */
    fun filterServiceCategories(query: String, categories: List<ServiceCategoryData>): List<ServiceCategoryData> {
        // A query of only spaces is not empty, so it trims to empty text, which every name
        // contains, and every Categorized header is kept.
        if (query.isEmpty()) return categories
        val queryTrimmed = query.trim()
        return categories.mapNotNull { category ->
            val nameMatches = when (category) {
                is ServiceCategoryData.Categorized -> category.name.contains(queryTrimmed, ignoreCase = true)
                is ServiceCategoryData.NotCategorized -> false
            }
            // A header match keeps the category with all of its rows.
            if (nameMatches) category
            else {
                // Services and suggestions are matched by name alike, ignoring case.
                val matchingItems = category.items.value
                    .filter { it.name.contains(queryTrimmed, ignoreCase = true) }
                // A category with no matching rows is dropped. For example, query "cut" on a
                // category "Color" with rows "Haircut" and "Dye" keeps a copy holding only
                // "Haircut".
                if (matchingItems.isEmpty()) null
                else when (category) {
                    is ServiceCategoryData.Categorized -> category.copy(items = ServiceItems(matchingItems))
                    is ServiceCategoryData.NotCategorized -> category.copy(items = ServiceItems(matchingItems))
                }
            }
        }
    }

    /**
     * Mapuje kategorie z API do modelu UI, skladajac z nimi propozycje z importu.
     */
    fun getMappedCategories(
        categories: List<ServiceCategoryApi>,
        getString: (Int) -> String,
        getQuantityString: (Int, Int) -> String,
        getDurationFormatted: (Int) -> String,
        getServiceDurationFormatted: (List<Variant>) -> String,
        getPriceFormatted: (Double) -> String,
        getStripeColor: (Int) -> Int,
        suggestionsFromImport: List<ServiceCopilotSuggestionIdWrapper> = emptyList()
    ): List<ServiceCategoryData> {
        // Suggestions are grouped once, keyed by category id, and suggestions without a matching
        // category sit under the null key.
        val mappedSuggestionsByCategory = suggestionsFromImport
            .mapToItemsByCategoryId(getDurationFormatted, getPriceFormatted)
        return categories.map { category ->
            val serviceItems = category.services?.map { service ->
                val variants = service.variants
                // A null variant list gives null, which becomes empty text below. One variant
                // gives its duration, with the combo label joined in front for combos. Several
                // variants, for example 3, give the plural option text for 3 joined to the
                // combined duration.
                val durationText = when {
                    variants == null -> null
                    variants.isEmpty() -> ""
                    variants.size == 1 -> {
                        val duration = getDurationFormatted(variants.first().duration)
                        if (Service.isCombo(service)) {
                            StringUtils.format2Values(
                                getString(R.string.service_combo),
                                duration,
                                StringUtils.Format2Values.DOT_WITH_SPACES
                            )
                        } else {
                            duration
                        }
                    }
                    else -> {
                        StringUtils.format2Values(
                            getQuantityString(
                                R.plurals.plural_option,
                                variants.size
                            ),
                            getServiceDurationFormatted(variants),
                            StringUtils.Format2Values.DOT_WITH_SPACES
                        )
                    }
                }
                // A missing name or price becomes empty text.
                ServiceItemData(
                    id = service.id,
                    name = service.name ?: "",
                    price = service.servicePrice ?: "",
                    description = durationText ?: "",
                    color = getStripeColor(service.color),
                    isCombo = Service.isCombo(service)
                )
            } ?: emptyList()
            // Only the category with id 0 reads the null key, so suggestions without a matched
            // category appear there, after any suggestions whose id is 0. With no id-0 category
            // they appear in no category.
            val mappedSugList = if (category.id == 0) {
                val withCat = mappedSuggestionsByCategory[null].orEmpty()
                val withZeroId = mappedSuggestionsByCategory[0].orEmpty()
                withCat + withZeroId
            } else {
                mappedSuggestionsByCategory[category.id].orEmpty()
            }
            // A header is Categorized only when it has a name and a non-zero id; otherwise it
            // becomes NotCategorized. In both cases the services come before the suggestions.
            val mappedCat = category.name?.takeIf { category.id != 0 }?.let { categoryName ->
                Categorized(
                    name = categoryName,
                    id = category.id,
                    items = ServiceItems(serviceItems + mappedSugList)
                )
            } ?: NotCategorized(
                id = category.id,
                items = ServiceItems(serviceItems + mappedSugList)
            )
            mappedCat
        }
    }

    /**
     * Map import suggestions to ID-wrapped list, nulling out unmatched categoryIds
     */
    fun mapServiceSuggestionsToIdWrapped(
        suggestionsFromImport: List<ServiceCopilotSuggestion>,
        serviceCategories: List<ServiceCategoryApi>
    ): List<ServiceCopilotSuggestionIdWrapper> =
        suggestionsFromImport.mapIndexed { index, suggestion ->
            ServiceCopilotSuggestionIdWrapper(
                id = index,
                suggestion = suggestion.copy(
                    categoryId = if (serviceCategories.map { it.id }.contains(suggestion.categoryId)) suggestion.categoryId else null
                )
            )
        }

    /**
     * groupBy keeps the input order inside each group, and each row takes the wrapper's id.
     */
    private fun List<ServiceCopilotSuggestionIdWrapper>.mapToItemsByCategoryId(
        getDurationFormatted: (Int) -> String,
        getPriceFormatted: (Double) -> String
    ): Map<Int?, List<ServiceSuggestionItemData>> =
        groupBy { it.suggestion.categoryId }.mapValues { (_, suggestions) ->
            suggestions.map { suggestion ->
                ServiceSuggestionItemData(
                    id = suggestion.id,
                    name = suggestion.suggestion.name ?: "",
                    // A missing price or duration is shown as empty text.
                    price = suggestion.suggestion.price?.let(getPriceFormatted) ?: "",
                    description = suggestion.suggestion.duration?.let(getDurationFormatted) ?: ""
                )
            }
        }

    private fun performCategorySwap(
        currentState: DragState,
        currentList: List<ListItem>,
        targetIndex: Int
    ): DragSwapResult? {
        val draggedId = currentState.draggedCategoryId ?: return null
        // The drop target must be a named category header; dropping on a service row or on the
        // uncategorized header returns null.
        val targetItem = currentList.getOrNull(targetIndex) as? ListItem.ServiceCategoryData.Categorized ?: return null

        // Dropping a header onto itself changes nothing and returns null.
        if (draggedId == targetItem.id) return null

        val currentList2 = currentList.toMutableList()
        val draggedIndex = currentList2.indexOfFirst {
            it is ListItem.ServiceCategoryData.Categorized && it.id == draggedId
        }
        val targetIdx = currentList2.indexOfFirst {
            it is ListItem.ServiceCategoryData.Categorized && it.id == targetItem.id
        }

        // Both headers are located again in the mutable copy, and if either is gone the swap is
        // refused.
        if (draggedIndex < 0 || targetIdx < 0) return null

        // The header moves together with its rows. Dragging down puts the block after the
        // target's rows, dragging up puts it before the target header. For example,
        // [A, a1, B, b1] with A dropped on B (index 2) gives [B, b1, A, a1].
        val draggedEnd = categoryBlockEnd(currentList2, draggedIndex)
        // The rows are copied out first, because subList is a view that clear() empties.
        val draggedCategoryRemoved = currentList2.subList(draggedIndex, draggedEnd).toList()
        // The insert index is worked out before removal. Moving down, it subtracts the block size:
        // with [A, a1, B, b1], A's block is 0 until 2 and B's ends at 4, so 4 - 2 = 2. After
        // removal [B, b1] gets A's block at 2.
        val insertIdx = if (draggedIndex < targetIdx) {
            categoryBlockEnd(currentList2, targetIdx) - draggedCategoryRemoved.size
        } else {
            // Moving up, the removed block lies after the target, so the target index does not
            // shift.
            targetIdx
        }
        currentList2.subList(draggedIndex, draggedEnd).clear()
        currentList2.addAll(insertIdx, draggedCategoryRemoved)

        // The two ids trade places in categoryOrder; endDrag builds its payload from the list, not
        // from this order.
        val updatedOrder = currentState.categoryOrder.toMutableList().apply {
            val fromIdx = indexOf(draggedId)
            val toIdx = indexOf(targetItem.id)
            if (fromIdx >= 0 && toIdx >= 0) Collections.swap(this, fromIdx, toIdx)
        }

        // dragEndIndex is the target header's index before the move.
        return DragSwapResult(
            state = currentState.copy(
                dragEndIndex = targetIdx,
                currentList = currentList2,
                categoryOrder = updatedOrder
            ),
            list = currentList2
        )
    }

    private fun performServiceSwap(
        currentState: DragState,
        currentList: List<ListItem>,
        fromIndex: Int,
        toIndex: Int
    ): DragSwapResult? {
        // A refused move returns null, so the whole swap is rejected.
        val updatedList = moveItemInList(currentList, fromIndex, toIndex) ?: return null
        return DragSwapResult(
            state = currentState.copy(
                dragEndIndex = toIndex,
                currentList = updatedList
            ),
            list = updatedList
        )
    }

    private fun moveItemInList(list: List<ListItem>, fromIndex: Int, toIndex: Int): List<ListItem>? {
        // Both indices must lie inside the list.
        if (fromIndex !in list.indices || toIndex !in list.indices) return null
        // Equal indices return the same list, yet the caller still records toIndex as
        // dragEndIndex.
        if (fromIndex == toIndex) return list
        // A service cannot be dropped onto the uncategorized header's position.
        if (list.getOrNull(toIndex) is ListItem.ServiceCategoryData.NotCategorized) return null
        // When the list starts with a header, index 0 is blocked, so no service lands above the
        // first header.
        if (list.firstOrNull() is ListItem.ServiceCategoryData && toIndex == 0) return null

        return list.toMutableList().apply {
            // Remove-then-insert moves one row. For example, [H, s1, s2, s3] from 1 to 3 gives [H,
            // s2, s3, s1].
            add(toIndex, removeAt(fromIndex))
        }
    }

    /**
     * At least two headers are needed for a reorder to make sense.
     */
    private fun canDragCategories(categoriesCount: Int): Boolean = categoriesCount >= 2

    /**
     * Returns the index of the next header after headerIndex, or the list size. For [A, a1, B, b1]
     * it is 2 for A and 4 for B.
     */
    private fun categoryBlockEnd(list: List<ListItem>, headerIndex: Int): Int =
        (headerIndex + 1 until list.size).firstOrNull { list[it] is ServiceCategoryData } ?: list.size

    private fun canDragServices(flatListSize: Int): Boolean = flatListSize > 1

    /**
     * Only named categories are kept, in list order.
     */
    private fun extractCategoryIds(categories: List<ServiceCategoryData>): List<Int> =
        categories.filterIsInstance<ServiceCategoryData.Categorized>().map { it.id }

    /**
     * Positions restart at 0 under each header. For [A, a1, a2, U, u1], with U uncategorized, this
     * gives (A, a1, 0), (A, a2, 1), (null, u1, 0). Services before any header get a null category.
     */
    private fun buildServiceReorderList(flatList: List<ListItem>): List<ServiceReorderItem> {
        val result = mutableListOf<ServiceReorderItem>()
        var currentCategoryId: Int? = null
        var positionInCategory = 0

        flatList.forEach { item ->
            when (item) {
                is ServiceCategoryData.Categorized -> {
                    currentCategoryId = item.id
                    positionInCategory = 0
                }
                is ServiceCategoryData.NotCategorized -> {
                    currentCategoryId = null
                    positionInCategory = 0
                }
                is ServiceItemData -> {
                    result.add(ServiceReorderItem(
                        categoryId = currentCategoryId,
                        serviceId = item.id,
                        order = positionInCategory++
                    ))
                }
                else -> Unit // ServiceSuggestionItemData: not reorderable, skip
            }
        }
        return result
    }

    /**
     * The order is the index among named headers only, so [A, a1, U, B] gives A at 0 and B at 1.
     */
    private fun buildCategoryReorderList(flatList: List<ListItem>): List<CategoryReorderItem> {
        return flatList
            .filterIsInstance<ServiceCategoryData.Categorized>()
            .mapIndexed { index, category ->
                CategoryReorderItem(categoryId = category.id, order = index)
            }
    }

    // region ----- Data classes -----

    data class DragSwapResult(
        val state: DragState,
        val list: List<ListItem>
    )

    /**
     * dragEndIndex stays null until the first accepted swap. draggedCategoryId and categoryOrder
     * are filled only for a category drag. flatBeforeDrag is the list that a cancel returns.
     */
    data class DragState(
        val isDragging: Boolean = false,
        val isDraggingCategory: Boolean = false,
        val dragStartIndex: Int? = null,
        val dragEndIndex: Int? = null,
        val flatBeforeDrag: List<ListItem> = emptyList(),
        val currentList: List<ListItem> = emptyList(),
        val draggedCategoryId: Int? = null,
        val categoryOrder: List<Int> = mutableListOf()
    ) {
        companion object {
            /**
             * INITIAL is the idle state, with no drag and empty lists.
             */
            val INITIAL = DragState()
        }
    }

    /**
     * The state to keep for the following swaps, together with the list to show.
     */
    data class DragStartResult(
        val state: DragState,
        val list: List<ListItem>
    )

    /**
     * A category drag ends in CategoryReorder, a service drag in ServiceReorder, and any drag that
     * did not move ends in Cancelled with the pre-drag list.
     */
    sealed interface DragEndResult {
        data class ServiceReorder(val reorderList: List<ServiceReorderItem>) : DragEndResult
        data class CategoryReorder(val reorderList: List<CategoryReorderItem>) : DragEndResult
        data class Cancelled(val originalList: List<ListItem>) : DragEndResult
    }

    /**
     * categoryId is null for services under the uncategorized header or before any header; order
     * counts from 0 within each category.
     */
    data class ServiceReorderItem(
        val categoryId: Int?,
        val serviceId: Int,
        val order: Int
    )

    /**
     * order is the header's position among named categories, counting from 0.
     */
    data class CategoryReorderItem(
        val categoryId: Int,
        val order: Int
    )

    // endregion
}

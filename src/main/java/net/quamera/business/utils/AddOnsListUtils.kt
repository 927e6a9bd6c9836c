package net.quamera.business.utils

import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.base.utils.StringUtils

/**
 * Shared add-ons list mapping, deduplication and description formatting.
 */
object AddOnsListUtils {

    /**
     * Deduplicates raw AddOn items by id and maps them to AddOnItemData.
     */
    fun mapAddOns(
        addOns: List<AddOn>,
        formatDuration: (Int) -> String
    ): List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData> =
        addOns.distinctBy { it.id }
            .map { mapAddOn(it, formatDuration) }

    /**
     * Builds a reorder-items list matching the given item order.
     * Position index = sequential display order (0, 1, 2, ...).
     */
    fun buildReorderList(
        list: List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>
    ): List<AddOnReorderItem> =
        list.mapIndexed { index, item -> AddOnReorderItem(item.id, index) }

    /**
     * Drag-and-drop is disabled while a search query is active, or when there
     * is nothing to reorder (single item or empty).
     */
    fun canDragItem(index: Int, listSize: Int, hasSearchQuery: Boolean): Boolean {
        // An active search blocks dragging even when the index is valid.
        if (hasSearchQuery) return false
        // With zero or one item there is nothing to reorder.
        if (listSize <= 1) return false
        // Indexes outside the list, including negative ones, are never draggable.
        return index in 0 until listSize
    }

    /**
     * Null fields become safe defaults: id 0, empty name and price, and an Image holding a null
     * url when there is no photo.
     */
    private fun mapAddOn(
        addOn: AddOn,
        formatDuration: (Int) -> String
    ): ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData {
        return ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData(
            id = addOn.id ?: 0,
            name = addOn.name ?: "",
            price = addOn.servicePrice ?: "",
            description = buildDescription(addOn.duration, addOn.priceDescription, formatDuration),
            image = ServicesAndAddOnsViewModel.ScreenState.AddOns
                .AddOnItemData.Image(addOn.photo?.url)
        )
    }

    /**
     * Formats duration + priceDescription for the addons list subtitle.
     * Uses StringUtils.format2Values with Format2Values.DOT_WITH_SPACES.
     *
     * @param duration Duration; not shown when it is not positive.
     * @param priceDescription Price description, may be null or empty.
     * @param formatDuration Formats the duration for display.
     */
    private fun buildDescription(
        duration: Int,
        priceDescription: String?,
        formatDuration: (Int) -> String
    ): String {
        // A duration of zero or below is left out of the subtitle.
        val durationText = if (duration > 0) formatDuration(duration) else null
        return when {
            // Both parts present, e.g. duration 30 plus a price description, are joined by
            // format2Values with DOT_WITH_SPACES.
            durationText != null && !priceDescription.isNullOrEmpty() ->
                StringUtils.format2Values(
                    durationText, priceDescription,
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            durationText != null -> durationText
            // An empty price description counts as absent, so with no duration the result is "".
            !priceDescription.isNullOrEmpty() -> priceDescription
            else -> ""
        }
    }

    /**
     * order is the zero-based display position taken from the list index.
     */
    data class AddOnReorderItem(val addOnId: Int, val order: Int)
}

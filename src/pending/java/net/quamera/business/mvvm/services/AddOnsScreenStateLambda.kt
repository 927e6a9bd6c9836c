/*
 * Combines the mapped add-on items, the search text and the loading flag into the add-ons screen
 * state. Filters appear only when there is no search text and at least two items. The button shows
 * only when the list is empty, and the loader shows only while items are present.
 */
package net.quamera.business.mvvm.services

internal class AddOnsScreenStateLambda : (
    List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>,
    String,
    Boolean,
) -> ServicesAndAddOnsViewModel.ScreenState.AddOns {
    override fun invoke(
        items: List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>,
        searchText: String,
        showLoader: Boolean,
    ) = ServicesAndAddOnsViewModel.ScreenState.AddOns(
        items = items,
        emptyState = if (items.isEmpty() && !showLoader) {
            // With no items and no loading, an empty query means no add-ons exist. Otherwise the
            // search matched nothing.
            when (searchText.isEmpty()) {
                true -> ServicesAndAddOnsViewModel.EmptyStateTypeRes.NO_ADD_ONS
                else -> ServicesAndAddOnsViewModel.EmptyStateTypeRes.NO_SEARCH_RESULTS
            }
        } else {
            null
        },
        filtersDisplayed = searchText.isEmpty() && items.size > 1,
        fab = ServicesAndAddOnsViewModel.ScreenState.AddOns.Fab(
            isVisible = items.isEmpty(),
        ),
        screenDimmed = !items.isEmpty() || searchText.isNotEmpty(),
        showLoader = showLoader && !items.isEmpty(),
    )
}

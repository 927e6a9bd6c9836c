/*
 * Builds the add-ons tab's lazy list from one screen state. The list has an optional search
 * header, then either an empty-state row or the keyed add-on rows, then an optional loading
 * spinner. Search and click events go to the view model, and every row shares one drag-drop state.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.layout.DragDropState

class AddOnsTabContentList(
    private val screenState: ServicesAndAddOnsViewModel.ScreenState.AddOns,
    private val query: String,
    private val viewModel: ServicesAndAddOnsViewModel,
    private val activity: ServicesAndAddOnsActivity,
    private val dragDropState: DragDropState,
) : LazyListScope.() -> Unit {

    override fun invoke(lazyList: LazyListScope) {
        // The header appears only when the state marks search as visible, and it still shows above
        // an empty state.
        if (screenState.isSearchVisible) {
            lazyList.item(key = "addons_header") {
                Search(
                    searchParams = SearchParams(
                        query = query,
                        hint = stringResource(R.string.services_and_addons_search_add_on),
                        onSearch = remember(viewModel) { viewModel::onAddOnsQueryChange },
                    )
                )
            }
        }

        val emptyState = screenState.emptyState
        if (emptyState != null) {
            lazyList.item(key = "addons_empty") { activity.EmptyState(emptyState = emptyState) }
            // Returning here skips the item rows and the loading indicator whenever an empty state
            // is set.
            return
        }

        lazyList.itemsIndexed(
            items = screenState.items,
            key = { _, item: ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData -> item.key },
        ) { index, item ->
            val onClick = remember(viewModel, item) { { viewModel.onAddOnClick(item) } }
            activity.AddOnItem(
                scope = this,
                item = item,
                dragDropState = dragDropState,
                index = index + 1,
                onClick = onClick,
            )
        }

        if (screenState.isLoadingPage) {
            lazyList.item(key = "addons_load_more") { CircularProgressIndicator() }
        }
    }

}

/*
 * Builds the top row of the services lazy list: an optional service type banner, then a column
 * with the search field and the new-category button. The screen state, activity, view model and
 * query are fixed when the item is built, and Content runs inside a LazyItemScope. Each callback
 * is a handler object that sends the user's action to the view model.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams

internal class ServicesSearchAndCategoryItem(
    private val screenState: ServicesAndAddOnsViewModel.ScreenState.Services,
    private val activity: ServicesAndAddOnsActivity,
    private val viewModel: ServicesAndAddOnsViewModel,
    private val query: String,
) {
    @Composable
    fun LazyItemScope.Content() {

        // The banner is optional; when it is null, only the search column is drawn.
        screenState.banner?.let {
            with(activity) {
                // Each remember(viewModel) keeps one handler instance across recompositions and
                // makes a new one only when the view model changes.
                ServiceTypeBanner(
                    it,
                    remember(viewModel) { ServiceTypeBannerClickHandler(viewModel) },
                    remember(viewModel) { ServiceTypeBannerDismissHandler(viewModel) },
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The field shows the query passed to this item, and each edit reaches the view model
            // through ServiceQueryChangeHandler.
            Search(
                SearchParams(
                    query = query,
                    hint = stringResource(id = R.string.services_and_addons_search_services),
                    onQueryChange = remember(viewModel) { ServiceQueryChangeHandler(viewModel) },
                )
            )
            // Sits 20dp below the search field; a click goes to the view model's new-category
            // handling.
            activity.NewCategoryButton(
                remember(viewModel) { NewCategoryClickHandler(viewModel) },
                Modifier.padding(top = 20.dp),
            )
        }
    }
}

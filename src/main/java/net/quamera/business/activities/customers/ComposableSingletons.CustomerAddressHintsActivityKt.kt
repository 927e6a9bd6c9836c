/*
 * Compose lambdas for the customer address hints screen. One is a lazy-list item that draws a
 * large empty state with a header, a description and a search image. The other two are preview
 * setups that only pass a fixed query to CustomerAddressHintsViewModel.onQueryChanged.
 */
package net.quamera.business.activities.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams

/**
 * Shared by the address hints screen and its previews; holds no state, only lambda values.
 */
internal object ComposableSingletonsCustomerAddressHintsActivity {
    // Empty state shown when no address hint matches the query
    internal val noResultsItem: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            EmptyStateParams(
                EmptyStateParams.Mode.Large(
                    EmptyStateParams.Texts.HeaderAndDescription(
                        stringResource(id = R.string.cant_find_address),
                        stringResource(id = R.string.cant_find_address_line2),
                    ),
                ),
                EmptyStateParams.ImageType.Search,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = (16).dp)
                .padding(horizontal = (32).dp),
        )
    }

    /**
     * Sends a query whose text describes the no-results case; the hints shown depend on what the
     * view model returns for it.
     */
    internal val noResultsQueryPreviewInit: @Composable CustomerAddressHintsViewModel.() -> Unit = {
        this.onQueryChanged("No results query")
    }

    /**
     * Sends the single-word query "University" to show the list for a typical search.
     */
    internal val universityQueryPreviewInit: @Composable CustomerAddressHintsViewModel.() -> Unit = {
        this.onQueryChanged("University")
    }

}

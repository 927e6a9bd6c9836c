/*
 * Shows a sheet with a back header, a title, a search field and a scrolling list built from a
 * ServiceTypesViewModel. The search text is read from the view model's query flow and each edit is
 * passed back to onQueryChanged, so the field shows whatever the view model holds. The list draws
 * viewModel.items, choosing a composable by each item's runtime type. The view model's
 * scrollToTopEvent and the list's scroll state both go to a shared helper, ScrollToTopIfNeeded.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.services.ServiceTypesViewModel
import net.quamera.business.utils.ComposeUtils
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The view model type argument fixes which view model both MainContent overloads receive from the
 * base activity.
 */
class ServiceTypesActivity : BaseComposeViewModelActivity<ServiceTypesViewModel>() {

    /**
     * Only forwards to the base class; the PreviewParameter annotation lets preview tooling supply
     * the view model from ServiceTypesPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServiceTypesPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceTypesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServiceTypesViewModel) {
        // The back header calls backPressed, so leaving the sheet follows the activity's normal
        // back handling.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(onBackClick = { backPressed() })
            )
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    text = stringResource(id = R.string.service_type),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // Collecting as state recomposes the search field whenever the view model's query
                // changes.
                val query by viewModel.query.collectAsState()
                Search(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 12.dp),
                    params = SearchParams(
                        text = query,
                        searchCancelText = stringResource(R.string.cancel),
                        hint = stringResource(id = R.string.service_type_search_hint),
                        onValueChange = viewModel::onQueryChanged
                    )
                )
                // The same remembered state object goes to both the helper below and the
                // LazyColumn, which ties scrollToTopEvent to this list and keeps scroll position
                // across recompositions.
                val listState = rememberLazyListState()
                ComposeUtils.ScrollToTopIfNeeded(
                    scrollToTopEvent = viewModel.scrollToTopEvent,
                    lazyListState = listState
                )
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(
                        top = 12.dp,
                        bottom = 32.dp
                    )
                ) {
                    // Each item's runtime type picks its row style; an item matching none of the
                    // four branches emits nothing.
                    items(items = viewModel.items) { item ->
                        when (item) {
                            is ServiceTypesViewModel.LabelParams -> {
                                // Section labels use 48 dp top padding when extraTopPadding is set
                                // and none otherwise, so only flagged labels are pushed away from
                                // the row above.
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(top = if (item.extraTopPadding) 48.dp else 0.dp),
                                    text = item.text,
                                    style = QuameraTheme.typography.paragraphS,
                                    color = QuameraTheme.colors.contentSecondary
                                )
                            }
                            is ActionButtonParams -> {
                                // Action buttons are spaced by a fixed 12 dp top padding.
                                ActionButton(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 12.dp),
                                    params = item
                                )
                            }
                            is ServiceTypesViewModel.ServiceLabelParams -> {
                                // Service headings get 12 dp bottom padding and 12 dp top padding,
                                // or 40 dp top when extraTopPadding is set, giving 52 dp of
                                // vertical padding in the flagged case versus 24 dp normally.
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(
                                            top = if (item.extraTopPadding) 40.dp else 12.dp,
                                            bottom = 12.dp
                                        ),
                                    text = item.text,
                                    style = QuameraTheme.typography.headingS,
                                    color = QuameraTheme.colors.contentPrimary
                                )
                            }
                            is ListingBasicOptionParams -> {
                                // Options get only horizontal padding, so consecutive options sit
                                // with no added vertical gap.
                                ListingBasicOption(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    params = item
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

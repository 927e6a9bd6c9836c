/*
 * Renders a debug screen where experiments can be searched and each one's forced state can be
 * switched on or off, plus one switch for a toast about experiment assignment. The view model
 * holds all state: the screen collects its two flows and reads its query, and it sends every edit
 * and toggle back through the view model's callbacks. The screen keeps no state of its own, so a
 * switch shows a new value only after the view model emits it.
 */
package net.quamera.business.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.debugpanel.DebugExperimentsViewModel
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

/**
 * The view model type comes from the base class's generic parameter, which ties both MainContent
 * overloads to DebugExperimentsViewModel.
 */
class DebugExperimentsActivity : BaseComposeViewModelActivity<DebugExperimentsViewModel>() {

    /**
     * Adds no behaviour of its own and passes the supplier unchanged to the base implementation;
     * the PreviewParameter annotation lets tooling previews supply the view model through
     * DebugExperimentsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(DebugExperimentsPreviewProvider::class) viewModelSupplier: @Composable () -> DebugExperimentsViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * Lays out a fixed header, search field and toast switch, then a scrolling list that takes the
     * rest of the height.
     */
    @Composable
    override fun MainContent(viewModel: DebugExperimentsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // reading through `by` recomposes this function on each new value.
        val experimentsDebugToastEnabled by viewModel.experimentsDebugToastEnabled.collectAsStateWithLifecycle()
        val experimentItems by viewModel.experimentItems.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.debug_panel_experiments),
                    back = ClickableItem.Show(::backPressed)
                )
            )
            // The query is read from the view model directly rather than collected, so what the
            // field shows depends on how the view model stores it.
            Search(
                params = SearchParams(
                    searchCancelText = stringResource(R.string.cancel),
                    text = viewModel.query,
                    hint = stringResource(R.string.search),
                    onValueChange = viewModel::onQueryChanged
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // This row is bound to the collected toast flag, so toggling calls
            // onDebugToastEnabledChanged and the switch moves only after the flag emits again.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.debug_panel_experiments_show_assignment_toast),
                            style = QuameraTextStyle.LabelM
                        )
                    ),
                    toggleParams = ToggleParams(
                        checked = experimentsDebugToastEnabled,
                        onCheckedChange = viewModel::onDebugToastEnabledChanged
                    )
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // fillMaxSize inside the Column fills only the height left below the rows above it.
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
                // Compose requires unique item keys and throws on duplicates, so each experiment
                // key must appear once; the key also keeps each row's identity when search changes
                // the list. The toggle lambda passes that key with the new checked value.
                items(items = experimentItems, key = { it.key }) { item ->
                    ListingBasic(
                        params = ListingBasicParams(
                            verticalAlign = ListingBasicParams.VerticalAlign.Center,
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = item.key,
                                    style = QuameraTextStyle.LabelM
                                )
                            ),
                            toggleParams = ToggleParams(
                                checked = item.isForced,
                                onCheckedChange = { checked -> viewModel.onForceVariantCheckChanged(item.key, checked) }
                            )
                        )
                    )
                }
            }
        }
    }
}

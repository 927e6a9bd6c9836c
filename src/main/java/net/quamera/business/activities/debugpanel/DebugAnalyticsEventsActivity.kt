/*
 * Shows a debug screen for analytics events, driven entirely by DebugAnalyticsEventsViewModel. The
 * activity only reads state from the view model and forwards user actions to it. The header
 * toggle, search field, select-all row and each event row call back into view model methods. The
 * layout is a fixed stack of controls above a scrolling list of events.
 */
package net.quamera.business.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.debugpanel.DebugAnalyticsEventsViewModel
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * Debug panel for analytics events
 */
class DebugAnalyticsEventsActivity : BaseComposeViewModelActivity<DebugAnalyticsEventsViewModel>() {

    /**
     * Takes the view model through a composable supplier and hands it straight to the base
     * implementation. The preview provider annotation lets this entry point receive a view model
     * in previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(DebugAnalyticsEventsPreviewProvider::class)
        viewModelSupplier: @Composable () -> DebugAnalyticsEventsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * @param viewModel - viewmodel for activity composable
     */
    @Composable
    override fun MainContent(viewModel: DebugAnalyticsEventsViewModel) {
        // Stacks the controls top to bottom in a fixed order, using the root modifier supplied by
        // the base activity.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back action calls backPressed. The toggle's onCheckedChange ignores the new
            // checked value and calls onEnabledChanged, so the switch shows whatever
            // viewModel.enabled holds after the view model handles the change.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.debug_panel_analytics_events),
                    back = ClickableItem.Show { backPressed() },
                ).copy(
                    toggle = ToggleParams(
                        checked = viewModel.enabled,
                        size = ToggleParams.Size.Small,
                        label = stringResource(R.string.debug_panel_analytics_events_toggle_label),
                        onCheckedChange = { viewModel.onEnabledChanged() }
                    ),
                ),
            )

            // Only the items, the selected index and the tone are set here. The highlighted
            // segment is always read from viewModel.selectedDisplayIndex on each recomposition.
            SegmentedControl(
                params = SegmentedControlsParams(
                    items = viewModel.displayTypes,
                    selectedIndex = viewModel.selectedDisplayIndex,
                    tone = SegmentedControlsParams.Tone.LIGHT,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            )

            // The field displays viewModel.query, and every edit is passed to onQueryChanged. The
            // visible text therefore follows whatever the view model stores.
            Search(
                params = SearchParams(
                    searchCancelText = stringResource(R.string.cancel),
                    text = viewModel.query,
                    hint = stringResource(R.string.debug_panel_analytics_events_search_hint),
                    onValueChange = { viewModel.onQueryChanged(it) },
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )

            // The select-all checkbox reflects allVisibleSelected, and a click calls
            // toggleSelectionOnCurrentList. The Dp8 vertical padding makes this row more compact
            // than the default.
            ListingBasicCheckbox(
                params = ListingBasicCheckboxParams.createBasic(
                    line1 = stringResource(R.string.select_all),
                    checkBoxParams = CheckboxParams(
                        checked = viewModel.allVisibleSelected,
                        onClick = {
                            viewModel.toggleSelectionOnCurrentList()
                        }
                    ),
                ).copy(verticalPadding = ListingVerticalPadding.Dp8),
                modifier = Modifier.padding(horizontal = 12.dp)
            )

            // A weight of 1f gives the list all height left after the fixed controls, so the list
            // scrolls on its own while the controls stay in place.
            LazyColumn(
                modifier = Modifier.weight(weight = 1f),
            ) {
                // No key is passed, so rows are identified by their position in viewModel.events.
                items(viewModel.events) { item ->
                    EventItem(item = item)
                }
            }
        }
    }

    /**
     * Draws one event as a checkbox row labeled with its event name. The checked state and click
     * handler come straight from the item params, so each row's click behaviour is defined by the
     * view model that built the item.
     */
    @Composable
    private fun EventItem(item: DebugAnalyticsEventsViewModel.EventItemParams) {
        ListingBasicCheckbox(
            params = ListingBasicCheckboxParams.createBasic(
                line1 = item.eventName,
                checkBoxParams = CheckboxParams(
                    checked = item.enabled,
                    onClick = item.onClick,
                )
            ),
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}

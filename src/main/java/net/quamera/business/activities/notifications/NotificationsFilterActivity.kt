/*
 * Shows a notification filter sheet: a status segmented control, a "select all" tri-state row
 * followed by one checkbox row per filter, and apply and default buttons. Four view model flows
 * feed the UI and are collected into Compose state, and each tap is forwarded to a view model
 * method, so the activity keeps no filter state of its own. The sheet's dismiss header calls
 * backPressed, and test tags let UI tests find the tabs, list and buttons.
 */
package net.quamera.business.activities.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.notifications.NotificationsFilterViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The type argument ties the base activity to NotificationsFilterViewModel, which both MainContent
 * overrides work with.
 */
class NotificationsFilterActivity : BaseComposeViewModelActivity<NotificationsFilterViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = NotificationsFilterPreviewProvider::class)
        viewModelSupplier: @Composable () -> NotificationsFilterViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: NotificationsFilterViewModel) {
        // Each value is collected with lifecycle awareness, so collection stops while the activity
        // is below the started state. Any new emission recomposes the sheet.
        val selectedStatusTabIndex by viewModel.selectedStatusTabIndex.collectAsStateWithLifecycle()
        val filtersParams by viewModel.filtersParams.collectAsStateWithLifecycle()
        val allSelectedState by viewModel.allSelectedParams.collectAsStateWithLifecycle()
        val applyButtonActive by viewModel.applyButtonActive.collectAsStateWithLifecycle()
        // The list's weight(1F) gives it the height left over after the tabs, label and buttons.
        // That keeps both buttons below the list while it scrolls.
        Sheet(
            headerParams = SheetHeaderParams(SheetHeaderParams.Type.Dismiss(stringResource(R.string.filters), ::backPressed)),
            content = {
                val tabParams = NotificationsFilterViewModel.StatusFilter.entries.map {
                    // Tabs are built in enum entry order, so selectedStatusTabIndex is read as a
                    // position in entries: index i highlights the tab made from entries[i].
                    // Because the when is exhaustive, adding a StatusFilter value will not compile
                    // until it gets a tab here.
                    when (it) {
                        NotificationsFilterViewModel.StatusFilter.ACTIVE -> SegmentedControlParams(
                            text = stringResource(R.string.notifications_filter_active),
                            onClick = viewModel::onActiveClicked
                        )

                        NotificationsFilterViewModel.StatusFilter.ARCHIVED -> SegmentedControlParams(
                            text = stringResource(R.string.archived),
                            onClick = viewModel::onArchivedClicked
                        )
                    }
                }
                SegmentedControl(
                    params = SegmentedControlsParams(tabParams, selectedStatusTabIndex, SegmentedControlsParams.Tone.LIGHT),
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp).testTag(EspressoTestTags.STATUS_TABS)
                )
                Text(
                    text = stringResource(R.string.notifications_filter_type),
                    style = QuameraTheme.typography.labelL,
                    modifier = Modifier.padding(top = 32.dp, bottom = 16.dp).padding(horizontal = 16.dp),
                )
                LazyColumn(
                    modifier = Modifier
                        .weight(1F)
                        .testTag(EspressoTestTags.LIST),
                    contentPadding = PaddingValues(bottom = 32.dp),
                ) {
                    // The select-all row is its own item, placed ahead of the filter rows. Both
                    // its checkbox and the row itself call onSelectAllClicked, so a tap anywhere
                    // on the row has the same effect. The checkbox shows allSelectedState.
                    item {
                        ListingBasicCheckbox(
                            ListingBasicCheckboxParams(
                                line1 = TextParams.Basic(stringResource(R.string.select_all), QuameraTextStyle.ParagraphL),
                                checkBoxParams = TriStateCheckboxParams(allSelectedState, onClick = viewModel::onSelectAllClicked),
                                onClick = viewModel::onSelectAllClicked
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // Rows are looked up by position in filtersParams, with no key, so Compose
                    // tracks them by index. If the list is reordered, per-item state stays with
                    // the position, not with the filter. Every row reports the same null content
                    // type.
                    items(
                        count = filtersParams.size,
                        contentType = { null }
                    ) { i ->
                        ListingBasicCheckbox(
                            filtersParams[i],
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
                PrimaryButton(
                    stringResource(R.string.apply),
                    modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp).testTag(EspressoTestTags.APPLY_BUTTON),
                    enabled = applyButtonActive,
                    onClick = viewModel::onApplyClicked
                )
                SecondaryButton(
                    stringResource(R.string.default_label),
                    modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp).testTag(EspressoTestTags.DEFAULT_BUTTON),
                    onClick = viewModel::onDefaultClicked
                )
            }
        )
    }

    /**
     * These tag values must match the strings the UI tests search for, so renaming one breaks
     * those lookups.
     */
    object EspressoTestTags {
        const val LIST = "notifications_filter_list"
        const val APPLY_BUTTON = "notifications_filter_apply_button"
        const val DEFAULT_BUTTON = "notifications_filter_default_button"
        const val STATUS_TABS = "notifications_filter_status_tabs"
    }
}

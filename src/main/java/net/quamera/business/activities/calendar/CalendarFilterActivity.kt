/*
 * Draws the calendar filter as a dismissible sheet driven by CalendarFilterViewModel. MainContent
 * collects the view model's flows into state and lays out an optional segmented control, then one
 * scrolling list, then Apply and Default buttons. The list holds optional staff radio rows, a
 * select-all row and the current mode's items. Clicks are sent back to the view model, and
 * dismissing the sheet calls backPressed. The supplier overload only exists so previews can inject
 * mocked view models.
 */
package net.quamera.business.activities.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.tabs.SegmentedControl

class CalendarFilterActivity : BaseComposeViewModelActivity<CalendarFilterViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CalendarFilterPreviewProvider::class) viewModelSupplier: @Composable () -> CalendarFilterViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The LazyColumn gets weight(1f), so it takes the height left over and keeps both buttons
     * pinned below the list however many rows there are.
     */
    @Composable
    override fun MainContent(viewModel: CalendarFilterViewModel) {
        // These values are read through delegation, so any new emission recomposes the sheet.
        // Collection pauses while the lifecycle is below STARTED. The mode value supplies both the
        // list's scroll state and its rows, so switching mode also switches the remembered scroll
        // position.
        val mode by viewModel.selectedMode.collectAsStateWithLifecycle()
        val segmentedControlParams by viewModel.segmentedControlParams.collectAsStateWithLifecycle()
        val staffFilterRadioParams by viewModel.staffFilterRadioParams.collectAsStateWithLifecycle()
        val allItemsSelected by viewModel.allItemsSelected.collectAsStateWithLifecycle()
        val selectAllAvatarVisible by viewModel.selectAllAvatarVisible.collectAsStateWithLifecycle()
        val saveEnabled by viewModel.saveEnabled.collectAsStateWithLifecycle()

        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Dismiss(
                    title = stringResource(id = R.string.filters),
                    listener = ::backPressed
                )
            ),
            content = {
                segmentedControlParams?.let {
                    // Drawn only when the view model provides params; null leaves just the 24dp
                    // spacer above the list.
                    SegmentedControl(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp)
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = mode.listState,
                ) {
                    // When this is null, neither the radio rows nor the divider appear. When it is
                    // an empty list, the divider still appears with no rows above it.
                    staffFilterRadioParams?.also {
                        items(items = it) { params ->
                            ListingBasicRadio(
                                params = params,
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                        // Separates the staff radio rows from the select-all row and the items
                        // below it.
                        item {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                    // The select-all row is always present, even when mode.items is empty. Its
                    // tri-state value lets it show a partial selection.
                    item {
                        SelectAllListing(
                            avatarVisible = selectAllAvatarVisible,
                            checked = allItemsSelected,
                            onClick = viewModel::onSelectAllClicked
                        )
                    }
                    // No key is given, so rows are tracked by position. Reordering the list
                    // rebinds row state by index rather than by item.
                    items(items = mode.items) {
                        ListingBasic(
                            params = it.listingParams,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }

                PrimaryButton(
                    text = stringResource(id = R.string.apply),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.APPLY),
                    enabled = saveEnabled,
                    onClick = viewModel::onApplyClicked,
                )
                SecondaryButton(
                    text = stringResource(id = R.string.default_label),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.DEFAULT),
                    onClick = viewModel::onDefaultClicked,
                )
            },
        )
    }

    /**
     * Tags that UI tests use to find the buttons and the select-all row. SELECT_ALL_LISTING has
     * the same text as the literal tag in SelectAllListing, and the two must stay equal for a
     * lookup by this constant to find that row.
     */
    object EspressoTestTags {
        const val APPLY = "calendar_filter_apply"
        const val DEFAULT = "calendar_filter_default"
        const val SELECT_ALL_LISTING = "calendar_filter_select_all_listing"
    }
}

/**
 * Builds the select-all row as a centred ListingBasic. Both the checkbox and the row itself call
 * onClick, so a tap anywhere on the row goes to the view model. The avatar slot is null unless
 * avatarVisible is true.
 */
@Composable
private fun SelectAllListing(
    avatarVisible: Boolean,
    checked: ToggleableState,
    onClick: () -> Unit,
) {
    ListingBasic(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(tag = "calendar_filter_select_all_listing"),
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = if (avatarVisible) {
                // A medium avatar showing the user-group icon in the basic style.
                AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Icon(
                        iconId = R.drawable.users_group_users_group
                    ),
                    style = AvatarParams.Style.BASIC
                )
            } else null,
            checkboxParams = TriStateCheckboxParams(
                onClick = onClick,
                value = checked
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(id = R.string.select_all),
                    style = QuameraTextStyle.LabelL,
                )
            ),
            onClick = onClick,
        )
    )
}

/*
 * Renders a staffers screen: a header with a back button above a list whose rows can be dragged
 * into a new order, plus a floating add button. The view model exposes three state flows that
 * drive everything: headerTitle feeds the header, staffersParams supplies the list rows, and
 * staffersEditable turns on both drag reordering and the add button. Row moves and the end of a
 * drag go to the view model's onStaffersSwap and onDragEnded, and the add button calls
 * onAddClicked.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.DragDropLazyColumn
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class StaffersActivity : BaseComposeViewModelActivity<StaffersViewModel>() {

    /**
     * UI tests find the header, list and add button by these tags, so changing a value breaks any
     * test that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "staffers_header"
        const val LIST = "staffers_list"
        const val ADD = "staffers_add"
    }

    /**
     * Overload for previews that lets StaffersPreviewProvider supply the view model; it only hands
     * the supplier to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StaffersPreviewProvider::class) viewModelSupplier: @Composable () -> StaffersViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the actual UI from one view model; dragEnabled and the add button both depend on
     * staffersEditable, so reordering and adding are on or off together.
     */
    @Composable
    override fun MainContent(viewModel: StaffersViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // these values stop updating while the screen is in the background.
        val staffersEditable by viewModel.staffersEditable.collectAsStateWithLifecycle()
        val headerTitle by viewModel.headerTitle.collectAsStateWithLifecycle()
        val staffersParams by viewModel.staffersParams.collectAsStateWithLifecycle()

        // The Box under the header fills the remaining space, so the add button, drawn after the
        // list, sits on top of the list's bottom-end corner.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            Header(
                params = HeaderParams.createSimple(
                    title = headerTitle,
                    back = ClickableItem.Show {
                        backPressed()
                    },
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.HEADER)
            )

            // Main content
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // List
                DragDropLazyColumn(
                    params = staffersParams,
                    onItemMoved = viewModel::onStaffersSwap,
                    onDragEnded = viewModel::onDragEnded,
                    dragEnabled = staffersEditable,
                    modifier = Modifier
                        .testTag(EspressoTestTags.LIST)
                ) { item: ListingBasicParams ->
                    ListingBasic(item)
                }

                // FAB
                if (staffersEditable) {
                    // Only shown while staffersEditable is true, placed 16dp in from the
                    // bottom-end corner of the Box.
                    FAB(
                        params = FABParams(
                            icon = IconParams(R.drawable.control_plus_large),
                            onClick = viewModel::onAddClicked,
                        ),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = 16.dp,
                                bottom = 16.dp,
                            )
                            .testTag(EspressoTestTags.ADD)
                    )
                }
            }
        }
    }

}

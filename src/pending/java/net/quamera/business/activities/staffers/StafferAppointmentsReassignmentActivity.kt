package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.staffers.StafferAppointmentsReassignmentViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

class StafferAppointmentsReassignmentActivity :
    BaseComposeViewModelActivity<StafferAppointmentsReassignmentViewModel>() {

    /**
     * This overload only attaches the preview provider and hands the supplier to the base class.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(StafferAppointmentsReassignmentPreviewProvider::class) viewModelSupplier: @Composable () -> StafferAppointmentsReassignmentViewModel
    ) = super.MainContent(viewModelSupplier)

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    protected override fun MainContent(viewModel: StafferAppointmentsReassignmentViewModel) {
        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // value.
        val modeState = viewModel.mode.collectAsStateWithLifecycle()
        val loadingState = viewModel.loading.collectAsStateWithLifecycle()
        val scheduledAppointmentsCountLabelState =
            viewModel.scheduledAppointmentsCountLabel.collectAsStateWithLifecycle()
        val listItemsState = viewModel.listItems.collectAsStateWithLifecycle()
        // Loads the next page when the list is scrolled within 3 items of its end
        val listState = rememberLazyListStateWithOnScrolledToEnd(
            3,
            { viewModel.onScrollEndReach() }
        )
        // refreshing is always false, so the indicator only follows the pull gesture and retracts
        // on release. Loading progress shows through loadingState in InProgressLayout instead.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = false,
            onRefresh = viewModel::onRefresh
        )
        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(HeaderParams.createSimple(
                stringResource(R.string.staffer_reassign_appointments),
                ClickableItem.Show(this@StafferAppointmentsReassignmentActivity::backPressed)
            ))
            // Each Mode needs a branch here, or nothing renders below the header.
            when(modeState.value) {
                StafferAppointmentsReassignmentViewModel.Mode.IN_PROGRESS -> {
                    // pullRefresh sits on the Box around the list, so overscroll at the list's top
                    // drives the refresh gesture.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState),
                        contentAlignment = Alignment.TopStart
                    ) {
                        InProgressLayout(
                            listState,
                            scheduledAppointmentsCountLabelState.value,
                            listItemsState.value,
                            loadingState.value
                        )
                        // Declared after InProgressLayout so the Box draws it on top of the list.
                        PullRefreshIndicator(
                            refreshing = false,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
                StafferAppointmentsReassignmentViewModel.Mode.COMPLETED -> {
                    // A plain property rather than a flow. It is read each time this branch
                    // recomposes, not observed for changes.
                    val reassignmentCompletedParagraph = viewModel.reassignmentCompletedParagraph
                    CompletedLayout(
                        reassignmentCompletedParagraph,
                        viewModel::onContinueClick,
                        viewModel::onCancelClick
                    )
                }
            }
        }
    }
}

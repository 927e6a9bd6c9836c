/*
 * Renders a screen whose title is the reassign-appointments string, with its content coming from
 * StafferAppointmentsReassignmentViewModel flows. The activity collects the mode, loading flag,
 * count label and list items as lifecycle-aware state, then shows one of two layouts depending on
 * the mode. The in-progress layout is a pull-to-refresh list of date headers and appointment rows
 * under a count card. The completed layout is a success message with continue and cancel buttons.
 * User input flows back to the view model: nearing the list end calls onScrollEndReach, a pull
 * calls onRefresh, and the buttons call onContinueClick or onCancelClick.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Binds StafferAppointmentsReassignmentViewModel to BaseComposeViewModelActivity and overrides
 * both MainContent overloads to draw this screen.
 */
class StafferAppointmentsReassignmentActivity :
    BaseComposeViewModelActivity<StafferAppointmentsReassignmentViewModel>() {

    @Composable
    protected override fun MainContent(
        @PreviewParameter(StafferAppointmentsReassignmentPreviewProvider::class) viewModelSupplier: @Composable () -> StafferAppointmentsReassignmentViewModel
    ) = super.MainContent(viewModelSupplier)

    /**
     * The pull-refresh state, modifier and indicator are experimental Material APIs, so this
     * opt-in is required for them to compile without warnings.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    protected override fun MainContent(viewModel: StafferAppointmentsReassignmentViewModel) {
        // Each collected state is read below, so any emission from its flow recomposes this
        // function; collection only runs while the lifecycle is at least started.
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
        // refreshing is fixed to false here and in the indicator, so the spinner springs back as
        // soon as the gesture ends. After that, progress shows only through the list's trailing
        // loader item.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = false,
            onRefresh = viewModel::onRefresh
        )
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The header's back item calls this activity's backPressed, so leaving the screen goes
            // through the same path as the system back action.
            Header(HeaderParams.createSimple(
                stringResource(R.string.staffer_reassign_appointments),
                ClickableItem.Show(this@StafferAppointmentsReassignmentActivity::backPressed)
            ))
            // The whole body below the header is swapped when the mode changes, so the list and
            // its scroll position leave the composition when the mode becomes COMPLETED.
            when(modeState.value) {
                StafferAppointmentsReassignmentViewModel.Mode.IN_PROGRESS -> {
                    // pullRefresh is attached to the Box that wraps the list, so drags on the list
                    // feed pullRefreshState. The indicator is declared after the list, so it draws
                    // on top of it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Unwrapped values are passed in, so InProgressLayout only sees snapshots
                        // and recomposes when any of the four inputs changes.
                        InProgressLayout(
                            listState,
                            scheduledAppointmentsCountLabelState.value,
                            listItemsState.value,
                            loadingState.value
                        )
                        PullRefreshIndicator(
                            refreshing = false,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
                StafferAppointmentsReassignmentViewModel.Mode.COMPLETED -> {
                    // This is read as a plain property rather than collected from a flow, so it is
                    // fetched again each time this branch recomposes.
                    val reassignmentCompletedParagraph = viewModel.reassignmentCompletedParagraph
                    // CompletedLayout extends ColumnScope and is called inside the root Column,
                    // which lets its weight fill the height left below the header.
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

/**
 * Stacks the count card above a lazy list. That list holds the items in order, followed by one
 * trailing slot for the paging loader.
 */
@Suppress("LongMethod")
@Composable
private fun InProgressLayout(
    listState: LazyListState,
    scheduledAppointmentsCountLabel: String,
    listItems: List<StafferAppointmentsReassignmentViewModel.ListItem>,
    loading: Boolean,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two padding calls add up to 16dp on each side and 12dp on top, outside the card.
        CardLayout(
            cardType = CardType.Elevated,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                )
                .padding(
                    top = 12.dp,
                ),
        ) {
            Text(
                text = scheduledAppointmentsCountLabel,
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }

        // The list content lambda is remembered with listItems and loading as keys. It is rebuilt
        // only when one of them changes. For example, loading switching from true to false yields
        // a new lambda whose trailing slot is empty.
        val contentItems: LazyListScope.() -> Unit = remember(
            listItems,
            loading,
        ) {
            {
                // No key is given, so rows are tracked by position. Date headers and appointment
                // rows are told apart only by their ListItem subtype.
                items(
                    items = listItems,
                ) { listItem ->
                    when (listItem) {
                        is StafferAppointmentsReassignmentViewModel.ListItem.DateHeader -> Text(
                            text = listItem.value,
                            style = QuameraTheme.typography.headingM,
                            color = QuameraTheme.colors.contentPrimary,
                            modifier = Modifier
                                .padding(
                                    horizontal = 16.dp,
                                )
                                .padding(
                                    top = 16.dp,
                                    bottom = 12.dp,
                                ),
                        )

                        is StafferAppointmentsReassignmentViewModel.ListItem.AppointmentListingData -> ListingAppointment(
                            params = ListingAppointmentParams(
                                stripeColor = listItem.color,
                                verticalPadding = ListingVerticalPadding.Dp16,
                                timeTextsParams = listItem.timeTextParams,
                                timeTextsWidth = listItem.timeTextParamsWidth,
                                mainTextsParams = listItem.mainTextsParams,
                                arrowVisible = false,
                                onClick = listItem.onClick,
                            ),
                            modifier = Modifier
                                .drawBottomLine(
                                    color = QuameraTheme.colors.borderPrimary,
                                    visible = listItem.bottomLineVisible,
                                )
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                ),
                        )
                    }
                }
                // This item is always emitted, even when empty. The loader therefore appears after
                // the last row while a page loads, without shifting the indices of the rows.
                item {
                    if (loading) {
                        // Padding is applied before size, so the slot is 24 + 48 + 32 = 104dp tall
                        // while loading.
                        Loader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 24.dp,
                                    bottom = 32.dp,
                                )
                                .size(48.dp),
                        )
                    }
                }
            }
        }
        // It uses the listState created in the activity, so the scroll-to-end callback tracks this
        // exact list. The 16dp top padding separates it from the card.
        LazyColumn(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                )
                .fillMaxSize(),
            state = listState,
            content = contentItems,
        )
    }
}

/**
 * Declared on ColumnScope so the first block can use weight. The caller must invoke it inside a
 * Column.
 */
@Composable
private fun ColumnScope.CompletedLayout(
    successParagraph: String,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // weight(1f) takes all height not used by the header and the button column. The icon and texts
    // are centred within that space, which pushes the buttons to the bottom.
    Column(
        modifier = Modifier
            .weight(
                weight = 1f,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shows the tick drawable in the positive style, with 8dp padding around it.
        CircleModalIcon(
            params = CircleModalIconParams(
                type = CircleModalIconParams.Type.Positive,
                content = CircleModalIconParams.Content.Icon(
                    iconId = net.quamera.business.R.drawable.control_tick_large,
                ),
            ),
            modifier = Modifier
                .padding(
                    all = 8.dp,
                ),
        )
        // The heading comes from a fixed string resource. Only the paragraph below varies with the
        // view model.
        Text(
            text = stringResource(
                id = net.quamera.business.R.string.staffer_reassign_appointments_success_header,
            ),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                )
                .padding(
                    top = 16.dp,
                ),
        )
        // Shows the paragraph passed in from the view model's reassignmentCompletedParagraph.
        Text(
            text = successParagraph,
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                )
                .padding(
                    top = 16.dp,
                ),
        )
    }
    // This column is unweighted, so it takes only its measured height. Its buttons are spaced 8dp
    // apart, with 12dp below them.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Passes the continue click straight to the handler given by the caller, which is the view
        // model's onContinueClick.
        PrimaryButton(
            text = stringResource(
                id = net.quamera.business.R.string.continue_label,
            ),
            onClick = onContinueClick,
        )
        // Passes the cancel click straight to the handler given by the caller, which is the view
        // model's onCancelClick.
        SecondaryButton(
            text = stringResource(
                id = net.quamera.business.R.string.cancel,
            ),
            onClick = onCancelClick,
        )
    }
}

/*
 * Shows the payments balance screen as a Compose activity: a header with a back icon, then one
 * lazy list fed entirely by PaymentsBalanceViewModel. The list's first item groups the info
 * widgets (an optional balance card, an optional fast payout banner, the history subheader and an
 * optional due-date line). After it come either the payout history rows with an optional trailing
 * loader, or an empty-state item. The same LazyListState drives the list and
 * CollectScrollPositionChangedToLastVisibleItem, which reports the last visible row index back to
 * the view model's onScrollPositionChanged.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PaymentsBalanceViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.EmptySearch
import net.quamera.common.ui.LoaderBasic
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.changeSubstringTextColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import kotlinx.coroutines.flow.distinctUntilChanged
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType

/**
 * Activity whose screen content is built by the two MainContent overrides, bound to
 * PaymentsBalanceViewModel through the base class.
 */
class PaymentsBalanceActivity : BaseComposeViewModelActivity<PaymentsBalanceViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsBalancePreviewProvider::class) viewModelSupplier: @Composable () -> PaymentsBalanceViewModel,
    ) {
        // Defers to the base class to obtain the view model; the @PreviewParameter annotation lets
        // Compose preview tooling supply one from PaymentsBalancePreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentsBalanceViewModel) =
        QuameraBizTheme {
            // One remembered state instance must be shared by the LazyColumn and the scroll
            // collector, or the reported indices would describe a different list.
            val listState = rememberLazyListState()
            // Reports list indices, not history indices: the info block occupies index 0, so
            // history row k sits at index k + 1.
            CollectScrollPositionChangedToLastVisibleItem(listState, viewModel::onScrollPositionChanged)
            // The root and the info item use the tertiary background, while the list itself uses
            // primary, so only the history area below the info block shows primary.
            Column(getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary)) {
                Header(
                    params = HeaderParams.createComplex(
                        title = stringResource(id = R.string.payments_balance),
                        rightIcon = ClickableContent(IconParams(R.drawable.control_back)) {
                            // The back control is placed in the header's right icon slot rather
                            // than the left.
                            backPressed()
                        })
                )
                // Every child is emitted inside this single LazyColumn, so the info widgets scroll
                // away together with the history.
                LazyColumn(
                    Modifier
                        .fillMaxSize()
                        .background(QuameraTheme.colors.backgroundPrimary),
                    listState
                ) {
                    // Info part, only once
                    item {
                        // Wrapping all info widgets in one item keeps them at list index 0
                        // regardless of which optional parts are shown.
                        Column(Modifier.fillMaxWidth().background(QuameraTheme.colors.backgroundTertiary)) {

                            // An empty string hides the whole balance card, description included.
                            if (viewModel.pendingBalance.isNotEmpty())
                                YourBalanceCard(
                                    pendingBalance = viewModel.pendingBalance,
                                    description = viewModel.pendingBalanceDescription
                                )

                            // The banner's only action is forwarded to the view model's
                            // onMakeFastPayoutClicked.
                            if (viewModel.fastPayoutVisible)
                                FastPayoutCard(
                                    onMakeFastPayoutClicked = viewModel::onMakeFastPayoutClicked
                                )

                            Subheader(
                                params = SubheaderParams.create(
                                    title = stringResource(id = R.string.payments_balance_payouts_history),
                                )
                            )

                            // Payout due date bar
                            if (viewModel.payoutDueDate.isNotEmpty()) {
                                // The Text's base color is contentSecondary, and
                                // changeSubstringTextColor applies contentPrimary to part of the
                                // due-date string.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 16.dp, bottom = 24.dp),
                                    text = viewModel.payoutDueDate.changeSubstringTextColor(
                                        color = QuameraTheme.colors.contentPrimary,
                                    ),
                                    color = QuameraTheme.colors.contentSecondary,
                                    textAlign = TextAlign.Start,
                                    style = QuameraTheme.typography.paragraphM,
                                )
                            }
                        }
                    }

                    // Payout history items
                    when (val state = viewModel.listState) {
                        is PaymentsBalanceViewModel.ListState.List -> {
                            // View model items are passed straight through as ListingBasic params,
                            // so row content is decided entirely by the view model.
                            items(state.items) { item ->
                                ListingBasic(
                                    params = item,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                )
                            }

                            // The loader is appended after the rows. For example, with 10 rows at
                            // indices 1 through 10, the loader is index 11, and that is the index
                            // reported once it scrolls into view.
                            if (state.showListLoader) {
                                item {
                                    LoaderBasic(Modifier.fillMaxWidth(), PaddingValues(vertical = 30.dp))
                                }
                            }
                        }

                        is PaymentsBalanceViewModel.ListState.Empty -> {
                            // Empty state still follows the info item, so it sits at index 1.
                            item {
                                // The empty message uses the EmptySearch component with a
                                // payouts-specific title.
                                EmptySearch(title = stringResource(id = R.string.payments_balance_payouts_empty))
                            }
                        }
                    }
                }
            }
        }
}

@Composable
fun YourBalanceCard(pendingBalance: String, description: String) {
    // Outlined card with the same 16dp horizontal and bottom spacing as the fast payout banner
    // below it.
    CardLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        cardType = CardType.Outlined
    ) {
        // Inner 16dp padding keeps the texts off the card's outline.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.payments_balance_your_balance),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = description,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
            // The pending-balance label and the amount are right-aligned, while the title and
            // description above stay at the start.
            Text(
                modifier = Modifier.align(Alignment.End).padding(top = 16.dp),
                text = stringResource(id = R.string.payout_pending_balance),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
            Text(
                modifier = Modifier.align(Alignment.End).padding(top = 4.dp),
                text = pendingBalance,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXL
            )
        }
    }
}

@Composable
fun FastPayoutCard(onMakeFastPayoutClicked: () -> Unit) {
    // Title, description, image and button text all come from resources, so this banner has no
    // data-dependent content.
    MarketingBanner(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        params = MarketingBannerParams(
            title = stringResource(R.string.payments_balance_fast_payout_tile_title),
            description = stringResource(R.string.payments_balance_fast_payout_tile_description),
            size = MarketingBannerParams.Size.Small,
            image = R.drawable.payments_balance_fast_payout_tile_image,
            secondaryActionButtonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(stringResource(R.string.payments_balance_fast_payout_tile_button)),
                color = ActionButtonParams.SecondaryColor.White
            ) { onMakeFastPayoutClicked() },
        )
    )
}

// Reports the index of the last visible item whenever the first visible item index changes.
@Composable
fun CollectScrollPositionChangedToLastVisibleItem(
    listState: LazyListState,
    onScrollPositionChanged: (position: Int) -> Unit
) {
    // Reading isScrollInProgress here recomposes this function whenever scrolling starts or stops.
    val isScrolling = listState.isScrollInProgress

    // Keyed on the scrolling flag, the effect is cancelled and relaunched at every scroll start
    // and stop. The new flow emits the current index at once, so a report is made then even if the
    // index has not changed.
    LaunchedEffect(key1 = isScrolling) {
        // Only changes of the first visible index trigger a report. Scrolling a few pixels within
        // item 3 reports nothing, even if a new item appears at the bottom.
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect {
                // The list of visible items is empty before the first layout, and lastOrNull then
                // skips the report instead of throwing.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisibleItem ->
                    onScrollPositionChanged(lastVisibleItem.index)
                }
            }
    }
}

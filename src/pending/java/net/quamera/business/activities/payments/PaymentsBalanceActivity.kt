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

class PaymentsBalanceActivity : BaseComposeViewModelActivity<PaymentsBalanceViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsBalancePreviewProvider::class) viewModelSupplier: @Composable () -> PaymentsBalanceViewModel,
    ) {
        // This override only attaches the preview parameter provider; rendering is left to the
        // base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentsBalanceViewModel) =
        QuameraBizTheme {
            val listState = rememberLazyListState()
            // Index 0 of this list is the info block, so the positions reported to the view model
            // count it before the first payout row. Adding or removing items above the payout rows
            // shifts every reported index.
            CollectScrollPositionChangedToLastVisibleItem(listState, viewModel::onScrollPositionChanged)
            Column(getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary)) {
                Header(
                    params = HeaderParams.createComplex(
                        title = stringResource(id = R.string.payments_balance),
                        rightSideAction = ClickableContent(IconParams(R.drawable.control_back)) {
                            // The back icon sits in the header's right-side action slot and calls
                            // backPressed().
                            backPressed()
                        })
                )
                LazyColumn(
                    Modifier
                        .fillMaxSize()
                        .background(QuameraTheme.colors.backgroundPrimary),
                    listState
                ) {
                    // Info part, only once
                    item {
                        // The info block is a single list item, so it scrolls away with the
                        // history instead of staying pinned. It uses the tertiary background,
                        // while the rows below show the list's primary background.
                        Column(Modifier.fillMaxWidth().background(QuameraTheme.colors.backgroundTertiary)) {

                            // An empty pending balance string hides the balance card entirely.
                            if (viewModel.pendingBalance.isNotEmpty())
                                YourBalanceCard(
                                    pendingBalance = viewModel.pendingBalance,
                                    pendingBalanceDescription = viewModel.pendingBalanceDescription
                                )

                            if (viewModel.fastPayoutVisible)
                                FastPayoutCard(
                                    onClick = viewModel::onMakeFastPayoutClicked
                                )

                            Subheader(
                                params = SubheaderParams.create(
                                    title = stringResource(id = R.string.payments_balance_payouts_history),
                                    addDivider = false
                                )
                            )

                            // Payout due date bar
                            if (viewModel.payoutDueDate.isNotEmpty()) {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 16.dp, bottom = 24.dp),
                                    text = changeSubstringTextColor(
                                        text = viewModel.payoutDueDate,
                                        markedTextColor = QuameraTheme.colors.contentPrimary,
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
                            items(state.items) { item ->
                                ListingBasic(
                                    listItemParams = item,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                )
                            }

                            // The loader is appended after the last row only while the state asks
                            // for it. While shown, it adds one extra trailing index.
                            if (state.showListLoader) {
                                item {
                                    LoaderBasic(Modifier.fillMaxWidth(), PaddingValues(vertical = 30.dp))
                                }
                            }
                        }

                        is PaymentsBalanceViewModel.ListState.Empty -> {
                            // The Empty state still keeps the info block above it, so balance and
                            // payout cards stay visible with no history.
                            item {
                                EmptySearch(title = stringResource(id = R.string.payments_balance_payouts_empty))
                            }
                        }
                    }
                }
            }
        }
}

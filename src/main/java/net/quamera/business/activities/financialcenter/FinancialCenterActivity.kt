/*
 * Draws the financial center screen in Compose from a FinancialCenterViewModel. The screen has a
 * header with back and hint actions, two fixed tabs, and a body chosen by the view model's current
 * state. MainContent collects selectedTabIndex and state from the view model, so every emission
 * recomposes the screen, and user actions only call view model callbacks that produce the next
 * state. An Overview state feeds a lazy list with an optional activation banner, a balance section
 * and a payout account card. A Transactions state feeds a segmented control switching between
 * transactions and payouts.
 */
package net.quamera.business.activities.financialcenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.financialcenter.FinancialCenterViewModel
import net.quamera.business.mvvm.financialcenter.FinancialCenterViewModel.State.Overview
import net.quamera.business.mvvm.financialcenter.FinancialCenterViewModel.State.Transactions
import net.quamera.business.views.compose.financialcenter.BalanceAndFastActionButtonsTab
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.tabs.FixedTabs
import net.quamera.common.ui.tabs.FixedTabsParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

/**
 * Activity typed to FinancialCenterViewModel through BaseComposeViewModelActivity, and it relies
 * on the inherited getDefaultRootModifier and backPressed rather than defining its own root layout
 * or navigation.
 */
class FinancialCenterActivity : BaseComposeViewModelActivity<FinancialCenterViewModel>() {

    /**
     * This override only adds the PreviewParameter annotation, so previews can supply a view model
     * from FinancialCenterPreviewProvider; the work of turning the supplier into a view model
     * stays in the base class through the super call.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FinancialCenterPreviewProvider::class) viewModelSupplier: @Composable () -> FinancialCenterViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FinancialCenterViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // flow updates arriving while the screen is stopped are picked up when it starts again.
        val selectedTabIndex by viewModel.selectedTabIndex.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    ClickableItem.Show(
                        onClick = ::backPressed
                    ),
                    title = stringResource(R.string.financial_center),
                    rightIcon = ClickableItem.Show(
                        onClick = viewModel::onHintClicked
                    )
                )
            )

            // The tab list order must match the index values selectedTabIndex emits: index 0 is
            // OVERVIEW and index 1 is TRANSACTIONS. A click only reports the tab to the view
            // model, so the highlight moves only when the view model emits a new selectedTabIndex.
            FixedTabs(
                FixedTabsParams(
                    tabs = listOf(
                        TabParams(title = "Overview", onClick = {
                            viewModel.onTabSelected(FinancialCenterViewModel.FinancialCenterTab.OVERVIEW)
                        }),
                        TabParams(
                            title = stringResource(R.string.pos_cash_registers_transactions),
                            onClick = {
                                viewModel.onTabSelected(
                                    tab = FinancialCenterViewModel.FinancialCenterTab.TRANSACTIONS
                                )
                            }
                        )
                    ),
                    selectedTabIndex = selectedTabIndex,
                    color = TabsParams.Color.BLACK
                )
            )

            // Copying state into a local val lets the delegated property be smart-cast in each
            // branch; any state that is neither Overview nor Transactions leaves the area below
            // the tabs empty.
            when (val currentState = state) {
                is Overview -> OverviewContent(model = viewModel, overview = currentState)
                is Transactions -> TransactionsContent(transactions = currentState, onTabClicked = viewModel::onTransactionsTabClicked)
                else -> Unit
            }
        }
    }

    /**
     * Builds the overview list from nullable parts, so each section appears only when the state
     * provides it, always in the order banner, balance, payout account.
     */
    @Composable
    private fun OverviewContent(model: FinancialCenterViewModel, overview: Overview) {
        LazyColumn {
            // The banner item is added only when nonKycBannerVisible is true; its button forwards
            // to onNonKycBannerClicked and the state decides whether the banner stays.
            if (overview.nonKycBannerVisible) {
                item {
                    MarketingBanner(
                        params = MarketingBannerParams(
                            title = "Quamera Payments activation",
                            description = "Streamline payments, manage payouts, and grow " +
                                    "your team - all in one place. Start now by verifying " +
                                    "your account!",
                            size = MarketingBannerParams.Size.Small,
                            null,
                            actionButtonParams = ActionButtonParams(
                                type = ActionButtonParams.Type.Primary(
                                    primaryColor = ActionButtonParams.PrimaryColor.Black
                                ),
                                size = ActionButtonParams.Size.Large,
                                content = ActionButtonParams.Content.Text(
                                    text = stringResource(R.string.turn_on)
                                ),
                                onClick = model::onNonKycBannerClicked
                            )
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp)
                    )
                }
            }

            // The balance section is emitted only when its params are non-null. For example, an
            // Overview with the banner flag off and both params null yields an empty list under
            // the tabs.
            overview.balanceAndFastActionButtonsTabParams?.let { params ->
                item {
                    BalanceAndFastActionButtonsTab(
                        params = params,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp)
                    )
                }
            }

            // The payout card is skipped entirely when payoutDetailsParams is null; its more icon
            // reports to onPayoutAccountMoreClicked.
            overview.payoutDetailsParams?.let { params ->
                item {
                    AccountDetails(
                        params = params,
                        onMoreClicked = model::onPayoutAccountMoreClicked
                    )
                }
            }
        }
    }

    /**
     * Only the segmented control is drawn for this state; the selected segment comes from
     * transactions.selectedTabIndex, and clicks go back through onTabClicked to the view model.
     */
    @Composable
    private fun TransactionsContent(
        transactions: Transactions,
        onTabClicked: (Transactions.Tab) -> Unit
    ) {
        LazyColumn {
            item {
                SegmentedControl(
                    params = SegmentedControlsParams(
                        items = listOf(
                            SegmentedControlParams(text = "Transactions", onClick = {
                                onTabClicked(Transactions.Tab.TRANSACTIONS)
                            }),
                            SegmentedControlParams(text = "Payouts", onClick = {
                                onTabClicked(Transactions.Tab.PAYOUTS)
                            })
                        ),
                        selectedIndex = transactions.selectedTabIndex,
                        tone = SegmentedControlsParams.Tone.LIGHT
                    ),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    /**
     * Draws an outlined card with a title row, one ListingBasic row per entry in accountsParams in
     * list order, then the next payout date and the payout status. An empty accountsParams puts
     * the date line directly under the title row.
     */
    @Composable
    internal fun AccountDetails(
        params: Overview.PayoutDetailsParams,
        onMoreClicked: () -> Unit
    ) {
        CardLayout(
            cardType = CardType.Outlined,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // SpaceBetween pins the title to the start and the more icon to the end of the
                // full-width row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Payout Account",
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM
                    )
                    // The icon has no content description and is the only click target in the card
                    // for onMoreClicked.
                    Icon(
                        painter = painterResource(R.drawable.control_more_notification_off),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onMoreClicked)
                    )
                }
                params.accountsParams.forEach { details ->
                    ListingBasic(details)
                }
                // Plain parts of nextPayoutDate use secondary ParagraphM, while the parts
                // SpannedTextParams treats as bold use primary LabelM, so the emphasized value
                // stands out from its label.
                SpannedText(
                    params = SpannedTextParams(
                        text = params.nextPayoutDate,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphM
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.LabelM
                        )
                    ),
                    modifier = Modifier.padding(top = 16.dp)
                )
                // The emphasized part takes its color from payoutStatusParams.color, letting the
                // state color the status text. Without top padding this line sits directly under
                // the date.
                SpannedText(
                    params = SpannedTextParams(
                        text = params.payoutStatusParams.text,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphM
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = params.payoutStatusParams.color,
                            textStyle = QuameraTextStyle.LabelM
                        )
                    )
                )
            }
        }
    }
}

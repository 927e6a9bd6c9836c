/*
 * Renders a wallet screen in Compose from a view model: it collects the selected tab index and the
 * screen state, then draws a header, a fixed tab row and one body chosen by the state's subtype.
 * The overview state becomes a lazy column of optional blocks, each present only when its params
 * are non-null. The transactions and payouts states share one history list that shows loading,
 * results or empty content. Each history list has its own list state, whose scrolled-to-end
 * callback forwards to the view model.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.views.compose.PeriodSelector
import net.quamera.business.views.compose.booksywallet.HistoryListEmptyState
import net.quamera.business.views.compose.booksywallet.HistorySection
import net.quamera.business.views.compose.booksywallet.HistoryShortList
import net.quamera.business.views.compose.booksywallet.OverviewHeaderCard
import net.quamera.business.views.compose.booksywallet.PayoutAccounts
import net.quamera.business.views.compose.booksywallet.TransactionsSearchBadges
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.tabs.FixedTabs
import net.quamera.common.ui.tabs.FixedTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

/**
 * Binds the base Compose activity to QuameraWalletViewModel; getDefaultRootModifier and
 * backPressed used below come from that base class.
 */
class QuameraWalletActivity : BaseComposeViewModelActivity<QuameraWalletViewModel>() {

    /**
     * Only delegates to the base implementation; the PreviewParameter annotation lets preview
     * tooling supply a view model through QuameraWalletPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraWalletPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraWalletViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraWalletViewModel) {
        // Both flows are collected with lifecycle awareness, so changes in them drive
        // recomposition of the whole screen.
        val selectedTabIndex by viewModel.selectedTabIndex.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()
    
        // Both list states are created on every composition whatever tab is shown, so the
        // composable call order stays fixed when the body switches. Remembering the method
        // reference per view model keeps the callback identity stable across recompositions.
        val transactionsListState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = remember(viewModel) { viewModel::onTransactionsListScrolledToEnd })
        val payoutsListState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = remember(viewModel) { viewModel::onPayoutsListScrolledToEnd })

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSmall(
                HeaderSmallParams(
                    icon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = remember(this@QuameraWalletActivity) { ::backPressed }
                    ),
                    title = stringResource(R.string.quamera_wallet),
                    endIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_more_notification_off, 
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = remember(viewModel) { viewModel::onMoreClicked }
                    ).takeIf { viewModel.moreIconVisible },
                )
            )

            FixedTabs(
                params = FixedTabsParams(
                    tabs = viewModel.tabs.map { tab ->
                        TabParams(
                            title = stringResource(tab.labelResId),
                            additionalContent = if (tab.indicatorVisible) {
                                TabParams.AdditionalContent.SmallIndicator
                            } else {
                                null
                            },
                            onClick = remember(viewModel, tab.ordinal) { { viewModel.onTabSelected(tab) } }
                        )
                    },
                    selectedTabIndex = selectedTabIndex,
                    color = TabsParams.Color.BLACK
                )
            )

            // The state is copied into a local val because a delegated property cannot be smart
            // cast; the branches below rely on s being narrowed to each subtype.
            when (val s = state) {
                is QuameraWalletViewModel.State.Overview -> {
                    OverviewContent(s)
                }
                is QuameraWalletViewModel.State.Transactions -> {
                    // The search badges go in as additionalContent, so they appear in every
                    // history list state: alone while loading, as the first row of results, and
                    // over the empty state.
                    HistoryList(
                        listState = transactionsListState,
                        historyListState = s.listState,
                        additionalContent = {
                            TransactionsSearchBadges(
                                params = s.searchBadgesParams,
                                modifier = Modifier.padding(top = 12.dp, bottom = 16.dp)
                            )
                        }
                    )
                }
                is QuameraWalletViewModel.State.Payouts -> {
                    HistoryList(
                        listState = payoutsListState,
                        historyListState = s.listState
                    )
                }
                else -> {}
            }
        }
    }

    @Composable
    private fun OverviewContent(state: QuameraWalletViewModel.State.Overview) {
        LazyColumn {
            // Every block below is added as a lazy item only when its chain yields non-null. The
            // order of these calls is the vertical order on screen. Staffer-only and advanced-only
            // parts go through asStaffer and asAdvanced, while the header card and short history
            // come straight from the overview state.
            state.asStaffer()?.periodSelectorParams?.let {
                item {
                    PeriodSelector(
                        params = it,
                        modifier = Modifier.padding(top = 24.dp)
                    )
                }
            }

            state.asAdvanced()?.topNotification?.let {
                item {
                    Notification(
                        notification = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp)
                    )
                }
            }

            state.overviewHeaderCardParams?.let {
                item {
                    OverviewHeaderCard(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                    )
                }
            }

            state.asAdvanced()?.middleNotification?.let {
                item {
                    Notification(
                        notification = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp)
                    )
                }
            }

            state.asAdvanced()?.payoutAccountsParams?.let {
                item {
                    PayoutAccounts(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp),
                        params = it
                    )
                }
            }

            state.historyShortListParams?.let {
                item {
                    HistoryShortList(
                        params = it,
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows one history tab inside a full-size Box. listState is owned by the caller, so scroll
     * position and the end-of-list callback belong to that tab. additionalContent defaults to
     * nothing, which is how payouts skip the badges.
     */
    @Composable
    private fun HistoryList(
        listState: LazyListState,
        historyListState: QuameraWalletViewModel.HistoryListState,
        additionalContent: @Composable () -> Unit = {}
    ) {
        Box(Modifier.fillMaxSize()) {
            when (historyListState) {
                is QuameraWalletViewModel.HistoryListState.Loading -> {
                    // While loading, only the additional content is drawn; this method adds no
                    // progress indicator.
                    additionalContent()
                }
                is QuameraWalletViewModel.HistoryListState.Results -> {
                    LazyColumn(
                        state = listState,
                    ) {
                        // The additional content is the first lazy item, so it scrolls away
                        // together with the sections instead of staying pinned.
                        item {
                            additionalContent()
                        }

                        val sectionsParams = historyListState.sectionsParams
                        // Items are given no key, so Compose tracks each section by its position
                        // in the list.
                        items(sectionsParams) {
                            HistorySection(
                                params = it
                            )
                        }
                    }
                }
                is QuameraWalletViewModel.HistoryListState.NoResults -> {
                    // The empty state is centred in the Box. The additional content that follows
                    // is drawn later in the same Box at its default top-start position, so it sits
                    // above the empty state in drawing order.
                    HistoryListEmptyState(
                        mode = historyListState.mode,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp)
                    )
                    additionalContent()
                }
            }
        }
    }

    /**
     * Maps each notification variant to the matching banner component. The modifier passes through
     * unchanged so that the caller, as in OverviewContent, controls the padding.
     */
    @Composable
    fun Notification(notification: QuameraWalletViewModel.Notification, modifier: Modifier) {
        when (notification) {
            is QuameraWalletViewModel.Notification.Alert -> {
                Alert(
                    params = notification.params,
                    modifier = modifier
                )
            }
            is QuameraWalletViewModel.Notification.MarketingBanner -> {
                MarketingBanner(
                    params = notification.params,
                    modifier = modifier
                )
            }
            is QuameraWalletViewModel.Notification.InfoBanner -> {
                InfoBanner(
                    params = notification.params,
                    modifier = modifier
                )
            }
        }
    }
}

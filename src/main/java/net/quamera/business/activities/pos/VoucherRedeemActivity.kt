/*
 * Renders a gift-card search screen in Compose, where the user looks up vouchers by card number or
 * by customer and scrolls through the results. The activity collects four state flows from
 * VoucherRedeemViewModel. It passes them, together with the view model's searchParams and three
 * bound callbacks, into the stateless VoucherSearchContent. That composable draws a segmented
 * control, an optional search field and dropdown, and then one branch per voucher list state.
 * VouchersList draws the loaded rows, calls onEndOfListReached as the user nears the bottom, and
 * appends a loader row while the view model reports showBottomLoader.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.VoucherRedeemViewModel
import net.quamera.common.ui.LoaderBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

/**
 * Two MainContent overloads: one receives a view-model supplier for previews, the other receives
 * the resolved view model and builds the UI.
 */
class VoucherRedeemActivity : BaseComposeViewModelActivity<VoucherRedeemViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(VoucherRedeemPreviewProvider::class) viewModelSupplier: @Composable () -> VoucherRedeemViewModel
    ) {
        // Only delegates to the base class; the override exists so the @PreviewParameter
        // annotation can point preview tooling at VoucherRedeemPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VoucherRedeemViewModel) {
        // Inside with(viewModel), the prefix this. marks the view model's flows as the source,
        // because the delegated locals below reuse the same names.
        with(viewModel) {
            // Each delegated read recomposes this function when its flow emits, and collection
            // runs only while the lifecycle is at least STARTED.
            val dropdownParams by this.dropdownParams.collectAsStateWithLifecycle()
            val selectedTabIndex by this.selectedTabIndex.collectAsStateWithLifecycle()
            val voucherListState by this.voucherListState.collectAsStateWithLifecycle()
            val showBottomLoader by this.showBottomLoader.collectAsStateWithLifecycle()

            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(
                    HeaderParams.createSimple(
                        stringResource(R.string.gift_cards_search),
                        ClickableItem.Show(this@VoucherRedeemActivity::backPressed),
                    ),
                )

                // Unlike the four collected values, searchParams is passed as a plain property.
                // The callbacks are bound method references, so the content composable never sees
                // the view model.
                VoucherSearchContent(
                    searchParams,
                    dropdownParams,
                    selectedTabIndex,
                    voucherListState,
                    showBottomLoader,
                    ::onSearchByCardClicked,
                    ::onSearchByClientClicked,
                    ::onEndOfListReached,
                )
            }
        }
    }
}

/**
 * Stateless body of the screen, driven only by its arguments. Tabs are listed card first, customer
 * second, so selectedTabIndex 0 highlights the card tab and 1 highlights the customer tab.
 */
@Composable
fun VoucherSearchContent(
    searchParams: SearchParams?,
    dropdownParams: DropdownParams?,
    selectedTabIndex: Int,
    voucherListState: VoucherRedeemViewModel.VoucherListState,
    showBottomLoader: Boolean,
    onSearchByCardClicked: () -> Unit,
    onSearchByClientClicked: () -> Unit,
    onEndOfListReached: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SegmentedControl(
            params = SegmentedControlsParams(
                listOf(
                    SegmentedControlParams(
                        text = stringResource(R.string.card_number),
                        onClick = onSearchByCardClicked
                    ),
                    SegmentedControlParams(
                        text = stringResource(R.string.customer),
                        onClick = onSearchByClientClicked
                    )
                ),
                selectedIndex = selectedTabIndex,
                tone = SegmentedControlsParams.Tone.LIGHT
            ),
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // A null searchParams or dropdownParams hides that control, so the view model can show
        // one, both or neither.
        searchParams?.let {
            Search(
                params = it,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        dropdownParams?.let {
            Dropdown(
                params = it,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        // Only the list area below the controls changes with the state; NoCustomerSelected draws
        // nothing there.
        when (voucherListState) {
            is VoucherRedeemViewModel.VoucherListState.Loading -> {
                // The box fills the remaining space and centers a 32dp loader.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Loader(modifier = Modifier.size(32.dp))
                }
            }
            is VoucherRedeemViewModel.VoucherListState.NoCustomerSelected -> {}
            is VoucherRedeemViewModel.VoucherListState.Empty -> {
                // Text and content come from the state object itself, inset 32dp below the
                // controls.
                EmptyState(
                    params = voucherListState.emptyStateParams,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .padding(horizontal = 16.dp)
                )
            }
            is VoucherRedeemViewModel.VoucherListState.Loaded -> {
                // showBottomLoader only has an effect in this branch, where it adds a trailing row
                // to the list.
                VouchersList(
                    voucherItems = voucherListState.voucherItems,
                    showBottomLoader = showBottomLoader,
                    onEndOfListReached = onEndOfListReached
                )
            }
        }
    }
}

/**
 * Voucher rows in a lazy list, with an optional loader as the last item.
 */
@Composable
private fun VouchersList(
    voucherItems: List<ListingBasicParams>,
    showBottomLoader: Boolean,
    onEndOfListReached: () -> Unit
) {
    // Fires the callback once the list is scrolled to within 3 items of its end
    val listState = rememberLazyListStateWithOnScrolledToEnd(
        3,
        onScrolledToEnd = { onEndOfListReached() }
    )
    // The list fills the remaining space, which lets it scroll and lets the end-of-list trigger
    // fire.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        items(voucherItems) { params ->
            ListingBasic(params = params)
        }

        // The loader is a separate last item, so it scrolls with the rows instead of covering
        // them.
        if (showBottomLoader) {
            item {
                LoaderBasic(modifier = Modifier.padding(16.dp))
            }
        }
    }
}

package net.quamera.business.activities.giftcards

import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityGiftCardOrdersBinding
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.mvvm.giftcards.GiftCardsOrdersViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SearchView
import net.quamera.business.views.VoucherItemView

/**
 * Pending gift card orders of the business, searchable and paged; a tapped order opens its gift
 * card.
 */
class GiftCardsOrdersActivity : BaseBindingViewModelActivity<GiftCardsOrdersViewModel, ActivityGiftCardOrdersBinding>() {

    inner class GiftCardOrdersAdapter : SimpleRecyclerAdapter<GiftCardOrder, VoucherItemView>(this@GiftCardsOrdersActivity) {

        override fun createItemView() = VoucherItemView(context)

        override fun bindItemView(view: VoucherItemView, item: GiftCardOrder, position: Int) {
            view.assignGiftCardOrder(item, cacheResolver.getConfig()?.getDefaultCurrency())
            view.setOnClickListener { viewModel.onGiftCardOrderClicked(item) }
        }
    }

    private val adapter = GiftCardOrdersAdapter()

    override fun layoutRes() = R.layout.activity_gift_card_orders

    override fun confViews() = with(binding) {
        header.setText(R.string.gift_cards_pending_orders)
        header.setListener { backPressed() }
        zeroState.setText(R.string.gift_cards_empty_state_title)
        noResultsFound.setText(R.string.no_results_found)
        search.setSearchListener(
            object : SearchView.SearchListener {
                override fun onSearch(query: String, searchClicker: Boolean) {
                    viewModel.onSearch(query)
                }

                override fun onFocusChanged(isFocused: Boolean) = Unit
            }
        )
        // Reaching the end of the list asks for the next page of the current search.
        giftCards.scrollEndListener = Runnable { viewModel.onEndOfListReached(search.text) }
        giftCards.layoutManager = WideLinearLayoutManager(this@GiftCardsOrdersActivity)
        giftCards.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.state.observe(this) {
            binding.zeroState.isVisible = it.isZeroStateVisible
            binding.giftCards.isVisible = it.areGiftCardsVisible
            binding.search.isVisible = it.isSearchVisible
            binding.noResultsFound.isVisible = it.isNoResultsFoundVisible
        }
        // The view model keeps appending to one list, so the adapter gets a copy of each state.
        // The loader row stays until all orders counted by the server are loaded.
        viewModel.giftCardOrdersState.observe(this) {
            adapter.setItems(it.giftCardOrders.toList(), it.resultCount)
        }
    }
}

/*
 * Shows a searchable, paged list of gift cards whose content comes entirely from
 * GiftCardsViewModel. confViews wires the back header, the search field and the list's scroll-end
 * callback into view-model calls. observeViewModel then renders the header, the search hint and
 * the list state, whose visibility flags decide which of the list and the no-result view is on
 * screen. The adapter is created with the activity, so the list keeps a single adapter instance
 * that only has its items replaced.
 */
package net.quamera.business.activities.giftcards

import android.widget.RelativeLayout
import android.widget.Space
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityGiftCardsBinding
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SearchView
import net.quamera.business.views.VoucherItemView

class GiftCardsActivity : BaseBindingViewModelActivity<GiftCardsViewModel, ActivityGiftCardsBinding>() {

    /**
     * Inner class so it can reach the activity for its context and resources; each row is a
     * VoucherItemView filled from its Params.
     */
    inner class GiftCardsAdapter : SimpleRecyclerAdapter<VoucherItemView.Params, VoucherItemView>(this@GiftCardsActivity) {

        init {
            // Adds a footer spacer so the last card is not flush with the bottom of the list.
            setFooter {
                Space(this@GiftCardsActivity).apply {
                    // A width of 0 is passed; only the height, taken from the 16dp dimension,
                    // matters for the spacing.
                    layoutParams = RelativeLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen.height_16dp))
                }
            }
        }

        override fun createItemView() = VoucherItemView(context)

        override fun bindItemView(
            view: VoucherItemView,
            item: VoucherItemView.Params,
            position: Int,
        ) {
            view.assign(item)
        }
    }

    private val adapter = GiftCardsAdapter()

    override fun layoutRes() = R.layout.activity_gift_cards

    override fun confViews() = with(binding) {
        header.setListener { backPressed() }
        search.setSearchListener(
            object : SearchView.SearchListener {
                override fun onSearch(text: String, onClick: Boolean) {
                    // Each search event, typed or clicked, is forwarded; the onClick flag is
                    // ignored.
                    viewModel.onSearched(text)
                }

                override fun onFocusChanged(hasFocus: Boolean) {
                    // do nothing
                }
            }
        )
        // Signals the view model when the list is scrolled to its end, so it can decide whether to
        // load more cards.
        giftCards.setScrollEndListener {
            viewModel.endOfGiftCardsReached()
        }
        giftCards.layoutManager = WideLinearLayoutManager(this@GiftCardsActivity)
        giftCards.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) {
            binding.header.setText(it)
        }
        viewModel.searchHint.observe(this) {
            // The !! makes a null hint throw, so the view model must never post null here.
            binding.search.setHintText(it!!)
        }
        viewModel.listState.observe(this) {
            // Visibility is applied from the state's flags first, for every state, before the
            // branch below fills in only the view that state owns.
            binding.search.isVisible = it.searchVisible
            binding.noResult.isVisible = it.noResultsVisible
            binding.giftCards.isVisible = it.giftCardsVisible

            // A ShowList state replaces the adapter's items, while a ShowNoResult state fills the
            // no-result view.
            when (it) {
                is GiftCardsViewModel.ListState.ShowList -> adapter.setItems(it.items)
                is GiftCardsViewModel.ListState.ShowNoResult -> binding.noResult.assign(it.noResultsViewParams)
            }
        }
    }
}

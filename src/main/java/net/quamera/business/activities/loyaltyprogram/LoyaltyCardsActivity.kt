/*
 * Shows a searchable list of loyalty cards and relays user actions to LoyaltyCardsViewModel, which
 * owns all list and visibility state. confViews wires the header, add button, search field and
 * list scrolling to view model calls. observeViewModel mirrors the view model's LiveData back onto
 * the views. The adapter turns the observed items into card rows, and any other view type is drawn
 * as a bottom loader.
 */
package net.quamera.business.activities.loyaltyprogram

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardsBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.addBottomSpacingForFab
import net.quamera.business.views.ListBottomLoaderView
import net.quamera.business.views.SearchView
import net.quamera.business.views.VoucherItemView
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams

class LoyaltyCardsActivity : BaseBindingViewModelActivity<LoyaltyCardsViewModel, ActivityLoyaltyCardsBinding>() {

    /**
     * Created once with the activity and attached in confViews; every cardItems update is pushed
     * into this same instance.
     */
    private val adapter = Adapter()

    override fun confViews() {
        with(binding) {
            header.setListener(object : HeaderWithRightButtonView.Listener {
                override fun onBackClicked() {
                    backPressed()
                }

                override fun onRightButtonClicked() {
                    viewModel.onManageButtonClicked()
                }
            })

            loyaltyCards.layoutManager = WideLinearLayoutManager(this@LoyaltyCardsActivity)
            loyaltyCards.adapter = adapter
            // Each time the list is scrolled to its end the view model is told, so it can decide
            // whether to fetch more items.
            loyaltyCards.setScrollEndListener { viewModel.onListEndReached() }
            loyaltyCards.addBottomSpacingForFab()

            add.setOnClickListener {
                viewModel.onAddButtonClicked()
            }

            search.setSearchListener(object : SearchView.SearchListener {
                // The onClick flag is ignored, so typed and submitted searches reach the view
                // model the same way.
                override fun onSearch(text: String?, onClick: Boolean) {
                    viewModel.onSearchQueryChanged(text)
                }

                override fun onFocusChanged(hasFocus: Boolean) {
                }
            })
        }
    }

    override fun observeViewModel() {
        viewModel.zeroStateVisibility.observe(this) { binding.zeroState.isVisible = it }
        viewModel.noResultsVisibility.observe(this) { binding.noResultsFound.isVisible = it }
        viewModel.disabledWarningVisibility.observe(this) { binding.disabledWarning.isVisible = it }
        viewModel.addButtonEnabled.observe(this) { binding.add.isEnabled = it }
        viewModel.cardsListVisibility.observe(this) { binding.loyaltyCards.isVisible = it }
        viewModel.cardItems.observe(this) { adapter.setItems(it) }
        // Writes the query into the field only when it differs from what is shown, so text echoed
        // back from the view model does not reset the field the user is typing in.
        viewModel.query.observe(this) { if (it != binding.search.text) binding.search.setSearchText(it) }
    }

    override fun layoutRes() = R.layout.activity_loyalty_cards

    private inner class Adapter : BaseDiffUtilAdapter<AdapterItemViewParams, ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Type 0 builds a card row; every other type value builds a loader row, so any new
            // item type falls into the loader branch.
            return when (viewType) {
                0 -> VoucherHolder(VoucherItemView(this@LoyaltyCardsActivity))
                else -> LoaderViewHolder(ListBottomLoaderView(this@LoyaltyCardsActivity))
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is VoucherHolder -> {
                    // Items at card positions must be VoucherItemView.Params or this cast throws;
                    // loader holders are left unbound.
                    holder.view.assign(getItem(position) as VoucherItemView.Params)
                }
            }
        }

        private inner class VoucherHolder(val view: VoucherItemView) : ViewHolder(view)

        private inner class LoaderViewHolder(view: ListBottomLoaderView) : ViewHolder(view)
    }
}

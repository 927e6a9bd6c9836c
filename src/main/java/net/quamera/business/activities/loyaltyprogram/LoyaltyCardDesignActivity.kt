/*
 * Shows loyalty card designs in a paged list and sends the user's actions to the view model.
 * Reaching the end of the list asks the view model for more designs. Each emission of
 * designsLiveData hands the whole item list to the adapter. The adapter builds design views for
 * view type 0 and a loader row for any other type, and only design rows receive data on bind.
 */
package net.quamera.business.activities.loyaltyprogram

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardDesignBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardDesignViewModel
import net.quamera.business.views.ListBottomLoaderView
import net.quamera.business.views.LoyaltyCardDesignView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams

class LoyaltyCardDesignActivity : BaseBindingViewModelActivity<LoyaltyCardDesignViewModel,
        ActivityLoyaltyCardDesignBinding>() {

    override fun layoutRes(): Int = R.layout.activity_loyalty_card_design

    /**
     * Built with the activity instance and attached to the list in confViews. It shares the
     * activity context its views are created with.
     */
    private val adapter = CardDesignAdapter()

    override fun confViews() {
        binding.header.setListener { backPressed() }

        binding.recyclerView.adapter = adapter
        // Only the view model decides whether reaching the list end loads another page.
        binding.recyclerView.setScrollEndListener { viewModel.onListEndReached() }

        binding.selectButton.setOnClickListener { viewModel.onSelectClicked() }
        binding.uploadCustomButton.setOnClickListener { viewModel.onUploadCustomClicked() }
    }

    override fun observeViewModel() {
        viewModel.designsLiveData.observe(this) {
            // Each emission replaces the adapter's items with the full list, not only the newly
            // added ones.
            adapter.setItems(it)
        }
    }

    private inner class CardDesignAdapter : BaseDiffUtilAdapter<AdapterItemViewParams, RecyclerView.ViewHolder>() {
        private inner class LoaderViewHolder(view: ListBottomLoaderView) : RecyclerView.ViewHolder(view)

        /**
         * Keeps the design view in a field so bind can call assign without a cast.
         */
        private inner class CardDesignHolder(val view: LoyaltyCardDesignView) : RecyclerView.ViewHolder(view)

        // View type 0 is a card design; any other type is the list-end loader
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                if (viewType == 0) {
                    CardDesignHolder(LoyaltyCardDesignView(this@LoyaltyCardDesignActivity))
                } else {
                    LoaderViewHolder(ListBottomLoaderView(this@LoyaltyCardDesignActivity))
                }

        /**
         * Loader rows have nothing to bind. Items at design rows must be
         * LoyaltyCardDesignView.Params, or the cast throws.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CardDesignHolder) {
                holder.view.assign(getItem(position) as LoyaltyCardDesignView.Params)
            }
        }
    }
}

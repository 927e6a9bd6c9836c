/*
 * Lists commodities with their stock levels to pick from during point-of-sale checkout. Search
 * text goes to the view model through onCommoditiesSearched, and scrolling to the end of the list
 * calls endOfCommoditiesListReached. The view model answers through
 * commoditiesWithStockLevelToDisplay, whose list and count are passed to the single adapter.
 * Tapping a row passes its CommodityWithStockLevel back through onCommodityClicked.
 */
package net.quamera.business.activities.pos.checkout

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosCheckoutCommoditiesBinding
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutCommoditiesViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SearchView
import net.quamera.business.views.warehouse.CommodityItemView

class PosCheckoutCommoditiesActivity : BaseBindingViewModelActivity<PosCheckoutCommoditiesViewModel, ActivityPosCheckoutCommoditiesBinding>() {

	/**
	 * Built once with the activity, so the observer in observeViewModel and the RecyclerView set
	 * up in confViews share this instance.
	 */
	private val commoditiesAdapter = CommoditiesAdapter()

	override fun layoutRes() = R.layout.activity_pos_checkout_commodities

	override fun observeViewModel() {
		viewModel.run {
			header.observe(this@PosCheckoutCommoditiesActivity) {
				binding.header.setText(it)
			}
			commoditiesWithStockLevelToDisplay.observe(this@PosCheckoutCommoditiesActivity) {
				commoditiesAdapter.setItems(it.commoditiesWithStockLevel, it.count)

				binding.apply {
					// Exactly one of the list and the no-results view is visible: a null or empty
					// list shows noResults, and any other list shows the RecyclerView.
					recyclerView.visibility = if (it.commoditiesWithStockLevel.isNullOrEmpty().not()) View.VISIBLE else View.GONE
					noResults.visibility = if (it.commoditiesWithStockLevel.isNullOrEmpty()) View.VISIBLE else View.GONE
				}
			}
		}
	}

	override fun confViews() {
		binding.apply {
			header.setListener{ viewModel.backPressed() }
			search.apply {
				setSearchListener(object : SearchView.SearchListener {
					// Every search event forwards its text whether or not onClick is set, and
					// focus changes are ignored.
					override fun onSearch(text: String, onClick: Boolean) {
						viewModel.onCommoditiesSearched(text)
					}

					override fun onFocusChanged(hasFocus: Boolean) {}
				})
			}
			recyclerView.run {
				adapter = commoditiesAdapter
				layoutManager = WideLinearLayoutManager(this@PosCheckoutCommoditiesActivity)
				setScrollEndListener {
					viewModel.endOfCommoditiesListReached()
				}
			}
		}
	}

	inner class CommoditiesAdapter : SimpleRecyclerAdapter<CommodityWithStockLevel, CommodityItemView>(this@PosCheckoutCommoditiesActivity) {

		override fun createItemView(): CommodityItemView = CommodityItemView(this@PosCheckoutCommoditiesActivity)

		override fun bindItemView(view: CommodityItemView, item: CommodityWithStockLevel, position: Int) {
			view.run {
				assign(item.commodity, item.stockLevel)
				setOnClickListener { viewModel.onCommodityClicked(item) }
			}
		}
	}
}

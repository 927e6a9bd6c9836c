/*
 * Lets the user choose a product to add to a point-of-sale checkout, first by browsing categories
 * and then by picking a commodity. A single RecyclerView serves both levels: each LiveData
 * observer swaps in its own adapter, sets the list and empty-state visibility, and rewrites the
 * empty-state text. Search text, scroll-to-end and clicks on categories or commodities all go to
 * PosCheckoutAddCommodityViewModel, which decides what to emit next. Whichever stream emitted last
 * decides which adapter the list shows.
 */
package net.quamera.business.activities.pos.checkout

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosCheckoutAddCommodityBinding
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddCommodityViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SearchView
import net.quamera.business.views.warehouse.CommodityCategoryItemView
import net.quamera.business.views.warehouse.CommodityItemView

class PosCheckoutAddCommodityActivity :
        BaseBindingViewModelActivity<PosCheckoutAddCommodityViewModel, ActivityPosCheckoutAddCommodityBinding>() {

    override fun layoutRes(): Int {
        return R.layout.activity_pos_checkout_add_commodity
    }

    override fun confViews() {
        binding.run {
            header.setListener {
                viewModel.backPressed()
            }
            // Every onSearch call is forwarded with its text, whether or not it came from a click.
            // Focus changes are ignored.
            search.setSearchListener(object : SearchView.SearchListener {
                override fun onSearch(text: String, onClick: Boolean) {
                    viewModel.onCommoditiesSearched(text)
                }

                override fun onFocusChanged(hasFocus: Boolean) {}

            })
            recyclerView.layoutManager = WideLinearLayoutManager(this@PosCheckoutAddCommodityActivity)
            // This listener stays attached while categories are shown, so the view model also gets
            // end-of-list calls in that state.
            recyclerView.setScrollEndListener { viewModel.endOfCommoditiesListReached() }
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            commodityCategories.observe(this@PosCheckoutAddCommodityActivity) { categories ->
                binding.run {
                    // Setting the adapter here is what switches the list back from commodities to
                    // categories.
                    recyclerView.adapter = commodityCategoryAdapter
                    // Example: a null or empty category list gives it = false, so search and the
                    // list are hidden and the no-products message is shown.
                    categories.isNullOrEmpty().not().let {
                        search.visibility = if (it) View.VISIBLE else View.GONE
                        recyclerView.visibility = if (it) View.VISIBLE else View.GONE
                        noResults.visibility = if (it.not()) View.VISIBLE else View.GONE
                    }
                    // Both states share the same noResults view, so its text is set again on every
                    // emission.
                    noResults.setText(R.string.pos_transaction_no_products)
                    noResults.setDescription(R.string.pos_transaction_no_products_description)
                }
                commodityCategoryAdapter.setItems(categories)
            }
            commoditiesWithStockLevelToDisplay.observe(this@PosCheckoutAddCommodityActivity) { commoditiesWithStockLevel ->
                binding.run {
                    recyclerView.adapter = commoditiesAdapter
                    // Search visibility is not touched here, so it keeps whatever the categories
                    // observer last set.
                    commoditiesWithStockLevel.commoditiesWithStockLevel.isNullOrEmpty().not().let {
                        recyclerView.visibility = if (it) View.VISIBLE else View.GONE
                        noResults.visibility = if (it.not()) View.VISIBLE else View.GONE
                    }
                    noResults.setText(R.string.no_results_found)
                    noResults.setDescription(R.string.no_results_found_description)
                }
                // The adapter receives the loaded commodities together with the separate total
                // count from the view model.
                commoditiesAdapter.setItems(commoditiesWithStockLevel.commoditiesWithStockLevel, commoditiesWithStockLevel.count)
            }
        }
    }

    /**
     * Both adapters live as long as the activity. Swapping between them therefore keeps each
     * adapter's last items.
     */
    private val commodityCategoryAdapter = CommodityCategoryAdapter()
    private val commoditiesAdapter = CommoditiesAdapter()

    inner class CommodityCategoryAdapter :
            SimpleRecyclerAdapter<CommodityCategory, CommodityCategoryItemView>(this@PosCheckoutAddCommodityActivity) {

        override fun createItemView(): CommodityCategoryItemView = CommodityCategoryItemView(this@PosCheckoutAddCommodityActivity)

        override fun bindItemView(view: CommodityCategoryItemView, item: CommodityCategory, position: Int) {
            view.assign(item)
            view.setOnClickListener {
                viewModel.onCommodityCategoryClicked(item)
            }
        }
    }

    inner class CommoditiesAdapter :
            SimpleRecyclerAdapter<CommodityWithStockLevel, CommodityItemView>(this@PosCheckoutAddCommodityActivity) {

        override fun createItemView(): CommodityItemView = CommodityItemView(this@PosCheckoutAddCommodityActivity)

        override fun bindItemView(view: CommodityItemView, item: CommodityWithStockLevel, position: Int) {
            // The row view takes the commodity and its stock level separately, unwrapped from the
            // combined item.
            view.assign(item.commodity, item.stockLevel)
            view.setOnClickListener {
                viewModel.onCommodityClicked(item)
            }
        }
    }
}

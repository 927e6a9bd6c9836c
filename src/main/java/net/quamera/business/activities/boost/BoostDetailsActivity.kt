/*
 * Shows a boost details screen with a date, two revenue texts and a tabbed pager of client lists,
 * all driven by BoostDetailsViewModel LiveData. confViews wires clicks and builds the pager
 * adapter, observeViewModel pushes tab data, tab selection and item resets into it, and list
 * clicks, swipes and scroll-end reach the view model from the adapters. Each pager page is a
 * FrameLayout whose child 0 is the recycler and child 1 the no-results view, and later code finds
 * them only by those indexes. The observers use the lateinit adapter, so confViews must run before
 * any observed value arrives.
 */
package net.quamera.business.activities.boost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityBoostDetailsBinding
import net.quamera.business.mvvm.boost.BoostDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.NoResultsView
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView
import net.quamera.business.views.SwipeableViewPager
import net.quamera.business.views.boost.BoostDetailsItemView
import net.quamera.common.base.utils.mvvm.EventObserver

class BoostDetailsActivity : BaseBindingViewModelActivity<BoostDetailsViewModel,
    ActivityBoostDetailsBinding>() {

    /**
     * Assigned only in confViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var clientsPagerWithTabsAdapter: ClientsPagerWithTabsAdapter

    override fun layoutRes(): Int = R.layout.activity_boost_details

    override fun confViews() {
        binding.run {
            header.setListener { viewModel.backPressed() }
            dateView.setOnClickListener { viewModel.dateClicked() }
            clientsPagerWithTabsAdapter = ClientsPagerWithTabsAdapter(clientsPager, clientsTabLayout)
        }
    }

    override fun observeViewModel() {

        viewModel.dateText.observe(this) {
            binding.dateView.text = it
        }

        // The pair's first value goes to the month revenue view and its second to the lifetime
        // view.
        viewModel.summaryTexts.observe(this) {
            it.run {
                binding.revenueMonthView.text = first
                binding.revenueLifetimeView.text = second
            }
        }

        // true shows the tabs and pager and hides the empty view; false does the reverse.
        viewModel.clientsPagerVisibility.observe(this) {
            if (it) {
                binding.emptyBoostNoResultsView.visibility = View.GONE
                binding.clientsTabLayout.visibility = View.VISIBLE
                binding.clientsPager.visibility = View.VISIBLE
            } else {
                binding.emptyBoostNoResultsView.visibility = View.VISIBLE
                binding.clientsTabLayout.visibility = View.GONE
                binding.clientsPager.visibility = View.GONE
            }
        }

        viewModel.clientsPagerTabs.observe(this) {
            clientsPagerWithTabsAdapter.setData(it)
        }

        viewModel.selectedClientsTab.observe(this) {
            clientsPagerWithTabsAdapter.setCurrentItem(it)
        }

        // The event pair is the tab index, then the item index inside that tab's list.
        viewModel.resetItemEvent.observe(this, EventObserver {
            clientsPagerWithTabsAdapter.resetItem(
                tabPosition = it.first,
                itemPosition = it.second
            )
        })
    }

    /**
     * Pages are plain views kept in pagerViews, and each view is also its own page key.
     */
    inner class ClientsPagerWithTabsAdapter(
        private val pager: SwipeableViewPager,
        tabLayout: TabLayout
    ) : PagerAdapter() {

        private var pagerViews = listOf<FrameLayout>()
        private var tabsTitles: List<String?>? = null

        init {
            // Pages change only through tab taps or view model selection, not by swiping.
            pager.setSwipeable(false)
            pager.adapter = this
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Reports every page change to the view model, including ones started by tab
                    // taps.
                    viewModel.clientsTabSelected(position)
                }
            })
            // Tab titles come from getPageTitle, so they appear only after setData fills
            // tabsTitles.
            tabLayout.setupWithViewPager(binding.clientsPager)
        }

        fun setData(pagerData: List<BoostDetailsViewModel.ClientsPagerTab>) {
            // Keeps every page attached, so a recycler is never torn down when its tab leaves the
            // screen; for example, 3 tabs give a limit of 3.
            pager.offscreenPageLimit = pagerData.size
            tabsTitles = pagerData.map { it.tabName }
            // Pages are rebuilt only when the tab count changes; with the same count the views and
            // their adapters are reused.
            if (pagerViews.size != pagerData.size) {
                pagerViews = pagerData.mapIndexed { index, _ ->
                        FrameLayout(this@BoostDetailsActivity).apply {
                            addView(
                                SimpleUpdateOnScrollRecyclerView(context).apply {
                                    id = R.id.recyclerView
                                    layoutManager = WideLinearLayoutManager(context)
                                    scrollEndListener = Runnable { viewModel.endOfCurrentlySelectedListReached() }
                                }
                            )
                            val noResultsView =
                                InflaterUtils.inflateView(
                                    this@BoostDetailsActivity,
                                    R.layout.view_boost_details_pager_no_results
                                ) as NoResultsView
                            if (index == 0) {
                                // only the first page's no-results view gets the id
                                noResultsView.id = R.id.noResultsView
                            }
                            addView(noResultsView)
                        }
                    }
            }
            // The two lists have equal sizes here, so every tab gets exactly one page.
            pagerViews.zip(pagerData).forEach { (pagerView, tabData) ->
                val recyclerView = pagerView.getChildAt(0) as RecyclerView
                val currentAdapter = recyclerView.adapter as? ListAdapter
                // Header and swipe layouts are applied only in ListAdapter's init, so a new
                // adapter is needed when either id differs.
                if (currentAdapter == null || currentAdapter.headerViewResId != tabData.listHeaderLayoutId || currentAdapter.swipeLeftViewResId != tabData.listSwipeLeftViewResId) {
                    recyclerView.adapter = ListAdapter(
                        recyclerView = recyclerView,
                        headerViewResId = tabData.listHeaderLayoutId,
                        swipeLeftViewResId = tabData.listSwipeLeftViewResId
                    )
                }
                (recyclerView.adapter as ListAdapter).setItemsAndNotSwipeableItems(tabData.items)
                val noResultsView = pagerView.getChildAt(1) as NoResultsView
                noResultsView.assign(
                    imageResId = R.drawable.empty_customers,
                    title = tabData.noResultsParams.first,
                    description = tabData.noResultsParams.second
                )
                // SHOWN shows only the list and NO_RESULTS only the empty view; any other state
                // hides both.
                recyclerView.visibility =
                    if (tabData.listState == BoostDetailsViewModel.ClientsPagerTabListState.SHOWN) View.VISIBLE else View.GONE
                noResultsView.visibility =
                    if (tabData.listState == BoostDetailsViewModel.ClientsPagerTabListState.NO_RESULTS) View.VISIBLE else View.GONE
            }
            // Makes the pager call getItemPosition, which drops pages that are no longer in
            // pagerViews.
            notifyDataSetChanged()
        }

        fun setCurrentItem(position: Int) {
            pager.setCurrentItem(position)
        }

        override fun getPageTitle(position: Int) = tabsTitles?.getOrNull(position)

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun getCount() = pagerViews.size

        /**
         * Known pages keep their index; discarded views return POSITION_NONE and are destroyed.
         */
        override fun getItemPosition(`object`: Any): Int =
            pagerViews.indexOfFirst { it == `object` }.takeIf { it >= 0 } ?: PagerAdapter.POSITION_NONE

        /**
         * An index out of range returns Unit, which isViewFromObject never matches to a view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            pagerViews.getOrNull(position)?.run {
                container.addView(this)
                this
            } ?: Unit

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Throws if tabPosition is outside pagerViews or the page's recycler has no ListAdapter.
         */
        fun resetItem(tabPosition: Int, itemPosition: Int) {
            (pagerViews[tabPosition].getChildAt(0) as RecyclerView).run {
                (adapter as ListAdapter).resetItem(itemPosition)
            }
        }
    }

    /**
     * A null headerViewResId or swipeLeftViewResId leaves out the header or the left swipe.
     */
    inner class ListAdapter(
        val recyclerView: RecyclerView,
        val headerViewResId: Int?,
        val swipeLeftViewResId: Int?
    ) : SimpleRecyclerAdapter<BoostDetailsViewModel.ClientsPagerTabListItem, BoostDetailsItemView>(
        recyclerView.context
    ) {

        init {
            headerViewResId?.let {
                setHeader {
                    // Inflated with no parent, so the root layout params of the header layout are
                    // not applied.
                    LayoutInflater.from(recyclerView.context).inflate(
                        headerViewResId,
                        null
                    )
                }
            }
            swipeLeftViewResId?.let {
                // Inflated once, and this same view is returned as the back view for every swiped
                // row.
                val backViewLayout =
                    LayoutInflater.from(recyclerView.context).inflate(swipeLeftViewResId, null)
                // The swiped item's position goes straight to the view model.
                setSwipeableLeft(recyclerView, { position ->
                    viewModel.clientSwiped(position)
                }) { backViewLayout }
            }
        }

        fun setItemsAndNotSwipeableItems(items: List<BoostDetailsViewModel.ClientsPagerTabListItem>?) {
            // A null list goes to setItems, and the not-to-swipe list is left unchanged.
            setItems(items)
            items?.let {
                // Collects the indexes of items flagged notToSwipe; for example, [a,
                // b(notToSwipe), c(notToSwipe)] gives [1, 2].
                setItemsNotToSwipeLeft(items.mapIndexedNotNull { index, item ->
                    if (item.notToSwipe) index else null
                })
            }
        }

        /**
         * Each row's click is forwarded to the view model as clientClicked.
         */
        override fun createItemView() = BoostDetailsItemView(recyclerView.context).apply {
            listener = {
                viewModel.clientClicked(it)
            }
        }

        override fun bindItemView(
            view: BoostDetailsItemView,
            listItem: BoostDetailsViewModel.ClientsPagerTabListItem,
            itemPosition: Int
        ) {
            // Passes the adapter position along with the item so the row can use it in its
            // callbacks.
            view.assign(
                item = listItem,
                position = itemPosition
            )
        }
    }
}

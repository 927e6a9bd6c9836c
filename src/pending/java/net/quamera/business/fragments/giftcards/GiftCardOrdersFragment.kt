/*
 * Shows the current business's gift card orders as a searchable list that loads 20 orders per
 * page. Every load goes through requestGiftCardOrders: the first load at creation, a search,
 * scroll paging, and a successful result for request code 395. Its callback runs on the UI thread,
 * adds the new page to giftCardOrders, then shows the zero state, the "no results" view or the
 * list. ordersCount is set from the first unfiltered response, while resultsCount changes with
 * every response. A search or a reload clears the list and resets the recycler before asking for
 * page 1 again.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.FragmentGiftCardOrdersBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardOrdersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherOrder
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GiftCardItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardOrdersFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardOrdersBinding

    /**
     * Total number of orders with no filter applied. It is written only while isFirstRequest is
     * true, and it alone decides whether the zero state replaces the search and the list.
     */
    private var ordersCount: Int = 0
    /**
     * Total number of matches reported by the latest response. It places the bottom spacing and
     * sets the paging limit.
     */
    private var resultsCount: Int = 0

    private var ordersAdapter = GiftCardOrdersAdapter()

    /**
     * Starts as true, so the first response after creation sets ordersCount. onActivityResult sets
     * it again before an unfiltered reload.
     */
    private var isFirstRequest: Boolean = true

    /**
     * Holds every page loaded since the last clear. The adapter is handed the whole list after
     * each page.
     */
    private val giftCardOrders = ArrayList<VoucherOrder>()
    /**
     * Read once when the fragment is built and passed to every item view.
     */
    private val currency = QuameraApplication.getConfig().getDefaultCurrency()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 395 && resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 395 reloads. The list is rebuilt from page
            // 1 and ordersCount is taken again from the next response unless a search is active.
            giftCardOrders.clear()
            binding.giftCards.resetState()

            isFirstRequest = searchText == null
            requestGiftCardOrders(1, true, searchText)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_orders, container, false)
        confViews()

        // binding must be inflated before this line, because the searchText getter reads
        // binding.search.
        requestGiftCardOrders(1, true, searchText)

        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)

        binding.giftCards.adapter = ordersAdapter
        binding.giftCards.layoutManager = WideLinearLayoutManager(contextActivity)
        binding.giftCards.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)

                // extra bottom space below the last row
                if (position == resultsCount - 1) {
                    outRect.bottom = contextResources.getDimensionPixelOffset(R.dimen.offset_large)
                }
            }
        })

        binding.search.setSearchListener(searchListener)
    }

    private val updateOnScrollListener = object : UpdateOnScrollRecyclerView.UpdateOnScrollListener {
        override fun updateRequest(currentPage: Int) {
            // Later pages reuse the current search text, so they stay within the same filter, and
            // no progress dialog is shown.
            requestGiftCardOrders(currentPage, false, searchText)
        }
    }

    /**
     * Builds the call with the business id, the page number, a page size of 20 and an optional
     * filter, then queues it on the async connection handler. All view changes happen in the
     * callback.
     */
    private fun requestGiftCardOrders(page: Int, showProgress: Boolean, searchText: String?) {
        if (showProgress) {
            showProgressDialog()
        }

        val request = QuameraApplication.getRetrofit().create(GiftCardsOrdersRequest::class.java)
        val call = request.get(QuameraApplication.getBusinessId(), page, 20, searchText)

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // The listener may be called off the main thread, and the code below changes
                // views, so the work is posted to the UI thread.
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        // This runs on every response, including those for scroll pages where no
                        // dialog was shown.
                        hideProgressDialog()

                        // A null response only hides the progress dialog; the list and the counts
                        // stay as they were.
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(contextActivity, response)
                            } else {
                                // The cast relies on a successful response to this call being a
                                // GetGiftCardOrdersResponse.
                                val ordersResponse = response as GetGiftCardOrdersResponse

                                resultsCount = ordersResponse.count

                                // Only the first response after creation or an unfiltered reload
                                // fixes ordersCount. Later searches leave it alone, so a search with no
                                // matches shows "no results" rather than the empty state.
                                if (isFirstRequest) {
                                    isFirstRequest = false
                                    ordersCount = resultsCount
                                }

                                // Pages are appended in the order their responses arrive.
                                giftCardOrders.addAll(ordersResponse.results)

                                // With no orders at all, the search field is hidden as well,
                                // because there is nothing to filter.
                                if (ordersCount == 0) {
                                    binding.zeroState.visibility = View.VISIBLE
                                    binding.giftCards.visibility = View.GONE
                                    binding.search.visibility = View.GONE
                                } else {
                                    binding.zeroState.visibility = View.GONE
                                    binding.search.visibility = View.VISIBLE

                                    if (resultsCount == 0) {
                                        binding.noResultsFound.visibility = View.VISIBLE
                                        binding.giftCards.visibility = View.GONE
                                    } else {
                                        binding.noResultsFound.visibility = View.GONE
                                        binding.giftCards.visibility = View.VISIBLE

                                        // The adapter gets the whole accumulated list, not just
                                        // the new page.
                                        ordersAdapter.setItems(giftCardOrders)

                                        // If the recycler accepts more elements, only the new
                                        // loaded total is passed on. Otherwise, for example right
                                        // after resetState, scroll paging is set up. Example: with
                                        // 45 matches, the first page calls
                                        // configureOnScrollUpdates(true, 5, 45, 20, …), and page 2
                                        // then calls notifyItemsLoaded(40).
                                        if (binding.giftCards.canAddMoreElements()) {
                                            binding.giftCards.notifyItemsLoaded(giftCardOrders.size)
                                        } else {
                                            binding.giftCards.configureOnScrollUpdates(
                                                true, 5,
                                                resultsCount, ordersResponse.results.size, updateOnScrollListener
                                            )
                                            // The adapter gets resultsCount so it can show a
                                            // loader row at the bottom.
                                            ordersAdapter.setAddingLoaderToBottom(contextActivity, resultsCount)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        })
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(searchText: String?, resultClicked: Boolean) {
            // This clears the list first so the results of different queries are not mixed.
            // isFirstRequest is left unchanged, so ordersCount keeps the unfiltered total.
            giftCardOrders.clear()
            binding.giftCards.resetState()

            // The callback's own searchText parameter is not used; the filter is read from the
            // search field through the getter.
            requestGiftCardOrders(1, true, this@GiftCardOrdersFragment.searchText)
        }

        override fun onHamburgerClicked() {}
    }

    private val searchText: String?
        get() = if (StringUtils.isNullOrEmpty(binding.search.text)) null else binding.search.text

    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            // Closes this screen with result code 0 and no data.
            viewManager.onCloseWithResult(this@GiftCardOrdersFragment, 0, null)
        }

        override fun onRightObjClicked() {}
    }

    /**
     * An inner class, so it can reach contextActivity, currency and viewManager from the fragment.
     */
    inner class GiftCardOrdersAdapter : SimpleRecyclerAdapter<VoucherOrder, GiftCardItemView, GiftCardItemView>(null, null) {
        override fun createItem(): GiftCardItemView {
            return GiftCardItemView(contextActivity)
        }

        override fun onBindItem(view: GiftCardItemView?, position: Int, order: VoucherOrder?) {
            view?.let {
                it.assignOrder(order, currency)
                // Each click passes the order that was bound at this position to viewManager.
                it.setOnClickListener {
                    viewManager.onGiftCardOrderRequested(order)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GiftCardOrdersFragment {
            return GiftCardOrdersFragment().apply {
                // Sets no target fragment, only the request code 394.
                setTargetFragment(null, 394)
                arguments = Bundle()
            }
        }
    }

}

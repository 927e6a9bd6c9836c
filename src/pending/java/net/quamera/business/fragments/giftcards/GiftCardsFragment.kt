/*
 * Shows the business's gift cards as a paged, searchable list, or in checkout mode only active
 * cards, whose chosen card is passed on with the remaining and to-be-charged amounts. onCreateView
 * reads the arguments, sets up the header, list and search, then requests page 1. Each list
 * response is appended to the shared giftCards list, which decides whether the empty state, the
 * no-results view or the list is shown, and sets up scroll paging. A search, a 395 result or a
 * failed detail request clears the list and reloads from page 1. Tapping a card fetches its
 * details and hands them to viewManager.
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
import net.quamera.business.databinding.FragmentGiftCardsBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GetGiftCardsRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardsResponse
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherSimple
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GiftCardItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardsFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardsBinding
    private var giftCardsAdapter = GiftCardsAdapter()
    /**
     * True until the first list response arrives, and set back to true by the 395 reload, so that
     * giftCardsCount is taken only from that response.
     */
    private var isFirstRequest = true
    /**
     * Total from the first response. Searches don't reset it, so it tells "the business has no
     * gift cards" apart from "the search matched nothing".
     */
    private var giftCardsCount = 0
    /**
     * Total reported by the latest response. The item decoration uses it to find the last item.
     */
    private var resultsCount = 0
    private var isForCheckout = false
    /**
     * Set only in checkout mode. requestGiftCardDetails throws if either amount is still null when
     * in checkout mode.
     */
    private var remaining: Double? = null
    private var toBeCharged: Double? = null
    private val giftCards = arrayListOf<VoucherSimple>()
    private val currency = QuameraApplication.getConfig().getDefaultCurrency()

    /**
     * Called by the list with the next page number. It loads without a progress dialog and keeps
     * the current search text.
     */
    val updateOnScrollListener = object : UpdateOnScrollRecyclerView.UpdateOnScrollListener {
        override fun updateRequest(page: Int) {
            requestGiftCardsList(page, false, getSearchText())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // In checkout mode a 396 RESULT_OK closes this fragment and passes data through. A 395
        // reloads only on RESULT_FIRST_USER. Every other code is ignored.
        if (isForCheckout && requestCode == 396 && resultCode == Activity.RESULT_OK) {
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, data)
        } else if (requestCode == 395) {
            // reload the gift cards list from the first page
            if (resultCode == Activity.RESULT_FIRST_USER) {
                // The list is cleared and the paging state reset before the request, because the
                // response appends to giftCards. isFirstRequest is set again so giftCardsCount is
                // retaken.
                giftCards.clear()
                binding.giftCards.resetState()
                isFirstRequest = true
                requestGiftCardsList(1, true, getSearchText())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards, container, false)

        initData()
        confViews()
        // Runs after binding and views are set up, because the response callback changes their
        // visibility.
        requestGiftCardsList(1, true, getSearchText())

        return binding.root
    }

    private fun initData() {
        // Throws if there are no arguments. Both factory methods always set this key.
        isForCheckout = arguments?.getBoolean(ARG_FOR_CHECKOUT, false) ?: throw NullPointerException()
        if (isForCheckout) {
            // Both amounts fall back to 0.0 if absent. Outside checkout mode they stay null.
            remaining = arguments?.getDouble(ARG_REMAINING, 0.0)
            toBeCharged = arguments?.getDouble(ARG_TO_BE_CHARGED, 0.0)
        }
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        if (isForCheckout) {
            binding.header.setTitle(R.string.gift_cards_select)
        } else {
            binding.header.setTitle(getContextString(R.string.gift_cards_purchased))
            binding.header.setSmallText(R.string.gift_cards)
        }

        binding.giftCards.adapter = giftCardsAdapter
        binding.giftCards.layoutManager = WideLinearLayoutManager(contextActivity)
        binding.giftCards.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds a large bottom offset to the item at position resultsCount - 1. This is the
                // server's total, not the loaded size: with a total of 45, only item 44 gets the
                // gap once it is loaded.
                if (parent.getChildAdapterPosition(view) == resultsCount - 1) {
                    outRect.bottom = contextResources.getDimensionPixelOffset(R.dimen.offset_large)
                }
            }
        })

        binding.search.setSearchListener(searchListener)
    }

    /**
     * An inner class, so it can read isForCheckout and contextActivity from the fragment.
     */
    inner class GiftCardsAdapter : SimpleRecyclerAdapter<VoucherSimple, GiftCardItemView, GiftCardItemView>(null, null) {

        override fun createItem(): GiftCardItemView {
            return GiftCardItemView(contextActivity)
        }

        override fun onBindItem(view: GiftCardItemView?, position: Int, voucher: VoucherSimple?) {
            if (isForCheckout)
                // Checkout mode uses a different item presentation. Both presentations use the
                // default currency.
                view?.assignVoucherForCheckout(voucher, currency)
            else
                view?.assignVoucher(voucher, currency)

            // A click is set only when both the view and the voucher exist. It loads the full card
            // by id rather than using the list summary.
            if (voucher != null && view != null) {
                view.setOnClickListener {
                    requestGiftCardDetails(voucher.id)
                }
            }
        }
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(text: String?, onClick: Boolean) {
            // Ignores the text argument and rereads the field through getSearchText.
            // isFirstRequest is not reset, so giftCardsCount keeps the unsearched total.
            giftCards.clear()
            binding.giftCards.resetState()
            requestGiftCardsList(1, true, getSearchText())
        }

        override fun onHamburgerClicked() {}
    }

    // Header listener; the left object navigates back.
    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            onBackRequested()
        }

        override fun onRightObjClicked() {}
    }

    /**
     * Requests one page of SEARCH_PAGE_SIZE gift cards. Checkout mode asks for ACTIVE cards,
     * otherwise ALL. Page 1 is the first page. A null searchText means no search term.
     */
    internal fun requestGiftCardsList(page: Int, showProgress: Boolean, searchText: String?) {
        if (showProgress) {
            showProgressDialog()
        }

        val request = QuameraApplication.getRetrofit().create(GetGiftCardsRequest::class.java)
        val filter = if (isForCheckout) VoucherFilter.ACTIVE else VoucherFilter.ALL
        val call = request.get(QuameraApplication.getBusinessId(), VoucherType.GIFT_CARD, filter, page, SEARCH_PAGE_SIZE, searchText)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // The result is posted to the UI thread before any view or the shared list is
                // touched.
                contextActivity.runOnUiThread {
                    hideProgressDialog()

                    // A null response only hides the progress dialog.
                    if (response != null) {

                        if (response.hasException()) {
                            UiUtils.showToastFromException(contextActivity, response)
                        } else {
                            response as GetGiftCardsResponse

                            resultsCount = response.count

                            if (isFirstRequest) {
                                isFirstRequest = false
                                giftCardsCount = resultsCount
                            }

                            // Appends to the list, so callers must clear giftCards before asking
                            // for page 1 again, or cards would be duplicated.
                            giftCards.addAll(response.vouchers)

                            // Example: the first load returns count 12, so giftCardsCount is 12. A
                            // later search with count 0 reaches the no-results branch, while the
                            // search bar stays visible.
                            if (giftCardsCount == 0) {
                                // no gift cards to display
                                binding.zeroState.visibility = View.VISIBLE
                                binding.giftCards.visibility = View.GONE
                                binding.search.visibility = View.GONE
                            } else if (resultsCount == 0) {
                                // no results for search
                                binding.zeroState.visibility = View.GONE
                                binding.giftCards.visibility = View.GONE
                                binding.noResultsFound.visibility = View.VISIBLE
                                binding.search.visibility = View.VISIBLE
                            } else {
                                // there is at least one gift card to display
                                binding.zeroState.visibility = View.GONE
                                binding.giftCards.visibility = View.VISIBLE
                                binding.noResultsFound.visibility = View.GONE
                                binding.search.visibility = View.VISIBLE
                                // Hands the adapter the whole accumulated list, not just this
                                // page.
                                giftCardsAdapter.setItems(giftCards)

                                // When canAddMoreElements() is true, the list is told the new
                                // loaded size. Otherwise scroll paging is configured with the
                                // total count and this page's size, and a bottom loader is added
                                // for that total.
                                if (binding.giftCards.canAddMoreElements()) {
                                    binding.giftCards.notifyItemsLoaded(giftCards.size)
                                } else {
                                    binding.giftCards.configureOnScrollUpdates(true, 5, response.count, response.vouchers.size, updateOnScrollListener)
                                    giftCardsAdapter.setAddingLoaderToBottom(contextActivity, response.count)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads one card's full details with a progress dialog. On an error response it shows a toast
     * and reloads the list from page 1.
     */
    internal fun requestGiftCardDetails(giftCardId: Int) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        val call = request.get(QuameraApplication.getBusinessId(), giftCardId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(contextActivity, response)
                            giftCards.clear()
                            binding.giftCards.resetState()
                            requestGiftCardsList(1, true, getSearchText())
                        } else {
                            response as GetGiftCardResponse
                            val voucher = response.voucher

                            if (isForCheckout) {
                                // Checkout mode passes the voucher together with both amounts. A
                                // missing amount throws a NullPointerException here.
                                viewManager.onGiftCardRedeemForCheckoutRequested(voucher, remaining ?: throw NullPointerException(), toBeCharged ?: throw NullPointerException())
                            } else
                                viewManager.onGiftCardRequested(voucher)

                        }
                    }
                }
            }
        })
    }

    // Returns search phrase if search field is not empty, otherwise returns null.
    internal fun getSearchText(): String? {
        // A null or empty field gives null, so the list request carries no search term.
        return if (StringUtils.isNullOrEmpty(binding.search.text)) { null } else binding.search.text
    }

    override fun onBackRequested(): Boolean {
        // Leaving always closes with RESULT_CANCELED and no data.
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }

    companion object {
        private val ARG_FOR_CHECKOUT = "for_checkout"
        private val ARG_REMAINING = "remaining"
        private val ARG_TO_BE_CHARGED = "to_be_charged"
        /**
         * Page size sent with every list request.
         */
        private val SEARCH_PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(): GiftCardsFragment {
            val fragment = GiftCardsFragment()
            // Both factories set a null target fragment with request code 393.
            fragment.setTargetFragment(null, 393)
            val arguments = Bundle()
            arguments.putBoolean(ARG_FOR_CHECKOUT, false)
            fragment.arguments = arguments
            return fragment
        }

        @JvmStatic
        fun newInstanceForCheckout(remaining: Double, toBeCharged: Double) : GiftCardsFragment {
            val fragment = GiftCardsFragment()
            fragment.setTargetFragment(null, 393)
            val arguments = Bundle()
            arguments.putBoolean(ARG_FOR_CHECKOUT, true)
            arguments.putDouble(ARG_REMAINING, remaining)
            arguments.putDouble(ARG_TO_BE_CHARGED, toBeCharged)
            fragment.arguments = arguments
            return fragment
        }
    }
}

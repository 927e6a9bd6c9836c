/*
 * Lists a business's gift card templates and starts the add, edit and payment-details screens
 * through viewManager. On creation the fragment reads the payment details argument, wires up its
 * views and fetches POS settings. Only a successful settings response, which supplies the sorted
 * tax rates, starts loading template pages; each page is appended to giftCardTemplates, and the
 * scrolling list requests later pages through updateOnScrollListener. Tapping a row fetches that
 * template's full details before opening the editor. Results from child screens come back through
 * onActivityResult, and going back returns the current payment details to the caller.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.FragmentGiftCardsTemplatesBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GetGiftCardTemplatesRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardTemplateRequest
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardTemplateResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardTemplatesResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateSimple
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GiftCardTemplateItemView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.header.TwoTextHeaderView

/**
 * Shows the list of gift card templates, lets the user add a new one or edit an existing one.
 */
class GiftCardsTemplatesFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardsTemplatesBinding

    /**
     * Stays null until the POS settings response arrives and is passed on unchanged to the add and
     * edit screens. The add buttons are wired up before that request finishes, so an early tap
     * passes null.
     */
    var taxRates: ArrayList<PosTaxRate>? = null

    /**
     * Total reported by the server, not the number loaded so far, and overwritten by every page.
     * The last-item decoration and the payment-details prompt both read it.
     */
    var templatesCount = 0

    /**
     * Each page is appended here. Every reload from page 1 clears it first, otherwise page 1 would
     * appear twice.
     */
    val giftCardTemplates = ArrayList<VoucherTemplateSimple>()

    val adapter = GiftCardsTemplatesAdapter()

    private val currency = QuameraApplication.getConfig().getDefaultCurrency()

    /**
     * Replaced in onCreateView by the argument, which may be null. A null or empty value is what
     * makes the payment-details prompt eligible to show.
     */
    private var paymentDetails: String? = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled for either request code; any other result leaves the screen
        // unchanged.
        when (requestCode) {
            391 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // Refresh the list starting from the first page.
                    binding.giftCards.resetState()
                    // Cleared before the request because the response handler appends to this list
                    // rather than replacing it.
                    giftCardTemplates.clear()
                    requestGiftCardTemplatesList(1, true)
                }
            }
            392 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A missing extra or null data leaves paymentDetails null, so the prompt can
                    // show again if templates exist.
                    paymentDetails = data?.getStringExtra("payments_details")
                    handlePaymentDetailsLayout()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards_templates, container, false)

        // Read with the same "payments_details" key that newInstance writes and that the back
        // result uses.
        paymentDetails = getArguments()?.getString("payments_details")
        confViews()
        // The template list is not requested here; it loads only after the tax rates succeed.
        requestTaxRates()
        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.giftCards.adapter = adapter
        binding.giftCards.layoutManager = WideLinearLayoutManager(contextActivity)
        binding.giftCards.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Compares the adapter position with the server total, so the offset applies only
                // once the real last item is loaded. Example: with 45 templates and 20 loaded,
                // position 44 does not exist yet. With 0 templates the target is -1, which never
                // matches.
                if (parent.getChildAdapterPosition(view) == templatesCount - 1) {
                    // Extra bottom offset for the last item.
                    outRect.bottom = contextResources.getDimensionPixelOffset(R.dimen.offset_large)
                }
            }
        })
        binding.addPaymentsDetails.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onGiftCardsPaymentDetailsRequested(paymentDetails)
            }
        })
        binding.addTemplate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onAddGiftCardTemplateRequested(taxRates)
            }
        })
    }

    private fun requestTaxRates() {
        // On success this dialog is not hidden here; it stays up until the template list callback
        // hides it.
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // Listener callbacks are moved onto the UI thread because the handlers touch views
                // and the dialog.
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog()
                                UiUtils.showToastFromException(contextActivity, response)
                                // A failed settings request closes the whole fragment with
                                // RESULT_CANCELED rather than showing an empty list.
                                viewManager.onCloseWithResult(this@GiftCardsTemplatesFragment as Fragment, Activity.RESULT_CANCELED, null)
                            } else {
                                val posSettingsResponse = response as PosSettingsResponse

                                taxRates = posSettingsResponse.getPos().getTaxRateList()
                                // Sorted in place in natural order, so both add and edit screens
                                // receive the same ordering.
                                taxRates?.sort()

                                requestGiftCardTemplatesList(1, true)
                            }
                        } else {
                            hideProgressDialog()
                            viewManager.onCloseWithResult(this@GiftCardsTemplatesFragment as Fragment, Activity.RESULT_CANCELED, null)
                        }
                    }
                })
            }
        })
    }

    fun requestGiftCardTemplatesList(page: Int, showProgress: Boolean) {
        if (showProgress) {
            showProgressDialog()
        }

        val request = QuameraApplication.getRetrofit().create(GetGiftCardTemplatesRequest::class.java)
        // Pages are numbered from 1 and hold 20 templates each, filtered to the GIFT_CARD voucher
        // type.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), VoucherType.GIFT_CARD, page, 20), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        // The dialog is hidden before any check, so a null response just ends
                        // loading with no other change.
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(contextActivity, response)
                                viewManager.onCloseWithResult(this@GiftCardsTemplatesFragment as Fragment, Activity.RESULT_CANCELED, null)
                            } else {
                                val templatesResponse = response as GetGiftCardTemplatesResponse
                                templatesCount = templatesResponse.getCount()

                                // The response's templates are appended to what was already
                                // loaded.
                                giftCardTemplates.addAll(templatesResponse.getVoucherTemplates())

                                if (giftCardTemplates.isEmpty()) {
                                    binding.zeroState.visibility = View.VISIBLE
                                    binding.giftCards.visibility = View.GONE
                                } else {
                                    binding.zeroState.visibility = View.GONE
                                    binding.giftCards.visibility = View.VISIBLE

                                    // The whole accumulated list is handed to the adapter each
                                    // time, not only the new page.
                                    adapter.setItems(giftCardTemplates)

                                    // When the recycler view reports it can add more elements, it
                                    // is only told the new loaded total. Otherwise paging is
                                    // configured from this page's size, the value 5 and the server
                                    // total, and the adapter gets a bottom loader sized by that
                                    // total.
                                    if (binding.giftCards.canAddMoreElements()) {
                                        binding.giftCards.notifyItemsLoaded(giftCardTemplates.size)
                                    } else {
                                        binding.giftCards.configureOnScrollUpdates(true, 5, templatesResponse.getCount(), templatesResponse.getVoucherTemplates().size, updateOnScrollListener)
                                        adapter.setAddingLoaderToBottom(contextActivity, templatesResponse.getCount())
                                    }
                                }
                                // Re-evaluated after every page because templatesCount may have
                                // changed.
                                handlePaymentDetailsLayout()
                            }
                        }
                    }
                })
            }
        })
    }

    /**
     * Called from a row tap; the list shows only simple template data, so the editor needs this
     * fetch first.
     */
    fun requestGiftCardTemplateDetails(id: Int) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardTemplateRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), id), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(contextActivity, response)

                                // Something wrong happened - refresh list.
                                binding.giftCards.resetState()
                                giftCardTemplates.clear()
                                // The list is reloaded from page 1, with a progress dialog,
                                // whenever the detail fetch fails.
                                requestGiftCardTemplatesList(1, true)
                            } else {
                                val templateDetailsResponse = response as GetGiftCardTemplateResponse
                                // Opens the editor with the full template and the current tax
                                // rates, which may be null.
                                viewManager.onEditGiftCardTemplateRequested(templateDetailsResponse.getVoucherTemplate(), taxRates)
                            }
                        }
                    }
                })
            }
        })
    }

    fun handlePaymentDetailsLayout() {
        // Example: templatesCount 3 with empty details shows the prompt; count 3 with any
        // non-empty details hides it; count 0 always hides it.
        if (templatesCount > 0 && StringUtils.isNullOrEmpty(paymentDetails)) {
            binding.addPaymentsDetailsLayout.visibility = View.VISIBLE
        } else {
            binding.addPaymentsDetailsLayout.visibility = View.GONE
        }
    }

    override fun onBackRequested(): Boolean {
        val intent = Intent()
        intent.putExtra("payments_details", paymentDetails)
        // Closes with result code 2 and an intent carrying the current payment details, including
        // changes made from the payment-details screen.
        viewManager.onCloseWithResult(this as Fragment, 2, intent)
        return false
    }

    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {

        override fun onRightObjClicked() {
            viewManager.onAddGiftCardTemplateRequested(taxRates)
        }

        override fun onLeftObjClicked() {
            // The left header button takes the same path as a system back, and its return value is
            // discarded.
            onBackRequested()
        }
    }

    val updateOnScrollListener = object : UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        override fun updateRequest(page: Int) {
            // Later pages load without a progress dialog, so scrolling is not blocked.
            requestGiftCardTemplatesList(page, false)
        }
    }

    inner class GiftCardsTemplatesAdapter : SimpleRecyclerAdapter<VoucherTemplateSimple, GiftCardTemplateItemView, GiftCardTemplateItemView>(null, null) {

        override fun createItem(): GiftCardTemplateItemView {
            return GiftCardTemplateItemView(contextActivity)
        }

        override fun onBindItem(view: GiftCardTemplateItemView?, position: Int, template: VoucherTemplateSimple?) {
            // currency is read once from the app config when the fragment is built, so every row
            // uses the same one.
            view?.assign(template, currency)
            view?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The `!!` throws if a null template is ever bound to a row.
                    requestGiftCardTemplateDetails(template!!.voucherTemplateId)
                }
            })
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(paymentDetails: String?): GiftCardsTemplatesFragment {
            val fragment = GiftCardsTemplatesFragment()
            // No target fragment is set, only the request code 390.
            fragment.setTargetFragment(null, 390)

            val args = Bundle()
            // A null value is stored as well; onCreateView then reads it back as null.
            args.putString("payments_details", paymentDetails)
            fragment.setArguments(args)

            return fragment
        }
    }
}

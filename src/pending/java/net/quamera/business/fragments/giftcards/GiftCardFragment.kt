/*
 * Shows the details of either a purchased gift card (Voucher) or a pending gift card order
 * (VoucherOrder), whichever one of the two factory methods put into the arguments. initData reads
 * the arguments and picks the buyer and holder, then confViews fills the layout. The card branch
 * takes priority, then the order branch, and with neither the fragment closes. Marking an order
 * paid chains three steps: fetch POS settings, post finalization, and on a register error fall
 * back to choosing or opening a register. Redeeming posts a redeem and then reloads the card.
 * Results of screens opened through viewManager come back to onActivityResult by request code, and
 * every network reply is handled on the UI thread.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRedeemRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.PostFinalizeGiftCardOrderResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherFinalizeParams
import net.quamera.business.lib.data.business.giftcards.VoucherOrder
import net.quamera.business.lib.data.business.giftcards.VoucherSimpleRedeemParams
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TextHeaderView
import net.quamera.business.views.menus.MenuView

/**
 * Edit and redeem screens report back through onActivityResult, and onBackRequested turns
 * shouldUpdateOnBack into the result the caller receives.
 */
class GiftCardFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardBinding
    /**
     * When non-null this wins over order in confViews. It is replaced after an edit result or a
     * details reload.
     */
    private var giftCard: Voucher? = null
    private var order: VoucherOrder? = null
    /**
     * Taken from the order when one is present, otherwise from the card, so an order's buyer
     * shadows any card buyer.
     */
    private var buyer: VoucherCustomer? = null
    /**
     * The card holder. It is only ever set from a card and stays null for orders.
     */
    private var customer: VoucherCustomer? = null
    /**
     * Set after an edit result or any redeem attempt. onBackRequested then closes with
     * RESULT_FIRST_USER instead of RESULT_CANCELED.
     */
    private var shouldUpdateOnBack = false

    /**
     * Sent with order finalization. It starts from the application-wide selection and is
     * overwritten by the register results handled in onActivityResult.
     */
    private var selectedRegisterId: Int? = null
    /**
     * Filled only by requestPosSettings. Its shared-register flag and opened limit decide how
     * finalization recovers from a register error.
     */
    private var posSettings: PosSettings? = null

    /**
     * The right button is shown only in the card branch of confViews, so editing is offered only
     * for cards.
     */
    private val onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {

        override fun onLeftObjClicked() {
            onBackRequested()
        }

        override fun onRightObjClicked() {
            viewManager.onEditGiftCardRequested(giftCard)
        }
    }

    /**
     * Dispatches on the request code. Every branch except 49 acts only on RESULT_OK and ignores
     * other results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            49 -> viewManager.setMenuItemChecked(MenuView.MenuItem.MORE)
            63 -> if (resultCode == Activity.RESULT_OK)
                requestDeleteOrder()
            396 -> if (resultCode == Activity.RESULT_OK) {
                // A null data yields a null amount, so no redeem is sent. A missing register id
                // stays null and is passed on as is.
                val amount = data?.getDoubleExtra("redeem", 0.0)
                val registerId = data?.getSerializableExtra("selected_register_id") as Int?
                if (amount != null) {
                    amount.let { requestRedeemGiftCard(it, registerId) }
                }

            }
            211 -> if (resultCode == Activity.RESULT_OK) {
                // The register that was just opened becomes the finalization register, and
                // finalization is retried with it.
                selectedRegisterId = data?.getIntExtra("opened_register_id", 0)
                requestOrderFinalization()
            }
            225 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A chosen register is stored both here and application-wide before
                    // finalization is retried. If the result carries none, the register-opening
                    // screen is requested instead.
                    selectedRegisterId = data!!.getSerializableExtra("selected_register") as Int?
                    selectedRegisterId?.also {
                        QuameraApplication.setSelectedRegisterId(it)
                        requestOrderFinalization()
                    } ?: viewManager.onPosRegisterOpenRequested(null)
                }
            }
            401 -> if (resultCode == Activity.RESULT_OK) {
                shouldUpdateOnBack = true
                // The edited card replaces the shown one and the whole view is rebuilt from it.
                giftCard = data?.getSerializableExtra("gift_card") as Voucher?
                confViews()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card, container, false)
        // Must run before confViews, which reads the fields it sets.
        initData()
        confViews()
        return binding.root
    }

    private fun initData() {
        giftCard = arguments?.getSerializable("gift_card") as Voucher?
        order = arguments?.getSerializable("gift_card_order") as VoucherOrder?

        if (order != null) {
            buyer = order!!.buyer
            customer = null
        } else {
            giftCard?.also {
                buyer = it.buyer
                customer = it.customer
            }
        }

        // Used as the default register until a register result replaces it.
        selectedRegisterId = QuameraApplication.getSelectedRegisterId()
    }

    /**
     * Runs again after every edit or reload, so it resets listeners, texts and visibility each
     * time rather than relying on earlier state.
     */
    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.buyerLayout.setOnClickListener {
            buyer?.also { viewManager.onCustomerProfileRequested(it.id, false) }
        }
        binding.holderLayout.setOnClickListener {
            customer?.also { viewManager.onCustomerProfileRequested(it.id, false) }
        }

        // Elvis chain: `also` returns its receiver, so the order branch runs only when giftCard is
        // null, and the close runs only when both are null.
        giftCard?.also {
            binding.header.title = getContextString(R.string.gift_cards_details)
            binding.header.showRightButton()

            binding.giftCardOrderLayout.visibility = View.GONE
            binding.purchasedGiftCardLayout.visibility = View.VISIBLE
            binding.paymentReceived.visibility = View.GONE

            binding.status.formatStatus(it.status, it.statusLabel)
            binding.name.text = it.voucherTemplate.name
            binding.id.text = "#${it.code}"
            binding.balance.setPrice(it.currentBalance)
            binding.redeemed.setPrice(it.redeemedValue)
            binding.value.setPrice(it.voucherTemplate.value)
            binding.price.setPrice(it.voucherTemplate.itemPrice)
            binding.issued.text = LocalizationHelper.formatMediumDate(it.getValidFromAsDate())
            binding.validTill.text = LocalizationHelper.formatMediumDate(it.validTillAsDate)

            // Redeeming is offered only for ACTIVE cards. The click passes the field rather than
            // `it`, so a later reload's card is used.
            if (VoucherStatus.ACTIVE == it.status) {
                binding.redeem.visibility = View.VISIBLE
                binding.redeem.setOnClickListener { _ -> viewManager.onGiftCardRedeemRequested(giftCard) }
            } else
                binding.redeem.visibility = View.GONE

            // The history button appears only when the list exists and has at least one entry.
            if (it.redeemHistory != null && !it.redeemHistory.isEmpty()) {
                binding.redeemHistory.visibility = View.VISIBLE
                binding.redeemHistory.setOnClickListener { _ -> viewManager.onGiftCardRedeemHistoryRequested(giftCard) }
            } else
                binding.redeemHistory.visibility = View.GONE
        } ?: order?.also {
            binding.header.title = getContextString(R.string.gift_cards_order)
            binding.header.hideRightButton()

            binding.status.formatStatusForOrder()
            binding.giftCardOrderLayout.visibility = View.VISIBLE
            binding.purchasedGiftCardLayout.visibility = View.GONE
            binding.paymentReceived.visibility = View.VISIBLE
            binding.deleteOrder.visibility = View.VISIBLE

            // Payment first loads POS settings. Finalization follows from that request's callback,
            // so posSettings is set before any register error is handled on this path.
            binding.paymentReceived.setOnClickListener { requestPosSettings() }
            // This only asks for confirmation. requestDeleteOrder is sent from onActivityResult on
            // a positive result.
            binding.deleteOrder.setOnClickListener {
                onConfirmDialogRequested(false,
                        getContextString(R.string.are_you_sure),
                        getContextString(R.string.gift_cards_delete_order_dsc),
                        getContextString(R.string.oops_no),
                        getContextString(R.string.delete), true, R.color.font_red)
            }

            binding.name.text = it.voucherTemplate.name
            binding.orderPlaced.text = LocalizationHelper.formatMediumDate(it.createdAsDate)
            binding.dueTo.setPrice(it.voucherTemplate.itemPrice)
        } ?: viewManager.onCloseWithResult(this@GiftCardFragment, Activity.RESULT_CANCELED, null)

        // Without a buyer the row shows the walk-in hint, and the arrow is hidden because the
        // click handler has no profile to open.
        if (buyer == null) {
            binding.buyerName.text = getContextString(R.string.booking_customer_walk_in_hint)
            binding.buyerArrow.visibility = View.GONE
        } else {
            binding.buyerName.text = buyer?.fullName
            buyer?.photoUrl?.also { binding.buyerPhoto.setImage(it) }
        }

        // The holder row is hidden when there is no holder or the holder is the buyer. For
        // example, buyer id 7 with customer id 7 hides it. An order with a friend's name still
        // shows that name, without an arrow.
        if (customer == null || customer!!.id == buyer?.id) {
            order?.also {
                if (!StringUtils.isNullOrEmpty(it.friendsName)) {
                    binding.holderLayout.visibility = View.VISIBLE
                    binding.holderArrow.visibility = View.GONE
                    binding.holderName.text = it.friendsName
                    // Leaves confViews early. The holder row is its last step, so nothing else is
                    // skipped.
                    return
                }
            }
            binding.holderLayout.visibility = View.GONE
        } else {
            binding.holderLayout.visibility = View.VISIBLE
            binding.holderArrow.visibility = View.VISIBLE
            binding.holderName.text = customer!!.fullName
            customer!!.photoUrl?.also { binding.holderPhoto.setImage(it) }
        }
    }

    /**
     * On success the progress dialog is left open, because requestOrderFinalization shows it again
     * and hides it on its own reply. A null response only hides the dialog.
     */
    private fun requestPosSettings() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            response?.also {
                                if (it.hasException()) {
                                    hideProgressDialog()
                                    UiUtils.showToastFromException(contextActivity, it)
                                } else {
                                    // The cast assumes the handler returns PosSettingsResponse for
                                    // this request.
                                    val posSettingsResponse = it as PosSettingsResponse

                                    posSettings = posSettingsResponse.pos
                                    requestOrderFinalization()
                                }
                            } ?: hideProgressDialog()
                        }
                    }
                })
    }

    /**
     * Requires order to be non-null. It posts the current selectedRegisterId, which may be null,
     * and is also re-entered from onActivityResult after a register is chosen or opened.
     */
    private fun requestOrderFinalization() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardsOrdersRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
                order!!.id, VoucherFinalizeParams(selectedRegisterId)),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()

                            response?.also {
                                if (it.hasException()) {
                                    var showException = true
                                    val exception = it.exception
                                    // A register error is recognised only by the first error's
                                    // code equal to "register". Other errors fall through to the
                                    // toast.
                                    if (exception is RequestConnectionException && exception.errors != null
                                            && exception.errors.size > 0 && "register" == exception.errors[0].code) {

                                        // With shared registers the user picks among up to
                                        // registersMaxOpened registers; otherwise a register must
                                        // be opened. The onActivityResult branches that store a
                                        // register then retry finalization.
                                        if (posSettings!!.isRegistersSharedEnabled) {
                                            onSelectPosRegisterDialogRequested(posSettings!!.registersMaxOpened)
                                        } else {
                                            viewManager.onPosRegisterOpenRequested(null)
                                        }

                                        // The register flow replaces the error toast, so the user
                                        // sees only the selection or opening screen.
                                        showException = false
                                    }
                                    if (showException) {
                                        UiUtils.showToastFromException(contextActivity, it)
                                    }
                                } else {
                                    val orderResponse = it as PostFinalizeGiftCardOrderResponse

                                    // Closing with RESULT_OK lets the caller refresh its order
                                    // list. The toast is shown through contextActivity.
                                    viewManager.onCloseWithResult(this@GiftCardFragment, Activity.RESULT_OK, null)
                                    UiUtils.showSuccessToast(contextActivity, getContextString(R.string.gift_cards_sent_to_client))
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sends a delete for the shown order's id. Like finalization, success closes the screen with
     * RESULT_OK.
     */
    private fun requestDeleteOrder() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardsOrdersRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(),
                order!!.id),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()

                            response?.also {
                                if (it.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, it)
                                } else {
                                    val orderResponse = it as PostFinalizeGiftCardOrderResponse

                                    viewManager.onCloseWithResult(this@GiftCardFragment, Activity.RESULT_OK, null)
                                    UiUtils.showSuccessToast(contextActivity, getContextString(R.string.deleted))
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The flag is set before the request, so even a failed redeem makes back report
     * RESULT_FIRST_USER.
     */
    private fun requestRedeemGiftCard(amount: Double, selectedRegisterId: Int?) {
        shouldUpdateOnBack = true
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardRedeemRequest::class.java)
        // Requires giftCard to be non-null. The amount and register come from the redeem screen's
        // result.
        val params = VoucherSimpleRedeemParams(amount, giftCard!!.id, false, selectedRegisterId);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            response?.also {
                                if (it.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, it)
                                } else {
                                    UiUtils.showSuccessToast(contextActivity, getContextString(R.string.saved))
                                    // Reloads the card so the balance, redeemed value and history
                                    // reflect the redeem.
                                    requestGiftCardDetails()
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Fetches the card by id again and rebuilds the view from the server's copy. It is called only
     * after a successful redeem.
     */
    private fun requestGiftCardDetails() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(),
                giftCard!!.id),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            response?.also {
                                if (it.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, it)
                                } else {
                                    val giftCardResponse = it as GetGiftCardResponse

                                    // Replacing the field before confViews makes the redeem and
                                    // history click handlers use the fresh card.
                                    giftCard = giftCardResponse.voucher
                                    confViews()
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Always closes the fragment itself and returns false, whether the header button or the system
     * back started it.
     */
    override fun onBackRequested(): Boolean {
        if (shouldUpdateOnBack) {
            viewManager.onCloseWithResult(this, Activity.RESULT_FIRST_USER, null)
        } else {
            viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        }
        return false
    }

    companion object {

        /**
         * Both factories register request code 395 with no target fragment and store the object
         * under the key that initData reads.
         */
        @JvmStatic
        fun newInstance(voucher: Voucher): GiftCardFragment {
            val fragment = GiftCardFragment()
            fragment.setTargetFragment(null, 395);
            val args = Bundle()
            args.putSerializable("gift_card", voucher)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(voucher: VoucherOrder): GiftCardFragment {
            val fragment = GiftCardFragment()
            fragment.setTargetFragment(null, 395);
            val args = Bundle()
            args.putSerializable("gift_card_order", voucher)
            fragment.arguments = args
            return fragment
        }
    }

}

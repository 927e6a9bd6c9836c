/*
 * Lets the user enter an amount to redeem from a gift card, either on its own or during checkout,
 * and returns that amount to the caller. The cap is the card balance, or in checkout the smaller
 * of balance and remaining amount, and the redeem button is enabled only for a positive amount
 * within it. Tapping redeem first loads POS settings, then sends a redeem request marked as a dry
 * run. A "register" error sends the user to pick or open a register, and onActivityResult then
 * stores the register and repeats the dry run. Success closes the screen with an intent carrying
 * amount, voucher id and register id.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import kotlin.math.min

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardRedeemBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRedeemRequest
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherSimpleRedeemParams
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardRedeemFragment : BaseFragment() {

    lateinit var binding: FragmentGiftCardRedeemBinding

    internal var giftCard: Voucher? = null
    private var isForCheckout = false
    /**
     * Upper bound for the entered amount, set once in initData and checked by handleRedeemButton
     * on every text change.
     */
    private var maxAcceptableValueToRedeem: Double = 0.0
    internal var posSettings: PosSettings? = null
    internal var selectedRegisterId: Int? = null

    // values for checkout
    private var remaining: Double? = null
    /**
     * Set only in checkout mode; both stay null otherwise.
     */
    private var toBeCharged: Double? = null

    /**
     * Handles the two register flows started after a "register" error: 211 returns an opened
     * register, 225 returns a chosen one. Both retry the dry run with the new register.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 211) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra yields 0 rather than null; null data leaves the id null.
                selectedRegisterId = data?.getIntExtra("opened_register_id", 0)
                requestRedeemGiftCardDryRun()
            }
        } else if (requestCode == 225) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) throw NullPointerException()
                // A null selection means no register was chosen, so the open-register flow starts
                // instead; a real id is also stored app-wide for later screens.
                selectedRegisterId = data.getSerializableExtra("selected_register") as Int?

                when (selectedRegisterId) {
                    null -> viewManager!!.onPosRegisterOpenRequested(null)
                    else -> {
                        QuameraApplication.setSelectedRegisterId(selectedRegisterId!!)
                        requestRedeemGiftCardDryRun()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        // Hidden while this screen is up; showDownMenu restores it on every exit path.
        viewManager!!.onSetDownMenuVisibility(View.GONE)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_redeem, container, false)

        initData()
        confViews()
        // Sets the initial button state, since checkout mode pre-fills an amount before any text
        // change fires.
        handleRedeemButton()
        // Resize mode lasts only while this screen is open; showDownMenu switches back to pan.
        contextActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Delayed 300 ms so the field is laid out before it is clicked; in checkout the cursor
        // moves to the end of the pre-filled amount.
        Handler().postDelayed({
            binding.redeemValue.performClick()
            if (isForCheckout) binding.redeemValue.setSelection(binding.redeemValue.text.length)
        }, 300)

        return binding.root
    }

    private fun initData() {
        giftCard = arguments?.getSerializable("gift_card") as Voucher?
        isForCheckout = arguments?.getBoolean("for_checkout", false) ?: throw NullPointerException()

        if (isForCheckout) {
            remaining = arguments?.getDouble("remaining", 0.0)
            toBeCharged = arguments?.getDouble("to_be_charged", 0.0)
            // Example: balance 50 and remaining 30 give a cap of 30; a missing card throws.
            maxAcceptableValueToRedeem = min(giftCard?.currentBalance ?: throw NullPointerException(), remaining ?: throw NullPointerException())
        } else {
            maxAcceptableValueToRedeem = giftCard?.currentBalance ?: throw NullPointerException()
        }

        // Starts from the app-wide register selection; activity results may replace it.
        selectedRegisterId = QuameraApplication.getSelectedRegisterId()
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)

        if (giftCard?.buyer != null) {
            // Title reads "template ⋅ buyer ⋅ #code", using the walk-in hint in place of the buyer
            // when none is set.
            binding.header.setSmallTitle(giftCard?.voucherTemplate?.name + " ⋅ " + giftCard?.buyer?.fullName + " ⋅ #" + giftCard?.code)
        } else {
            binding.header.setSmallTitle(giftCard?.voucherTemplate?.name + " ⋅ " + getContextString(R.string.booking_customer_walk_in_hint) + " ⋅ #" + giftCard?.code)
        }

        binding.giftCardUsage.assign(giftCard)


        if (isForCheckout) {
            // Pre-fill: with toBeCharged 0 the full cap is offered, otherwise the smaller value.
            // Example: cap 30 and toBeCharged 20 pre-fill 20.
            binding.redeemValue.price = if (toBeCharged == 0.0)
                maxAcceptableValueToRedeem
            else
                min(maxAcceptableValueToRedeem, toBeCharged ?: throw NullPointerException())

            binding.remaining.visibility = View.VISIBLE
            binding.remaining.price = remaining
        } else {
            binding.remaining.visibility = View.GONE
        }

        binding.redeemValue.addTextChangedListener(afterTextChangedWatcher)
        binding.redeemValue.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The Next action only hides the keyboard and consumes the event; it does not
                // submit.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ViewUtils.hideSoftKeyboard(contextActivity)
                    return true
                }
                return false
            }
        })

        binding.redeem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // POS settings are fetched on every tap because the dry run's "register" error
                // handling needs them.
                requestPosSettings()
            }
        })
    }

    private val afterTextChangedWatcher: AfterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable?) {
            handleRedeemButton()
        }
    }

    private fun handleRedeemButton() {
        // Example with cap 30: 30 enables the button, while 30.01, 0 or empty text disable it.
        binding.redeem.isEnabled = !StringUtils.isNullOrEmpty(binding.redeemValue.text) &&
            binding.redeemValue.price != null &&
            binding.redeemValue.price > 0 &&
            binding.redeemValue.price <= maxAcceptableValueToRedeem
    }

    private fun requestPosSettings() {
        // On success the dialog is left up here; the dry run shows its own and hides it on
        // response.
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(request[QuameraApplication.getBusinessId()], object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // The result arrives off the UI thread, so view and dialog work is posted back to
                // it.
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog()
                                UiUtils.showToastFromException(contextActivity, response)
                            } else {
                                response as PosSettingsResponse
                                posSettings = response.pos
                                requestRedeemGiftCardDryRun()
                            }
                        } else {
                            hideProgressDialog()
                        }
                    }
                })
            }
        })
    }

    /**
     * Sends the entered amount through DoubleUtils.getNotNull, the card id, a true flag and the
     * current register id, which may be null. Also called straight from onActivityResult, so it
     * must not depend on the button path.
     */
    internal fun requestRedeemGiftCardDryRun() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardRedeemRequest::class.java)
        // A card without an id throws before any request is sent.
        val params = VoucherSimpleRedeemParams(DoubleUtils.getNotNull(binding.redeemValue.price), (giftCard?.getId() ?: throw NullPointerException()), true, selectedRegisterId)

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                // Only the first error's code is examined; a "register" code
                                // replaces the toast with register handling, and every other
                                // failure shows a toast.
                                var showErrorDialog = true
                                if (response.exception is RequestConnectionException) {
                                    val e: RequestConnectionException = (response.exception ?: throw NullPointerException()) as RequestConnectionException
                                    if (e.errors != null && e.errors!!.size > 0) {
                                        val error = e.errors!![0]
                                        if ("register" == error.getCode()) {
                                            showErrorDialog = false
                                            // Throws when settings were never loaded; the button
                                            // path sets them in requestPosSettings before reaching
                                            // here.
                                            if (posSettings == null) throw NullPointerException()
                                            if (posSettings?.isRegistersSharedEnabled == true) {
                                                // With shared registers the user picks from open
                                                // ones, limited by the maximum opened; otherwise a
                                                // register must be opened.
                                                onSelectPosRegisterDialogRequested(posSettings!!.getRegistersMaxOpened())
                                            } else {
                                                viewManager!!.onPosRegisterOpenRequested(null)
                                            }
                                        }
                                    }
                                }

                                if (showErrorDialog) {
                                    UiUtils.showToastFromException(contextActivity, response)
                                }
                            } else {
                                // Restores the menu and pan mode before closing, matching the
                                // cleanup in onBackRequested.
                                showDownMenu()

                                val intent = Intent()
                                intent.putExtra("redeem", DoubleUtils.getNotNull(binding.redeemValue.price))
                                intent.putExtra("selected_voucher_id", giftCard?.getId())
                                // Extras are read by whoever handles the result; the register id
                                // may be null.
                                intent.putExtra("selected_register_id", selectedRegisterId)

                                viewManager!!.onCloseWithResult(this@GiftCardRedeemFragment, Activity.RESULT_OK, intent)
                            }
                        }
                    }
                })
            }
        })
    }

    /**
     * Back always cancels with no data; returning false leaves further back handling to the
     * caller.
     */
    override fun onBackRequested(): Boolean {
        showDownMenu()
        viewManager!!.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }

    internal fun showDownMenu() {
        viewManager!!.onSetDownMenuVisibility(View.VISIBLE)
        contextActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private val onHeaderStatusListener: TwoTextHeaderView.OnHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        // The right header object has no action on this screen.
        override fun onRightObjClicked() {
        }

        override fun onLeftObjClicked() {
            onBackRequested()
        }
    }

    /**
     * Both factories store the card and mode under the keys initData reads and record request code
     * 396 with no target fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(giftCard: Voucher?): GiftCardRedeemFragment {
            val f = GiftCardRedeemFragment()
            f.setTargetFragment(null, 396)
            val args = Bundle()
            args.putSerializable("gift_card",
                giftCard
            )
            args.putBoolean("for_checkout", false)
            f.arguments = args
            return f
        }

        @JvmStatic
        fun newInstanceForCheckout(giftCard: Voucher?, remaining: Double, toBeCharged: Double): GiftCardRedeemFragment {
            val f = GiftCardRedeemFragment()
            f.setTargetFragment(null, 396)
            val args = Bundle()
            args.putSerializable("gift_card",
                giftCard
            )
            args.putBoolean("for_checkout", true)
            args.putDouble("remaining", remaining)
            args.putDouble("to_be_charged", toBeCharged)
            f.arguments = args
            return f
        }
    }
}

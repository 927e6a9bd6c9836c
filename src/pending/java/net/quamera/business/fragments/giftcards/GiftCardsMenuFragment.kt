/*
 * Shows the gift card menu, whose buttons open other gift card screens through viewManager.
 * Opening it starts a server request for the business's additional gift card info. The progress
 * dialog stays up until the answer comes back on the UI thread. A good answer stores
 * paymentDetails, which is also replaced by results returned from other screens, and is handed to
 * the templates and payment-details screens when their buttons are clicked. An error or empty
 * answer closes the menu, and a fragment built for a deep link opens the available gift cards by
 * itself once, after loading.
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
import net.quamera.business.databinding.FragmentGiftCardsMenuBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardAdditionalInfoResponse
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TextHeaderView

class GiftCardsMenuFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardsMenuBinding
    /**
     * Read from the "from_dl" argument in onCreateView and cleared after the one automatic open.
     */
    internal var isFromDeepLink = false

    /**
     * Starts as an empty string, and is overwritten by the server answer and by screen results,
     * which can set it to null.
     */
    internal var paymentDetails: String? = ""

    private val onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            viewManager.onCloseWithResult(this@GiftCardsMenuFragment, Activity.RESULT_CANCELED, null)
        }
        override fun onRightObjClicked() {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 392 with RESULT_OK and request code 390 with result code 2 both take the
        // "payments_details" extra; if the Intent or the extra is missing, paymentDetails becomes
        // null.
        if (requestCode == 392 && resultCode == Activity.RESULT_OK) {
            paymentDetails = data?.getStringExtra("payments_details")
        }

        if (requestCode == 390 && resultCode == 2) {
            paymentDetails = data?.getStringExtra("payments_details")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards_menu, container, false)

        // Both factories put a "from_dl" argument, so the non-null assertion holds for fragments
        // built through them.
        isFromDeepLink = arguments?.getBoolean("from_dl", false)!!

        confViews()

        requestGiftCardsAdditionalInfo()

        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        // Each listener reads paymentDetails when clicked, so it passes the newest value rather
        // than the one present at setup.
        binding.available.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onGiftCardTemplatesRequested(paymentDetails)
            }
        })
        binding.orders.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onGiftCardOrdersRequested()
            }
        })
        binding.purchased.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onPurchasedGiftCardsRequested()
            }
        })
        binding.paymentDetailsView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewManager.onGiftCardsPaymentDetailsRequested(paymentDetails)
            }
        })
    }

    private fun requestGiftCardsAdditionalInfo() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardAdditionalInfoRequest::class.java)
        // The request is keyed by the current business id, and its listener is called with either
        // a response or null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // The result is posted to the UI thread before touching dialogs, views or
                // navigation.
                contextActivity.runOnUiThread {
                    hideProgressDialog()

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(contextActivity, response)
                            // After showing a toast built from the error response, the menu closes
                            // itself with RESULT_CANCELED.
                            viewManager.onCloseWithResult(this@GiftCardsMenuFragment, Activity.RESULT_CANCELED, null)
                        } else {
                            paymentDetails = (response as GetGiftCardAdditionalInfoResponse).paymentDetails

                            // Opened from a deep link: go straight to the available gift cards once
                            if (isFromDeepLink) {
                                // Clearing both the field and the stored argument keeps a later
                                // onCreateView, which reads "from_dl" again, from opening the
                                // available cards a second time.
                                isFromDeepLink = false
                                arguments?.putBoolean("from_dl", false)
                                binding.available.performClick()
                            }
                        }
                    } else {
                        // A null response closes the menu without a toast.
                        viewManager.onCloseWithResult(this@GiftCardsMenuFragment, Activity.RESULT_CANCELED, null)
                    }
                }
            }
        })
    }

    companion object {

        /**
         * Opens the plain menu: request code 389, no target, "from_dl" false.
         */
        @JvmStatic
        fun newInstance(): GiftCardsMenuFragment {
            val fragment = GiftCardsMenuFragment()
            fragment.setTargetFragment(null, 389)

            val args = Bundle()
            args.putBoolean("from_dl", false)
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun newInstanceFromDeepLink(): GiftCardsMenuFragment {
            val fragment = GiftCardsMenuFragment()
            fragment.setTargetFragment(null, 389)

            val args = Bundle()
            args.putBoolean("from_dl", true)
            fragment.arguments = args

            return fragment
        }
    }
}

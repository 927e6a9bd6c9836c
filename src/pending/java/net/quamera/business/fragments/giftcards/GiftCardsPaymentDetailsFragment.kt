/*
 * Lets the user edit one block of gift-card payment details, save it to the server and close with
 * a result. newInstance puts the starting text into the fragment arguments. onCreateView inflates
 * the binding, and confViews fills the field and wires the listeners. The text watcher keeps the
 * save button enabled only while there is text. Saving sends a PUT request through the async
 * connection handler, and its callback returns to the UI thread to close with RESULT_OK and the
 * server's value, or with RESULT_CANCELED.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardsPaymentDetailsBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardAdditionalInfoResponse
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.data.business.giftcards.VoucherAdditionalInfoParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardsPaymentDetailsFragment : BaseFragment() {

    companion object {

        /**
         * The same key is used for the argument bundle and for the extra in the result Intent.
         */
        private const val KEY_PAYMENT_DETAILS = "payments_details"

        @JvmStatic
        fun newInstance(paymentDetails: String?): GiftCardsPaymentDetailsFragment =
            GiftCardsPaymentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PAYMENT_DETAILS, paymentDetails)
                }
                setTargetFragment(null, 392)
            }

    }

    private lateinit var binding: FragmentGiftCardsPaymentDetailsBinding

    /**
     * Runs the save-button check after every edit, so clearing the field disables saving at once.
     */
    private val afterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            handleSaveButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gift_cards_payment_details,
            container, false
        )
        // Needs binding to be assigned first, because every step in confViews reaches views
        // through it.
        confViews()
        // Focus the input and move the cursor to the end of the existing text
        Handler().postDelayed({
            binding.details.performClick()
            if (!StringUtils.isNullOrEmpty(binding.details.text)) {
                binding.details.setSelection(binding.details.text.length)
            }
        }, 500)
        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.save.setOnClickListener { requestUpdateGiftCardsAdditionalInfo() }
        // With no argument this passes null, which a TextView shows as empty text, so the
        // following check disables save.
        binding.details.setText(arguments?.getString(KEY_PAYMENT_DETAILS))
        // The watcher is added after setText, so filling the initial text does not trigger it, and
        // the state is then set explicitly by handleSaveButton.
        binding.details.addTextChangedListener(afterTextChangedWatcher)
        handleSaveButton()
    }


    /**
     * The left header control leaves without saving and returns no data; the right control does
     * nothing.
     */
    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            viewManager.onCloseWithResult(
                this@GiftCardsPaymentDetailsFragment,
                Activity.RESULT_CANCELED,
                null
            )
        }

        override fun onRightObjClicked() {
        }
    }

    private fun requestUpdateGiftCardsAdditionalInfo() {
        // The dialog stays up until the callback hides it, which happens on every outcome path.
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().run {
            addRequest(
                QuameraApplication.getRetrofit().create(GiftCardAdditionalInfoRequest::class.java).put(
                    QuameraApplication.getBusinessId(),
                    VoucherAdditionalInfoParams().apply {
                        // Sends the field's current text exactly as typed, with no trimming.
                        paymentDetails = binding.details.text
                    }
                ),
                object : RequestResultListener {
                    override fun onRequestResultReady(response: BaseResponse?) {
                        // The result may arrive off the main thread, so the UI work and the
                        // closing are posted to the UI thread.
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            if (response != null) {
                                // A server or transport error shows a toast built from the
                                // response, then closes as cancelled without data.
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(this@GiftCardsPaymentDetailsFragment.contextActivity, response)
                                    viewManager.onCloseWithResult(
                                        this@GiftCardsPaymentDetailsFragment,
                                        Activity.RESULT_CANCELED,
                                        null
                                    )
                                } else {
                                    UiUtils.showSuccessToast(
                                        contextActivity,
                                        getContextString(R.string.saved)
                                    )

                                    // Returns the paymentDetails the server sent back, not the
                                    // typed text, and casts the response to
                                    // GetGiftCardAdditionalInfoResponse to read it.
                                    viewManager.onCloseWithResult(
                                        this@GiftCardsPaymentDetailsFragment,
                                        Activity.RESULT_OK,
                                        Intent().apply {
                                            putExtra(
                                                KEY_PAYMENT_DETAILS,
                                                ((response) as GetGiftCardAdditionalInfoResponse).paymentDetails
                                            )
                                        }
                                    )
                                }
                            } else {
                                // A null response closes as cancelled with no message.
                                viewManager.onCloseWithResult(
                                    this@GiftCardsPaymentDetailsFragment,
                                    Activity.RESULT_CANCELED,
                                    null
                                )
                            }
                        }

                    }
                })
        }
    }

    private fun handleSaveButton() {
        // Any non-empty text enables saving, including text that is only spaces.
        binding.save.isEnabled = !StringUtils.isNullOrEmpty(binding.details.text)
    }

}

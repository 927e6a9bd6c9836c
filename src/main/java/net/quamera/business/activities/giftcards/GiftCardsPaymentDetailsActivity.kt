/*
 * Lets the user view, edit and save one free-text payment-details value for the business's gift
 * cards. onCreate inflates the layout and reads the value from the launching intent. It then wires
 * the header, Save button and text field, and either loads the value from the server or puts the
 * cursor at the end of the passed-in text. Every edit re-checks whether Save is enabled. Save
 * sends the field's text to the server, and on success returns the server's stored value to the
 * caller under the same "payments_details" key read at launch.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityGiftCardsPaymentDetailsBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardAdditionalInfoParams
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils

class GiftCardsPaymentDetailsActivity : BaseActivity() {

    /**
     * The "" start value is always replaced in initData, where getStringExtra gives null if the
     * extra is missing; onCreate tests for that null to decide whether to fetch.
     */
    private var paymentDetails: String? = ""
    private lateinit var binding: ActivityGiftCardsPaymentDetailsBinding

    /**
     * Shared watcher that keeps Save enabled only while the field has text, including after the
     * fetched value is set into the field.
     */
    private val afterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable?) {
            handleSaveButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_gift_cards_payment_details,
            null,
            false
        )
        setContentView(binding.root)

        // Must run before confViews, which copies paymentDetails into the field; in the other
        // order the field would show the initial "" instead.
        initData()
        confViews()

        // Without details passed in, they are fetched from the server
        if (paymentDetails == null) {
            requestGiftCardsAdditionalInfo()
        } else {
            setFocusAndSelection()
        }
    }

    private fun initData() {
        paymentDetails = intent?.getStringExtra("payments_details")
    }

    private fun confViews() {
        binding.header.apply {
            setListener { onBackPressedAction() }
        }

        binding.save.apply {
            setOnClickListener { requestUpdateGiftCardsAdditionalInfo() }
        }

        binding.details.apply {
            setText(paymentDetails)
            // The watcher is added after setText, so the initial fill does not trigger it; the
            // explicit handleSaveButton call below covers that first state.
            addTextChangedListener(this@GiftCardsPaymentDetailsActivity.afterTextChangedWatcher)
        }

        handleSaveButton()
    }

    private fun setFocusAndSelection() {
        postDelayedAction {
            binding.details.performClick()
            // The cursor moves to the end only for non-blank text; for example, text of 12
            // characters gets its selection set at index 12.
            if (!binding.details.text.isNullOrBlank()) {
                binding.details.setSelection(binding.details.text.length)
            }
        }
    }

    private fun requestGiftCardsAdditionalInfo() {
        showProgressDialog()
        // The same service interface is used for both the GET here and the PUT in
        // requestUpdateGiftCardsAdditionalInfo.
        val request = QuameraApplication.getRetrofit().create(GiftCardAdditionalInfoRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.get(QuameraApplication.getBusinessId())) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    // A null response leaves the screen by the back action here, while the save
                    // path cancels instead.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                            NavigationUtilsOld.cancel(this)
                        } else {
                            // The cast assumes any non-exception response from this call is a
                            // GiftCardAdditionalInfoResponse; any other type would throw
                            // ClassCastException.
                            paymentDetails = (response as GiftCardAdditionalInfoResponse).paymentDetails
                            // The watcher is attached by now, so this setText also updates the
                            // Save button state.
                            binding.details.setText(paymentDetails)
                            setFocusAndSelection()
                        }
                    } else {
                        onBackPressedAction()
                    }
                }
            }
    }

    private fun requestUpdateGiftCardsAdditionalInfo() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardAdditionalInfoRequest::class.java)
        val params = GiftCardAdditionalInfoParams()
            .apply { paymentDetails = binding.details.text }
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.put(QuameraApplication.getBusinessId(), params)) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                            NavigationUtilsOld.cancel(this)
                        } else {
                            UiUtils.showSuccessToast(this, getString(R.string.saved))
                            // The caller gets the value echoed back by the server, not the field's
                            // text, so it receives what was actually stored.
                            val intent = Intent().apply {
                                putExtra(
                                    "payments_details",
                                    (response as GiftCardAdditionalInfoResponse).paymentDetails
                                )
                            }
                            NavigationUtilsOld.finishWithResult(
                                this,
                                Activity.RESULT_OK,
                                intent
                            )
                        }
                    } else {
                        NavigationUtilsOld.cancel(this)
                    }
                }
            }
    }

    private fun handleSaveButton() {
        // Uses isNullOrEmpty rather than blank, so whitespace-only text such as " " (length 1)
        // still enables Save, unlike the blank check used for cursor placement.
        binding.save.isEnabled = !binding.details.text.isNullOrEmpty()
    }
}

/*
 * Shows a KYC screen with three actions: send a request covering all services, open the payments
 * screen with its no-show protection tile set to auto-click, or go back. Tapping the all button
 * builds a request from the application's Retrofit instance and queues it on the async connection
 * handler. The reply is handled on the UI thread, where it shows an error toast or a success toast
 * and then leaves.
 */
package net.quamera.business.activities.kyc

import android.os.Bundle
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycEnableNoShowProtectionBinding
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionAllServicesParams
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class KycEnableNoShowProtectionActivity : BaseActivity() {

    private lateinit var binding: ActivityKycEnableNoShowProtectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_kyc_enable_no_show_protection)
        setContentView(binding.root)
        confViews()
    }

    private fun confViews() {
        binding.all.setOnClickListener {
            onAllClicked()
        }

        binding.learnMore.setOnClickListener {
            navigateTo(
                PaymentsAndCheckoutViewModel.EntryDataObject(
                    PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                )
            )
        }

        binding.cancel.setOnClickListener {
            onBackPressedAction()
        }

        // The string is passed through fromHtml so its markup renders as styled text instead of
        // raw tags.
        binding.description.text = ContextUtils.fromHtml(getString(R.string.kyc_enable_prepayment))
    }

    private fun onAllClicked() {
        // The request uses the current business id and a params object built with the fixed value
        // 50.
        QuameraApplication.getRetrofit()
            .create(PosNoShowProtectionRequest::class.java)
            .postAllServices(
                QuameraApplication.getBusinessId(),
                PosNoShowProtectionAllServicesParams(
                    50
                )
            )
            .apply {
                // Toasts and navigation are wrapped in runOnUiThread. A null response is ignored
                // and leaves the screen open with no message.
                QuameraApplication.getConnectionHandlerAsync().addRequest(this) { response ->
                    runOnUiThread {
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(this@KycEnableNoShowProtectionActivity, response)
                            } else {
                                UiUtils.showSuccessToast(this@KycEnableNoShowProtectionActivity, R.string.saved)
                                // The screen closes only after a save with no exception. On an
                                // error the user stays here and can tap again.
                                onBackPressedAction()
                            }
                        }
                    }
                }
            }
    }
}

/*
 * Shows a modal about upgrading mobile payments, with a disclaimer whose tagged links open web
 * pages and a fee line loaded from the server. On creation it hides the down menu, binds the
 * is_popup argument and hides the verification text when the API country is "pl". It then starts
 * the pay-by-app info request under a progress dialog. When the response arrives, the UI thread
 * hides the dialog and either shows an error toast or fills the fee line. Continue closes with
 * result code 101 and back with RESULT_CANCELED, and both show the down menu again first.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentUpgradeMobilePaymentsModalBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.pos.PosPayByAppInfoRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.pos.PosPayByAppInfoResponse
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WebViewUtils

class UpgradeMobilePaymentsModalFragment : BaseFragment() {

    companion object {
        fun newInstance(isPopUp: Boolean): UpgradeMobilePaymentsModalFragment {
            val fragment = UpgradeMobilePaymentsModalFragment()
            fragment.setTargetFragment(null, 352)
            val bundle = Bundle()
            bundle.putBoolean("is_popup", isPopUp)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentUpgradeMobilePaymentsModalBinding

    // LIFE CYCLE ******************************************************************************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewManager.onSetDownMenuVisibility(View.GONE)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upgrade_mobile_payments_modal, container, false)
        // A missing arguments bundle leaves isPopUp null rather than false.
        binding.isPopUp = arguments?.getBoolean("is_popup")

        binding.continueButton.setOnClickListener {
            viewManager.onSetDownMenuVisibility(View.VISIBLE)
            // Result code 101 differs from both RESULT_OK and RESULT_CANCELED, so the caller can
            // tell continue apart from back.
            viewManager.onCloseWithResult(this, 101, null)
        }

        binding.back.setOnClickListener {
            onBackRequested()
        }

        // Clicks on spans whose tag is not one of the two handled below are ignored.
        binding.disclaimer.setSpannableText(getContextString(R.string.kyc_adyen_disclaimer), null)
        binding.disclaimer.setOnSpanClickedListener { _, spanTag ->
            when (spanTag) {
                "adyen_terms" -> {
                    // Each handled tag passes a fixed page address, a title string resource and
                    // the view manager to WebViewUtils.startWebView.
                    WebViewUtils.startWebView(
                        "https://docs.adyen.com/legal/terms-conditions", getContextString(R.string.terms_and_conditions), getContextActivity(), viewManager
                    )
                }
                "prohibited" -> {
                    WebViewUtils.startWebView(
                            "https://docs.adyen.com/legal/adyen-restricted-prohibited-list", getContextString(R.string.pos_prohibited_list), getContextActivity(), viewManager
                    )
                }
            }
        }

        if ("pl" == QuameraApplication.getApiCountry()) {
            binding.verificationDescription.visibility = View.GONE
        }

        getPosPayByAppInfo()

        return binding.root
    }

    // OVERRIDDEN FUNCTIONS FROM SUPERCLASS ****************************************************************************

    override fun onBackRequested(): Boolean {
        viewManager.onSetDownMenuVisibility(View.VISIBLE)
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }

    // OWN FUNCTIONS ***************************************************************************************************

    private fun getPosPayByAppInfo() {
        showProgressDialog()
        // The request is created from the Retrofit service interface and queued on the async
        // connection handler for the current business id; its result is posted with runOnUiThread
        // before the dialog and views are touched.
        val request = QuameraApplication.getRetrofit().create(PosPayByAppInfoRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId()), object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    contextActivity.runOnUiThread {
                        hideProgressDialog()
                        // A null response only hides the dialog and leaves the fee line unchanged;
                        // a response without an exception is cast to PosPayByAppInfoResponse to
                        // read its fee line.
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(contextActivity, response)
                            } else {
                                val payByAppInfoResponse = response as PosPayByAppInfoResponse
                                binding.feeLine.setText(payByAppInfoResponse.feeLine)
                            }
                        }
                    }
                }
            })
    }

}

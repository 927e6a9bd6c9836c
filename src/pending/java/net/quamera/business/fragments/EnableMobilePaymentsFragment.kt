/*
 * Screen in the KYC flow where a business turns on payments made through the app. On creation it
 * reads its arguments, wires the views, then starts two asynchronous requests: one loads the POS
 * settings and the other loads the pay-by-app info texts. Their callbacks switch to the UI thread
 * before touching the binding. Continue takes one of three paths: a turn-on request, closing with
 * settings, or saving settings marked pending. The shared posSettings is filled by the settings
 * load, then read or sent by those paths, so it stays null until that load succeeds.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentEnableMobilePaymentsBinding
import net.quamera.business.fragments.kyc.KycBaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.PostMarketPayTurnOnPbaRequest
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosPayByAppInfoRequest
import net.quamera.business.lib.connection.request.business.pos.SetPosSettingsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.pos.PosPayByAppInfoResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.SegmentHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.WebViewUtils

class EnableMobilePaymentsFragment : KycBaseFragment() {

    /**
     * Null until the settings request succeeds; after a save it is replaced only when the response
     * carries a non-null pos.
     */
    internal var posSettings: PosSettings? = null
    lateinit var binding: FragmentEnableMobilePaymentsBinding
    /**
     * Read from the argument stored under MARKET_PAY_SETTINGS, which holds a Boolean here even
     * though result intents reuse that key for the settings object.
     */
    internal var isMarketPay: Boolean = false
    private var hasMarketPayAccount: Boolean = false
    private var isPopUp: Boolean = false
    private var source: String? = null

    /**
     * Maps the tag of a tapped disclaimer span to a web view; any tag not listed does nothing.
     */
    private val onSpannableClicked = { view: View, spanTag: String ->
        when(spanTag) {
            "terms" -> viewManager.onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY)
            "prohibited" -> WebViewUtils.startWebView("https://docs.adyen.com/legal/adyen-restricted-prohibited-list", getContextString(R.string.pos_prohibited_list), contextActivity as Context, viewManager)
            "adyen_terms" -> WebViewUtils.startWebView("https://docs.adyen.com/legal/terms-conditions", getContextString(R.string.terms_and_conditions), contextActivity as Context, viewManager)
        }
    }

    // region INITIALIZE

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for request code 254 closes this screen with RESULT_OK and the current
        // posSettings, whatever resultCode was.
        if (requestCode == 254) {
            val result = Intent()
            // A null posSettings passes through the nullable cast and is put as a null extra.
            result.putExtra(MARKET_PAY_SETTINGS, posSettings as Serializable?)
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enable_mobile_payments, container, false)

        // Must run before confViews, which reads isMarketPay and isPopUp to pick the disclaimer
        // text and back icon.
        initData()
        confViews()
        // Both requests run at once, and each shows and later hides the progress dialog on its
        // own.
        getPosSettings()
        getPosPayByAppInfo()
        FirebaseUtils.reportOnlinePaymentsSetupOpen(source)
        return binding.root
    }

    private fun initData() {
        source = arguments?.getString("source")
        // Bundle.getBoolean returns false for a missing key, so the exception is thrown only when
        // arguments itself is null.
        isMarketPay = arguments?.getBoolean(MARKET_PAY_SETTINGS) ?: throw NullPointerException()
        hasMarketPayAccount = arguments?.getBoolean(MARKET_PAY_ACCOUNT_STATUS) ?: throw NullPointerException()
        isPopUp = arguments?.getBoolean("is_popup") ?: throw NullPointerException()
    }

    private fun confViews() {
        viewManager.onSetDownMenuVisibility(View.GONE)

        with(binding) {
            continueButton.setOnClickListener { onContinueRequested() }
            // The Boolean picks the disclaimer string, so market-pay flows show different terms.
            disclaimer.setSpannableText(
                getContextString(if (isMarketPay) R.string.kyc_adyen_disclaimer else R.string.pos_settings_terms_of_service),
                null)
            disclaimer.setOnSpanClickedListener(onSpannableClicked)

            back.setOnClickListener { onCancelRequested() }
            // In pop-up mode the back button shows a close icon but still cancels.
            if (isPopUp) {
                back.setImageResource(R.drawable.x_big_gray)
            }
        }
    }

    private fun onContinueRequested() {
        FirebaseUtils.reportOnlinePaymentsSetupContinueClick(source)
        SegmentHelper.reportKycEnableMobilePaymentsStarted(contextActivity as Context)
        // For example, isMarketPay true with hasMarketPayAccount false closes with code 101;
        // isMarketPay false saves settings instead.
        if (isMarketPay) {
            if (hasMarketPayAccount) {
                requestTurningOnPba()
            } else {
                val result = Intent()
                result.putExtra(MARKET_PAY_SETTINGS, posSettings as Serializable?)
                // 101 is a custom result code that lets the caller tell this path apart from
                // RESULT_OK and RESULT_CANCELED.
                viewManager.onCloseWithResult(this, 101, result)
            }
        } else {
            // If the settings have not loaded yet, nothing is marked pending and savePosSettings
            // sends a null posSettings.
            posSettings?.apply {
                payByAppStatus = PosPayByAppStatus.PENDING
            }
            savePosSettings()
        }
    }

    fun onCancelRequested() {
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
    }

    companion object {
        const val MARKET_PAY_SETTINGS = "pos_settings"
        const val MARKET_PAY_ACCOUNT_STATUS = "has_market_pay_account"

        fun newInstance(isMarketPay: Boolean, hasMarketPayAccount: Boolean, source: String?, isPopUp: Boolean): EnableMobilePaymentsFragment {
            val fragment = EnableMobilePaymentsFragment()
            // Records request code 218 without naming a target fragment.
            fragment.setTargetFragment(null, 218)
            val args = Bundle()
            // Argument keys mirror the ones initData reads; a key left unset would read back as
            // false.
            args.putBoolean(MARKET_PAY_SETTINGS, isMarketPay)
            args.putBoolean(MARKET_PAY_ACCOUNT_STATUS, hasMarketPayAccount)
            args.putBoolean("is_popup", isPopUp)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    // region API

    private fun getPosSettings() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GetPosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    // A null response is ignored after the dialog is hidden, so the screen stays
                    // with no settings.
                    response?.run {
                        if (hasException()) {
                            UiUtils.showToastFromException(contextActivity as Context, response)
                            // Without settings the screen cannot work, so a failed load closes it
                            // as cancelled.
                            onCancelRequested()
                        } else {
                            posSettings = (response as PosSettingsResponse).pos
                            // The binding learns the market-pay flag only once settings arrive, so
                            // flag-driven layout waits for this response.
                            binding.isMarketPayEnabled = isMarketPay
                        }
                    }
                }
            }
        })
    }

    private fun getPosPayByAppInfo() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PosPayByAppInfoRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    response?.run {
                        if (hasException()) {
                            // Unlike the settings load, a failure here only shows a toast and the
                            // screen stays open.
                            UiUtils.showToastFromException(contextActivity as Context, response)
                        } else {
                            with (response as PosPayByAppInfoResponse) {
                                binding.infoLine.text = line
                                binding.infoRates.text = rates
                                binding.feeLine.text = feeLine
                            }
                        }
                    }
                }
            }
        })
    }

    private fun savePosSettings() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(SetPosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), posSettings), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    response?.run {
                        if (hasException()) {
                            UiUtils.showToastFromException(contextActivity as Context, response)
                        } else {
                            with (response as PosSettingsResponse) {
                                // Keeps the locally marked settings when the server returns no pos
                                // object.
                                if (pos != null) {
                                    posSettings = pos
                                }
                                UiUtils.showSuccessToast(contextActivity as Context, getContextString(R.string.request_has_been_sent))
                                // Navigation gets whichever settings remain after the check above,
                                // either the server copy or the local pending one.
                                viewManager.onPosPendingPayByAppRequested(posSettings)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun requestTurningOnPba() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PostMarketPayTurnOnPbaRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId()), object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    response?.run {
                        if (hasException()) {
                            UiUtils.showToastFromException(contextActivity as Context, response)
                        } else {
                            // On success the flow moves on through viewManager without returning a
                            // result intent from this screen.
                            viewManager.onEnableNoShowProtectionRequested()
                        }
                    }
                }
            }
        })
    }

    // endregion
}

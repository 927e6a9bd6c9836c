/*
 * Shows a business's mobile-payments settings screen. onCreateView inflates a data-bound layout,
 * links each row to a viewManager navigation call, and then loads POS settings asynchronously. The
 * loaded PosSettings is kept in a field. Its pay-by-app status decides which rows are visible, and
 * its flags decide where the payments-settings row leads. Config must be read before confViews
 * runs, because confViews takes the support phone number from it. Settings are loaded again
 * whenever a child screen returns request code 218 with result code 1001.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentMobilePaymentsBinding
import net.quamera.business.intercom.SupportHelper
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.config.Config
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TextHeaderView

class MobilePaymentsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Every other method, including the network callback, touches it, so
     * they may only run after the view has been created.
     */
    private lateinit var binding: FragmentMobilePaymentsBinding

    /**
     * Copied from config in confViews and read by the call button when it is tapped. It stays null
     * if config or its phone entry is missing.
     */
    private var supportTelephoneNumber: String? = null
    private var config: Config? = null
    /**
     * Null until the first successful settings response arrives. While it is null,
     * onPaymentsSettingsClicked does nothing.
     */
    private var posSettings: PosSettings? = null
    /**
     * When true, each successful settings load ends by opening the client-details screen, because
     * the flag is never reset. newInstance always stores false.
     */
    private var shouldGoDirectlyToMarketPay = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request/result pair triggers a reload, so the rows reflect changes made
        // on the child screen. Any other result is ignored.
        if (requestCode == 218 && resultCode == 1001){
            getPosSettings()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_mobile_payments,
                container,
                false
            )
        // Read once per view creation. A missing key yields false.
        shouldGoDirectlyToMarketPay = this.arguments?.getBoolean("go_to_market_pay", false)!!
        // Has to be set before confViews, which reads the customer-service phone from it.
        config = QuameraApplication.getConfig()
        confViews()

        // Runs on every view creation, so a recreated view fetches fresh settings.
        getPosSettings()

        return binding.root
    }

    private fun confViews() {
        // The left header button takes the same exit as system back: it restores the bottom menu
        // and closes with RESULT_CANCELED.
        binding.header.onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackRequested()
            }

            override fun onRightObjClicked() {}
        }

        // The row and its arrow share one handler, so tapping either one follows the same branch.
        binding.paymentsSettings.setOnClickListener { onPaymentsSettingsClicked() }
        binding.paymentsSettingsArrow.setOnClickListener { onPaymentsSettingsClicked() }
        binding.noShowProtection.setOnClickListener {
            viewManager.onPosNoShowProtectionSelectRequested()
        }
        binding.cancellationPolicy.setOnClickListener {
            viewManager.onPosNoShowProtectionStep2OnlyPolicyRequested()
        }
        binding.payoutReport.setOnClickListener {
            viewManager.onPayoutReportRequested()
        }

        binding.termsOfUse.setOnClickListener {
            viewManager.onPaymentsPolicyRequested()
        }

        binding.enableMobilePayments.setOnClickListener {
            viewManager.onPosEnableMarketPayRequested(true, false)
        }
        binding.contactUs.setOnClickListener { SupportHelper.openSupport(contextActivity as Activity) }
        supportTelephoneNumber = config?.customerServicePhone?.callNumber
        binding.callUs.text = String.format(getContextString(R.string.contact_us_button_call_formatted), config?.customerServicePhone?.displayNumber)
        // Dials the value stored in supportTelephoneNumber, not a number re-read from config at
        // tap time.
        binding.callUs.setOnClickListener { TelephoneUtils.contactByPhone(contextActivity as Activity, supportTelephoneNumber) }
        binding.restrictedAccessLater.setOnClickListener { onBackRequested() }
    }

    /**
     * Routes on two flags. If market pay is on and an account exists, it opens client details. If
     * market pay is on with no account, it starts the enable-pay-by-app flow with the current
     * settings. If market pay is off, it opens the status screen.
     */
    private fun onPaymentsSettingsClicked(){
        posSettings?.run {
            if (isMarketPayEnabled){
                if(hasMarketPayAccount()){
                    viewManager.onMarketPayClientDetailsRequested()
                } else {
                    viewManager.onPosEnablePayByAppRequested(true, posSettings, null)
                }
            } else {
                viewManager.onPosPayByAppStatusRequested(posSettings, false)
            }
        }
    }

    private fun getPosSettings() {
        // Shown before the request is queued. Only the response callback hides it.
        showProgressDialog()
        val posSettingsRequest =
            QuameraApplication.getRetrofit().create(GetPosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            posSettingsRequest.get(QuameraApplication.getBusinessId()),
            object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    // The callback may arrive off the main thread, so every view change happens
                    // inside runOnUiThread.
                    contextActivity.runOnUiThread {
                        hideProgressDialog()

                        // A null response leaves posSettings and all rows unchanged. Only the
                        // dialog is hidden.
                        if (response != null) {
                            // An error response shows a toast and returns early, so the previous
                            // settings, rows and the direct-navigation step are all skipped.
                            if (response.hasException()) {
                                UiUtils.showToastFromException(contextActivity, response)
                                return@runOnUiThread
                            }
                            val posSettingsResponse : PosSettingsResponse = response as PosSettingsResponse
                            posSettings = posSettingsResponse.pos
                            // Feeds the data-bound layout and is read again by the ENABLED branch
                            // and the background check below.
                            binding.isMarketPayEnabled = posSettings?.isMarketPayEnabled

                            // A null status skips every visibility change. Each branch sets only
                            // the views it names, so any other view keeps its layout default or
                            // the value from an earlier load.
                            posSettings?.payByAppStatus?.run {
                                when (this) {
                                    PosPayByAppStatus.ENABLED -> {
                                        binding.enableMobilePayments.visibility = View.GONE
                                        binding.noShowProtection.visibility = View.VISIBLE
                                        binding.cancellationPolicy.visibility = View.VISIBLE
                                        // Under ENABLED, the payout report and terms rows appear
                                        // only when market pay is on.
                                        binding.payoutReport.visibility = if (binding.isMarketPayEnabled!!) View.VISIBLE else View.GONE
                                        binding.termsOfUse.visibility = if (binding.isMarketPayEnabled!!) View.VISIBLE else View.GONE
                                    }
                                    PosPayByAppStatus.DISABLE -> {
                                        binding.enableMobilePayments.visibility = View.VISIBLE
                                        binding.noShowProtection.visibility = View.GONE
                                        binding.cancellationPolicy.visibility = View.GONE
                                        binding.payoutReport.visibility = View.GONE
                                    }
                                    PosPayByAppStatus.PAY_BY_APP_PENDING_ADYEN_APPROVAL -> {
                                        binding.noShowProtection.visibility = View.GONE
                                        binding.cancellationPolicy.visibility = View.GONE
                                        binding.payoutReport.visibility = View.GONE
                                    }
                                    PosPayByAppStatus.BLOCKED_DUE_TO_VERIFICATION_ERROR -> {
                                        binding.mobilePaymentError.visibility = View.VISIBLE
                                        binding.noShowProtection.visibility = View.GONE
                                        binding.cancellationPolicy.visibility = View.GONE
                                        binding.payoutReport.visibility = View.GONE
                                    }
                                    PosPayByAppStatus.BLOCKED_BY_CS -> {
                                        binding.restrictedAccess.visibility = View.VISIBLE
                                        // Hides the bottom menu. onBackRequested makes it visible
                                        // again when leaving.
                                        viewManager.onSetDownMenuVisibility(View.GONE)
                                    }
                                }
                            }

                            // Comparing with false means a null flag leaves the background
                            // unchanged. When market pay is off, the payout and terms rows are
                            // hidden in the ENABLED case, which leaves the cancellation row as the
                            // last visible option.
                            if (binding.isMarketPayEnabled == false) {
                                ContextUtils.setBackgroundResource(
                                    binding.cancellationPolicy,
                                    R.drawable.option_last_background
                                )
                            }
                            // Also fires after reloads triggered from onActivityResult.
                            if (shouldGoDirectlyToMarketPay) {
                                viewManager.onMarketPayClientDetailsRequested()
                            }
                        }
                    }
                }
            }
        )

    }

    /**
     * Restores the bottom menu first, since the BLOCKED_BY_CS state may have hidden it.
     */
    override fun onBackRequested(): Boolean {
        viewManager.onSetDownMenuVisibility(View.VISIBLE)
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }


    companion object {
        fun newInstance() : MobilePaymentsFragment{
            // Stores the flag explicitly so onCreateView finds the key, and registers request code
            // 350 with no target fragment.
            return MobilePaymentsFragment().apply {
                setTargetFragment(null, 350)
                arguments = Bundle().apply {
                    putBoolean("go_to_market_pay", false)
                }
            }
        }
    }

}

/*
 * Shows the business's payment-account holder and opens the KYC sub-screens for personal,
 * business, bank account and shareholder data. On creation the screen fetches the holder for the
 * current business. A null holder shows a prompt to start KYC. Otherwise the holder is deep-copied
 * into accountHolder, its labels and client type are stored, and loadData fills the rows. A
 * sub-screen that returns an edited holder through legacyBeBackWithData replaces the stored copy
 * and redraws, and a successful KYC intro result triggers a fresh fetch.
 */
package net.quamera.business.activities.kyc

import android.app.Activity
import android.content.Intent
import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.data.KYCIntroType
import net.quamera.business.databinding.ActivityMarketPayClientDetailsBinding
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycPayStatus
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.ActiveView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class MarketPayClientDetailsActivity : BaseControllerActivity<MarketPayClientDetailsActivity.EntryDataObject>() {

    private lateinit var binding: ActivityMarketPayClientDetailsBinding
    /**
     * Local copy of the holder, passed to every sub-screen. It is null until a response carries a
     * holder or a sub-screen returns one.
     */
    private var accountHolder: KycAccountHolder? = null
    /**
     * Set from the entry data in onCreateWithData and forwarded unchanged to each sub-screen.
     */
    private var isForKycOnly: Boolean = true
    /**
     * Keeps the last non-null labels, so a response without labels leaves the previous value in
     * place.
     */
    private var labels: KycLabelsTree? = null

    /**
     * Assigned only in the non-null-holder branch of requestMarketPayData. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var clientType: ClientType

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        // Only a KYC intro exit that reports success refetches; any other result leaves the screen
        // as it is.
        if (data is KycIntroNavigatorViewModel.ExitDataObject && data.isResultOk()) {
            requestMarketPayData()
        }
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 142 with RESULT_OK opens the bank-account change for the opposite client
        // type: Business asks for Individual, and anything else asks for Business. The return
        // skips the holder handling below.
        if (requestCode == 142 && resultCode == Activity.RESULT_OK) {
            NavigationUtilsOld.KycBankAccount.onKycBankAccountChangeRequested(
                this,
                if (clientType == ClientType.Business) ClientType.Individual else ClientType.Business
            )
            return
        }

        // Any other result that carries the holder extra replaces the local holder with a deep
        // copy and redraws. Results without the extra change nothing.
        if (data != null && data.hasExtra("marketpay_account_holder")) {
            accountHolder = (data.getSerializableExtra("marketpay_account_holder") as KycAccountHolder)
                .deepCopy()
            loadData()
        }
    }

    override fun backPressed() {
        // Back always finishes with an empty exit object that carries no data.
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        // The binding must exist before confViews and the request run, since both use it.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_market_pay_client_details)
        setContentView(binding.root)
        this.isForKycOnly = data.forKycOnly
        confViews()
        requestMarketPayData()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
    }


    /**
     * Shows a progress dialog, queues an asynchronous request for the current business id, and
     * handles the answer on the UI thread.
     */
    private fun requestMarketPayData() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetMarketPayAccountRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request[QuameraApplication.getBusinessId(), null]
        ) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only dismisses the dialog, and the content stays hidden.
                if (response == null) {
                    return@runOnUiThread
                }
                // Any error other than 422 shows a toast and cancels the screen. A 422 keeps the
                // screen open with its content hidden, and handleAccountStatusBox is skipped, so
                // the status row is not set.
                if (response.hasException()) {
                    // a 422 response is left without any reaction
                    if (response.httpStatusCode != 422) {
                        UiUtils.showToastFromException(this@MarketPayClientDetailsActivity, response)
                        NavigationUtilsOld.cancel(this@MarketPayClientDetailsActivity)
                    }
                    return@runOnUiThread
                }

                // Content becomes visible only for a response without an exception.
                binding.content.visibility = View.VISIBLE
                val marketPayResponse = response as MarketPayResponse

                // With no holder, the KYC prompt is shown. Its button opens the KYC intro with
                // false, and a successful return refetches through beBackWithData.
                if (marketPayResponse.accountHolder == null) {
                    binding.verificationDescription.visibility = View.VISIBLE
                    binding.verifyAccountLayout.visibility = View.VISIBLE

                    binding.verifyAccountDsc.text =
                        ContextUtils.fromHtml(getString(R.string.kyc_verify_account_description))

                    // navigate to kyc
                    binding.verifyAccount.setOnClickListener {
                        navigateTo(
                            KycIntroNavigatorViewModel.EntryDataObject(
                                false
                            )
                        )
                    }
                } else {
                    binding.verificationDescription.visibility = View.GONE
                    binding.verifyAccountLayout.visibility = View.GONE
                    binding.accountDetailsLayout.visibility = View.VISIBLE
                    // The !! throws if deepCopy returns null.
                    accountHolder =
                        marketPayResponse.accountHolder.deepCopy()!!

                    marketPayResponse.labels?.let {
                        labels = it
                    }
                    // mode must match a ClientType constant name exactly. A null mode becomes ""
                    // and, like any unknown string, makes valueOf throw IllegalArgumentException.
                    clientType = ClientType.valueOf(accountHolder!!.mode ?: "")
                    loadData()
                }
                // Runs after both branches, but it only changes the status row when no holder is
                // stored.
                handleAccountStatusBox()
            }
        }
    }

    /**
     * Redraws the rows from accountHolder. It runs after each fetch and after each returned
     * holder, so click listeners are set again each time.
     */
    private fun loadData() {
        accountHolder?.payoutStatus?.let {
            binding.payoutStatus.text = it.value
        }

        accountHolder?.accountStatus?.let {
            // Any color other than the three constants maps to yellow with the pending
            // description, for example an unrecognised status colour.
            binding.accountStatus.setState(
                it.value,
                when (it.color) {
                    KycPayStatus.COLOR_GREEN -> ActiveView.Color.GREEN
                    KycPayStatus.COLOR_RED -> ActiveView.Color.RED
                    KycPayStatus.COLOR_GRAY -> ActiveView.Color.GRAY
                    else -> ActiveView.Color.YELLOW
                }
            )
            binding.accountStatus.setDescription(
                resources.getString(
                    when (it.color) {
                        KycPayStatus.COLOR_GREEN -> R.string.kyc_active_account_dsc
                        KycPayStatus.COLOR_RED -> R.string.kyc_blocked_account_dsc
                        KycPayStatus.COLOR_GRAY -> R.string.kyc_verified_account_dsc
                        else -> R.string.kyc_pending_account_dsc
                    }
                )
            )
        }

        binding.clientType.visibility = View.VISIBLE
        // The dialog offers a switch to the other type: Individual offers Business, and any other
        // type offers Individual.
        binding.clientType.setOnClickListener {
            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                this@MarketPayClientDetailsActivity,
                R.drawable.question_in_gray_circle,
                getString(R.string.kyc_change_account_type_),
                getString(
                    if (clientType == ClientType.Individual) R.string.kyc_change_to_business_modal else R.string.kyc_change_to_individual_modal
                ),
                getString(if (clientType == ClientType.Individual) R.string.kyc_switch_to_business else R.string.kyc_switch_to_individual),
                getString(R.string.go_back)
            )
        }

        // individual wins when both are present. If neither is set, only the client-type row and
        // the status rows are updated.
        if (accountHolder?.individual != null) {
            binding.clientType.text = getString(R.string.kyc_individual)
            binding.personalDetails.visibility = View.VISIBLE
            binding.personalDetails.setOnClickListener {
                NavigationUtilsOld.KycPersonalDetails.onKycIndividualPersonalDetailsRequested(
                    this@MarketPayClientDetailsActivity,
                    accountHolder,
                    labels,
                    isForKycOnly
                )
            }
            binding.bankAccount.setOnClickListener {
                NavigationUtilsOld.KycBankAccount.onKycIndividualBankAccountRequested(
                    this@MarketPayClientDetailsActivity,
                    accountHolder,
                    labels,
                    isForKycOnly
                )
            }
            binding.shareholders.visibility = View.GONE
            binding.businessDetails.visibility = View.GONE

            // An icon appears when a section has data or an error, so the icon alone does not tell
            // which of the two applies.
            accountHolder?.verification?.individual?.let {
                if (it.personalDetails != null || it.personalDetailsError != null) {
                    binding.personalDetails.showIcon()
                }

                if (it.bankAccount != null || it.bankAccountError != null) {
                    binding.bankAccount.showIcon()
                }
            }
        } else if (accountHolder?.business != null) {
            binding.clientType.text =
                getString(R.string.dashboard_filter_type_business)
            binding.personalDetails.visibility = View.GONE
            binding.businessDetails.visibility = View.VISIBLE
            binding.shareholders.visibility = View.VISIBLE
            binding.businessDetails.setOnClickListener {
                NavigationUtilsOld.KycBusinessDetails.onKycBusinessDetailsRequested(
                    this@MarketPayClientDetailsActivity,
                    accountHolder,
                    labels,
                    isForKycOnly
                )
            }
            binding.bankAccount.setOnClickListener {
                NavigationUtilsOld.KycBankAccount.onKycBusinessBankAccountRequested(
                    this@MarketPayClientDetailsActivity,
                    accountHolder,
                    labels,
                    isForKycOnly
                )
            }
            binding.shareholders.setOnClickListener {
                NavigationUtilsOld.KycShareholders.onShareholdersRequested(
                    this@MarketPayClientDetailsActivity,
                    accountHolder,
                    labels,
                    isForKycOnly
                )
            }

            accountHolder?.verification?.business?.let {
                if (it.businessDetailsError != null || it.businessDetails != null) {
                    binding.businessDetails.showIcon()
                }

                if (it.bankAccountError != null || it.bankAccount != null) {
                    // The business bank-account row uses the red warning icon, while the other
                    // rows use showIcon's default.
                    binding.bankAccount.showIcon(R.drawable.warning_icon_red)
                }

                // shareholders

                it.shareholders
                    ?.any {
                        // Null shareholder entries count as having no error. The icon shows only
                        // if some entry has any of the four errors, and a null list shows nothing.
                        it?.run {
                            contactDetailsError != null || personalDetailsError != null || documentError != null || nonFieldError != null
                        } ?: false
                    }
                    ?.let {
                        if (it) {
                            binding.shareholders.showIcon()
                        }
                    }
            }
        }
    }

    private fun handleAccountStatusBox() {
        // With no holder, the status row shows the disabled text in gray.
        if (accountHolder == null) {
            binding.accountStatus.setState(
                getString(R.string.paybyappstatus_disable),
                ActiveView.Color.GRAY
            )
        }
    }

    /**
     * forKycOnly defaults to true and reaches the sub-screens through isForKycOnly.
     */
    class EntryDataObject(
        val forKycOnly: Boolean = true,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MARKET_PAY_CLIENT_DETAILS) {
    }

    class ExitDataObject() : BaseExitDataObject() {
    }
}

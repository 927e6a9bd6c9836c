/*
 * Shows a business's payment-account verification state (account status, payout status, client
 * type, and the errors for each section) and lets the user open an editor for each section. A
 * second mode shows the entry point for one shareholder's personal details. In onCreateView the
 * arguments choose the mode, and confViews then does one of two things. In shareholder mode it
 * binds straight from the arguments. In fetch mode it calls requestMarketPayData, which fills
 * accountHolder, labels and clientType before loadData binds the rows. Results from child screens
 * come back through onActivityResult, which either fetches again or swaps in a returned account
 * and rebinds.
 */
package net.quamera.business.fragments.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentMarketPayClientDetailsBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.errors.KycBusinessErrors
import net.quamera.business.lib.data.business.kyc.errors.KycIndividualErrors
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.deepCopy
import net.quamera.business.views.OptionWithStatusAndErrorView
import net.quamera.business.views.header.TextHeaderView

class MarketPayClientDetailsFragment : KycBaseFragment() {

    /**
     * Compared with the HTTP status of a failed account fetch. A match keeps the screen open with
     * the adyenError panel instead of closing it.
     */
    private val ADYEN_VERIFICATION_PENDING_CODE = 422

    lateinit var binding: FragmentMarketPayClientDetailsBinding
    /**
     * Replaced on each fetch or returned result. Click listeners read this field when clicked, so
     * they pass the latest account rather than the one present when they were set.
     */
    private lateinit var accountHolder: KycAccountHolder
    private lateinit var labels: KycLabelsTree
    /**
     * Assigned only on the successful fetch path; read by onActivityResult and by the change-type
     * dialog.
     */
    private lateinit var clientType: ClientType
    /**
     * A non-null value selects shareholder mode in confViews; null selects fetch mode.
     */
    private var shareholderIndex: Int? = null
    private var isAccountAlreadyCreated = false


    /**
     * resultCode 1001 forces a refetch whatever the requestCode. Otherwise super runs first. Then
     * requestCode 63 with RESULT_OK asks for the opposite type, so Business becomes Individual.
     * Any other result carrying marketpay_account_holder replaces the account and rebinds without
     * a network call. Results without it leave the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // reload account data and show the bottom menu again
            1001 -> {
                requestMarketPayData()
                viewManager.onSetDownMenuVisibility(View.VISIBLE)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)

                if (requestCode == 63
                    && resultCode == Activity.RESULT_OK) {
                    viewManager.onKycBankAccountChangeRequested(
                        if (clientType == ClientType.Business) ClientType.Individual else ClientType.Business
                    )
                } else {
                    if (data != null && data.hasExtra("marketpay_account_holder")) {
                        accountHolder = (data.getSerializableExtra("marketpay_account_holder") as KycAccountHolder)
                            .deepCopy()!!
                        loadData()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing key or a null stored value both give null here, which leads to fetch mode.
        shareholderIndex = arguments?.getSerializable("shareholder") as Int?

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_market_pay_client_details,
            container,
            false
        )

        // The non-null cast needs this key present; both factories in the companion put it.
        binding.isDuringSetup = arguments?.getSerializable("IS_DURING_SETUP") as Boolean
        // Bundle.getBoolean returns false for an absent key, as with newInstance, which never puts
        // it. The !! fails only if arguments itself is null.
        isAccountAlreadyCreated = arguments?.getBoolean("is_account_existing")!!
        // Must run after binding is assigned, because confViews and the fetch path both touch
        // binding views.
        confViews()

        return binding.root
    }

    private fun confViews() {
        // The left header action closes with RESULT_CANCELED and no data; the right action does
        // nothing.
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                viewManager.onCloseWithResult(this@MarketPayClientDetailsFragment, Activity.RESULT_CANCELED, null)
            }

            override fun onRightObjClicked() {
            }

        })

        // Shareholder mode takes all data from the arguments, sends no request, hides the
        // account-level rows, and never calls loadData.
        if (shareholderIndex != null) {
            accountHolder =
                arguments?.getSerializable("marketpay_account_holder") as KycAccountHolder
            labels =
                arguments?.getSerializable("marketpay_labels") as KycLabelsTree
            // The index must address an existing entry, because shareholder is forced with !! when
            // building the title below. A missing errors entry just means no error is shown.
            val shareholder = accountHolder.business?.shareholders?.get(shareholderIndex!!)
            val errors =
                accountHolder.verification?.business?.shareholders?.get(shareholderIndex!!)

            binding.personalDetails.visibility = View.VISIBLE
            binding.personalDetails.setOnClickListener {
                // isDuringSetup picks between two editor routes; the setup route also passes
                // false.
                if (binding.isDuringSetup) {
                    viewManager.onKycEditShareholderPersonalDetailsDuringSetupRequested(shareholderIndex, accountHolder, labels, false)
                } else {
                    viewManager.onKycEditShareholderPersonalDetailsRequested(
                        shareholderIndex,
                        accountHolder,
                        labels
                    )
                }
            }

            // Each non-null shareholder error is passed to the same personalDetails row, in this
            // order: contact, personal, document, non-field.
            errors?.contactDetailsError?.let { binding.personalDetails.showError(it) }
            errors?.personalDetailsError?.let { binding.personalDetails.showError(it) }
            errors?.documentError?.let { binding.personalDetails.showError(it) }
            errors?.nonFieldError?.let { binding.personalDetails.showError(it) }

            with(binding) {
                // The title joins both names, for example "Ana Lee". A null personalDetails gives
                // a null title.
                header.title =
                    shareholder!!.personalDetails?.run { "$firstName $lastName" }
                accountStatus.visibility = View.GONE
                payoutStatus.visibility = View.GONE
                accountSection.visibility = View.GONE
                bankAccount.visibility = View.GONE
            }
        } else {
            requestMarketPayData()
        }
    }

    private fun requestMarketPayData() {
        // The dialog is hidden as the first step of the callback, whatever the outcome.
        showProgressDialog()
        val getMarketPayAccountRequest =
            QuameraApplication.getRetrofit().create(GetMarketPayAccountRequest::class.java)
        // Requests the account for the current business id, with null as the second argument. The
        // listener switches to the UI thread before touching views.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            getMarketPayAccountRequest.get(
                QuameraApplication.getBusinessId(),
                null
            ),
            object :
                RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    contextActivity.runOnUiThread(Runnable {
                        hideProgressDialog()
                        // With a null response the dialog is hidden and the screen stays open
                        // unchanged.
                        if (response == null) {
                            return@Runnable
                        }
                        if (response.hasException()) {
                            // A status equal to the constant shows the error panel and lets its OK
                            // button close as cancelled. Any other failure shows a toast and
                            // closes immediately.
                            if (response.httpStatusCode == ADYEN_VERIFICATION_PENDING_CODE) {
                                binding.adyenError.visibility = View.VISIBLE
                                binding.okButton.setOnClickListener {
                                    viewManager.onCloseWithResult(this@MarketPayClientDetailsFragment, Activity.RESULT_CANCELED, null)
                                }
                            } else {
                                UiUtils.showToastFromException(contextActivity, response)
                                viewManager.onCloseWithResult(this@MarketPayClientDetailsFragment, Activity.RESULT_CANCELED, null)
                            }
                        } else {
                            val marketPayResponse = response as MarketPayResponse

                            // A successful response without an account holder closes the screen as
                            // cancelled.
                            if (marketPayResponse.accountHolder == null) {
                                viewManager.onCloseWithResult(this@MarketPayClientDetailsFragment, Activity.RESULT_CANCELED, null)
                                return@Runnable
                            }

                            accountHolder = marketPayResponse.accountHolder.deepCopy()!!

                            // Labels are overwritten only when the response carries them;
                            // otherwise the earlier value is kept.
                            marketPayResponse.labels?.run { labels = this }

                            // valueOf needs mode to match a ClientType constant name exactly, for
                            // example "Business"; any other string throws
                            // IllegalArgumentException. clientType has to be set before loadData,
                            // because the change dialog reads it.
                            clientType = ClientType.valueOf(accountHolder.mode)
                            loadData()
                        }
                    })
                }
            })
    }

    /**
     * Called after each fetch and after each returned account. Every call sets the listeners
     * again, replacing earlier ones. It binds the status rows, then the client type row, then
     * either the individual or the business branch. Individual wins when both are present. With
     * neither present, only the status and client type rows are filled.
     */
    fun loadData() {
        accountHolder?.let {
            it.status?.let { status ->

                if (status.isSuspended) {
                    with(binding) {
                        accountStatus.showError(getContextString(R.string.kyc_account_suspended_dsc))
                        clientTypeChange.visibility = View.GONE
                    }
                }

                binding.accountStatus.setStatus(status)
            }
        }

        accountHolder?.payoutStatus?.let {
            binding.payoutStatus.setStatus(it)
        }

        binding.clientTypeLayout.visibility = View.VISIBLE
        binding.clientType.hint = getContextString(R.string.pos_settings_bank_account_account_type)
        // Placeholder text that the branch below overwrites. It stays only when the account has
        // neither an individual nor a business part.
        binding.clientType.setText(getContextString(R.string.bookingaction_change))
        // The message targets the type opposite to the current clientType; Individual shows the
        // change-to-business text. The dialog's answer is handled outside this method.
        binding.clientTypeChange.setOnClickListener {
            onConfirmDialogRequested(
                false,
                getContextString(R.string.kyc_change_account_type_question),
                getContextString(if (clientType == ClientType.Individual) R.string.kyc_change_to_business_modal else R.string.kyc_change_to_individual_modal),
                getContextString(R.string.cancel),
                getContextString(R.string.yes),
                true
            )
        }

        val individual: KycIndividualErrors?
        val business: KycBusinessErrors?

        if (accountHolder.individual != null) {

            // The individual-level error goes on the payoutStatus row, looked up through the
            // fragment's root view, so the view must already exist.
            accountHolder.verification?.individualError?.let {
                (view!!.findViewById<View>(R.id.payoutStatus) as OptionWithStatusAndErrorView)
                    .showError(it)
            }

            individual = accountHolder.verification?.individual
            binding.clientType.setText(getContextString(R.string.kyc_individual))
            binding.personalDetails.visibility = View.VISIBLE

            if (individual != null) {
                individual.personalDetailsError?.run {
                    binding.personalDetails.showError(this)
                }
            }

            binding.personalDetails.setOnClickListener {
                viewManager.onKycIndividualPersonalDetailsRequested(accountHolder, labels)
            }

            if (individual != null) {
                individual.bankAccountError?.run {
                    binding.bankAccount.showError(this)
                }
            }

            binding.bankAccount.setOnClickListener {
                viewManager.onKycIndividualBankAccountRequested(accountHolder, labels)
            }

            // Hides the rows that only apply to businesses.
            binding.shareholders.visibility = View.GONE
            binding.businessDetails.visibility = View.GONE
        } else if (accountHolder.business != null) {

            binding.clientType.setText(getContextString(R.string.dashboard_filter_type_business))

            // Mirrors the individual branch: the business-level error goes on the payoutStatus
            // row.
            accountHolder.verification?.businessError?.run {
                binding.payoutStatus.showError(this)
            }

            business = accountHolder.verification?.business
            binding.businessDetails.visibility = View.VISIBLE

            if (business != null) {
                business.businessDetailsError?.run {
                    binding.businessDetails.showError(this)
                }
            }

            binding.businessDetails.setOnClickListener {
                viewManager.onKycBusinessDetailsRequested(accountHolder, labels)
            }

            if (business != null) {
                business.bankAccountError?.run {
                    binding.bankAccount.showError(this)
                }
            }

            binding.bankAccount.setOnClickListener {
                viewManager.onKycBusinessBankAccountRequested(accountHolder, labels)
            }

            // The contact details error is also shown on the bankAccount row, after any bank
            // account error.
            if (business != null) {
                business.contactDetailsError?.run {
                    binding.bankAccount.showError(this)
                }
            }

            // Shows one summary error if any non-null shareholder has at least one of the four
            // errors. For example, [null, entry with documentError] shows it, while an empty list
            // or all-null entries show nothing.
            if (business != null) {
                business.shareholders?.run {
                    if (any { it != null && it.run { (contactDetailsError != null || personalDetailsError != null || documentError != null || nonFieldError != null) } }) {
                        binding.shareholders.showError(getContextString(R.string.kyc_business_partners_errors))
                    }
                }
            }

            binding.shareholders.visibility = View.VISIBLE
            binding.shareholders.setOnClickListener {
                viewManager.onShareholdersRequested(accountHolder, labels)
            }

            // Hides the row that only applies to individuals.
            binding.personalDetails.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Puts no shareholder key, so confViews fetches the account. The target fragment is null,
         * with request code 341.
         */
        fun newInstance(): MarketPayClientDetailsFragment {
            val fragment = MarketPayClientDetailsFragment()
            fragment.setTargetFragment(null, 341)

            val bundle = Bundle()
            bundle.putSerializable("IS_DURING_SETUP", false)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * A null shareholderIndex is stored as null, so the fragment falls back to fetch mode.
         * IS_DURING_SETUP and is_account_existing are read back in onCreateView.
         */
        fun newShareholderInstance(
            shareholderIndex: Int?,
            accountHolder: KycAccountHolder,
            labels: KycLabelsTree?,
            isDuringSetup: Boolean,
            isAccountAlreadyCreated: Boolean
        ): MarketPayClientDetailsFragment {
            val fragment = MarketPayClientDetailsFragment()
            fragment.setTargetFragment(null, 341)

            val bundle = Bundle()
            bundle.putSerializable("IS_DURING_SETUP", isDuringSetup)
            bundle.putSerializable("shareholder", shareholderIndex)
            bundle.putSerializable("marketpay_account_holder", accountHolder)
            bundle.putSerializable("marketpay_labels", labels)
            bundle.putSerializable("is_account_existing", isAccountAlreadyCreated)
            fragment.arguments = bundle

            return fragment
        }
    }
}

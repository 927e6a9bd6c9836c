/*
 * Collects a business's trade name, legal name, registration number and address for a KYC account
 * holder, and sends them as a MarketPay account update. initData reads the fragment arguments
 * once. confViews fills the fields from the holder and labels and wires listeners, and every text
 * change re-runs handleContinueButton to gate the continue button. On continue, the form is merged
 * into a copy of the stored business: an unchanged copy skips the network, otherwise a PUT is
 * queued and its result is applied on the UI thread. On success the copy is stored in
 * accountHolder and selectNextFragment either opens the shareholder screens during setup or closes
 * with the updated holder, while returns from those screens through onActivityResult replace
 * accountHolder and redraw the form.
 */
package net.quamera.business.fragments.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycBusinessDetailsBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycAddress
import net.quamera.business.lib.data.business.kyc.KycBusiness
import net.quamera.business.lib.data.business.kyc.KycBusinessDetails
import net.quamera.business.lib.data.business.kyc.KycContactDetails
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycErrors
import net.quamera.business.lib.data.business.kyc.labels.KycContactDetailsLabels
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.lib.views.ProximaEditText
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.deepCopy
import net.quamera.business.views.header.OnBoardingHeaderView
import net.quamera.business.views.header.TwoTextHeaderView

/**
 * Runs in two modes chosen by the is_during_setup argument: setup, with a step header, a hidden
 * registration number and a dry-run request, and editing, with a two-text header and a real save.
 */
class KycBusinessDetailsFragment : KycBaseFragment() {

    /**
     * Assigned in onCreateView before initData and confViews use it, and every other method reads
     * it.
     */
    internal lateinit var binding: FragmentKycBusinessDetailsBinding
    /**
     * Working state of the holder; replaced after an accepted save and after a return from the
     * shareholder screens, then handed to the next screen or back to the caller.
     */
    private lateinit var accountHolder: KycAccountHolder
    /**
     * May be null, in which case every hint lookup below yields null.
     */
    private var labels: KycLabelsTree? = null
    private var contactDetailsLabels: KycContactDetailsLabels? = null
    private var contactDetailsValues: KycContactDetails? = null
    /**
     * This flag and isForKycOnly are only forwarded to the shareholder screens in
     * selectNextFragment; newInstance puts neither into the arguments, so both read false in edit
     * mode.
     */
    private var isAccountAlreadyCreated = false
    private var isForKycOnly = false
    /**
     * Set once a shareholder result comes back; from then on selectNextFragment opens the
     * shareholder overview instead of inserting a placeholder shareholder.
     */
    private var wasAlreadyInShareHolderFragment = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-applies layout, listeners and field texts when the fragment becomes visible again, so
        // a holder changed while hidden shows up.
        if (!hidden) {
            confViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 2 from request 343 or 345 carries an updated holder back; a cancelled 345
        // removes list entry 0, the same slot where selectNextFragment inserts its empty
        // placeholder.
        if (requestCode == 343 && resultCode == 2) {
            handleReturningFromShareholders(data)
        } else {
            if (requestCode == 345 && resultCode == 2) {
                handleReturningFromShareholders(data)
            } else if (requestCode == 345 && resultCode == Activity.RESULT_CANCELED) {
                accountHolder.business?.shareholders?.removeAt(0)
            }
        }
    }

    /**
     * Scrolls to the top, adopts the returned holder, marks the shareholder flow as visited and
     * redraws the form from it; the button text is then set to the plain continue label.
     */
    private fun handleReturningFromShareholders(data: Intent?) {
        binding.scroll.fullScroll(View.FOCUS_UP)
        // The extra must be present: the non-null cast throws when data or the extra is null.
        accountHolder = data?.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
        wasAlreadyInShareHolderFragment = true
        confViews()

        binding.continueButton.text = getContextString(R.string.continue_label)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("kycBusiness", "onCreateView: onCreate")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_business_details, container, false)
        // initData must run first because confViews reads the accountHolder, labels and
        // isDuringSetup values it sets.
        initData()
        confViews()


        return binding.root
    }

    private fun initData() {
        // Bundle.getBoolean returns false for a missing key, so this throw fires only when the
        // arguments bundle itself is null; is_for_kyc_only below falls back to false instead.
        binding.isDuringSetup = arguments?.getBoolean("is_during_setup") ?: throw NullPointerException()
        isAccountAlreadyCreated = arguments?.getBoolean("is_account_existing") ?: throw NullPointerException()
        isForKycOnly = arguments?.getBoolean("is_for_kyc_only") ?: false
        // Required: the non-null cast throws if the holder is absent, while the labels on the next
        // line may be missing.
        accountHolder = arguments?.getSerializable("marketpay_account_holder") as KycAccountHolder;
        labels = arguments?.getSerializable("marketpay_labels") as KycLabelsTree?
        contactDetailsLabels = labels?.business?.contactDetails
        // These values are read again from accountHolder each time the views are configured.
        contactDetailsValues = accountHolder.business?.contactDetails
    }

    /**
     * Back behaves like the header's back button and closes with a cancelled result.
     */
    override fun onBackRequested(): Boolean {
        cancel()
        return false
    }

    private fun confViews() {
        // In the US the street field is placed below the house number,
        // elsewhere the house number is placed below the street
        val params = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if ("us" == QuameraApplication.getApiCountry()) {
            params.addRule(RelativeLayout.BELOW, R.id.houseNumber)
            binding.street.layoutParams = params
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.street)
            binding.houseNumber.layoutParams = params
        }

        // Setup mode hides the bottom menu, shows step 1 in the onboarding header and swaps in the
        // setup description texts; edit mode only wires the header's left button to cancel.
        if (binding.isDuringSetup) {
            getViewManager().onSetDownMenuVisibility(View.GONE)
            binding.setupHeader.setStep(1)
            binding.setupHeader.setOnBoardingHeaderListener(object : OnBoardingHeaderView.OnBoardingHeaderListener {
                override fun onBackClicked() {
                    cancel()
                }
            })
            binding.descriptionLine1.text = getContextString(R.string.business_details)
            binding.descriptionLine2.text = getContextString(R.string.kyc_business_details_dsc)
        } else {
            binding.header.setOnHeaderStatusListener(object : TwoTextHeaderView.OnHeaderStatusListener {
                override fun onLeftObjClicked() {
                    cancel()
                }

                override fun onRightObjClicked() {

                }
            })
        }

        binding.continueButton.setOnClickListener {
            onContinueClicked()
        }

        // Field texts come from accountHolder on each call, so a replaced holder is reflected once
        // confViews runs again.
        val businessDetails = accountHolder.business?.businessDetails
        contactDetailsValues = accountHolder.business?.contactDetails

        binding.name.setHint(labels?.business?.businessDetails?.name)
        binding.name.setText(businessDetails?.name)
        binding.name.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.name.findViewById<ProximaEditText>(R.id.editText)
            .addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleContinueButton()
                }
            })

        binding.legalNameHint.setOnClickListener {
            onHintWithImageDialogRequested(R.string.kyc_what_is_business_name, R.string.kyc_what_is_business_name_dsc,
                0)
        }

        binding.legalName.isFocusable = !binding.isDuringSetup
        binding.legalName.setHint(labels?.business?.businessDetails?.legalName)
        binding.legalName.setText(businessDetails?.legalName)
        binding.legalName.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.legalName.findViewById<ProximaEditText>(R.id.editText)
                .addTextChangedListener(object: AfterTextChangedWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        handleContinueButton()
                    }
                })

        // Although hidden during setup, this field is still required by handleContinueButton, so
        // in setup it must already hold the stored number for the button to enable.
        binding.registrationNumber.visibility = if (binding.isDuringSetup) View.GONE else View.VISIBLE
        binding.registrationNumber.setHint(labels?.business?.businessDetails?.registrationNumber)
        binding.registrationNumber.setText(businessDetails?.registrationNumber)
        binding.registrationNumber.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.registrationNumber.findViewById<ProximaEditText>(R.id.editText)
                .addTextChangedListener(object: AfterTextChangedWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        handleContinueButton()
                    }
                })


        binding.street.setHint(contactDetailsLabels?.address?.street)
        binding.street.setText(contactDetailsValues?.address?.street)
        binding.street.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.street.findViewById<ProximaEditText>(R.id.editText)
            .addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleContinueButton()
                }
            })

        binding.houseNumber.setHint(contactDetailsLabels?.address?.houseNumber)
        binding.houseNumber.setText(contactDetailsValues?.address?.houseNumber)
        binding.houseNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.houseNumber.findViewById<ProximaEditText>(R.id.editText)
            .addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleContinueButton()
                }
            })

        binding.city.setHint(contactDetailsLabels?.address?.city)
        binding.city.setText(contactDetailsValues?.address?.city)
        binding.city.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.city.findViewById<ProximaEditText>(R.id.editText)
            .addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleContinueButton()
                }
            })

        // The state field is shown and wired only when the labels define a state label; otherwise
        // its visibility stays as laid out, and handleContinueButton skips it only when that is
        // GONE.
        if (contactDetailsLabels?.address?.state != null) {
            binding.state.visibility = View.VISIBLE
            binding.state.setHint(contactDetailsLabels?.address?.state)
            binding.state.setText(contactDetailsValues?.address?.state)
            binding.state.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding.state.findViewById<ProximaEditText>(R.id.editText)
                .addTextChangedListener(object : AfterTextChangedWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        handleContinueButton()
                    }
                })
        }

        binding.zipcode.setHint(contactDetailsLabels?.address?.zipcode)
        binding.zipcode.setText(contactDetailsValues?.address?.zipCode)
        binding.zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.zipcode.findViewById<ProximaEditText>(R.id.editText)
                .addTextChangedListener(object : AfterTextChangedWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        handleContinueButton()
                    }
                })

        // Computes the initial button state from the prefilled texts; on the first call each
        // setText above runs before that field's watcher is attached.
        handleContinueButton()
    }

    /**
     * Enables continue only when every required field has text and, outside setup, the account is
     * not suspended. For example, a fully filled form for a suspended account stays disabled in
     * edit mode but not during setup, and a null status counts as not suspended.
     */
    fun handleContinueButton() {
        var isAccountSuspended = !binding.isDuringSetup && accountHolder.status?.isSuspended ?: false
        binding.continueButton.isEnabled = binding.name.text.length > 0 &&
                binding.legalName.text.length > 0 &&
                binding.registrationNumber.text.length > 0 &&
                binding.city.text.length > 0 &&
                binding.street.text.length > 0 &&
                binding.houseNumber.text.length > 0 &&
                (binding.state.visibility == View.GONE || binding.state.text.length > 0) &&
                binding.zipcode.text.length > 0 &&
                !isAccountSuspended
    }

    private fun onContinueClicked() {
        // Merges the form into a copy of the stored business and either moves on directly or sends
        // it.
        val params = MarketPayParams()

        if (binding.isDuringSetup) {
            // During setup the request below is only a dry run
            FirebaseUtils.reportKycCompanyDetailsContinueClicked();

        } else {
            // Editing the details outside of setup doesn't turn PBA on
            params.turnOnPba = false
        }


        params.mode = ClientType.Business.type
        params.dryRun = binding.isDuringSetup
        // Working on a copy keeps accountHolder unchanged until the request succeeds or the error
        // handling accepts the edit.
        params.business = deepCopy(accountHolder.business) as KycBusiness?
        params.business?.contactDetails = getContactDetailsFromInputs()
        // Argument order is legal name, trade name, registration number; during setup the number
        // comes from the stored holder because the field is hidden, and a missing one throws.
        params.business?.businessDetails = KycBusinessDetails(binding.legalName.text, binding.name.text,
            if (binding.isDuringSetup) accountHolder.business?.businessDetails?.registrationNumber ?: throw NullPointerException() else binding.registrationNumber.text)


        // With mode set to Business this reduces to comparing the edited copy with the stored
        // business via equals, provided the two mode types differ; an equal copy goes to the next
        // step with no request and no progress dialog.
        if ((params.mode != ClientType.Business.type || params.business == accountHolder.business) &&
            (params.mode != ClientType.Individual.type || params.individual == accountHolder.individual)) {
            selectNextFragment()
            return
        }

        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)
        // The result is handled inside runOnUiThread because it touches dialogs and views.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params),
            object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    getContextActivity().runOnUiThread {
                        hideProgressDialog()
                        // A null response only hides the dialog; the form stays as it is and no
                        // message is shown.
                        if (response == null) {
                            return@runOnUiThread
                        } else if (!response.hasException()) {
                            // Gives the stored business the holder's current shareholder list
                            // rather than the one captured when the copy was made.
                            params.business?.shareholders = accountHolder.business?.shareholders
                            accountHolder.business = deepCopy(params.business) as KycBusiness?
                            selectNextFragment()
                        } else {
                            parseException(response.exception, params)
                        }
                    }
                }
            })
    }

    /**
     * Builds the address from the field texts, passing the state text even when that field is
     * hidden. Only the house number is normalised: "" becomes null while "12" passes through. The
     * remaining address and contact slots are left null.
     */
    private fun getContactDetailsFromInputs() : KycContactDetails {
        val address = KycAddress(
            binding.city.text,
            if (binding.houseNumber.text == "") null else binding.houseNumber.text,
            binding.zipcode.text,
            binding.state.text,
            binding.street.text,
            null
        )

        return KycContactDetails(address, null, null)
    }

    /**
     * Maps a failed update onto the form; it is also called with the params so an accepted result
     * can still be stored.
     */
    fun parseException(exception: Exception, params: MarketPayParams) {
        // Other exception types show a generic error. The progress dialog is already hidden by then.
        if (exception is RequestConnectionException) {
            val errors = exception.getErrorsAtModel(KycErrors::class.java)
            val errorsTree = errors?.errors
            // A parsed error body without an error tree is reported like a connection failure.
            if (errorsTree == null) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_connection_title))
            } else if (errorsTree.nonFieldError != null) {
                // Only the first non-field message is shown.
                UiUtils.showErrorToast(getContextActivity(), errorsTree.nonFieldError!![0])
            } else {
                val businessDetailsErrors = errorsTree.business?.businessDetails
                val contactDetailsErrors = errorsTree.business?.contactDetails
                // Field errors scroll to the legal name field and mark each named field; nothing
                // is stored and the user stays on the form.
                if (businessDetailsErrors != null || contactDetailsErrors != null) {
                    binding.scroll.scrollTo(0, binding.legalName.top)

                    businessDetailsErrors?.legalName?.let { binding.legalName.showError(it) }
                    businessDetailsErrors?.name?.let { binding.name.showError(it) }
                    businessDetailsErrors?.registrationNumber?.let { binding.registrationNumber.showError(it) }
                    contactDetailsErrors?.address?.street?.let { binding.street.showError(it) }
                    contactDetailsErrors?.address?.houseNumber?.let { binding.houseNumber.showError(it) }
                    contactDetailsErrors?.address?.city?.let { binding.city.showError(it) }
                    contactDetailsErrors?.address?.state?.let { binding.state.showError(it) }
                    contactDetailsErrors?.address?.zipcode?.let { binding.zipcode.showError(it) }
                } else {
                    // Errors that name neither a non-field problem nor any field here are treated
                    // like success: the edited copy is stored and the flow moves on.
                    params.business?.shareholders = accountHolder.business?.shareholders
                    accountHolder.business = deepCopy(params.business) as KycBusiness?
                    selectNextFragment()
                }
            }
        } else {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_connection_title))
        }
    }

    /**
     * Outside setup it shows a saved toast and closes with RESULT_OK and the holder; this also
     * happens when the unchanged-form shortcut skipped the request.
     */
    fun selectNextFragment() {
        if (binding.isDuringSetup) {
            // The overview opens after a return from the shareholder screens, or when at least one
            // shareholder exists. Otherwise the list is replaced by a single empty placeholder,
            // and personal details open for index 0.
            if (wasAlreadyInShareHolderFragment || (accountHolder.business?.shareholders?.size ?: 0) >= 1) {
                getViewManager().onShareholdersSetupRequested(accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)

            } else {
                accountHolder.business?.shareholders = ArrayList()
                accountHolder.business?.shareholders!!.add(KycShareholderDetails(null, null, null))
                getViewManager().onKycAddShareholderPersonalDetailsDuringSetupRequested(0, accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)
            }
        } else {
            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder)
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent)
        }
    }

    /**
     * Closes with RESULT_CANCELED and no data, so the caller gets none of the edits; in setup the
     * bottom menu is hidden first.
     */
    private fun cancel() {
        if (binding.isDuringSetup) {
            getViewManager().onSetDownMenuVisibility(View.GONE)
        }
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null)
    }

    companion object {
        /**
         * Builds a setup-mode instance with a null target fragment and request code 346, storing
         * all five arguments that initData reads back.
         */
        fun newSetupInstance(
            accountHolder: KycAccountHolder,
            labels: KycLabelsTree?,
            isAccountAlreadyCreated: Boolean,
            isForKycOnly: Boolean
        ) : KycBusinessDetailsFragment {

            val fragment = KycBusinessDetailsFragment()
            fragment.setTargetFragment(null, 346)
            val bundle = Bundle();
            bundle.putSerializable("marketpay_account_holder", accountHolder)
            bundle.putSerializable("marketpay_labels", labels)
            bundle.putBoolean("is_during_setup", true)
            bundle.putBoolean("is_account_existing", isAccountAlreadyCreated)
            bundle.putBoolean("is_for_kyc_only", isForKycOnly)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds an edit-mode instance; the two flags it omits read as false in initData.
         */
        fun newInstance(
            accountHolder: KycAccountHolder,
            labels: KycLabelsTree?
        ) : KycBusinessDetailsFragment {
            val fragment = KycBusinessDetailsFragment()
            fragment.setTargetFragment(null, 346)
            val bundle = Bundle();
            bundle.putSerializable("marketpay_account_holder", accountHolder)
            bundle.putSerializable("marketpay_labels", labels)
            bundle.putBoolean("is_during_setup", false)
            fragment.arguments = bundle
            return fragment
        }
    }
}

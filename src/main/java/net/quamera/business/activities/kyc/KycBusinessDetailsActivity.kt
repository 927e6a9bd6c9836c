/*
 * Collects and edits a business's name, legal name, registration number and postal address for
 * KYC, either as one step of a setup flow or as a standalone edit screen, chosen by the
 * "is_during_setup" extra. onCreate reads the account holder and labels from intent extras, then
 * confViews fills the fields and attaches watchers that re-run handleContinueButton after each
 * edit. On continue, the inputs are merged into a deep copy of the stored business, and
 * PutMarketPayAccountRequest is sent only when that copy differs. Success stores the copy and
 * moves on through selectNextActivity, as do errors during setup that name no field. Results from
 * shareholder screens replace accountHolder and rebuild the views, so accountHolder and binding
 * are state that every step reads.
 */
package net.quamera.business.activities.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycBusinessDetailsBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycAddress
import net.quamera.business.lib.data.business.kyc.KycBusinessDetails
import net.quamera.business.lib.data.business.kyc.KycContactDetails
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycErrors
import net.quamera.business.lib.data.business.kyc.labels.KycContactDetailsLabels
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.deepCopy

class KycBusinessDetailsActivity : BaseActivity() {

    /**
     * Set once in initData. It drives the layout and button text, which header gets the cancel
     * listener, whether the request is a dry run, and where selectNextActivity goes.
     */
    private var isDuringSetup = false
    /**
     * Only read when it is forwarded to the shareholder and personal details screens.
     */
    private var isAccountAlreadyCreated = false
    /**
     * Inverted into turnOnPba on every request, and forwarded to later screens.
     */
    private var isForKycOnly = false
    /**
     * May be null; the safe calls in confViews then pass null hints and labels to every field.
     */
    private var labels: KycLabelsTree? = null
    private var contactDetailsLabels: KycContactDetailsLabels? = null
    /**
     * Re-read from accountHolder in initData and again after returning from shareholders, so the
     * address fields show the current holder's values whenever confViews runs.
     */
    private var contactDetailsValues: KycContactDetails? = null
    /**
     * Read from the intent as non-null and changed in place: its business is replaced after a save
     * and its shareholder list is reset in selectNextActivity. It is passed to the next screens
     * and returned as the result.
     */
    private var accountHolder: KycAccountHolder? = null
    private var binding: ActivityKycBusinessDetailsBinding? = null
    /**
     * Becomes true once a shareholder screen returns through handleReturningFromShareholders and
     * is never reset. Later continues during setup then open the shareholders list directly.
     */
    private var wasAlreadyInShareHolderFragment = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A KYC-done result is passed straight to the caller before any request code is checked,
        // so the whole flow can close at once.
        if (KYCDoneResultUtils.isKycDone(resultCode, data)) {
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        } else {
            // Cases are matched on both request code and result code; any pair not listed is
            // ignored.
            when {
                requestCode == 113
                        && resultCode == 2 -> {
                    handleReturningFromShareholders(data)
                }
                requestCode == 115
                        && resultCode == 2 -> {
                    handleReturningFromShareholders(data)
                }
                requestCode == 115
                        && resultCode == 0 -> {
                    // Drops the shareholder at index 0; the placeholder that selectNextActivity
                    // adds before opening personal details also sits at index 0.
                    accountHolder!!.business?.shareholders?.removeAt(0)
                }
                requestCode == 97
                        && resultCode == Activity.RESULT_OK -> {

                    // Both city and zip are taken from the same result, so picking one can fill in
                    // the other.
                    binding?.city?.setText(data?.getStringExtra("city"))
                    binding?.zipcode?.setText(data?.getStringExtra("zip"))
                }
                requestCode == 142
                        && resultCode == Activity.RESULT_OK -> {
                    NavigationUtilsOld.cancel(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before setContentView and confViews, and initData must run before
        // confViews because confViews reads accountHolder and labels.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_kyc_business_details, null, false)
        setContentView(binding!!.root)
        initData()
        confViews()
    }

    /**
     * Replaces accountHolder with the copy returned in the result and re-points
     * contactDetailsValues at it. confViews then runs again so the fields show the returned
     * values, and finally the button text is forced to the continue label whatever isDuringSetup
     * is.
     */
    private fun handleReturningFromShareholders(data: Intent?) {
        binding?.scroll?.fullScroll(View.FOCUS_UP)
        accountHolder = data?.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
        contactDetailsValues = accountHolder?.business?.contactDetails
        wasAlreadyInShareHolderFragment = true
        confViews()
        binding?.continueButton?.setText(getString(R.string.continue_label))
    }

    private fun initData() {
        // The three flags default to false when the extra is absent.
        isDuringSetup = intent.getBooleanExtra("is_during_setup", false)
        isAccountAlreadyCreated = intent.getBooleanExtra("is_account_existing", false)
        isForKycOnly = intent.getBooleanExtra("is_for_kyc_only", false)
        accountHolder = intent.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
        // Cast to a nullable type, so a missing labels extra leaves labels null instead of
        // failing.
        labels = intent.getSerializableExtra("marketpay_labels") as KycLabelsTree?
        contactDetailsLabels = labels?.business?.contactDetails
        contactDetailsValues = accountHolder?.business?.contactDetails
    }

    /**
     * Applies the setup or edit mode to the background, headers, description, disclaimer, button
     * text and company verification row. It then fills each field from labels and the current
     * values, and ends with handleContinueButton so the button state matches the filled text.
     */
    private fun confViews() {
        ContextUtils.setBackgroundResource(binding!!.root, if (isDuringSetup) R.color.white_dark else R.color.white)

        binding!!.setupHeader.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding!!.description.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding!!.header.visibility = if (isDuringSetup) View.GONE else View.VISIBLE
        binding!!.companyVerificationHeader.visibility = if (isDuringSetup) View.GONE else View.VISIBLE
        binding!!.companyVerification.visibility = if (isDuringSetup) View.GONE else View.VISIBLE
        binding!!.continueButton.setText(
                if (isDuringSetup) R.string.continue_label
                else R.string.save)
        binding!!.disclaimer.visibility = if (isDuringSetup) View.VISIBLE else View.GONE

        // One LayoutParams object, given to whichever of street and houseNumber sits second.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.offset_8dp)

        // For the "us" API country, street goes below houseNumber, houseNumber's IME action is
        // Next and street's is Done. Elsewhere the order and actions are swapped, so the lower
        // field always finishes input.
        if ("us" == QuameraApplication.getApiCountry()) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.houseNumber)
            binding!!.street.layoutParams = layoutParams
            binding!!.houseNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding!!.street.setImeOptions(EditorInfo.IME_ACTION_DONE)
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.street)
            binding!!.houseNumber.layoutParams = layoutParams
            binding!!.street.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding!!.houseNumber.setImeOptions(EditorInfo.IME_ACTION_DONE)
        }

        // Only the header that is visible in the current mode gets the cancel listener.
        if (isDuringSetup) {
            binding!!.setupHeader.setStep(1)
            binding!!.setupHeader.setListener { cancel() }
        } else {
            binding!!.header.setListener { cancel() }
        }

        binding!!.continueButton.setOnClickListener { view -> onContinueClicked() }

        // May be null; name, legalName and registrationNumber then get null text.
        val businessDetails = accountHolder?.business?.businessDetails
        binding!!.name.setHintAndLabel(labels?.business?.businessDetails?.name)
        binding!!.name.text = businessDetails?.name
        binding!!.name.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        binding!!.legalNameHint.setOnClickListener { v ->
            val title = getString(R.string.kyc_what_is_business_name)
            val description = getString(R.string.kyc_what_is_business_name_dsc)
            navigateTo(HintDialogViewModel.EntryDataObject(title, description))
        }

        // Read-only during setup, so it only shows the stored legal name.
        binding!!.legalName.isEnabled = !isDuringSetup
        binding!!.legalName.setHintAndLabel(labels?.business?.businessDetails?.legalName)
        binding!!.legalName.text = businessDetails?.legalName
        binding!!.legalName.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        // Hidden during setup, but handleContinueButton still requires its text to be non-empty,
        // and onContinueClicked reads the stored registration number instead of this field during
        // setup.
        binding!!.registrationNumber.visibility = if (isDuringSetup) View.GONE else View.VISIBLE
        binding!!.registrationNumber.setHintAndLabel(labels?.business?.businessDetails?.registrationNumber)
        binding!!.registrationNumber.text = businessDetails?.registrationNumber
        binding!!.registrationNumber.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        binding!!.street.setHintAndLabel(contactDetailsLabels?.address?.street)
        binding!!.street.text = contactDetailsValues?.address?.street
        // The address fields attach their watchers to the inner editText; the three business
        // fields above attach to the view itself.
        binding!!.street.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        binding!!.houseNumber.setHintAndLabel(contactDetailsLabels?.address?.houseNumber)
        binding!!.houseNumber.text = contactDetailsValues?.address?.houseNumber
        binding!!.houseNumber.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        binding!!.city.setHintAndLabel(contactDetailsLabels?.address?.city)
        binding!!.city.text = contactDetailsValues?.address?.city
        binding!!.city.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })
        // Opens the city hint picker seeded with the current text; its answer arrives through
        // onActivityResult.
        binding!!.city.setOnClickListener { v -> NavigationUtilsOld.AddressInputWithHints.startActivityForCity(this, binding!!.city.text, false) }

        // State is shown only when the labels define a state label. Otherwise its visibility is
        // left as the layout sets it, and handleContinueButton exempts it from the non-empty check
        // only while it is GONE.
        if (contactDetailsLabels?.address?.state != null) {
            binding!!.state.visibility = View.VISIBLE
            binding!!.state.setHintAndLabel(contactDetailsLabels?.address?.state)
            binding!!.state.text = contactDetailsValues?.address?.state
            binding!!.state.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleContinueButton()
                }
            })
        }

        binding!!.zipcode.setHintAndLabel(contactDetailsLabels?.address?.zipcode)
        binding!!.zipcode.text = contactDetailsValues?.address?.zipcode
        binding!!.zipcode.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })
        binding!!.zipcode.setOnClickListener { v -> NavigationUtilsOld.AddressInputWithHints.startActivityForZip(this, binding!!.zipcode.text, false) }

        // Opens the document upload intro for a business registration document.
        binding!!.companyVerification.setOnClickListener { v -> NavigationUtilsOld.KycDocumentUploadIntro.startActivity(this, DocumentType.BUSINESS_REGISTRATION) }

        handleContinueButton()
    }

    private fun cancel() {
        // During setup, a confirmation dialog opens instead of leaving at once; outside setup, the
        // screen cancels directly.
        if (isDuringSetup) {
            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(this,
                    R.drawable.question_in_gray_circle,
                    getString(R.string.kyc_go_back_to_bank_account),
                    getString(R.string.kyc_go_back_to_bank_account_dsc),
                    getString(R.string.oops_no),
                    getString(R.string.yes_go_back_anyway),
                    true)

        } else {
            NavigationUtilsOld.cancel(this)
        }
    }

    /**
     * Enables continue only when every field has text and the account is not suspended. State
     * counts only when it is not GONE: with state GONE and empty, the inner condition is false, so
     * its negation passes. Suspension is ignored during setup, and a null status counts as not
     * suspended.
     */
    private fun handleContinueButton() {
        val accountSuspended = if (isDuringSetup) false else accountHolder?.status?.isSuspended ?: false
        binding!!.continueButton.isEnabled =
                binding!!.name.text.isNotEmpty()
                        && binding!!.legalName.text.isNotEmpty()
                        && binding!!.registrationNumber.text.isNotEmpty()
                        && binding!!.city.text.isNotEmpty()
                        && binding!!.street.text.isNotEmpty()
                        && binding!!.houseNumber.text.isNotEmpty()
                        && !(binding!!.state.visibility != View.GONE && binding!!.state.text.isEmpty())
                        && binding!!.zipcode.text.isNotEmpty()
                        && !accountSuspended
    }

    private fun onContinueClicked() {
        // Mode is always Business here, and the request is marked as a dry run during setup.
        val marketPayParams = MarketPayParams()
        marketPayParams.turnOnPba = !isForKycOnly
        if (isDuringSetup) {
            analyticsResolver.reportKycCompanyDetailsContinueClicked()
        }
        marketPayParams.mode = ClientType.Business.type
        marketPayParams.dryRun = isDuringSetup
        // A deep copy, so editing the params leaves accountHolder untouched until a save succeeds;
        // this is what lets the comparison below detect changes.
        marketPayParams.business = accountHolder!!.business.deepCopy()
        // Contact details are rebuilt from the inputs alone; the last address argument and the
        // other two contact arguments are null, so stored values in those slots are not carried
        // into the copy.
        marketPayParams.business?.contactDetails = getContactDetailsFromInputs()
        // Arguments are legal name, name, then registration number. During setup the registration
        // number comes from the stored holder because its field is hidden.
        marketPayParams.business?.businessDetails = KycBusinessDetails(binding!!.legalName.text,
                binding!!.name.text,
                if (isDuringSetup) {
                    accountHolder!!.business?.businessDetails?.registrationNumber!!
                } else {
                    binding!!.registrationNumber.text
                })

        // Only send the request when the edited data differs from the stored account holder
        if (marketPayParams.mode == ClientType.Business.type && marketPayParams.business != accountHolder!!.business
                || marketPayParams.mode == ClientType.Individual.type && marketPayParams.individual != accountHolder!!.individual) {

            // The dialog is shown before the request is queued and hidden on the UI thread in the
            // callback, before the response is examined.
            showProgressDialog()
            val request = QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)

            QuameraApplication.getConnectionHandlerAsync().addRequest(

                    request.put(QuameraApplication.getBusinessId(), marketPayParams)) { response ->

                runOnUiThread {
                    hideProgressDialog()
                    // A null response only hides the dialog; the screen stays as it is.
                    if (response != null) {
                        if (response.hasException()) {
                            parseException(response.exception!!, marketPayParams)
                        } else {
                            // Shareholders are taken from the current accountHolder, then a fresh
                            // deep copy becomes the stored business, so later changes to
                            // marketPayParams do not reach accountHolder.
                            marketPayParams.business?.shareholders = accountHolder!!.business?.shareholders
                            accountHolder!!.business = marketPayParams.business.deepCopy()
                            selectNextActivity()
                        }
                    }
                }
            }
        } else {
            // Unchanged data skips the request and moves on at once.
            selectNextActivity()
        }
    }

    /**
     * An empty houseNumber becomes null, while every other field passes its text as is: with
     * houseNumber "" and city "", houseNumber is sent as null and city as "".
     */
    private fun getContactDetailsFromInputs(): KycContactDetails =
            KycContactDetails(
                    KycAddress(
                            binding!!.city.text,
                            if (binding!!.houseNumber.text == "") null else binding!!.houseNumber.text,
                            binding!!.zipcode.text,
                            binding!!.state.text,
                            binding!!.street.text,
                            null),
                    null,
                    null)

    /**
     * Only RequestConnectionException is handled; any other exception leaves the screen with the
     * dialog hidden and no message. A missing errors model or errors object shows the
     * no-connection toast.
     */
    private fun parseException(exception: Exception, params: MarketPayParams) {
        if (exception is RequestConnectionException) {
            val kycErrors = exception.getErrorsAtModel(KycErrors::class.java)
            if (kycErrors != null) {
                val errors = kycErrors.errors
                if (errors != null) {
                    val nonFieldErrors = errors.nonFieldError
                    if (nonFieldErrors != null) {
                        // Non-field errors take priority: only the first message is shown, and
                        // field errors are skipped.
                        UiUtils.showErrorToast(this, nonFieldErrors[0])
                    } else {
                        val businessDetailsErrors = errors.business?.businessDetails
                        val contactDetails = errors.business?.contactDetails

                        if (businessDetailsErrors != null || contactDetails != null) {
                            // Scrolls to legalName when any business detail error exists,
                            // otherwise to city. Each field then shows its own message.
                            binding!!.scroll.scrollTo(0, if (businessDetailsErrors != null) binding!!.legalName.top else binding!!.city.top)

                            if (businessDetailsErrors?.legalName != null) {
                                binding!!.legalName.showError(businessDetailsErrors.legalName!!)
                            }

                            if (businessDetailsErrors?.name != null) {
                                binding!!.name.showError(businessDetailsErrors.name!!)
                            }

                            if (businessDetailsErrors?.registrationNumber != null) {
                                binding!!.registrationNumber.showError(businessDetailsErrors.registrationNumber!!)
                            }

                            if (contactDetails?.address?.street != null) {
                                binding!!.street.showError(contactDetails.address!!.street!!)
                            }

                            if (contactDetails?.address?.houseNumber != null) {
                                binding!!.houseNumber.showError(contactDetails.address!!.houseNumber!!)
                            }

                            if (contactDetails?.address?.city != null) {
                                binding!!.city.showError(contactDetails.address!!.city!!)
                            }

                            if (contactDetails?.address?.state != null) {
                                binding!!.state.showError(contactDetails.address!!.state!!)
                            }

                            if (contactDetails?.address?.zipcode != null) {
                                binding!!.zipcode.showError(contactDetails.address!!.zipcode!!)
                            }
                        } else if (isDuringSetup) {
                            params.business?.shareholders = accountHolder!!.business?.shareholders
                            accountHolder!!.business = params.business.deepCopy()
                            selectNextActivity()
                        } else {
                            // Outside setup, the same kind of response only shows a generic error.
                            UiUtils.showErrorToast(this, R.string.something_went_wrong)
                        }
                    }
                } else {
                    UiUtils.showErrorToast(this, getString(R.string.no_connection_title))
                }
            } else {
                UiUtils.showErrorToast(this, getString(R.string.no_connection_title))
            }
        }
    }

    private fun selectNextActivity() {
        if (isDuringSetup) {
            // The && binds tighter than ||, so shareholders open directly when the user has come
            // back from them before or at least one shareholder already exists. Otherwise, with
            // an empty or missing list, the list is replaced by one empty placeholder and
            // personal details open for index 0.
            if (wasAlreadyInShareHolderFragment || accountHolder!!.business?.shareholders != null && accountHolder!!.business!!.shareholders!!.size >= 1) {
                NavigationUtilsOld.KycShareholders.onShareholdersSetupRequested(this, accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)
            } else {
                // The list is empty or missing here.
                accountHolder!!.business!!.shareholders = ArrayList<KycShareholderDetails>()
                accountHolder!!.business!!.shareholders!!.add(KycShareholderDetails(null, null, null))//make sure has at least 1 shareholders
                NavigationUtilsOld.KycPersonalDetails.onKycAddShareholderPersonalDetailsDuringSetupRequested(this, 0, accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)
            }
        } else {
            // Outside setup, a success toast is shown and the updated accountHolder is returned to
            // the caller with RESULT_OK.
            UiUtils.showSuccessToast(this, getString(R.string.saved))
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder as Serializable)
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
        }
    }

    override fun onBackPressedAction() {
        // Back goes through cancel, so during setup it asks for confirmation before leaving.
        cancel()
    }
}

/*
 * Collects bank account details for a KYC account holder, either as one step of the setup flow or
 * as a standalone edit screen. onCreate reads the intent extras in initData, then builds the form
 * in confViews from the label tree; during setup it also fetches fresh labels, and their arrival
 * rebuilds the form. Every text change calls handleFooterButton, which enables the footer only
 * when each visible field is filled. The footer builds MarketPayParams from the form in confParams
 * and sends a PUT; a success or a tolerated error leads to selectNextActivity, while field errors
 * are shown on the inputs. The mutable fields clientType, accountHolder, labelsTree and bankLabels
 * carry state between these steps, so confViews must run only after initData.
 */
package net.quamera.business.activities.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycBankAccountBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.BankAccountType
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycBankAccount
import net.quamera.business.lib.data.business.kyc.KycBusiness
import net.quamera.business.lib.data.business.kyc.KycBusinessDetails
import net.quamera.business.lib.data.business.kyc.KycIndividual
import net.quamera.business.lib.data.business.kyc.KycPersonalDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycBankAccountErrors
import net.quamera.business.lib.data.business.kyc.errors.KycErrors
import net.quamera.business.lib.data.business.kyc.labels.KycBankAccountLabels
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.ValuePickerView

/**
 * Each branch below treats any clientType other than Individual, including null, as Business.
 */
class KycBankAccountActivity : BaseActivity() {

    /**
     * Picker entries, one per BankAccountType constant, each pairing the translated label with the
     * constant; filled once in initData.
     */
    private val accountTypes: ArrayList<ValuePickerView.ValuePickerData> =
        ArrayList<ValuePickerView.ValuePickerData>()
    /**
     * Holder name: starts from the stored bank account in confViews, then is replaced by the owner
     * field's text whenever confParams runs.
     */
    private var owner: String? = null
    private var isDuringSetup = false
    /**
     * Starts from the intent extra, but the setup toggle can change it later, so confParams and
     * parseException follow the toggled value.
     */
    private var clientType: ClientType? = null
    private var accountHolder: KycAccountHolder? = null
    private var labelsTree: KycLabelsTree? = null
    private var isAccountAlreadyCreated = false
    private var isForKycOnly = false
    /**
     * Set only by parseException from the server's per-field errors for the current client type.
     */
    private var bankErrors: KycBankAccountErrors? = null
    private var bankLabels: KycBankAccountLabels? = null
    /**
     * Stored bank account of the current client type; it prefills the form and seeds
     * selectedAccountType.
     */
    private var values: KycBankAccount? = null
    private lateinit var binding: ActivityKycBankAccountBinding

    /**
     * Account type that is sent in confParams; set from the stored value, then from the picker
     * result.
     */
    private var selectedAccountType: BankAccountType? = null

    /**
     * Order matters: the KYC-done check comes before any request-code check, so a completed flow
     * is passed back through this screen whatever launched the child.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (KYCDoneResultUtils.isKycDone(resultCode, data)) {
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            selectedAccountType =
                data?.getSerializableExtra("selected_object") as BankAccountType
            binding.accountType.setText(TextUtils.translateEnum(this, selectedAccountType))

            // The account type text just changed, so the footer state is recomputed.
            handleFooterButton()
        } else if (requestCode == 142 && resultCode == Activity.RESULT_OK) {
            NavigationUtilsOld.cancel(this)
        }
    }

    /**
     * initData must run before confViews, which reads the labels and stored values it sets. Only
     * during setup are labels fetched again; that request calls confViews a second time when it
     * succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_kyc_bank_account, null, false)
        setContentView(binding.root)

        initData()
        confViews()

        if (isDuringSetup) {
            requestMarketPayLabels()
        }
    }

    /**
     * Reads the flow flags and the holder and labels passed in, then picks the subtrees for the
     * client type.
     */
    private fun initData() {
        isDuringSetup = intent.getBooleanExtra("is_during_setup", false)
        accountHolder =
            intent.getSerializableExtra("marketpay_account_holder") as KycAccountHolder?
        clientType = intent.getSerializableExtra("client_type") as ClientType?
        labelsTree =
            intent.getSerializableExtra("marketpay_labels") as KycLabelsTree?
        isAccountAlreadyCreated = intent.getBooleanExtra("is_account_existing", false)
        isForKycOnly =
            intent.getBooleanExtra("is_for_kyc_only", false)

        // Example: with clientType Individual, values come from
        // accountHolder.individual.bankAccount and labels from labelsTree.individual.bankAccount;
        // Business or null uses the business subtrees.
        values = if (clientType == ClientType.Individual) {
            accountHolder?.individual?.bankAccount
        } else {
            accountHolder?.business?.bankAccount
        }
        bankLabels = if (clientType == ClientType.Individual) {
            labelsTree?.individual?.bankAccount
        } else {
            labelsTree?.business?.bankAccount
        }
        selectedAccountType = values?.accountType
        BankAccountType.entries.forEach {
            accountTypes.add(
                ValuePickerView.ValuePickerData(
                    TextUtils.translateEnum(
                        this,
                        it
                    ), it
                )
            )
        }
    }

    /**
     * Builds the whole form. Each bank field section runs only when its label exists, and the
     * visibility set here is what handleFooterButton and confParams later check to decide which
     * fields count.
     */
    private fun confViews() {
        // Header and root take opposite backgrounds in and outside setup, as do the description
        // and disclaimer versus the statement label and status.
        ContextUtils.setBackgroundResource(
            binding.header,
            if (isDuringSetup) R.color.white_dark else R.color.white
        )
        ContextUtils.setBackgroundResource(
            binding.root,
            if (!isDuringSetup) R.color.white else R.color.white_dark
        )
        binding.description.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding.disclaimer.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding.statementLabel.visibility= if(!isDuringSetup)View.VISIBLE else View.GONE
        binding.bankStatementStatus.visibility= if(!isDuringSetup)View.VISIBLE else View.GONE

        binding.footer.setText(if (isDuringSetup) R.string.continue_label else R.string.save)

        binding.description.text = labelsTree?.general?.bankAccountInfo

        binding.registrationNumber.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // In setup with an existing account, the business toggle is hidden and the registration
        // number is shown only for Business clients; a new account instead gets the toggle.
        if (isDuringSetup) {
            if (isAccountAlreadyCreated) {
                binding.accountTypeSelector.visibility = View.GONE
                if (clientType == ClientType.Business) {
                    binding.registrationNumber.visibility = View.VISIBLE
                } else binding.registrationNumber.visibility = View.GONE
            } else {
                // Initial focus is deferred through postDelayedAction; it goes to the routing
                // number when the labels include a branch code, otherwise to the IBAN.
                postDelayedAction {
                    if (bankLabels?.branchCode != null) {
                        binding.routingNumber.setFocus()
                    } else {
                        binding.iban.setFocus()
                    }
                }

                binding.accountTypeSelector.visibility = View.VISIBLE
                binding.accountTypeSelector.setDescription(labelsTree?.general?.businessAccountExplanation)
                binding.accountTypeSelector.setText(labelsTree?.general?.businessAccountQuestion)

                // The toggle changes clientType itself and shows the registration number only when
                // checked. bankLabels are not recomputed here, so the visible bank fields stay as
                // they were chosen.
                binding.accountTypeSelector.setOnCheckedChangeListener { _, checked: Boolean ->
                    binding.registrationNumber.visibility = if (checked) View.VISIBLE else View.GONE
                    clientType = if (checked) ClientType.Business else ClientType.Individual
                    if (checked) {
                        binding.registrationNumber.setFocus()
                        // Puts the cursor after any text already present in the registration
                        // number.
                        binding.registrationNumber.setSelection(binding.registrationNumber.text.length)
                    }
                    handleFooterButton()
                }
            }
        } else {
            // Outside setup the form is for the bank account only; the bank statement status opens
            // the upload intro for BANK_STATEMENT.
            binding.accountTypeSelector.visibility = View.GONE
            binding.registrationNumber.visibility = View.GONE

            binding.bankStatementStatus.setOnClickListener {
                NavigationUtilsOld.KycDocumentUploadIntro.startActivity(this, DocumentType.BANK_STATEMENT)
            }
        }

        binding.header.setListener { onBackPressedAction() }

        // Shown only when the labels define an account number; its text watcher keeps the footer
        // state current.
        bankLabels?.accountNumber?.let {
            binding.accountNumberLayout.visibility = View.VISIBLE
            binding.accountNumberHint.setOnClickListener {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        getString(R.string.pos_settings_bank_account_account_number_hint_title),
                        getString(R.string.pos_settings_bank_account_account_number_hint),
                        imageResId = R.drawable.account_number
                    )
                )
            }

            binding.accountNumber.setHintAndLabel(bankLabels?.accountNumber)
            binding.accountNumber.setText(values?.accountNumber)

            binding.accountNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)

            binding.accountNumber.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleFooterButton()
                }
            })
        }

        // Routing number section, driven by the branchCode label and filled from
        // values.branchCode.
        bankLabels?.branchCode?.let {
            binding.routingNumberLayout.visibility = View.VISIBLE

            binding.routingNumberHint.setOnClickListener {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        getString(R.string.pos_settings_bank_account_routing_number_hint_title),
                        getString(R.string.pos_settings_bank_account_routing_number_hint),
                        imageResId = R.drawable.routing_number
                    )
                )
            }

            binding.routingNumber.setHintAndLabel(bankLabels?.branchCode)
            binding.routingNumber.setText(values?.branchCode)

            binding.routingNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)

            binding.routingNumber.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleFooterButton()
                }
            })
        }

        // The account type field opens the picker instead of taking typed text.
        bankLabels?.accountType?.let {
            binding.accountType.visibility = View.VISIBLE

            binding.accountType.setHintAndLabel(bankLabels?.accountType)

            binding.accountType.setOnClickListener {
                bankAccountTypePickerRequested()
            }
        }

        // The IBAN hint uses the general IBAN question and help texts, with empty strings when
        // they are absent.
        bankLabels?.iban?.let {
            binding.ibanHint.setOnClickListener {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        labelsTree?.general?.ibanQuestion ?: "",
                        labelsTree?.general?.ibanHelp ?: "",
                        imageResId = R.drawable.iban
                    )
                )
            }

            binding.ibanLayout.visibility = View.VISIBLE
            binding.iban.setHintAndLabel(bankLabels?.iban)
            binding.iban.setText(values?.iban)

            binding.iban.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    handleFooterButton()
                }
            })
        }

        // The hint image depends on the API country: "us" gets one picture, every other country
        // the other.
        binding.ownerNameHint.setOnClickListener {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    getString(R.string.kyc_what_is_account_holder),
                    getString(R.string.kyc_what_is_account_holder_dsc),
                    imageResId =
                    if (QuameraApplication.getApiCountry() == "us") {
                        R.drawable.account_holder_name
                    } else {
                        R.drawable.account_holder_name_eu
                    }
                )
            )
        }
        // The owner name field is always configured, whatever labels exist.
        binding.ownerName.setHintAndLabel(bankLabels?.owner?.name)
        binding.ownerName.setText(values?.owner)

        binding.ownerName.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleFooterButton()
            }
        })
        binding.ownerName.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The registration number label comes from the business details labels whatever the client
        // type; the field's visibility was settled above.
        binding.registrationNumber.setHintAndLabel(labelsTree?.business?.businessDetails?.registrationNumber)
        binding.registrationNumber.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleFooterButton()
            }
        })

        binding.accountType.setHintAndLabel(bankLabels?.accountType)
        binding.accountType.setOnClickListener { bankAccountTypePickerRequested() }

        binding.footer.setOnClickListener { onFooterClicked() }


        // errors
        if (clientType == ClientType.Individual) {
            // Only the first message of the holder's verification bank account error is shown in
            // the summary.
            accountHolder?.verification?.individual?.bankAccountError?.let {
                binding.summaryError.visibility = View.VISIBLE
                binding.summaryError.text = it[0]
            }
        } else {
            accountHolder?.verification?.business?.bankAccountError?.let {
                binding.summaryError.visibility = View.VISIBLE
                binding.summaryError.text = it[0]
            }
        }
        // Per-field verification errors for the current client type; a document error only adds an
        // icon to the bank statement status.
        val bankAccountErrors: KycBankAccountErrors? =
            if (clientType == ClientType.Individual) {
                accountHolder?.verification?.individual?.bankAccount
            } else {
                accountHolder?.verification?.business?.bankAccount
            }

        bankAccountErrors?.accountNumber?.let { binding.accountNumber.showError(it) }
        bankAccountErrors?.accountType?.let { binding.accountType.showError(it) }
        bankAccountErrors?.branchCode?.let { binding.routingNumber.showError(it) }
        bankAccountErrors?.documentError?.let { binding.bankStatementStatus.showIcon() }

        owner = values?.owner
        // The shown type comes from the stored values; selectedAccountType was seeded with the
        // same value in initData.
        binding.accountType.setText(TextUtils.translateEnum(this, values?.accountType))

        // Computed once after prefilling, so a form that arrives complete starts with the footer
        // enabled.
        handleFooterButton()
    }

    /**
     * During setup with an existing account, back opens a confirmation dialog with a message for
     * the client type instead of leaving; every other case uses the default back handling.
     */
    override fun onBackPressedAction() {
        if (isAccountAlreadyCreated && isDuringSetup) {
            val message = resources.getString(
                if (clientType == ClientType.Individual) R.string.kyc_exit_setup_individual_dsc
                else R.string.kyc_exit_setup_business_dsc
            )

            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                this,
                R.drawable.question_in_gray_circle,
                resources.getString(R.string.kyc_exit_setup_question), message,
                resources.getString(R.string.kyc_exit_setup_confirm),
                resources.getString(R.string.oops_no)

            )
        } else {
            super.onBackPressedAction()
        }
    }

    /**
     * Request code 2 routes the result to onActivityResult; the picker starts on the current type,
     * or CHECKING when none is chosen.
     */
    private fun bankAccountTypePickerRequested() {
        NavigationUtilsOld.Picker.startActivity(
            this,
            2,
            getString(R.string.pos_settings_bank_account_account_type),
            accountTypes,
            selectedAccountType ?: BankAccountType.CHECKING,
            null
        )
    }

    /**
     * Outside setup, a suspended holder disables the footer and hides the statement status,
     * whatever has been typed.
     */
    fun handleFooterButton() {
        if (!isDuringSetup && accountHolder?.status?.isSuspended == true) {
            binding.bankStatementStatus.visibility=View.GONE
            binding.footer.isEnabled = false
            return
        }

        // A field counts only when visible; the account number, routing number and IBAN are
        // checked through their layouts, the others through their own views. Example: IBAN layout
        // visible but empty leaves the footer disabled even with every other field filled.
        binding.footer.isEnabled =
            (binding.accountNumberLayout.visibility == View.GONE || binding.accountNumber.text.isNotEmpty()) &&
                    (binding.routingNumberLayout.visibility == View.GONE || binding.routingNumber.text.isNotEmpty()) &&
                    (binding.ibanLayout.visibility == View.GONE || binding.iban.text.isNotEmpty()) &&
                    (binding.accountType.visibility == View.GONE || binding.accountType.text.isNotEmpty()) &&
                    (binding.ownerName.visibility == View.GONE || binding.ownerName.text.isNotEmpty()) &&
                    (binding.registrationNumber.visibility == View.GONE || binding.registrationNumber.text.isNotEmpty())

    }

    /**
     * Builds params first, because the decision whether to send compares their bank account with
     * the holder's.
     */
    private fun onFooterClicked() {
        val params = confParams()

        if (isDuringSetup) {
            analyticsResolver.reportKycBankContinueClicked()
        }

        // Outside of setup the request is sent only when the bank account was changed
        if (isDuringSetup ||
            (params.mode == ClientType.Business.type && params.business?.bankAccount != accountHolder?.business?.bankAccount) ||
            (params.mode == ClientType.Individual.type && params.individual?.bankAccount != accountHolder?.individual?.bankAccount)
        ) {
            showProgressDialog()

            val request =
                QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)
            // The callback switches to the UI thread; a null response only hides the progress
            // dialog.
            QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.put(QuameraApplication.getBusinessId(), params)) { response ->
                    runOnUiThread {
                        hideProgressDialog()
                        response ?: return@runOnUiThread
                        if (response.hasException()) {
                            parseException(response.exception, params)
                        } else {
                            // On success the holder becomes the response's holder, passed through
                            // deepCopy, before moving on.
                            accountHolder =
                                (response as MarketPayResponse).accountHolder.deepCopy()!! as KycAccountHolder

                            selectNextActivity(params)
                        }
                    }
                }
        } else {
            // No change: the screen closes with RESULT_OK and the current holder under
            // "marketpay_account_holder", the same result selectNextActivity gives outside setup.
            UiUtils.showSuccessToast(this, getString(R.string.saved))
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder)
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
        }
    }

    /**
     * A setup submission is flagged as a dry run, and turnOnPba is the inverse of isForKycOnly.
     * The client's subtree starts from the holder's own, through deepCopy, or an empty one, so its
     * other sections are sent as they were.
     */
    private fun confParams(): MarketPayParams {
        val params = MarketPayParams()
        params.dryRun = isDuringSetup
        params.turnOnPba = !isForKycOnly

        if (clientType == ClientType.Individual) {
            params.mode = ClientType.Individual.type
            params.individual = if (accountHolder?.individual != null) {
                accountHolder!!.individual.deepCopy() as KycIndividual?
            } else {
                KycIndividual(null, null, null)
            }

        } else {
            params.mode = ClientType.Business.type
            params.business = if (accountHolder?.business != null) {
                accountHolder?.business.deepCopy() as KycBusiness?
            } else {
                KycBusiness(null, null, null, null)
            }
        }

        // Also updates the owner field so it matches what is sent.
        owner = binding.ownerName.text

        if (clientType == ClientType.Individual) {
            // An empty personal details object is supplied when the copied subtree has none.
            if (params.individual?.personalDetails == null) {
                params.individual?.personalDetails = KycPersonalDetails(null, null, null, null)
            }

            // Hidden fields are sent as null. Example: labels with an account number and branch
            // code but no IBAN give KycBankAccount(owner, type or null, account number text, null,
            // false, routing number text).
            params.individual?.bankAccount = KycBankAccount(
                owner,
                if (binding.accountType.visibility == View.GONE) null else selectedAccountType,
                if (binding.accountNumberLayout.visibility == View.GONE) null else binding.accountNumber.text,
                if (binding.ibanLayout.visibility == View.GONE) null else binding.iban.text,
                false,
                if (binding.routingNumberLayout.visibility == View.GONE) null else binding.routingNumber.text
            )
        } else {
            // Only in setup does the business form also write business details: the owner name
            // text fills the first two constructor arguments of a new object, or the legal name of
            // an existing one, with the registration number alongside.
            if (isDuringSetup) {
                if (params.business?.businessDetails == null) {
                    params.business?.businessDetails = KycBusinessDetails(
                        binding.ownerName.text, binding.ownerName.text,
                        binding.registrationNumber.text
                    )
                } else {
                    params.business?.businessDetails!!.legalName = binding.ownerName.text
                    params.business?.businessDetails!!.registrationNumber =
                        binding.registrationNumber.text
                }
            }

            params.business?.bankAccount = KycBankAccount(
                owner,
                if (binding.accountType.visibility == View.GONE) null else selectedAccountType,
                if (binding.accountNumberLayout.visibility == View.GONE) null else binding.accountNumber.text,
                if (binding.ibanLayout.visibility == View.GONE) null else binding.iban.text,
                false,
                if (binding.routingNumberLayout.visibility == View.GONE) null else binding.routingNumber.text
            )
        }

        return params
    }

    /**
     * Only RequestConnectionException is handled; any other exception ends here with nothing
     * shown.
     */
    private fun parseException(exception: Exception?, params: MarketPayParams) {
        if (exception is RequestConnectionException) {
            val errors =
                exception.getErrorsAtModel(KycErrors::class.java)?.errors
            // No parsable error body is reported as a lost connection.
            if (errors == null) {
                UiUtils.showErrorToast(this, getString(R.string.no_connection_title))
                return
            } else {
                // A general error shows its first message and stops before any field errors are
                // handled.
                val nonFieldError = errors.nonFieldError
                if (nonFieldError != null) {
                    UiUtils.showErrorToast(this, nonFieldError[0])
                    return
                }

                // Field errors are taken from the subtree of the current client type, which the
                // setup toggle may have changed.
                bankErrors = if (clientType == ClientType.Individual) {
                    errors.individual?.bankAccount
                } else {
                    errors.business?.bankAccount
                }

                // During setup only field errors belonging to this form block the flow. Errors
                // elsewhere in the response are not shown here, and the flow moves on.
                // This lets a setup dry run continue past this screen.
                val noFormErrors = (bankErrors?.accountNumber == null && bankErrors?.accountType == null && bankErrors?.branchCode == null && bankErrors?.owner?.name == null && bankErrors?.iban == null) && errors.business?.businessDetails?.registrationNumber == null
                // If no holder exists yet, one is built from the submitted params and the client
                // type so the next setup screen has data to work on.
                if (isDuringSetup && noFormErrors) {
                    if (accountHolder == null) {
                        accountHolder = KycAccountHolder(
                            null,
                            null,
                            null,
                            params.individual,
                            params.business,
                            true,
                            clientType!!.type,
                            null
                        )
                    }
                    selectNextActivity(params)
                } else {
                    // Reaching here with no form errors means the screen is outside setup, so a
                    // generic error toast is shown; otherwise each field error is shown on its
                    // input.
                    if (noFormErrors) UiUtils.showErrorToast(this, R.string.something_went_wrong)
                    bankErrors?.accountNumber?.let { binding.accountNumber.showError(it) }
                    bankErrors?.accountType?.let { binding.accountType.showError(it) }
                    bankErrors?.branchCode?.let { binding.routingNumber.showError(it) }
                    bankErrors?.owner?.name?.let { binding.ownerName.showError(it) }
                    bankErrors?.iban?.let { binding.iban.showError(it) }
                    errors.business?.businessDetails?.registrationNumber?.let { binding.registrationNumber.showError(it) }
                }
            }
        }
    }

    /**
     * During setup the submitted subtree is copied into the holder, which is skipped when the
     * holder is null. Individual clients then go to personal details and all others to business
     * details, both given the holder, labels and flow flags.
     */
    private fun selectNextActivity(params: MarketPayParams) {
        if (isDuringSetup) {
            if (clientType == ClientType.Individual) {
                accountHolder?.individual =
                        params.individual.deepCopy()!! as KycIndividual
                NavigationUtilsOld.KycPersonalDetails.onKycIndividualPersonalDetailsDuringSetupRequested(
                    this,
                    accountHolder,
                    labelsTree,
                    isAccountAlreadyCreated,
                    isForKycOnly
                )
            } else {
                accountHolder?.business =
                        params.business.deepCopy()!! as KycBusiness
                NavigationUtilsOld.KycBusinessDetails.onKycBusinessDetailsSetupRequested(
                    this,
                    accountHolder,
                    labelsTree,
                    isAccountAlreadyCreated,
                    isForKycOnly
                )
            }
        } else {
            // Outside setup the screen closes with RESULT_OK and returns the holder in
            // "marketpay_account_holder".
            UiUtils.showSuccessToast(this, getString(R.string.saved))
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder)
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
        }
    }

    /**
     * Fetches the labels for this business, with null as the second argument. On success
     * labelsTree and bankLabels are replaced and the form is rebuilt; on error a toast is shown
     * and the form built from the intent labels stays.
     */
    private fun requestMarketPayLabels() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GetMarketPayAccountRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(
                QuameraApplication.getBusinessId(),
                null
            )
        ) { response ->
            runOnUiThread {

                hideProgressDialog()

                response ?: return@runOnUiThread
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                } else {
                    labelsTree = (response as MarketPayResponse).labels
                    // After the fetch, bank labels follow the same client type rule as initData.
                    bankLabels = if (clientType == ClientType.Individual) {
                        labelsTree?.individual?.bankAccount
                    } else {
                        labelsTree?.business?.bankAccount
                    }

                    confViews()
                }
            }
        }
    }
}

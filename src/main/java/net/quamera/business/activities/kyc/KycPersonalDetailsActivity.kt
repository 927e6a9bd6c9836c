/*
 * Shows an editable form of personal and contact details, either for an individual account holder
 * or for one shareholder of a business, and saves it to the server. initData reads the intent
 * extras into flags, the account holder and the label and value subtrees. confViews then fills the
 * form and attaches watchers that re-run handleContinueButton, and outside setup it shows errors
 * from earlier verification. On continue, confParams builds a deep-copied request: an unchanged
 * request goes straight to selectNextActivity, and a changed one is sent as an async PUT. The
 * result either updates accountHolder or goes to parseException. initialShareholders keeps the
 * full shareholder list between confParams and those result paths, because the request carries
 * only one shareholder.
 */
package net.quamera.business.activities.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import java.util.Calendar
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycPersonalDetailsBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycAddress
import net.quamera.business.lib.data.business.kyc.KycContactDetails
import net.quamera.business.lib.data.business.kyc.KycPersonalDetails
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycErrors
import net.quamera.business.lib.data.business.kyc.errors.KycErrorsTree
import net.quamera.business.lib.data.business.kyc.labels.KycContactDetailsLabels
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.lib.data.business.kyc.labels.KycPersonalDetailsLabels
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.kyc.KycDoneViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.deepCopy

/**
 * Lives as long as the screen does. accountHolder is updated only after a successful or accepted
 * dry-run save, and it is returned to the caller when the screen is used outside setup.
 */
class KycPersonalDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Offset for the default birthday used when none is stored. For example, the picker opens
         * 20 years before today's date, while the date text stays empty.
         */
        private const val YEARS_TO_SUBTRACK = 20
    }

    private lateinit var binding: ActivityKycPersonalDetailsBinding

    /**
     * Controls the background, the button label, the disclaimer and the description. For
     * shareholders it also turns the save into a dry run, and it decides whether saving continues
     * the setup flow or finishes with a result.
     */
    private var isDuringSetup: Boolean = false
    /**
     * When set together with isDuringSetup, it shows the stepped setup header. Either flag on its
     * own hides the ID section and skips the display of stored verification errors.
     */
    private var isDuringAdding: Boolean = false
    /**
     * Read only in selectNextActivity, where it takes priority when picking the done-screen type
     * and is passed on to the shareholders setup.
     */
    private var isAccountAlreadyCreated: Boolean = false
    /**
     * Sent inverted as turnOnPba, and it also picks the kyc-only done type.
     */
    private var isForKycOnly: Boolean = false
    /**
     * Individual reads the individual subtree. Every other value reads the business shareholder
     * subtree, but the header text and the email and phone values are set only for Shareholder.
     */
    private var clientType: ClientType? = null
    /**
     * Required extra, cast without a null check in initData. During setup it is replaced by a deep
     * copy of the sent data, and outside setup by the server's account holder.
     */
    private lateinit var accountHolder: KycAccountHolder

    /**
     * Label and value subtrees are chosen once in initData. The values only prefill the inputs;
     * saving always reads the inputs themselves.
     */
    private var labelsTree: KycLabelsTree? = null
    private var personalDetailsLabels: KycPersonalDetailsLabels? = null
    private var personalDetailsValues: KycPersonalDetails? = null
    private var contactDetailsLabels: KycContactDetailsLabels? = null
    private var contactDetailsValues: KycContactDetails? = null
    /**
     * Position of the edited shareholder in the business list. Null for an individual or for a
     * newly added shareholder.
     */
    private var currentShareholderIndex: Int? = null

    /**
     * Date-only string in DateFormatUtils format, and the birthday value that is actually sent.
     * confViews always sets it, even when the date text is empty, and the picker result replaces
     * it.
     */
    private var  birthday: String = ""
    /**
     * Full shareholder list including the edited entry, captured by confParams before the request
     * is trimmed to one shareholder. It is used to restore accountHolder.business after the save.
     */
    private var initialShareholders: ArrayList<KycShareholderDetails>? = ArrayList()

    /**
     * initData must run before confViews, because every view setup step reads the fields that
     * initData fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_kyc_personal_details, null, false)
        setContentView(binding.root)
        initData()
        confViews()
    }

    /**
     * A KYC-done result is passed straight up the chain first, whatever its request code. Request
     * code 113 with result 2 is forwarded with the same code. Every other result is handled by its
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(KYCDoneResultUtils.isKycDone(resultCode, data)){
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        } else if (requestCode == 113 && resultCode == 2) {
            NavigationUtilsOld.finishWithResult(this, 2, data)
        } else {
            when (requestCode) {
                86 -> {
                    // Resets the selected state that the birthday click listener set, whether or
                    // not a date was picked.
                    binding.dateOfBirth.isSelected = false
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // The Calendar is used twice: formatted as a localized medium date for
                            // display, and as a date-only string for the request.
                            val birthday = data?.getSerializableExtra("birthday") as Calendar
                            binding.dateOfBirth.text = LocalizationHelper.formatMediumDate(birthday.time, this)
                            this.birthday = DateFormatUtils.formatOnlyDate(birthday)
                            handleContinueButton()
                        }
                    }
                }
                // Only re-checks whether continue can be enabled; no input is changed.
                119 -> handleContinueButton()
                97 ->
                    if (resultCode == Activity.RESULT_OK) {
                        // One result fills both fields, so picking a city can also overwrite the
                        // zip code, and the reverse.
                        binding.city.text = data?.getStringExtra("city")
                        binding.zipcode.text = data?.getStringExtra("zip")
                    }
                142 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // An OK result for this code closes the screen through the same cancel
                        // navigation as the header.
                        NavigationUtilsOld.cancel(this)
                    }
                }
            }
        }
    }

    /**
     * client_type and marketpay_account_holder are cast as non-null, so they must always be
     * passed. The labels and the shareholder index may be absent.
     */
    private fun initData() {
        isDuringSetup = intent.getBooleanExtra("is_during_setup", false)
        isDuringAdding = intent.getBooleanExtra("is_during_adding_shareholder", false)

        clientType = intent.getSerializableExtra("client_type") as ClientType
        labelsTree = intent.getSerializableExtra("marketpay_labels") as KycLabelsTree?
        currentShareholderIndex =
            intent.getSerializableExtra("current_shareholder") as Int?
        accountHolder = intent.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
        isAccountAlreadyCreated =
            intent.getBooleanExtra("is_account_existing", false)
        isForKycOnly = intent.getBooleanExtra("is_for_kyc_only", false)

        // Any client type other than Individual reads the shareholder labels of the business
        // subtree.
        personalDetailsLabels = if (clientType == ClientType.Individual) {
            labelsTree?.individual?.personalDetails
        } else {
            labelsTree?.business?.shareholders?.personalDetails
        }

        personalDetailsValues = if (clientType == ClientType.Individual) {
            accountHolder.individual?.personalDetails
        } else {
            // This is null for a non-individual when no current_shareholder index was passed. The
            // save then uses the last shareholder; the verification paths, skipped while adding,
            // still dereference that index with !!.
            currentShareholderIndex?.let { accountHolder.business?.shareholders?.get(it)?.personalDetails }
        }

        contactDetailsLabels = if (clientType == ClientType.Individual) {
            labelsTree?.individual?.contactDetails
        } else {
            labelsTree?.business?.shareholders?.contactDetails
        }

        // A missing index or a missing contactDetails leaves this null, and the contact inputs
        // then start empty.
        contactDetailsValues = if (clientType == ClientType.Individual) {
            accountHolder.individual?.contactDetails
        } else {
            currentShareholderIndex?.let { accountHolder.business?.shareholders?.get(it)?.contactDetails }
        }
    }

    /**
     * Builds the form once. It ends with handleContinueButton so the button state matches the
     * prefilled values before the user types.
     */
    private fun confViews() {
        ContextUtils.setBackgroundResource(binding.root, if (isDuringSetup) R.color.white_dark else R.color.white)
        binding.continueButton.setText(if (isDuringSetup) R.string.continue_label else R.string.save)
        binding.disclaimer.visibility = if (isDuringSetup) View.VISIBLE else View.GONE

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = resources.getDimensionPixelSize(R.dimen.offset_8dp)
        // For the US API country, street is placed below house number, so street becomes the last
        // address input and gets the Done action. Everywhere else house number sits below street
        // and gets Done.
        if ("us" == QuameraApplication.getApiCountry()) {
            params.addRule(RelativeLayout.BELOW, R.id.houseNumber)
            binding.street.layoutParams = params
            binding.houseNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding.street.setImeOptions(EditorInfo.IME_ACTION_DONE)
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.street)
            binding.houseNumber.layoutParams = params
            binding.street.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding.houseNumber.setImeOptions(EditorInfo.IME_ACTION_DONE)
        }

        // The stepped header appears only when setup and adding are both set: step 2 for an
        // individual, step 3 for a shareholder. Any other combination uses the plain header.
        if (isDuringSetup && isDuringAdding) {
            binding.setupHeader.visibility = View.VISIBLE
            binding.setupHeader.setListener { this.cancel() }
            if (clientType == ClientType.Individual) {
                binding.setupHeader.setStep(2)
                binding.setupHeader.setText(R.string.kyc_personal_details)
                binding.description.text = getString(R.string.kyc_personal_details_dsc)
            } else if (clientType == ClientType.Shareholder) {
                binding.setupHeader.setStep(3)
                binding.setupHeader.setText(R.string.kyc_business_partner)
                binding.description.text = getString(R.string.kyc_business_partner_details_dsc)
            }
        } else {
            binding.header.visibility = View.VISIBLE
            binding.header.setListener { this.cancel() }
            if (clientType == ClientType.Individual) {
                binding.header.setText(R.string.kyc_personal_details)
            } else if (clientType == ClientType.Shareholder) {
                binding.header.setText(R.string.kyc_business_partner)
                if (isDuringSetup) {
                    binding.description.text = getString(R.string.kyc_business_partner_details_dsc)
                }
            }
        }

        // The ID verification row is hidden during setup or adding. The stored-error block further
        // down is also skipped in these modes.
        if (isDuringAdding || isDuringSetup) {
            binding.idSectionView.visibility = View.GONE
            binding.identityVerification.visibility = View.GONE
        }

        binding.continueButton.setOnClickListener { this.onContinueClicked() }

        //Personal details
        binding.firstName.setHintAndLabel(personalDetailsLabels?.firstName)
        binding.firstName.text = personalDetailsValues?.firstName
        binding.firstName.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        binding.surname.setHintAndLabel(personalDetailsLabels?.lastName)
        binding.surname.text = personalDetailsValues?.lastName
        binding.surname.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        binding.dateOfBirth.setHintAndLabel(personalDetailsLabels?.birthday)
        // birthDate always gets a value, so the picker has a start date even when nothing is
        // stored.
        val birthDate: Calendar

        //default to YEARS_TO_SUBTRACK years before now if there is no birthday set
        if (personalDetailsValues?.birthday == null) {
            birthDate = CalendarUtils.getCalendarInstance()
            birthDate.add(Calendar.YEAR, -YEARS_TO_SUBTRACK)
        } else {
            birthDate = DateFormatUtils.getStringAsCalendarOnlyDate(personalDetailsValues?.birthday!!)
        }
        // The date text is filled only from a stored birthday. A default date therefore still
        // leaves the field empty and the continue button disabled until the user picks a date.
        if (personalDetailsValues?.birthday != null) {
            binding.dateOfBirth.text = LocalizationHelper.formatMediumDate(birthDate.time, this)
        }
        birthday = DateFormatUtils.formatOnlyDate(birthDate)

        // Focus is cleared from the text inputs before the picker opens. The selected flag stays
        // on until onActivityResult resets it.
        binding.dateOfBirth.setOnClickListener {
            binding.firstName.clearFocus()
            binding.surname.clearFocus()
            binding.ssn.clearFocus()
            binding.dateOfBirth.isSelected = true
            NavigationUtilsOld.RequestBirthday.startActivity(this, DateFormatUtils.getStringAsCalendarOnlyDate(birthday))
        }

        // The route is chosen by whether an index exists, not by clientType. With an index, the
        // shareholder's code is passed to the picker.
        binding.identityVerification.setOnClickListener {
            if (currentShareholderIndex != null) {
                //for shareholder KYC
                NavigationUtilsOld.KycIdVerificationPicker.onKycIdPickerForShareholderRequested(
                    this,
                    accountHolder.business?.shareholders?.get(currentShareholderIndex!!)?.shareholderCode
                )
            } else {
                //for individual KYC
                NavigationUtilsOld.KycIdVerificationPicker.onKycIdPickerRequested(this)
            }
        }

        // Errors from the account holder's previous verification, shown only outside setup and
        // adding. An individual shows the personal-details error first and the document error
        // otherwise. A shareholder shows the first non-null of its three error lists.
        if(!isDuringSetup && !isDuringAdding) {
            val errors = if(clientType == ClientType.Individual) {
                val individual = accountHolder.verification?.individual
                individual?.personalDetailsError ?: individual?.personalDetails?.documentError
            } else {
                accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.let {
                    when {
                        it.personalDetailsError != null -> it.personalDetailsError
                        it.documentError != null -> it.documentError
                        it.nonFieldError != null -> it.nonFieldError
                        else -> null
                    }
                }
            }
            // Only the first message of the chosen list is shown in the summary. An empty list
            // shows nothing.
            if (errors != null && errors.size > 0) {
                with(binding.summaryError){
                    text = errors[0]
                    visibility = View.VISIBLE
                }
            }
            // A document error also puts a red warning icon on the identity-verification row.
            if (clientType == ClientType.Individual) {
                val document = accountHolder.verification?.individual?.personalDetails?.documentError
                if (document != null) {
                    binding.identityVerification.showIcon(R.drawable.warning_icon_red)
                }
            } else {
                accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.let {
                    it.documentError?.let {
                        binding.identityVerification.showIcon(R.drawable.warning_icon_red)
                    }
                }
            }
        }

        // The ID number input appears only when the labels define it. Its visibility then decides
        // whether it is required and whether it is sent.
        if (personalDetailsLabels?.idNumber != null) {
            binding.ssn.visibility = View.VISIBLE
            binding.ssn.setHintAndLabel(personalDetailsLabels?.idNumber)
            binding.ssn.text = personalDetailsValues?.idNumber
            binding.ssn.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable) {
                    handleContinueButton()
                }
            })
        }
        // Without the ID input, surname is the last personal field, so its keyboard action becomes
        // Done.
        if(personalDetailsLabels?.idNumber == null) {
            binding.surname.setImeOptions(EditorInfo.IME_ACTION_DONE)
        }

        //Contact details
        binding.phone.visibility = if (clientType == ClientType.Individual) View.GONE else View.VISIBLE
        // The phone-formatting watcher is attached before the change watcher. Phone and email are
        // hidden for individuals, and hidden inputs are skipped by handleContinueButton.
        binding.phone.editText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phone.setHintAndLabel(contactDetailsLabels?.phone)
        binding.phone.text = contactDetailsValues?.phone
        binding.phone.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        // Email is shown for every non-individual type, but getContactDetailsFromInputs sends it
        // only for Shareholder.
        binding.email.visibility = if (clientType == ClientType.Individual) View.GONE else View.VISIBLE
        binding.email.setHintAndLabel(contactDetailsLabels?.email)
        binding.email.setHintAndLabel(contactDetailsLabels?.email)
        binding.email.text = contactDetailsValues?.email

        binding.email.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        binding.street.setHintAndLabel(contactDetailsLabels?.address?.street)
        binding.street.text = contactDetailsValues?.address?.street
        binding.street.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        binding.houseNumber.setHintAndLabel(contactDetailsLabels?.address?.houseNumber)
        binding.houseNumber.text = contactDetailsValues?.address?.houseNumber
        binding.houseNumber.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })

        binding.city.setHintAndLabel(contactDetailsLabels?.address?.city)
        binding.city.text = contactDetailsValues?.address?.city
        binding.city.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })
        // Opens the address hint screen with the current city text. Its result returns through
        // onActivityResult.
        binding.city.setOnClickListener {
            NavigationUtilsOld.AddressInputWithHints.startActivityForCity(this, binding.city.text, false)
        }

        // State is optional: it is shown and required only when its label exists.
        if (contactDetailsLabels?.address?.state != null) {
            binding.state.visibility = View.VISIBLE
            binding.state.setHintAndLabel(contactDetailsLabels?.address?.state)
            binding.state.text = contactDetailsValues?.address?.state
            binding.state.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable) {
                    handleContinueButton()
                }
            })
        }

        binding.zipcode.setHintAndLabel(contactDetailsLabels?.address?.zipcode)
        binding.zipcode.text = contactDetailsValues?.address?.zipcode
        binding.zipcode.editText.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleContinueButton()
            }
        })
        binding.zipcode.setOnClickListener {
            NavigationUtilsOld.AddressInputWithHints.startActivityForZip(this, binding.zipcode.text, false)
        }

        // Any earlier description text only becomes visible during setup.
        binding.description.visibility = if (isDuringSetup) View.VISIBLE else View.GONE

        handleContinueButton()
    }

    /**
     * Only an individual in setup gets a confirmation dialog. Every other case leaves the screen
     * at once.
     */
    private fun cancel() {
        if (isDuringSetup && clientType == ClientType.Individual) {
            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                this,
                R.drawable.question_in_gray_circle,
                getString(R.string.kyc_go_back_to_bank_account),
                getString(R.string.kyc_go_back_to_bank_account_dsc),
                getString(R.string.oops_no),
                getString(R.string.yes_go_back_anyway),
                true
            )
        } else {
            NavigationUtilsOld.cancel(this)
        }
    }

    /**
     * Suspension is checked only outside setup. A suspended account hides identity verification
     * and keeps continue disabled even when every input is filled. For an individual without an ID
     * input, the required fields are first name, surname, date, city, street, house number and
     * zip.
     */
    private fun handleContinueButton() {
        val suspended = if(!isDuringSetup) accountHolder.status?.isSuspended ?: false else false
        if(suspended) {
            binding.identityVerification.visibility = View.GONE
        }
        binding.continueButton.isEnabled = when {
            binding.firstName.text.isNotEmpty() &&
            binding.surname.text.isNotEmpty() &&
            binding.dateOfBirth.text.isNotEmpty() &&
            (binding.ssn.visibility == View.GONE || binding.ssn.text.isNotEmpty()) &&
            (binding.phone.visibility == View.GONE || binding.phone.text.isNotEmpty()) &&
            (binding.email.visibility == View.GONE || binding.email.text.isNotEmpty()) &&
            binding.city.text.isNotEmpty() &&
            binding.street.text.isNotEmpty() &&
            binding.houseNumber.text.isNotEmpty() &&
            (binding.state.visibility == View.GONE || binding.state.text.isNotEmpty()) &&
            binding.zipcode.text.isNotEmpty() &&
                    !suspended-> true
            else -> false
        }
    }

    /**
     * Analytics are reported only during setup, by request mode.
     */
    private fun onContinueClicked() {
        val marketPayParams = confParams()
        if (isDuringSetup) {
            if (marketPayParams.mode == ClientType.Individual.type) {
                analyticsResolver.reportKycPersonalDetailsContinueClicked()
            } else {
                analyticsResolver.reportKycBusinessOwnerContinueClicked()
            }
        }

        // Skips the network call when the edited subtree compares equal with ==. In business mode
        // the compared object holds the one-shareholder list built by confParams.
        if ((marketPayParams.mode != ClientType.Business.type || marketPayParams.business == accountHolder.business) && //business has not been changed
            (marketPayParams.mode != ClientType.Individual.type || marketPayParams.individual == accountHolder.individual)) { //individual has not been changed
            selectNextActivity()

        } else {
            // The dialog is hidden on the UI thread before any result branch runs, so every
            // outcome, including a null result, clears it.
            showProgressDialog()
            val activity = this
            QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java).let {
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                    it.put(QuameraApplication.getBusinessId(), marketPayParams)
                ) {
                    runOnUiThread {
                        activity.hideProgressDialog()
                        if (it != null) {
                            if (it.hasException()) {
                                if (it.exception is RequestConnectionException) {
                                    // Connection exceptions that carry the KYC error model go to
                                    // parseException. Without that model, only a no-connection
                                    // toast is shown.
                                    val exception = (it.exception as RequestConnectionException).getErrorsAtModel(KycErrors::class.java)
                                    if (exception != null) {
                                        parseException(exception.errors, marketPayParams)
                                    } else {
                                        UiUtils.showErrorToast(this, getString(R.string.no_connection_title))
                                    }
                                } else {
                                    UiUtils.showToastFromException(this, it)
                                }
                            } else {
                                val response = it as MarketPayResponse
                                // In setup the response body is not read. accountHolder takes a
                                // deep copy of what was sent, and for a business its shareholder
                                // list is restored from initialShareholders, because the sent list
                                // held one entry. Outside setup the server's account holder
                                // replaces the local one.
                                if(activity.isDuringSetup){
                                    if (activity.clientType == ClientType.Individual) {
                                        activity.accountHolder.individual = marketPayParams.individual?.deepCopy()
                                    } else {
                                        activity.accountHolder.business = marketPayParams.business?.deepCopy()
                                        activity.accountHolder.business?.shareholders = activity.initialShareholders?.let { ArrayList(it) }
                                    }
                                } else {
                                    activity.accountHolder = response.accountHolder!!.deepCopy()!!
                                }

                                selectNextActivity()

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works on a deep copy of accountHolder, so the stored data stays unchanged until a save
     * succeeds.
     */
    private fun confParams(): MarketPayParams {
        val marketPayParams = MarketPayParams()
        marketPayParams.turnOnPba = !isForKycOnly
        if (clientType == ClientType.Individual) {
            marketPayParams.mode = ClientType.Individual.type
            marketPayParams.individual = accountHolder.individual?.deepCopy()
        } else {
            marketPayParams.mode = ClientType.Business.type
            marketPayParams.business = accountHolder.business?.deepCopy()
        }

        // The birthday comes from the stored string, not the date text. The ID number is sent only
        // when its input is visible.
        val personalDetails = KycPersonalDetails(
            binding.firstName.text,
            binding.surname.text,
            birthday,
            if (binding.ssn.visibility == View.VISIBLE) binding.ssn.text else null)

        val contactDetails = getContactDetailsFromInputs()

        if (clientType == ClientType.Individual) {
            // Individual saves are never dry runs. Shareholder saves are dry runs only during
            // setup.
            marketPayParams.dryRun = false
            marketPayParams.individual?.personalDetails = personalDetails
            marketPayParams.individual?.contactDetails = contactDetails
        } else {
            marketPayParams.dryRun = isDuringSetup
            // A shareholder added outside setup comes without an index. The list appended it as a
            // blank entry at the end before opening this screen.
            val shareholderIndex = currentShareholderIndex ?: marketPayParams.business?.shareholders?.lastIndex ?: 0
            marketPayParams.business?.shareholders?.get(shareholderIndex)?.personalDetails = personalDetails
            marketPayParams.business?.shareholders?.get(shareholderIndex)?.contactDetails = contactDetails
            // Captured after the edit is written and before trimming. It is copied into a new
            // list, so it is independent of the list that is replaced next.
            initialShareholders = marketPayParams.business?.shareholders?.let { ArrayList(it) }
            val shareholder = marketPayParams.business?.shareholders?.get(shareholderIndex)
            // A fresh list replaces the shareholders, so the request holds at most the edited
            // shareholder.
            marketPayParams.business?.shareholders = ArrayList()
            if (shareholder != null) {
                marketPayParams.business?.shareholders?.add(shareholder)//we have to send ONLY ONE shareholder!
            }
        }

        return marketPayParams
    }

    /**
     * An empty house number becomes null. State is read from its input even when the input is
     * hidden.
     */
    private fun getContactDetailsFromInputs(): KycContactDetails {
        val address = KycAddress(
            binding.city.text,
            if (binding.houseNumber.text == "") null else binding.houseNumber.text,
            binding.zipcode.text,
            binding.state.text,
            binding.street.text, null)
        // Email and phone are filled only for Shareholder and are null for every other type.
        return KycContactDetails(
            address,
            if (clientType == ClientType.Shareholder) binding.email.text else null,
            if (clientType == ClientType.Shareholder) binding.phone.text else null)
    }

    /**
     * A non-field error shows a toast with its first message and stops there. Otherwise the
     * summary and field errors are applied. Shareholder errors are read at index 0, because the
     * request carried only one shareholder.
     */
    private fun parseException(errors: KycErrorsTree?, marketPayParams: MarketPayParams) {
        if (errors?.nonFieldError != null) {
            UiUtils.showErrorToast(this, errors.nonFieldError!![0])
        } else {
            val accountHolderErrors = if (clientType == ClientType.Individual) {
                (errors?.individual?.personalDetailsError)
            } else {
                (errors?.business?.shareholders?.get(0)?.personalDetailsError)
            }
            if (accountHolderErrors != null) {
                binding.summaryError.text = accountHolderErrors[0]
                binding.summaryError.visibility = View.VISIBLE
            }
            val personalDetailsErrors = if (clientType == ClientType.Individual) {
                errors?.individual?.personalDetails
            } else {
                errors?.business?.shareholders?.get(0)?.personalDetails
            }
            val contactDetailsErrors = if (clientType == ClientType.Individual) {
                errors?.individual?.contactDetails
            } else {
                errors?.business?.shareholders?.get(0)?.contactDetails
            }

            // no field errors on a dry run: keep the entered data and move on
            if (personalDetailsErrors == null && contactDetailsErrors == null && marketPayParams.dryRun) {
                // Restores accountHolder the same way as the setup success path in
                // onContinueClicked.
                if (clientType == ClientType.Individual) {
                    accountHolder.individual = marketPayParams.individual?.deepCopy()
                } else {
                    accountHolder.business = marketPayParams.business?.deepCopy()
                    accountHolder.business?.shareholders = initialShareholders?.let { ArrayList(it) }
                }
                selectNextActivity()
                return
            }

            // Scrolls to the first listed field that has an error, in form order. Birthday,
            // street, house number, state and zip errors are not checked here, so an error on only
            // the zip scrolls to the city input.
            val scrollPosition = when {
                personalDetailsErrors?.firstName != null -> binding.firstName.top
                personalDetailsErrors?.lastName != null -> binding.surname.top
                personalDetailsErrors?.idNumber != null -> binding.ssn.top
                contactDetailsErrors?.phone != null -> binding.phone.top
                contactDetailsErrors?.email != null -> binding.email.top
                else -> binding.city.top
            }

            binding.scroll.scrollTo(0, scrollPosition)

            // Each error map entry is shown on its own input. The summary set above stays visible
            // alongside them.
            personalDetailsErrors?.firstName?.let { binding.firstName.showError(it) }
            personalDetailsErrors?.lastName?.let { binding.surname.showError(it) }
            personalDetailsErrors?.birthday?.let { binding.dateOfBirth.showError(it) }
            personalDetailsErrors?.idNumber?.let { binding.ssn.showError(it) }
            contactDetailsErrors?.phone?.let {binding.phone.showError(it) }
            contactDetailsErrors?.email?.let { binding.email.showError(it) }
            contactDetailsErrors?.address?.street?.let { binding.street.showError(it) }
            contactDetailsErrors?.address?.houseNumber?.let { binding.houseNumber.showError(it) }
            contactDetailsErrors?.address?.city?.let { binding.city.showError(it) }
            contactDetailsErrors?.address?.state?.let { binding.state.showError(it) }
            contactDetailsErrors?.address?.zipcode?.let { binding.zipcode.showError(it) }
        }
    }

    /**
     * During setup, a shareholder continues to the shareholders setup with the updated
     * accountHolder, and an individual continues to the done screen. Any other client type in
     * setup does not navigate. Outside setup, the updated account holder is returned with
     * RESULT_OK.
     */
    private fun selectNextActivity() {
        if (isDuringSetup) {
            if (clientType == ClientType.Shareholder) {
                NavigationUtilsOld.KycShareholders.onShareholdersSetupRequested(
                    this,
                    accountHolder,
                    labelsTree,
                    isAccountAlreadyCreated,
                    isForKycOnly
                )
            } else if (isDuringSetup && clientType == ClientType.Individual) {
                // The first matching case wins. For example, an existing account that is also
                // kyc-only gets ACCOUNT_TYPE_CHANGE.
                val kycProcessType = when{
                    isAccountAlreadyCreated -> KycDoneViewModel.KycProcessType.ACCOUNT_TYPE_CHANGE
                    isForKycOnly -> KycDoneViewModel.KycProcessType.SETUP_COMPLETED_KYC_ONLY
                    else -> KycDoneViewModel.KycProcessType.SETUP_COMPLETED
                }
                navigateTo(KycDoneViewModel.EntryDataObject(kycProcessType))
            }
        } else {
            UiUtils.showSuccessToast(this, getString(R.string.saved))
            val data = Intent()
            data.putExtra("marketpay_account_holder", accountHolder)
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, data)
        }
    }

    /**
     * Back follows the same path as the header's cancel, including the confirmation dialog for an
     * individual in setup.
     */
    override fun onBackPressedAction() {
        cancel()
    }
}

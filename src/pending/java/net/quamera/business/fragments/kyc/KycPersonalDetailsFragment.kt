/*
 * Collects and submits the personal and contact details of either the individual account holder or
 * one business shareholder in a KYC flow. The factory methods pack the account holder, labels,
 * client type and flow flags into the arguments. onCreateView reads them in initData and then runs
 * confViews, which fills the inputs from stored values, shows fields according to the labels and
 * wires the inputs to handleContinueButton. On Continue, confParams builds a MarketPayParams copy.
 * Unchanged data goes straight to selectNextFragment; otherwise a PUT is queued with a
 * ContinueClickedListener holding this fragment and the params. parseException and
 * selectNextFragment are internal, so the response can be handled outside this class, and
 * parseException relies on the initialShareholders list saved by confParams.
 */
package net.quamera.business.fragments.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import java.util.Calendar

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycPersonalDetailsBinding
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycAddress
import net.quamera.business.lib.data.business.kyc.KycBusiness
import net.quamera.business.lib.data.business.kyc.KycContactDetails
import net.quamera.business.lib.data.business.kyc.KycIndividual
import net.quamera.business.lib.data.business.kyc.KycPersonalDetails
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycContactDetailsErrors
import net.quamera.business.lib.data.business.kyc.errors.KycErrorsTree
import net.quamera.business.lib.data.business.kyc.errors.KycPersonalDetailsErrors
import net.quamera.business.lib.data.business.kyc.labels.KycContactDetailsLabels
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.lib.data.business.kyc.labels.KycPersonalDetailsLabels
import net.quamera.business.lib.views.ProximaEditText
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.deepCopy
import net.quamera.business.views.header.OnBoardingHeaderView
import net.quamera.business.views.header.TwoTextHeaderView

/**
 * One screen serves two cases chosen by clientType: the individual holder's own details, or the
 * details of one shareholder of a business holder.
 */
class KycPersonalDetailsFragment : KycBaseFragment() {



    companion object {

        /**
         * When no birthday is stored, confViews starts the date from the current date minus this
         * many years, so the default is 20 years back from the current date.
         */
        private val YEARS_TO_SUBTRACK = 20

        // Parameters for opening fragment
        private val PARAM_ACCOUNT_HOLDER = "marketpay_account_holder"
        private val PARAM_LABELS = "marketpay_labels"
        private val PARAM_CLIENT_TYPE = "client_type"
        private val PARAM_CURRENT_SHAREHOLDER = "current_shareholder"
        private val PARAM_IS_DURING_SETUP = "is_during_setup"
        private val PARAM_IS_DURING_ADDING_SHAREHOLDER = "is_during_adding_shareholder"
        private val PARAM_IS_ACCOUNT_EXISTING = "is_account_existing"
        private val PARAM_IS_FOR_KYC_ONLY = "is_for_kyc_only"

        /**
         * Result codes sent to viewManager.onCloseWithResult: CLOSE is used by cancel, and SUCCESS
         * is used both when forwarding the ID picker result and when matching it in
         * onActivityResult.
         */
        private val SCREEN_ACTION_CLOSE = 0
        private val SCREEN_ACTION_SUCCESS = 2

        /**
         * Request code stored on the fragment by both factories through setTargetFragment.
         */
        private val REQUEST_CODE_KYC_PERSONAL_DETAILS = 345
        /**
         * A result with this code is passed to the base class before any request code is checked,
         * so it wins over every other branch in onActivityResult.
         */
        private val RESULT_CODE_ERROR = 1001
        private val REQUEST_CODE_KYC_ID_PICKER = 343
        private val REQUEST_CODE_CALENDAR = 224

        /**
         * Always stores ClientType.Individual and no shareholder index, so initData takes the
         * individual labels and values. Labels may be null; the fields then get no hints, and the
         * ssn and state inputs stay hidden because confViews only shows them when labels supply
         * their text.
         */
        fun newInstance(
            accountHolder: KycAccountHolder,
            labels: KycLabelsTree?,
            isDuringSetup: Boolean,
            isDuringAdding: Boolean,
            isAccountAlreadyCreated: Boolean,
            isForKycOnly: Boolean,

            ): KycPersonalDetailsFragment

        {
            val fragment = KycPersonalDetailsFragment()
            // Only the request code is recorded here; the target fragment is null.
            fragment.setTargetFragment(null, REQUEST_CODE_KYC_PERSONAL_DETAILS)

            val bundle = Bundle()
            bundle.putSerializable(PARAM_CLIENT_TYPE, ClientType.Individual)
            bundle.putBoolean(PARAM_IS_DURING_SETUP, isDuringSetup)
            bundle.putSerializable(PARAM_ACCOUNT_HOLDER, accountHolder)
            bundle.putSerializable(PARAM_LABELS, labels)
            bundle.putBoolean(PARAM_IS_DURING_ADDING_SHAREHOLDER, isDuringAdding)
            bundle.putBoolean(PARAM_IS_ACCOUNT_EXISTING, isAccountAlreadyCreated)
            bundle.putBoolean(PARAM_IS_FOR_KYC_ONLY, isForKycOnly)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Stores ClientType.Shareholder and the index into accountHolder.business.shareholders.
         * With a null index, initData finds no stored values, so the form starts empty, and
         * confParams then writes into the last entry of the shareholder list.
         */
        fun newShareholderInstance(
            shareholderIndex: Int?,
            accountHolder: KycAccountHolder,
            labels: KycLabelsTree?,
            isDuringSetup: Boolean,
            isDuringAddingNewShareholder: Boolean,
            isAccountAlreadyCreated: Boolean,
            isForKycOnly: Boolean,

            ): KycPersonalDetailsFragment

        {
            val fragment = KycPersonalDetailsFragment()
            fragment.setTargetFragment(null, REQUEST_CODE_KYC_PERSONAL_DETAILS)

            val bundle = Bundle()
            bundle.putSerializable(PARAM_CLIENT_TYPE, ClientType.Shareholder)
            bundle.putSerializable(PARAM_CURRENT_SHAREHOLDER, shareholderIndex)
            bundle.putBoolean(PARAM_IS_DURING_SETUP, isDuringSetup)
            bundle.putBoolean(PARAM_IS_DURING_ADDING_SHAREHOLDER, isDuringAddingNewShareholder)
            bundle.putSerializable(PARAM_ACCOUNT_HOLDER, accountHolder)
            bundle.putSerializable(PARAM_LABELS, labels)
            bundle.putSerializable(PARAM_IS_ACCOUNT_EXISTING, isAccountAlreadyCreated)
            bundle.putBoolean(PARAM_IS_FOR_KYC_ONLY, isForKycOnly)
            fragment.arguments = bundle

            return fragment
        }


    }


    //If account already exists
    private var isAccountAlreadyCreated = false
    /**
     * Read by confParams to switch off turnOnPba, and by selectNextFragment to choose the
     * done-screen type.
     */
    private var isForKycOnly = false

    // Input parameters
    lateinit var accountHolder: KycAccountHolder
    /**
     * Source for personalDetailsLabels and contactDetailsLabels; also passed on unchanged when the
     * shareholders setup screen is requested.
     */
    private var labelsTree: KycLabelsTree? = null

    /**
     * Set in initData from the arguments. It is Individual or Shareholder; confParams sends a
     * shareholder edit in Business mode.
     */
    internal var clientType: ClientType? = null
    private var currentShareholderIndex: Int? = null

    /**
     * These four are chosen by clientType in initData. For a shareholder with a null index, both
     * value fields are null, so every input starts blank.
     */
    private var personalDetailsLabels: KycPersonalDetailsLabels?=null
    private var personalDetailsValues: KycPersonalDetails?=null

    private var contactDetailsLabels: KycContactDetailsLabels?=null
    private var contactDetailsValues: KycContactDetails?=null



    // Variables for constructing request
    internal var initialShareholders: ArrayList<KycShareholderDetails> = ArrayList()
    /**
     * Birthday in API string format, kept apart from the localized text shown in dateOfBirth. Both
     * are set together when the calendar returns a date, and this value is what confParams sends.
     */
    internal var birthday: String = ""
    

    lateinit internal var binding: FragmentKycPersonalDetailsBinding


    /**
     * The order of the checks matters: the error result code is tested first for any request, then
     * the ID picker success, then the calendar, then the screen rebuild.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CODE_ERROR) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == REQUEST_CODE_KYC_ID_PICKER && resultCode == SCREEN_ACTION_SUCCESS) {
            // A successful ID pick closes this screen as well, handing the picker's data on to the
            // caller unchanged.
            viewManager.onCloseWithResult(this, SCREEN_ACTION_SUCCESS, data)
        } else if (requestCode == REQUEST_CODE_CALENDAR) {

            // The date field is deselected whether the picker returned a date or was dismissed.
            binding.dateOfBirth.setSelected(false)

            if (resultCode == Activity.RESULT_OK) {
                // The calendar screen is expected to return a Calendar under the "birthday" extra.
                val calendar = data?.getSerializableExtra("birthday") as Calendar
                binding.dateOfBirth.setText(LocalizationHelper.formatDateWithMonthName(calendar.time, contextActivity))
                // The display text and the API string are both derived from the same Calendar, so
                // the shown date and the submitted value stay in step.
                birthday = DateUtils.formatCalendarForApiString(calendar)
                // confViews attaches no text watcher to dateOfBirth, so the Continue state has to
                // be rechecked here after the text is set.
                handleContinueButton()
            }
        } else if (requestCode == 355) {
            // The whole view setup is run again for this request code, so labels, values and
            // visibility are applied once more.
            confViews()
        }
    }


    /**
     * initData must run before confViews, because confViews reads the labels, values, flags and
     * client type that initData fills in.
     */
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        Log.d("kyc personal","onCreateView: onCreate")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_personal_details, container, false)

        initData()
        confViews()

        return binding.root
    }

    /**
     * Back follows the same path as the header back buttons: cancel closes the screen with
     * SCREEN_ACTION_CLOSE.
     */
    override fun onBackRequested(): Boolean {
        cancel()
        return false
    }

    /**
     * (!) only data access
     */
    private fun initData() {

        // The flags are stored on the binding, and every later check in this class reads
        // isDuringSetup and isDuringAdding from there.
        binding.isDuringSetup = arguments!!.getBoolean(PARAM_IS_DURING_SETUP)
        binding.isDuringAdding = arguments!!.getBoolean(PARAM_IS_DURING_ADDING_SHAREHOLDER)

        // A non-null cast, so the argument must be present; both factories always set it.
        clientType = arguments?.getSerializable(PARAM_CLIENT_TYPE) as ClientType
        labelsTree =  arguments?.getSerializable(PARAM_LABELS) as KycLabelsTree?
        currentShareholderIndex = arguments?.getSerializable(PARAM_CURRENT_SHAREHOLDER) as Int?
        accountHolder = arguments?.getSerializable(PARAM_ACCOUNT_HOLDER) as KycAccountHolder
        isAccountAlreadyCreated = arguments!!.getBoolean(PARAM_IS_ACCOUNT_EXISTING)
        // The flag falls back to false when the arguments do not contain it.
        isForKycOnly = (arguments?.getBoolean(PARAM_IS_FOR_KYC_ONLY)?:false)

        personalDetailsLabels = if (clientType == ClientType.Individual) {
            labelsTree?.individual?.personalDetails
        } else {
            labelsTree?.business?.shareholders?.personalDetails
        }

        personalDetailsValues =  if (clientType == ClientType.Individual){
            accountHolder.individual?.personalDetails
        } else {
            // For a shareholder, values are taken from the entry at the stored index in the
            // business shareholder list; a null index yields null values.
            currentShareholderIndex?.let { accountHolder.business?.shareholders?.get(it)?.personalDetails }
        }

        contactDetailsLabels = if (clientType == ClientType.Individual) {
            labelsTree?.individual?.contactDetails
        } else {
            labelsTree?.business?.shareholders?.contactDetails
        }

        contactDetailsValues=  if (clientType == ClientType.Individual){
            accountHolder.individual?.contactDetails
        } else {
            currentShareholderIndex?.let { accountHolder.business?.shareholders?.get(it)?.contactDetails }
        }
    }

    /**
     * Fills and wires the whole form. It uses the fields set by initData and ends by calling
     * handleContinueButton, so the button starts in the correct state.
     */
    private fun confViews() {

        // In the US the street goes below the house number, elsewhere the house number goes below the street
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Only one of the two views gets new layout params, which hold just this BELOW rule. For
        // "us" the street goes under the house number; in every other country the house number
        // goes under the street.
        if ("us" == QuameraApplication.getApiCountry()) {
            params.addRule(RelativeLayout.BELOW, R.id.houseNumber)
            binding.street.layoutParams = params
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.street)
            binding.houseNumber.layoutParams = params
        }

        // The onboarding header with step and description is shown only when both setup and adding
        // are true; in every other combination the two-text header is used.
        if (binding.isDuringSetup && binding.isDuringAdding) {

            binding.setupHeader.visibility = View.VISIBLE
            binding.descriptionLayout.visibility = View.VISIBLE

            binding.setupHeader.setOnBoardingHeaderListener(object : OnBoardingHeaderView.OnBoardingHeaderListener {
                override fun onBackClicked() {
                    cancel()
                }
            })

            if (clientType == ClientType.Individual) {
                // An individual is shown as step 2 and a shareholder as step 3. No step is set
                // when clientType matches neither case.
                binding.setupHeader.setStep(2)
                binding.descriptionLine1.text = getContextString(R.string.kyc_personal_details)
                binding.descriptionLine2.text = getContextString(R.string.kyc_personal_details_dsc)
            } else if (clientType == ClientType.Shareholder) {
                binding.setupHeader.setStep(3)
                binding.descriptionLine1.text = getContextString(R.string.kyc_business_partner)
                binding.descriptionLine2.text = getContextString(R.string.kyc_business_partner_details_dsc)
            }
        } else {
            binding.header.visibility = View.VISIBLE
            binding.header.setOnHeaderStatusListener(object : TwoTextHeaderView.OnHeaderStatusListener {
                override fun onLeftObjClicked() {
                    cancel()
                }

                override fun onRightObjClicked() {}
            })
        }

        // The bottom menu is hidden for the whole setup; cancel hides it again before closing.
        viewManager.onSetDownMenuVisibility(if (binding.isDuringSetup) View.GONE else View.VISIBLE)

        // The ID verification row is hidden while in setup or while adding a shareholder.
        // handleContinueButton also hides it for suspended accounts.
        if (binding.isDuringAdding || binding.isDuringSetup) {
            binding.identityVerification.visibility = View.GONE
        }


        binding.continueButton.setOnClickListener { onContinueClicked() }

        // Each text field follows the same pattern: hint from the labels, value from the stored
        // details, an IME action, and a watcher on the inner ProximaEditText that rechecks
        // Continue.
        binding.firstName.hint = personalDetailsLabels?.firstName
        binding.firstName.setText(personalDetailsValues?.firstName)
        binding.firstName.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.firstName.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {handleContinueButton()}
        })


        binding.surname.hint=personalDetailsLabels?.lastName
        binding.surname.setText(personalDetailsValues?.lastName)
        // DONE is set because surname is the last field unless the ssn input is shown; in that
        // case it is switched to NEXT below.
        binding.surname.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.surname.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {            handleContinueButton()        }
        })

        binding.dateOfBirth.hint = personalDetailsLabels?.birthday

        // A stored API birthday string is parsed back into a Calendar. Otherwise the default
        // starts 20 years before the current date.
        val birthdayCalendar: Calendar = if (personalDetailsValues?.birthday == null) {
            val tempCalendar = CalendarUtils.getCalendarInstance()
            tempCalendar.add(Calendar.YEAR,-YEARS_TO_SUBTRACK)
            tempCalendar
        } else {
            DateUtils.formatDateApiStringForCalendar(personalDetailsValues?.birthday)
        }
        // Text is shown only for a stored birthday. With none, the field stays empty and Continue
        // stays disabled until a date is picked, even though birthday already holds the default
        // string.
        if (personalDetailsValues?.birthday!= null){
            binding.dateOfBirth.setText(LocalizationHelper.formatDateWithMonthName(birthdayCalendar.time, contextActivity))
        }
        birthday = DateUtils.formatCalendarForApiString(birthdayCalendar)

        // Both listeners receive the binding and this fragment, so the arrow and the field itself
        // can each start the date selection.
        binding.dateOfBirthArrow.setOnClickListener(DateOfBirthArrowClickListener(binding, this))
        binding.dateOfBirth.setListener(DateOfBirthListener(binding, this))

        if (currentShareholderIndex != null) {
            // For a shareholder, that shareholder's shareholderCode is passed to the ID picker.
            // The holder's own flow passes nothing.
            binding.identityVerification.setOnClickListener { viewManager.onKycIdPickerForShareholderRequested( accountHolder.business?.shareholders?.get(currentShareholderIndex!!)?.shareholderCode) }
        } else {
            binding.identityVerification.setOnClickListener { viewManager.onKycIdPickerRequested() }
        }

        // Verification errors are shown only outside of setup and adding
        if(!binding.isDuringSetup&&!binding.isDuringAdding) {
            // For a shareholder, personalDetailsError is used first, then nonFieldError, then an
            // empty list. Only the first message is shown in the summary.
            val selectedErrorList : ArrayList<String>? = if (clientType == ClientType.Individual) {
                accountHolder.verification?.individual?.personalDetailsError
            } else {
                accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.personalDetailsError?:
                        accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.nonFieldError ?: ArrayList()
            }

            if (selectedErrorList!=null)
            if (selectedErrorList.size > 0) {
                binding.summaryError.text = selectedErrorList.get(0)
                binding.summaryError.setVisibility(View.VISIBLE)
            }


            // The document error and the document status are read from the same verification
            // branch as the summary error. Each one is applied only when it is present.
            val selectedDocumentError = if (clientType == ClientType.Individual) {
                accountHolder.verification?.individual?.personalDetails?.documentError
            } else {
                accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.documentError
            }

            if (selectedDocumentError!=null)
            {
                binding.identityVerification.showError(selectedDocumentError)
                binding.identityVerification.setBackground(net.quamera.business.R.drawable.top_line_background_with_left_margin)
            }

            val selectedDocumentStatus = if (clientType == ClientType.Individual) {
                accountHolder.verification?.individual?.personalDetails?.documentStatus
            } else {
                accountHolder.verification?.business?.shareholders?.get(currentShareholderIndex!!)?.documentStatus
            }

            if (selectedDocumentStatus!=null)
            {
                binding.identityVerification.showStatus(selectedDocumentStatus)
            }

        }

        // The ssn input is shown only when the labels supply idNumber text. Its visibility then
        // makes it required in handleContinueButton and included in confParams.
        if (personalDetailsLabels != null) {
            if (personalDetailsLabels!!.idNumber != null) {
                binding.ssn.visibility = View.VISIBLE
                binding.ssn.hint = personalDetailsLabels?.idNumber
                binding.ssn.setText(personalDetailsValues?.idNumber)

                binding.surname.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                binding.ssn.setImeOptions(EditorInfo.IME_ACTION_DONE)
                binding.ssn.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(SsnTextWatcher(binding, this))
            }
        }

        // Phone and email are shown only for non-individual client types. This matches
        // getContactDetailsFromInputs, which sends them only for shareholders.
        binding.phone.visibility =  if (clientType == ClientType.Individual){
            View.GONE
        } else {
            View.VISIBLE
        }
        // The phone input carries two watchers: the Android number formatter and the Continue
        // recheck.
        binding.phone.findViewById<ProximaEditText>(R.id.editText)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phone.hint = contactDetailsLabels?.phone
        binding.phone.setText(contactDetailsValues?.phone)
        binding.phone.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.phone.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {handleContinueButton()}
        })


        binding.email.visibility = if (clientType != ClientType.Individual){
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.email.hint = contactDetailsLabels?.email
        binding.email.setText(contactDetailsValues?.email)
        binding.email.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.email.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) { handleContinueButton() }
        })


        binding.street.hint=contactDetailsLabels?.address?.street
        binding.street.setText(contactDetailsValues?.address?.street)
        binding.street.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.street.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        binding.houseNumber.hint=contactDetailsLabels?.address?.houseNumber
        binding.houseNumber.setText(contactDetailsValues?.address?.houseNumber)
        binding.houseNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.houseNumber.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })


        binding.city.hint=contactDetailsLabels?.address?.city
        binding.city.setText(contactDetailsValues?.address?.city)
        binding.city.setImeOptions(EditorInfo.IME_ACTION_NEXT)

        binding.city.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })


        // The state input appears only when the address labels include state text; hidden, it is
        // not required for Continue.
        if ((contactDetailsLabels != null)
            &&(contactDetailsLabels?.address!=null)
        ) {
            if (contactDetailsLabels?.address?.state != null) {
                binding.state.visibility = View.VISIBLE
                binding.state.hint = contactDetailsLabels?.address?.state
                binding.state.setText(contactDetailsValues?.address?.state)

                binding.state.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                binding.state.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(StateTextWatcher(binding, this))
            }
        }

        binding.zipcode.hint = contactDetailsLabels?.address?.zipcode
        binding.zipcode.setText(contactDetailsValues?.address?.zipCode)
        binding.zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.zipcode.findViewById<ProximaEditText>(R.id.editText).addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                handleContinueButton()
            }
        })

        // Runs once after all stored values are set, so a fully prefilled form opens with Continue
        // already enabled.
        handleContinueButton()

    }

    /**
     * Enables Continue only when every visible required field has text and the account is not
     * suspended. Suspension is checked only outside setup and also hides the ID verification row.
     */
    internal fun handleContinueButton() {

        var suspended : Boolean =  if (!binding.isDuringSetup) {
            accountHolder.status?.isSuspended ?: false
        } else {
            false
        }

        if (suspended) {
            binding.identityVerification.visibility = View.GONE
        }


        // A hidden ssn, phone, email or state input passes its check whatever it holds. For
        // example, an individual with phone and email hidden needs only the names, date, city,
        // street, house number, zipcode, plus ssn and state where those are shown.
        binding.continueButton.isEnabled = (binding.firstName.text.length > 0)
                && (binding.surname.text.length > 0)
                && (binding.dateOfBirth.text.length > 0)
                && ((binding.ssn.visibility == View.GONE) || (binding.ssn.text.length > 0))
                && ((binding.phone.visibility == View.GONE) || (binding.phone.text.length > 0))
                && ((binding.email.visibility == View.GONE) || (binding.email.text.length > 0))
                && (binding.city.text.length > 0)
                && (binding.street.text.length > 0)
                && (binding.houseNumber.text.length > 0)
                && ((binding.state.visibility == View.GONE) || binding.state.text.length > 0)
                && (binding.zipcode.text.length > 0)
                && !suspended

    }

    /**
     * Analytics are reported only during setup, and the event depends on the mode: individual or
     * business owner.
     */
    private fun onContinueClicked() {
        val params = confParams()
        if (binding.isDuringSetup) {
            if(params.mode == ClientType.Individual.type)
                FirebaseUtils.reportKycPersonalDetailsContinueClicked()
            else
                FirebaseUtils.reportKycBusinessOwnerContinueClicked()

        }

        // Check if params differ from originals one
        val isBusinessDifferent = params.mode == ClientType.Business.type && params.business != accountHolder.business
        // The request is skipped only when the data for the current mode equals the stored copy,
        // which relies on the data classes' equality. For example, an individual whose inputs
        // match accountHolder.individual goes straight to selectNextFragment with no network call.
        if (!isBusinessDifferent && (params.mode != ClientType.Individual.type || params.individual == accountHolder.individual)) {
            selectNextFragment()
        } else {
            // The progress dialog is shown before the request is queued, and the listener receives
            // the params so the response can be matched to what was sent.
            showProgressDialog()

            // The PUT is sent for the current business id through the app's Retrofit instance and
            // its asynchronous connection handler.
            val request = QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)
            val accountId = QuameraApplication.getBusinessId()
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(accountId, params), ContinueClickedListener(this@KycPersonalDetailsFragment, params))
        }
    }

    /**
     * Builds the request from deep copies, so accountHolder itself is not changed here. The only
     * shared state it updates is initialShareholders.
     */
    private fun confParams(): MarketPayParams {
        val params = MarketPayParams()

        // turnOnPba is set to false when the account already exists, when outside setup, or in the
        // KYC-only flow. For example, an individual in setup who is not KYC-only and has no
        // account keeps the default from MarketPayParams.
        if (isAccountAlreadyCreated) {
            params.turnOnPba = false
        } else {
            if(!binding.isDuringSetup || isForKycOnly){
                params.turnOnPba = false
            }

        }


        val details: KycPersonalDetails
        if (clientType == ClientType.Individual) {
            params.mode = ClientType.Individual.type
            // A deep copy, so the edited details below do not reach accountHolder until
            // parseException copies them back.
            params.individual = deepCopy(accountHolder.individual)
        } else {
            params.mode = ClientType.Business.type
            params.business = deepCopy(accountHolder.business)
        }


        // idNumber is sent only while the ssn input is visible; otherwise it is null.
        details = KycPersonalDetails(binding.firstName.text,
                binding.surname.text,
                birthday,
                if (binding.ssn.visibility == View.VISIBLE) binding.ssn.text else null)

        val contactDetails = this.getContactDetailsFromInputs()

        if (clientType == ClientType.Individual) {
            // Individual requests are never dry runs. Shareholder requests are dry runs exactly
            // during setup.
            params.dryRun = false
            params.individual?.personalDetails = details
            params.individual?.contactDetails = contactDetails
            return params
        }

        // Now only for shareholders
        params.dryRun = binding.isDuringSetup

        // A shareholder added outside setup comes without an index. The list appended it as a
        // blank entry at the end before opening this screen.
        val shareholderIndex = currentShareholderIndex ?: params.business?.shareholders?.lastIndex ?: 0

        // First: we need to set new details (we wiil be overriding current ones)
        params.business?.shareholders?.get(shareholderIndex)?.personalDetails = details
        // The edit is written into the copied list first, so the snapshot taken next already
        // contains the new details.
        params.business?.shareholders?.get(shareholderIndex)?.contactDetails = contactDetails

        // And second: fill `initialShareholders` with current ones and save them separately,
        // because we then override all shareholders with the edited one only
        params.business?.shareholders?.let {
            // A new list holding the same entries as the copied shareholders, saved before the
            // list on params is replaced.
            initialShareholders = ArrayList<KycShareholderDetails>(it)
        }

        val pickedShareholder = params.business?.shareholders?.get(shareholderIndex)
        // The request carries only the edited shareholder. If no entry was found at the index, the
        // list is sent empty.
        params.business?.shareholders = ArrayList<KycShareholderDetails>()
        if (pickedShareholder != null) {
            params.business?.shareholders?.add(pickedShareholder)
        }
        return params
    }

    /**
     * (!) only data access
     *
     */
    private fun getContactDetailsFromInputs(): KycContactDetails {
        // An empty house number is sent as null. State text is sent even when its input is hidden.
        val address = KycAddress(
            binding.city.text,
            if (binding.houseNumber.text == "") null else binding.houseNumber.text,
            binding.zipcode.text,
            binding.state.text,
            binding.street.text,
            null)

        // Email and phone are filled only for shareholders; individuals send null for both.
        return KycContactDetails(address,
            if (clientType == ClientType.Shareholder) binding.email.text else null,
            if (clientType == ClientType.Shareholder) binding.phone.text else null)

    }


    /**
     * Params must container changed attributes
     * @param errorsAtModel
     * @param params
     */
    internal fun parseException(errorsAtModel: KycErrorsTree?, params: MarketPayParams) {
        // A non-field error is shown as a toast with its first message, and field errors are not
        // checked in that case.
        if (errorsAtModel?.nonFieldError != null) {
            UiUtils.showErrorToast(contextActivity, errorsAtModel.nonFieldError!![0])
        } else {
            val personalDetailsError : ArrayList<String>? = if (clientType == ClientType.Individual) {
                errorsAtModel?.individual?.personalDetailsError
            } else {
                // Shareholder errors are read at index 0 because confParams sent a list holding
                // only the edited shareholder.
                errorsAtModel?.business?.shareholders?.get(0)?.personalDetailsError
            }

            if ( personalDetailsError!=null){
                binding.summaryError.text = personalDetailsError[0]
                binding.summaryError.visibility = View.VISIBLE
            }


            // real errors
            val personalDetails : KycPersonalDetailsErrors? =  if (clientType == ClientType.Individual) {    errorsAtModel?.individual?.personalDetails } else { errorsAtModel?.business?.shareholders?.get(0)?.personalDetails}
            val contactDetails: KycContactDetailsErrors? = if (clientType == ClientType.Individual) { errorsAtModel?.individual?.contactDetails } else { errorsAtModel?.business?.shareholders?.get(0)?.contactDetails }

            // Data is copied back and the flow moves on only when both error groups are null and
            // the request was a dry run; otherwise the form scrolls to the top and shows whatever
            // field errors exist.
            if (personalDetails==null&&contactDetails==null&&params.dryRun){
                // no errors and it was dry run - can save data and move to next screen
                if (clientType == ClientType.Individual) {
                    accountHolder.individual=deepCopy<KycIndividual>(params.individual)
                } else {
                    accountHolder.business = deepCopy<KycBusiness>(params.business)
                    // restore not updated shareholders because shareholders list was overridden to 1 element (single sharholder - edited)
                    if (initialShareholders != null) {
                        // Puts back the full list saved by confParams, which holds the edited
                        // shareholder at its index, so the single-entry list from the request does
                        // not replace the others.
                        accountHolder.business?.setShareholders(ArrayList<KycShareholderDetails>(initialShareholders))
                    }
                }

                selectNextFragment()
            } else {
                //errors , scroll to top and display errors
                binding.scroll.scrollTo(0, binding.firstName.top)
                // Each field error is shown on its own input, so several inputs can show errors at
                // once.
                if (personalDetails?.firstName != null) {
                    // first name
                    binding.firstName.showError(personalDetails.firstName!!)
                }


                if (personalDetails?.lastName!=null){
                    // last name
                    binding.surname.showError(personalDetails.lastName!!)
                }


                // day of birth
                if (personalDetails?.birthday!=null){
                    binding.dateOfBirth.showError(personalDetails.birthday!!)
                }



                // id_number
                if (personalDetails?.idNumber!= null) {
                    binding.ssn.showError(personalDetails.idNumber!!)
                }

                // document not verified
                if (personalDetails?.documentError!=null){
                    binding.identityVerification.showError(personalDetails.documentError!!)
                }


                // contact data

                contactDetails?.phone?.let {
                    // Contact errors are applied only when present, even on inputs that are hidden
                    // for individuals.
                    binding.phone.showError(it)
                }

                contactDetails?.email?.let {
                    binding.email.showError(it)
                }


                contactDetails?.address?.street?.let {
                    binding.street.showError(it)
                }


                contactDetails?.address?.houseNumber?.let {
                    binding.houseNumber.showError(it)
                }


                contactDetails?.address?.city?.let {
                    binding.city.showError(it)
                }


                contactDetails?.address?.state?.let {
                    binding.state.showError(it)
                }


                contactDetails?.address?.zipcode?.let {
                    binding.zipcode.showError(it)
                }


            }
        }
    }

    /**
     * In setup, a shareholder goes back to the shareholders setup screen. An individual goes to
     * the done screen, whose type is ACCOUNT_TYPE_CHANGE when the account exists, else
     * SETUP_COMPLETED_KYC_ONLY, else SETUP_COMPLETED.
     */
    internal fun selectNextFragment() {
        if (binding.isDuringSetup) {
            if (clientType == ClientType.Shareholder) {
                viewManager.onShareholdersSetupRequested(accountHolder, labelsTree, isAccountAlreadyCreated, isForKycOnly)
            } else if (binding.isDuringSetup && clientType == ClientType.Individual) {
                if(isAccountAlreadyCreated) {
                    viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.ACCOUNT_TYPE_CHANGE)
                } else if (isForKycOnly) {
                    viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.SETUP_COMPLETED_KYC_ONLY)
                } else {
                    viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.SETUP_COMPLETED)
                }
            }
        } else {
            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.saved))
            val intent = Intent()
            // Outside setup, the caller gets accountHolder under the same key that the factories
            // used to pass it in.
            intent.putExtra(PARAM_ACCOUNT_HOLDER, accountHolder)
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, intent)
        }
    }

    /**
     * In setup the bottom menu is hidden again before the screen closes with SCREEN_ACTION_CLOSE
     * and no data.
     */
    private fun cancel() {
        if (binding.isDuringSetup) {
            viewManager.onSetDownMenuVisibility(View.GONE)
        }
        viewManager.onCloseWithResult(this, SCREEN_ACTION_CLOSE, null)
    }
}

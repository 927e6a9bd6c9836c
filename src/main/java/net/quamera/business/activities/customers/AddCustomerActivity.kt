/*
 * Collects a new customer's details on a form, posts them to the business's customer endpoint and
 * finishes with the created customer's id. Entry data can prefill the name, phone and email, or a
 * whole Contact. Address, birthday and privacy agreements come from child screens; their results
 * arrive through beBackWithData or legacyBeBackWithData and are kept in fields. When the server
 * rejects a save, postValidate marks field errors, and a not-unique email or phone starts
 * requestCustomerMerge, which opens CustomerAlreadyExistsActivity. Its result either finishes with
 * the existing customer's id or runs requestCustomerUpdate. createCustomerCreationParams reads the
 * views afresh on each call, so the post, merge lookup and put each send what the form shows at
 * that moment.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import java.util.Calendar
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.privacy.PrivacyAgreementsActivity
import net.quamera.business.databinding.ActivityAddCustomerBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.response.business.customers.CustomerExistingToMergeResponse
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.manager.Contact
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PrivacyUtils
import net.quamera.business.utils.RegexUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddCustomerActivity : BaseControllerActivity<AddCustomerActivity.EntryDataObject>() {

    /**
     * Every field is optional. A non-null email also expands the more-details section, and a
     * contact is applied in confViews after initData, so its name, email and phone overwrite these
     * values.
     */
    class EntryDataObject @JvmOverloads constructor(
        val name: String? = null, val phone: String? =
            null, val email: String? = null, val contact: Contact? = null
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADD_CUSTOMER)

    /**
     * customerId stays null on back press and is set only on a successful add, update or
     * open-existing result.
     */
    class ExitDataObject(
        val customerId: Int? = null
    ) :
        BaseExitDataObject()

    private lateinit var binding: ActivityAddCustomerBinding
    /**
     * Null until an address screen returns one. With no address, loadAddressData shows empty text
     * and the request's address and coordinate fields are null.
     */
    private var location: Location? = null
    private var contact: Contact? = null
    /**
     * Starts at the current calendar instance, but it is sent only once the birthday field has
     * text, so this default never reaches the server.
     */
    private var selectedBirthDate: Calendar = CalendarUtils.getCalendarInstance()
    /**
     * Null or empty while the privacy button is visible makes createCustomerCreationParams send
     * both consents as false.
     */
    private var privacyAgreements: List<Agreement>? = null
    /**
     * Set by requestCustomerMerge and read when CustomerAlreadyExistsActivity returns. If it is
     * null, the open-existing path returns a null id and the update path puts to id 0.
     */
    private var customerToMerge: CustomerDetailed? = null

    /**
     * Result codes other than the two handled below are ignored, as are results that are not OK.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is CustomerAlreadyExistsActivity.ExitDataObject -> {
                when (data.resultCode) {
                    CustomerAlreadyExistsActivity.ExitDataObject.RESULT_OPEN_EXISTING -> {
                        // This is the id of the merge candidate fetched in requestCustomerMerge,
                        // not a newly created customer.
                        val customerId = customerToMerge?.customerMergedData?.id
                        finishWithResult(ExitDataObject(customerId).applyResultOk())
                    }
                    CustomerAlreadyExistsActivity.ExitDataObject.RESULT_UPDATE_EXISTING -> {
                        // Keeps the existing record and writes the current form data onto it.
                        requestCustomerUpdate()
                    }
                }
            }
            is AddressActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    location = data.location
                    loadAddressData()
                }
            }
            is PrivacyAgreementsActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    this.privacyAgreements = data.privacyAgreements
                }
            }
        }
    }

    /**
     * Request 94 returns a Location under "exit_data_object" and request 86 returns a Calendar
     * under "birthday". Any other request code is ignored.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            94 -> {
                if (resultCode == Activity.RESULT_OK) {
                    location =
                        data?.getSerializableExtra("exit_data_object") as Location?
                    loadAddressData()
                }
            }
            86 -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedBirthDate = data?.getSerializableExtra("birthday") as Calendar
                    // The birthday text is shown to the user, and its non-blank state is also what
                    // later decides whether the birthday is sent.
                    binding.birthday.setText(
                        LocalizationHelper.formatMediumDate(selectedBirthDate.time,
                            this,
                            selectedBirthDate.get(Calendar.YEAR) == 1917)
                    )
                }
            }
        }
    }

    /**
     * Finishes without applyResultOk and with a null customer id.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The binding must be inflated before initData and confViews, because both write to its views.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this,
            R.layout.activity_add_customer) as ActivityAddCustomerBinding
        setContentView(binding.root)
        initData(data)
        confViews()
    }

    /**
     * Stores the contact for confViews to apply afterwards; it is not applied here.
     */
    private fun initData(data: EntryDataObject) {
        contact = data.contact

        binding.firstName.setText(data.name)
        binding.phone.setText(data.phone)
        data.email?.let {
            showMoreDetails()
            binding.email.setText(data.email)
        }
    }

    private fun confViews() {
        contact?.let {
            confWithContact()
        }
        // Focuses the phone field and puts the cursor after any prefilled number.
        binding.phone.setFocus()
        binding.phone.setSelection(binding.phone.text.length)
        // Reformats the number as the user types; confWithContact strips whitespace before this
        // watcher is attached.
        binding.phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.birthday.setOnClickListener {
            NavigationUtilsOld.RequestBirthday.startActivityWithOptionalYear(this, selectedBirthDate)
        }
        // Reports the invite analytics event before saving with invite set, so the event is sent
        // even if the save later fails.
        binding.addAndInvite.setOnClickListener {
            RealAnalyticsResolver.getInstance()
                .reportInviteProcessStarted("client_card", "add_cc")
            onSaveClicked(true)
        }
        binding.add.setOnClickListener {
            onSaveClicked(false)
        }
        binding.header.setListener {
            onBackPressedAction()
        }
        // The toggle is driven by the layout's visibility, which is also what postValidate checks
        // before expanding it with performClick.
        binding.moreDetails.setOnClickListener {
            if (binding.moreDetailsLayout.visibility == View.GONE) {
                showMoreDetails()
            } else {
                hideMoreDetails()
            }
        }
        // This visibility also decides whether createCustomerCreationParams sends any consent
        // values at all.
        binding.privacyAgreements.visibility =
            if (PrivacyUtils.isEnabled()) View.VISIBLE else View.GONE
        binding.privacyAgreements.setText(PrivacyUtils.getPrivacyShortLabelResId())
        binding.privacyAgreements.setOnClickListener {
            navigateTo(PrivacyAgreementsActivity.EntryDataObject(
                null,
                privacyAgreements
            ))
        }

        // Runs with the current location, which is usually null at this point, so the address
        // field starts empty.
        loadAddressData()
        binding.address.setOnClickListener {
            onAddressClicked()
        }

        // For these businesses the invite button is hidden and the plain add button is restyled as
        // the main action.
        if (BusinessUtils.isBusinessNotVisibleAndNoDelay(
                QuameraApplication.getBusinessDetails(this))) {
            binding.addAndInvite.visibility = View.GONE
            ContextUtils.setTextAppearance(binding.add,
                this,
                R.style.MainActionButton)
            ContextUtils.setBackgroundResource(binding.add,
                R.drawable.main_action_background)
        }
        // Focuses the phone again after a delay, in addition to the immediate setFocus above.
        postDelayedAction { binding.phone.setFocus() }
    }

    private fun hideMoreDetails() {
        binding.moreDetails.setText(R.string.more_details)
        binding.moreDetails.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.arrow_bottom_small_gray,
            0,
            0,
            0)
        binding.moreDetailsLayout.visibility = View.GONE
    }

    private fun showMoreDetails() {
        binding.moreDetails.setText(R.string.less_details)
        binding.moreDetails.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.arrow_top_small_gray, 0, 0, 0)
        binding.moreDetailsLayout.visibility = View.VISIBLE
    }


    /**
     * Joins the non-empty parts as address, a space and address2, a comma and city, then a space
     * and zip. For example, "5 Main St", an empty address2, "Springfield" and "12345" become "5
     * Main St, Springfield 12345".
     */
    private fun loadAddressData() {
        val builder = StringBuilder()

        if (!StringUtils.isNullOrEmpty(location?.address)) {
            builder.append(location?.address)
        }

        if (!StringUtils.isNullOrEmpty(location?.address2)) {
            builder.append(" ")
            builder.append(location?.address2)
        }

        if (!StringUtils.isNullOrEmpty(location?.city)) {
            builder.append(", ")
            builder.append(location?.city)
        }

        if (!StringUtils.isNullOrEmpty(location?.zipCode)) {
            builder.append(" ")
            builder.append(location?.zipCode)
        }

        binding.address.text = builder.toString()
    }

    /**
     * With a location, the address screen opens to edit it, passing the same location as both of
     * its first two arguments. Without one, the legacy address-hints screen opens.
     */
    private fun onAddressClicked() {
        if (location != null) {
            navigateTo(
                AddressActivity.EntryDataObject(
                    location, location, false, false, AddressActivity.State.CUSTOMER)
            )
        } else {
            NavigationUtilsOld.AddressHints.startActivityForCustomer(this)
        }
    }

    /**
     * Tax id is checked locally first: empty is allowed, otherwise it must match
     * LETTERS_AND_DIGITS. On failure no progress dialog is shown and no request is sent.
     */
    private fun onSaveClicked(invite: Boolean) {
        ViewUtils.hideSoftKeyboard(this)
        val taxIdNumber = binding.taxId.text
        if (taxIdNumber.isNotEmpty() && !RegexUtils.LETTERS_AND_DIGITS.matches(taxIdNumber)) {
            binding.taxId.showError(R.string.tax_id_error)
            return
        }

        showProgressDialog()
        val customerCreationParams = createCustomerCreationParams()
        customerCreationParams.invite = invite
        requestAddingCustomer(customerCreationParams)
    }

    /**
     * The callback runs off the UI thread, so all view work is posted with runOnUiThread. A null
     * response only hides the dialog. On success the response is cast to CustomerDetailed, and its
     * businessCustomer id becomes the result.
     */
    private fun requestAddingCustomer(customerCreationParams: CustomerParams) {
        val request = QuameraApplication.getRetrofit().create(CustomerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(
            QuameraApplication.getBusinessId(), customerCreationParams)) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        val exception = response.exception
                        if (exception is RequestConnectionException) {
                            // Connection errors go to postValidate first; a toast appears only
                            // when none of their field errors was handled.
                            if (!postValidate(exception)) {
                                UiUtils.showToastFromException(this, response)
                            }
                        } else {
                            UiUtils.showToastFromException(this, response)
                        }
                    } else {
                        UiUtils.showSuccessToast(this, R.string.customer_added)
                        finishWithResult(ExitDataObject((response as CustomerDetailed).businessCustomer.id).applyResultOk())
                    }
                }
            }
        }
    }

    /**
     * Empty text fields are sent as read from the views. requestCustomerUpdate later replaces
     * empty values with the stored customer's values.
     */
    private fun createCustomerCreationParams(): CustomerParams {
        val customer = CustomerParams()
        customer.cellPhone = binding.phone.text
        customer.firstName = binding.firstName.text
        customer.lastName = binding.lastName.text
        customer.email = binding.email.text
        customer.allergens = binding.allergens.text
        customer.businessSecretNote = binding.internalNote.text
        if (binding.birthday.text.isNotBlank()) {
            customer.birthday =
                DateFormatUtils.formatOnlyDate(selectedBirthDate)
        }
        customer.taxId = binding.taxId.text

        customer.addressLine1 = location?.address
        customer.addressLine2 = location?.address2
        customer.latitude = location?.coordinate?.latitude
        customer.longitude = location?.coordinate?.longitude
        customer.city = location?.city
        customer.zipcode = location?.zipCode
        // When the list has entries, only agreements named web_communication_agreement or
        // processing_consent are copied, and any others are ignored. A missing one keeps
        // CustomerParams' default.
        if (binding.privacyAgreements.visibility == View.VISIBLE) {
            if (!privacyAgreements.isNullOrEmpty()) {
                privacyAgreements?.forEach {
                    if ("web_communication_agreement" == it.name) {
                        customer.webCommunicationAgreement = it.value
                    } else if ("processing_consent" == it.name) {
                        customer.processingConsent = it.value
                    }
                }
            } else {
                customer.webCommunicationAgreement = false
                customer.processingConsent = false
            }
        }
        return customer
    }

    /**
     * Uses only the first email and first phone. Whitespace is removed from the phone, so "555 123
     * 4567" becomes "5551234567", and a contact with no phone gives an empty string.
     */
    private fun confWithContact() {
        contact?.let { contact ->
            contact.name?.let {
                binding.firstName.setText(it.givenName)
                binding.lastName.setText(it.familyName)
            }
        }
        binding.email.setText(contact?.emails?.firstOrNull()?.address)
        binding.phone.setText(contact?.phones?.firstOrNull()?.phone?.replace(Regex("\\s"),
            "") ?: "")
    }

    /**
     * Loops over every error, so several fields can show errors at once. Returns true if any email
     * or cell_phone error was handled, and only then does the caller skip its toast.
     */
    private fun postValidate(exception: RequestConnectionException): Boolean {
        var isHandled = false
        for (error in exception.errors) {
            if ("email" == error.field) {
                // Clicking goes through the toggle listener, which expands the collapsed section
                // so the email error is visible.
                if (binding.moreDetailsLayout.visibility == View.GONE) {
                    binding.moreDetails.performClick()
                }
                binding.email.showError(error.getDescription())
                isHandled = true
            }

            if ("cell_phone" == error.field) {
                binding.phone.showError(error.getDescription())
                isHandled = true
            }

            // Each not-unique email or cell_phone error starts its own merge lookup, on top of the
            // field error already shown.
            if ("not_unique" == error.code && "email" == error.field) {
                requestCustomerMerge(true)
                isHandled = true
            } else if ("not_unique" == error.code && "cell_phone" == error.field) {
                requestCustomerMerge(false)
                isHandled = true
            }
        }
        return isHandled
    }

    /**
     * Sends the current form params to look for a matching existing customer. The match is stored
     * in customerToMerge before navigation, so beBackWithData can use it when
     * CustomerAlreadyExistsActivity returns.
     */
    private fun requestCustomerMerge(forMail: Boolean) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(CustomerRequest::class.java)
        val customerCreationParams = createCustomerCreationParams()
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.postForCustomerExistingToMerge(QuameraApplication.getBusinessId(),
                customerCreationParams)) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            customerToMerge =
                                (response as CustomerExistingToMergeResponse).existingCustomer
                            navigateTo(CustomerAlreadyExistsActivity.EntryDataObject(
                                CustomerAlreadyExistsActivity.Mode.Adding(),
                                customerToMerge))
                        }
                    }
                }
            }
    }

    /**
     * Starts from the form's params. When a merge candidate exists, it copies the candidate's
     * discount, trusted flag, tags and blacklisted flag, sets photo to null, and fills each empty
     * name, phone, email, note or allergens field from the stored record. For example, an empty
     * form email with a stored email keeps the stored value instead of clearing it.
     */
    private fun requestCustomerUpdate() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(CustomerRequest::class.java)
        val customerParams = createCustomerCreationParams().apply {
            if (customerToMerge?.customerMergedData != null) {
                discount = customerToMerge!!.customerMergedData.discount
                trusted = customerToMerge!!.customerMergedData.trusted
                // Copies the tags into a new list, and a null tag list becomes an empty one.
                tags = ArrayList(customerToMerge?.customerMergedData?.tags ?: emptyList())
                photo = null
                blacklisted = customerToMerge!!.customerMergedData.blacklisted
                if (firstName.isNullOrEmpty()) {
                    firstName = customerToMerge?.customerMergedData?.firstName
                }
                if (lastName.isNullOrEmpty()) {
                    lastName = customerToMerge?.customerMergedData?.lastName
                }
                if (cellPhone.isNullOrEmpty()) {
                    cellPhone = customerToMerge?.customerMergedData?.cellPhone
                }
                if (email.isNullOrEmpty()) {
                    email = customerToMerge?.customerMergedData?.email
                }
                if (businessSecretNote.isNullOrEmpty()) {
                    businessSecretNote = customerToMerge?.customerMergedData?.businessSecretNote
                }
                if (allergens.isNullOrEmpty()) {
                    allergens = customerToMerge?.customerMergedData?.allergens
                }
            }
        }
        // Uses the merge candidate's id in the path, falling back to 0 when there is none.
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.put(QuameraApplication.getBusinessId(),
                customerToMerge?.customerMergedData?.id ?: 0,
                customerParams)) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            // The result is the existing customer's id, because the update changes
                            // that record instead of creating a new one.
                            val customerId = customerToMerge?.customerMergedData?.id
                            finishWithResult(ExitDataObject(customerId).applyResultOk())
                        }
                    }
                }

            }
    }
}

/*
 * Collects a customer's phone, email and first and last name, prefilled from intent extras, and
 * returns a customer id and name, or only a name, to the caller as an activity result. Either
 * button first asks the server whether customers matching the entered phone or email exist. If
 * none exist it posts a new customer; otherwise it opens the existing-customer screen and passes
 * back that screen's choice. Server errors on the cell_phone or email field appear on the matching
 * input, and other errors become a toast. The invite flag is set by whichever button was pressed
 * and is read only when the post parameters are built, so it must be set before the request chain
 * starts.
 */
package net.quamera.business.activities.appointment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityAppointmentAddCustomerBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.response.business.customers.CustomersExistingThinResponse
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.mvvm.appointment.AppointmentExistingCustomerViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class AppointmentAddCustomerActivity : BaseActivity() {
    /**
     * Set by the button that started the request chain and copied into CustomerParams when a new
     * customer is posted.
     */
    private var invite = false
    private var phone: String? = null
    private var email: String? = null
    private var name: String? = null
    /**
     * Read from the intent; when true, add-and-invite stays enabled even with both fields empty,
     * and the plain add button skips the add-phone warning dialog.
     */
    private var phoneOrEmailRequired = false
    private lateinit var binding: ActivityAppointmentAddCustomerBinding
    private val textWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Runs after each edit of phone or email, e.g. phone "5" with empty email enables the
            // button, while both empty with phoneOrEmailRequired false disables it.
            binding.addAndInvite.isEnabled = (!binding.phone.text.isNullOrEmpty()
                    || !binding.email.text.isNullOrEmpty()
                    || phoneOrEmailRequired)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The existing-customer screen returns an ExitDataObject; only a non-null selected id and
        // name pair finishes this activity, so a cancel or an empty pair leaves it open.
        if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_EXISTING_CUSTOMER.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                (data?.getSerializableExtra("exit_data_object") as? AppointmentExistingCustomerViewModel.ExitDataObject)?.selectedCustomerIdAndName?.let {
                    finishWithCustomerIdAndName(it.first, it.second)
                }
            }
        } else if (requestCode == 142) {
            // An OK result for this request code finishes with the typed name alone, with no
            // customer id extra.
            if (resultCode == Activity.RESULT_OK)
                finishWithName()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initData and confViews, since the text watcher and
        // every listener read it.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_appointment_add_customer)
        setContentView(binding.root)
        // Must run before confViews, which reads these fields to prefill the inputs.
        initData()
        confViews()
    }

    private fun initData() {
        intent.let {
            name = it.getStringExtra("name")
            phone = it.getStringExtra("phone")
            email = it.getStringExtra("email")
            phoneOrEmailRequired = it.getBooleanExtra("phone_or_email_required", false)
        }
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }
        // The formatting watcher is added before the enable watcher, so both run on every phone
        // edit.
        binding.phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phone.addTextChangedListener(textWatcher)
        binding.email.addTextChangedListener(textWatcher)
        // setText fires the text watcher, so a prefilled phone or email also updates the enabled
        // state of add-and-invite.
        if (!phone.isNullOrEmpty()) {
            binding.phone.setText(phone)
        }
        if (!email.isNullOrEmpty()) {
            binding.email.setText(email)
        }
        if (!name.isNullOrEmpty()) {
            // Each non-empty half of the split name is capitalized before it fills its field, and
            // an empty half leaves its field untouched.
            TextUtils.splitNameIntoFirstAndLastName(name).let {
                if (!it.first.isNullOrEmpty())
                    binding.firstName.setText(StringUtils.capitalizeFirstLetter(it.first))
                if (!it.second.isNullOrEmpty())
                    binding.lastName.setText(StringUtils.capitalizeFirstLetter(it.second))
            }
        }
        binding.addAndInvite.setOnClickListener {
            invite = true
            requestCustomerExists()
        }
        binding.add.setOnClickListener {
            invite = false
            // With no phone, no email and phoneOrEmailRequired false, a warning dialog asking for
            // a phone number opens instead of any server request.
            if (binding.phone.text.isNullOrEmpty()
                    && binding.email.text.isNullOrEmpty()
                    && !phoneOrEmailRequired) {
                NavigationUtilsOld.ConfirmWithImageDialog.startActivity(this,
                        R.drawable.warning_large,
                        getString(R.string.add_phone_number),
                        getString(R.string.customers_add_phone_description_1),
                        getString(R.string.add_phone_number),
                        getString(R.string.not_now),
                        true, false, false,
                        getString(R.string.customers_add_phone_description_2))

            } else requestCustomerExists()
        }

        // When this business check is true, only the plain add button remains, restyled as the
        // main action.
        if (BusinessUtils.isBusinessNotVisibleAndNoDelay(QuameraApplication.getBusinessDetails(this))) {
            binding.addAndInvite.visibility = View.GONE
            ContextUtils.setTextAppearance(binding.add, this, R.style.MainActionButton)
            ContextUtils.setBackgroundResource(binding.add, R.drawable.main_action_background)
        }
    }

    private fun finishWithCustomerIdAndName(customerId: Int, customerName: String?) {
        Intent().apply {
            // The caller reads these two extras; the id comes either from the existing-customer
            // screen or from the newly posted customer.
            putExtra("customer_id", customerId)
            putExtra("name", customerName)
            NavigationUtilsOld.finishWithResult(this@AppointmentAddCustomerActivity, Activity.RESULT_OK, this)
        }
    }

    private fun finishWithName() {
        Intent().apply {
            putExtra("name", TextUtils.getFullName(binding.firstName.text, binding.lastName.text))
            NavigationUtilsOld.finishWithResult(this@AppointmentAddCustomerActivity, Activity.RESULT_OK, this)
        }
    }

    private fun requestCustomerExists() {
        // The progress dialog shown here is hidden in the callback on the UI thread; a null
        // response only hides it and leaves the screen as it is.
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit().create(CustomerRequest::class.java).getCustomersExistingThin(QuameraApplication.getBusinessId(), binding.phone.text, binding.email.text),
                { response ->
                    runOnUiThread {
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                if (!parseException(response.exception)) {
                                    UiUtils.showToastFromException(this@AppointmentAddCustomerActivity, response)
                                }
                            } else {
                                // A response without an exception is assumed to be a
                                // CustomersExistingThinResponse; any other type would fail this
                                // cast.
                                val existingResponse = response as CustomersExistingThinResponse
                                // A null or empty match list goes straight to creating the
                                // customer; otherwise the user chooses in the existing-customer
                                // screen and the result arrives in onActivityResult.
                                if (existingResponse.customers.isNullOrEmpty()) {
                                    requestAddCustomer()
                                } else {
                                    navigateTo(AppointmentExistingCustomerViewModel.EntryDataObject(existingResponse.customers))
                                }
                            }
                        }
                    }
                })
    }

    private fun requestAddCustomer() {
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit().create(CustomerRequest::class.java).post(QuameraApplication.getBusinessId(), createCustomerParams()),
                { response ->
                    runOnUiThread {
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                if (!parseException(response.exception)) {
                                    UiUtils.showToastFromException(this@AppointmentAddCustomerActivity, response)
                                }
                            } else {
                                // On success, the activity finishes with the id and full name of
                                // the merged customer data returned by the post.
                                val detailed = response as CustomerDetailed
                                finishWithCustomerIdAndName(detailed.customerMergedData.id, detailed.customerMergedData.fullName)
                            }
                        }
                    }
                })
    }

    /**
     * Reads the field texts at the moment of the call, so edits made while the existence check
     * runs are included in the post.
     */
    private fun createCustomerParams(): CustomerParams {
        return CustomerParams().apply {
            cellPhone = binding.phone.text
            firstName = binding.firstName.text
            lastName = binding.lastName.text
            email = binding.email.text
            invite = this@AppointmentAddCustomerActivity.invite
        }
    }

    /**
     * Returns true only when the first error names cell_phone or email, after showing it on that
     * field; later errors are ignored, and false tells the caller to show a toast.
     */
    private fun parseException(exception: Exception?): Boolean {
        (exception as? RequestConnectionException)?.apply {
            if (!errors.isNullOrEmpty()) {
                when {
                    "cell_phone" == errors[0].field -> {
                        binding.phone.showError(errors[0].getDescription())
                        return true
                    }
                    "email" == errors[0].field -> {
                        binding.email.showError(errors[0].getDescription())
                        return true
                    }
                }
            }
        }
        return false
    }
}

/*
 * Edits the details of one business customer and sends the changes to the server. The customer
 * arrives as a serialized CustomerDetailed in the intent. Two CustomerInputParams are built from
 * it: a baseline and a working copy. Dialogs and sub-screens report back through onActivityResult,
 * keyed by request code, and mostly write into the working copy. Server calls go through Retrofit
 * on the async connection handler, and each callback switches back to the UI thread before
 * touching views. Changes that are saved right away, such as photo, blacklist, tags and unlocked
 * contacts, are written into both copies. A back press then only prompts for edits that have not
 * been saved.
 */
package net.quamera.business.activities.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View

import java.util.ArrayList
import java.util.Calendar

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.privacy.PrivacyAgreementsActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder
import net.quamera.business.databinding.ActivityEditCustomerBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.RequestType
import net.quamera.business.lib.connection.request.business.BusinessCustomerMergeInfoRequest
import net.quamera.business.lib.connection.request.business.UnlockCustomerFieldRequest
import net.quamera.business.lib.connection.request.business.cards.DeleteCustomerProfileRequest
import net.quamera.business.lib.connection.request.business.cards.UpdateBusinessCustomerDetailsRequest
import net.quamera.business.lib.connection.request.business.cards.UploadCustomerPhotoRequest
import net.quamera.business.lib.connection.response.business.BusinessCustomerMergeInfoResponse
import net.quamera.business.lib.connection.response.business.UnlockCustomerFieldResponse
import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.CustomerAdditionalData
import net.quamera.business.lib.data.business.CustomerCardType
import net.quamera.business.lib.data.business.CustomerDetailed
import net.quamera.business.lib.data.business.CustomerInputParams
import net.quamera.business.lib.data.business.CustomerReadOnlyField
import net.quamera.business.lib.data.business.CustomerTypeData
import net.quamera.business.lib.data.business.UnlockCustomerFieldType
import net.quamera.business.lib.data.business.UpdateCustomerPhotoParams
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.lib.data.utils.getFirstParent
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.CustomerUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.NavigationUtilsOld.EditCustomer.FieldToEdit
import net.quamera.business.utils.PrivacyUtils
import net.quamera.business.utils.RegexUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.mvvm.RealUtilsResolver
import net.quamera.business.views.AvatarView
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.header.HeaderWithSwitchView

/**
 * onCreate finishes the activity at once when the intent carries no customer, so every later
 * method can assume confViews ran with a loaded customer.
 */
class EditCustomerActivity : BaseActivity() {

    private lateinit var binding: ActivityEditCustomerBinding

    /**
     * Holds the customer being edited. It is replaced by the server's copy after a blacklist
     * update and by the customer returned with result 141. It is returned to the caller under the
     * "customer_id" extra.
     */
    private var customer: CustomerDetailed? = null
    /**
     * Holds the existing customer reported by the merge-info request. It is handed back to the
     * caller only when the already-exists screen returns RESULT_OPEN_EXISTING.
     */
    private var customerToMerge: CustomerDetailed? = null
    /**
     * This is the working copy. Input fields are copied into it by
     * updateCustomerParamsToSendFromInput before a save or a back press, and sub-screen results
     * write into it directly.
     */
    private lateinit var customerParamsToSend: CustomerInputParams
    /**
     * This is the baseline that onBackPressedAction compares against customerParamsToSend.
     * Anything persisted immediately must also be written here, or the back press would offer to
     * save it again.
     */
    private lateinit var initialCustomerParams: CustomerInputParams
    /**
     * Starts as the stored birthday. When the customer has none, it is today's date with the year
     * set to 1917. It is passed to the birthday picker and replaced by the picker's result.
     */
    private var selectedBirthDate: Calendar = CalendarUtils.getCalendarInstance()
    /**
     * Becomes true once something has already changed on the server, or has been started, in this
     * session. Leaving without unsaved edits then returns the customer with RESULT_OK instead of
     * cancelling.
     */
    private var shouldUpdateCustomerOnPressingBack = false
    /**
     * These two flags tell the confirmation result (request 39) which action was confirmed. Both
     * are cleared on any result.
     */
    private var isDuringRemovingCustomer = false
    private var isDuringRemovingAvatar = false
    /**
     * An optional field from the intent that confViews focuses or scrolls to once the screen is
     * set up.
     */
    private var fieldToEdit: FieldToEdit? = null
    /**
     * Created in initData and used only to build the avatar parameters in loadPhoto.
     */
    private lateinit var utilsResolver: UtilsResolver

    /**
     * The header switch is checked when the customer is not blacklisted (see confViews). Turning
     * it on removes the blacklist immediately. Turning it off only opens a confirmation dialog.
     * Code 38 in onActivityResult is the path that calls handleBlackListing(true) or turns the
     * switch back on.
     */
    private val headerListener: HeaderWithSwitchView.Listener =
        object : HeaderWithSwitchView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onRightSwitchCheckChanged(isChecked: Boolean) {
                if (isChecked) {
                    handleBlackListing(false)
                } else {
                    NavigationUtilsOld.ConfirmDialog.startActivity(this@EditCustomerActivity,
                        this@EditCustomerActivity.getString(R.string.customer_diasble_onlnie_booking),
                        this@EditCustomerActivity.getString(R.string.customer_diasble_onlnie_booking_dsc),
                        this@EditCustomerActivity.getString(R.string.disable),
                        this@EditCustomerActivity.getString(R.string.cancel), true)
                }
            }
        }

    /**
     * Clicking a tag and clicking a tag's right drawable both open the hashtag screen with the
     * current customer. Adding a tag while the list is not empty does nothing here.
     */
    private val hashTagsListener: CloudViewsListView.Listener = object: CloudViewsListView.Listener {
        override fun onTagClicked() = NavigationUtilsOld.CustomerHashTags.startActivity(this@EditCustomerActivity, customer)

        override fun onRightDrawableClicked(position: Int) {
            NavigationUtilsOld.CustomerHashTags.startActivity(this@EditCustomerActivity, customer)
        }

        override fun onAddTagClickedInNotBlankList() = Unit
    }

    /**
     * Each branch handles one request code. Most branches act only on RESULT_OK; 142 and 161
     * instead switch on custom result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The returned customer replaces the current one, and its tags go into both params. A
            // tag change therefore does not count as an unsaved edit on back press.
            141 -> {
                if (resultCode == Activity.RESULT_OK) {
                    shouldUpdateCustomerOnPressingBack = true
                    customer = data?.getSerializableExtra("customer") as CustomerDetailed?
                    customer?.let {
                        // ArrayList(...) makes a separate list for each params object, so the two
                        // never share one list instance.
                        initialCustomerParams.tags = ArrayList(it.customerMergedData.tags ?: emptyList())
                        customerParamsToSend.tags = ArrayList(it.customerMergedData.tags ?: emptyList())
                        binding.hashTags.assign(it.customerMergedData.tags)
                    }
                }
            }
            // RESULT_OK runs the normal save. Result code 1 leaves without saving. Any other code
            // leaves the screen as it is.
            142 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        onSaveClicked()
                    }
                    1 -> {
                        if (shouldUpdateCustomerOnPressingBack) {
                            // The "customer_id" extra carries the whole CustomerDetailed object,
                            // not an id, matching the other finish paths.
                            val result = Intent().apply { putExtra("customer_id", customer) }
                            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, result)
                        } else {
                            NavigationUtilsOld.cancel(this)
                        }
                    }
                }
            }
            // Both request codes share this handler. Only a returned location changes anything.
            // When the location has no coordinate, latitude and longitude become null.
            94, NavigationUtils.ActivityStartParams.ADDRESS.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                        val exitDataObject =
                                data?.getSerializableExtra("exit_data_object") as AddressActivity.ExitDataObject?
                        exitDataObject?.let { extractedData ->
                            extractedData.location?.let { location ->
                                customerParamsToSend.apply {
                                    addressLine1 = location.address
                                    addressLine2 = location.address2
                                    city = location.city
                                    zipcode = location.zipCode
                                    latitude = location.coordinate?.latitude
                                    longitude = location.coordinate?.longitude
                                }
                                // The address text is rebuilt from customerParamsToSend, which was
                                // just updated, so the field shows the new address before saving.
                                loadAddressData()
                            }
                        }
                }
            }
            // The picked Calendar is kept for the next picker launch and stored in the params as a
            // date-only string. The display flag passed to formatMediumDate is true only when the
            // year is 1917, the same check loadData uses.
            86 -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedBirthDate = data?.getSerializableExtra("birthday") as Calendar
                    customerParamsToSend.birthday = DateFormatUtils.formatOnlyDate(selectedBirthDate)
                    binding.birthday.setText(LocalizationHelper.formatMediumDate(selectedBirthDate.time, this,
                            selectedBirthDate.get(Calendar.YEAR) == 1917))
                }
            }
            // Only the agreements named "web_communication_agreement" and "processing_consent" are
            // copied into the params; any other name is ignored.
            NavigationUtils.ActivityStartParams.PRIVACY_AGREEMENTS.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject = data?.getSerializableExtra("exit_data_object") as PrivacyAgreementsActivity.ExitDataObject?
                    exitDataObject?.privacyAgreements?.forEach { agreement ->
                        when {
                            agreement.name == "web_communication_agreement" -> {
                                customerParamsToSend.webCommunicationAgreement = agreement.value
                            }
                            agreement.name == "processing_consent" -> {
                                customerParamsToSend.processingConsent = agreement.value
                            }
                        }
                    }
                }
            }
            // Missing extras default to not trusted and a discount of 0. For example, discount 15
            // and trusted true are shown as "15%" and the yes string.
            140 -> {
                if (resultCode == Activity.RESULT_OK) {
                    customerParamsToSend.trusted = data!!.getBooleanExtra("trusted", false)
                    customerParamsToSend.discount = data.getIntExtra("discount", 0)
                    binding.discount.text = String.formatSafe("%d%%", customerParamsToSend.discount)
                    binding.trusted.text = resources.getString(if (customerParamsToSend.trusted) R.string.yes else R.string.no)
                }
            }
            39 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (isDuringRemovingCustomer) {
                        requestRemovingCustomer()
                    } else if (isDuringRemovingAvatar) {
                        // Sends UpdateCustomerPhotoParams with a null photo id through the same
                        // call that sets a new photo.
                        requestUpdatingCustomerPhotoData(null)
                    }
                }
                isDuringRemovingCustomer = false
                isDuringRemovingAvatar = false
            }
            // On RESULT_OK the customer is blacklisted. On any other result the switch is set back
            // to checked, because turning it off did not change anything yet.
            38 -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleBlackListing(true)
                } else {
                    binding.header.setSwitchChecked(true)
                }
            }
            // Only RESULT_OPEN_EXISTING acts. This screen then closes and returns the existing
            // customer found by requestCustomerMerge in place of the edited one.
            NavigationUtils.ActivityStartParams.CUSTOMER_ALREADY_EXISTS.requestCode -> {
                if (resultCode == CustomerAlreadyExistsActivity.ExitDataObject.RESULT_OPEN_EXISTING) {
                    val result = Intent().apply { putExtra("customer_id", customerToMerge) }
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, result)
                }
            }
            // Code 1 starts a new photo capture. Code 2 marks the avatar for removal and asks for
            // confirmation, which is answered under request 39. Both codes set
            // shouldUpdateCustomerOnPressingBack before any server call, so a later cancel still
            // finishes with RESULT_OK.
            161 -> {
                when (resultCode) {
                    1 -> {
                        shouldUpdateCustomerOnPressingBack = true
                        postDelayedAction { requestUploadNewCustomerPhoto() }
                    }
                    2 -> {
                        shouldUpdateCustomerOnPressingBack = true
                        isDuringRemovingAvatar = true
                        postDelayedAction {
                            NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this,
                                    getString(R.string.customer_clear_photo_question),
                                    getString(R.string.action_cannot_be_undone),
                                    getString(R.string.clear),
                                    getString(R.string.cancel))
                        }
                    }
                }
            }

        }
    }
    /**
     * initData must run before the null check because it reads the customer from the intent.
     * Returning early skips confViews, so no listeners are ever attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_edit_customer)
        setContentView(binding.root)

        initData()
        if (customer == null) {
            NavigationUtilsOld.cancel(this)
            return
        }

        confViews()
    }

    /**
     * Both params objects are built from the same customer through separate calls. Before any edit
     * they describe the same data, which the back-press comparison relies on.
     */
    private fun initData() {
        customer = intent.getSerializableExtra("customer_id") as CustomerDetailed?
        fieldToEdit = intent.getSerializableExtra("field_to_edit") as FieldToEdit?
        selectedBirthDate = customer?.customerMergedData?.birthdayAsCalendar ?: CalendarUtils.getCalendarInstance().also {
            it.set(Calendar.YEAR, 1917)
        }
        initialCustomerParams = CustomerUtils.createCustomerParams(customer)
        customerParamsToSend = CustomerUtils.createCustomerParams(customer)
        utilsResolver = RealUtilsResolver(this@EditCustomerActivity)
    }

    /**
     * The single caller uses the default, so loadData always runs first. Then read-only rules,
     * click handlers and the initial focus are applied.
     */
    private fun confViews(shouldReloadData: Boolean = true) {
        if (shouldReloadData) {
            loadData()
        }
        customer?.readOnlyFields?.let { readOnlyFields ->
                binding.phone.setEnabled(!readOnlyFields.contains(CustomerReadOnlyField.CELL_PHONE))
                binding.email.setEnabled(!readOnlyFields.contains(CustomerReadOnlyField.EMAIL))
                binding.taxId.setEnabled(!readOnlyFields.contains(CustomerReadOnlyField.TAX_ID))
                // The address row stays enabled whenever an address exists, even if it is
                // read-only. Tapping it then opens the address screen in read-only mode. Without
                // an address, a read-only field is disabled.
                val isAddressEditable = hasAddress() || !readOnlyFields.contains(CustomerReadOnlyField.ADDRESS)
                binding.address.setEnabled(isAddressEditable)
                // The warning is shown only for an inactive family member whose phone or email is
                // read-only. The loop stops at the first match, so the text is set at most once.
                if (customer?.customerMergedData?.isInactiveFamilyMember == true) {
                    for (field in readOnlyFields) {
                        if (field == CustomerReadOnlyField.CELL_PHONE || field == CustomerReadOnlyField.EMAIL) {
                            binding.contactDetailsWarning.setTextAndVisibility(getContactDetailsWarning())
                            break
                        }
                    }
                }
        }

        // The show buttons fetch the real phone or email from the server through requestUnlock.
        binding.phone.setOnShowClicked { requestUnlock(UnlockCustomerFieldType.CELL_PHONE) }
        binding.email.setOnShowClicked { requestUnlock(UnlockCustomerFieldType.EMAIL) }

        binding.phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.birthday.setOnClickListener {
            NavigationUtilsOld.RequestBirthday.startActivityWithOptionalYear(this, selectedBirthDate)
        }
        binding.save.setOnClickListener { onSaveClicked() }
        // Hidden entirely when PrivacyUtils reports the feature as disabled. When read-only, the
        // agreements screen gets the contact-details warning text.
        binding.privacyAgreements.visibility = if(PrivacyUtils.isEnabled) View.VISIBLE else View.GONE
        binding.privacyAgreements.setText(PrivacyUtils.privacyShortLabelResId)
        binding.privacyAgreements.setOnClickListener {
            val isReadOnly = customer?.readOnlyFields?.contains(CustomerReadOnlyField.AGREEMENTS) ?: false
            navigateTo(PrivacyAgreementsActivity.EntryDataObject(
                customerParamsToSend,
                null,
                isReadOnly,
                if(isReadOnly) getContactDetailsWarning() else null,
            ))
        }
        // The discount value, the trusted value and their container all open the same screen with
        // the working params. Its result comes back as code 140.
        binding.discount.setOnClickListener {
            NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(this, customerParamsToSend)
        }
        binding.trusted.setOnClickListener {
            NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(this, customerParamsToSend)
        }
        binding.discountAndTrustedLayout.setOnClickListener {
            NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(this, customerParamsToSend)
        }
        binding.header.setSwitchChecked(customer?.customerMergedData?.blacklisted == false)
        binding.header.setListener(headerListener)
        // With the feature flag on, the remove button shows only when fromPromo is exactly false.
        // With the flag off, it is always shown.
        val isRemoveButtonVisible = if (FeatureFlags.FEATURE_BOOST_APPOINTMENT_BLOCK_CLIENT_DELETING.isEnabled()) {
            customer?.fromPromo == false
        } else {
            true
        }
        binding.remove.visibility = if (isRemoveButtonVisible) View.VISIBLE else View.GONE
        binding.remove.setOnClickListener {
            // The flag must be set before the dialog opens, because request 39 uses it to decide
            // that the confirmed action is deleting the customer.
            isDuringRemovingCustomer = true
            NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this, resources.getString(R.string.customer_profile_delete_confirm_title))
        }
        binding.customerPhoto.setOnClickListener { onCustomerPhotoClicked() }
        binding.address.setOnClickListener {
            val isReadOnly = customer?.readOnlyFields?.contains(CustomerReadOnlyField.ADDRESS) ?: false
            // With an address, the current working values are sent as both locations of the
            // address screen. A coordinate is attached only when both latitude and longitude are
            // set. With no address, the hints screen opens unless the field is read-only; when
            // read-only, nothing happens.
            if (hasAddress()) {
                val location = Location.Builder()
                    .address(customerParamsToSend.addressLine1)
                    .address2(customerParamsToSend.addressLine2)
                    .city(customerParamsToSend.city)
                    .zipCode(customerParamsToSend.zipcode)
                    .apply {
                        customerParamsToSend.latitude?.let { lat ->
                            customerParamsToSend.longitude?.let { lng ->
                                coordinate(
                                    Coordinate(lat, lng)
                                )
                            }
                        }
                    }
                    .build()
                navigateTo(AddressActivity.EntryDataObject(location,
                    location,
                    false,
                    false,
                    AddressActivity.State.CUSTOMER,
                    isReadOnly,
                    if (isReadOnly) getContactDetailsWarning() else null))
            } else if (!isReadOnly) {
                NavigationUtilsOld.AddressHints.startActivityForCustomer(this)
            }
        }
        // The tag list always shows an add-tag entry and never collapses to one line.
        binding.hashTags.setShouldShowAddTag(true)
        binding.hashTags.configureFlexBoxLayoutManager(0)
        binding.hashTags.setShouldAllowCollapsingToOneLine(false)
        binding.hashTags.setListener(hashTagsListener)
        // Text inputs receive focus, while birthday and address are only scrolled into view. A
        // null or unlisted value leaves the screen as it is.
        when (fieldToEdit) {
            FieldToEdit.PHONE -> {
                selectField(binding.phone)
            }
            FieldToEdit.TAX_ID -> {
                selectField(binding.taxId)
            }
            FieldToEdit.EMAIL -> {
                selectField(binding.email)
            }
            FieldToEdit.BIRTHDAY -> {
                scrollToField(binding.birthday)
            }
            FieldToEdit.ALLERGENS -> {
                selectField(binding.allergens)
            }
            FieldToEdit.ADDRESS -> {
                scrollToField(binding.address)
            }
            FieldToEdit.INTERNAL_NOTE -> {
                selectField(binding.internalNote)
            }
            FieldToEdit.PET_TYPE -> {
                selectField(binding.petType)
            }
            FieldToEdit.WEIGHT -> {
                selectField(binding.petWeight)
            }
            FieldToEdit.VIN_NUMBER -> {
                selectField(binding.vehicleVin)
            }
            FieldToEdit.YEAR -> {
                selectField(binding.vehicleYear)
            }
            else -> { /* NOOP */ }
        }
    }

    private fun hasAddress(): Boolean {
        return !customerParamsToSend.addressLine1.isNullOrEmpty() || !customer?.customerMergedData?.zipcode.isNullOrEmpty() || !customer?.customerMergedData?.city.isNullOrEmpty()
    }

    /**
     * it.top is read when the posted action runs, not when it is scheduled.
     */
    private fun scrollToField(field: View?) {
        field?.let {
            postDelayedAction { binding.scroll.scrollTo(0, it.top) }
        }
    }

    /**
     * This overload and the DecimalInputView one below do the same deferred focus for two view
     * types that share no common setFocus type here.
     */
    private fun selectField(field: InputWithLabelView?) {
        field?.let {
            postDelayedAction { it.setFocus() }
        }
    }

    private fun selectField(field: DecimalInputView?) {
        field?.let {
            postDelayedAction { it.setFocus() }
        }
    }

    /**
     * A customer without a photo id goes straight to image capture. Otherwise a two-button chooser
     * (change or clear) opens, and its answer is handled as request 161.
     */
    private fun onCustomerPhotoClicked() {
        if (customer?.customerMergedData?.photo?.id == null) {
            requestUploadNewCustomerPhoto()
        } else {
            NavigationUtilsOld.ChooseOptionDialog.startActivity(
                    ChooseOptionDialogOldIntentBuilder(this)
                            .firstButton(getString(R.string.customer_change_photo))
                            .secondButton(getString(R.string.customer_clear_photo),
                                    R.style.SecondActionButtonRed))
        }
    }

    /**
     * All views are filled from the stored merged data, not from the working params, except the
     * address text, which loadAddressData builds from the params. Visibility follows the card
     * type: PET shows pet type, breed, pet last name and weight; VEHICLE hides first name,
     * allergens and birthday and shows the vehicle fields. With a null type, the pet and vehicle
     * fields stay hidden.
     */
    private fun loadData() {
        var type: CustomerCardType? = null
        customer?.customerMergedData?.let { customerMergedData ->
            type = customerMergedData.typeData?.cardType
            binding.hashTags.assign(customerMergedData.tags)
            loadPhoto()
            binding.apply {
                firstName.setText(customerMergedData.firstName)
                lastName.setText(customerMergedData.lastName)
                // Pets edit the last name through their own input.
                // updateCustomerParamsToSendFromInput reads that input for PET instead of
                // lastName.
                petLastName.setText(customerMergedData.lastName)
                customerMergedData.typeData?.additionalData?.let { additionalData ->
                    petType.setText(additionalData.petType)
                    petBreed.setText(additionalData.breed)
                    vehicleRegistrationNumber.setText(additionalData.registrationNumber)
                    vehicleManufacturer.setText(additionalData.manufacturer)
                    vehicleModel.setText(additionalData.model)
                    petWeight.setPrice(additionalData.weight)
                    vehicleVin.setText(additionalData.vinNumber)
                    vehicleYear.setText(IntUtils.getAsString(additionalData.year))
                }
                phone.setText(customerMergedData.cellPhone)
                email.setText(customerMergedData.email)
                internalNote.setText(customerMergedData.businessSecretNote)
                // Only a stored birthday string is shown. Otherwise the field keeps its layout
                // text, even though selectedBirthDate holds the fallback date.
                if (!customerMergedData.birthday.isNullOrEmpty()) {
                    binding.birthday.text = LocalizationHelper.formatMediumDate(selectedBirthDate.time, this@EditCustomerActivity,
                        selectedBirthDate.get(Calendar.YEAR) == 1917)
                }
                allergens.setText(customerMergedData.allergens)
                taxId.setText(customerMergedData.taxId)
                discount.text = String.formatSafe("%d%%", customerMergedData.discount)
                trusted.text = getString(if (customerMergedData.trusted) R.string.yes else R.string.no)

                // Visibilities
                firstName.visibility = if (type == CustomerCardType.VEHICLE) View.GONE else View.VISIBLE
                // Whether the human last-name field shows is decided by CustomerCardType.isHuman,
                // not by a direct type comparison.
                lastName.visibility = if (CustomerCardType.isHuman(type)) View.VISIBLE else View.GONE
                petType.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                petBreed.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                vehicleRegistrationNumber.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleManufacturer.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleModel.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE

                petLastName.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                petWeight.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                vehicleVin.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleYear.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE

                allergens.visibility = if (type == CustomerCardType.VEHICLE) View.GONE else View.VISIBLE
                birthday.visibility = if (type == CustomerCardType.VEHICLE) View.GONE else View.VISIBLE
            }

            loadAddressData()
        }
    }

    /**
     * Rebuilds the avatar from the current customer. Called after a photo change so the view
     * reflects the photo just copied into customerMergedData.
     */
    private fun loadPhoto() {
        binding.customerPhoto.assign(AvatarView.Params.create(customer, utilsResolver))
    }

    /**
     * Joins the non-empty parts as "line1 line2, city zip". For example, "Main St 5", "Apt 2",
     * "Springfield" and "12345" become "Main St 5 Apt 2, Springfield 12345".
     */
    private fun loadAddressData() {
        val stringBuilder = StringBuilder()
        if (!customerParamsToSend.addressLine1.isNullOrEmpty()) {
            stringBuilder.append(customerParamsToSend.addressLine1)
        }
        if (!customerParamsToSend.addressLine2.isNullOrEmpty()) {
            stringBuilder.append(" ")
            stringBuilder.append(customerParamsToSend.addressLine2)
        }
        if (!customerParamsToSend.city.isNullOrEmpty()) {
            stringBuilder.append(", ")
            stringBuilder.append(customerParamsToSend.city)
        }
        if (!customerParamsToSend.zipcode.isNullOrEmpty()) {
            stringBuilder.append(" ")
            stringBuilder.append(customerParamsToSend.zipcode)
        }
        binding.address.setText(stringBuilder.toString())
    }

    /**
     * The format string receives the first parent's full name twice. With no parent found, both
     * arguments are null.
     */
    private fun getContactDetailsWarning(): String {
        val contactDetailsWarning = getString(R.string.family_and_friends_contact_details_warning)
        return String.formatSafe(contactDetailsWarning, getFirstParent(customer)?.fullName, getFirstParent(customer)?.fullName)
    }

    /*------------------------------------------------------------------------------------------------------------------
                                                Definite request actions
   ----------------------------------------------------------------------------------------------------------------*/

    private fun onSaveClicked() {
        // Order matters here. Tax-id format is checked first, then empty required fields for
        // customers with a profile. Only after both pass is the progress dialog shown and input
        // copied into the params for the PUT. On success the server's customer is returned to the
        // caller.
        customer?.let { customer ->
            ViewUtils.hideSoftKeyboard(this)
            // An empty tax id passes. A non-empty one must match RegexUtils.LETTERS_AND_DIGITS, or
            // the error is shown and nothing is sent.
            if (binding.taxId.text.isNotEmpty() && !binding.taxId.text.matches(RegexUtils.LETTERS_AND_DIGITS)) {
                binding.taxId.showError(R.string.tax_id_error)
                return
            }
            // The empty-field check applies only when the customer has a customerProfile. That
            // check also shows the field errors.
            if (customer.customerProfile != null && hasEmptyFieldsErrorForQuameraUser()) {
                return
            }
            showProgressDialog()
            updateCustomerParamsToSendFromInput()

            val request = QuameraApplication.getRetrofit(RequestType.Quamera(true))
                .create(UpdateBusinessCustomerDetailsRequest::class.java)
            val call = request.put(QuameraApplication.getBusinessId(), customer.customerMergedData.id, customerParamsToSend)

            QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            // Connection errors first go to parseException, which marks fields. A
                            // toast appears only when none of the errors matched a known field.
                            if (it.exception is RequestConnectionException) {
                                if (!parseException(it.exception as RequestConnectionException)) {
                                    UiUtils.showToastFromException(this@EditCustomerActivity, it)
                                }
                            } else {
                                UiUtils.showToastFromException(this@EditCustomerActivity, it)
                            }
                        } else {
                            UiUtils.showSuccessToast(this@EditCustomerActivity, R.string.saved)
                            // The response is cast to CustomerDetailed and becomes the result
                            // handed back to the caller.
                            val result = Intent().apply { putExtra("customer_id", it as CustomerDetailed) }
                            NavigationUtilsOld.finishWithResult(this@EditCustomerActivity, Activity.RESULT_OK, result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after the removal is confirmed in request 39. On success it finishes with result
     * code 2 and no data.
     */
    private fun requestRemovingCustomer() {
        customer?.let { customer ->
            showProgressDialog()
            val call = QuameraApplication.getRetrofit().create(DeleteCustomerProfileRequest::class.java)
                .delete(QuameraApplication.getBusinessId(), customer.customerMergedData.id)
            QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@EditCustomerActivity, it)
                        } else {
                            UiUtils.showSuccessToast(this@EditCustomerActivity, R.string.deleted)
                            NavigationUtilsOld.finishWithResult(this@EditCustomerActivity, 2, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the inputs into the working params and then compares them with the baseline. Any
     * difference opens the save-or-leave dialog; its answer is handled as request 142. With no
     * difference, the screen closes with the customer or cancels, depending on
     * shouldUpdateCustomerOnPressingBack.
     */
    override fun onBackPressedAction() {
        updateCustomerParamsToSendFromInput()
        // A baseline email or phone equal to the literal "LOCKED" is set to null on the baseline
        // before comparing. This change stays on the baseline for later comparisons.
        if (initialCustomerParams.email == "LOCKED") {
            initialCustomerParams.email = null
        }
        if (initialCustomerParams.cellPhone == "LOCKED") {
            initialCustomerParams.cellPhone = null
        }
        if (initialCustomerParams != customerParamsToSend) {
            NavigationUtilsOld.ConfirmWithImageDialog.startActivityWithSeparateCancelButton(this,
                R.drawable.question_in_gray_circle,
                resources.getString(R.string.save_changes_question),
                resources.getString(R.string.save_changes_dsc),
                resources.getString(R.string.yes_save),
                resources.getString(R.string.leave_without_saving))
        } else {
            if (shouldUpdateCustomerOnPressingBack) {
                val result = Intent().apply { putExtra("customer_id", customer) }
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, result)
            } else {
                NavigationUtilsOld.cancel(this)
            }
        }
    }

    /**
     * Copies every text input into the working params. For PET, the pet last-name input overrides
     * lastName. Empty contact values are then normalized in order. For example, phone null and
     * email "" make email null. But phone "" and email "" both stay "", because neither one is
     * null.
     */
    private fun updateCustomerParamsToSendFromInput() {
        val type = customer?.customerMergedData?.typeData?.cardType
        customerParamsToSend.apply {
            cellPhone = binding.phone.text
            email = binding.email.text
            firstName = binding.firstName.text
            lastName = binding.lastName.text
            if (type == CustomerCardType.PET) {
                lastName = binding.petLastName.text
            }
            businessSecretNote = binding.internalNote.text
            allergens = binding.allergens.text
            taxId = binding.taxId.text
            if (cellPhone == null && email?.length == 0) {
                email = null
            }
            if (email == null && cellPhone?.length == 0) {
                cellPhone = null
            }
        }
        // Additional data is filled only for non-human types: pet type, breed and weight for PET;
        // vehicle fields for VEHICLE. The year goes through toIntOrNull, so "20x9" becomes null.
        val additionalData = CustomerAdditionalData().apply {
            if (!CustomerCardType.isHuman(type)) {
                if (type == CustomerCardType.PET) {
                    petType = binding.petType.text
                    breed = binding.petBreed.text
                    weight = binding.petWeight.getPrice()
                } else if (type == CustomerCardType.VEHICLE) {
                    manufacturer = binding.vehicleManufacturer.text
                    model = binding.vehicleModel.text
                    year = binding.vehicleYear.text.toIntOrNull()
                    registrationNumber = binding.vehicleRegistrationNumber.text
                    vinNumber = binding.vehicleVin.text
                }
            }
        }
        // typeData is replaced only when the customer already has type data. It is rebuilt from
        // the stored card type and the freshly read additional data.
        customer?.customerMergedData?.typeData?.let {
            customerParamsToSend.typeData = CustomerTypeData(type, additionalData)
        }
    }

    /**
     * Checks every error in the exception and shows each on its matching input. Returns true if at
     * least one matched. A not_unique error on email or cell_phone also starts
     * requestCustomerMerge. Only last_name on a pet, vin_number, year and tax_id scroll the form,
     * and only when no earlier error was already handled.
     */
    private fun parseException(exception: RequestConnectionException): Boolean {
        var shouldHandleException = false
        exception.getErrors().forEach { error ->
            if ("first_name" == error.field) {
                shouldHandleException = true
                binding.firstName.showError(error.description)
            }
            if ("not_unique" == error.code && ("email" == error.field || "cell_phone" == error.field)) {
                shouldHandleException = true
                requestCustomerMerge()
            }

            if ("cell_phone" == error.field) {
                shouldHandleException = true
                binding.phone.showError(error.description)
            }
            if ("email" == error.field) {
                shouldHandleException = true
                binding.email.showError(error.description)
            }
            if ("pet_type" == error.field) {
                shouldHandleException = true
                binding.petType.showError(error.description)
            }
            if ("breed" == error.field) {
                shouldHandleException = true
                binding.petBreed.showError(error.description)
            }
            if ("registration_number" == error.field) {
                shouldHandleException = true
                binding.vehicleRegistrationNumber.showError(error.description)
            }
            if ("manufacturer" == error.field) {
                shouldHandleException = true
                binding.vehicleManufacturer.showError(error.description)
            }
            if ("model" == error.field) {
                shouldHandleException = true
                binding.vehicleModel.showError(error.description)
            }
            if ("last_name" == error.field) {
                val customerCardType = customer?.customerMergedData?.typeData?.cardType
                if (customerCardType == CustomerCardType.PET) {
                    binding.petLastName.showError(error.description)
                    // Scroll only when no earlier field has already been marked
                    if (!shouldHandleException) {
                        binding.scroll.scrollTo(0, binding.petLastName.top)
                    }
                } else {
                    binding.lastName.showError(error.description)
                }
                shouldHandleException = true
            }
            // The scroll check comes before the flag is set, so this error scrolls only when it is
            // the first handled one.
            if ("vin_number" == error.field) {
                binding.vehicleVin.showError(error.description)
                if (!shouldHandleException) {
                    binding.scroll.scrollTo(0, binding.vehicleVin.top)
                }
                shouldHandleException = true
            }
            if ("year" == error.field) {
                binding.vehicleYear.showError(error.description)
                if (!shouldHandleException) {
                    binding.scroll.scrollTo(0, binding.vehicleYear.top)
                }
                shouldHandleException = true
            }
            if ("tax_id" == error.field) {
                binding.taxId.showError(error.description)
                if (!shouldHandleException) {
                    binding.scroll.scrollTo(0, binding.taxId.top)
                }
                shouldHandleException = true
            }
        }
        return shouldHandleException
    }

    /**
     * The lookup sends only the phone and email as currently typed. On success the existing
     * customer is kept in customerToMerge and the already-exists screen opens in editing mode; its
     * result is handled in onActivityResult.
     */
    private fun requestCustomerMerge() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(BusinessCustomerMergeInfoRequest::class.java)
        val call = request.post(QuameraApplication.getBusinessId(), CustomerInputParams().apply {
            cellPhone = binding.phone.text
            email = binding.email.text
        })
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this@EditCustomerActivity, it)
                    } else {
                        customerToMerge = (it as BusinessCustomerMergeInfoResponse).existingCustomer
                        navigateTo(CustomerAlreadyExistsActivity.EntryDataObject(CustomerAlreadyExistsActivity.Mode.Editing(), customerToMerge))
                    }
                }
            }
        }
    }

    /**
     * Capture is cropped as a circle. The upload and the follow-up update are chained, and the
     * progress dialog stays open between them. This callback hides it only on failure or a null
     * response; otherwise requestUpdatingCustomerPhotoData hides it.
     */
    private fun requestUploadNewCustomerPhoto() {
        ImageCaptureUtils.startImageCapture(this, ImageCaptureUtils.Type.Single { imagePath: String ->
                showProgressDialog()
                val call = QuameraApplication.getRetrofit().create(UploadCustomerPhotoRequest::class.java)
                    .put(QuameraApplication.getBusinessId(), ImageUploadUtils.getImagePart(imagePath))

                QuameraApplication.getConnectionHandlerAsync().addRequest(call, { response ->
                    runOnUiThread {
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(this, response)
                                hideProgressDialog()
                            } else {
                                requestUpdatingCustomerPhotoData((response as UploadPhotoResponse).id)
                            }
                        } else {
                            hideProgressDialog()
                        }
                    }
                })
            }, ImageCropMode.MODE_CIRCLE)
    }

    /**
     * A photo id links the uploaded photo, and null is used when removing it. On success the
     * server's photo is copied into the local customer. Its id is written to both params, so the
     * change is not counted as unsaved on back press.
     */
    private fun requestUpdatingCustomerPhotoData(photoId: Int?) {
        customer?.let { customer ->
            showProgressDialog()
            val call = QuameraApplication.getRetrofit(RequestType.Quamera(true))
                .create(UpdateBusinessCustomerDetailsRequest::class.java).updatePhotoData(
                    QuameraApplication.getBusinessId(), customer.customerMergedData.id,
                    UpdateCustomerPhotoParams(photoId))
            QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@EditCustomerActivity, it)
                        } else {
                            it as CustomerDetailed
                            shouldUpdateCustomerOnPressingBack = true
                            customer.customerMergedData.photo = it.customerMergedData.photo
                            customerParamsToSend.photo = customer.customerMergedData.photo?.id
                            initialCustomerParams.photo = customerParamsToSend.photo
                            loadPhoto()
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the flag to both params and sends the whole working params object. That object holds
     * whatever was last copied or set there, because the inputs are not re-read first. This PUT
     * uses businessCustomer.id, while the save uses customerMergedData.id. On success the customer
     * is replaced by the server's copy.
     */
    fun handleBlackListing(blacklisted: Boolean) {
        customer?.let { customer ->
            showProgressDialog()

            initialCustomerParams.blacklisted = blacklisted
            customerParamsToSend.blacklisted = blacklisted
            val request = QuameraApplication.getRetrofit().create(UpdateBusinessCustomerDetailsRequest::class.java)
            val call = request.put(QuameraApplication.getBusinessId(), customer.businessCustomer.id, customerParamsToSend)
            QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@EditCustomerActivity, it)
                        } else {
                            UiUtils.showSuccessToast(this@EditCustomerActivity, R.string.saved)
                            shouldUpdateCustomerOnPressingBack = true
                            this@EditCustomerActivity.customer = it as CustomerDetailed
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the revealed value goes into the input and into the baseline only. After the back
     * press copies the input into the working params, both match and no save is offered.
     */
    private fun requestUnlock(fieldType: UnlockCustomerFieldType) {
        customer?.let { customer ->
            showProgressDialog()
            val request = QuameraApplication.getRetrofit().create(UnlockCustomerFieldRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(
                QuameraApplication.getBusinessId(),
                customer.customerMergedData.id,
                fieldType
            )) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@EditCustomerActivity, it)
                        } else {
                            it as UnlockCustomerFieldResponse
                            if (UnlockCustomerFieldType.CELL_PHONE == fieldType) {
                                binding.phone.setText(it.phone)
                                initialCustomerParams.cellPhone = it.phone
                            } else {
                                binding.email.setText(it.email)
                                initialCustomerParams.email = it.email
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * All four checks run before any return, so every empty required field shows its error at the
     * same time.
     */
    private fun hasEmptyFieldsErrorForQuameraUser(): Boolean {
        customer?.customerProfile?.let { profile ->
            val firstNameError = checkAndShowEmptyErrorForField(profile.firstName, binding.firstName)
            val lastNameError = checkAndShowEmptyErrorForField(profile.lastName, binding.lastName)
            val emailError = checkAndShowEmptyErrorForField(profile.email, binding.email)
            val phoneError = checkAndShowEmptyErrorForField(profile.cellPhone, binding.phone)

            if (firstNameError || lastNameError || emailError) {
                return true
            }
            if (phoneError) {
                return true
            }
        }
        return false
    }

    private fun checkAndShowEmptyErrorForField(customerData: String?, input: InputWithLabelView): Boolean {
        if (!customerData.isNullOrEmpty() && input.text?.isBlank() == true) {
            input.showError(R.string.no_empty)
            return true
        }
        return false
    }
}

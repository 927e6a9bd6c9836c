/*
 * Lets the user edit one customer passed in the launching intent, then save it to the server,
 * delete it, change its photo, blacklist it or reveal locked contact fields. initData builds two
 * CustomerParams from the same customer: initialCustomerParams is the baseline, and
 * customerParamsToSend collects edits. Those edits come from the input views and from child
 * screens whose results are routed through onActivityResult by request code. On back the two
 * copies are compared to decide between leaving at once and asking to save. Each network call goes
 * through the async connection handler, and its callback switches to the UI thread before touching
 * views.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.request.business.customers.DeleteCustomerProfileRequest
import net.quamera.business.lib.connection.request.business.customers.UnlockCustomerFieldRequest
import net.quamera.business.lib.connection.request.business.customers.UpdateBusinessCustomerDetailsRequest
import net.quamera.business.lib.connection.request.business.customers.UploadCustomerPhotoRequest
import net.quamera.business.lib.connection.response.business.customers.CustomerExistingToMergeResponse
import net.quamera.business.lib.connection.response.business.customers.UnlockCustomerFieldResponse
import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.customers.CustomerAdditionalData
import net.quamera.business.lib.data.business.customers.CustomerCardType
import net.quamera.business.lib.data.business.customers.CustomerCardType.Companion.isHuman
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.business.customers.CustomerReadOnlyField
import net.quamera.business.lib.data.business.customers.CustomerTypeData
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import net.quamera.business.lib.data.business.customers.UpdateCustomerPhotoParams
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.lib.data.utils.getFirstParent
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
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
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.AvatarView
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.header.HeaderWithSwitchView
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * Needs a CustomerDetailed under the "customer_id" extra at launch; without it onCreate cancels
 * the screen before any view is configured or any listener is set.
 */
class EditCustomerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything else uses it; every view reference and listener below
     * reaches the layout through it.
     */
    lateinit var binding: ActivityEditCustomerBinding

    /**
     * Source of read-only fields, card type, ids and photo. The hash-tag result and a successful
     * blacklist update replace it, which changes what is returned when leaving.
     */
    private var customer: CustomerDetailed? = null
    /**
     * Working copy of the edits. Child-screen results write into it directly, but text inputs
     * reach it only when updateCustomerParamsToSendFromInput runs, so it lags behind the form
     * until then.
     */
    private lateinit var customerParamsToSend: CustomerParams
    /**
     * Existing customer found by requestCustomerMerge, kept so the open-existing result of the
     * already-exists screen can be handed back to the caller.
     */
    private var customerToMerge: CustomerDetailed? = null
    /**
     * Chooses the view to focus or scroll to once confViews ends; null leaves the form at its top.
     */
    private var fieldToEdit: FieldToEdit? = null
    /**
     * Baseline compared with customerParamsToSend on back. Changes already applied on the server
     * (photo, blacklist flag, tags, unlocked values) are written into both copies, so they never
     * count as unsaved edits.
     */
    private lateinit var initialCustomerParams: CustomerParams
    /**
     * Set once something has been saved on the server outside the save button. Leaving without a
     * form save then returns RESULT_OK with the customer instead of cancelling.
     */
    private var shouldUpdateCustomerOnPressingBack: Boolean = false
    /**
     * Date shown on the birthday label and passed to the picker; initData replaces this default
     * before it is used.
     */
    private var selectedBirthDate: Calendar = CalendarUtils.getCalendarInstance()

    /**
     * Each branch handles one child screen. Most act only on RESULT_OK and write into
     * customerParamsToSend without touching the text inputs, so typed text is never overwritten
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 141: result of editing the customer's hash tags
        if (requestCode == 141) {
            if (resultCode == Activity.RESULT_OK) {
                // The tags screen saves tags by itself, so the caller must receive the updated
                // customer even when nothing else changes.
                shouldUpdateCustomerOnPressingBack = true
                customer = data?.getSerializableExtra("customer") as CustomerDetailed?
                customer?.let { customer ->
                    initialCustomerParams.tags = ArrayList(customer.customerMergedData.tags.orEmpty())
                    customerParamsToSend.tags = ArrayList(customer.customerMergedData.tags.orEmpty())
                    binding.hashTags.assign(customer.customerMergedData.tags)
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CUSTOMER_ADDRESS_HINTS.requestCode) {
            // Read regardless of the result code; a missing extra or a null locationToSet leaves
            // the address untouched.
            val exitDataObject =
                data?.getSerializableExtra("exit_data_object") as? CustomerAddressHintsViewModel.ExitDataObject

            exitDataObject?.locationToSet?.let { location ->
                customerParamsToSend.addressLine1 = location.address
                customerParamsToSend.addressLine2 = location.address2
                customerParamsToSend.city = location.city
                customerParamsToSend.zipcode = location.zipCode
                // A location without a coordinate clears both latitude and longitude.
                customerParamsToSend.latitude = location.coordinate?.latitude
                customerParamsToSend.longitude = location.coordinate?.longitude

                // Only the summary text is rebuilt; the enabled state set by confViews is not
                // recomputed.
                loadAddressData()
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.ADDRESS.requestCode) {

            // Unlike the hints branch above, the full address editor's result is applied only on
            // RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                val exitDataObject = data?.getSerializableExtra("exit_data_object") as AddressActivity.ExitDataObject?

                exitDataObject?.location?.let { location ->
                    customerParamsToSend.addressLine1 = location.address
                    customerParamsToSend.addressLine2 = location.address2
                    customerParamsToSend.city = location.city
                    customerParamsToSend.zipcode = location.zipCode
                    customerParamsToSend.latitude = location.coordinate?.latitude
                    customerParamsToSend.longitude = location.coordinate?.longitude

                    loadAddressData()
                }
            }
        } else if (requestCode == 86) {
            // 86: birthday picker
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the picker must return a Calendar under "birthday"; the plain cast
                // assumes it.
                selectedBirthDate = data?.getSerializableExtra("birthday") as Calendar
                // The server receives a date-only string, while the label receives a localized
                // medium date built from the same Calendar.
                customerParamsToSend.birthday = DateFormatUtils.formatOnlyDate(selectedBirthDate)
                // The third argument tells whether the year equals the placeholder 1917 set in
                // initData, the same test loadData uses.
                binding.birthday.text = LocalizationHelper.formatMediumDate(
                    selectedBirthDate.time,
                    this,
                    selectedBirthDate.get(Calendar.YEAR) == 1917
                )
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.PRIVACY_AGREEMENTS.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val exitDataObject =
                    data?.getSerializableExtra("exit_data_object") as PrivacyAgreementsActivity.ExitDataObject?

                exitDataObject?.privacyAgreements?.forEach {
                    when (it.name) {
                        "web_communication_agreement" -> {
                            customerParamsToSend.webCommunicationAgreement = it.value
                        }

                        "processing_consent" -> {
                            customerParamsToSend.processingConsent = it.value
                        }
                    }
                }
            }
        } else if (requestCode == 140) {
            // 140: discount and trusted settings
            if (resultCode == Activity.RESULT_OK) {
                // trusted falls back to false and discount to 0 when the extras are missing. Both
                // labels are then refreshed from the params rather than from the customer.
                customerParamsToSend.trusted = data?.getBooleanExtra("trusted", false)!!
                customerParamsToSend.discount = data.getIntExtra("discount", 0)
                // The number is shown through the PERCENT format. For example, a discount of 15 is
                // formatted from the string "15".
                binding.discount.text = StringUtils.formatValue(
                    customerParamsToSend.discount.toString(),
                    StringUtils.Format1Value.PERCENT
                )
                binding.trusted.text = resources.getString(
                    if (customerParamsToSend.trusted) R.string.yes else R.string.no
                )
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CUSTOMER_ALREADY_EXISTS.requestCode) {
            // Only the open-existing result acts. The screen closes with RESULT_OK and passes the
            // customer found by requestCustomerMerge under "customer_id", in place of the customer
            // being edited.
            if (resultCode == CustomerAlreadyExistsActivity.ExitDataObject.RESULT_OPEN_EXISTING) {
                this.let { activity ->
                    val intent = Intent()
                    intent.putExtra("customer_id", customerToMerge)

                    NavigationUtilsOld.finishWithResult(
                        activity, Activity.RESULT_OK, intent
                    )
                }
            }
        } else if (requestCode == 161) {
            // 161: photo options dialog, 1 changes the photo, 2 clears it
            when (resultCode) {
                // The follow-up step is deferred through postDelayedAction rather than started
                // inside this callback. The flag is set before the upload or removal has actually
                // succeeded.
                1 -> {
                    shouldUpdateCustomerOnPressingBack = true
                    postDelayedAction { requestUploadNewCustomerPhoto() }
                }
                2 -> {
                    shouldUpdateCustomerOnPressingBack = true
                    postDelayedAction { showConfirmRemoveAvatarDialog() }
                }
            }
        }
    }

    /**
     * The binding and the data must exist before confViews runs. A missing customer cancels the
     * screen before any listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_edit_customer)
        setContentView(binding.root)
        initData()

        if (customer == null) {
            NavigationUtilsOld.cancel(this)
        } else {
            confViews()
        }
    }

    /**
     * Reads the launch extras and builds both params copies from the same customer, so a back
     * press with no edits simply cancels.
     */
    private fun initData() {
        customer = intent.getSerializableExtra("customer_id") as CustomerDetailed?
        fieldToEdit = (intent.getSerializableExtra("field_to_edit") as FieldToEdit?)

        // without a stored birthday the picker starts at the placeholder year 1917
        selectedBirthDate = customer?.customerMergedData?.getBirthdayAsCalendar()
            ?: CalendarUtils.getCalendarInstance().apply { this.set(Calendar.YEAR, 1917) }
        // Built by two separate calls from the same customer. The back check depends on edits to
        // customerParamsToSend not reaching this copy.
        initialCustomerParams =
            CustomerUtils.createCustomerParams(customer = customer)
        customerParamsToSend =
            CustomerUtils.createCustomerParams(customer = customer)
    }

    /**
     * Fills the form, applies read-only locks, wires every listener and then jumps to fieldToEdit.
     * shouldReloadData lets a caller skip loadData; onCreate uses the default true.
     */
    private fun confViews(shouldReloadData: Boolean = true) {
        binding.apply {
            if (shouldReloadData) {
                loadData()
            }

            customer?.let { customer ->
                customer.readOnlyFields?.let { readOnlyFields ->
                    phone.isEnabled = !readOnlyFields.contains(CustomerReadOnlyField.CELL_PHONE)
                    email.isEnabled = !readOnlyFields.contains(CustomerReadOnlyField.EMAIL)
                    taxId.isEnabled = !readOnlyFields.contains(CustomerReadOnlyField.TAX_ID)
                    // The address stays tappable while one exists, even when it is read-only, so
                    // it can still be viewed. The click handler then opens it read-only.
                    address.isEnabled = hasAddress() || !readOnlyFields.contains(CustomerReadOnlyField.ADDRESS)

                    // show warning when an inactive family member is edited
                    if (customer.customerMergedData?.isInactiveFamilyMember == true &&
                        readOnlyFields.isNotEmpty()
                    ) {

                        // show warning only when contact details are locked
                        val saveContactDetails = readOnlyFields.any {
                            it == CustomerReadOnlyField.CELL_PHONE || it == CustomerReadOnlyField.EMAIL
                        }
                        if (saveContactDetails) {
                            // The warning text is built by getContactDetailsWarning and shows the
                            // first parent's name.
                            TextViewUtils.setTextAndVisibility(
                                textView = contactDetailsWarning, text = getContactDetailsWarning()
                            )
                        }

                    }
                }
            }

            // Tapping show on a locked phone or email fetches the real value from the server;
            // requestUnlock then puts it into both the input and the baseline.
            phone.onShowClicked = { requestUnlock(UnlockCustomerFieldType.CELL_PHONE) }
            email.onShowClicked = { requestUnlock(UnlockCustomerFieldType.EMAIL) }

            // Formats the phone text while the user types, using the rules of the device's current
            // locale.
            phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())

            // The chosen date comes back in onActivityResult in the birthday-picker branch.
            birthday.setOnClickListener {
                NavigationUtilsOld.RequestBirthday.startActivityWithOptionalYear(
                    this@EditCustomerActivity, selectedBirthDate
                )
            }

            save.setOnClickListener {
                onSaveClicked()
            }

            // Hidden when privacy handling is off. When the customer has AGREEMENTS read-only, the
            // screen opens read-only and shows the family warning.
            privacyAgreements.visibility = if (PrivacyUtils.isEnabled()) View.VISIBLE else View.GONE
            privacyAgreements.setText(PrivacyUtils.getPrivacyShortLabelResId())
            privacyAgreements.setOnClickListener {
                val isReadOnly =
                    customer?.readOnlyFields?.contains(CustomerReadOnlyField.AGREEMENTS) == true
                // Receives customerParamsToSend, so the agreements screen starts from the edits
                // made so far rather than the stored values.
                navigateTo(
                    PrivacyAgreementsActivity.EntryDataObject(
                        customerParamsToSend,
                        null,
                        isReadOnly,
                        if (isReadOnly) getContactDetailsWarning() else null
                    )
                )
            }

            // The discount label, the trusted label and their wrapper layout all open the same
            // screen with the current params; its result is handled in the discount-and-trusted
            // branch.
            discount.setOnClickListener {
                NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(
                    this@EditCustomerActivity, customerParamsToSend
                )
            }

            trusted.setOnClickListener {
                NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(
                    this@EditCustomerActivity, customerParamsToSend
                )
            }

            discountAndTrustedLayout.setOnClickListener {
                NavigationUtilsOld.CustomerDiscountAndTrusted.startActivity(
                    this@EditCustomerActivity, customerParamsToSend
                )
            }

            // The switch is on when the customer is not blacklisted; a missing blacklisted value
            // leaves it off.
            header.setSwitchChecked(customer?.customerMergedData?.blacklisted == false)
            header.setListener(headerListener)

            remove.setOnClickListener {
                showConfirmRemoveCustomerDialog()
            }
            customerPhoto.setOnClickListener { onCustomerPhotoClicked() }
            // With an address, the full editor opens, read-only if the address is locked. Without
            // one, the hint search opens only when the address is editable; otherwise the tap does
            // nothing.
            address.setOnClickListener {
                val isAddressReadOnly =
                    customer?.readOnlyFields?.contains(CustomerReadOnlyField.ADDRESS) == true

                if (hasAddress()) {
                    // A coordinate is built only when both latitude and longitude are set;
                    // otherwise the location has none.
                    val coordinate = safeLet(
                        customerParamsToSend.latitude,
                        customerParamsToSend.longitude
                    ) { latitude, longitude -> Coordinate(latitude, longitude) }

                    val location = Location(
                        address = customerParamsToSend.addressLine1,
                        address2 = customerParamsToSend.addressLine2,
                        city = customerParamsToSend.city,
                        coordinate = coordinate,
                        zipCode = customerParamsToSend.zipcode
                    )

                    // The edited params' address is passed as both leading location arguments.
                    navigateTo(
                        AddressActivity.EntryDataObject(
                            location,
                            location,
                            false,
                            false,
                            AddressActivity.State.CUSTOMER,
                            readOnly = isAddressReadOnly,
                            extraInfo = if (isAddressReadOnly) getContactDetailsWarning() else null
                        )
                    )
                } else if (!isAddressReadOnly) {
                    navigateTo(CustomerAddressHintsViewModel.EntryDataObject())
                }
            }
            // Tags are changed only through the tags screen; the listener opens it with the
            // current customer, and its result arrives in the hash-tag branch.
            hashTags.shouldShowAddTag = true
            hashTags.configureFlexBoxLayoutManager(RecyclerView.HORIZONTAL)
            hashTags.shouldAllowCollapsingToOneLine = false
            hashTags.listener = hashTagsListener

            // Address and birthday are scrolled to, while the remaining fields receive focus. Each
            // action is deferred, and a null or unknown fieldToEdit does nothing.
            when (fieldToEdit) {
                FieldToEdit.ADDRESS -> scrollToField(address)
                FieldToEdit.ALLERGENS -> selectField(allergens)
                FieldToEdit.BIRTHDAY -> scrollToField(birthday)
                FieldToEdit.INTERNAL_NOTE -> selectField(internalNote)
                FieldToEdit.TAX_ID -> selectField(taxId)
                FieldToEdit.PHONE -> selectField(phone)
                FieldToEdit.EMAIL -> selectField(email)
                FieldToEdit.PET_TYPE -> selectField(petType)
                FieldToEdit.WEIGHT -> selectField(petWeight)
                FieldToEdit.VIN_NUMBER -> selectField(vehicleVin)
                FieldToEdit.YEAR -> selectField(vehicleYear)
                else -> return@apply
            }
        }
    }

    private fun hasAddress(): Boolean {
        return !(customerParamsToSend.addressLine1.isNullOrEmpty() && customer?.customerMergedData?.zipcode.isNullOrEmpty() && customer?.customerMergedData?.city.isNullOrEmpty())
    }

    /**
     * Deferred through postDelayedAction. The field's top is read when the action runs, not when
     * it is posted.
     */
    private fun scrollToField(field: View?) {
        field?.let {
            postDelayedAction {
                binding.scroll.scrollTo(0, it.top)
            }
        }
    }

    /**
     * Deferred focus for a text input; a null field does nothing.
     */
    private fun selectField(field: InputWithLabelView?) {
        field?.let {
            postDelayedAction {
                it.setFocus()
            }
        }
    }

    /**
     * Same deferred focus as the overload above, for decimal inputs such as pet weight.
     */
    private fun selectField(field: DecimalInputView?) {
        field?.let {
            postDelayedAction {
                it.setFocus()
            }
        }
    }

    /**
     * Header back uses the same unsaved-changes check as the system back. Turning the switch on
     * unblacklists at once; turning it off asks first. Cancel or dismiss turns the switch back on,
     * since no request was sent.
     */
    private val headerListener = object : HeaderWithSwitchView.Listener {
        override fun onBackClicked() {
            onBackPressedAction()
        }

        override fun onRightSwitchCheckChanged(isChecked: Boolean) {
            if (isChecked) {
                handleBlackListing(false)
            } else {
                navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                        icon = null,
                        header = getString(R.string.customer_diasble_onlnie_booking),
                        paragraph = getString(R.string.customer_diasble_onlnie_booking_dsc),
                        firstButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.disable),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                            onClick = { handleBlackListing(true) }
                        ),
                        secondButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.cancel),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            onClick = { binding.header.setSwitchChecked(true) }
                        ),
                        onDismiss = { binding.header.setSwitchChecked(true) }
                    )
                )
            }
        }
    }

    /**
     * Without a photo, capture starts directly. With one, a two-option dialog opens, and its
     * choice comes back in the photo-options branch as result 1 (change) or 2 (clear).
     */
    private fun onCustomerPhotoClicked() {
        val photoId = customer?.customerMergedData?.photo?.id

        if (photoId == null) {
            requestUploadNewCustomerPhoto()
        } else {
            NavigationUtilsOld.ChooseOptionDialog.startActivity(
                ChooseOptionDialogOldIntentBuilder(this).firstButton(
                    getString(R.string.customer_change_photo)
                ).secondButton(
                    getString(R.string.customer_clear_photo),
                    style = R.style.SecondActionButtonRed
                )
            )


        }
    }

    /**
     * Tag taps and the right drawable both open the tags screen; adding a tag to a non-empty list
     * does nothing here.
     */
    private val hashTagsListener = object : CloudViewsListView.Listener {
        override fun onTagClicked() {
            NavigationUtilsOld.CustomerHashTags.startActivity(this@EditCustomerActivity, customer)
        }

        override fun onAddTagClickedInNotBlankList() {
        }

        override fun onRightDrawableClicked(position: Int) {
            NavigationUtilsOld.CustomerHashTags.startActivity(this@EditCustomerActivity, customer)
        }
    }

    /**
     * Copies the stored customer into the inputs and shows only the fields that fit its card type.
     * Without merged data nothing is filled, including the address.
     */
    private fun loadData() {
        customer?.customerMergedData?.let { customerData ->
            val type = customerData.typeData?.cardType
            binding.apply {
                hashTags.assign(customerData.tags)

                loadPhoto()

                firstName.setText(customerData.firstName)
                lastName.setText(customerData.lastName)
                // Pets have their own last-name input. Both inputs are filled, and
                // updateCustomerParamsToSendFromInput reads the one that matches the card type.
                petLastName.setText(customerData.lastName)

                val additionalData = customerData.typeData?.additionalData

                // Without additional data, the pet and vehicle inputs keep their layout defaults.
                if (additionalData != null) {
                    petType.setText(additionalData.petType)
                    petBreed.setText(additionalData.breed)
                    vehicleRegistrationNumber.setText(additionalData.registrationNumber)
                    vehicleManufacturer.setText(additionalData.manufacturer)
                    vehicleModel.setText(additionalData.model)
                    petWeight.price = additionalData.weight
                    vehicleVin.setText(additionalData.vinNumber)
                    // The year is converted to text for display. On save it is parsed back with
                    // toIntOrNull, so non-numeric text becomes null.
                    vehicleYear.setText(IntUtils.getAsString(additionalData.year))
                }

                phone.setText(customerData.cellPhone)
                email.setText(customerData.email)
                internalNote.setText(customerData.businessSecretNote)

                // An empty stored birthday leaves the label's layout text, even though
                // selectedBirthDate then holds the placeholder date.
                if (!customerData.birthday.isNullOrEmpty()) {
                    birthday.text =
                        LocalizationHelper.formatMediumDate(
                            selectedBirthDate.time,
                            this@EditCustomerActivity,
                            selectedBirthDate.get(Calendar.YEAR) == 1917
                        )
                }

                allergens.setText(customerData.allergens)
                taxId.setText(customerData.taxId)

                // Shows the stored discount and trusted values; later changes arrive through the
                // discount-and-trusted result branch.
                discount.text =
                    StringUtils.formatValue(
                        customerData.discount.toString(),
                        StringUtils.Format1Value.PERCENT
                    )
                trusted.text =
                    getString(if (customerData.trusted) R.string.yes else R.string.no)

                // VEHICLE hides names, allergens and birthday and shows the vehicle inputs. PET
                // shows the pet inputs and petLastName. lastName follows isHuman. A null type
                // matches neither VEHICLE nor PET.
                firstName.visibility = if (type != CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                lastName.visibility = if (type.isHuman()) View.VISIBLE else View.GONE
                petType.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                petBreed.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                vehicleRegistrationNumber.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleManufacturer.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleModel.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                petLastName.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                petWeight.visibility = if (type == CustomerCardType.PET) View.VISIBLE else View.GONE
                vehicleVin.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                vehicleYear.visibility = if (type == CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                allergens.visibility = if (type != CustomerCardType.VEHICLE) View.VISIBLE else View.GONE
                birthday.visibility = if (type == CustomerCardType.VEHICLE) View.GONE else View.VISIBLE

            }
            // The address summary is read from customerParamsToSend, not from the customer, so it
            // matches what a save would send.
            loadAddressData()
        }
    }

    /**
     * The avatar is built from the whole customer, so its photo must be updated before this runs,
     * as requestUpdatingCustomerPhotoData does.
     */
    private fun loadPhoto() {
        binding.customerPhoto.assign(AvatarView.Params.create(customer, utilsResolver))
    }

    private fun loadAddressData() {
        val addressData = StringBuilder()

        customerParamsToSend.apply {
            if (!addressLine1.isNullOrEmpty()) {
                addressData.append(addressLine1)
            }

            if (!addressLine2.isNullOrEmpty()) {
                addressData.append(" ").append(addressLine2)
            }

            if (!city.isNullOrEmpty()) {
                addressData.append(", ").append(city)
            }

            if (!zipcode.isNullOrEmpty()) {
                addressData.append(" ").append(zipcode)
            }
        }

        binding.address.text = addressData.toString()
    }

    /**
     * Fills both placeholders with the first parent's full name; with no parent, null is passed
     * for both.
     */
    private fun getContactDetailsWarning(): String {
        return StringUtils.formatSafe(
            getString(R.string.family_and_friends_contact_details_warning),
            customer.getFirstParent()?.fullName,
            customer.getFirstParent()?.fullName
        )
    }

    /**
     * Validates locally, copies the inputs into customerParamsToSend, then PUTs all the params. On
     * success it finishes with the server's customer. The save option of the back dialog calls it
     * as well.
     */
    internal fun onSaveClicked() {
        customer?.let { customer ->
            ViewUtils.hideSoftKeyboard(this)

            // A non-empty tax id must match LETTERS_AND_DIGITS. The check runs on the raw input
            // before anything is copied or sent; an empty tax id skips it.
            if (binding.taxId.text.isNotEmpty() && !RegexUtils.LETTERS_AND_DIGITS.matches(
                    binding.taxId.text
                )
            ) {
                binding.taxId.showError(R.string.tax_id_error)
                return
            }

            // Only customers linked to a profile get the blank-field check; returning here leaves
            // the errors showing and sends nothing.
            if (customer.customerProfile != null && hasEmptyFieldsErrorForQuameraUser()) {
                return
            }

            // The progress dialog is shown before the request starts, and the callback hides it
            // first on every path.
            showProgressDialog()
            // Must run before the request is built, because the params hold the typed text only
            // after this copy.
            updateCustomerParamsToSendFromInput()

            val request =
                QuameraApplication.getRetrofit(RequestType.Quamera(true))
                    .create(CustomerRequest::class.java).put(
                        businessId = QuameraApplication.getBusinessId(),
                        customerId = customer.customerMergedData.id,
                        params = customerParamsToSend
                    )
            QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            val exception = response.exception

                            if (exception is RequestConnectionException) {
                                // Recognised field errors are shown inline; a toast appears only
                                // when no known field was matched.
                                if (!parseException(exception)) {
                                    UiUtils.showToastFromException(this, response)
                                }
                            } else {
                                UiUtils.showToastFromException(this, response)
                            }
                        } else {
                            UiUtils.showSuccessToast(this, R.string.saved)
                            val intent = Intent()
                            // The response is treated as the updated CustomerDetailed and returned
                            // under "customer_id", the same key the launch intent uses.
                            intent.putExtra("customer_id", response as CustomerDetailed)
                            NavigationUtilsOld.finishWithResult(
                                this, Activity.RESULT_OK, intent
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirming sends a null photo id, which clears the photo through
     * requestUpdatingCustomerPhotoData.
     */
    private fun showConfirmRemoveAvatarDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.customer_clear_photo_question),
                resourcesResolver = resourcesResolver,
                confirmButtonText = getString(R.string.clear),
                onConfirmClicked = { requestUpdatingCustomerPhotoData(null) }
            )
        )
    }

    private fun showConfirmRemoveCustomerDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.customer_profile_delete_confirm_title),
                resourcesResolver = resourcesResolver,
                onConfirmClicked = { requestRemovingCustomer() }
            )
        )
    }

    /**
     * Deletes by the merged data id and, on success, finishes with result code 2 and no data.
     */
    private fun requestRemovingCustomer() {
        customer?.let { customer ->
            showProgressDialog()

            val request = QuameraApplication.getRetrofit().create(DeleteCustomerProfileRequest::class.java).delete(
                QuameraApplication.getBusinessId(), customer.customerMergedData.id
            )
            QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            UiUtils.showSuccessToast(this, R.string.deleted)
                            // result code 2 reports a removed customer
                            NavigationUtilsOld.finishWithResult(this, 2, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the inputs first so the comparison sees the current text. Equal params mean nothing
     * is unsaved: finish with the customer if something was already saved on the server, else
     * cancel. Otherwise a dialog offers save, leave or stay.
     */
    override fun onBackPressedAction() {
        updateCustomerParamsToSendFromInput()

        // locked placeholder values are compared as empty
        initialCustomerParams.apply {
            // Only the baseline is changed. After requestUnlock the baseline already holds the
            // real value, so this has no effect for unlocked fields.
            if (email == "LOCKED") {
                email = null
            }

            if (cellPhone == "LOCKED") {
                cellPhone = null
            }
        }

        // Edits from child screens count the same as typed ones, since both end up in
        // customerParamsToSend.
        if (initialCustomerParams == customerParamsToSend) {
            if (shouldUpdateCustomerOnPressingBack) {
                val intent = Intent()
                intent.putExtra("customer_id", customer)
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
            } else {
                NavigationUtilsOld.cancel(this)
            }
        } else {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                        type = CircleModalIconParams.Type.Info
                    ),
                    header = getString(R.string.save_changes_question),
                    paragraph = getString(R.string.save_changes_dsc),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.yes_save),
                        onClick = { onSaveClicked() }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.leave_without_saving),
                        type = ActionButtonParams.Type.Secondary(
                            ActionButtonParams.SecondaryColor.White
                        ),
                        onClick = {
                            if (shouldUpdateCustomerOnPressingBack) {
                                // Leaving without saving still reports earlier server-side
                                // changes, as the equal branch above does.
                                val intent = Intent()
                                intent.putExtra("customer_id", customer)
                                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
                            } else {
                                NavigationUtilsOld.cancel(this)
                            }
                        }
                    ),
                    thirdButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(
                            ActionButtonParams.SecondaryColor.White
                        ),
                        onClick = {}
                    ),
                )
            )
        }
    }

    /**
     * Writes every input into the same params object, so repeated calls overwrite earlier values
     * rather than adding to them. Runs before each save and on each back press.
     */
    private fun updateCustomerParamsToSendFromInput() {
        customerParamsToSend.apply {
            val cardType = customer?.customerMergedData?.typeData?.cardType

            cellPhone = binding.phone.text
            email = binding.email.text

            firstName = binding.firstName.text
            lastName = binding.lastName.text
            // For pets the pet last-name input replaces the value from the human one.
            if (cardType == CustomerCardType.PET) {
                lastName = binding.petLastName.text
            }

            businessSecretNote = binding.internalNote.text
            allergens = binding.allergens.text
            taxId = binding.taxId.text

            // These two steps turn empty contact fields into null. For example, a null phone with
            // email "" makes email null; a null email with phone "" then makes the phone null.
            if (cellPhone == null && email?.isEmpty() == true) {
                email = null
            }

            if (email == null && cellPhone.isNullOrEmpty()) {
                cellPhone = null
            }

            // A fresh object is built each time. It stays empty for human types and for any type
            // other than PET or VEHICLE.
            val customTypeData = CustomerAdditionalData()

            if (!cardType.isHuman()) {
                if (cardType == CustomerCardType.PET) {
                    customTypeData.petType = binding.petType.text
                    customTypeData.breed = binding.petBreed.text
                    customTypeData.weight = binding.petWeight.price
                } else if (cardType == CustomerCardType.VEHICLE) {
                    customTypeData.manufacturer = binding.vehicleManufacturer.text
                    customTypeData.model = binding.vehicleModel.text
                    customTypeData.year = binding.vehicleYear.text.toIntOrNull()
                    customTypeData.registrationNumber = binding.vehicleRegistrationNumber.text
                    customTypeData.vinNumber = binding.vehicleVin.text
                }
            }

            // typeData is sent only when the customer already has one, so a customer without type
            // data keeps none.
            if (customer?.customerMergedData?.typeData != null) {
                this.typeData = CustomerTypeData(cardType = cardType, additionalData = customTypeData)
            }
        }
    }

    /**
     * Shows each recognised server field error on its input and returns true when at least one
     * error was matched. Only last_name (for pets), vin_number, year and tax_id scroll, and only
     * when no earlier error was matched.
     */
    private fun parseException(e: RequestConnectionException): Boolean {
        var isFieldDetected = false
        var isMergeRequested = false

        for (error in e.errors) {
            if ("first_name" == error.field) {
                binding.firstName.showError(error.getDescription())
                isFieldDetected = true
            }

            // A not_unique email or phone starts a lookup for the matching customer. The field
            // error is still shown below. Only the first such error starts a lookup.
            if ("not_unique" == error.code && !isMergeRequested) {
                if ("email" == error.field || "cell_phone" == error.field) {
                    requestCustomerMerge()
                    isMergeRequested = true
                    isFieldDetected = true
                }
            }

            if ("cell_phone" == error.field) {
                binding.phone.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("email" == error.field) {
                binding.email.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("pet_type" == error.field) {
                binding.petType.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("breed" == error.field) {
                binding.petBreed.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("registration_number" == error.field) {
                binding.vehicleRegistrationNumber.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("manufacturer" == error.field) {
                binding.vehicleManufacturer.showError(error.getDescription())
                isFieldDetected = true
            }

            if ("model" == error.field) {
                binding.vehicleModel.showError(error.getDescription())
                isFieldDetected = true
            }

            // For pets the error goes to the pet last-name input, which may scroll; otherwise it
            // goes to the human input without scrolling.
            if ("last_name" == error.field) {
                val cardType = customer?.customerMergedData?.typeData?.cardType

                if (cardType == CustomerCardType.PET) {
                    binding.petLastName.showError(error.getDescription())
                    if (!isFieldDetected) {
                        binding.scroll.scrollTo(0, binding.petLastName.top)
                    }
                } else {
                    binding.lastName.showError(error.getDescription())
                }
                isFieldDetected = true
            }

            if ("vin_number" == error.field) {
                binding.vehicleVin.showError(error.getDescription())
                if (!isFieldDetected) {
                    binding.scroll.scrollTo(0, binding.vehicleVin.top)
                }
                isFieldDetected = true
            }

            if ("year" == error.field) {
                binding.vehicleYear.showError(error.getDescription())
                if (!isFieldDetected) {
                    binding.scroll.scrollTo(0, binding.vehicleYear.top)
                }
                isFieldDetected = true
            }

            if ("tax_id" == error.field) {
                binding.taxId.showError(error.getDescription())
                if (!isFieldDetected) {
                    binding.scroll.scrollTo(0, binding.taxId.top)
                }
                isFieldDetected = true
            }
        }

        return isFieldDetected
    }

    /**
     * Looks up the customer that already holds the entered phone or email, then opens the
     * already-exists screen, whose result comes back in the CUSTOMER_ALREADY_EXISTS branch. It
     * reads the inputs directly, not the params.
     */
    private fun requestCustomerMerge() {
        // Runs from the save callback after that callback's progress dialog was hidden, so it
        // shows its own.
        showProgressDialog()

        val customerValidateParams = CustomerParams()
        customerValidateParams.cellPhone = binding.phone.text
        customerValidateParams.email = binding.email.text

        val request = QuameraApplication.getRetrofit().create(CustomerRequest::class.java).postForCustomerExistingToMerge(
            businessId = QuameraApplication.getBusinessId(), params = customerValidateParams
        )

        QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        // Kept for the open-existing branch of onActivityResult.
                        customerToMerge = (response as CustomerExistingToMergeResponse).existingCustomer

                        navigateTo(
                            CustomerAlreadyExistsActivity.EntryDataObject(
                                mode = CustomerAlreadyExistsActivity.Mode.Editing(), customer = customerToMerge
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Two steps: upload the cropped image to get a photo id, then attach that id to the customer.
     * The progress dialog stays up across both; the upload callback hides it only on failure or a
     * null response.
     */
    private fun requestUploadNewCustomerPhoto() {

        ImageCaptureUtils.startImageCapture(
            activity = this, type = ImageCaptureUtils.Type.Single { imagePath ->
                showProgressDialog()
                // The upload request carries only the business id and the image; the customer is
                // linked only through the returned id.
                val request = QuameraApplication.getRetrofit().create(UploadCustomerPhotoRequest::class.java).put(
                    QuameraApplication.getBusinessId(), ImageUploadUtils.getImagePart(imagePath)
                )
                QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
                    runOnUiThread {
                        response?.let {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(this, response)
                                hideProgressDialog()
                            } else {
                                // Hands over to the second step, which hides the progress dialog
                                // when it finishes.
                                requestUpdatingCustomerPhotoData((response as UploadPhotoResponse).id)
                            }
                        } ?: run {
                            hideProgressDialog()
                        }
                    }
                }
            }, imageCropMode = ImageCropMode.MODE_CIRCLE
        )
    }

    /**
     * A null photoId clears the photo. On success the new photo goes into the customer and into
     * both params copies, so the photo change is not seen as an unsaved edit.
     */
    private fun requestUpdatingCustomerPhotoData(photoId: Int?) {
        customer?.let { customer ->
            showProgressDialog()

            val request = QuameraApplication.getRetrofit(RequestType.Quamera(true))
                .create(UpdateBusinessCustomerDetailsRequest::class.java)
                .updatePhotoData(
                    QuameraApplication.getBusinessId(),
                    customer.customerMergedData.id,
                    UpdateCustomerPhotoParams(photo = photoId)
                )
            QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            val localCustomer = response as CustomerDetailed
                            shouldUpdateCustomerOnPressingBack = true
                            // Only the photo is taken from the response; every other field of the
                            // local customer stays as it was.
                            customer.customerMergedData.photo = localCustomer.customerMergedData.photo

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
     * Saves the blacklist flag at once. Both copies get the flag first, so the back check treats
     * it as saved. The PUT sends customerParamsToSend as it stands, so child-screen edits are
     * included but typed text not yet copied is not.
     */
    fun handleBlackListing(blacklisted: Boolean) {
        customer?.let { customer ->
            showProgressDialog()

            initialCustomerParams.blacklisted = blacklisted
            customerParamsToSend.blacklisted = blacklisted

            val request = QuameraApplication.getRetrofit().create(CustomerRequest::class.java).put(
                businessId = QuameraApplication.getBusinessId(), customerId = customer.businessCustomer.id, params = customerParamsToSend
            )
            QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            UiUtils.showSuccessToast(this, R.string.saved)
                            shouldUpdateCustomerOnPressingBack = true
                            // Replacing customer changes what is returned on leaving; the form and
                            // the params are not reloaded from it.
                            this.customer = response as CustomerDetailed
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the real value of a locked phone or email and puts it into both the input and the
     * baseline, so revealing it is not an unsaved edit. Any type other than CELL_PHONE is handled
     * as email.
     */
    private fun requestUnlock(type: UnlockCustomerFieldType) {
        customer?.let {
            showProgressDialog()

            val request = QuameraApplication.getRetrofit().create(UnlockCustomerFieldRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(
                    businessId = QuameraApplication.getBusinessId(), customerId = it.customerMergedData.id, unlockCustomerFieldType = type
                )
            ) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                        } else {
                            val unlockResponse = response as UnlockCustomerFieldResponse
                            if (UnlockCustomerFieldType.CELL_PHONE == type) {
                                binding.phone.setText(unlockResponse.phone)
                                initialCustomerParams.cellPhone = unlockResponse.phone
                            } else {
                                binding.email.setText(unlockResponse.email)
                                initialCustomerParams.email = unlockResponse.email
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For customers with a profile, a field the profile has filled may not be left blank. All four
     * fields are checked, so every error shows at once instead of stopping at the first.
     */
    private fun hasEmptyFieldsErrorForQuameraUser(): Boolean {
        customer?.customerProfile?.let { profile ->
            val firstName = profile.firstName
            val lastName = profile.lastName
            val email = profile.email
            val phone = profile.cellPhone

            var hasError = checkAndShowEmptyErrorForField(
                firstName, binding.firstName
            )
            if (checkAndShowEmptyErrorForField(lastName, binding.lastName)) {
                hasError = true
            }
            if (checkAndShowEmptyErrorForField(email, binding.email)) {
                hasError = true
            }
            if (checkAndShowEmptyErrorForField(phone, binding.phone)) {
                hasError = true
            }

            return hasError
        }

        return false
    }

    /**
     * Returns true and shows an error when the profile value is non-empty but the input is blank.
     * For example, a set profile email with input "  " fails, while an empty profile email allows
     * a blank input. Null input text passes.
     */
    private fun checkAndShowEmptyErrorForField(
        customerData: String?, input: InputWithLabelView
    ): Boolean {
        if (!customerData.isNullOrEmpty() && input.text?.isBlank() == true) {
            input.showError(R.string.no_empty)
            return true
        }

        return false
    }
}

/*
 * Drives the add-customer screen. The entry data sets a Mode and may pre-fill the phone, email or
 * name. Private MutableStateFlows hold the form values and their errors, and derived StateFlows
 * turn them into per-field UI params, most of which stay null until the more-details section is
 * expanded. Saving runs through tryToSaveCustomer, which checks the tax id or offers a phone/email
 * dialog before posting. A failed post is parsed for cell_phone and email errors, and a not_unique
 * code leads to a merge lookup in Full mode or an existing-customers lookup otherwise. Results
 * from the address, privacy, existing-customer and already-exists screens come back through
 * beBackWithData.
 */
package net.quamera.business.mvvm.customers

import android.app.Activity
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.customers.CustomerAlreadyExistsActivity
import net.quamera.business.activities.privacy.PrivacyAgreementsActivity
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.mvvm.appointment.AppointmentExistingCustomerViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.CustomerUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PrivacyUtils
import net.quamera.business.utils.RegexUtils
import net.quamera.business.utils.TextUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * setInitialDataLoadedInInit returns false, so the screen is marked loaded only at the end of
 * start. mode and defaultCountry are lateinit and are read by param lambdas, click handlers and
 * phone parsing, so start must run before any of these.
 */
class CustomerAddViewModel : BaseViewModel<CustomerAddViewModel.EntryDataObject>() {

    // region CommonData

    private lateinit var defaultCountry: String

    // endregion

    // region EntryData

    private lateinit var mode: Mode

    // endregion

    // region Data

    private val phonePrefix = MutableStateFlow("")
    /**
     * Holds only the national part of the number; the prefix lives in phonePrefix, and the two are
     * joined only by fullPhone when a request is built.
     */
    private val phone = MutableStateFlow("")
    /**
     * Filled from server field errors in parsePostCustomerException and cleared on every phone
     * edit, including the internal edits made by the prefix helpers.
     */
    private val phoneError = MutableStateFlow<String?>(null)
    /**
     * Three states: null hides the whole details switch, false means collapsed, true means
     * expanded. start sets it only in Full mode, and the toggle keeps null as null. In Simplified
     * mode it therefore stays null, so every filterNotNull-based param below keeps its initial
     * null.
     */
    private val showMoreDetails = MutableStateFlow<Boolean?>(null)
    private val email = MutableStateFlow("")
    private val emailError = MutableStateFlow<String?>(null)
    /**
     * Null until a date comes back from the birthday selector through legacyBeBackWithData;
     * createCustomerParams formats it as a date-only string.
     */
    private val birthday = MutableStateFlow<Calendar?>(null)
    private val allergens = MutableStateFlow("")
    private val internalNote = MutableStateFlow("")
    private val taxId = MutableStateFlow("")
    private val taxIdError = MutableStateFlow<String?>(null)
    /**
     * Set only from OK results of the address-hints or address screens; while null, the address
     * row opens the hints screen instead of the editor.
     */
    private var location = MutableStateFlow<Location?>(null)
    /**
     * Null until the privacy screen returns OK. createCustomerParams reads only the entries named
     * web_communication_agreement and processing_consent; other entries are ignored.
     */
    private var privacyAgreements: List<Agreement>? = null

    /**
     * Public so the screen can bind the name fields directly. Besides onFirstNameChanged and
     * onLastNameChanged, they are written only by the name pre-fill in
     * setNameEmailOrPhoneFromEntryDataObject.
     */
    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")

    // endregion

    // region Params

    val phoneParams = combineAsStateInViewModelScope(phonePrefix, phone, phoneError, null) { phonePrefix, phone, phoneError ->
        TextFieldPhoneNumberParams(
            prefix = phonePrefix,
            onCountryCodeClicked = ::onPhonePrefixClicked,
            baseParams = TextFieldBaseParams(
                value = phone,
                label = getString(R.string.phone_number),
                validationState = FormLayoutParams.ValidationState.forError(phoneError),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = ::onPhoneChanged,
            )
        )
    }

    /**
     * Done appears only when details are explicitly collapsed (false), because last name is then
     * the final field. Null (Simplified, where email follows) and true (details open) both give
     * Next.
     */
    val lastNameImeAction = showMoreDetails.mapAsStateInViewModelScope(initialValue = ImeAction.Next) {
        if (it == false) ImeAction.Done else ImeAction.Next
    }

    /**
     * Because of filterNotNull, this never emits in Simplified mode and keeps its null initial
     * value, so no switch is shown. In Full mode the title and chevron flip with each toggle.
     */
    val showMoreDetailsSwitchParams = showMoreDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) {
        SubheaderParams.create(
            title = getString(
               if (it) R.string.less_details else R.string.more_details,
            ),
            iconLeft = SubheaderParams.Icon(
                iconResId = if (it) R.drawable.control_chevron_up_small
                            else R.drawable.control_chevron_down_small,
            ),
            onClick = ::onShowMoreDetailsSwitchClicked
        )
    }

    /**
     * The email field shows in Simplified mode whatever the switch state, and in Full mode only
     * when details are expanded. The != true check treats a null switch as collapsed, but the
     * Simplified check comes first.
     */
    val emailParams = combineAsStateInViewModelScope(email, emailError, showMoreDetails, null) { email, emailError, showMoreDetails ->
        if (mode !is Mode.Simplified && showMoreDetails != true) {
            null
        } else {
            TextFieldBaseParams(
                value = email,
                label = getString(R.string.resource_email_hint),
                validationState = FormLayoutParams.ValidationState.forError(emailError),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                ),
                onValueChange = ::onEmailChanged,
            )
        }
    }

    /**
     * Only emits once showMoreDetails is non-null, so the birthday row never appears in Simplified
     * mode. An empty string is shown when no birthday is set.
     */
    val birthdayParams = showMoreDetails.filterNotNull().flowCombineAsStateInViewModelScope(birthday, null) { showMoreDetails, birthday ->
        // The year 1917 marks a birthday stored without a year
        val formattedBirthday = birthday?.let {
            // A year-less birthday is formatted without its year, so the sentinel year never
            // reaches the screen.
            localizationHelperResolver.formatMediumDate(
                date = it.time,
                skipYear = it.get(Calendar.YEAR) == 1917,
            )
        }.orEmpty()

        if (showMoreDetails) {
            DropdownParams(
                text = formattedBirthday,
                label = getString(R.string.birthday),
                onClick = ::onBirthdayClicked,
            )
        } else {
            null
        }
    }

    val allergensParams = showMoreDetails.filterNotNull().flowCombineAsStateInViewModelScope(allergens, null) { showMoreDetails, allergens ->
        if (showMoreDetails) {
            TextFieldBaseParams(
                value = allergens,
                label = getString(R.string.customer_profile_allergens),
                singleLine = false,
                onValueChange = ::onAllergensChanged,
            )
        } else {
            null
        }
    }

    val internalNoteParams = showMoreDetails.filterNotNull().flowCombineAsStateInViewModelScope(internalNote, null) { showMoreDetails, internalNote ->
        if (showMoreDetails) {
            TextFieldBaseParams(
                value = internalNote,
                label = getString(R.string.customer_profile_edit_internal_note),
                singleLine = false,
                onValueChange = ::onInternalNoteChanged,
            )
        } else {
            null
        }
    }

    /**
     * Same visibility as the other detail fields. It also carries taxIdError, which
     * tryToSaveCustomer sets when the Full-mode format check fails, and which onTaxIdChanged
     * clears.
     */
    val taxIdParams = combineAsStateInViewModelScope(showMoreDetails.filterNotNull(), taxId, taxIdError, null) { showMoreDetails, taxId, taxIdError ->
        if (showMoreDetails) {
            TextFieldBaseParams(
                value = taxId,
                label = getString(R.string.tax_id),
                validationState = FormLayoutParams.ValidationState.forError(taxIdError),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                onValueChange = ::onTaxIdChanged,
            )
        } else {
            null
        }
    }

    /**
     * The address is formatted from the current Location through BusinessUtils. A null location
     * yields an empty string after orEmpty, which selects the label-only row.
     */
    val addressParams = showMoreDetails.filterNotNull().flowCombineAsStateInViewModelScope(location, null) { showMoreDetails, location ->
        if (showMoreDetails) {
            val formattedAddress = BusinessUtils.getAddressFormatted(
                location,
                true,
                false,
                cacheResolver,
            ).orEmpty()

            // With no formatted address the row shows only its label; a click opens the address flow.
            if (formattedAddress.isEmpty()) {
                ListingBasicOptionParams(
                    text = getString(R.string.address),
                    onClick = ::onAddressClicked,
                )
            } else {
                ListingBasicOptionParams(
                    line1 = getString(R.string.address),
                    text = formattedAddress,
                    onClick = ::onAddressClicked,
                )
            }
        } else {
            null
        }
    }

    /**
     * Recomputed only when showMoreDetails changes. PrivacyUtils.isEnabled is read at that moment,
     * not observed, so the row appears only while details are expanded and privacy is enabled.
     */
    val privacyAgreementsParams = showMoreDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) {
        if (it && PrivacyUtils.isEnabled(cacheResolver)) {
            ListingBasicOptionParams(
                text = getString(PrivacyUtils.getPrivacyShortLabelResId(cacheResolver)),
                onClick = ::onPrivacyAgreementsClicked,
            )
        } else {
            null
        }
    }

    /**
     * invitingCustomersAvailable is a plain field set in start, read only when phone or email
     * emits. In Full mode the button is always enabled. In Simplified mode it needs some contact:
     * with phone "" and email "" it is disabled, and typing one digit enables it.
     */
    val addAndInviteParams = phone.flowCombineAsStateInViewModelScope(email, null) { phone, email ->
        if (invitingCustomersAvailable) {
            ActionButtonParams.createPrimary(
                text = getString(R.string.add_and_invite),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                enabled = mode is Mode.Full || phone.isNotEmpty() || email.isNotEmpty(),
                onClick = ::onAddAndInviteClicked,
            )
        } else {
            null
        }
    }

    /**
     * When the invite button exists, plain Add drops to a white secondary style so only one black
     * primary button is shown. With no invite button, Add stays primary.
     */
    val addType = addAndInviteParams.mapAsStateInViewModelScope(
        initialValue = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
    ) {
        if (it != null) {
            ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
        } else {
            ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
        }
    }

    //endregion

    //region Flags

    private var invitingCustomersAvailable = false

    // endregion

    // region Events

    val requestFocusPhoneChannel = Channel<Unit>()
    /**
     * Both channels have no buffer, so send suspends until the screen collects. That is why every
     * send is wrapped in viewModelScope.launch rather than made from the calling method directly.
     */
    val scrollToChannel = Channel<ScrollDirection>()

    // endregion

    override fun setInitialDataLoadedInInit(): Boolean = false

    /**
     * Each result type is handled only when it reports OK, except the already-exists result, which
     * acts on its resultCode. Results of other types are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is CustomerAddressHintsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // The hints screen can return a chosen location; assigning it re-emits
                    // addressParams with the formatted address.
                    location.value = data.locationToSet
                }
            }
            is AddressActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    location.value = data.location
                }
            }
            is PrivacyAgreementsActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    privacyAgreements = data.privacyAgreements
                }
            }
            is AppointmentExistingCustomerViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    data.selectedCustomerIdAndName?.let {
                        // A customer picked from the duplicates list ends this screen as an
                        // existing customer. With no selection, the form stays open.
                        finishWithResult(
                            ExitDataObject(
                                customerMultiMode = CustomerMultiMode.create(
                                    id = it.first,
                                    name = it.second,
                                ),
                                isExistingCustomer = true,
                            )
                        )
                    }
                }
            }
            is CustomerAlreadyExistsActivity.ExitDataObject -> {
                // customerToUpdate is cleared before acting, so a repeated result does nothing. A
                // result code other than open or update simply drops the pending customer without
                // a request.
                customerToUpdate?.let {
                    customerToUpdate = null

                    when (data.resultCode) {
                        CustomerAlreadyExistsActivity.ExitDataObject.RESULT_OPEN_EXISTING -> {
                            finishWithCustomerDetailed(it, true)
                        }
                        CustomerAlreadyExistsActivity.ExitDataObject.RESULT_UPDATE_EXISTING -> {
                            // Sends the form values as an update of the matched customer instead
                            // of creating a new one.
                            requestPutCustomer(it)
                        }
                    }
                }
            }
        }
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (Pair(requestCode, resultCode)) {
            // Country selected
            Pair(99, Activity.RESULT_OK) -> {
                // An empty or missing country leaves the current prefix untouched.
                StringUtils.letNotEmpty(legacyResultResolver.getString(result, "country")) {
                    preparePhonePrefix(countryCode = it)
                }
            }
            // Birthday selected
            Pair(86, Activity.RESULT_OK) -> {
                // The as? cast makes any non-Calendar payload clear the birthday instead of
                // throwing.
                birthday.value = legacyResultResolver.getSerializable(result, "birthday") as? Calendar
            }
        }
    }

    /**
     * Backing out reports no customer and isExistingCustomer false, so callers can tell a cancel
     * apart from a save.
     */
    override fun backPressed() {
        finishWithResult(
            ExitDataObject(
                customerMultiMode = null,
                isExistingCustomer = false,
            )
        )
    }

    override fun start(data: EntryDataObject) {
        // Set country
        defaultCountry = cacheResolver.getApiCountry() ?: "us"

        // defaultCountry is already set at this point, which matters because the pre-fill below
        // parses phone numbers against it.
        mode = data.mode
        setNameEmailOrPhoneFromEntryDataObject(data.nameEmailOrPhone.orEmpty())

        if (mode is Mode.Full) {
            // In Full mode the email field sits behind the details switch, so details start
            // expanded only when the pre-fill produced an email, keeping it visible. Otherwise the
            // switch starts collapsed.
            showMoreDetails.value = email.value.isNotEmpty()

            // Only Full mode asks the screen to focus the phone field; the request waits in the
            // channel until the screen collects it.
            viewModelScope.launch {
                requestFocusPhoneChannel.send(Unit)
            }
        }

        // Set before setInitialDataLoaded so addAndInviteParams reads the final flag when phone or
        // email next emits.
        invitingCustomersAvailable = !BusinessUtils.isBusinessNotVisibleAndNoDelay(
            cacheResolver.getBusinessDetails(),
        )

        setInitialDataLoaded()
    }

    // region ParamsCallbacks

    fun onFirstNameChanged(value: String) {
        firstName.value = value
    }

    fun onLastNameChanged(value: String) {
        lastName.value = value
    }

    /**
     * Plain Add follows the same validation and request path as Add and invite, with the invite
     * flag off.
     */
    fun onAddClicked() {
        tryToSaveCustomer(withInvite = false)
    }

    internal fun onPhonePrefixClicked() {
        goToPhonePrefixEvent.postEvent(getString(R.string.phone_number))
    }

    /**
     * Also called by preparePhoneAndPhonePrefix and preparePhonePrefix, so each prefix change
     * clears a stale server phone error.
     */
    internal fun onPhoneChanged(value: String) {
        phone.value = value
        phoneError.value = null
    }

    internal fun onShowMoreDetailsSwitchClicked() {
        // Negates only a non-null value. Null stays null, so this never creates a switch state in
        // Simplified mode.
        showMoreDetails.value = showMoreDetails.value?.let { !it }
    }

    internal fun onEmailChanged(value: String) {
        email.value = value
        emailError.value = null
    }

    internal fun onBirthdayClicked() {
        // Opens the selector on the current birthday, or, if none is set, on today's date with the
        // year-less marker already applied.
        goToBirthDateSelectorWithOptionalYearEvent.postEvent(
            birthday.value
                ?: localizationHelperResolver.getCalendarInstance().apply {
                    // The year 1917 marks a birthday stored without a year
                    set(Calendar.YEAR, 1917)
                }
        )
    }

    internal fun onAllergensChanged(value: String) {
        allergens.value = value
    }

    internal fun onInternalNoteChanged(value: String) {
        internalNote.value = value
    }

    internal fun onTaxIdChanged(value: String) {
        taxId.value = value
        taxIdError.value = null
    }

    internal fun onAddressClicked() {
        // With no address yet, the hints list opens first. Once an address exists, the editor
        // opens with the current location passed twice.
        if (location.value == null) {
            navigateTo(CustomerAddressHintsViewModel.EntryDataObject())
        } else {
            navigateTo(
                AddressActivity.EntryDataObject(
                    location.value,
                    location.value,
                    false,
                    false,
                    AddressActivity.State.CUSTOMER,
                )
            )
        }
    }

    internal fun onPrivacyAgreementsClicked() {
        // The previous agreement choices are passed in, so reopening the screen starts from what
        // the user already chose.
        navigateTo(
            PrivacyAgreementsActivity.EntryDataObject(
                null,
                privacyAgreements,
            )
        )
    }

    internal fun onAddAndInviteClicked() {
        if (mode is Mode.Full) {
            // Invite analytics are reported only from Full mode; Simplified mode saves without
            // reporting.
            analyticsResolver.reportInviteProcessStarted(
                "client_card",
                "add_cc",
            )
        }

        tryToSaveCustomer(withInvite = true)
    }

    // endregion

    // region PrivateMethods

    private fun setNameEmailOrPhoneFromEntryDataObject(nameEmailOrPhone: String) {
        // Checks the pre-fill in order: a phone pattern fills the phone, then an email pattern
        // fills the email, and anything else is split into first and last name. An empty string
        // ends in the name branch, and letNotEmpty leaves both names blank.
        if (utilsResolver.isPhonePattern(nameEmailOrPhone)) {
            preparePhoneAndPhonePrefix(nameEmailOrPhone)
        } else {
            // Called with an empty number so the prefix is still set from the region when the
            // pre-fill is not a phone.
            preparePhoneAndPhonePrefix("")

            if (utilsResolver.isEmailPattern(nameEmailOrPhone)) {
                email.value = nameEmailOrPhone
            } else {
                val (firstName, lastName) = TextUtils.splitNameIntoFirstAndLastName(nameEmailOrPhone)

                StringUtils.letNotEmpty(firstName) {
                    // Each word is capitalized, so a typed name comes out title-cased in the form
                    // and in the request.
                    this.firstName.value = StringUtils.capitalizeWords(it)
                }
                StringUtils.letNotEmpty(lastName) {
                    this.lastName.value = StringUtils.capitalizeWords(it)
                }
            }
        }
    }

    private fun preparePhoneAndPhonePrefix(rawPhone: String) {
        // A number that carries its own country code gives that prefix; otherwise null falls back
        // to the region prefix from the cached country.
        val prefixFromPhoneNumber = PhoneNumberUtils.getPrefixFromPhoneNumber(rawPhone, defaultCountry)

        if (prefixFromPhoneNumber != null) {
            phonePrefix.value = prefixFromPhoneNumber
        } else {
            preparePhonePrefix(countryCode = null)
        }

        // Stores the national part separately so fullPhone can rebuild the complete number later.
        onPhoneChanged(
            PhoneNumberUtils.getPhoneNumberWithoutPrefix(rawPhone, defaultCountry)
        )
    }

    /**
     * Uses the explicit country code, or the cached API country when none is given. A null or
     * empty code leaves phonePrefix unchanged, so with no cached country the prefix keeps its
     * previous value, empty at first.
     */
    private fun preparePhonePrefix(countryCode: String?) {
        (countryCode ?: cacheResolver.getApiCountry())?.let { code ->
            StringUtils.letNotEmpty(code) {
                // uppercase with Locale.ROOT keeps region codes from being changed by
                // locale-specific casing rules.
                phonePrefix.value = PhoneNumberUtils.getPhonePrefixForRegion(it.uppercase(Locale.ROOT)).orEmpty()

                // Re-applying the same phone value clears phoneError after a prefix change, since
                // a new prefix may make a server complaint obsolete.
                onPhoneChanged(phone.value)
            }
        }
    }

    /**
     * The Not now button runs the supplied callback; the caller uses it to finish with a name-only
     * customer instead of saving one on the server.
     */
    private fun showAddPhoneOrEmailIncentiveDialog(onNotNowClicked: () -> Unit) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = getString(R.string.add_phone_number),
                paragraph = getString(R.string.customers_add_phone_description_1),
                subheader = getString(R.string.customers_add_phone_description_2),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.add_phone_number),
                    onClick = {},
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = onNotNowClicked,
                ),
            )
        )
    }

    /**
     * Checks run in order, and only the first match acts: a bad Full-mode tax id blocks saving,
     * then Simplified walk-in mode with no contact shows the dialog, and otherwise the customer is
     * posted. The keyboard is hidden first in every branch.
     */
    private fun tryToSaveCustomer(withInvite: Boolean) {
        // Hide keyboard
        hideSoftKeyboardEvent.postEvent()

        // A non-empty tax id that does not match LETTERS_AND_DIGITS blocks the save. Details are
        // forced open so the field exists to show the error, and the screen scrolls to the bottom
        // where that field sits.
        if (mode is Mode.Full && taxId.value.isNotEmpty() && !taxId.value.matches(RegexUtils.LETTERS_AND_DIGITS)) {
            showMoreDetails.value = true
            taxIdError.value = getString(R.string.tax_id_error)

            viewModelScope.launch {
                scrollToChannel.send(ScrollDirection.BOTTOM)
            }
        } else if ((mode is Mode.Simplified && mode.allowManualOrWalkIn) && (phone.value.isEmpty() && email.value.isEmpty())) {
            // Only when walk-ins are allowed and both phone and email are empty. Not now finishes
            // with a customer built from the name alone, with no id and no request sent.
            showAddPhoneOrEmailIncentiveDialog {
                finishWithResult(
                    ExitDataObject(
                        customerMultiMode = CustomerMultiMode.create(
                            name = TextUtils.getFullName(firstName.value, lastName.value),
                        ),
                    )
                )
            }
        } else {
            // The success toast is shown only in Full mode.
            requestPostCustomer(withInvite, mode is Mode.Full)
        }
    }

    /**
     * The built-in error toast is turned off so the parser can first map field errors onto the
     * form. The generic error toast appears only when no phone or email error was found.
     */
    private fun requestPostCustomer(
        withInvite: Boolean,
        showSuccessToast: Boolean,
    ) {
        resolve(
            request = getRequestEndpoint(CustomerRequest::class.java)
                .post(
                    cacheResolver.getBusinessId(),
                    createCustomerParams(withInvite),
                ),
            onSuccess = { customer: CustomerDetailed ->
                if (showSuccessToast) {
                    showSuccessToastEvent.postEvent(getString(R.string.customer_added))
                }
                finishWithCustomerDetailed(customer, false)
            },
            onFailure = {
                // Parse exception
                if (!parsePostCustomerException(it.exception)) {
                    showErrorToastFromExceptionEvent.postEvent(it)
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Asks the server for the existing customer that conflicts with the form data, keeps it in
     * customerToUpdate, and opens the already-exists screen. Its result returns through
     * beBackWithData.
     */
    private fun requestPostForCustomerExistingToMerge() {
        resolve(
            request = getRequestEndpoint(CustomerRequest::class.java)
                .postForCustomerExistingToMerge(
                    cacheResolver.getBusinessId(),
                    createCustomerParams(withInvite = false),
                ),
            onSuccess = {
                customerToUpdate = it.existingCustomer

                navigateTo(
                    CustomerAlreadyExistsActivity.EntryDataObject(
                        CustomerAlreadyExistsActivity.Mode.Adding(),
                        customerToUpdate,
                    )
                )
            },
        )
    }

    /**
     * Looks up customers matching the full phone and the email. The list screen opens only when
     * the result is non-empty; otherwise the user stays on the form with the field errors shown.
     */
    private fun requestCustomersExistingThin() {
        resolve(
            request = getRequestEndpoint(CustomerRequest::class.java)
                .getCustomersExistingThin(
                    cacheResolver.getBusinessId(),
                    fullPhone,
                    email.value,
                ),
            onSuccess = {
                if (!it.customers.isNullOrEmpty()) {
                    navigateTo(
                        AppointmentExistingCustomerViewModel.EntryDataObject(
                            customers = it.customers
                        )
                    )
                }
            },
        )
    }

    /**
     * Posts the form values layered over the matched customer's data. On success the screen
     * finishes as an existing customer.
     */
    private fun requestPutCustomer(customerToUpdate: CustomerDetailed) {
        resolve(
            request = getRequestEndpoint(CustomerRequest::class.java)
                .put(
                    cacheResolver.getBusinessId(),
                    customerToUpdate.customerMergedData.id,
                    createCustomerParams(withInvite = false, alreadyExistingCustomer = customerToUpdate)
                ),
            onSuccess = {
                finishWithCustomerDetailed(it, true)
            },
        )
    }

    /**
     * Returns true when any cell_phone or email error was found. For example, a single
     * cell_phone/not_unique error sets phoneError, scrolls to the top and starts a duplicate
     * lookup, and the caller then skips the generic toast. An exception of another type returns
     * false.
     */
    private fun parsePostCustomerException(exception: Exception?): Boolean {
        var errors = false
        var isNotUnique = false

        if (exception is RequestConnectionException) {
            for (error in exception.errors.orEmpty()) {
                if (error.field == "cell_phone" || error.field == "email") {
                    errors = true

                    if (error.code == "not_unique") {
                        isNotUnique = true
                    }

                    if (error.field == "cell_phone") {
                        phoneError.value = error.getDescription()
                    } else {
                        // In Full mode the email field is hidden while details are collapsed, so
                        // they are opened to show the error. In Simplified mode the value is null
                        // and is left alone, since email is always shown there.
                        if (showMoreDetails.value == false) {
                            showMoreDetails.value = true
                        }

                        emailError.value = error.getDescription()
                    }
                }
            }
        }

        // Scroll
        if (errors) {
            viewModelScope.launch {
                scrollToChannel.send(ScrollDirection.TOP)
            }
        }

        // Request for suggested customer to merge
        if (isNotUnique) {
            // Full mode offers a merge with one existing customer; Simplified mode instead lists
            // matching customers to pick from.
            if (mode is Mode.Full) {
                requestPostForCustomerExistingToMerge()
            } else {
                requestCustomersExistingThin()
            }
        }

        return errors
    }

    /**
     * Starts from CustomerUtils' params, built on the existing customer when merging or without
     * one for a new customer. It then overlays only non-empty form values, so a blank field never
     * overwrites a value already in the base.
     */
    private fun createCustomerParams(withInvite: Boolean, alreadyExistingCustomer: CustomerDetailed? = null): CustomerParams {
        return CustomerUtils.createCustomerParams(
            alreadyExistingCustomer,
            cacheResolver,
        ).apply {
            this.invite = withInvite

            StringUtils.letNotEmpty(fullPhone) {
                cellPhone = it
            }
            StringUtils.letNotEmpty(this@CustomerAddViewModel.firstName.value) {
                firstName = it
            }
            StringUtils.letNotEmpty(this@CustomerAddViewModel.lastName.value) {
                lastName = it
            }
            StringUtils.letNotEmpty(this@CustomerAddViewModel.email.value) {
                email = it
            }
            this@CustomerAddViewModel.birthday.value?.let {
                // The Calendar is sent as a date-only string, so any time part is dropped.
                this.birthday = DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE)
            }

            StringUtils.letNotEmpty(this@CustomerAddViewModel.allergens.value) {
                this.allergens = it
            }

            StringUtils.letNotEmpty(this@CustomerAddViewModel.internalNote.value) {
                this.businessSecretNote = it
            }

            StringUtils.letNotEmpty(this@CustomerAddViewModel.taxId.value) {
                this.taxId = it
            }

            // Address fields are copied only when a location is set. Coordinates may still be null
            // individually.
            this@CustomerAddViewModel.location.value?.let {
                this.addressLine1 = it.address
                this.addressLine2 = it.address2
                this.latitude = it.coordinate?.latitude
                this.longitude = it.coordinate?.longitude
                this.city = it.city
                this.zipcode = it.zipCode
            }

            // The first agreement with each name wins, so a duplicate name later in the list is
            // ignored.
            privacyAgreements?.firstOrNull { it.name == "web_communication_agreement" }?.let {
                webCommunicationAgreement = it.value
            }

            privacyAgreements?.firstOrNull { it.name == "processing_consent" }?.let {
                processingConsent = it.value
            }
        }
    }

    /**
     * Null when no national number was entered, so the prefix alone is never sent. Otherwise the
     * prefix and number are joined with no separator: "44" and "7700900" give "447700900".
     */
    private val fullPhone: String? get() = StringUtils.letNotEmpty(phone.value) {
        phonePrefix.value + it
    }

    /**
     * Reports the server's merged id and full name rather than the typed names, so the caller gets
     * the stored values.
     */
    internal fun finishWithCustomerDetailed(customerDetailed: CustomerDetailed, isExistingCustomer: Boolean) {
        finishWithResult(
            ExitDataObject(
                customerMultiMode = CustomerMultiMode.create(
                    id = customerDetailed.customerMergedData.id,
                    name = customerDetailed.customerMergedData.fullName,
                ),
                isExistingCustomer = isExistingCustomer,
            )
        )
    }

    // endregion

    data class EntryDataObject @JvmOverloads constructor(
        val mode: Mode,
        val nameEmailOrPhone: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMER_ADD)

    /**
     * customerMultiMode is null only on back press. The walk-in dialog path returns a customer
     * with a name and no id.
     */
    data class ExitDataObject(
        val customerMultiMode: CustomerMultiMode? = null,
        val isExistingCustomer: Boolean = false,
    ) : BaseExitDataObject()

    /**
     * Full never allows walk-in customers; Simplified carries the flag it was given. Mode is
     * Serializable so it can travel inside the entry data.
     */
    sealed class Mode(val allowManualOrWalkIn: Boolean) : Serializable {

        data object Full : Mode(allowManualOrWalkIn = false)

        class Simplified(allowManualOrWalkIn: Boolean) : Mode(allowManualOrWalkIn)
    }

    // region PrivatePropertiesOfType

    private var customerToUpdate: CustomerDetailed? = null

    // endregion

    enum class ScrollDirection {
        /**
         * TOP is sent after phone or email server errors, BOTTOM after a tax id format error.
         */
        TOP, BOTTOM
    }
}

/*
 * Drives the second step of a manual merge of two customers, where for each of discount, tax ID,
 * address and birthday the user picks which customer's value goes into the merged record and may
 * edit it. start must run first: it fills the lateinit customers and either derives the starting
 * choices from the two customers or restores the state that backPressed handed back earlier. Each
 * selection or edit writes both the per-side display values in customersValues and the merged
 * CustomerParams sent by requestCustomerMerge. Address and birthday edits leave the screen, and
 * the isDuringEditing flags decide which side the returned result belongs to. A confirmed merge
 * opens the merged customer's details, and returning from there finishes this step with
 * mergeCompleted.
 */
package net.quamera.business.mvvm.customersmerge

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.lib.connection.request.business.customers.ManualCustomersMergeRequest
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.customers.CustomerMergedData
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.business.customers.ManualCustomersMergeParams
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.customersmerge.CustomersMergeStep2SelectionStates
import net.quamera.business.mvvm.base.data.customersmerge.CustomersMergeStep2Values
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CustomersMergeStep2ViewModel : BaseViewModel<CustomersMergeStep2ViewModel.EntryDataObject>() {

    /**
     * Set only in start, so calling any other method first throws for an uninitialized property.
     */
    private lateinit var customer1: CustomerMergedData
    private lateinit var customer2: CustomerMergedData
    /**
     * Mutated in place as the user chooses and edits, then posted as-is in the merge request.
     */
    private lateinit var mergedCustomer: CustomerParams
    /**
     * Values shown for both sides; null only if a restored state carried none, in which case every
     * ?. write below does nothing.
     */
    private var customersValues: CustomersMergeStep2Values? = null

    /**
     * true means the first customer's value is the one currently written into mergedCustomer; the
     * default is the first side.
     */
    private var firstDiscountSelected: Boolean = true
    private var firstTaxIdSelected: Boolean = true
    private var firstAddressSelected: Boolean = true
    private var firstBirthdaySelected: Boolean = true

    /**
     * Start as the customers' own addresses and are replaced when an address edit returns a
     * location.
     */
    private var firstCustomerLocation: Location? = null
    private var secondCustomerLocation: Location? = null
    /**
     * Computed in start from a non-empty formatted address and forced to true after any address
     * edit result; these pick the navigation target in the click handlers.
     */
    private var firstCustomerHasAddress: Boolean = false
    private var secondCustomerHasAddress: Boolean = false
    private var firstCustomerBirthdayCal: Calendar? = null
    private var secondCustomerBirthdayCal: Calendar? = null

    /**
     * Set just before opening an address editor and cleared when its result arrives, so
     * handleNewLocation knows which side to update.
     */
    private var isDuringEditingFirstAddress = false
    private var isDuringEditingSecondAddress = false

    /**
     * Same role for the birthday picker, whose result arrives through legacyBeBackWithData.
     */
    private var isDuringEditingFirstBirthday = false
    private var isDuringEditingSecondBirthday = false

    val customersData = MutableLiveData<CustomersMergeStep2Values>()
    val address1 = MutableLiveData<String>()
    val address2 = MutableLiveData<String>()
    val birthday1 = MutableLiveData<String>()
    val birthday2 = MutableLiveData<String>()
    val selections = MutableLiveData<CustomersMergeStep2SelectionStates>()

    override fun start(data: EntryDataObject) {
        customer1 = data.customer1
        customer2 = data.customer2
        mergedCustomer = data.mergedCustomerData
        val savedState = data.savedStep2State

        if (savedState == null) {
            firstCustomerLocation = confLocation(customer1)
            secondCustomerLocation = confLocation(customer2)

            firstCustomerBirthdayCal = customer1.getBirthdayAsCalendar()
            secondCustomerBirthdayCal = customer2.getBirthdayAsCalendar()

            // The first customer wins unless its discount is exactly 0, e.g. 0 and 15 gives 15,
            // while 10 and 15 gives 10.
            mergedCustomer.discount = if (customer1.discount != 0) {
                customer1.discount
            } else {
                customer2.discount
            }
            // A null or empty first tax ID falls back to the second customer's tax ID.
            mergedCustomer.taxId = if (customer1.taxId.isNullOrEmpty()) {
                customer2.taxId
            } else {
                customer1.taxId
            }
            // Only null falls back here; an empty first birthday string is kept.
            mergedCustomer.birthday = customer1.birthday ?: customer2.birthday

            // The first address is used only when its first line is non-empty; otherwise the
            // second location is written, even if it is empty too.
            if (!firstCustomerLocation?.address.isNullOrEmpty()) {
                updateMergedCustomerAddress(firstCustomerLocation)
            } else {
                updateMergedCustomerAddress(secondCustomerLocation)
            }

            // Trusted is true only when both customers are trusted.
            customersValues = CustomersMergeStep2Values(
                discount1 = IntUtils.zeroIfLessOrNull(customer1.discount),
                discount2 = IntUtils.zeroIfLessOrNull(customer2.discount),
                trusted = customer1.trusted && customer2.trusted,
                taxId1 = customer1.taxId ?: "",
                taxId2 = customer2.taxId ?: "",
                formattedAddress1 = getFormattedAddress(firstCustomerLocation),
                formattedAddress2 = getFormattedAddress(secondCustomerLocation),
                location1 = firstCustomerLocation,
                location2 = secondCustomerLocation,
                birthday1 = getFormattedBirthday(firstCustomerBirthdayCal),
                birthday2 = getFormattedBirthday(secondCustomerBirthdayCal),
                birthdayCal1 = firstCustomerBirthdayCal,
                birthdayCal2 = secondCustomerBirthdayCal
            )
        } else {
            // Restoring after the user came back: the saved values and choices replace everything
            // derived from the customers.
            customersValues = savedState.step2CustomerValues
            firstCustomerLocation = customersValues?.location1
            secondCustomerLocation = customersValues?.location2
            firstDiscountSelected = savedState.firstDiscountSelected
            firstTaxIdSelected = savedState.firstTaxIdSelected
            firstAddressSelected = savedState.firstAddressSelected
            firstBirthdaySelected = savedState.firstBirthdaySelected
            firstCustomerBirthdayCal = customersValues?.birthdayCal1
            secondCustomerBirthdayCal = customersValues?.birthdayCal2
            // Display strings are rebuilt from the saved calendars instead of reusing the stored
            // text.
            customersValues?.birthday1 = getFormattedBirthday(firstCustomerBirthdayCal)
            customersValues?.birthday2 = getFormattedBirthday(secondCustomerBirthdayCal)

            mergedCustomer.discount = if (firstDiscountSelected) {
                IntUtils.zeroIfLessOrNull(customersValues?.discount1)
            } else {
                IntUtils.zeroIfLessOrNull(customersValues?.discount2)
            }
            mergedCustomer.taxId =
                if (firstTaxIdSelected) customersValues?.taxId1 else customersValues?.taxId2
            // The birthday sent to the server is the chosen calendar formatted by DateFormatUtils,
            // not the display string.
            mergedCustomer.birthday = DateFormatUtils.formatOnlyDate(
                if (firstBirthdaySelected) firstCustomerBirthdayCal else secondCustomerBirthdayCal
            )

            if (firstAddressSelected) {
                updateMergedCustomerAddress(firstCustomerLocation)
            } else {
                updateMergedCustomerAddress(secondCustomerLocation)
            }
        }
        // Posted in both branches so the UI shows the current choice for each field.
        selections.postValue(
            CustomersMergeStep2SelectionStates(
                firstDiscountSelected,
                firstTaxIdSelected,
                firstAddressSelected,
                firstBirthdaySelected
            )
        )
        // Recomputed from the final locations in both branches, so restored edited addresses count
        // as present.
        firstCustomerHasAddress = getFormattedAddress(firstCustomerLocation).isNotEmpty()
        secondCustomerHasAddress = getFormattedAddress(secondCustomerLocation).isNotEmpty()
        mergedCustomer.trusted = customersValues?.trusted ?: false
        // Nothing is posted when there are no values to show.
        customersValues?.let { customersData.postValue(it) }
    }

    /**
     * Handles results from screens started with request codes.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // Results for request code 86 go to the birthday handler; the customer details code means
        // the merged customer was shown, so the step ends as completed.
        if (requestCode == 86) {
            handleBirthdaySelectorResults(resultCode, result, legacyResultResolver)
        } else if (requestCode == NavigationUtils.ActivityStartParams.CUSTOMER_DETAILS.requestCode) {
            finishWithResult(ExitDataObject(mergeCompleted = true))
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is CustomerAddressHintsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    handleNewLocation(data.locationToSet)
                }
                // Cleared even when the result is not OK, so a later result cannot be applied to a
                // stale side.
                isDuringEditingFirstAddress = false
                isDuringEditingSecondAddress = false
            }

            is AddressActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    handleNewLocation(data.location)
                }
                isDuringEditingFirstAddress = false
                isDuringEditingSecondAddress = false
            }

            // The merged customer's card hands back its exit data: the merge is done.
            is CustomerDetailsActivity.ExitDataObject -> finishWithResult(ExitDataObject(mergeCompleted = true))
        }
    }

    /**
     * saveState adjusts the second side's values before they are returned, so the previous screen
     * can pass them back later as savedStep2State.
     */
    override fun backPressed() {
        saveState()
        finishWithResult(
            ExitDataObject(
                firstDiscountSelected = firstDiscountSelected,
                firstTaxIdSelected = firstTaxIdSelected,
                firstAddressSelected = firstAddressSelected,
                firstBirthdaySelected = firstBirthdaySelected,
                step2CustomerValues = customersValues
            ).applyResultOk()
        )
    }

    /**
     * Writes the first birthday into the merged customer and refreshes its display string; a null
     * calendar is passed on to the formatters as it is.
     */
    fun onFirstBirthDaySelected() {
        firstBirthdaySelected = true
        val formattedBirthdayForServer = DateFormatUtils.formatOnlyDate(firstCustomerBirthdayCal)
        mergedCustomer.birthday = formattedBirthdayForServer
        customersValues?.birthday1 = getFormattedBirthday(firstCustomerBirthdayCal)
        customersValues?.birthdayCal1 = firstCustomerBirthdayCal
    }

    fun onSecondBirthDaySelected() {
        firstBirthdaySelected = false
        val formattedBirthdayForServer = DateFormatUtils.formatOnlyDate(secondCustomerBirthdayCal)
        mergedCustomer.birthday = formattedBirthdayForServer
        customersValues?.birthday2 = getFormattedBirthday(secondCustomerBirthdayCal)
        customersValues?.birthdayCal2 = secondCustomerBirthdayCal
    }

    /**
     * Opens the date picker at the stored birthday, or at the current date when none is known.
     */
    fun onFirstBirthDayClicked() {
        isDuringEditingFirstBirthday = true
        goToBirthDateSelectorWithOptionalYearEvent.postValue(
            Event(firstCustomerBirthdayCal ?: Calendar.getInstance())
        )
    }

    fun onSecondBirthDayClicked() {
        isDuringEditingSecondBirthday = true
        goToBirthDateSelectorWithOptionalYearEvent.postValue(
            Event(secondCustomerBirthdayCal ?: Calendar.getInstance())
        )
    }

    /**
     * Reapplies the first location to the merged customer, including its coordinates.
     */
    fun onFirstAddressSelected() {
        firstAddressSelected = true
        updateMergedCustomerAddress(firstCustomerLocation)
        customersValues?.formattedAddress1 = getFormattedAddress(firstCustomerLocation)
    }

    fun onSecondAddressSelected() {
        firstAddressSelected = false
        updateMergedCustomerAddress(secondCustomerLocation)
        customersValues?.formattedAddress2 = getFormattedAddress(secondCustomerLocation)
    }

    /**
     * With no first address, the editor starts from the second customer's address if there is one,
     * else from address hints; either way the result is applied to the first side, because only
     * the first editing flag is set.
     */
    fun onFirstAddressClicked() {
        isDuringEditingFirstAddress = true
        when {
            firstCustomerHasAddress -> {
                firstCustomerLocation?.let { navigateToAddress(it) }
            }

            !secondCustomerHasAddress -> {
                navigateTo(CustomerAddressHintsViewModel.EntryDataObject())
            }

            else -> {
                secondCustomerLocation?.let { navigateToAddress(it) }
            }
        }
    }

    /**
     * With no second address the user starts from address hints.
     */
    fun onSecondAddressClicked() {
        isDuringEditingSecondAddress = true
        if (secondCustomerHasAddress) {
            secondCustomerLocation?.let { navigateToAddress(it) }
        } else {
            navigateTo(CustomerAddressHintsViewModel.EntryDataObject())
        }
    }

    /**
     * The typed text becomes the merged tax ID and replaces the stored value of the chosen side.
     */
    fun updateTaxId(value: String, firstSelected: Boolean) {
        firstTaxIdSelected = firstSelected
        mergedCustomer.taxId = value
        if (firstSelected) {
            customersValues?.taxId1 = value
        } else {
            customersValues?.taxId2 = value
        }
    }

    /**
     * Text that is not an integer, e.g. "" or "12a", stores 0; "15" stores 15.
     */
    fun updateDiscount(value: String, firstSelected: Boolean) {
        firstDiscountSelected = firstSelected
        try {
            mergedCustomer.discount = value.toInt()
        } catch (ignore: NumberFormatException) {
            mergedCustomer.discount = 0
        }
        if (firstSelected) {
            customersValues?.discount1 = mergedCustomer.discount
        } else {
            customersValues?.discount2 = mergedCustomer.discount
        }
    }

    /**
     * The trusted flag is shared by both sides and written straight into the merged customer.
     */
    fun updateTrusted(isTrusted: Boolean) {
        customersValues?.trusted = isTrusted
        mergedCustomer.trusted = isTrusted
    }

    /**
     * The request is sent only from the first button of the confirmation dialog; the second
     * button's action is empty.
     */
    fun onMergeClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.customer_merge_complete_question),
                paragraph = getString(R.string.customer_merge_complete_question_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.got_it)) { requestCustomerMerge() },
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.oops_no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
                ) {},
            )
        )
    }

    /**
     * Joins the non-empty parts, e.g. "Main 1", "apt 2", "Town", "123" gives "Main 1 apt 2, Town
     * 123"; only a city gives ", Town", and a null location gives "".
     */
    private fun getFormattedAddress(location: Location?): String {
        val formattedLocation = StringBuilder()
        if (!location?.address.isNullOrEmpty()) {
            formattedLocation.append(location?.address)
        }
        if (!location?.address2.isNullOrEmpty()) {
            formattedLocation.append(" ").append(location?.address2)
        }
        if (!location?.city.isNullOrEmpty()) {
            formattedLocation.append(", ").append(location?.city)
        }
        if (!location?.zipCode.isNullOrEmpty()) {
            formattedLocation.append(" ").append(location?.zipCode)
        }
        return formattedLocation.toString()
    }

    /**
     * The second argument is true only when the calendar's year equals 1917; a null calendar
     * passes null time and false.
     */
    private fun getFormattedBirthday(cal: Calendar?): String {
        return localizationHelperResolver.formatMediumDate(
            cal?.time,
            cal?.get(Calendar.YEAR) == 1917
        )
    }

    /**
     * Built from the customer's address fields only, so it carries no coordinate.
     */
    private fun confLocation(customer: CustomerMergedData) = Location(
        address = customer.addressLine1,
        address2 = customer.addressLine2,
        city = customer.city,
        zipCode = customer.zipcode
    )

    /**
     * A null location clears every address field and the coordinates of the merged customer.
     */
    private fun updateMergedCustomerAddress(location: Location?) {
        mergedCustomer.addressLine1 = location?.address
        mergedCustomer.addressLine2 = location?.address2
        mergedCustomer.city = location?.city
        mergedCustomer.zipcode = location?.zipCode
        mergedCustomer.latitude = location?.coordinate?.latitude
        mergedCustomer.longitude = location?.coordinate?.longitude
    }

    /**
     * The same location is passed as both the original and the starting value of the editor.
     */
    private fun navigateToAddress(location: Location) {
        navigateTo(
            AddressActivity.EntryDataObject(
                originalLocation = location,
                location = location,
                hideClear = false,
                duringSetup = false,
                state = AddressActivity.State.CUSTOMER
            )
        )
    }

    /**
     * The side is marked as having an address even when the result location is null; in that case
     * the old location stays and is selected again.
     */
    private fun handleNewLocation(location: Location?) {
        when {
            isDuringEditingFirstAddress -> {
                firstCustomerHasAddress = true
                location?.let {
                    firstCustomerLocation = it
                    customersValues?.location1 = it
                }
                // Selecting the edited side afterwards makes the new address the merged one, even
                // if the other side was picked before.
                address1.postValue(getFormattedAddress(firstCustomerLocation))
                onFirstAddressSelected()
            }

            isDuringEditingSecondAddress -> {
                secondCustomerHasAddress = true
                location?.let {
                    secondCustomerLocation = it
                    customersValues?.location2 = it
                }
                address2.postValue(getFormattedAddress(secondCustomerLocation))
                onSecondAddressSelected()
            }
        }
    }

    /**
     * Only an OK result changes a birthday; the calendar is read from the "birthday" entry and may
     * be null after the cast.
     */
    private fun handleBirthdaySelectorResults(
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        if (resultCode == Activity.RESULT_OK) {
            when {
                isDuringEditingFirstBirthday -> {
                    firstCustomerBirthdayCal =
                        legacyResultResolver.getSerializable(result, "birthday") as Calendar?
                    birthday1.postValue(getFormattedBirthday(firstCustomerBirthdayCal))
                    onFirstBirthDaySelected()
                }

                isDuringEditingSecondBirthday -> {
                    secondCustomerBirthdayCal =
                        legacyResultResolver.getSerializable(result, "birthday") as Calendar?
                    birthday2.postValue(getFormattedBirthday(secondCustomerBirthdayCal))
                    onSecondBirthDaySelected()
                }
            }
        }
        // Both flags are reset for every result, OK or not.
        isDuringEditingFirstBirthday = false
        isDuringEditingSecondBirthday = false
    }

    /**
     * On success a toast is shown and the merged customer's details open; coming back from them
     * finishes this step in legacyBeBackWithData or beBackWithData.
     */
    internal fun requestCustomerMerge() {
        resolve(
            getRequestEndpoint(ManualCustomersMergeRequest::class.java).post(
                cacheResolver.getBusinessId(),
                ManualCustomersMergeParams(customer1.id, customer2.id, mergedCustomer)
            ),
            {
                showSuccessToast(resourcesResolver.getString(R.string.customer_merge_complete))
                navigateTo(
                    CustomerDetailsActivity.EntryDataObject(
                        customerId = it.customerMergedData.id,
                        entrySource = AnalyticsConstants.CustomerDetailsEntrySource.MERGE_CLIENTS
                    )
                )
            },
        )
    }

    /**
     * Rewrites only the second side's stored values, using the customers' original data as the
     * reference.
     */
    private fun saveState() {
        customersValues?.let { values ->
            if (customer1.discount == 0 && values.discount1 > 0) {
                values.discount2 = 0
            }
            // When both customers started with equal discounts but the sides now differ, e.g. both
            // 10 and the first edited to 20, discount2 becomes 0.
            if (customer1.discount == customer2.discount && values.discount1 != values.discount2) {
                values.discount2 = 0
            }
            // The same rules for tax ID: an empty original first value, or equal originals, clears
            // taxId2 once the sides differ.
            if (customer1.taxId?.isEmpty() == true && values.taxId1.isNotEmpty()) {
                values.taxId2 = ""
            }
            if (customer1.taxId == customer2.taxId && values.taxId1 != values.taxId2) {
                values.taxId2 = ""
            }
            // An originally empty first address that now has text clears the second formatted
            // address.
            if (getFormattedAddress(confLocation(customer1)).isEmpty() && values.formattedAddress1.isNotEmpty()) {
                values.formattedAddress2 = ""
            }
            // All four address fields must match between the customers for this rule to apply.
            if (customer1.addressLine1 == customer2.addressLine1 && customer1.addressLine2 == customer2.addressLine2 &&
                customer1.zipcode == customer2.zipcode && customer1.city == customer2.city &&
                values.formattedAddress1 != values.formattedAddress2
            ) {
                values.formattedAddress2 = ""
            }

            // Birthday follows the same two rules, comparing the raw birthday strings of the
            // customers.
            if (customer1.birthday?.isEmpty() == true && values.birthday1.isNotEmpty()) {
                values.birthday2 = ""
            }
            if (customer1.birthday == customer2.birthday && values.birthday1 != values.birthday2) {
                values.birthday2 = ""
            }
        }
    }

    /**
     * savedStep2State is null on the first visit and carries the ExitDataObject from backPressed
     * when the step is reopened.
     */
    class EntryDataObject(
        val customer1: CustomerMergedData,
        val customer2: CustomerMergedData,
        val mergedCustomerData: CustomerParams,
        val savedStep2State: ExitDataObject? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMERS_MERGE_STEP_2)

    /**
     * Returned either with the choices and values from backPressed (marked OK) or with only
     * mergeCompleted set to true after a finished merge.
     */
    class ExitDataObject(
        val firstDiscountSelected: Boolean = true,
        val firstTaxIdSelected: Boolean = true,
        val firstAddressSelected: Boolean = true,
        val firstBirthdaySelected: Boolean = true,
        val step2CustomerValues: CustomersMergeStep2Values? = null,
        val mergeCompleted: Boolean = false,
    ) : BaseExitDataObject()
}

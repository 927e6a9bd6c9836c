/*
 * Runs the first step of a manual two-customer merge. It loads both customers one after the other,
 * fills a shared merged `CustomerParams` with default values, and lets the UI edit that object. It
 * then checks the result with a server dry run before opening step 2. `customer1`, `customer2` and
 * `mergedCustomer` hold the state that the update handlers, the avatar selection and the step 2
 * navigation all share. Step 2 either closes this step on completion or hands back its input,
 * which is kept and passed in again the next time step 2 opens.
 */
package net.quamera.business.mvvm.customersmerge

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.request.business.customers.ManualCustomersMergeRequest
import net.quamera.business.lib.data.business.customers.CustomerMergedData
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.business.customers.ManualCustomersMergeParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.customersmerge.CustomersMergeStep1Values
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CustomersMergeStep1ViewModel : BaseViewModel<CustomersMergeStep1ViewModel.EntryDataObject>() {

    /**
     * Both IDs stay 0 until `start` copies them from the entry data; the dry run sends them with
     * the merged data.
     */
    private var customer1Id = 0

    internal var customer1: CustomerMergedData? = null

    internal var customer2Id = 0

    internal var customer2: CustomerMergedData? = null

    /**
     * All edits write into this single object, and the same instance is passed to the dry run
     * params and to step 2's entry data.
     */
    internal var mergedCustomer = CustomerParams()

    val customersData = MutableLiveData<CustomersMergeStep1Values>()

    val hashTags = MutableLiveData<List<String>>()

    /**
     * Stays null until step 2 returns without completing.
     */
    private var savedStep2State: CustomersMergeStep2ViewModel.ExitDataObject? = null

    val avatar1Visibility = MutableLiveData<Boolean>()
    val avatar2Visibility = MutableLiveData<Boolean>()
    val avatarSpaceVisibility = MutableLiveData<Boolean>()
    val avatarsLayoutVisibility = MutableLiveData<Boolean>()
    /**
     * These flags are set only after both customers have loaded; each avatar click handler reads
     * the other customer's flag.
     */
    internal var customer1HasAvatar = false
    internal var customer2HasAvatar = false
    val avatar1Background = MutableLiveData<Int>()
    val avatar2Background = MutableLiveData<Int>()

    val nextButtonEnabled = MutableLiveData<Boolean>()
    val phoneError = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()

    override fun beBackWithData(data: CommonExitDataObject) {
        // Exit objects of any other type are ignored.
        when (data) {
            is CustomersMergeStep2ViewModel.ExitDataObject -> {
                // Merge finished in step 2, so this step closes too
                if (data.mergeCompleted) {
                    // The exit object is marked OK so the screen that opened this step also learns
                    // that the merge finished.
                    return finishWithResult(ExitDataObject().applyResultOk() as CommonExitDataObject)
                }

                // Keep the step 2 input for the next time step 2 is opened
                savedStep2State = data
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // The base handling runs first; tag handling below only reacts to an OK result for its
        // request code.
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // 141: result of the tags screen
        if (requestCode == 141 && resultCode == Activity.RESULT_OK) {
            val newHashTags = legacyResultResolver.getSerializable(result, "tags")
            // The returned list replaces the merged tags as a whole, and posting it lets the tag
            // view redraw.
            mergedCustomer.tags = newHashTags as ArrayList<String>
            hashTags.postValue(mergedCustomer.tags)
        }
    }

    override fun backPressed() {
        // Unlike the completion path, this exit object is not marked OK.
        finishWithResult(ExitDataObject() as CommonExitDataObject)
    }

    override fun start(data: EntryDataObject) {
        customer1Id = data.customer1Id
        customer2Id = data.customer2Id
        // Only the first customer is requested here; the second request starts from its success
        // callback, so `customer1` is set before the merge defaults are computed.
        requestCustomerData(1, customer1Id)
    }

    fun onEditTagsClicked() {
        // The tags are copied into a new list for the tag screen, and null tags become an empty
        // list.
        goToCustomersHasTagsDuringMergeEvent.postValue(Event(ArrayList(mergedCustomer.tags ?: listOf())))
    }

    fun onNextClicked() {
        requestMergeDryRun()
    }

    fun updatePhone(phone: String) {
        mergedCustomer.cellPhone = phone
        // Only phone and email edits recheck the Next button, because only they decide its state.
        handleNextButtonState()
    }

    fun updateMail(mail: String) {
        mergedCustomer.email = mail
        handleNextButtonState()
    }

    fun updateFirstName(firstName: String) {
        mergedCustomer.firstName = firstName
    }

    fun updateLastName(lastName: String) {
        mergedCustomer.lastName = lastName
    }

    fun updateAllergens(allergens: String) {
        mergedCustomer.allergens = allergens
    }

    fun updateInternalNote(internalNote: String) {
        mergedCustomer.businessSecretNote = internalNote
    }

    fun avatar1Clicked() {
        // A choice is only made when both customers have a photo; with one photo, the default set
        // while loading stays. The chosen avatar gets the border and the other gets a white
        // background.
        if (customer2HasAvatar) {
            mergedCustomer.photo = customer1?.photo?.id
            avatar1Background.postValue(R.drawable.black_border_circle)
            avatar2Background.postValue(R.color.white)
        }
    }

    fun avatar2Clicked() {
        if (customer1HasAvatar) {
            mergedCustomer.photo = customer2?.photo?.id
            avatar1Background.postValue(R.color.white)
            avatar2Background.postValue(R.drawable.black_border_circle)
        }
    }

    /**
     * Any index other than 1 is handled as the second customer and runs the merge setup.
     */
    internal fun requestCustomerData(customerIndex: Int, customerId: Int) {
        getRequestEndpoint(CustomerRequest::class.java)
            .get(cacheResolver.getBusinessId(), customerId)
            .resolve(onSuccess = { response ->
                if (customerIndex == 1) {
                    customer1 = response.customer?.customerMergedData
                    requestCustomerData(2, customer2Id)
                } else {
                    customer2 = response.customer?.customerMergedData
                    // Texts are joined with a space and trimmed, e.g. "nuts" and null become "nuts
                    // " and then "nuts"; two nulls give "".
                    mergedCustomer.allergens = "${customer1?.allergens ?: ""} ${customer2?.allergens ?: ""}".trim()
                    mergedCustomer.businessSecretNote = "${customer1?.businessSecretNote ?: ""} ${customer2?.businessSecretNote ?: ""}".trim()
                    // Tags are concatenated and then deduplicated, keeping the first order, e.g.
                    // [vip, new] + [new, late] gives [vip, new, late].
                    mergedCustomer.tags = ArrayList<String>().apply {
                        addAll(ArrayList<String>().apply {
                            customer1?.tags?.let { addAll(it) }
                            customer2?.tags?.let { addAll(it) }
                        }.distinct())
                    }
                    // A photo counts only if its URL is non-empty; a null customer, photo or URL
                    // gives false.
                    customer1HasAvatar = customer1?.photo?.url?.isNotEmpty() ?: false
                    customer2HasAvatar = customer2?.photo?.url?.isNotEmpty() ?: false

                    avatarsLayoutVisibility.postValue(customer1HasAvatar || customer2HasAvatar)
                    avatarSpaceVisibility.postValue(customer1HasAvatar && customer2HasAvatar)
                    avatar1Visibility.postValue(customer1HasAvatar)
                    avatar2Visibility.postValue(customer2HasAvatar)

                    // With two photos, the first avatar is preselected so the highlight shows from
                    // the start.
                    if (customer1HasAvatar && customer2HasAvatar) {
                        avatar1Clicked()
                    }

                    val dataForUIRep = CustomersMergeStep1Values(
                        phone1 = customer1?.cellPhone ?: "",
                        phone2 = customer2?.cellPhone ?: "",
                        email1 = customer1?.email ?: "",
                        email2 = customer2?.email ?: "",
                        firstName1 = customer1?.firstName ?: "",
                        firstName2 = customer2?.firstName ?: "",
                        lastName1 = customer1?.lastName ?: "",
                        lastName2 = customer2?.lastName ?: "",
                        allergens = mergedCustomer.allergens ?: "",
                        note = mergedCustomer.businessSecretNote ?: "",
                        hashTags = ArrayList(mergedCustomer.tags ?: listOf()),
                        photo1 = customer1?.photo?.url,
                        photo2 = customer2?.photo?.url,
                    )

                    // The first customer's value wins unless it is blank, e.g. phone1 "" and
                    // phone2 "123" give "123"; a whitespace-only value also counts as blank.
                    mergedCustomer.cellPhone = dataForUIRep.phone1.ifBlank { dataForUIRep.phone2 }
                    mergedCustomer.email = dataForUIRep.email1.ifBlank { dataForUIRep.email2 }
                    mergedCustomer.firstName = dataForUIRep.firstName1.ifBlank { dataForUIRep.firstName2 }
                    mergedCustomer.lastName = dataForUIRep.lastName1.ifBlank { dataForUIRep.lastName2 }
                    // The first customer's photo ID is used whenever it is non-null, even if its
                    // URL was empty and its avatar is hidden.
                    mergedCustomer.photo = customer1?.photo?.id ?: customer2?.photo?.id

                    customersData.postValue(dataForUIRep)
                    // The button state is recomputed from the defaults just set.
                    handleNextButtonState()
                }
            })
    }

    private fun requestMergeDryRun() {
        // The dry run validates the current merged data with both IDs; only success leads to step
        // 2.
        getRequestEndpoint(ManualCustomersMergeRequest::class.java)
            .postDryRun(
                cacheResolver.getBusinessId(),
                ManualCustomersMergeParams(customer1Id, customer2Id, mergedCustomer)
            )
            .resolve(
                onSuccess = { goToStep2() },
                onError = { response ->
                    var showToastException = true
                    if (response.exception is RequestConnectionException) {
                        (response.exception as RequestConnectionException).errors.forEach {
                            // Invalid-field errors for email or phone go to their own LiveData;
                            // once either is found, no toast is shown, even for other errors in
                            // the same response.
                            if (it.code == "invalid" && it.field == "merged_bci_data.email") {
                                emailError.postValue(it.getDescription())
                                showToastException = false
                            } else if (it.code == "invalid" && it.field == "merged_bci_data.cell_phone") {
                                phoneError.postValue(it.getDescription())
                                showToastException = false
                            }
                        }
                    }
                    if (showToastException) {
                        showToastFromException(response)
                    }
                },
            )
    }

    private fun goToStep2() {
        // If either customer is null, because its load failed or returned no data, nothing
        // happens.
        customer1?.let { c1 ->
            customer2?.let { c2 ->
                navigateTo(
                    CustomersMergeStep2ViewModel.EntryDataObject(c1, c2, mergedCustomer, savedStep2State) as CommonEntryDataObject
                )
            }
        }
    }

    internal fun handleNextButtonState() {
        // The button is enabled when email or phone is non-empty; here a whitespace-only value
        // counts as filled.
        val enableBtn = !mergedCustomer.email.isNullOrEmpty() || !mergedCustomer.cellPhone.isNullOrEmpty()
        nextButtonEnabled.postValue(enableBtn)
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Only the two IDs are carried in; the customer records are fetched in `start`.
     */
    class EntryDataObject(
        val customer1Id: Int,
        val customer2Id: Int,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CUSTOMERS_MERGE_STEP_1 as ViewModelContainerStartParams
    )
}

/*
 * Runs the screen for creating or editing one add-on. The add-on being worked on lives in a State
 * object; picker results and text input change it, and updateViews publishes every field through
 * LiveData. start must run first: it builds the picker choice lists, sets the lateinit state
 * (Adding when no add-on is passed, Editing otherwise) and only then matches tax rates against
 * that state. Picker results come back through legacyBeBackWithData, keyed by the request codes
 * the click handlers send, and the duration comes back through beBackWithData; both then redraw
 * the screen. When adding, a captured photo stays local until the create call returns an id, and
 * is then uploaded before the screen closes.
 */
package net.quamera.business.mvvm.addons

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AddOnsRequest
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.addons.AddOnPhoto
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.services.DurationViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddOnViewModel : BaseViewModel<AddOnViewModel.EntryDataObject>() {

    companion object {
        /**
         * Delay passed to postDelayedAction after a successful edit, while the progress dialog
         * stays shown, before the screen finishes.
         */
        private const val DELAY_AFTER_EDITING = 2000
    }

    // region EntryDataObject and ExitDataObject

    class EntryDataObject(
        val addOn: AddOn? = null,
        val taxRates: List<PosTaxRate>?
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.ADD_ON
    )

    /**
     * Returned on back press, on save and on delete; the caller reads the applied result flag.
     */
    class ExitDataObject : BaseExitDataObject()

    // endregion

    // region Variants and choices

    private var photoChangedWhenEdit = false

    /**
     * Assigned only in start; any handler that runs before start would throw, because the property
     * is lateinit.
     */
    private lateinit var state: State
    /**
     * Holds the add-on that all handlers mutate in place, plus the local path of a captured photo
     * that has not been uploaded yet.
     */
    sealed class State(
        val addOn: AddOn = AddOn(),
        var photoToUpload: String? = null
    ) {
        /**
         * A new add-on starts with an empty service list, a fixed price type, online booking on
         * and the same not-limited quantity value that confQuantityChoices and updateViews treat
         * as unlimited.
         */
        class Adding : State() {
            init {
                addOn.apply {
                    services = ArrayList()
                    priceType = VariantType.FIXED_PRICE
                    isAvailableForCustomerBooking = true
                    // 32767 stands for a not limited quantity
                    maxAllowedQuantity = 32767
                }
            }
        }

        /**
         * Wraps the add-on passed in EntryDataObject, so edits are made on that object and not on
         * a fresh default.
         */
        class Editing(addOn: AddOn) : State(addOn)
    }

    // endregion

    // region LiveData

    val header = MutableLiveData<String>()
    /**
     * Already formatted for display: either the not-limited label or the number as text (see
     * updateViews).
     */
    val maxQuantity = MutableLiveData<String>()
    val priceType = MutableLiveData<String>()
    val duration = MutableLiveData<String>()
    val servicesInfo = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val nameError = MutableLiveData<String>()
    /**
     * Null when the price type has no price and is not FREE; 0.0 for FREE.
     */
    val price = MutableLiveData<Double>()
    val priceError = MutableLiveData<String>()
    val onlineSwitchState = MutableLiveData<Boolean>()
    val priceDescription = MutableLiveData<String>()
    val addPhotoVisibility = MutableLiveData<Boolean>()
    val photoVisibility = MutableLiveData<Boolean>()
    val removeButtonVisibility = MutableLiveData<Boolean>()
    val priceEnabled = MutableLiveData<Boolean>()
    val photo = MutableLiveData<String>()
    val saveButtonText = MutableLiveData<String>()
    /**
     * Holds the whole PosTaxRate so the tax picker can preselect it, while the add-on itself
     * stores only its rate.
     */
    val selectedTaxRate = MutableLiveData<PosTaxRate?>()
    val taxRateVisibility = MutableLiveData<Boolean>()
    /**
     * One-shot signal with no payload; start posts it after a delay when adding, so the name field
     * can take focus.
     */
    val nameFocus = MutableLiveData<Unit>()

    // endregion

    private var quantityChoices = ArrayList<ValuePickerView.ValuePickerData>()
    /**
     * Each entry carries the VariantType enum itself, and handlePriceTypePickerResult casts the
     * picker result back to that type.
     */
    private var priceTypesChoices: ArrayList<ValuePickerView.ValuePickerData> = ArrayList()
    /**
     * Filled once by confTaxRates from the entry data; each entry carries the full PosTaxRate as
     * its value.
     */
    private val taxRateChoices: ArrayList<ValuePickerView.ValuePickerData> = ArrayList()

    /**
     * Only a duration result is handled here; a null selectedDuration leaves the stored duration
     * as it was, but the views are still redrawn.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DurationViewModel.ExitDataObject -> {
                with(state) {
                    data.selectedDuration?.let {
                        addOn.duration = it.durationInMinutes
                    }
                }
            }
        }

        updateViews()
    }

    /**
     * Each request code matches the one sent by the click handler that opened the picker: 242 for
     * price type, 241 for max quantity, 243 for tax rate. Results that are not RESULT_OK are
     * ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when {
            requestCode == 242 && resultCode == Activity.RESULT_OK -> {
                handlePriceTypePickerResult(legacyResultResolver, result)
            }
            requestCode == 241 && resultCode == Activity.RESULT_OK -> {
                handleQuantityPickerResult(legacyResultResolver, result)
            }
            requestCode == 146 && resultCode == Activity.RESULT_OK -> {
                handleServicePickerResult(legacyResultResolver, result)
            }
            requestCode == 243 && resultCode == Activity.RESULT_OK -> {
                handleTaxRatePickerResult(legacyResultResolver, result)
            }
        }

        // Runs even for cancelled or unknown results, so the screen always redraws from state.
        updateViews()
    }

    override fun backPressed() {
        // Passes whether a photo upload or removal already reached the server in edit mode,
        // because those changes are final even when the user leaves without saving.
        finishWithResult(ExitDataObject().applyResult(photoChangedWhenEdit))
    }

    /**
     * Order matters: the choice lists are built first, then state is assigned, and only then can
     * confTaxRates read state.
     */
    override fun start(data: EntryDataObject) {
        confQuantityChoices()
        confPriceTypes()

        if (data.addOn != null) {
            // edit - addon exists
            state = State.Editing(data.addOn)
            header.postValue(data.addOn.name)
            saveButtonText.postValue(resourcesResolver.getString(R.string.save))
        } else {
            // add - addon doesn't exist
            state = State.Adding()
            header.postValue(resourcesResolver.getString(R.string.add_ons_add))
            saveButtonText.postValue(resourcesResolver.getString(R.string.add))

            // user should be able to set the name as soon as the screen is shown
            postDelayedAction(500) { nameFocus.postValue(Unit) }
        }

        // Must follow the state assignment, because confTaxRates reads state to choose the default
        // or matching tax rate.
        confTaxRates(data.taxRates)

        updateViews()
    }

    /**
     * The chosen duration returns through beBackWithData; zeroDurationSavable lets a zero length
     * be saved.
     */
    fun onDurationClicked() {
        navigateTo(
            DurationViewModel.EntryDataObject(
                title = getString(R.string.add_ons_duration),
                selectedDuration = Hour(state.addOn.duration),
                type = DurationViewModel.Type.TwoSelectors(zeroDurationSavable = true)
            )
        )
    }

    /**
     * Falls back to FIXED_PRICE as the preselected value when the add-on has no price type; the
     * result arrives with request code 242.
     */
    fun onPriceTypeClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = 242,
                    title = resourcesResolver.getString(R.string.service_price_type),
                    choices = priceTypesChoices,
                    selectedObject = state.addOn.priceType ?: VariantType.FIXED_PRICE
                )
            )
        )
    }

    /**
     * The guard skips the redraw when the value did not change, for example when the switch
     * reports the state that updateViews just posted.
     */
    fun onOnlineSwitchChecked(isChecked: Boolean) {
        if (state.addOn.isAvailableForCustomerBooking != isChecked) {
            state.addOn.isAvailableForCustomerBooking = isChecked
            updateViews()
        }
    }

    /**
     * Passes the current service ids, or an empty list when there are none; the selection comes
     * back in handleServicePickerResult.
     */
    fun onServicesClicked() {
        goToSelectMultipleServicesEvent.postValue(
            Event(
                SelectMultipleServicesParams(
                    resourcesResolver.getString(R.string.add_ons_services),
                    state.addOn.services ?: ArrayList(),
                    false,
                    false,
                    false
                )
            )
        )
    }

    /**
     * The preselected value is the stored Int, which matches the values in quantityChoices: 1 to
     * 100, or the not-limited value.
     */
    fun onMaxQuantityClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = 241,
                    title = resourcesResolver.getString(R.string.add_ons_max_quantity),
                    choices = quantityChoices,
                    selectedObject = state.addOn.maxAllowedQuantity
                )
            )
        )
    }

    /**
     * selectedTaxRate can be null when no rate matched in confTaxRates, so the picker may open
     * with nothing selected.
     */
    fun onTaxRateClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = 243,
                    title = resourcesResolver.getString(R.string.pos_tax_settings_add_hint),
                    choices = taxRateChoices,
                    selectedObject = selectedTaxRate.value
                )
            )
        )
    }

    /**
     * In edit mode the captured photo is uploaded right away; in add mode only its local path is
     * kept, and requestSavingAddon uploads it once the add-on has a server id.
     */
    fun onAddPhotoClicked() {
        when (state) {
            is State.Editing -> utilsResolver.startImageCaptureActivity(
                type = ImageCaptureUtils.Type.Single { photoPath ->
                    state.photoToUpload = photoPath
                    updateViews()
                    // if we are editing then start uploading
                    if (state is State.Editing) {
                        requestUploadingPhoto()
                    }
                },
                imageCropMode = ImageCropMode.MODE_1_1,
            )
            is State.Adding -> utilsResolver.startImageCaptureActivity(
                type = ImageCaptureUtils.Type.Single { photoPath ->
                    state.photoToUpload = photoPath
                    updateViews()
                },
                imageCropMode = ImageCropMode.MODE_1_1,
            )
        }
    }

    /**
     * The actual removal happens only when the dialog is confirmed; see requestRemovingPhoto for
     * the difference between adding and editing.
     */
    fun onPhotoRemoveClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.add_ons_remove_photo_question),
                resourcesResolver = resourcesResolver,
                onConfirmClicked = {
                    requestRemovingPhoto()
                }
            )
        )
    }

    /**
     * Stores the text without redrawing, since the field already shows it; any edit clears the
     * name error.
     */
    fun onNameChanged(name: String) {
        if (name != state.addOn.name) {
            state.addOn.name = name
        }
        nameError.postValue("")
    }

    /**
     * The parsed price is stored only when the current price type carries a price; otherwise the
     * input is ignored and any earlier price error is still cleared.
     */
    fun onPriceChanged(priceText: String) {
        val price = DoubleUtils.getFromString(priceText)
        if (state.addOn.priceType?.isTypeWithPrice() == true) {
            if (state.addOn.price != price) state.addOn.price = price
        }
        priceError.postValue("")
    }

    fun onPriceFocused() {
        priceError.postValue("")
    }

    fun onPriceDescriptionChanged(priceDescription: String) {
        if (priceDescription != state.addOn.priceDescription) {
            state.addOn.priceDescription = priceDescription
        }
    }

    fun onPriceDescriptionHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.description),
                resourcesResolver.getString(R.string.add_ons_price_description_hint)
            )
        )
    }

    /**
     * validate checks only the name; the server reports price problems after the request is sent.
     */
    fun onSaveClicked() {
        if (validate()) requestSavingAddon()
    }

    fun onRemoveClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.add_ons_remove_question),
                resourcesResolver = resourcesResolver,
                onConfirmClicked = {
                    requestRemovingAddon()
                }
            )
        )
    }

    /**
     * Builds 101 entries: the not-limited entry first, then 1 to 100. Assigning a new list means a
     * second call does not add duplicates.
     */
    private fun confQuantityChoices() {
        quantityChoices = arrayListOf(
            ValuePickerView.ValuePickerData(
                resourcesResolver.getString(R.string.add_ons_not_limited),
                32767
            )
        )
        for (i in 1..100) quantityChoices.add(ValuePickerView.ValuePickerData(i.toString(), i))
    }

    /**
     * Adds one entry per standard type, labelled by translateEnum, with the enum itself as the
     * value.
     */
    private fun confPriceTypes() {
        for (type in VariantType.getStandardTypes()) {
            priceTypesChoices.add(
                ValuePickerView.ValuePickerData(
                    resourcesResolver.translateEnum(type),
                    type
                )
            )
        }
    }

    /**
     * When adding, a rate marked defaultForService is copied to the add-on. In either mode, a rate
     * equal to the add-on's rate is selected. Each match posts again, so the last match in list
     * order wins. The picker row is hidden when the list is null or empty.
     */
    private fun confTaxRates(taxRates: List<PosTaxRate>?) {
        taxRates?.forEach { taxRate ->
            taxRateChoices.add(
                ValuePickerView.ValuePickerData(
                    utilsResolver.posUtilsGetTaxLabel(taxRate),
                    taxRate
                )
            )

            when {
                state is State.Adding && taxRate.defaultForService -> {
                    state.addOn.taxRate = taxRate.rate
                    selectedTaxRate.postValue(taxRate)
                }
                taxRate.rate == state.addOn.taxRate -> {
                    selectedTaxRate.postValue(taxRate)
                }
            }
        }

        taxRateVisibility.postValue(!taxRates.isNullOrEmpty())
    }

    // region New result operations

    private fun handleServicePickerResult(legacyResultResolver: LegacyResultResolver, result: Any?) {
        // Replaces the list contents in place; if services is null, both calls do nothing and the
        // selection is not stored.
        state.addOn.services?.clear()
        state.addOn.services?.addAll(
            legacyResultResolver.getSerializable(
                result,
                "selected_services"
            ) as ArrayList<Int>
        )
    }

    /**
     * The cast relies on the picker values being VariantType entries from confPriceTypes.
     */
    private fun handlePriceTypePickerResult(legacyResultResolver: LegacyResultResolver, result: Any?) {
        state.addOn.priceType = legacyResultResolver.getSerializable(
            result,
            "selected_object"
        ) as VariantType
        // Clears the price when the new type has no price, so no stale amount is sent on save;
        // updateViews then shows 0.0 for FREE and null otherwise.
        if (state.addOn.priceType?.isTypeWithPrice() != true) {
            state.addOn.price = null
        }
    }

    private fun handleQuantityPickerResult(legacyResultResolver: LegacyResultResolver, result: Any?) {
        state.addOn.maxAllowedQuantity = legacyResultResolver.getSerializable(
            result,
            "selected_object"
        ) as Int
    }

    /**
     * Only the numeric rate is kept on the add-on; the full object goes to selectedTaxRate for
     * display and for preselection next time.
     */
    private fun handleTaxRatePickerResult(legacyResultResolver: LegacyResultResolver, result: Any?) {
        val taxRate = legacyResultResolver.getSerializable(
            result,
            "selected_object"
        ) as PosTaxRate
        state.addOn.taxRate = taxRate.rate
        selectedTaxRate.postValue(taxRate)
    }

    // endregion

    // region Requests

    private fun validate(): Boolean {
        if (state.addOn.name.isNullOrEmpty()) {
            nameError.postValue(resourcesResolver.getString(R.string.no_empty))
            return false
        }
        nameError.postValue("")
        return true
    }

    /**
     * New add-ons use the add endpoint and existing ones the edit endpoint, which passes
     * RequestType.Quamera(true); the whole add-on is sent as params in both cases.
     */
    private fun requestSavingAddon() {
        val call = if (state is State.Adding) {
            getRequestEndpoint(AddOnsRequest::class.java)
                .add(
                    businessId = cacheResolver.getBusinessId(),
                    params = state.addOn
                )
        } else {
            getRequestEndpoint(AddOnsRequest::class.java, RequestType.Quamera(true))
                .edit(
                    businessId = cacheResolver.getBusinessId(),
                    addonId = state.addOn.id ?: -1,
                    params = state.addOn
                )
        }
        resolve(
            call,
            {
                // Three outcomes. Adding with a pending photo: take the new id from the response
                // and upload; the upload then finishes the screen. Adding without a photo: finish
                // now. Editing: show progress for DELAY_AFTER_EDITING, then finish.
                when {
                    // if we add and have photo to upload take its id
                    state is State.Adding && state.photoToUpload != null -> {
                        it.addOn?.id?.let {
                            state.addOn.id = it
                        }
                        requestUploadingPhoto()
                    }
                    state is State.Adding -> {
                        finishAfterSaving()
                    }
                    else -> {
                        showProgressDialog.postValue(true)
                        postDelayedAction(DELAY_AFTER_EDITING) {
                            showProgressDialog.postValue(false)
                            finishAfterSaving()
                        }
                    }
                }
            },
            onError = { exceptionResponse: BaseResponse ->
                (exceptionResponse.exception as? RequestConnectionException)?.let { cException ->
                    cException.errors.getOrNull(0)?.let { errorField ->
                        when (errorField.field) {
                            "price" -> {
                                // A price error from the first reported field is shown under the
                                // price input, and the early return skips the generic toast.
                                priceError.postValue(errorField.getDescription())
                                return@resolve
                            }
                            else -> {
                                // something else went wrong -> no action
                            }
                        }
                    }
                }
                showToastFromException(exceptionResponse)
            },
            showErrorToast = false
        )
    }

    /**
     * Does nothing when no local photo is pending. Needs an add-on id, which in add mode is set
     * from the create response just before this call.
     */
    private fun requestUploadingPhoto() {
        state.photoToUpload?.let { path ->
            val call = getRequestEndpoint(AddOnsRequest::class.java).uploadPhoto(
                businessId = cacheResolver.getBusinessId(),
                addonId = state.addOn.id ?: -1,
                image = ImageUploadUtils.getImagePart(path)
            )

            resolve(
                call,
                {
                    // Clears the pending path on success, so the server photo is what remains.
                    state.photoToUpload = null

                    when (state) {
                        is State.Editing -> {
                            // In edit mode the screen stays open; the returned id and url become
                            // the add-on's photo, and the flag makes backPressed report the
                            // change.
                            state.addOn.photo = AddOnPhoto(it.id, it.url)
                            showSuccessToast(resourcesResolver.getString(R.string.saved))
                            photoChangedWhenEdit = true
                        }
                        else -> {
                            // In add mode this upload is the last step after creating the add-on,
                            // so the screen closes here.
                            finishAfterSaving()
                        }
                    }
                }
            )
        }
    }

    /**
     * Shared exit after a successful create, a create followed by upload, or an edit.
     */
    internal fun finishAfterSaving() {
        showSuccessToast(resourcesResolver.getString(R.string.saved))
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * In add mode nothing is on the server yet, so clearing the local path is enough and no
     * request is sent.
     */
    private fun requestRemovingPhoto() {
        // if we are adding photo is removed locally
        if (state is State.Adding) {
            state.photoToUpload = null
            updateViews()
            return
        }

        // if we are editing then delete photo with request
        val call = getRequestEndpoint(AddOnsRequest::class.java).removePhoto(
            businessId = cacheResolver.getBusinessId(),
            addonId = state.addOn.id ?: -1
        )

        // On success the photo is dropped locally, the screen redraws, and the flag makes
        // backPressed report the change.
        resolve(
            call,
            {
                state.addOn.photo = null
                updateViews()
                showSuccessToast(resourcesResolver.getString(R.string.deleted))
                photoChangedWhenEdit = true
            }
        )
    }

    /**
     * Runs only when the add-on has an id; an add-on being added has none, and updateViews hides
     * the remove button in that mode.
     */
    private fun requestRemovingAddon() {
        state.addOn.id?.let { addOnId ->
            resolve(
                getRequestEndpoint(AddOnsRequest::class.java)
                    .delete(
                        businessId = cacheResolver.getBusinessId(),
                        addonId = addOnId
                    ),
                {
                    showSuccessToast(resourcesResolver.getString(R.string.deleted))
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    // endregion

    private fun updateViews() {
        // Rebuilds every display value from state; called after each change that does not come
        // straight from a text field.
        name.postValue(state.addOn.name)
        // Values at or above the not-limited value show the not-limited label; for example, 5
        // shows as "5".
        maxQuantity.postValue(
            if (state.addOn.maxAllowedQuantity >= 32767) {
                resourcesResolver.getString(R.string.add_ons_not_limited)
            } else {
                state.addOn.maxAllowedQuantity.toString()
            }
        )
        // Price type, price enabling and price value are posted only when a type is set; with no
        // type, these views keep their last values.
        state.addOn.priceType?.let { variantType ->
            priceType.postValue(resourcesResolver.translateEnum(variantType))
            when (variantType?.isTypeWithPrice() == true) {
                false -> {
                    priceEnabled.postValue(false)
                    priceError.postValue("")
                }
                true -> {
                    priceEnabled.postValue(true)
                }
            }
            // Price shown: the stored price for priced types, 0.0 for FREE, and null for any other
            // type without a price.
            price.postValue(
                when {
                    variantType?.isTypeWithPrice() == true -> state.addOn.price
                    variantType == VariantType.FREE -> 0.0
                    else -> null
                }
            )
        }
        priceDescription.postValue(state.addOn.priceDescription)
        duration.postValue(resourcesResolver.translateDuration(Hour(state.addOn.duration)))

        // The service count picks the plural form and is also formatted into it; for example, 3
        // gives the plural text for 3 with 3 inserted.
        val servicesCount = state.addOn.services?.size ?: 0
        servicesInfo.postValue(
            StringUtils.formatSafe(
                resourcesResolver.getQuantityString(
                    R.plurals.plural_service,
                    servicesCount
                ), servicesCount
            )
        )

        removeButtonVisibility.postValue(state is State.Editing)

        val photoToUpload = state.photoToUpload
        val photoUrl = state.addOn.photo?.url

        // A pending local photo wins over the server photo; a server url is turned into a small
        // square thumbnail url before display.
        val photoUrlToShow = when {
            !photoToUpload.isNullOrEmpty() -> state.photoToUpload
            !photoUrl.isNullOrEmpty() -> utilsResolver
                .thumbnailUtilsGetSmallSquareUrl(photoUrl)
            else -> null
        }

        // photo is posted only when something can be shown; otherwise it keeps its old value, and
        // photoVisibility hides it.
        photoUrlToShow?.let { path ->
            photo.postValue(path)
        }
        addPhotoVisibility.postValue(photoUrlToShow == null)
        photoVisibility.postValue(photoUrlToShow != null)

        onlineSwitchState.postValue(state.addOn.isAvailableForCustomerBooking)
    }
}

/*
 * Drives a screen that either creates a new service category or edits an existing one. start reads
 * the mode from the entry data, seeds the name and display option, and posts the header,
 * delete-button visibility and input state to LiveData for the view. The view reports name edits
 * and opens a picker, whose choice comes back through legacyBeBackWithData. Save checks that the
 * name is not empty and then posts (Add) or puts (Edit) the category, while delete asks for
 * confirmation first. start must run before any other method, because mode, name and option are
 * lateinit.
 */
package net.quamera.business.mvvm.services

import android.app.Activity.RESULT_OK
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ShowServicesOption
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.viewparams.InputWithLabelViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event

/**
 * Object responsible for adding and editing service category
 */
class ServiceCategoryViewModel : BaseViewModel<ServiceCategoryViewModel.EntryDataObject>() {

    /**
     * Request code that openPicker sends and legacyBeBackWithData matches, so the picker result
     * can be told apart from other results.
     */
    private companion object {
        private const val REQUEST_CODE_SHOW_OPTION = 75
    }

    val headerText = MutableLiveData<String>()
    val showOptionText = MutableLiveData<String>()
    val serviceCategoryName = MutableLiveData<InputWithLabelViewParams>()
    val deleteButtonVisibility = MutableLiveData<Boolean>()
    val serviceCategoryNameFocusEvent = MutableLiveData<Event<Unit>>()

    /**
     * The three fields below are set only in start, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: Mode
    private lateinit var serviceCategoryNameValue: String
    private lateinit var showOption: ShowServicesOption

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Pairing the request code with the result code means only a successful picker return is
        // handled, and a cancelled result or any other code falls through and does nothing.
        when (requestCode to resultCode) {
            REQUEST_CODE_SHOW_OPTION to RESULT_OK -> {
                // The cast throws if the value stored under "selected_object" is not a
                // ShowServicesOption.
                showOption = legacyResultResolver.getSerializable(result, "selected_object") as ShowServicesOption
                showOptionText.postValue(getShowOptionLabel(showOption))
            }
        }
    }

    override fun backPressed() {
        // Unlike save and delete, this exit data is not marked with applyResultOk.
        finishWithResult(ExitDataObject())
    }


    override fun start(data: EntryDataObject) {
        mode = data.mode
        when (mode) {
            is Mode.Add -> {
                serviceCategoryNameValue = ""
                showOption = ShowServicesOption.ALL

                headerText.postValue(resourcesResolver.getString(R.string.service_add_category))
                deleteButtonVisibility.postValue(false)
                // Only Add mode sends the focus event, so only an empty new form puts focus on the
                // name field.
                serviceCategoryNameFocusEvent.postValue(Event(Unit))
            }
            is Mode.Edit -> with(mode as Mode.Edit) {
                // A null name becomes an empty string, so saving without typing a name is stopped
                // by the empty check in saveClicked.
                serviceCategoryNameValue = serviceCategory.name ?: ""
                showOption = serviceCategory.showServicesOption ?: ShowServicesOption.ALL

                headerText.postValue(serviceCategoryNameValue)
                deleteButtonVisibility.postValue(true)
            }
        }

        // Default values
        showOptionText.postValue(getShowOptionLabel(showOption))
        serviceCategoryName.postValue(InputWithLabelViewParams(serviceCategoryNameValue))
    }

    fun onServiceCategoryNameChanged(name: String) {
        // A new value is posted only when the text differs, so repeated callbacks with the same
        // text produce no new LiveData value.
        if (serviceCategoryNameValue != name) {
            serviceCategoryNameValue = name
            serviceCategoryName.postValue(InputWithLabelViewParams(name))
        }
    }

    fun openPicker() {
        // Every enum option is offered in declaration order, the current showOption is
        // preselected, and the user's choice returns with REQUEST_CODE_SHOW_OPTION.
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    REQUEST_CODE_SHOW_OPTION,
                    resourcesResolver.getString(R.string.service_category_display_mode),
                    ShowServicesOption.values()
                        .map { getPickerOption(it) },
                    showOption,
                    hint = resourcesResolver.getString(R.string.service_category_display_mode_hint_text)
                )
            )
        )
    }

    fun saveClicked() {
        // Only an empty string is rejected, so a name made only of spaces passes and is sent.
        if (serviceCategoryNameValue.isEmpty()) {
            // The error is shown and the method returns before any request is built.
            serviceCategoryName.postValue(InputWithLabelViewParams(errorText = resourcesResolver.getString(R.string.no_empty)))
            return
        }

        requestSaveServiceCategory()
    }

    fun deleteClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.service_delete_this_category),
                resourcesResolver = resourcesResolver
            ) {
                // The delete request runs only from the dialog's confirm callback.
                requestDeleteServiceCategory()
            }
        )
    }

    private fun getPickerOption(showOption: ShowServicesOption): ValuePickerView.ValuePickerData =
        ValuePickerView.ValuePickerData(
            getShowOptionLabel(showOption),
            showOption
        )

    private fun getShowOptionLabel(showOption: ShowServicesOption): String =
        when (showOption) {
            ShowServicesOption.ALL -> resourcesResolver.getString(R.string.category_expand_all)
            // For SOME, the option's apiRef is formatted into the label string.
            ShowServicesOption.SOME -> StringUtils.formatSafe(resourcesResolver.getString(R.string.category_expand_first), showOption.apiRef)
            ShowServicesOption.NONE -> resourcesResolver.getString(R.string.category_expand_none)
        }

    /**
     * The category is built from the current fields. Edit keeps the existing services list so the
     * update carries it along, while Add sends null.
     */
    private fun requestSaveServiceCategory() =
        with(mode) {
            val serviceCategory = ServiceCategory(
                name = serviceCategoryNameValue,
                showServicesOption = showOption,
                services = if (this is Mode.Edit) this.serviceCategory.services else null
            )
            // The when expression yields the post or put request, and run passes it to resolve. On
            // success a toast is shown and the screen closes with an OK result.
            when (this) {
                is Mode.Add -> getRequestEndpoint(
                    ServiceCategoriesRequest::class.java
                ).post(cacheResolver.getBusinessId(), serviceCategory)
                is Mode.Edit -> getRequestEndpoint(
                    ServiceCategoriesRequest::class.java
                ).put(cacheResolver.getBusinessId(), this.serviceCategory.id, serviceCategory)
            }.run {

                resolve(
                    request = this,
                    onSuccess = {
                        showSuccessToast(R.string.saved)
                        finishWithResult(ExitDataObject().applyResultOk())
                    }
                )
            }
        }

    private fun requestDeleteServiceCategory() =
        when (mode) {
            is Mode.Edit -> {
                getRequestEndpoint(ServiceCategoriesRequest::class.java)
                    .delete(cacheResolver.getBusinessId(), (mode as Mode.Edit).serviceCategory.id)
                    .run {

                        resolve(
                            request = this,
                            onSuccess = {
                                showSuccessToast(R.string.deleted)
                                finishWithResult(ExitDataObject().applyResultOk())
                            }
                        )
                    }
            }
            else -> {
            }
        }

    class EntryDataObject(val mode: Mode) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_CATEGORY)
    class ExitDataObject : BaseExitDataObject()

    sealed class Mode : Serializable {
        object Add : Mode()
        /**
         * Edit carries the category whose id is used for both the put and the delete.
         */
        class Edit(val serviceCategory: ServiceCategory) : Mode()
    }
}

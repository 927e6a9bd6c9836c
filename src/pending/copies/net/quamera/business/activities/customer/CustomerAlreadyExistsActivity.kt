/*
 * Shows an existing customer's photo, name, phone and email, and lets the user choose how to go on
 * by finishing with a result code. The mode in the entry data sets the button labels and what each
 * button does. In adding mode, the main button asks to update the existing customer and the second
 * opens it. In editing mode, the main button opens the existing customer and the second does
 * nothing. onCreateWithData must set mode and customer before confViews reads them.
 */
package net.quamera.business.activities.customer

import androidx.annotation.StringRes
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityCustomerAlreadyExistsBinding
import net.quamera.business.lib.data.business.CustomerDetailed
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.TwoOptionsPickerViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class CustomerAlreadyExistsActivity : BaseControllerActivity<CustomerAlreadyExistsActivity.EntryDataObject>() {


    /**
     * Set in onCreateWithData; any access before that throws.
     */
    private lateinit var binding: ActivityCustomerAlreadyExistsBinding

    /**
     * When this is null or has no merged data, the customer views keep their layout defaults.
     */
    var customer: CustomerDetailed? = null
    private lateinit var mode: Mode

    /**
     * Back finishes with a TwoOptionsPickerViewModel exit object with no result code set here, not
     * this class's own ExitDataObject.
     */
    override fun backPressed() {
        finishWithResult(TwoOptionsPickerViewModel.ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = inflateActivity(R.layout.activity_customer_already_exists)
        setContentView(binding.root)
        // initData must run before confViews, because confViews reads the lateinit mode and would
        // throw otherwise.
        initData(data)
        confViews()
    }

    private fun initData(data: EntryDataObject) {
        mode = data.mode
        customer = data.customer
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        assignExistingCustomerView()

        // The main label is always set; the second label and the sub-header change only when the
        // mode supplies a resource id.
        binding.mainAction.setText(getString(mode.mainActionButtonText))
        mode.secondActionButtonText?.let {
            binding.secondAction.setTextAndVisibility(getString(it))
        }
        mode.subHeaderText?.let {
            binding.subHeader.setTextAndVisibility(getString(it))
        }

        // mode is read at click time; adding a Mode subclass needs a new branch here and in the
        // second listener.
        binding.mainAction.setOnClickListener {
            when (mode) {
                is Mode.Adding -> updateExistingCustomer()
                is Mode.Editing -> openExistingCustomer()
            }
        }

        // In editing mode this button does nothing.
        binding.secondAction.setOnClickListener {
            when (mode) {
                is Mode.Adding -> openExistingCustomer()
                is Mode.Editing -> {}
            }
        }
    }

    private fun assignExistingCustomerView() {
        customer?.customerMergedData?.let {
            binding.photo.setImageWithFirstAndLastName(
                ThumbnailsUtils.getThumbnailSquareUrl(this, it.photo?.url),
                it.firstName,
                it.lastName
            )

            binding.name.setTextAndVisibility(it.fullName)
            binding.phone.setTextAndVisibility(it.cellPhone)
            binding.email.setTextAndVisibility(it.email)
        }
    }

    /**
     * Finishes with result code 2.
     */
    private fun openExistingCustomer() {
        val exitData = ExitDataObject()
        exitData.resultCode = ExitDataObject.RESULT_OPEN_EXISTING
        finishWithResult(exitData)
    }

    /**
     * Finishes with result code 1.
     */
    private fun updateExistingCustomer() {
        val exitData = ExitDataObject()
        exitData.resultCode = ExitDataObject.RESULT_UPDATE_EXISTING
        finishWithResult(exitData)
    }


    /**
     * Holds string resource ids per mode; a null optional id leaves that view as the layout
     * defines it.
     */
    sealed class Mode(
        @StringRes
        val mainActionButtonText: Int,
        @StringRes
        val secondActionButtonText: Int? = null,
        @StringRes
        val subHeaderText: Int? = null
    ) : Serializable {
        class Adding : Mode(
            mainActionButtonText = R.string.customer_merge_update,
            secondActionButtonText = R.string.customer_merge_open_existing,
        )

        class Editing : Mode(
            mainActionButtonText = R.string.go_back
        )
    }

    /**
     * Tagged with the CUSTOMER_ALREADY_EXISTS start parameter; customer may be omitted.
     */
    class EntryDataObject(
        val mode: Mode,
        val customer: CustomerDetailed? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMER_ALREADY_EXISTS)

    /**
     * The two codes differ so the caller can tell update from open.
     */
    class ExitDataObject : BaseExitDataObject() {
        companion object {
            const val RESULT_UPDATE_EXISTING = 1
            const val RESULT_OPEN_EXISTING = 2
        }
    }
}

package net.quamera.business.activities.customers

import androidx.annotation.StringRes
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityCustomerAlreadyExistsBinding
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Shows an existing customer and returns the user's choice to update or open it through
 * ExitDataObject.resultCode.
 */
class CustomerAlreadyExistsActivity : BaseControllerActivity<CustomerAlreadyExistsActivity.EntryDataObject>() {

    // Views
    private lateinit var binding: ActivityCustomerAlreadyExistsBinding

    // Models
    var customer: CustomerDetailed? = null
    /**
     * Assigned in initData. It is lateinit, so it is read only after onCreateWithData has called
     * initData.
     */
    private lateinit var mode: Mode

    /**
     * Going back returns an ExitDataObject without assigning either result code. This keeps it
     * distinct from both button choices.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_customer_already_exists)
        setContentView(binding.root)
        // initData must run before confViews, because confViews and both click listeners read
        // mode, and the customer view reads customer.
        initData(data)
        confViews()
    }

    private fun initData(intentData: EntryDataObject) {
        mode = intentData.mode
        customer = intentData.customer
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        assignExistingCustomerView()
        binding.mainAction.setText(getString(mode.mainActionButtonText))
        // When a text is null the view is left untouched, so its visibility stays as the layout
        // defines it. Editing has neither text.
        mode.secondActionButtonText?.let {
            TextViewUtils.setTextAndVisibility(binding.secondAction, getString(it))
        }
        mode.subHeaderText?.let {
            TextViewUtils.setTextAndVisibility(binding.subHeader, getString(it))
        }
        binding.mainAction.setOnClickListener {
            // In Editing the main button opens the existing customer even though its label is
            // go_back. In Adding it updates the existing customer.
            when (mode) {
                is Mode.Adding -> updateExistingCustomer()
                is Mode.Editing -> openExistingCustomer()
            }
        }
        binding.secondAction.setOnClickListener {
            // Editing defines no second button text, so this branch does nothing.
            when (mode) {
                is Mode.Adding -> openExistingCustomer()
                is Mode.Editing -> {} // nothing to do here so far
            }
        }
    }

    // set values to views from existing Customer
    private fun assignExistingCustomerView() {
        // A null customer or null merged data leaves the photo, name, phone and email views as
        // laid out.
        customer?.customerMergedData?.let { data ->
            binding.photo.setImageWithFirstAndLastName(
                ThumbnailsUtils.getThumbnailSquareUrl(this@CustomerAlreadyExistsActivity, data.photo?.url),
                data.firstName,
                data.lastName,
            )
            TextViewUtils.setTextAndVisibility(binding.name, data.fullName)
            TextViewUtils.setTextAndVisibility(binding.phone, data.cellPhone)
            TextViewUtils.setTextAndVisibility(binding.email, data.email)
        }
    }

    private fun openExistingCustomer() {
        val exitData = ExitDataObject()
        exitData.resultCode = ExitDataObject.RESULT_OPEN_EXISTING
        finishWithResult(exitData)
    }

    private fun updateExistingCustomer() {
        val exitData = ExitDataObject()
        exitData.resultCode = ExitDataObject.RESULT_UPDATE_EXISTING
        finishWithResult(exitData)
    }


    // ------------------------------------------------------------------------------------
    // ------------------------------------ HELPER CLASSES --------------------------------
    // ------------------------------------------------------------------------------------

    /**
     *
     * @property mainActionButtonText the first button text
     * @property secondActionButtonText the second button text
     * @property subHeaderText If not null then there will be displayed some text below list
     */
    sealed class Mode(
        @StringRes val mainActionButtonText: Int,
        @StringRes val secondActionButtonText: Int? = null,
        @StringRes val subHeaderText: Int? = null,
    ): Serializable {

        /**
         * Mode under which this Activity will be launched and the customer won't exist yet
         */
        class Adding: Mode(
            mainActionButtonText = R.string.customer_merge_update,
            secondActionButtonText = R.string.customer_merge_open_existing,
        )

        /**
         * Mode under which this Activity will be launched and the customer exist, but the problem occurred when editing it
         */
        class Editing: Mode(
            mainActionButtonText = R.string.go_back,
        )
    }

    /**
     * Class representing data set required to start this Activity
     */
    class EntryDataObject(
        val mode: Mode,
        val customer: CustomerDetailed? = null,
    ): BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMER_ALREADY_EXISTS)

    /**
     * Class representing exit data set returned from this Activity
     */
    class ExitDataObject: BaseExitDataObject() {
        /**
         * These values must stay distinct so the update and open choices can be told apart from
         * resultCode.
         */
        companion object {
            const val RESULT_UPDATE_EXISTING = 1
            const val RESULT_OPEN_EXISTING = 2
        }
    }
}

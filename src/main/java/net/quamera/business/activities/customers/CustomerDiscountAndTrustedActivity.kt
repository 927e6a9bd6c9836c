/*
 * Edits a customer's discount and trusted flag. The customer arrives as a serialized intent extra
 * and fills the discount field and the trusted switch. A warning dialog appears when the trusted
 * flag is switched on for a customer who was not trusted on opening. Save returns both values to
 * the caller as result extras with RESULT_OK.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityCustomerDiscoundAndTrustedBinding
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.header.HeaderWithHintView

class CustomerDiscountAndTrustedActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomerDiscoundAndTrustedBinding

    private lateinit var customer: CustomerParams

    /**
     * Snapshot of the trusted flag taken in initData, so later warnings compare against the
     * opening value rather than the switch's current state.
     */
    private var wasTrustedOnOpening = false


    private val headerListener = object : HeaderWithHintView.Listener {
        override fun onBackClicked() {
            onBackPressedAction()
        }

        // The hint opens an informational dialog whose single button does nothing beyond closing
        // it.
        override fun onHintClicked() {
            this@CustomerDiscountAndTrustedActivity.navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            getString(R.string.customer_profile_waive_cancellation_fee),
                            paragraph = getString(R.string.customer_trusted_client_dsc),
                            firstButton = ConfirmDialogViewModel.ButtonData(getString(R.string.got_it)) { }
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_customer_discound_and_trusted)
        setContentView(binding.root)
        // initData must run before confViews, because confViews reads the customer that initData
        // loads.
        initData()
        confViews()
    }

    private fun initData() {
        // A missing extra or one of another type makes this cast throw, so the screen needs a
        // CustomerParams under the key "customer".
        customer = intent.getSerializableExtra("customer") as CustomerParams
        wasTrustedOnOpening = customer.trusted
    }

    private fun confViews() {
        binding.header.setListener(headerListener)
        binding.discount.assignPercentageOnly(customer.discount.toDouble(), 0.0)
        // Setting the initial state without notification keeps the opening value from triggering
        // onTrustedChanged.
        binding.trusted.setCheckedWithoutNotification(customer.trusted)
        binding.trusted.setOnCheckedChangeListener { isChecked -> onTrustedChanged(isChecked) }
        binding.save.setOnClickListener { onSaveClicked() }
    }

    private fun onTrustedChanged(checked: Boolean) {
        // Example: a customer opened as untrusted who is switched on gets the warning, switched
        // off gets nothing, and switched on again gets it again; a customer opened as trusted
        // never gets it.
        if (!wasTrustedOnOpening && checked) {
            navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            getString(R.string.customer_profile_waive_cancellation_fee),
                            paragraph = getString(R.string.customer_trusted_client_warning),
                            firstButton = ConfirmDialogViewModel.ButtonData(getString(R.string.got_it)) { }
                    )
            )
        }
    }

    private fun onSaveClicked() {
        val data = Intent().apply {
            // The caller reads the result under the keys "discount" and "trusted".
            putExtra("discount", binding.discount.number.toInt())
            putExtra("trusted", binding.trusted.isChecked)
        }
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, data)
    }
}

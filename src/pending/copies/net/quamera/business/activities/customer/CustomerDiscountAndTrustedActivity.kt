/*
 * Lets the user edit a customer's discount and trusted flag and returns the edited values to the
 * caller. The customer comes from the "customer" intent extra, and initData must run before
 * confViews because the views are filled from it. Turning trusted on for a customer who was not
 * trusted when the screen opened shows a one-button warning dialog. The header's hint shows a
 * similar dialog with a description. Saving finishes with RESULT_OK and puts "discount" as an Int
 * and "trusted" as a Boolean into the result intent.
 */
package net.quamera.business.activities.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityCustomerDiscoundAndTrustedBinding
import net.quamera.business.lib.data.business.CustomerInputParams
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.views.header.HeaderWithHintView

class CustomerDiscountAndTrustedActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomerDiscoundAndTrustedBinding

    private lateinit var customer: CustomerInputParams
    /**
     * Holds the trusted flag as it was when the screen opened, so later toggles are compared
     * against it and not against the switch's current state.
     */
    private var wasTrustedOnOpening = false

    private val headerListener = object : HeaderWithHintView.Listener {
        override fun onBackClicked() {
            onBackPressedAction()
        }

        override fun onHintClicked() {
            NavigationUtilsOld.ConfirmDialog.startActivityWithOnlyOneButton(
                    this@CustomerDiscountAndTrustedActivity,
                    resources.getString(R.string.customer_profile_waive_cancellation_fee),
                    resources.getString(R.string.customer_trusted_client_dsc),
                    getString(R.string.got_it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateActivity(this, R.layout.activity_customer_discound_and_trusted)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        // The cast throws if the "customer" extra is missing or of another type, so callers must
        // always supply it.
        customer = intent.getSerializableExtra("customer") as CustomerInputParams
        wasTrustedOnOpening = customer.trusted
    }

    private fun confViews() {
        binding.header.setListener(headerListener)
        binding.discount.assignPercentageOnly(customer.discount.toDouble(), 0.0)
        binding.trusted.setCheckedWithoutNotification(customer.trusted)
        // The listener is attached only after the stored flag is set, so loading the initial value
        // never runs onTrustedChanged.
        binding.trusted.setOnCheckedChangeListener(this@CustomerDiscountAndTrustedActivity::onTrustedChanged)
        binding.save.setOnClickListener { onSaveClicked() }
    }

    private fun onTrustedChanged(isChecked: Boolean) {
        // Warns only on the change from untrusted to trusted: a customer opened as untrusted and
        // switched on gets the dialog, while one opened as trusted, switched off and on again does
        // not.
        if (!wasTrustedOnOpening && isChecked) {
            NavigationUtilsOld.ConfirmDialog.startActivityWithOnlyOneButton(
                this,
                resources.getString(R.string.customer_profile_waive_cancellation_fee),
                resources.getString(R.string.customer_trusted_client_warning),
                getString(R.string.got_it)
            )
        }
    }

    private fun onSaveClicked() {
        val result = Intent()

        // Only the edited values go back; the customer object from the intent is not changed here,
        // so the caller must apply them itself.
        result.putExtra("discount", binding.discount.number.toInt())
        result.putExtra("trusted", binding.trusted.isChecked)

        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, result)
    }
}

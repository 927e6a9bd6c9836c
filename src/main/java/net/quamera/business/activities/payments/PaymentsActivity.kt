/*
 * Shows the payments screen from the activity_payments layout and forwards its taps to
 * PaymentsViewModel. confViews wires the header's back action and the transactions and registers
 * views to view-model calls. observeViewModel shows or hides the registers view from the view
 * model's visibility value.
 */
package net.quamera.business.activities.payments

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPaymentsBinding
import net.quamera.business.mvvm.payments.PaymentsViewModel

class PaymentsActivity : BaseBindingViewModelActivity<PaymentsViewModel, ActivityPaymentsBinding>() {

    override fun confViews() {
        binding.header.setListener {
            backPressed()
        }
        binding.transactions.setOnClickListener {
            viewModel.onTransactionsClicked()
        }
        binding.registers.setOnClickListener {
            viewModel.onRegistersClicked()
        }
    }

    override fun observeViewModel() {
        // isVisible!! throws if the observed value is null; GONE, unlike INVISIBLE, frees the
        // view's layout space.
        viewModel.registersVisibility.observe(this) { isVisible ->
            binding.registers.visibility = if (isVisible!!) View.VISIBLE else View.GONE
        }
    }

    override fun layoutRes(): Int = R.layout.activity_payments
}

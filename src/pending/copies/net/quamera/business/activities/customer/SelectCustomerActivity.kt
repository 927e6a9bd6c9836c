/*
 * Shows a searchable customer list that SelectCustomerViewModel drives, and moves focus into the
 * list's search after a posted delay.
 */
package net.quamera.business.activities.customer

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySelectCustomerBinding
import net.quamera.business.mvvm.customers.SelectCustomerViewModel

/**
 * Activity that allows you to search for and select a customer.
 */
class SelectCustomerActivity : BaseBindingViewModelActivity<
        SelectCustomerViewModel,
        ActivitySelectCustomerBinding>() {

    override fun layoutRes() = R.layout.activity_select_customer

    override fun confViews() {
        binding.header.setListener { backPressed() }
        postDelayedAction { binding.customers.focusSearch() }
    }

    override fun observeViewModel() {
        // Each new list-parameter value is assigned to the customers view, tied to this activity's
        // lifecycle as owner.
        viewModel.customersListViewParams.observe(this) {
            binding.customers.assign(it)
        }
    }
}

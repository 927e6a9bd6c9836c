/*
 * Screen for picking a customer: confViews wires the header's back action and queues focusing the
 * customers view's search, while observeViewModel passes each customersListViewParams value from
 * SelectCustomerViewModel to that view.
 */
package net.quamera.business.activities.customers

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySelectCustomerBinding
import net.quamera.business.mvvm.customers.SelectCustomerViewModel

class SelectCustomerActivity : BaseBindingViewModelActivity<SelectCustomerViewModel, ActivitySelectCustomerBinding>() {

    override fun layoutRes() = R.layout.activity_select_customer

    override fun confViews() {
        binding.header.setListener { backPressed() }

        // Focusing the search is queued through postDelayedAction rather than run straight away.
        postDelayedAction { binding.customers.focusSearch() }
    }

    override fun observeViewModel() {
        with(viewModel) {
            customersListViewParams.observe(this@SelectCustomerActivity) {
                binding.customers.assign(it)
            }
        }
    }
}

/*
 * Screen for entering an amount to add to a checkout. Text changes and the add button both forward
 * the input's price to the view model, and the view model's amountAddEnabled value decides whether
 * the add button is enabled. Back in the header is also routed through the view model.
 */
package net.quamera.business.activities.pos

import android.text.Editable

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutAddAmountBinding
import net.quamera.business.mvvm.pos.PosCheckoutAddAmountViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class PosCheckoutAddAmountActivity : BaseBindingViewModelActivity<PosCheckoutAddAmountViewModel, ActivityPosCheckoutAddAmountBinding>() {

    override fun layoutRes() = R.layout.activity_pos_checkout_add_amount

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            amount.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onAmountChanged(binding.amount.price)
                }
            })
            add.setOnClickListener {
                viewModel.onAmountAddClicked(amount.price)
            }
        }
    }

    override fun observeViewModel() {
        // The !! throws if the live data ever emits null.
        viewModel.amountAddEnabled.observe(this) { b -> binding.add.isEnabled = b!! }
    }

}

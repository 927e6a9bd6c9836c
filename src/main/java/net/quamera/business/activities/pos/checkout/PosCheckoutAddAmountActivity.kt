/*
 * Screen for entering an amount to add at checkout. Every text change reports the current price to
 * the view model, which drives the add button's enabled state. The add tap passes the price on.
 */
package net.quamera.business.activities.pos.checkout

import android.text.Editable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutAddAmountBinding
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddAmountViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class PosCheckoutAddAmountActivity : BaseBindingViewModelActivity<PosCheckoutAddAmountViewModel, ActivityPosCheckoutAddAmountBinding>() {

    override fun layoutRes() = R.layout.activity_pos_checkout_add_amount

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.amount.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.onAmountChanged(binding.amount.price)
            }
        })
        // Reads the price again at tap time instead of reusing the last value the watcher sent.
        binding.add.setOnClickListener { viewModel.onAmountAddClicked(binding.amount.price) }
    }

    override fun observeViewModel() {
        // The !! assumes the enabled flag is always set before it is observed.
        viewModel.amountAddEnabled.observe(this) { binding.add.isEnabled = it!! }
    }

}

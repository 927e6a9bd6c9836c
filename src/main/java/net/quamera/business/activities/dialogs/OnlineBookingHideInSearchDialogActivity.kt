/*
 * Shows a confirm-style screen for hiding from search: tapping the root view or cancel closes it
 * through backPressed, and only the hide button calls the view model's onHideClicked. The
 * description text is bound from the view model's observable and updated each time a new value
 * arrives.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogOnlineBookingHideInSearchBinding
import net.quamera.business.mvvm.onlinebooking.OnlineBookingHideInSearchDialogViewModel

class OnlineBookingHideInSearchDialogActivity : BaseBindingViewModelActivity<OnlineBookingHideInSearchDialogViewModel, DialogOnlineBookingHideInSearchBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_online_booking_hide_in_search

    override fun confViews() {
        binding.root.setOnClickListener {
            backPressed()
        }

        binding.cancel.setOnClickListener {
            backPressed()
        }

        binding.hide.setOnClickListener {
            viewModel.onHideClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.description.observe(this) {
            // description holds a string resource id
            binding.description.setText(it)
        }
    }
}

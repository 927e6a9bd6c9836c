/*
 * Hosts a contact-us dialog layout, with binding and viewModel inherited from the base class; it
 * observes no view model data, so it only reacts to taps.
 */
package net.quamera.business.activities.subscription

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogContactUsBinding
import net.quamera.business.mvvm.subscription.ContactUsViewModel

class ContactUsDialogActivity : BaseBindingViewModelActivity<ContactUsViewModel, DialogContactUsBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_contact_us

    override fun observeViewModel() {

    }

    override fun confViews() {
        with(binding) {
            // Any tap on the root view is reported to the view model as a back press.
            root.setOnClickListener {
                viewModel.backPressed()
            }

            contactUsView.setup(this@ContactUsDialogActivity)
        }
    }
}

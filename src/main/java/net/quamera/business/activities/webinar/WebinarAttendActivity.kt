/*
 * Binds the webinar attend layout and passes each tap on its back, confirm and cancel buttons to
 * the matching view model method, so the view model does all the handling of these actions.
 */
package net.quamera.business.activities.webinar

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWebinarAttendBinding
import net.quamera.business.mvvm.webinar.WebinarAttendViewModel

class WebinarAttendActivity : BaseBindingViewModelActivity<WebinarAttendViewModel, ActivityWebinarAttendBinding>() {
    override fun layoutRes(): Int = R.layout.activity_webinar_attend

    override fun confViews() {
        binding.backButton.setOnClickListener { viewModel.backPressed() }
        binding.confirmButton.setOnClickListener { viewModel.confirmButtonClicked() }
        binding.cancelButton.setOnClickListener { viewModel.cancelButtonClicked() }
    }

    override fun observeViewModel() {
    }
}

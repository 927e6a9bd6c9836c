/*
 * Connects the logo screen to LogoViewModel. The edit button and the add-logo area both call
 * onEditButtonClicked. The observers set the header title, show or hide the empty-state prompt and
 * the logo layout from two separate flags, and turn the logo value into a square thumbnail URL
 * before it is displayed.
 */
package net.quamera.business.activities.venuephotos

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLogoBinding
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.venuephotos.LogoViewModel

class LogoActivity : BaseBindingViewModelActivity<LogoViewModel, ActivityLogoBinding>() {

    override fun layoutRes() = R.layout.activity_logo

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            editLogoButton.setOnClickListener { viewModel.onEditButtonClicked() }
            // The empty-state area triggers the same view model action as the edit button, so
            // adding and replacing a logo start the same way.
            addLogoLayout.setOnClickListener { viewModel.onEditButtonClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.headerTitle.observe(this) {
            binding.header.setText(it)
        }
        viewModel.addLogoVisibility.observe(this) {
            binding.addLogoLayout.visibility = if (it) View.VISIBLE else View.GONE
            // The description follows the same flag as the add-logo prompt, so the two always
            // appear and disappear together.
            binding.description.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.logoLayoutVisibility.observe(this) {
            binding.logoLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.logo.observe(this) {
            // The logo value is not shown directly: ThumbnailsUtils first maps it to a square
            // thumbnail URL for this context.
            binding.logoView.setImage(ThumbnailsUtils.getThumbnailSquareUrl(this, it))
        }
    }
}

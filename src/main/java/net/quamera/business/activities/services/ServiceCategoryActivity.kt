/*
 * Edits a service category. Header, save, delete and the show-option control forward clicks to the
 * view model, and name edits are sent to it as they are typed. observeViewModel renders the header
 * text, the show-option label, the name and the delete button's visibility. It also runs focus
 * requests through postDelayedAction.
 */
package net.quamera.business.activities.services

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityServiceCategoryBinding
import net.quamera.business.mvvm.services.ServiceCategoryViewModel
import net.quamera.business.utils.extensions.addAfterTextChangedListener

class ServiceCategoryActivity : BaseBindingViewModelActivity<ServiceCategoryViewModel, ActivityServiceCategoryBinding>() {

    @LayoutRes
    override fun layoutRes() = R.layout.activity_service_category

    override fun confViews() {
        // The back action goes through the view model, unlike CombosWithGivenServiceActivity,
        // which calls its own backPressed.
        binding.header.setListener { viewModel.backPressed() }
        binding.save.setOnClickListener { viewModel.saveClicked() }
        binding.delete.setOnClickListener { viewModel.deleteClicked() }

        binding.showOption.setOnClickListener { viewModel.openPicker() }

        // After each change the full current text is sent, not just the edited part.
        binding.serviceCategoryName.addAfterTextChangedListener { text ->
            viewModel.onServiceCategoryNameChanged(text.toString())
        }
    }

    override fun observeViewModel() {
        viewModel.headerText.observe(this) { text ->
            binding.header.setText(text)
        }

        viewModel.showOptionText.observe(this) { text ->
            binding.showOption.setText(text)
        }

        viewModel.serviceCategoryName.observe(this) { text ->
            binding.serviceCategoryName.assign(text)
        }

        // The event carries no value; focus is requested later through postDelayedAction instead
        // of inside the observer.
        viewModel.serviceCategoryNameFocusEvent.observe(this) {
            postDelayedAction {
                binding.serviceCategoryName.setFocus()
            }
        }

        // Whether delete is offered is decided entirely by the view model.
        viewModel.deleteButtonVisibility.observe(this) { visible ->
            binding.delete.isVisible = visible
        }
    }
}

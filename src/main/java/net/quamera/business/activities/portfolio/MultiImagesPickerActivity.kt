/*
 * Shows a grid of images to pick from, built on the shared grid base screen with the images picker
 * layout. Taps on the header's right image and on the confirm button are passed to the view model.
 * The view model's live data then drives the confirm button's text and enabled state.
 */
package net.quamera.business.activities.portfolio

import net.quamera.business.R
import net.quamera.business.activities.digitalflyers.ImagesGridBaseActivity
import net.quamera.business.databinding.ActivityImagesPickerBinding
import net.quamera.business.mvvm.portfolio.MultiImagesPickerViewModel
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView

class MultiImagesPickerActivity :
    ImagesGridBaseActivity<MultiImagesPickerViewModel, ActivityImagesPickerBinding>() {

    override fun layoutRes(): Int {
        return R.layout.activity_images_picker
    }

    override fun confViews() {
        // Runs the base screen's setup first, then wires this screen's two click handlers.
        super.confViews()

        binding.header.onRightImageClick = {
            viewModel.backPressed()
        }

        binding.confirm.setOnClickListener {
            viewModel.onConfirmClicked()
        }
    }

    override fun observeViewModel() {
        // Keeps the base observers and adds the confirm button's bindings.
        super.observeViewModel()

        viewModel.confirmButtonText.observe(this) {
            binding.confirm.setText(it)
        }

        viewModel.confirmButtonEnabled.observe(this) {
            binding.confirm.isEnabled = it
        }
    }

    override fun getRecyclerView(): SimpleUpdateOnScrollRecyclerView {
        return binding.recyclerView
    }
}

/*
 * Crops a chosen image for a digital flyer on top of the shared crop base activity, which reads
 * the overridden output quality, format and crop view. Button clicks go to the view model. Its
 * loading flag hides the action buttons, and its aspect ratio sets the crop target.
 */
package net.quamera.business.activities.digitalflyers

import android.graphics.Bitmap
import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.images.ImageCropBaseActivity
import net.quamera.business.databinding.ActivityDigitalFlyerCropBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerCropViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.CropView

class DigitalFlyerCropActivity :
    ImageCropBaseActivity<DigitalFlyerCropViewModel, ActivityDigitalFlyerCropBinding>() {

    /**
     * 100 is the highest quality value that Bitmap compression accepts.
     */
    override val outputImageCompressQuality = 100

    override val outputImageCompressFormat: Bitmap.CompressFormat
        get() = FileUtils.IMAGE_COMPRESS_FORMAT


    override fun layoutRes() = R.layout.activity_digital_flyer_crop

    override val uCropView: CropView
        get() = binding.uCropView


    /**
     * INVISIBLE keeps the buttons' space reserved, so the layout does not shift while loading
     * toggles.
     */
    override fun handleLoading(loading: Boolean) {
        with(binding) {
            if (loading) {
                doneButton.visibility = View.INVISIBLE
                formatButtonsLayout.visibility = View.INVISIBLE
            } else {
                doneButton.visibility = View.VISIBLE
                formatButtonsLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun confViews() {
        with(binding) {
            super.confViews()

            // Capping the cropper container at the screen width keeps it no taller than the screen
            // is wide.
            cropperContainer.maxHeight = UiUtils.getScreenWidth(this@DigitalFlyerCropActivity)

            uCropView.overlayView.setShowCropFrame(true)
            uCropView.overlayView.setShowCropGrid(true)
            uCropView.overlayView.setCircleDimmedLayer(false)

            // Each of the three resized buttons gets a quarter of the screen width after
            // subtracting the 16dp offset on both sides; on a 1080 px screen with a 48 px offset
            // that is (1080 - 96) / 4 = 246 px, using integer division.
            val buttonWidth = ((UiUtils.getScreenWidth(this@DigitalFlyerCropActivity) -
                    resources.getDimensionPixelOffset(R.dimen.offset_16dp) * 2) / 4)

            // layoutParams can be null before the view has a parent; the safe call then assigns
            // null back instead of creating new params.
            resetButton.layoutParams = resetButton.layoutParams?.apply {
                this.width = buttonWidth
            }
            squareFormatButton.layoutParams = squareFormatButton.layoutParams?.apply {
                this.width = buttonWidth
            }
            storiesFormatButton.layoutParams = storiesFormatButton.layoutParams?.apply {
                this.width = buttonWidth
            }

            header.setListener { viewModel.backPressed() }

            squareFormatButton.setOnClickListener { viewModel.squareFormatClicked() }
            storiesFormatButton.setOnClickListener { viewModel.storiesFormatClicked() }
            resetButton.setOnClickListener { viewModel.resetClicked() }
            doneButton.setOnClickListener { viewModel.doneClicked() }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The ratio carried by each emitted value becomes the crop image view's target aspect
        // ratio.
        viewModel.aspectRatio.observe(this) {
            binding.uCropView.cropImageView.targetAspectRatio = it.ratio
        }
    }
}

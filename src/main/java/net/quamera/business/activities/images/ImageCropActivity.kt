/*
 * Runs the crop screen. It wires the header and the confirm, retake and remove controls to the
 * view model. It mirrors the view model's LiveData into widget visibility and text. Each crop mode
 * emission sets the crop view's aspect ratio and overlay style. Both overrides call the base class
 * first, so its crop view setup and observers are in place before this screen's own.
 */
package net.quamera.business.activities.images

import android.graphics.Bitmap
import android.view.View
import com.yalantis.ucrop.view.OverlayView
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.databinding.ActivityImageCropBinding
import net.quamera.business.mvvm.images.ImageCropViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.views.CropView

class ImageCropActivity : ImageCropBaseActivity<ImageCropViewModel, ActivityImageCropBinding>() {

    /**
     * The base class uses this view to show or hide it while loading, to load the input image and
     * to crop.
     */
    override val uCropView: CropView
        get() = binding.uCropView

    override val outputImageCompressFormat: Bitmap.CompressFormat
        get() = FileUtils.IMAGE_COMPRESS_FORMAT

    /**
     * This quality goes to cropAndSaveImage with FileUtils.IMAGE_COMPRESS_FORMAT on every crop the
     * base class runs.
     */
    override val outputImageCompressQuality: Int
        get() = 90

    override fun layoutRes() = R.layout.activity_image_crop

    /**
     * The base class calls this right after it hides or shows uCropView. INVISIBLE keeps the text
     * and buttons' layout space, so the screen does not reflow when loading ends.
     */
    override fun handleLoading(loading: Boolean) {
        binding.run {
            if (loading) {
                bottomText.visibility = View.INVISIBLE
                buttonsLayout.visibility = View.INVISIBLE
            } else {
                bottomText.visibility = View.VISIBLE
                buttonsLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun confViews() {
        // The base confViews installs the transform listener that reports image load success or
        // failure to the view model. Skipping it would leave the view model unaware that the image
        // loaded.
        super.confViews()
        binding.run {
            header.setListener {
                viewModel.backPressed()
            }
            confirmButton.setOnClickListener {
                viewModel.confirmButtonClicked()
            }
            retakeButton.setOnClickListener {
                viewModel.retakeButtonClicked()
            }
            remove.setOnClickListener {
                viewModel.removeClicked()
            }
        }
    }

    override fun observeViewModel() {
        // The base registers the loading, image path and crop event observers before these
        // screen-specific ones.
        super.observeViewModel()
        binding.run {
            viewModel.removeItemVisibility.observe(this@ImageCropActivity) {
                remove.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.retakeButtonVisibility.observe(this@ImageCropActivity) {
                retakeButton.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.titleText.observe(this@ImageCropActivity) {
                header.setText(it)
            }
            viewModel.bottomText.observe(this@ImageCropActivity) {
                bottomText.text = it
            }
            viewModel.retakeButtonText.observe(this@ImageCropActivity) {
                retakeButton.text = it
            }
            viewModel.confirmButtonText.observe(this@ImageCropActivity) {
                confirmButton.text = it
            }
            // targetAspectRatio is width divided by height, so MODE_3_2 uses 1.5 and a
            // 300-pixel-wide crop is 200 pixels tall. Any mode not listed leaves the previous
            // overlay and ratio in place.
            viewModel.cropImageMode.observe(this@ImageCropActivity) { mode ->
                when (mode) {
                    ImageCropMode.MODE_1_1 -> {
                        configure(overlayView = uCropView.overlayView)
                        uCropView.cropImageView.targetAspectRatio = 1f
                    }
                    ImageCropMode.MODE_3_2 -> {
                        configure(overlayView = uCropView.overlayView)
                        uCropView.cropImageView.targetAspectRatio = 1.5f
                    }
                    ImageCropMode.MODE_CARD -> {
                        configure(overlayView = uCropView.overlayView)
                        uCropView.cropImageView.targetAspectRatio = 1.5925926f
                    }
                    ImageCropMode.MODE_CIRCLE -> {
                        // Circle mode keeps a 1:1 ratio, so the round dimmed layer fits a square
                        // crop area.
                        configure(overlayView = uCropView.overlayView, isModeCircle = true)
                        uCropView.cropImageView.targetAspectRatio = 1f
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Each call sets all three overlay flags. A switch from circle mode back to a rectangular mode
     * therefore brings the frame and grid back and turns off the round layer.
     */
    private fun configure(overlayView: OverlayView, isModeCircle: Boolean = false) {
        overlayView.run {
            setShowCropFrame(!isModeCircle)
            setShowCropGrid(!isModeCircle)
            setCircleDimmedLayer(isModeCircle)
        }
    }

}

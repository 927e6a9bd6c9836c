/*
 * Shows the flyer image that the view model provides as a file, and lets the user share it to
 * Instagram, Facebook or any other app. When a file arrives, it is decoded into a bitmap that is
 * kept in a field and shown, and the view model is told the image has loaded. The share buttons
 * only report the chosen target. The actual share runs when openShareBitmapDialogEvent fires, and
 * it uses the stored bitmap, which stays null until a file has decoded.
 */
package net.quamera.business.activities.digitalflyers

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityDigitalFlyerShareBinding
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerShareViewModel
import net.quamera.business.utils.ShareUtils
import net.quamera.common.base.utils.mvvm.EventObserver

/**
 * Screen to share digital flyer.
 */
class DigitalFlyerShareActivity : BaseBindingViewModelActivity<DigitalFlyerShareViewModel, ActivityDigitalFlyerShareBinding>() {

    // Store the bitmap of the digital flyer for sharing.
    private var digitalFlyerBitmap: Bitmap? = null

    override fun layoutRes() = R.layout.activity_digital_flyer_share

    override fun confViews() {
        with(binding) {
            header.setListener {
                viewModel.backPressed()
            }
            shareInstagramButton.setOnClickListener {
                viewModel.shareClicked(ShareUtils.AppType.INSTAGRAM)
            }
            shareFacebookButton.setOnClickListener {
                viewModel.shareClicked(ShareUtils.AppType.FACEBOOK)
            }
            shareOnOtherButton.setOnClickListener {
                // Null means no particular app is chosen.
                viewModel.shareClicked(null)
            }
            doneButton.setOnClickListener {
                viewModel.doneClicked()
            }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            digitalFlyerFile.observe(this@DigitalFlyerShareActivity) {
                // If decoding returns null, no image is shown and digitalFlyerLoaded is not
                // called.
                digitalFlyerBitmap = BitmapUtils.loadBitmapFromUri(this@DigitalFlyerShareActivity, Uri.fromFile(it))
                // A wide image (1200x800) is aligned to the start. A tall or square image
                // (800x1200, 1000x1000) is centred.
                digitalFlyerBitmap?.also { bitmap ->
                    binding.digitalFlyerImage.scaleType = if (bitmap.width > bitmap.height) ImageView.ScaleType.FIT_START else ImageView.ScaleType.FIT_CENTER
                    binding.digitalFlyerImage.setImageBitmap(digitalFlyerBitmap)
                    digitalFlyerLoaded()
                }
            }

            // Text, chooser title, target app and callback come from the event. The bitmap comes
            // from this activity's field.
            openShareBitmapDialogEvent.observe(this@DigitalFlyerShareActivity, EventObserver {
                ShareUtils.share(
                    this@DigitalFlyerShareActivity,
                    it.text,
                    digitalFlyerBitmap,
                    chooserTitle = it.chooserTitle,
                    appType = it.appType,
                    callback = it.callback,
                )
            })

            doneButtonVisibility.observe(this@DigitalFlyerShareActivity) {
                // isVisible set to false makes the button GONE, so it takes no space.
                binding.doneButton.isVisible = it
            }
        }
    }
}

/*
 * Shows a dialog-styled screen that lists images in a grid. It reuses the base grid activity with
 * this layout's list, wires the close gestures to the view model's back action and caps the
 * content height to a share of the screen.
 */
package net.quamera.business.activities.dialogs

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import net.quamera.business.R
import net.quamera.business.activities.digitalflyers.ImagesGridBaseActivity
import net.quamera.business.databinding.DialogDigitalFlyerChangeBackgroundBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerChangeBackgroundViewModel
import net.quamera.business.utils.HintDialogCloseHelper
import net.quamera.business.utils.UiUtils

class DigitalFlyerChangeBackgroundDialogActivity : ImagesGridBaseActivity<DigitalFlyerChangeBackgroundViewModel, DialogDigitalFlyerChangeBackgroundBinding>() {
    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun layoutRes(): Int = R.layout.dialog_digital_flyer_change_background

    override fun confViews() {
        // The base setup runs first, so the grid is ready before the close listeners and the
        // height cap are added.
        super.confViews()

        HintDialogCloseHelper.confCloseListeners(binding.root, binding.content, binding.collapse) { viewModel.backPressed() }

        // Dialog content takes at most 80% of the screen height
        binding.content.run {
            // For example, a height of 1001 gives 800.8, which roundToInt rounds to 801, and 1920
            // gives 1536.
            setMaxHeight((UiUtils.getScreenHeight(this@DigitalFlyerChangeBackgroundDialogActivity, false) * 0.8).roundToInt())
        }
    }
}

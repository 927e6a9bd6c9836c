/*
 * Presents the background picker as a dialog-style screen on the same image grid base. It hands
 * the root, content and collapse views to the shared close helper with a callback to the view
 * model's back handler, then caps the content height.
 */
package net.quamera.business.activities.digitalflyers

import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.DialogDigitalFlyerChangeBackgroundBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerChangeBackgroundViewModel
import net.quamera.business.utils.HintDialogCloseHelper
import net.quamera.business.utils.UiUtils
import kotlin.math.roundToInt

class DigitalFlyerChangeBackgroundDialogActivity :
        ImagesGridBaseActivity<DigitalFlyerChangeBackgroundViewModel, DialogDigitalFlyerChangeBackgroundBinding>() {

    override fun layoutRes(): Int {
        return R.layout.dialog_digital_flyer_change_background
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun confViews() {
        super.confViews()

        HintDialogCloseHelper.confCloseListeners(
                binding.root,
                binding.content,
                binding.collapse,
        ) { viewModel.backPressed() }

        // Content is limited to 80 percent of the screen height, rounded to the nearest pixel; for
        // a 2000 px screen that gives 1600 px.
        binding.content.maxHeight = (UiUtils.getScreenHeight(
                this,
                false
        ) * 0.80).roundToInt()
    }
}

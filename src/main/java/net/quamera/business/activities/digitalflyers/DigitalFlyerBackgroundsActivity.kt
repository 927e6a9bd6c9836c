/*
 * Shows a grid of digital flyer background images on top of the shared image grid base activity,
 * which is given the layout and recycler view. A header listener forwards back presses to the view
 * model, whose observers drive root visibility, the walkthrough hint and the header's left image.
 */
package net.quamera.business.activities.digitalflyers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.ActivityDigitalFlyerBackgroundsBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerBackgroundsViewModel

class DigitalFlyerBackgroundsActivity :
    ImagesGridBaseActivity<DigitalFlyerBackgroundsViewModel, ActivityDigitalFlyerBackgroundsBinding>() {

    override fun layoutRes(): Int {
        return R.layout.activity_digital_flyer_backgrounds
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun confViews() {
        super.confViews()

        binding.header.setListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.viewVisibility.observe(this) {
            // INVISIBLE rather than GONE keeps the root layout measured while hidden; a false
            // value hides it and true shows it.
            binding.rootLayout.visibility = if (it.not()) View.INVISIBLE else View.VISIBLE
        }
        viewModel.walkthroughHint.observe(this) {
            binding.walkthroughHint.assign(it)
        }
        viewModel.headerLeftImage.observe(this) {
            binding.header.setLeftImage(it)
        }
    }
}

/*
 * Wires the boost charge-prevention help screen to its view model. confViews sends the header back
 * action and each of four read-more rows to the view model, each row tagged with a ReadMoreOption
 * value. observeViewModel subscribes to nothing, so this activity pushes no view model output into
 * the views.
 */
package net.quamera.business.activities.boost.help

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostPreventChargesBinding
import net.quamera.business.mvvm.boost.help.BoostPreventChargesViewModel

class BoostPreventChargesActivity : BaseBindingViewModelActivity<BoostPreventChargesViewModel, ActivityBoostPreventChargesBinding>() {

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        // Each row passes a fixed enum value to onReadMoreClicked, and the view model handles what
        // that value leads to.
        binding.readMoreWalkIn.setOnClickListener { viewModel.onReadMoreClicked(BoostPreventChargesViewModel.ReadMoreOption.WALK_IN) }
        // The Quamera link row maps to the SHARE option rather than one named after the link.
        binding.readMoreQuameraLink.setOnClickListener { viewModel.onReadMoreClicked(BoostPreventChargesViewModel.ReadMoreOption.SHARE) }
        binding.readMoreInstagram.setOnClickListener { viewModel.onReadMoreClicked(BoostPreventChargesViewModel.ReadMoreOption.INSTAGRAM) }
        binding.readMoreFacebook.setOnClickListener { viewModel.onReadMoreClicked(BoostPreventChargesViewModel.ReadMoreOption.FACEBOOK) }
    }

    override fun layoutRes(): Int = R.layout.activity_boost_prevent_charges

    override fun observeViewModel() {
    }

}

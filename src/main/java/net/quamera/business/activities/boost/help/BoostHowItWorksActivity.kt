/*
 * Static help screen; only the header's back action is forwarded to the view model, and the empty
 * observeViewModel means no data flows in.
 */
package net.quamera.business.activities.boost.help

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostHowItWorksBinding
import net.quamera.business.mvvm.boost.help.BoostHowItWorksViewModel

class BoostHowItWorksActivity : BaseBindingViewModelActivity<BoostHowItWorksViewModel, ActivityBoostHowItWorksBinding>() {

    override fun layoutRes() = R.layout.activity_boost_how_it_works

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {}
}

/*
 * Help screen with two actions, back and read more, both forwarded to the view model. The page
 * content comes from the layout alone, so there is nothing to observe.
 */
package net.quamera.business.activities.boost.help

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostIdentifyingClientsBinding
import net.quamera.business.mvvm.boost.help.BoostIdentifyingNewClientsViewModel

class BoostIdentifyingNewClientsActivity: BaseBindingViewModelActivity<BoostIdentifyingNewClientsViewModel, ActivityBoostIdentifyingClientsBinding>() {

    override fun layoutRes() = R.layout.activity_boost_identifying_clients

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.readMore.setOnClickListener { viewModel.onReadMoreClicked() }
    }

    override fun observeViewModel() {

    }
}

/*
 * Renders a blocked-boost screen whose icon, texts and button labels all come from the view
 * model's view state, and sends header back taps and both button taps to the view model. The view
 * model gets no input from this screen except those three callbacks. Each state it emits is
 * applied in full.
 */
package net.quamera.business.activities.boost

import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostBlockedBinding
import net.quamera.business.mvvm.boost.BoostBlockedViewModel

class BoostBlockedActivity :
    BaseBindingViewModelActivity<BoostBlockedViewModel, ActivityBoostBlockedBinding>() {

    override fun layoutRes(): Int = R.layout.activity_boost_blocked

    override fun confViews() {
        binding.run {
            header.setListener {
                viewModel.backPressed()
            }
            // The button taps carry no data. The view model decides what each button does.
            firstButton.setOnClickListener {
                viewModel.firstButtonClicked()
            }
            secondButton.setOnClickListener {
                viewModel.secondButtonClicked()
            }
        }
    }

    override fun observeViewModel() {
        binding.apply {
            viewModel.viewState.observe(this@BoostBlockedActivity) { viewState ->
                imageWithTwoTextsView.setImageResource(viewState.iconResId)
                // The title arrives as a string resource id and is resolved here. The description
                // is passed on as given.
                imageWithTwoTextsView.setText(getString(viewState.titleTextId))
                imageWithTwoTextsView.setDescription(viewState.descriptionText)
                firstButton.setText(viewState.firstButtonTextId)
                val resId = viewState.secondButtonTextId
                // The second button is optional. The else branch matters because a later state
                // without a second label must hide a button that an earlier state showed.
                if (resId != null) {
                    secondButton.isVisible = true
                    secondButton.setText(resId)
                } else {
                    secondButton.isVisible = false
                }
            }
        }
    }
}

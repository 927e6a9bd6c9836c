/*
 * Loyalty program screen that passes each user action from the header and option rows to the view
 * model, and shows the view model's state: which of the initial and settings sections is visible
 * and whether the enabled switch is on.
 */
package net.quamera.business.activities.loyaltyprogram

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyProgramBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramViewModelOld
import net.quamera.business.views.header.HeaderWithHintView

class LoyaltyProgramActivityOld : BaseBindingViewModelActivity<LoyaltyProgramViewModelOld, ActivityLoyaltyProgramBinding>() {

    override fun layoutRes() = R.layout.activity_loyalty_program

    override fun confViews() {
        binding.apply {
            header.setListener(object : HeaderWithHintView.Listener {
                // Back navigation is handled by the activity itself; only the hint goes to the
                // view model.
                override fun onBackClicked() = backPressed()
                override fun onHintClicked() = viewModel.onHintClicked()
            })
            enable.setOnClickListener { viewModel.onEnableButtonClicked() }
            optionLoyaltyProgramEnabled.setOnCheckedChangeListener { isChecked -> viewModel.onEnableStateChanged(isChecked) }
            optionLoyaltyCards.setOnClickListener { viewModel.onCardsClicked() }
            optionSettings.setOnClickListener { viewModel.onSettingsClicked() }
            optionTermsAndConditions.setOnClickListener { viewModel.onTermsClicked() }
        }
    }

    /**
     * Observers use this activity as lifecycle owner, so updates arrive only while it is active
     * and stop when it is destroyed.
     */
    override fun observeViewModel() {
        // GONE rather than INVISIBLE, so a hidden section takes no layout space.
        viewModel.initialLayoutVisible.observe(this) { visible -> binding.layoutInitial.visibility = if (visible) View.VISIBLE else View.GONE }
        viewModel.settingsLayoutVisible.observe(this) { visible -> binding.layoutSettings.visibility = if (visible) View.VISIBLE else View.GONE }
        viewModel.loyaltyProgramEnabled.observe(this) { enabled -> binding.optionLoyaltyProgramEnabled.setCheckedWithoutNotification(enabled) }
    }
}

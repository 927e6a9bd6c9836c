/*
 * Shows a screen for adding or editing a loyalty card, with the view model holding the state and
 * logic. confViews sends each click and every balance edit to a matching view model callback and
 * keeps no state of its own. observeViewModel copies view model LiveData into the views, mostly
 * text, visibility and the save button's enabled flag. Each observer is tied to this activity's
 * lifecycle, so views update only while it is active.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardAddEditBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardAddEditViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher

class LoyaltyCardAddEditActivity : BaseBindingViewModelActivity<LoyaltyCardAddEditViewModel, ActivityLoyaltyCardAddEditBinding>() {

    override fun confViews() {
        with(binding) {
            header.setListener { backPressed() }
            holderSelect.setOnClickListener { viewModel.onSelectHolderClicked() }
            holderLayout.setOnClickListener { viewModel.onHolderClicked() }
            // Every text change goes to onBalanceChanged as a string. The same field is also set
            // from currentBalance in observeViewModel, so user edits and view model updates both
            // land in this one view.
            currentBalance.addTextChangedListener(AfterTextSingleTextWatcher { viewModel.onBalanceChanged(it.toString()) })
            cardStatus.setOnClickListener { viewModel.onCardStatusClicked() }
            stampDeadline.setOnClickListener { viewModel.onStampDeadlineClicked() }
            rewardExpiration.setOnClickListener { viewModel.onRewardExpirationClicked() }
            editCardDesign.setOnClickListener { viewModel.onEditCardDesignClicked() }
            saveButton.setOnClickListener { viewModel.onSaveClicked() }
            deleteButton.setOnClickListener { viewModel.onDeleteClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.headerText.observe(this, binding.header::setText)
        viewModel.deleteCardVisible.observe(this) { binding.deleteButton.isVisible = it }
        viewModel.cardStatusVisible.observe(this) { binding.cardStatus.isVisible = it }
        viewModel.editCardDesignVisible.observe(this) { binding.editCardDesign.isVisible = it }
        viewModel.holderSelectVisible.observe(this) { binding.holderSelect.isVisible = it }
        viewModel.holderLayoutVisible.observe(this) { binding.holderLayout.isVisible = it }
        viewModel.holderText.observe(this) { binding.holderName.text = it }
        // The pair's first and second values are passed, in that order, to setImageWithName.
        viewModel.holderAvatarData.observe(this) { binding.holderPhoto.setImageWithName(it.first, it.second) }
        // Saving is blocked only by disabling the button; the click listener stays attached.
        viewModel.saveActive.observe(this) { binding.saveButton.isEnabled = it }
        viewModel.currentBalance.observe(this) { binding.currentBalance.assign(it) }
        viewModel.cardStatusText.observe(this, binding.cardStatus::setText)
        viewModel.stampDeadlineText.observe(this) { binding.stampDeadline.text = it }
        viewModel.rewardExpirationVisible.observe(this) { binding.rewardExpiration.isVisible = it }
        viewModel.rewardExpirationText.observe(this) { binding.rewardExpiration.text = it }
    }

    /**
     * Names the layout the binding's views come from.
     */
    @LayoutRes
    override fun layoutRes(): Int = R.layout.activity_loyalty_card_add_edit

}

/*
 * Connects the loyalty program settings layout to its view model in both directions. Edits and
 * taps in the views are passed to view model callbacks, and the view model's live values are
 * written back into the same views, so the views mirror the settings the view model holds. The
 * auto-issue checkbox is the one Compose part, hosted in the layout and rebuilt from each emitted
 * value.
 */
package net.quamera.business.activities.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyProgramSettingsBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramSettingsViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher

class LoyaltyProgramSettingsActivity : BaseBindingViewModelActivity<LoyaltyProgramSettingsViewModel, ActivityLoyaltyProgramSettingsBinding>() {

    override fun layoutRes() = R.layout.activity_loyalty_program_settings

    override fun confViews() {
        binding.header.setListener { backPressed() }
        // The card type label is set once to the stamps type and is not observed from the view
        // model.
        binding.cardType.text = getString(R.string.loyalty_card_type_stamps)
        binding.reward.addTextChangedListener(AfterTextSingleTextWatcher { viewModel.onRewardUpdated(it.toString()) })
        binding.totalStamps.addTextChangedListener(AfterTextSingleTextWatcher { viewModel.onTotalStampsUpdated(it.toString()) })
        binding.freeStamps.addTextChangedListener(AfterTextSingleTextWatcher { viewModel.onFreeStampsUpdated(it.toString()) })
        // Unlike the other text fields, this one sends the price parsed by the view rather than
        // the raw text.
        binding.minValueForStamp.addTextChangedListener(AfterTextSingleTextWatcher { viewModel.onMinValueToEarnStampUpdated(binding.minValueForStamp.getPrice()) })
        binding.freeStampsHint.setOnClickListener { viewModel.onFreeStampsHintClicked() }
        binding.rewardExpiration.setOnClickListener { viewModel.onRewardExpirationClicked() }
        binding.stampsAwarded.setOnClickListener { viewModel.onStampsAwardedClicked() }
        binding.stampDeadline.setOnClickListener { viewModel.onStampsDeadlineClicked() }
        binding.editCardDesign.setOnClickListener { viewModel.onEditCardDesignClicked() }
        binding.saveButton.setOnClickListener { viewModel.onSaveClicked() }
    }

    override fun observeViewModel() {
        viewModel.rewardText.observe(this) {
            binding.reward.assign(it)
        }
        viewModel.totalStamps.observe(this) {
            binding.totalStamps.assign(it)
        }
        viewModel.freeStamps.observe(this) {
            binding.freeStamps.assign(it)
        }
        viewModel.minValueToEarnStamp.observe(this) {
            binding.minValueForStamp.setPriceIfNew(it)
        }
        viewModel.deadlineText.observe(this) {
            binding.stampDeadline.text = it
        }
        viewModel.expirationText.observe(this) {
            binding.rewardExpiration.text = it
        }
        viewModel.stampsAwardedText.observe(this) {
            binding.stampsAwarded.text = it
        }
        viewModel.autoIssue.observe(this) {
            // Each emission replaces the Compose content with the new value and this activity,
            // which is how a click routed to the view model becomes a visible check.
            binding.autoIssueForNewAndExisting.setContent { AutoIssueCheckboxContent(it, this) }
        }
        viewModel.selectedDesignUrl.observe(this) {
            // A null URL throws here, so the view model must emit a non-null value.
            binding.editCardDesign.setRoundedImageWithCrop(it!!)
        }
    }
}

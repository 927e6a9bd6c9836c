/*
 * Dialog-styled activity that asks the user one question and then shows an answered state. Every
 * click is forwarded to the view model, which decides what happens. The activity only renders the
 * ViewState the view model emits, switching between the question layout and the answered layout.
 */
package net.quamera.business.activities.profilecompleteness

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogProfileCompletenessFinishStepBinding
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessFinishStepViewModel

class ProfileCompletenessFinishStepDialogActivity : BaseBindingViewModelActivity<ProfileCompletenessFinishStepViewModel, DialogProfileCompletenessFinishStepBinding>() {

    override fun layoutRes() = R.layout.dialog_profile_completeness_finish_step

    override fun confViews() {
        // Taps on the root, outside the content, are handled as a back press.
        binding.root.setOnClickListener { viewModel.backPressed() }
        // consumes clicks on the content so they don't close the dialog
        binding.content.setOnClickListener {}
        binding.questionConfirmButton.setOnClickListener { viewModel.questionConfirmButtonClicked() }
        binding.questionDeclineButton.setOnClickListener { viewModel.questionDeclineButtonClicked() }
        binding.questionReadMoreButton.setOnClickListener { viewModel.questionReadMoreClicked() }
        binding.answeredButton.setOnClickListener { viewModel.answeredButtonClicked() }
    }

    override fun observeViewModel() {
        viewModel.viewState.observe(this) { handleViewState(it) }
    }

    /**
     * Each state makes exactly one of the two layouts visible; Answered does not touch the
     * question texts, which keep whatever the last Question set.
     */
    private fun handleViewState(viewState: ProfileCompletenessFinishStepViewModel.ViewState) {
        when (viewState) {
            is ProfileCompletenessFinishStepViewModel.ViewState.Question -> {
                binding.questionLayout.visibility = View.VISIBLE
                binding.answeredLayout.visibility = View.GONE
                binding.questionImageWithTwoTextsView.setText(viewState.title)
                binding.questionImageWithTwoTextsView.setDescription(viewState.description)
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                binding.questionReadMoreButton.visibility = if (viewState.showReadMoreButton) View.VISIBLE else View.GONE
            }
            is ProfileCompletenessFinishStepViewModel.ViewState.Answered -> {
                binding.questionLayout.visibility = View.GONE
                binding.answeredLayout.visibility = View.VISIBLE
            }
        }
    }
}

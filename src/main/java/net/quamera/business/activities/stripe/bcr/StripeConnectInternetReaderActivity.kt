/*
 * Drives the internet reader registration screen, where the user types a registration code and a
 * label. Every text change is pushed to the view model, and editor actions and button taps are
 * forwarded too. The view model answers through LiveData: one state object controls which parts
 * are visible and focused, and separate streams carry field text, errors and keyboard-hide
 * requests. The text streams write back into the fields only when the value differs from what is
 * shown, so input typed by the user is not echoed back over itself.
 */
package net.quamera.business.activities.stripe.bcr

import android.text.Editable

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeConnectInternetReaderBinding
import net.quamera.business.mvvm.stripe.bcr.StripeConnectInternetReaderViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ViewUtils

class StripeConnectInternetReaderActivity :
    BaseBindingViewModelActivity<StripeConnectInternetReaderViewModel, ActivityStripeConnectInternetReaderBinding>() {

    override fun layoutRes() = R.layout.activity_stripe_connect_internet_reader

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            header.setHintVisible { viewModel.onHintClicked() }
            next.setOnClickListener { viewModel.onNextStepClicked() }
            // Sends the full current text after each edit, so the view model always holds the
            // latest field value rather than a change.
            registrationCode.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.registrationCodeChanged(s.toString())
                }
            })
            registrationLabel.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.labelChanged(s.toString())
                }
            })
            // The view and event arguments are ignored; only the action id is passed on, and the
            // lambda's value is whatever onInputAction returns.
            registrationCode.setOnEditorActionListener { view, id, event ->
                viewModel.onInputAction(id)
            }
            registrationLabel.setOnEditorActionListener { view, id, event ->
                viewModel.onInputAction(id)
            }
            needHelp.setOnClickListener { viewModel.onNeedHelpClicked() }
            gotMyCode.setOnClickListener { viewModel.onGotMyCodeClicked() }
            noCode.setOnClickListener { viewModel.onNoCodeClicked() }
        }
    }

    override fun observeViewModel() {
        // Each emission reapplies every visibility flag, so the screen shown is decided entirely
        // by the latest state.
        viewModel.state.observe(this) { state ->
            with(binding) {
                header.setStep(state.headerStep)
                header.setText(state.headerText)
                header.setDescription(state.headerDsc)
                imageLayout.isVisible = state.imageLayoutVisibility
                image.setImageResource(state.image)
                inputCodeLayout.isVisible = state.inputLayoutVisibility
                registrationCode.isVisible = state.registrationCodeVisibility
                // Focus is requested on every state emission in which the field is visible. If
                // both fields are visible, the label's setFocus runs last.
                if (state.registrationCodeVisibility) {
                    registrationCode.setFocus()
                }
                registrationLabel.isVisible = state.labelVisibility
                if (state.labelVisibility) {
                    registrationLabel.setFocus()
                }
                needHelp.isVisible = state.needHelpVisibility
                registrationCodeButtons.isVisible = state.registrationCodeButtonsVisibility
                next.isVisible = state.nextVisibility
                header.setHintVisibility(state.hintVisibility)
            }
        }

        // The equality check skips the write when the text came from the user's own typing.
        // Without it, setText would run for the value the watcher just sent and would re-enter
        // that watcher path.
        viewModel.registrationCode.observe(this) {
            if (it != binding.registrationCode.editText.text.toString()) {
                binding.registrationCode.setText(it)
            }
        }
        // A null or empty message hides the error, and any other text is shown under the code
        // field.
        viewModel.registrationError.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.registrationCode.showError(it)
            } else {
                binding.registrationCode.hideError()
            }
        }

        viewModel.label.observe(this) {
            if (it != binding.registrationLabel.editText.text.toString()) {
                binding.registrationLabel.setText(it)
            }
        }
        // Each emitted value is handed to showError as it is, with no separate hide branch.
        viewModel.labelError.observe(this) {
            binding.registrationLabel.showError(it)
        }

        // The emitted value itself is not used; each emission is only a signal to close the soft
        // keyboard for this activity.
        viewModel.hideSoftKeyboard.observe(this) {
            ViewUtils.hideSoftKeyboard(this@StripeConnectInternetReaderActivity)
        }
    }

}

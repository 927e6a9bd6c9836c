/*
 * A dialog screen whose texts and button visibility all come from the view model's params
 * LiveData. Agreeing and tapping the footer's clickable span are passed to the view model. Tapping
 * the root view, ask-me-later or dismiss only takes the back-press path.
 */
package net.quamera.business.activities.consents

import android.widget.TextView
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.business.databinding.DialogPaymentProcessorUpdateBinding
import net.quamera.business.mvvm.consents.PaymentProcessorUpdateViewModel
import net.quamera.business.utils.extensions.setTextAndVisibility

class PaymentProcessorUpdateDialogActivity : BaseBindingViewModelActivity<PaymentProcessorUpdateViewModel, DialogPaymentProcessorUpdateBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_payment_processor_update

    override fun confViews() {
        // Ask-me-later, dismiss and a tap on the root view are all handled as a back press, and
        // none of them tells the view model anything.
        binding.root.setOnClickListener { backPressed() }
        binding.agree.setOnClickListener { viewModel.onAgreeClicked() }
        binding.askMeLater.setOnClickListener { backPressed() }
        binding.dismiss.setOnClickListener { backPressed() }
        // Only a click on the footer's clickable span reaches the view model.
        binding.footer.listener = ClickableSpanTextView.Listener { viewModel.onSpanClicked() }
    }

    override fun observeViewModel() {
        // Each new params value rebinds every view, so text and visibility always follow the
        // latest emission.
        viewModel.params.observe(this) { params ->
            binding.header.text = params.header
            binding.dateFooter.text = params.dateFooterText
            // A null date footer text hides the view instead of leaving an empty line.
            binding.dateFooter.isVisible = params.dateFooterText != null
            binding.subHeader.setTextAndVisibility(params.subHeader)
            // The SPANNABLE buffer type stores the content as a Spannable, so spans carried by it
            // stay applied.
            binding.description.setText(params.content, TextView.BufferType.SPANNABLE)
            binding.askMeLater.isVisible = params.isAskMeLaterButtonVisible
            binding.dismiss.isVisible = params.isDismissButtonVisible
        }
    }
}

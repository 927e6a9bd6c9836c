/*
 * Collects an email address for sending a report: typed text flows to SendReportViewModel, and the
 * view model's email and error values flow back into the field.
 */
package net.quamera.business.activities.stats

import android.text.Editable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySendReportBinding
import net.quamera.business.mvvm.stats.SendReportViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class SendReportActivity : BaseBindingViewModelActivity<SendReportViewModel, ActivitySendReportBinding>() {

    override fun layoutRes() = R.layout.activity_send_report

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            email.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable) {
                    // The field's full current text is sent on every edit, not the Editable passed
                    // in.
                    viewModel.onEmailChanged(email.text)
                }
            })
            send.setOnClickListener { viewModel.onSendClicked() }
            // Cancel takes the same path as the header's back action.
            cancel.setOnClickListener { viewModel.backPressed() }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // Setting the text fires the watcher again, so it is written only when it differs,
            // which keeps a view model echo from looping.
            email.observe(this@SendReportActivity) { if (binding.email.text != it) binding.email.setText(it) }
            emailError.observe(this@SendReportActivity) {
                // A null or empty message clears any shown error.
                if (!it.isNullOrEmpty()) binding.email.showError(it)
                else binding.email.hideError()
            }
        }
    }
}

/*
 * Collects a yes-or-no enjoyment answer and free-text feedback, posts them for the current
 * business id, and closes the screen with RESULT_OK once the server accepts them. The data-binding
 * layout is inflated in onCreate before confViews wires the header, the send button and the radio
 * group. The send button triggers requestSendFeedback, which shows a progress dialog, queues the
 * Retrofit call on the async connection handler and handles the reply on the UI thread.
 */
package net.quamera.business.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityFeedbackBinding
import net.quamera.business.lib.connection.request.business.Quamera30FeedbackRequest
import net.quamera.business.lib.data.business.Quamera30Feedback
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils

/*
    Activity used to send feedback.
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent, and binding must be assigned before confViews
        // reads its views.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_feedback, null, false) as ActivityFeedbackBinding
        setContentView(binding.root)

        confViews()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        binding.send.setOnClickListener { requestSendFeedback() }

        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            // sending is possible once an answer is selected
            binding.send.isEnabled = true
        }
    }

    private fun requestSendFeedback() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(Quamera30FeedbackRequest::class.java)
        // The body uses only enjoyingYes.isChecked, so any other selected answer sends false; the
        // feedback text is read when send is tapped.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
                Quamera30Feedback(binding.enjoyingYes.isChecked, binding.feedback.text))) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only dismisses the dialog: no toast is shown and the screen
                // stays open.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)

                    } else {
                        UiUtils.showSuccessToast(this, R.string.feedback_sent)
                        // The screen finishes with no data only on success; after an exception it
                        // stays open so the user can send again.
                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                    }
                }
            }
        }
    }
}

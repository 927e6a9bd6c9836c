/*
 * Shows the terms page in a web view and sends acceptance to the server once the user ticks the
 * check box and presses the button. The progress dialog opened in onCreate closes when the page
 * finishes or fails to load. setChecked keeps the box and the button in step, so the button is
 * enabled only while the box is checked. Pressing it sends a PUT of the business details with the
 * new-terms flag. A successful response stores the business, shows a toast and finishes with
 * RESULT_OK, while an error response shows a toast and leaves the screen open.
 */
package net.quamera.business.activities

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityNewTermsBinding
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.views.ClickableSpanTextView

class NewTermsActivity : BaseActivity() {

    private lateinit var binding: ActivityNewTermsBinding

    private val TAG = NewTermsActivity::class.java.simpleName

    override fun onBackPressedAction() {

        // back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_new_terms, null, false)

        setContentView(binding.root)
        showProgressDialog()
        // confViews runs before setChecked(false), so the listeners exist first and the button
        // then starts disabled until the box is ticked.
        confViews()
        setChecked(false)
    }

    private fun confViews() {

        with(binding.webView) {

            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // This refers to the private webViewClient property below, not the WebView's own.
            // Property initializers run when the activity is constructed, so it is set before
            // onCreate.
            webViewClient = this@NewTermsActivity.webViewClient
            loadUrl(UrlHelper.getTermsUrl())
        }

        // Tapping anywhere on the row toggles the box through setChecked, which also updates the
        // button.
        binding.checkBoxLayout.setOnClickListener {

            setChecked(!binding.checkBox.isChecked)
        }
        binding.checkBoxClickableSpanView.listener = ClickableSpanTextView.Listener {

            when (it) {
                "privacy" -> navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy())
            }
        }
        binding.footerClickableSpanView.listener = ClickableSpanTextView.Listener {

            when (it) {

                "cs_email" -> {

                    // If the config or its email is null, the link does nothing.
                    QuameraApplication.getConfig()?.csEmailBiz?.also { email ->

                        TelephoneUtils.contactBy(this, TelephoneUtils.Type.Email(email))
                    }
                }
            }
        }

        binding.button.setOnClickListener {

            requestUpdateBusinessDetailsWithNewTermsFlow()
        }

        binding.footerClickableSpanView.setSpannableText(
                String.formatSafe(getString(R.string.new_terms_footer),
                        QuameraApplication.getConfig()?.csEmailBiz.orEmpty()))
    }

    private fun setChecked(checked: Boolean) {

        // The listener is detached while isChecked is set from code, so onCheckedChangeListener
        // cannot call back into setChecked during the change. It is attached again afterwards.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = checked
        binding.button.isEnabled = checked
        binding.checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private fun requestUpdateBusinessDetailsWithNewTermsFlow() {

        showProgressDialog()

        val params = BusinessDetailsParams.Builder(QuameraApplication.getBusinessId())
                .apply { newTermsFlow(true) }
                .build()
        val request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params)) {

            // The dialog, the toasts and finish all touch the UI, so they are posted to the main
            // thread.
            runOnUiThread {

                hideProgressDialog()

                // A null response only hides the dialog. The button stays enabled, so the user can
                // try again.
                it?.also { response ->

                    if (response.hasException()) {

                        UiUtils.showToastFromException(this, response)

                    } else {

                        // The cast requires the PUT to answer with a BusinessDetailsResponse. Any
                        // other type throws ClassCastException.
                        BasicResponsesUtils.handleObtainedBusiness(response as BusinessDetailsResponse)
                        UiUtils.showSuccessToast(this, R.string.accepted)
                        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                    }
                }
            }
        }
    }

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->

        setChecked(isChecked)
    }

    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {

            hideProgressDialog()
        }

        // The dialog is also hidden on a load error, so a failed page does not leave the screen
        // blocked by the dialog.
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

            super.onReceivedError(view, request, error)

            hideProgressDialog()

            Log.e(TAG, error.description.toString())
        }
    }
}

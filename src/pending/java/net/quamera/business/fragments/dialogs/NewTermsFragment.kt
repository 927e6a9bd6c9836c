/*
 * Shows the terms page in a WebView and lets the user accept it only after ticking a checkbox.
 * Accepting sends a PUT that marks the business with the new-terms flag, stores the returned
 * business details and staffer on the application, and closes the screen with RESULT_OK. A
 * progress dialog covers the page load and is hidden when the page finishes or fails. It is shown
 * again for the duration of the request. Checkbox state and button enablement always change
 * together through setChecked.
 */
package net.quamera.business.fragments.dialogs

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentNewTermsBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.fragments.WebViewFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.views.ClickableSpanTextView

class NewTermsFragment : BaseFragment() {

    /**
     * Set in onCreateView; confViews and setChecked both dereference it, so they must run after
     * inflation.
     */
    private lateinit var binding: FragmentNewTermsBinding

    override fun onBackRequested(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewManager.onSetDownMenuVisibility(View.GONE)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_terms, container, false)
        // Shown before loadUrl so the first paint is covered; the WebViewClient hides it on finish
        // or on error.
        showProgressDialog()
        confViews()
        // Starts unchecked with the button disabled and attaches the checkbox listener for the
        // first time.
        setChecked(false)
        return binding.root
    }

    /**
     * Property initializers run during construction, so webViewClient and onCheckedChangeListener
     * already exist when this runs from onCreateView.
     */
    private fun confViews() = binding.run {
        (this as FragmentNewTermsBinding).webView.settings.domStorageEnabled = true
        (binding as FragmentNewTermsBinding).webView.settings.javaScriptEnabled = true
        (binding as FragmentNewTermsBinding).webView.webViewClient = webViewClient
        (binding as FragmentNewTermsBinding).webView.loadUrl(UrlHelper.getUrl(UrlHelper.UrlType.TERMS_POLICY))
        (binding as FragmentNewTermsBinding).checkBoxLayout.setOnClickListener {
            // Tapping anywhere on the row flips the current state through setChecked, keeping the
            // button in step.
            setChecked(!(binding as FragmentNewTermsBinding).checkBox.isChecked)
        }
        (binding as FragmentNewTermsBinding).checkBoxClickableSpanView.setOnSpanClickedListener { view, key ->
            when (key) {
                "privacy" -> {
                    // Only the "privacy" span key is handled; any other key is ignored.
                    viewManager.onWebViewRequested(UrlHelper.UrlType.PRIVACY_POLICY)
                }
            }
        }
        (binding as FragmentNewTermsBinding).footerClickableSpanView.setOnSpanClickedListener { view, key ->
            when (key) {
                "cs_email" -> {
                    // Only "cs_email" opens an email to the configured customer service address;
                    // other keys do nothing.
                    TelephoneUtils.contactByEmail(contextActivity as Context, QuameraApplication.getConfig().customerServiceEmail)
                }
            }
        }
        (binding as FragmentNewTermsBinding).button.setOnClickListener {
            requestUpdateBusinessDetailsWithNewTermsFlow()
        }
        // A null configured email is formatted as an empty string rather than the text "null".
        footerClickableSpanView.setSpannableText(String.format(
            getContextString(R.string.new_terms_footer),
            QuameraApplication.getConfig().customerServiceEmail ?: ""
        ), null)
    }

    /**
     * The listener is removed before isChecked is assigned so this programmatic change does not
     * call back into setChecked. It is reattached afterwards so user taps still reach it. The
     * button is enabled exactly when the box is checked.
     */
    private fun setChecked(checked: Boolean) = binding.run {
        (binding as FragmentNewTermsBinding).checkBox.setOnCheckedChangeListener(null)
        (binding as FragmentNewTermsBinding).checkBox.isChecked = checked
        (binding as FragmentNewTermsBinding).button.isEnabled = checked
        (binding as FragmentNewTermsBinding).checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Direct taps on the checkbox go through setChecked, so the accept button follows the box.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        setChecked(isChecked)
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            hideProgressDialog()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            hideProgressDialog()
            // WebResourceError.description is only read on API 23 and above; older versions log a
            // fixed message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, error.description.toString())
            } else {
                Log.e(TAG, "Webview error")
            }
        }
    }

    private fun requestUpdateBusinessDetailsWithNewTermsFlow()  {
        showProgressDialog()
        // The only detail set on the builder is the new-terms flag for the current business.
        val businessDetailsParams = BusinessDetailsParams.Builder(QuameraApplication.getBusinessId())
            .newTermsFlow(true)
        val retrofit = QuameraApplication.getRetrofit(false)
        val request = retrofit.create(UpdateBusinessDetailsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(
            QuameraApplication.getBusinessId(),
            businessDetailsParams.build()
        ), object : RequestResultListener {
            override fun onRequestResultReady(baseResponse: BaseResponse?) {
                // The result is handled on the UI thread because it hides dialogs, shows toasts
                // and closes the screen.
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    // With a null response, only the progress dialog is hidden and the screen
                    // stays open for another try.
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(contextActivity as Context, baseResponse)
                        } else {
                            // A response without an exception is cast to
                            // GetBusinessDetailsResponse; any other type would throw
                            // ClassCastException here.
                            val response = baseResponse as GetBusinessDetailsResponse
                            QuameraApplication.setBusinessDetails(response.businessDetails)
                            QuameraApplication.setCurrentStaffer(response.currentStaffer)
                            UiUtils.showSuccessToast(
                                contextActivity as Context,
                                getContextString(R.string.accepted)
                            )
                            // Closing with RESULT_OK happens only after the new details are stored
                            // and the success toast is shown.
                            viewManager.onCloseWithResult(
                                this@NewTermsFragment,
                                Activity.RESULT_OK,
                                null
                            )
                        }
                    }
                }
            }
        })
    }

    companion object {
        private val TAG = WebViewFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): NewTermsFragment {
            NewTermsFragment().apply {
                setTargetFragment(null, 415)
                // The bundle is empty; the fragment needs no arguments.
                val args = Bundle().apply { }
                arguments = args
                return this
            }
        }
    }

}

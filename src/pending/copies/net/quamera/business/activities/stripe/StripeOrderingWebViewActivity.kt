/*
 * Shows the Stripe ordering page in a layout-bound WebView, linked both ways with
 * StripeOrderingViewModel. URLs the view model publishes through url are loaded, and every URL the
 * WebView records in its history is reported back through handleUrlLoading.
 */
package net.quamera.business.activities.stripe

import android.webkit.WebView
import android.webkit.WebViewClient
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeOrderingWebViewBinding
import net.quamera.business.mvvm.stripe.StripeOrderingViewModel

class StripeOrderingWebViewActivity :
    BaseBindingViewModelActivity<StripeOrderingViewModel, ActivityStripeOrderingWebViewBinding>() {

    private val client = object : WebViewClient() {
        // This also fires on reloads, when isReload is true, and the URL is reported then as well.
        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            viewModel.handleUrlLoading(url)
        }
    }

    override fun confViews() {
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            webViewClient = client
        }
    }

    override fun observeViewModel() {
        viewModel.url.observe(this) {
            binding.webView.loadUrl(it)
        }
    }

    override fun layoutRes(): Int = R.layout.activity_stripe_ordering_web_view
}

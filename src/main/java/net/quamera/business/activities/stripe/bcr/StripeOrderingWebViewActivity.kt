/*
 * Shows a web page in a WebView. The page to load comes from the view model's url, and every
 * history change in the page goes back to the view model through the client, so the view model
 * follows where the page goes.
 */
package net.quamera.business.activities.stripe.bcr

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeOrderingWebViewBinding
import net.quamera.business.mvvm.stripe.bcr.StripeOrderingViewModel

class StripeOrderingWebViewActivity :
    BaseBindingViewModelActivity<StripeOrderingViewModel, ActivityStripeOrderingWebViewBinding>() {

    override fun confViews() {
        // These settings belong to the WebView itself, so they hold for every URL loaded later.
        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        binding.webView.webViewClient = client
    }

    override fun observeViewModel() {
        viewModel.url.observe(this) {
            binding.webView.loadUrl(it)
        }
    }

    private val client: WebViewClient = object : WebViewClient() {
        // This hook fires on each history entry change, including script-driven ones, so the view
        // model sees every URL the page reaches; url may be null and is passed on unchanged.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            viewModel.handleUrlLoading(url)
        }
    }

    @LayoutRes
    override fun layoutRes() = R.layout.activity_stripe_ordering_web_view
}

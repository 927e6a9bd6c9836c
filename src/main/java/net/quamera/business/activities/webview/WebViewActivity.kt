/*
 * Hosts an in-app web view that loads either a given URL or bundled licence HTML, sends special
 * links such as mail, phone, SMS/MMS, about:blank and app deeplinks to native handlers, and turns
 * the JavaScript bridge and file and content access on only while the page is on one of the app's
 * own origins. onCreateWithData copies the entry data into fields, then confViews installs the
 * clients, loads the content, builds the bridge and runs updateWebViewAccess for the first URL.
 * After that, the WebViewClient runs the same check again on each page start and each main-frame
 * navigation. Bridge results go back into the page only after the current URL is checked again.
 * Activity results reach the registered callbacks and, for request code 104, the waiting file
 * chooser.
 */
package net.quamera.business.activities.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.util.Consumer
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityWebViewBinding
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.business.tablet.webviewinterface.stripe.utils.TabletStripeHelper
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.DeeplinkUtils
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.PushNotificationsUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import org.json.JSONObject

class WebViewActivity: BaseControllerActivity<WebViewActivity.EntryDataObject>(), WebViewCallbacks {

    /**
     * This screen gives no payment helper to users of the callback interface.
     */
    override fun getStripeHelper(): TabletStripeHelper? =
        null

    /**
     * These fields are copied from the entry object in onCreateWithData and read by confViews and
     * backPressed.
     */
    private var url: String? = null
    private var titleResId: Int? = null
    private var title: String? = null
    private var headerIcon: Int? = null
    private var showLicensesRawData: Boolean = false
    private var addFirebaseInstanceId: Boolean = false
    private var finishOnBackPressDisabled: Boolean = false

    /**
     * It is set first in onCreateWithData, and every other method that touches the views needs it
     * already set.
     */
    private lateinit var binding: ActivityWebViewBinding

    /**
     * When true, the next onResume skips the registered callbacks once; onResume resets it to
     * false in both cases.
     */
    private var skipOnResume: Boolean = false

    /**
     * Holds the WebView's waiting file-chooser answer from onShowFileChooser until the
     * request-code-104 result arrives, and is cleared after one use.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    private var webViewInterface: QuameraWebViewInterface? = null
    /**
     * Records whether the bridge is attached, so updateWebViewAccess adds or removes it only when
     * trust changes.
     */
    private var webViewInterfaceAdded = false

    override fun getActivity(): WebViewActivity =
        this

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_web_view)
        setContentView(binding.root)

        url = data.url?.trim()
        title = data.title
        titleResId = data.titleResId
        headerIcon = data.headerIcon
        showLicensesRawData = data.showLicensesRawData
        addFirebaseInstanceId = data.addFirebaseInstanceId
        finishOnBackPressDisabled = data.finishOnBackPressDisabled

        confViews()

        DatadogUtils.trackWebView(binding.webView)

        // The notification "clicked" action is reported only when the entry asks for it.
        if (data.sendIterableOpenUrlClickedEvent) {
            analyticsResolver.reportBusinessNotificationAction("clicked", PushNotificationsUtils.CustomTaskType.ITERABLE_OPEN_URL.value)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!skipOnResume) {
            // The loop runs over a copy of the set, so a callback that removes itself or adds
            // another while running does not disturb the iteration.
            onResumeCallbacks.toSet().forEach(Runnable::run)
        }
        skipOnResume = false
    }

    /**
     * Page history comes first, and each press steps back one page. Only with no history left does
     * the screen close, and if closing is disabled the press does nothing.
     */
    override fun backPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else if (!finishOnBackPressDisabled) {
            finishWithResult(ExitDataObject())
        }
    }

    private val webViewClient: WebViewClient = object: WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Log.d(TAG, "onPageFinished")
        }

        // Also covers back and forward steps, which do not pass through shouldOverrideUrlLoading.
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            updateWebViewAccess(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The URL is tested against the cases below in order. The first match is handled
            // natively and returns true, so the WebView does not load it.
            val stringUrl = request?.url.toString()

            if (stringUrl.isNotEmpty()) {
                when {
                    shouldStartLicenceActivity(stringUrl) -> {
                        NavigationUtilsOld.RequestApacheLicence.startActivity(getActivity())
                        return true
                    }
                    stringUrl.startsWith("mailto:") -> {
                        // substring(7) removes the 7-character "mailto:", so "mailto:a@b" passes
                        // "a@b"; tel: below removes 4 characters in the same way.
                        TelephoneUtils.contactBy(getActivity(), TelephoneUtils.Type.Email(stringUrl.substring(7)))
                        return true
                    }
                    stringUrl.startsWith("tel:") -> {
                        TelephoneUtils.contactBy(getActivity(), TelephoneUtils.Type.Phone(stringUrl.substring(4)))
                        return true
                    }
                    stringUrl.startsWith("sms:") -> {
                        contactBySms(stringUrl, "sms:")
                        return true
                    }
                    stringUrl.startsWith("smsto:") -> {
                        contactBySms(stringUrl, "smsto:")
                        return true
                    }
                    stringUrl.startsWith("mms:") -> {
                        contactBySms(stringUrl, "mms:")
                        return true
                    }
                    stringUrl.startsWith("mmsto:") -> {
                        contactBySms(stringUrl, "mmsto:")
                        return true
                    }
                    // A move to about:blank counts as the page asking to close, and the screen
                    // finishes with closedFromWebView set to true.
                    stringUrl == "about:blank" -> {
                        handleCloseFromWebView()
                        return true
                    }
                    stringUrl.startsWith(BOOKSYBIZ) -> {
                        DeeplinkUtils.parseQuameraBizDeeplink(getActivity(), stringUrl)
                        return true
                    }
                }
            }
            // The page about to load gets the bridge and file access only on the app's own origins.
            if (request?.isForMainFrame == true) {
                updateWebViewAccess(stringUrl)
            }
            // Returning false lets the WebView load the URL itself; subframe loads do not change
            // access.
            return false
        }

        // The URL must both start with "clickable" and contain "apache"; either part alone is
        // loaded as normal.
        private fun shouldStartLicenceActivity(url: String) =
                url.startsWith("clickable") && url.contains("apache")

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Load errors are only logged; no fallback page is shown.
            Log.e(TAG, error.description.toString())
        }
    }

    /**
     * Clients and settings are set before loadUrl, so the first navigation is already intercepted.
     * File and content access start off and are turned on again only by updateWebViewAccess.
     */
    private fun confViews() {
        headerIcon?.let { icon ->
            binding.header.setLeftImage(icon)
        }

        binding.header.setListener {
            finishWithResult(ExitDataObject())
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                // The answer callback is stored and the chooser is started with request code 104.
                // Returning true tells the WebView the app will reply through that callback.
                fileChooserCallback = filePathCallback
                startActivityForResult(fileChooserParams.createIntent(), 104)
                return true
            }
        }

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.allowContentAccess = false

        binding.webView.webViewClient = webViewClient

        // Local copies of the mutable fields let the null checks below smart-cast.
        val titleResId = this.titleResId
        var url: String? = this.url
        val title = this.title

        // A title string takes priority over a resource id; with neither, the header is hidden.
        if (title != null) {
            binding.header.setText(title)
        } else if (titleResId != null) {
            binding.header.setText(titleResId)
        } else {
            binding.header.visibility = View.GONE
        }

        // A URL takes priority over the licences flag; with neither, the page stays blank.
        if (!url.isNullOrEmpty()) {
            if (addFirebaseInstanceId) {
                // The rewritten URL is also the one passed to updateWebViewAccess at the end.
                url = UrlHelper.getFormattedWebViewUrlWithAppInstanceId(url, cacheResolver)
            }
            Log.d(TAG, "Loading URL: $url")
            binding.webView.loadUrl(url, HashMap())
        } else if (showLicensesRawData) {
            // This HTML has no URL in this method, so updateWebViewAccess(null) keeps the bridge
            // and file access off for it.
            binding.webView.loadData(TextUtils.getStringFromRawFile(resources, UrlHelper.getResourceIdForLicences()), "text/html", Charsets.UTF_8.name())
        }

        // Downloads go to DownloadUtils; a null URL becomes an empty string, and the user agent
        // and length are not used.
        binding.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
            DownloadUtils.downloadFile(getActivity(), DownloadUtils.FileToDownload.WebViewFile(downloadUrl.orEmpty(), contentDisposition, mimetype))
        }
        // The bridge object is built here but attached only by updateWebViewAccess, and only when
        // the page is trusted.
        webViewInterface =
                QuameraWebViewInterface(this, object : QuameraWebViewInterface.ResultCallback {
                    override fun postResult(resultString: String, delayed: Int?) {
                        // Without a delay, the script is posted to the web view's queue; with a
                        // delay, it runs through postDelayedAction. In both cases trust is checked
                        // when the script runs.
                        if (delayed == null) {
                            binding.webView.post {
                                evaluateJavascriptOnTrustedPage(resultString)
                            }
                        } else {
                            getActivity().postDelayedAction(delayed) {
                                evaluateJavascriptOnTrustedPage(resultString)
                            }
                        }
                    }

                    override fun clearWebViewCache() {
                        binding.webView.post {
                            // Passing true also clears disk-cached files; the current page then
                            // reloads.
                            binding.webView.clearCache(true)
                            binding.webView.reload()
                        }
                    }

                    override fun goToAppSettings() {
                        PermissionUtilsOld.goToAppSettings(getActivity())
                    }

                    override fun closeWebView() {
                        handleCloseFromWebView()
                    }
                })
        // This runs last because the bridge must exist before it can be attached. Earlier calls
        // from the client only set the two settings.
        updateWebViewAccess(url)
    }

    /**
     * The JavaScript bridge and file and content access are given only to pages of the app's own
     * origins: the API server's, the web tools' and the master domain's hosts and their subdomains.
     */
    private fun updateWebViewAccess(url: String?) {
        val trusted = isTrustedUrl(url)
        binding.webView.settings.allowFileAccess = trusted
        binding.webView.settings.allowContentAccess = trusted
        // Before confViews builds the bridge, only the two settings change here.
        val webViewInterface = webViewInterface ?: return
        // The bridge is changed only when the trust changes, so a page that keeps it is not
        // given a remove and add in a row.
        if (trusted != webViewInterfaceAdded) {
            webViewInterfaceAdded = trusted
            if (trusted) {
                binding.webView.addJavascriptInterface(webViewInterface, QuameraWebViewInterface.NAME)
            } else {
                binding.webView.removeJavascriptInterface(QuameraWebViewInterface.NAME)
            }
        }
    }

    private fun isTrustedUrl(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        val host = uri.host ?: return false
        val config = cacheResolver.getConfig(true)
        val masterDomain = config?.master?.domain?.trimStart('.')?.let { "https://$it" }
        // Missing entries are dropped, and an entry whose host cannot be parsed never matches.
        // With no config, only the server address is checked.
        return listOfNotNull(Request.serverAddress, config?.webToolsUrl, masterDomain).any { trustedUrl ->
            val trustedUri = Uri.parse(trustedUrl)
            val trustedHost = trustedUri.host
            !trustedHost.isNullOrEmpty() && uri.scheme.equals(trustedUri.scheme, ignoreCase = true) &&
                (host.equals(trustedHost, ignoreCase = true) || host.endsWith(".$trustedHost", ignoreCase = true))
        }
    }

    /**
     * Trust is checked against the page shown when the script runs, since the page may have
     * changed after the bridge call or during the delay.
     */
    private fun evaluateJavascriptOnTrustedPage(script: String) {
        if (isTrustedUrl(binding.webView.url)) {
            binding.webView.evaluateJavascript(script, null)
        }
    }

    /**
     * A HashSet holds each callback once, however often it is added.
     */
    private val onResumeCallbacks = hashSetOf<Runnable>()

    override fun addOnResumeCallback(callback: Runnable) {
        onResumeCallbacks.add(callback)
    }

    override fun removeOnResumeCallback(callback: Runnable?) {
        callback?.let { onResumeCallbacks.remove(callback) }
    }

    override fun addBranchCallback(callback: Consumer<JSONObject>) {
    }

    override fun removeBranchCallback(callback: Consumer<JSONObject>?) {
    }

    /**
     * Each registered callback gets every activity result, including the file chooser's 104.
     */
    private val onActivityResultCallbacks = hashSetOf<Consumer<Triple<Int, Int, Intent?>>>()

    override fun addOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>) {
        onActivityResultCallbacks.add(callback)
    }

    override fun removeOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>?) {
        callback?.let { onActivityResultCallbacks.remove(callback) }
    }

    override fun addDeeplinkCallback(callback: Consumer<String>) {
    }

    override fun removeDeeplinkCallback(callback: Consumer<String>?) {
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        // Registered callbacks run before the file chooser gets its answer, over a copy of the set
        // as in onResume.
        onActivityResultCallbacks.toSet().forEach { it.accept(Triple(requestCode, resultCode, data)) }
        if (requestCode == 104) {
            fileChooserCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            // Clearing the callback makes sure the chooser gets exactly one answer.
            fileChooserCallback = null
        }
    }

    /**
     * The private constructor means instances come only from the factory methods below. Note that
     * addFirebaseInstanceId defaults to true.
     */
    class EntryDataObject private constructor(
        val url: String? = null,
        val showLicensesRawData: Boolean = false,
        val title: String? = null,
        val titleResId: Int? = null,
        val headerIcon: Int? = null,
        val addFirebaseInstanceId: Boolean = true,
        val finishOnBackPressDisabled: Boolean = false,
        val sendIterableOpenUrlClickedEvent: Boolean = false
    ): BaseEntryDataObject(NavigationUtils.ActivityStartParams.WEB_VIEW) {

        companion object {

            @JvmStatic
            fun createForTerms(cacheResolver: CacheResolver? = null) = EntryDataObject(
                    url = UrlHelper.getTermsUrl(cacheResolver),
                    titleResId = R.string.business_settings_terms
            )

            @JvmStatic
            fun createForPrivacyPolicy(cacheResolver: CacheResolver? = null) = EntryDataObject(
                    url = UrlHelper.getPrivacyUrl(cacheResolver),
                    titleResId = R.string.privacy_policy_title
            )

            /**
             * There is no URL here, so confViews loads the bundled licence HTML instead.
             */
            @JvmStatic
            fun createForLicenses() = EntryDataObject(
                    showLicensesRawData = true,
                    titleResId = R.string.business_settings_licenses
            )

            /**
             * No title is set, so the header is hidden, and the default flag makes confViews
             * rewrite this URL before loading.
             */
            @JvmStatic
            fun createForReferralTerms() = EntryDataObject(
                    url = "https://refer.app.example/zone/terms?journey.campaign_id=CAMPAIGN_ID"
            )

            @JvmStatic
            @JvmOverloads
            fun createForUrl(
                url: String,
                title: String? = null,
                headerIcon: Int? = null,
                addFirebaseInstanceId: Boolean = true,
                finishOnBackPressDisabled: Boolean = false,
                sendIterableOpenUrlClickedEvent: Boolean = false,
            ) = EntryDataObject(
                url = url,
                title = title,
                headerIcon = headerIcon,
                addFirebaseInstanceId = addFirebaseInstanceId,
                finishOnBackPressDisabled = finishOnBackPressDisabled,
                sendIterableOpenUrlClickedEvent = sendIterableOpenUrlClickedEvent,
            )
        }
    }

    /**
     * closedFromWebView is true only when the page closes through about:blank or the bridge; the
     * header button and back press give false.
     */
    class ExitDataObject(
    val closedFromWebView: Boolean = false): BaseExitDataObject()

    /**
     * Removes the matched prefix, so "smsto:123" with "smsto:" passes "123".
     */
    private fun contactBySms(url: String, urlPrefix: String) {
        TelephoneUtils.contactBy(getActivity(), TelephoneUtils.Type.Sms(url.substring(urlPrefix.length)))
    }

    private fun handleCloseFromWebView() {
        finishWithResult(ExitDataObject(closedFromWebView = true))
    }

    companion object {
        private val TAG = "WebViewActivity"
        /**
         * This prefix is matched with startsWith in shouldOverrideUrlLoading, and matching URLs go
         * to the deeplink parser.
         */
        private const val BOOKSYBIZ = "booksybiz"
    }
}

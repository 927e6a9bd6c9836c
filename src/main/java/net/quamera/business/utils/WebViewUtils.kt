package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.fragments.BaseFragment

object WebViewUtils {

    /**
     * Opens the url in the app's web view screen under the given title. A popup the fragment shows
     * is hidden first, so it doesn't stay over the screen it pointed at. Nothing opens for an empty
     * url.
     */
    @JvmStatic
    fun startWebView(url: String?, title: String?, context: Context, viewManager: BaseFragment.ViewManager?) {
        if (url.isNullOrEmpty()) return
        viewManager?.hidePopupIfNeeded()
        val entryDataObject = WebViewActivity.EntryDataObject.createForUrl(url, title)
        if (context is BaseActivity) {
            NavigationUtils.start(context, entryDataObject)
        } else {
            context.startActivity(NavigationUtils.getActivityIntent(context, entryDataObject).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}

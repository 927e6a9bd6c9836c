/*
 * Opens the licenses page in the web view activity when invoked, starting it from the held
 * activity with the licenses entry data.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity

private class OpenLicenses(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        NavigationUtils.start(
            activity,
            WebViewActivity.EntryDataObject.createForLicenses()
        )
    }
}

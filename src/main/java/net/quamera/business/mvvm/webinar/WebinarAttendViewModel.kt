/*
 * Backs a screen that offers a webinar. Confirming opens a web view on a fixed page, while cancel
 * and back both finish with an empty ExitDataObject. When the web view returns,
 * legacyBeBackWithData routes its request code to handleWebViewResult, which also finishes. The
 * screen therefore closes whichever way the user leaves it.
 */
package net.quamera.business.mvvm.webinar

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class WebinarAttendViewModel : BaseViewModel<WebinarAttendViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) = Unit

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only the WEB_VIEW request code is handled. resultCode and result are ignored, so the
        // screen finishes whether the page was completed or dismissed, and any other request code
        // does nothing.
        when (requestCode) {
            NavigationUtils.ActivityStartParams.WEB_VIEW.requestCode -> {
                handleWebViewResult()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun confirmButtonClicked() {
        // The page title is read from string resources, and the header shows a left-arrow icon.
        navigateTo(WebViewActivity.EntryDataObject.createForUrl(
            url = "https://company.example/biz/en-us/lp/webinars",
            title = resourcesResolver.getString(R.string.business_profile_webinar_title),
            headerIcon = R.drawable.arrow_left_black
        ))
    }

    fun cancelButtonClicked() {
        backPressed()
    }

    private fun handleWebViewResult() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.WEBINAR_ATTEND)

    class ExitDataObject : BaseExitDataObject()
}

/*
 * Takes a token and builds a frontdesk link from the stored url and that token with UrlHelper. It
 * then opens the link in an external browser through the activity's utilsResolver, or finishes the
 * activity when no link comes back.
 */
package net.quamera.business.activities.settings

import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.utils.StringUtils

private class FakeDoorTokenHandler(private val url: String?, private val activity: SettingsActivity) :
    (String) -> Unit {
    override fun invoke(token: String) {
        val targetUrl = UrlHelper.constructLinkForFrontdesk(url, token)
        // Opens the link when it is present, otherwise closes the screen
        targetUrl?.let { link ->
            StringUtils.letNotEmpty(link) { activity.utilsResolver.openUrlInExternalBrowser(it) }
        } ?: activity.finish()
    }
}

package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.data.business.consents.ConsentSuccessIcon
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.common.ui.utils.CircleModalIconParams

object ConsentUtils {

    /**
     * Consents that stay on the old web page and are not moved to the web tools consent page.
     */
    private val CONSENTS_ON_OLD_PAGE = listOf("DAC7")

    /**
     * The consent page for the given consent code, signed in with the auth token. The web tools
     * page is used when the config names one; consents that stay on the old page, and a config
     * without web tools, use the old page. Null when the token is empty.
     */
    @JvmStatic
    @JvmOverloads
    fun getWebViewConsentUrl(authToken: String?, consentCode: String?, cacheResolver: CacheResolver? = null): String? {
        val webToolsUrl = (cacheResolver?.getConfig(true) ?: QuameraApplication.getConfigWithoutCheck())?.webToolsUrl
        val url = if (webToolsUrl.isNullOrEmpty() || CONSENTS_ON_OLD_PAGE.any { consentCode?.startsWith(it) == true }) {
            @Suppress("DEPRECATION")
            UrlHelper.getOldBaseWebViewConsentUrl(cacheResolver) + "?consent_code=" + consentCode.orEmpty()
        } else {
            UrlHelper.getBaseWebViewConsentUrl(webToolsUrl, cacheResolver) + consentCode.orEmpty()
        }
        return UrlHelper.constructLinkForFrontdesk(url, authToken)
    }

    /**
     * The icon shown after a consent is given; a consent without its own icon shows success.
     */
    @JvmStatic
    fun getCircleModalIconParams(successIcon: ConsentSuccessIcon?): CircleModalIconParams = when (successIcon) {
        ConsentSuccessIcon.FAILED -> CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
            type = CircleModalIconParams.Type.Negative,
        )
        ConsentSuccessIcon.WARNING -> CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
            type = CircleModalIconParams.Type.Warning,
        )
        ConsentSuccessIcon.SUCCESS, null -> CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
            type = CircleModalIconParams.Type.Positive,
        )
    }
}

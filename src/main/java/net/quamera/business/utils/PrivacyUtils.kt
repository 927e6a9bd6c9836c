/*
 * Decides whether privacy agreements apply and which label to show. A given resolver's config and
 * country take precedence over the application-wide ones.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object PrivacyUtils {
    /**
     * Enabled for a GDPR config or for API country "us" or "ca"; a missing config counts as not
     * GDPR.
     */
    fun isEnabled(cacheResolver: CacheResolver? = null): Boolean =
        (cacheResolver?.getConfig() ?: QuameraApplication.getConfig())?.isGDPR == true
                || (cacheResolver?.getApiCountry() ?: QuameraApplication.getApiCountry()) in listOf("us", "ca")

    /**
     * Every non-GDPR case, including a missing config, gets the US and Canada label.
     */
    fun getPrivacyShortLabelResId(cacheResolver: CacheResolver? = null): Int =
        if ((cacheResolver?.getConfig() ?: QuameraApplication.getConfig())?.isGDPR == true) {
            R.string.privacy_agreements
        } else {
            R.string.privacy_agreements_us_and_ca
        }

    fun getPrivacyLongLabelResId(cacheResolver: CacheResolver? = null): Int =
        if ((cacheResolver?.getConfig() ?: QuameraApplication.getConfig())?.isGDPR == true) {
            R.string.privacy_agreements
        } else {
            R.string.privacy_agreements_us_and_ca_long
        }
}

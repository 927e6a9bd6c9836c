/*
 * Builds a link from url by appending auth_token and optional promo_id and offer_id, then opens it
 * through LinkUtils.
 */
package net.quamera.business.utils

import android.content.Context

import kotlin.jvm.JvmStatic

class MindBushUtils {
    companion object {
        @JvmStatic
        fun forwardToWebWithLink(context: Context, url: String?, clientToken: String?, promoId: Int? = null, offerId: Int? = null) {
            // A null or empty url or token opens nothing.
            if (url.isNullOrEmpty() || clientToken.isNullOrEmpty()) return
            val generatedUrl = StringBuilder(url)
            // Each parameter starts with &, so url must already hold a query.
            generatedUrl.append("&auth_token=" + clientToken)
            promoId?.let {
                generatedUrl.append("&promo_id=" + promoId)
            }
            offerId?.let {
                generatedUrl.append("&offer_id=" + offerId)
            }
            LinkUtils.openLink(context,generatedUrl.toString())
        }
    }
}

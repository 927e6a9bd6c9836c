/*
 * Holds string keys for clickable text spans: a shared prefix, target names, and postfixes for
 * terms and privacy, with no logic.
 */
package net.quamera.business.constants

object ClickableSpanConstants {

    const val CLICKABLE_LINK_PREFIX = "clickable"

    const val ONLINE_BOOKING = "online_booking"
    const val PORTFOLIO_GUIDELINE = "portfolio_guideline"
    const val SERVICES_GUIDELINE = "services_guideline"
    const val STRIPE_AGREEMENT = "agreement"
    const val STRIPE_TERMS = "stripe_terms"
    const val SUBSCRIPTION_GOOGLE = "subscription_google"
    const val TERMS_POSTFIX = "terms"
    const val PRIVACY_POSTFIX = "privacy"
    const val APACHE = "apache"
}

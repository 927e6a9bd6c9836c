/*
 * Builds the web, help-centre and sign-in links the business app opens, and opens them in a
 * browser. Links rooted at a server or web tools address go through getFormattedUrl. It fills a
 * format string positionally with the address, an optional language, the country and an optional
 * business id, taking each from the passed CacheResolver when it has a value and from
 * QuameraApplication otherwise. Help-centre links and video ids are looked up in per-country or
 * per-locale maps, with one fixed fallback entry per map. Frontdesk-style links need an auth
 * token: callers first run requestAuthTokenAndHandle and pass the token it yields to a construct
 * method, which returns null while the token is missing.
 */
package net.quamera.business.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils

/**
 * A singleton whose fields are all vals or constants, so each call reads fresh country, language
 * and business id values from the resolver or the application.
 */
object UrlHelper {

    /**
     * Filled by getFormattedUrl as address, language, then country, so language en and country pl
     * give the path segment en-pl.
     */
    private const val MARKDOWN_EDITOR_URL_FORMAT = "%s/%s-%s/rich-text-editor?web_view_type=android"
    /**
     * Takes the server address, then the country; the country is reduced to one of
     * PRIVACY_AVAILABLE_COUNTRIES or us before it is inserted, so the html file name is always one
     * of those codes.
     */
    private const val PRIVACY_URL_FORMAT = "%s/pro/privacy/%s.html"
    private const val TERMS_URL_FORMAT = "%s/pro/terms/%s.html"
    /**
     * The first placeholder is the app id string resource and the second the prefixed business id,
     * both filled by getFacebookIntegrationManageUrl.
     */
    private const val FACEBOOK_INTEGRATION_MANAGE_URL = "https://www.facebook.com/facebook_business_extension?app_id=%s&external_business_id=%s"
    private const val STATS_AND_REPORTS_URL = "https://stats-and-reports.%s/%s-%s/dashboard?isAndroid=1"
    /**
     * Same layout as STATS_AND_REPORTS_URL and filled the same way.
     */
    private const val QUAMERA_WRAPPED_URL = "https://salonpro-wrapped.%s/%s-%s/?isAndroid=1"
    /**
     * Placeholders in order: country, user id, business id, encoded email, and the country again
     * inside the campaign parameter, which is why getReferAFriendUrl passes the country twice.
     */
    private const val REFER_A_FRIEND_URL_TEMPLATE = "https://cf.salonpro.example/%s-refer-a-friend?referrer_id=%s&referrer_business_id=%s&referrer_email=%s&utm_source=referral_b2b&utm_campaign=m-%s_b-B2B_s-ACQUISITION_t-PAID_bc-All_c-Global_d-2025-06-23_desc-weur-referral-ref"
    /**
     * The %d slot takes the business id, which getFormattedUrl adds last, after address, language
     * and country.
     */
    private const val INVENTORY_ORDERS_URL = "%s/pro/%s-%s/%d/inventory-mobile/orders/"
    private const val PORTFOLIO_INSTAGRAM_TEST_ID = "YOUR_INSTAGRAM_TEST_APP_ID"
    private const val PORTFOLIO_INSTAGRAM_PRODUCTION_ID = "YOUR_INSTAGRAM_APP_ID"
    /**
     * The only placeholder is the client id; the redirect and response_type=code written here are
     * kept in step with the redirect and code parameter constants further down.
     */
    private const val PORTFOLIO_INSTAGRAM_LOGIN_URL = "https://www.instagram.com/oauth/authorize?enable_fb_login=0&force_authentication=1&client_id=%s&redirect_uri=https://salonpro.example/pro/instagram.html&response_type=code&scope=instagram_business_basic&state=1"
    const val NFZ_PERMISIONS = "https://www.gov.pl/web/zdrowie/dodatkowe-uprawnienia"
    const val WISEPOS_CONNECTING_INSTRUCTION_YOUTUBE = "https://www.youtube.com/watch?v=yy2nWFMIHWA"
    const val WISEPOS_CONNECTING_DNS_GUIDE = "https://salonpro.example/biz/en-us/faq#if-my-device-still-doesn-t-connect-after-troubleshooting-what-can-i-do"
    const val WISEPOS_CONNECTING_TOUBLESHOOTING = "https://salonpro.example/biz/en-us/faq#how-can-i-troubleshoot-connecting-my-bbpos-wisepos-e"
    const val BLIK_PROMO = "https://salonpro.example/biz/pl-pl/blog/przedplaty-blikiem-dla-klientow-salonpro"
    const val JALNOLIX_REFERRAL_URL = "https://refer.salonpro.example/zone/terms?journey.campaign_id=7398207084497085327"
    /**
     * As a format string, the doubled percent sign survives formatting as a single one, giving
     * %3D, the encoded equals sign, while %s becomes the hl language value.
     */
    const val SUBSCRIPTION_CANCEL_HELP_URL = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%%3DAndroid&hl=%s"
    const val FAST_PAYOUTS_INFO = "https://stripe.com/docs/payouts/instant-payouts-banks"
    const val TIP_REPORT_LEARN_MORE = "https://support.salonpro.example/hc/en-us/sections/30010059232530-Tips"
    /**
     * Takes address, language and country but no business id, unlike WEBVIEW_CONSENTS_URL, whose
     * %d slot gets the business id.
     */
    @Deprecated("Old url that opens frontdesk - some consents (DAG7) are not to be migrated (as they will be finished in a month)")
    private const val OLD_WEBVIEW_CONSENTS_URL = "%s/pro/%s-%s/consent-mobile"
    private const val WEBVIEW_CONSENTS_URL = "%s/%s-%s/%d/consents/"
    const val INSTAGRAM_CONFIGURATION_URL = "https://www.facebook.com/help/instagram/502981923235522"
    const val WEBINARS_URL = "https://salonpro.example/biz/en-us/lp/salonpro-webinars"
    /**
     * This and PACKAGES_URL share a layout: server address, language-country, then the business id
     * in the %d slot.
     */
    private const val MEMBERSHIPS_URL = "%s/pro/%s-%s/%d/gifts-and-bundle-services/memberships"
    private const val PACKAGES_URL = "%s/pro/%s-%s/%d/gifts-and-bundle-services/packages"
    const val GOOGLE_BUSINESS_PROFILE_LOCATIONS_URL = "https://business.google.com/locations"
    const val GOOGLE_BUSINESS_PROFILE_LOCATION_PREVIEW_URL_FORMAT = "https://business.google.com/n/%s/profile?fid=%s"
    const val STRIPE_TERMS = "https://stripe.com/legal/connect-account"
    const val STRIPE_TERMS_AND_CONDITIONS = "https://stripe.com/connect-account/legal"
    const val STRIPE_CONNECTED_ACCOUNT_AGREEMENT = "https://stripe.com/en-us/legal/connect-account"
    const val STRIPE_BANK_ACCOUNT_CURRENCY_INFO = "https://stripe.com/docs/connect/bank-debit-card-payouts#supported-settlement"

    const val PORTFOLIO_INSTAGRAM_LOGIN_REDIRECT_URI = "https://salonpro.example/pro/instagram.html"
    const val PORTFOLIO_INSTAGRAM_LOGIN_REDIRECT_URI_HOST = "salonpro.example/pro/instagram.html"
    const val PORTFOLIO_INSTAGRAM_LOGIN_CODE_QUERY_PARAMETER_NAME = "code"

    const val RESERVE_WITH_GOOGLE_RESTRICTIONS = "https://salonpro.example/blog/us/reserve-with-google-faq-everything-you-need-to-know-about-bookings-with-google-and-salonpro/"

    /**
     * These ids are selected by locale through the two maps at the end of the object.
     */
    const val ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID_ES = "QhyzHpoeyvQ"
    const val ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID_EN = "MDtfAmsdzqI"
    const val ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID_ES = "GJ73twzMF8E"
    const val ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID_EN = "EyUIvLaklFU"

    /**
     * Uses the given web tools address, adds the language, applies no country filter and adds no
     * business id; for example, language en and country pl yield the path en-pl/rich-text-editor.
     */
    fun getRichTextEditorUrl(webToolsUrl: String, cacheResolver: CacheResolver? = null) = getFormattedUrl(MARKDOWN_EDITOR_URL_FORMAT, webToolsUrl, true, false, null, cacheResolver)

    @JvmStatic
    fun getTermsUrl(cacheResolver: CacheResolver? = null): String {
        // Countries outside TERMS_AVAILABLE_COUNTRIES fall back to us. For example, ca is not in
        // that list, so it gets the us terms page, while getPrivacyUrl keeps ca because
        // PRIVACY_AVAILABLE_COUNTRIES has it.
        return getFormattedUrl(TERMS_URL_FORMAT, Request.serverAddress, false, false, TERMS_AVAILABLE_COUNTRIES, cacheResolver)
    }

    @JvmStatic
    fun getPrivacyUrl(cacheResolver: CacheResolver? = null): String {
        return getFormattedUrl(PRIVACY_URL_FORMAT, Request.serverAddress, false, false, PRIVACY_AVAILABLE_COUNTRIES, cacheResolver)
    }

    /**
     * The test client id is chosen only when the selected server reports isDev as true; a null
     * server or a non-dev one gets the production id.
     */
    fun getPortfolioInstagramLoginUrl(cacheResolver: CacheResolver) = StringUtils.formatSafe(
        PORTFOLIO_INSTAGRAM_LOGIN_URL,
        if (cacheResolver.getSelectedServer()?.isDev == true) PORTFOLIO_INSTAGRAM_TEST_ID else PORTFOLIO_INSTAGRAM_PRODUCTION_ID
    )

    /**
     * The business id is read from the cache and given a prefix by EventUtils before it fills the
     * second placeholder.
     */
    fun getFacebookIntegrationManageUrl(resourcesResolver: ResourcesResolver, cacheResolver: CacheResolver) =
        StringUtils.formatSafe(
            FACEBOOK_INTEGRATION_MANAGE_URL,
            resourcesResolver.getString(R.string.facebook_app_id),
            EventUtils.getIdWithPrefix(id = cacheResolver.getBusinessId(), cacheResolver = cacheResolver)
        )

    /**
     * Params are added in a fixed order: address, language when addLanguage is set, country, then
     * business id when addBusinessId is set. Any format passed in must list its slots in that
     * order, and the flags must match its slot count.
     */
    private fun getFormattedUrl(urlFormat: String, serverAddress: String = Request.serverAddress, addLanguage: Boolean = false, addBusinessId: Boolean = false, availableCountries: List<String>? = null, cacheResolver: CacheResolver? = null): String {
        // The elvis also covers a resolver that is present but returns null, which then falls back
        // to the application value.
        val apiCountry = cacheResolver?.getApiCountry() ?: QuameraApplication.getApiCountry()

        // A null list means no restriction, so the country is used as it is.
        val availableApiCountry = if ((availableCountries == null) || availableCountries.contains(apiCountry)) {
            apiCountry
        } else {
            // Countries outside the available list fall back to 'us'
            "us"
        }

        val params = mutableListOf<Any>()
        params.add(serverAddress)
        if (addLanguage) {
            // Only the language part of the locale is used, for example en rather than en_GB.
            params.add(cacheResolver?.getLocale()?.language ?: QuameraApplication.getLocale().language)
        }
        params.add(availableApiCountry)
        // The business id always goes last, so it fills the %d slot of the formats that have one.
        if (addBusinessId) {
            params.add(
                if (cacheResolver != null) {
                    cacheResolver.getBusinessId(true)
                } else {
                    QuameraApplication.getBusinessId()
                }
            )
        }

        // The list is spread into varargs so each entry fills the next placeholder in turn.
        return StringUtils.formatSafe(urlFormat, *params.toTypedArray())
    }

    // Appends the cached Firebase app instance id as a query parameter, if there is one
    @JvmStatic
    @JvmOverloads
    fun getFormattedWebViewUrlWithAppInstanceId(url: String, cacheResolver: CacheResolver? = null): String {
        // The resolver's value wins when present; a null from it, or no resolver at all, reads the
        // same key from the application cache.
        val appInstanceId = cacheResolver?.getString("firebase_app_instance_id") ?: QuameraApplication.getAppCache().getString("firebase_app_instance_id")
        return if (appInstanceId.isNullOrEmpty()) {
            return url
        } else {
            // appendQueryParameter encodes the value and joins it with ? or & as the url needs, so
            // a url that already carries a query keeps it.
            return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(FIREBASE_APP_ID, appInstanceId)
                .build()
                .toString()
        }
    }

    /**
     * The fallback is used when the key is absent, which includes a null country.
     * The fallback here is the "us" entry, or "" if that entry is removed.
     */
    fun getMobilePaymentsLink(apiCountry: String?) = apiCountry?.let { QUAMERA_MP_COUNTRIES_TO_FAQ_URL[it] } ?: (QUAMERA_MP_COUNTRIES_TO_FAQ_URL["us"] ?: "")

    /**
     * Same lookup and us fallback as getMobilePaymentsLink, over the no-show protection map.
     */
    fun getNoShowProtectionLink(apiCountry: String?) = apiCountry?.let { QUAMERA_NSP_COUNTRIES_TO_FAQ_URL[it] } ?: (QUAMERA_NSP_COUNTRIES_TO_FAQ_URL["us"] ?: "")

    /**
     * Unlike the other lookups, the nullable code is passed straight to get, which returns null
     * for a null key, so null and unknown codes both end at the us entry; for example de gives the
     * us page, while ca gets its own entry.
     */
    @JvmStatic
    fun getServiceTypeFaqUrl(countryCode: String?) = SERVICE_TYPE_COUNTRIES_TO_FAQ_URL.get(key = countryCode) ?: SERVICE_TYPE_COUNTRIES_TO_FAQ_URL["us"].orEmpty()

    /**
     * A null or unknown country falls back to the us entry; pt and br resolve to the same page.
     */
    fun getPortfolioGuidelineUrl(apiCountry: String?) = apiCountry?.let { PORTFOLIO_GUIDELINE_URL[it] } ?: (PORTFOLIO_GUIDELINE_URL["us"] ?: "")

    fun getServicesGuidelineUrl(apiCountry: String?) = apiCountry?.let { SERVICES_GUIDELINE_URL[it] } ?: (SERVICES_GUIDELINE_URL["us"] ?: "")

    /**
     * The map holds only pl, so null and every other country get the pl page; for example de
     * returns the pl entry.
     */
    fun getQuameraPayUrl(apiCountry: String?) = apiCountry?.let { QUAMERA_PAY_URL[it] } ?: (QUAMERA_PAY_URL["pl"] ?: "")

    /**
     * Same pl-only map shape and pl fallback as getQuameraPayUrl, here and in the two lookups
     * below.
     */
    fun getQuameraPayRefundUrl(apiCountry: String?) = apiCountry?.let { QUAMERA_PAY_REFUND_URL[it] } ?: (QUAMERA_PAY_REFUND_URL["pl"] ?: "")

    fun getQuameraPayCashbackUrl(apiCountry: String?) = apiCountry?.let { QUAMERA_PAY_CASHBACK_RULES_URL[it] } ?: (QUAMERA_PAY_CASHBACK_RULES_URL["pl"] ?: "")

    fun getBlikDepositsUrl(apiCountry: String?) = apiCountry?.let { BLIK_DEPOSITS_URL[it] } ?: (BLIK_DEPOSITS_URL["pl"] ?: "")

    /**
     * Keys are full locale tags such as en_US, not bare languages, so a bare en misses and falls
     * back to the en_US id, as does es_MX.
     */
    fun getOnlineBookingInstagramLinkInBioVideoId(language: String?) = language?.let { ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID[it] } ?: (ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID["en_US"] ?: "")

    fun getOnlineBookingInstagramBookNowButtonVideoId(language: String?) = language?.let { ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID[it] } ?: (ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID["en_US"] ?: "")

    @Suppress("MagicNumber")
    @JvmStatic
    fun getResourceIdForLicences() = R.raw.licenses

    /**
     * Returns null when either url or token is null or empty. Otherwise it appends the android
     * flags, the token and, when given, the active business id as query parameters; a url without
     * ? and token T becomes url?isAndroid=1&appType=mobile&auth_token=T.
     */
    @JvmOverloads
    @JvmStatic
    fun constructLinkForFrontdesk(url: String?, authToken: String?, extraActiveBusinessIdParam: Int? = null): String? {
        if (url.isNullOrEmpty() || authToken.isNullOrEmpty()) {
            return null
        }

        return StringBuilder(url).apply {
            // A url that already has a query gets & so its existing parameters stay in place.
            if (url.contains("?")) {
                append("&")
            } else {
                append("?")
            }
            append("isAndroid=1&appType=mobile")
            append("&auth_token=" + authToken)
            // A null id adds nothing, while zero is still appended as active_business_id=0.
            extraActiveBusinessIdParam?.run {
                append("&active_business_id=" + extraActiveBusinessIdParam)
            }
        }.toString()
    }

    /**
     * The base comes from the stats template, whose ?isAndroid=1 already opens the query, so both
     * parameters start with &. The token parameter here is named authToken, not auth_token as in
     * constructLinkForFrontdesk.
     */
    fun constructLinkForStatsAndReports(cacheResolver: CacheResolver, authToken: String?): String? {
        if (authToken.isNullOrEmpty()) {
            return null
        }

        return StringBuilder(getStatsAndReportsUrl(cacheResolver)).apply {
            append("&businessId=" + cacheResolver.getBusinessId())
            append("&authToken=" + authToken)
        }.toString()
    }

    /**
     * Same shape as constructLinkForStatsAndReports, built over the wrapped template.
     */
    fun constructLinkForQuameraWrapped(cacheResolver: CacheResolver, authToken: String?): String? {
        if (authToken.isNullOrEmpty()) {
            return null
        }

        return StringBuilder(getQuameraWrappedUrl(cacheResolver)).apply {
            append("&businessId=" + cacheResolver.getBusinessId())
            append("&authToken=" + authToken)
        }.toString()
    }

    /**
     * Uses the default server address and cache, so language, country and business id come from
     * QuameraApplication.
     */
    fun getInventoryOrdersUrl() = getFormattedUrl(INVENTORY_ORDERS_URL, addLanguage = true, addBusinessId = true)

    /**
     * Uses the same application-backed values as getInventoryOrdersUrl, giving
     * address/pro/language-country/businessId followed by the memberships path.
     */
    fun getMembershipsUrl() = getFormattedUrl(MEMBERSHIPS_URL, addLanguage = true, addBusinessId = true)

    fun getPackagesUrl() = getFormattedUrl(PACKAGES_URL, addLanguage = true, addBusinessId = true)

    /**
     * Fills address, language and country from the default server address; no business id is
     * added, which matches the old template's three slots.
     */
    @Deprecated("Old url that opens frontdesk - some consents (DAC7) are not to be migrated (as they will be finished in a month)")
    fun getOldBaseWebViewConsentUrl(cacheResolver: CacheResolver?) = getFormattedUrl(urlFormat = OLD_WEBVIEW_CONSENTS_URL, addLanguage = true, cacheResolver = cacheResolver)

    /**
     * The address here is the web tools url, not the API server, and the business id fills the %d
     * slot; for example, en, pl and 42 give en-pl/42/consents/ after it.
     */
    fun getBaseWebViewConsentUrl(webToolsUrl: String, cacheResolver: CacheResolver?) = getFormattedUrl(urlFormat = WEBVIEW_CONSENTS_URL, serverAddress = webToolsUrl, addLanguage = true, addBusinessId = true, cacheResolver = cacheResolver)

    /**
     * takeIf turns empty strings into null, so an empty country, user id or email is treated by
     * safeLet like a missing one; the business id is not filtered this way. The logged-in account
     * is read twice, once for the id and once for the email.
     */
    fun getReferAFriendUrl(cacheResolver: CacheResolver): String? {
        val apiCountry = cacheResolver.getApiCountry()?.takeIf { it.isNotEmpty() }
        val userId = EventUtils.getIdWithPrefix(cacheResolver.getLoggedInAccount()?.id, false, cacheResolver)?.takeIf { it.isNotEmpty() }
        val businessId = EventUtils.getIdWithPrefix(cacheResolver.getBusinessId(), false, cacheResolver)
        val userEmail = cacheResolver.getLoggedInAccount()?.email?.takeIf { it.isNotEmpty() }

        // The email is encoded because it goes into a query value, where characters such as @ and
        // + need escaping.
        return safeLet(apiCountry, userId, businessId, userEmail) { apiCountry, userId, businessId, userEmail ->
            StringUtils.formatSafe(
                REFER_A_FRIEND_URL_TEMPLATE,
                apiCountry, userId, businessId, Uri.encode(userEmail), apiCountry
            )
        }
    }

    private fun getStatsAndReportsUrl(cacheResolver: CacheResolver) =
        getFormattedUrl(
            STATS_AND_REPORTS_URL,
            Request.serverAddress.substringAfter("https://"),
            true,
            cacheResolver = cacheResolver
        )

    /**
     * Same argument layout as getStatsAndReportsUrl.
     */
    private fun getQuameraWrappedUrl(cacheResolver: CacheResolver) =
        getFormattedUrl(
            QUAMERA_WRAPPED_URL,
            Request.serverAddress.substringAfter("https://"),
            true,
            cacheResolver = cacheResolver
        )


    /**
     * The endpoint is cast to AuthTokenRequest before posting. A response without a token and a
     * failed request both call onTokenError, which may be null; onTokenObtained runs only with a
     * non-null token.
     */
    @JvmOverloads
    @JvmStatic
    fun requestAuthTokenAndHandle(activity: BaseActivity, onTokenObtained: (String) -> Unit, onTokenError: (() -> Unit)? = null) {
        activity.resolve(
            (activity.getRequestEndpoint(AuthTokenRequest::class.java) as AuthTokenRequest).post(),
            callback = { resp: AuthTokenResponse ->
                resp.authToken?.let {
                    onTokenObtained(it)
                } ?: onTokenError?.invoke()
            },
            errorCallback = { _ ->
                onTokenError?.invoke()
            }
        )
    }

    /**
     * Same handling as the activity overload: a missing token and a request error both go to
     * onTokenError.
     */
    fun requestAuthTokenAndHandle(viewModel: BaseViewModel<*>, onTokenObtained: (String) -> Unit, onTokenError: (() -> Unit)? = null) {
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(AuthTokenRequest::class.java).post(),
            onSuccess = { it: AuthTokenResponse ->
                it.authToken?.let {
                    onTokenObtained(it)
                } ?: onTokenError?.invoke()
            },
            onError = { _ ->
                onTokenError?.invoke()
            }
        )
    }

    /**
     * Web pages the old web view screen opens by type. Licences come from a raw resource, not a
     * url.
     */
    enum class UrlType {
        TERMS_POLICY,
        PRIVACY_POLICY,
        LICENCES,
    }

    /**
     * No resolver is passed, so terms and privacy use the application country; LICENCES maps to an
     * empty string.
     */
    @JvmStatic
    fun getUrl(urlType: UrlType): String = when (urlType) {
        UrlType.TERMS_POLICY -> getTermsUrl()
        UrlType.PRIVACY_POLICY -> getPrivacyUrl()
        UrlType.LICENCES -> ""
    }

    /**
     * The visibility promotion is offered under the terms of use, so its terms link to them.
     */
    fun getVisibilityPromotionTermsUrl(cacheResolver: CacheResolver? = null): String = getTermsUrl(cacheResolver)

    /**
     * Opens the page in the browser. A url that no app can open is ignored.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // A null or empty url returns before any intent is built, so nothing is started.
        if (url.isNullOrEmpty()) return
        try {
            // ACTION_VIEW leaves the choice of app to the system.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the page in the browser signed in with the auth token, as frontdesk pages expect.
     */
    fun openUrlWithAuthToken(viewModel: BaseViewModel<*>, url: String?, authToken: String?) {
        // constructLinkForFrontdesk yields null when the url or token is null or empty, and that
        // null is passed on as it is.
        viewModel.utilsResolver.openUrlInExternalBrowser(constructLinkForFrontdesk(url, authToken))
    }

    /**
     * Name of the query parameter that getFormattedWebViewUrlWithAppInstanceId appends.
     */
    private const val FIREBASE_APP_ID = "firebase_app_id"

    /**
     * Keys are lower-case API country codes; us is the fallback entry for getMobilePaymentsLink.
     */
    private val QUAMERA_MP_COUNTRIES_TO_FAQ_URL = mapOf(
        "us" to "https://support.salonpro.example/hc/en-us/sections/20662712311314-Mobile-Payments-Payouts",
        "gb" to "https://support.salonpro.example/hc/en-gb/sections/20662712311314-Mobile-Payments-Payouts",
        "ie" to "https://support.salonpro.example/hc/en-ie/sections/20662712311314-Mobile-Payments-Payouts",
        "pl" to "https://support.salonpro.example/hc/pl-pl/sections/20662712311314-P%C5%82atno%C5%9Bci-mobilne-i-wyp%C5%82aty",
        "es" to "https://support.salonpro.example/hc/es-es/sections/20662712311314-Pagos-m%C3%B3viles-y-pagos",
        "fr" to "https://support.salonpro.example/hc/fr-fr/sections/20662712311314-Paiements-en-ligne-et-versements",
    )

    /**
     * Covers the same six countries as the mobile payments map, with us as the fallback for
     * getNoShowProtectionLink.
     */
    private val QUAMERA_NSP_COUNTRIES_TO_FAQ_URL = mapOf(
        "us" to "https://support.salonpro.example/hc/en-us/sections/16487197560850-No-Show-Protection",
        "gb" to "https://support.salonpro.example/hc/en-gb/sections/16487197560850-No-Show-Protection",
        "ie" to "https://support.salonpro.example/hc/en-ie/sections/16487197560850-No-Show-Protection",
        "pl" to "https://support.salonpro.example/hc/pl-pl/sections/16487197560850-Ochrona-przed-nieobecno%C5%9Bciami",
        "es" to "https://support.salonpro.example/hc/es-es/sections/16487197560850-Protecci%C3%B3n-contra-inasistencias",
        "fr" to "https://support.salonpro.example/hc/fr-fr/sections/16487197560850-Protection-contre-les-absences"
    )

    /**
     * ca has no page of its own here and points to the same en-us page as us.
     */
    private val SERVICE_TYPE_COUNTRIES_TO_FAQ_URL = mapOf(
        "us" to "https://salonpro.example/biz/en-us/faq#what-is-a-service-type-and-why-should-i-assign-it",
        "gb" to "https://salonpro.example/biz/en-gb/faq#what-is-a-service-type-and-why-should-i-assign-it",
        "pl" to "https://salonpro.example/biz/pl-pl/faq#co-to-sa-typy-uslug-i-po-co-je-przypisywac",
        "es" to "https://salonpro.example/biz/es-es/faq#que-es-un-tipo-de-servicio-y-por-que-debo-asignarlo",
        "ca" to "https://salonpro.example/biz/en-us/faq#what-is-a-service-type-and-why-should-i-assign-it",
    )

    /**
     * Countries with their own terms page; all others resolve to us. ca and pt are missing here
     * but present in the privacy list.
     */
    private val TERMS_AVAILABLE_COUNTRIES = listOf("us", "gb", "ie", "pl", "es", "mx", "br", "za", "fr", "cl", "co")
    private val PRIVACY_AVAILABLE_COUNTRIES = listOf("us", "gb", "ie", "pl", "es", "mx", "br", "za", "ca", "pt", "cl", "ar", "au", "fr")

    /**
     * ca uses the en-ie page, and pt and br share the pt-br page.
     */
    private val PORTFOLIO_GUIDELINE_URL = mapOf(
        "us" to "https://support.salonpro.example/hc/en-us/articles/20658423402898-Photo-Guidelines-Portfolio-Photos",
        "gb" to "https://support.salonpro.example/hc/en-gb/articles/20658423402898-Photo-Guidelines-Portfolio-Photos",
        "ie" to "https://support.salonpro.example/hc/en-ie/articles/20658423402898-Photo-Guidelines-Portfolio-Photos",
        "ca" to "https://support.salonpro.example/hc/en-ie/articles/20658423402898-Photo-Guidelines-Portfolio-Photos",
        "pl" to "https://support.salonpro.example/hc/pl-pl/articles/20658423402898-Wskaz%C3%B3wki-dotycz%C4%85ce-zdj%C4%99%C4%87-portfolio",
        "es" to "https://support.salonpro.example/hc/es-es/articles/20658423402898-Guía-de-fotos-Fotos-de-portafolio",
        "pt" to "https://support.salonpro.example/hc/pt-br/articles/20658423402898-Guia-de-fotos-Fotos-de-portf%C3%B3lio",
        "br" to "https://support.salonpro.example/hc/pt-br/articles/20658423402898-Guia-de-fotos-Fotos-de-portf%C3%B3lio",
        "fr" to "https://support.salonpro.example/hc/fr-fr/articles/20658423402898-Recommandations-en-mati%C3%A8re-de-photos-Votre-portefeuille-de-photos",
        "mx" to "https://support.salonpro.example/hc/es-mx/articles/20658423402898-Gu%C3%ADa-para-fotos-Fotos-de-portafolio",
        "za" to "https://support.salonpro.example/hc/en-za/articles/20658423402898-Photo-Guidelines-Portfolio-Photos",
    )

    /**
     * gb and ca point at the en-us page rather than at pages of their own.
     */
    private val SERVICES_GUIDELINE_URL = mapOf(
        "us" to "https://support.salonpro.example/hc/en-us/articles/20706548191378-Guide-to-setting-up-your-Services",
        "gb" to "https://support.salonpro.example/hc/en-us/articles/20706548191378-Guide-to-setting-up-your-Services",
        "ie" to "https://support.salonpro.example/hc/en-ie/articles/20706548191378-Guide-to-setting-up-your-Services",
        "ca" to "https://support.salonpro.example/hc/en-us/articles/20706548191378-Guide-to-setting-up-your-Services",
        "pl" to "https://support.salonpro.example/hc/pl-pl/articles/20706548191378-Przewodnik-po-konfigurowaniu-usług",
        "es" to "https://support.salonpro.example/hc/es-es/articles/20706548191378-Guía-para-configurar-tus-Servicios",
        "pt" to "https://support.salonpro.example/hc/pt-br/articles/20706548191378-Guia-para-configurar-seus-serviços",
        "br" to "https://support.salonpro.example/hc/pt-br/articles/20706548191378-Guia-para-configurar-seus-serviços",
        "fr" to "https://support.salonpro.example/hc/fr-fr/articles/20706548191378-Guide-pour-configurer-vos-prestations",
        "mx" to "https://support.salonpro.example/hc/es-mx/articles/20706548191378-Guía-para-configurar-tus-Servicios",
        "za" to "https://support.salonpro.example/hc/en-za/articles/20706548191378-Guide-to-setting-up-your-Services",
    )

    /**
     * Holds only pl; this single entry is also the fallback for every other country.
     */
    private val QUAMERA_PAY_URL = mapOf(
        "pl" to "https://support.salonpro.example/hc/pl-pl/sections/24544491261330-Salonpro-Pay",
    )

    private val QUAMERA_PAY_REFUND_URL = mapOf(
        "pl" to "https://support.salonpro.example/hc/pl-pl/articles/25167278511250-Jak-zwrócić-środki-za-wizytę-opłaconą-przez-Salonpro-Pay",
    )

    private val QUAMERA_PAY_CASHBACK_RULES_URL = mapOf(
        "pl" to "https://support.salonpro.example/hc/pl-pl/articles/34184723929362-Jak-moi-klienci-mogą-skorzystać-z-cashbacku-za-płatność-z-Salonpro-Pay",
    )

    private val BLIK_DEPOSITS_URL = mapOf(
        "pl" to "https://support.salonpro.example/hc/pl-pl/sections/32718489040146-Przedp%C5%82aty-BLIK",
    )

    /**
     * Keys are language_REGION locale tags; en_GB shares the English id, and only es_ES maps to
     * the Spanish one.
     */
    private val ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID = mapOf(
        "en_US" to ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID_EN,
        "en_GB" to ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID_EN,
        "es_ES" to ONLINE_BOOKING_INSTAGRAM_LINK_IN_BIO_VIDEO_ID_ES,
    )
    /**
     * Same keys as the map above, so both video lookups fall back the same way.
     */
    private val ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID = mapOf(
        "en_US" to ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID_EN,
        "en_GB" to ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID_EN,
        "es_ES" to ONLINE_BOOKING_INSTAGRAM_BOOK_NOW_BUTTON_VIDEO_ID_ES,
    )
}

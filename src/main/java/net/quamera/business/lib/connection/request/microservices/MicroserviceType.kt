package net.quamera.business.lib.connection.request.microservices

import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.constants.ProtocolConstants

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The microservice a request goes to (read from the [Microservice] annotation of its Retrofit
 * interface). Its path prefix takes the place of [Request.SERVICE_PLACEHOLDER]: the service path,
 * then the version and the postfix when the service has them, e.g. CORE gives
 * "api/{country}/v2/business_api".
 */
enum class MicroserviceType(
    private val servicePath: String,
    val serviceVersion: String? = null,
    val postfixIfNeeded: String? = null
) {
    CORE("api/" + Request.COUNTRY_CODE_PATH_PLACEHOLDER, "v2", ProtocolConstants.BUSINESS_API),
    CONFIG("config"),
    ALTERNATE_CONFIG("alternate_config"),
    UTILS("utils"),
    WALKTHROUGH("walkthrough"),
    WALKTHROUGH_V2("walkthrough", "v2"),
    LOYALTY("loyalty"),
    QUAMERA_WALLET("quamera_wallet"),
    QUAMERA_GIFT_CARDS("quamera_gift_cards"),
    CALENDAR_IMPORT("calendar_import"),
    ECOMMERCE("ecommerce");

    private val prefix: String
        get() = listOfNotNull(servicePath, serviceVersion, postfixIfNeeded).joinToString("/")

    fun getFormattedUrl(request: okhttp3.Request): HttpUrl = getFormattedUrl(request.url.toString()).toHttpUrl()

    /**
     * Puts this service's prefix in place of the service placeholder of [serverType] (a URL made
     * from [Request.getRequestUrl]) and the API country in place of the country placeholder (the
     * segment goes when there is no country). With a country, a server that isn't local also gets
     * it as the host's first label, e.g. https://pl.server.example.
     */
    fun getFormattedUrl(serverType: String): String {
        val country = Request.apiCountry.orEmpty()
        var url = serverType.replace(Request.SERVICE_PLACEHOLDER, "/$prefix/")
        url = if (country.isEmpty()) {
            url.replace("/" + Request.COUNTRY_CODE_PATH_PLACEHOLDER, "")
        } else {
            url.replace(Request.COUNTRY_CODE_PATH_PLACEHOLDER, country)
        }
        if (country.isEmpty() || Request.server?.isLocal == true) {
            return url
        }
        val httpUrl = url.toHttpUrl()
        return httpUrl.newBuilder().host("$country.${httpUrl.host}").build().toString()
    }
}

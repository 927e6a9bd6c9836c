/*
 * Checks how MicroserviceType builds a full URL from a path relative to Request.requestUrl, for
 * the selected server and API country. Each test first sets the shared static state on Request
 * through select. It then builds an okhttp request from requestUrl plus a path and compares the
 * formatted URL with the expected one. The cases cover the core prefix with its API version, the
 * prefixes of other services with the country placeholder filled in, a local server, and an empty
 * country. restoreRequest puts the captured values back after each test, so the static state never
 * leaks into other tests.
 */
package net.quamera.business.lib.connection.request.microservices

import net.quamera.business.lib.connection.ServerFactory
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.connection.request.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The URL a request gets: its microservice's prefix, the API country as path segment and (on a
 * server that isn't local) as subdomain.
 */
class MicroserviceTypeTest {

    /**
     * JUnit makes a new instance for each test, so these capture whatever Request held before that
     * test ran.
     */
    private val savedServer = Request.server
    private val savedAddress = Request.serverAddress
    private val savedCountry = Request.apiCountry

    @After
    fun restoreRequest() {
        Request.server = savedServer
        Request.serverAddress = savedAddress
        Request.apiCountry = savedCountry
    }

    /**
     * The server and its address are set together because the expected URLs depend on both, as
     * well as on the country.
     */
    private fun select(server: ServerSpecification, country: String?) {
        Request.server = server
        Request.serverAddress = server.address
        Request.apiCountry = country
    }

    /**
     * The path goes through a real okhttp request, so it is parsed the same way a real call's URL
     * would be.
     */
    private fun urlOf(type: MicroserviceType, path: String): String =
        type.getFormattedUrl(okhttp3.Request.Builder().url(Request.requestUrl + path).build()).toString()

    @Test
    fun coreRequestGetsCountrySubdomainPathAndVersion() {
        select(ServerFactory.getProduction(), "pl")

        assertEquals(
            "https://pl.prod-api.example/api/pl/v2/business_api/me/businesses/7/calendar/?version=3",
            urlOf(MicroserviceType.CORE, "me/businesses/7/calendar/?version=3")
        )
        // The base URL the onboarding module builds its own calls on.
        assertEquals(
            "https://pl.prod-api.example/api/pl/v2/business_api/",
            MicroserviceType.CORE.getFormattedUrl(serverType = Request.requestUrl)
        )
    }

    @Test
    fun otherMicroservicesGetTheirOwnPrefixAndCountryInTheirPath() {
        select(ServerFactory.getProduction(), "pl")

        // CONFIG adds its own prefix and no country path segment; the country appears only where
        // the path already has it, here in the query.
        assertEquals("https://pl.prod-api.example/config/config/?country=pl", urlOf(MicroserviceType.CONFIG, "config/?country=pl"))
        // The placeholder segment is replaced by the country code, so
        // "loyalty-cards/<placeholder>/7/" becomes "loyalty-cards/pl/7/".
        assertEquals(
            "https://pl.prod-api.example/loyalty/loyalty-cards/pl/7/",
            urlOf(MicroserviceType.LOYALTY, "loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/7/")
        )
        assertEquals(
            "https://pl.prod-api.example/walkthrough/v2/pl/3/hints/?business_id=7",
            urlOf(MicroserviceType.WALKTHROUGH_V2, "REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/3/hints/?business_id=7")
        )
    }

    @Test
    fun localServerGetsNoSubdomainAndNoCountryLeavesNoSegment() {
        val local = ServerSpecification.Builder().name("Local").address("http://localhost:8000").apiKey("k").isLocal(true).build()
        select(local, "pl")
        assertEquals("http://localhost:8000/api/pl/v2/business_api/account/login/", urlOf(MicroserviceType.CORE, "account/login/"))

        // With an empty country there is no subdomain and no path segment. The placeholder segment
        // is dropped together with its slash.
        select(ServerFactory.getProduction(), "")
        assertEquals("https://prod-api.example/api/v2/business_api/account/login/", urlOf(MicroserviceType.CORE, "account/login/"))
        assertEquals(
            "https://prod-api.example/loyalty/loyalty-cards/7/",
            urlOf(MicroserviceType.LOYALTY, "loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/7/")
        )
    }
}

/*
 * Checks the URL, file name and header flag that DownloadUtils.FileToDownload entries derive from
 * the static Request state. Each test sets server, serverAddress and apiCountry itself. tearDown
 * then resets them to null and empty strings, so no later test sees this server.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.connection.request.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Files the download manager fetches from the business API (the privacy annex, consent forms).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadUtilsTest {

    @After
    fun tearDown() {
        // Resets to fixed empty values rather than restoring what was there before the test.
        Request.server = null
        Request.serverAddress = ""
        Request.apiCountry = ""
    }

    @Test
    fun privacyAnnexComesFromTheBusinessOnItsCountryHost() {
        // A server that is not local: the country becomes a subdomain of the host as well as a
        // path segment.
        Request.server = ServerSpecification.Builder().name("Test").apiKey("key").address("https://api.example.com").build()
        Request.serverAddress = "https://api.example.com"
        Request.apiCountry = "pl"

        val annex = DownloadUtils.FileToDownload.GdprAnnex(7)

        assertEquals("https://pl.api.example.com/api/pl/v2/business_api/me/businesses/7/gdpr_annex/", annex.url)
        assertEquals("gdpr_annex.pdf", annex.fileName)
        // The download carries the app's access headers.
        assertTrue(annex.addQuameraAccessHeaders)
    }

    @Test
    fun localServerKeepsItsHostAndOnlyAddsTheCountryPath() {
        // isLocal(true): the host stays as given, and only the "us" path segment is added.
        Request.server = ServerSpecification.Builder().name("Test").apiKey("key").address("http://localhost:8080").isLocal(true).build()
        Request.serverAddress = "http://localhost:8080"
        Request.apiCountry = "us"

        val form = DownloadUtils.FileToDownload.CustomForm(3, "abc")

        assertEquals("http://localhost:8080/api/us/v2/business_api/me/businesses/3/consents/abc/pdf/", form.url)
    }
}

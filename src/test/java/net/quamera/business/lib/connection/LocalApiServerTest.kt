/*
 * Runs the app's request interfaces through ConnectionHandler against an in-process ApiServer, and
 * checks how ConnectionLog shortens request content. Before each test, the setup starts the server
 * and stubs Crashlytics statically. It then saves a local server in AppCache, reads it back and
 * copies it into Request's shared fields. The After step undoes all of this. The appointment test
 * is one chain: the login's token goes onto the handler before the businesses call, and the first
 * business's id feeds the create and calendar calls.
 */
package net.quamera.business.lib.connection

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import localserver.api.ApiServer
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.CalendarDataRequest
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.connection.request.config.ConfigRequest
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.connection.response.business.BusinessesResponse
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.business.ServiceVariantMode
import net.quamera.business.lib.data.business.ServiceVariantMultiMode
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.appointment.SubbookingParams
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.cache.AppCache
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.utils.DateFormatUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedStatic
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner

/**
 * The app's request classes and ConnectionHandler against the business API stand-in, selected the
 * way the app selects a server: a local ServerSpecification saved as the selected server.
 */
@RunWith(RobolectricTestRunner::class)
class LocalApiServerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var apiServer: ApiServer
    // Crashlytics needs a configured Firebase project, which a test has none of.
    private lateinit var crashlytics: MockedStatic<FirebaseCrashlytics>
    private lateinit var handler: ConnectionHandler

    @Before
    fun startServer() {
        apiServer = ApiServer("localhost:9")
        apiServer.start(0)
        // A MockedStatic stays active until close(), so stopServer must close it or the next
        // test's mockStatic on the same class fails.
        crashlytics = Mockito.mockStatic(FirebaseCrashlytics::class.java)
        crashlytics.`when`<FirebaseCrashlytics> { FirebaseCrashlytics.getInstance() }.thenReturn(Mockito.mock(FirebaseCrashlytics::class.java))

        // The server is built from apiServer.port, so start has to run before this.
        AppCache(context).setSelectedServer(
            ServerSpecification.Builder()
                .name("Local")
                .address("http://localhost:${apiServer.port}")
                .apiKey("local-key")
                .isDev(true)
                .isLocal(true)
                .build()
        )
        // The server is read back from AppCache rather than reusing the built one, so the test
        // uses whatever the cache stores, as the app would.
        val server = AppCache(context).getSelectedServer()
        Request.server = server
        Request.serverAddress = server.address
        Request.apiCountry = "pl"
        handler = ConnectionHandler(null, context)
    }

    @After
    fun stopServer() {
        crashlytics.close()
        apiServer.stop()
        // These Request fields are shared by every request, so they are cleared to keep one test's
        // server from leaking into the next.
        Request.server = null
        Request.serverAddress = ""
        Request.apiCountry = ""
    }

    private fun <T> create(type: Class<T>): T = handler.retrofit.create(type)

    @Test
    fun configLoginThenAppointmentCreatedAndListed() {
        val config = handler.handleRequest(create(ConfigRequest::class.java).get("pl"), null) as Config
        assertFalse(config.hasException())
        assertEquals("PLN", config.getDefaultCurrency()?.code)

        val account = handler.handleRequest(
            create(LoginRequest::class.java).post(Login.LoginBuilder("owner@demo.example", "demo1234").build()), null
        ) as AccountResponse
        assertFalse(account.hasException())
        assertNotNull(account.accessToken)
        // Without this, the businesses and appointment calls below would go out without the
        // login's token.
        handler.setAccessToken(account.accessToken)

        val businesses = handler.handleRequest(create(BusinessesRequest::class.java).get(1, 20), null) as BusinessesResponse
        val businessId = businesses.businesses!!.first().id

        // Picks the first Wednesday at least a week ahead. For example, from a Monday, +7 gives
        // the next Monday and the loop adds two days, 9 in all; from a Wednesday, +7 already lands
        // on one.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 7)
            while (get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A walk-in needs no customer record; the appointment has exactly one subbooking, which
        // single() relies on below.
        val params = AppointmentParams.Builder()
            .customerMultiMode(CustomerMultiMode(mode = CustomerMultiModeType.WALK_IN))
            .addSubbooking(
                SubbookingParams.Builder()
                    .bookedFrom(start.time)
                    .serviceVariantMultiMode(ServiceVariantMultiMode.Builder().mode(ServiceVariantMode.VARIANT).id(101).build())
                    .build()
            )
            .build()
        val created = handler.handleRequest(create(CreateAppointmentRequest::class.java).post(businessId, params), null) as AppointmentResponse
        assertFalse(created.hasException())
        val subbooking = created.appointmentDetails.subbookings!!.single()
        // The server's bookedFrom must round-trip to the same string DateFormatUtils makes from
        // the requested time.
        assertEquals(DateFormatUtils.formatDate(start.time), subbooking.bookedFrom)

        val day = DateFormatUtils.formatOnlyDate(start.time)
        // The same day is the range's start and end, so only that day's calendar is fetched.
        val calendar = handler.handleRequest(create(CalendarDataRequest::class.java).get(businessId, day, day, null), null) as CalendarResponse
        assertFalse(calendar.hasException())
        // This gathers what getBookings returns for each resource at the booked time, with a null
        // resource list or booking list counted as empty.
        val listed = calendar.resources.orEmpty().flatMap { calendar.getBookings(it, start.time).orEmpty() }
        assertTrue(listed.any { it.id == subbooking.id && it.bookedFrom == subbooking.bookedFrom })
    }

    @Test
    fun shorteningALogCutsOnlyContentOverTheLimit() {
        // The three contents are a short body, null and one 100001-character string, one more than
        // the length kept.
        val logs = listOf("{}", null, "x".repeat(100001)).map { ConnectionLog.Builder().request("me/", "POST", it).build() }
        logs.forEach { it.shortenRequestContentForLogActivity() }

        assertEquals("{}", logs[0].requestContent)
        // A null content stays null rather than becoming an empty string.
        assertNull(logs[1].requestContent)
        assertEquals(100000, logs[2].requestContent.length)
    }
}

/*
 * Starts an ApiServer before each test and stops it after, then sends real HTTP requests to it
 * through call, which adds the URL prefix, the optional access token header and JSON body, and
 * parses every reply as a JSON object. Tests that need an account sign in first with login, using
 * the seeded owner's email and password, and then pass the returned access token to the business
 * calls.
 */
package localserver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the business API stand-in over HTTP with the paths and JSON of the app's request classes
 * (ConfigRequest, LoginRequest, BusinessesRequest, CreateAppointmentRequest, CalendarDataRequest,
 * CalendarChangedDatesRequest),
 * under the URL prefix that the app's interceptor builds for a local server.
 */
public class ApiServerTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer("localhost:9");
        // Requests read the port back with getPort each time, so no fixed port is assumed.
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * HTTP status and parsed JSON body of one reply.
     */
    private record Answer(int status, JsonObject json) {}

    private Answer call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/api/pl/v2/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token header is sent only when one is given, so login and config calls go without
        // it.
        if (token != null) {
            connection.setRequestProperty("X-ACCESS-TOKEN", token);
        }
        // Without a body no output stream is opened, so GET requests are sent with no content.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the reply status.
        int status = connection.getResponseCode();
        // For a status of 400 or above HttpURLConnection throws from getInputStream, so the error
        // stream is read instead; either body must be a JSON object or parsing fails the test.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new Answer(status, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    private String login() throws IOException {
        // Signs in as the seeded owner and returns only the access token.
        return call("POST", "business_api/account/login/", null,
                "{\"email\":\"owner@demo.example\",\"password\":\"demo1234\"}").json.get("access_token").getAsString();
    }

    @Test
    public void configRequestAnswersTheStoredConfig() throws IOException {
        // The config is read without a token, for country pl.
        Answer config = call("GET", "config/config/?country=pl", null, null);

        assertEquals(200, config.status);
        assertEquals("pl", config.json.getAsJsonObject("country").get("code").getAsString());
        String currency = config.json.get("default_currency").getAsString();
        // The default currency must be one of the keys of the currency object.
        assertTrue(config.json.getAsJsonObject("currency").has(currency));
    }

    @Test
    public void loginIssuesATokenForTheSeededAccountAndRefusesAWrongPassword() throws IOException {
        Answer refused = call("POST", "business_api/account/login/", null,
                "{\"email\":\"owner@demo.example\",\"password\":\"wrong\"}");
        assertEquals(400, refused.status);
        assertFalse(refused.json.has("access_token"));
        // The login screen shows only a "not_valid" error's description.
        assertEquals("not_valid", refused.json.getAsJsonArray("errors").get(0).getAsJsonObject().get("code").getAsString());
        // An unknown token is an error on access_token, on which the app logs out.
        Answer unknownToken = call("GET", "business_api/me/businesses/?businesses_page=1&businesses_per_page=1", "stale", null);
        assertEquals(401, unknownToken.status);
        assertEquals("access_token", unknownToken.json.getAsJsonArray("errors").get(0).getAsJsonObject().get("field").getAsString());

        Answer signedIn = call("POST", "business_api/account/login/", null,
                "{\"email\":\"owner@demo.example\",\"password\":\"demo1234\"}");
        assertEquals(200, signedIn.status);
        assertEquals("owner@demo.example", signedIn.json.getAsJsonObject("account").get("email").getAsString());
        // The account returned on sign-in carries no password field.
        assertFalse(signedIn.json.getAsJsonObject("account").has("password"));

        Answer businesses = call("GET", "business_api/me/businesses/?businesses_page=1&businesses_per_page=1",
                signedIn.json.get("access_token").getAsString(), null);
        assertEquals(200, businesses.status);
        // The seeded owner has one business, named Demo Salon.
        assertEquals(1, businesses.json.get("businesses_count").getAsInt());
        assertEquals("Demo Salon", businesses.json.getAsJsonArray("businesses").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void changedDatesSinceTheCalendarsTimestampListTheDaysChangedAfterIt() throws IOException {
        String token = login();
        // Eight days ahead, so the day lies in the future.
        LocalDate day = LocalDate.now().plusDays(8);
        Answer calendar = call("GET", "business_api/me/businesses/1/calendar/?start_date=" + day + "&end_date=" + day, token, null);
        // Epoch seconds, as the app compares it with the bookings' updated_epoch.
        long timestamp = calendar.json.get("timestamp").getAsLong();
        // Within 60 seconds of now, compared in seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - timestamp) < 60);

        Answer unchanged = call("GET", "business_api/me/businesses/1/calendar/changed_dates/" + timestamp + "/", token, null);
        // A timestamp just taken sees no changed days and no need to invalidate all.
        assertEquals(0, unchanged.json.getAsJsonArray("changed_dates").size());
        assertFalse(unchanged.json.get("invalidate_all").getAsBoolean());
        // business_local_time is a date and time to the second, with no zone or offset.
        assertTrue(unchanged.json.get("business_local_time").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));

        // A walk-in booking at 10:00 on that day with variant 101 and staffer 1; only its effect
        // on changed dates is checked.
        call("POST", "business_api/me/businesses/1/appointments/", token, "{\"customer\":{\"mode\":\"walk-in\"},"
                + "\"subbookings\":[{\"booked_from\":\"" + day + "T10:00\",\"service_variant\":{\"mode\":\"variant\",\"id\":101},\"staffer_id\":1}]}");
        Answer changed = call("GET", "business_api/me/businesses/1/calendar/changed_dates/" + timestamp + "/", token, null);
        // The appointment's day now shows in changed_dates for the same timestamp.
        assertTrue(changed.json.getAsJsonArray("changed_dates").contains(new JsonPrimitive(day.toString())));
        // Data read before this server started can't be checked for changes.
        assertTrue(call("GET", "business_api/me/businesses/1/calendar/changed_dates/0/", token, null).json.get("invalidate_all").getAsBoolean());
    }

    @Test
    public void appointmentCreatedIsListedInTheCalendarOfItsDayAndItsTimeIsTaken() throws IOException {
        String token = login();
        LocalDate day = LocalDate.now().plusDays(7);
        // Booking for customer card 1 with variant 102 and staffer 2 at 10:00, with overbooking
        // off.
        String appointment = "{\"customer\":{\"mode\":\"customer-card\",\"id\":1},\"service_questions\":[],\"overbooking\":false,"
                + "\"subbookings\":[{\"booked_from\":\"" + day + "T10:00\",\"service_variant\":{\"mode\":\"variant\",\"id\":102},"
                + "\"staffer_id\":2,\"combo_children\":[]}]}";

        Answer created = call("POST", "business_api/me/businesses/1/appointments/", token, appointment);
        assertEquals(200, created.status);
        JsonObject details = created.json.getAsJsonObject("appointment");
        // Variant 102 takes 45 minutes here: booked from 10:00, it ends at 10:45.
        assertEquals(day + "T10:45", details.get("booked_till").getAsString());
        int uid = details.get("appointment_uid").getAsInt();
        // The first subbooking's id is used as the key into the calendar's bookings object.
        String bookingId = details.getAsJsonArray("subbookings").get(0).getAsJsonObject().get("id").getAsString();

        // Shared by both calendar reads below, which differ only in their dates.
        String calendar = "business_api/me/businesses/1/calendar/?include_unconfirmed=true&trim_date=true&version=3";
        Answer listed = call("GET", calendar + "&start_date=" + day + "&end_date=" + day, token, null);
        assertEquals(200, listed.status);
        JsonObject booking = listed.json.getAsJsonObject("bookings").getAsJsonObject(bookingId);
        assertNotNull(booking);
        assertEquals(uid, booking.get("appointment_uid").getAsInt());
        assertEquals("Haircut", booking.getAsJsonObject("service").get("name").getAsString());
        JsonArray staffer = null;
        // Finds staffer 2's resource and its list of booking ids under the day's date string.
        for (var resource : listed.json.getAsJsonArray("resources")) {
            if (resource.getAsJsonObject().get("id").getAsInt() == 2) {
                staffer = resource.getAsJsonObject().getAsJsonObject("bookings").getAsJsonArray(day.toString());
            }
        }
        assertNotNull(staffer);
        assertTrue(staffer.contains(booking.get("id")));

        // The previous day's calendar must not list the booking.
        Answer dayBefore = call("GET", calendar + "&start_date=" + day.minusDays(1) + "&end_date=" + day.minusDays(1), token, null);
        assertFalse(dayBefore.json.getAsJsonObject("bookings").has(bookingId));

        // The same slot booked again is refused with 409 while overbooking is false, and accepted
        // once overbooking is true.
        assertEquals(409, call("POST", "business_api/me/businesses/1/appointments/", token, appointment).status);
        assertEquals(200, call("POST", "business_api/me/businesses/1/appointments/", token,
                appointment.replace("\"overbooking\":false", "\"overbooking\":true")).status);
    }
}

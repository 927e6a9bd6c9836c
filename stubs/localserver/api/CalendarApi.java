/*
 * Stand-in for the business API server (see ApiServer): the calendar import service - a business's
 * import of an outside calendar's file (.ics): where to upload it (a signed upload to this server,
 * standing in for the cloud storage bucket), the upload itself, whose events it reads, the import's
 * status, and the removal of what it imported; answered from the Store.
 */
package localserver.api;

import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class CalendarApi {

    static final String CALENDAR_IMPORT = "calendar_import";
    private static final DateTimeFormatter ICS_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    private final Store store;
    private final ApiServer server;

    CalendarApi(Store store, ApiServer server) {
        this.store = store;
        this.server = server;
    }

    void register(ApiServer server) {
        // The country's segment is left out of the path when the app has no API country.
        for (String prefix : new String[] {"calendar_import/{country}/business/{id}/", "calendar_import/business/{id}/"}) {
            server.on(CALENDAR_IMPORT, "GET", prefix + "config/", this::config);
            server.on(CALENDAR_IMPORT, "POST", prefix + "upload_signed_url/", this::signedUrl);
            server.on(CALENDAR_IMPORT, "GET", prefix + "import_details/", c -> details(lastImport(c)));
            server.on(CALENDAR_IMPORT, "DELETE", prefix + "import_details/", this::discard);
        }
        server.on(CALENDAR_IMPORT, "POST", "uploads/{upload_id}/", this::upload);
    }

    private JsonObject config(Call c) {
        store.business(c.account, c.id("id"));
        JsonObject config = new JsonObject();
        JsonArray extensions = new JsonArray();
        extensions.add("ics");
        config.add("supported_file_extensions", extensions);
        return config;
    }

    /** A new import of the named file, waiting for its upload: where to send it and the form's fields. */
    private JsonObject signedUrl(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        if (str(c.body, "filename") == null || str(c.body, "filename").isBlank()) {
            throw new ApiError(400, "required", "filename", "Name the file");
        }
        JsonObject row = new JsonObject();
        row.addProperty("business_id", businessId);
        row.addProperty("filename", str(c.body, "filename"));
        row.addProperty("status", "DRAFT");
        row.addProperty("created", LocalDateTime.now().withSecond(0).withNano(0).toString().replace('T', ' '));
        store.add("calendar_imports", row);
        JsonObject fields = new JsonObject();
        fields.addProperty("key", row.get("id").getAsInt() + "/" + str(c.body, "filename"));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://localhost:" + server.getPort() + "/" + CALENDAR_IMPORT + "/uploads/" + row.get("id").getAsInt() + "/");
        answer.add("fields", fields);
        return answer;
    }

    /** The uploaded file, kept with its import; its events are read and the import ends with them (or fails without any). */
    private JsonObject upload(Call c) {
        JsonObject row = store.get("calendar_imports", c.id("upload_id"));
        JsonObject file = c.body.has("file") && c.body.get("file").isJsonObject() ? c.body.getAsJsonObject("file") : null;
        if (row == null || !"DRAFT".equals(str(row, "status")) || file == null
                || !(row.get("id").getAsInt() + "/" + str(row, "filename")).equals(str(c.body, "key"))) {
            throw new ApiError(403, "InvalidPolicyDocument", null, "The upload doesn't match its signed form");
        }
        String content = new String(Base64.getDecoder().decode(str(file, "data")), StandardCharsets.UTF_8);
        row.addProperty("content", content);
        JsonArray events = new JsonArray();
        JsonObject event = null;
        for (String line : content.split("\r?\n")) {
            String value = line.substring(line.indexOf(':') + 1).trim();
            if (line.startsWith("BEGIN:VEVENT")) {
                event = new JsonObject();
            } else if (event != null && line.startsWith("SUMMARY")) {
                event.addProperty("summary", value);
            } else if (event != null && (line.startsWith("DTSTART") || line.startsWith("DTEND"))) {
                String time = value.replace("Z", "");
                event.addProperty(line.startsWith("DTSTART") ? "start" : "end",
                        (time.length() == 8 ? LocalDateTime.parse(time + "T000000", ICS_TIME) : LocalDateTime.parse(time, ICS_TIME)).toString());
            } else if (event != null && line.startsWith("END:VEVENT")) {
                events.add(event);
                event = null;
            }
        }
        row.add("events", events);
        row.addProperty("status", events.isEmpty() ? "FAILURE" : "SUCCESS");
        row.addProperty("status_message", events.size() + (events.size() == 1 ? " event imported" : " events imported"));
        store.put("calendar_imports", row);
        return new JsonObject();
    }

    /** The business's last import, or none (404: nothing imported yet). */
    private JsonObject lastImport(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        JsonObject last = null;
        for (JsonObject row : store.of("calendar_imports", businessId)) {
            last = row;
        }
        if (last == null) {
            throw ApiError.notFound();
        }
        return last;
    }

    private static JsonObject details(JsonObject row) {
        JsonObject answer = new JsonObject();
        for (String key : new String[] {"status", "filename", "created", "status_message"}) {
            JsonElement value = row.get(key);
            if (value != null) {
                answer.add(key, value);
            }
        }
        return answer;
    }

    /** The events of the last import are removed. */
    private JsonObject discard(Call c) {
        JsonObject row = lastImport(c);
        if (!"SUCCESS".equals(str(row, "status")) && !"DISCARD_FAILURE".equals(str(row, "status"))) {
            throw new ApiError(400, "invalid", "status", "Nothing imported to remove");
        }
        row.add("events", new JsonArray());
        row.addProperty("status", "DISCARD_DONE");
        store.put("calendar_imports", row);
        return new JsonObject();
    }
}

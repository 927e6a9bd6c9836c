/*
 * Stand-in for the business API server (see ApiServer): the in-memory store behind it. Seeded from
 * seed.json (one demo business and a few of each resource); every call reads and changes it here.
 * Nothing is written back: a restart starts again from the seed.
 */
package localserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** A seed date written as "today", "today+3" or "today-1", with an optional "T10:00" or "T10:00:00" after it. */
    private static final Pattern RELATIVE_DATE = Pattern.compile("today([+-]\\d+)?(T\\d\\d:\\d\\d(?::\\d\\d)?)?");

    /** Concurrent: the server's request threads and a test's own calls may make tables at the same time. */
    private final Map<String, TreeMap<Integer, JsonObject>> tables = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final List<Change> changes = new ArrayList<>();
    final JsonObject config;
    final JsonObject chat;
    final long startedAt = System.currentTimeMillis();
    /** Where the server answers the images it keeps (set when it starts). */
    String mediaBase = "";

    private record Change(int businessId, String date, long at) {}

    private Store(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        chat = seed.getAsJsonObject("chat");
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                TreeMap<Integer, JsonObject> table = new TreeMap<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table.put(row.getAsJsonObject().get("id").getAsInt(), row.getAsJsonObject());
                }
                tables.put(entry.getKey(), table);
            }
        }
    }

    static Store load(InputStream seed) {
        JsonElement root = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
        return new Store(resolveDates(root).getAsJsonObject());
    }

    static Store loadDefault() {
        return load(Store.class.getResourceAsStream("seed.json"));
    }

    /** Turns the seed's relative dates into dates around the day the server starts. */
    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                LocalDate date = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                return new JsonPrimitive(date + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return element;
    }

    // Tables

    private TreeMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    JsonObject get(String table, int id) {
        return table(table).get(id);
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    /** The rows of a table that belong to the given business. */
    List<JsonObject> of(String table, int businessId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (intOf(row, "business_id", 0) == businessId) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Stores a new row under the next id of its table, one it never gave before (not a removed row's), and returns it. */
    JsonObject add(String table, JsonObject row) {
        int id = nextId(table, table(table).isEmpty() ? 0 : table(table).lastKey());
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    /** The address of a row's image (uploaded bytes or a picture in its colour). */
    String media(String table, JsonObject row) {
        return mediaBase + table + "/" + row.get("id").getAsInt();
    }

    void put(String table, JsonObject row) {
        table(table).put(row.get("id").getAsInt(), row);
    }

    void remove(String table, int id) {
        table(table).remove(id);
    }

    /**
     * Next number of a sequence of ids (a table's, or of ids kept inside rows: subbookings, variants,
     * payment rows); it starts above the largest such id in the seed, given by seedMax.
     */
    int nextId(String sequence, int seedMax) {
        int next = Math.max(sequences.getOrDefault(sequence, 0), seedMax) + 1;
        sequences.put(sequence, next);
        return next;
    }

    // Sessions

    String openSession(int accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, accountId);
        return token;
    }

    JsonObject account(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : get("accounts", id);
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    // Access

    /** Whether the account owns the business or is one of its staffers. */
    boolean worksAt(JsonObject account, JsonObject business) {
        return intOf(business, "owner_id", 0) == intOf(account, "id", -1)
                || staffer(account, business.get("id").getAsInt()) != null;
    }

    /** The staffer that stands for the account in the business (same e-mail), or null. */
    JsonObject staffer(JsonObject account, int businessId) {
        for (JsonObject resource : of("resources", businessId)) {
            if ("S".equals(str(resource, "type")) && str(account, "email") != null
                    && str(account, "email").equalsIgnoreCase(str(resource, "staff_email"))) {
                return resource;
            }
        }
        return null;
    }

    /** The business with that id if the account works there; 404 otherwise. */
    JsonObject business(JsonObject account, int id) {
        JsonObject business = get("businesses", id);
        if (business == null || !worksAt(account, business)) {
            throw ApiServer.ApiError.notFound();
        }
        return business;
    }

    // Calendar changes

    void changed(int businessId, String dateTime) {
        if (dateTime != null && dateTime.length() >= 10) {
            changes.add(new Change(businessId, dateTime.substring(0, 10), System.currentTimeMillis()));
        }
    }

    /**
     * The days whose calendar changed since the given time (epoch seconds, as the app's timestamps
     * are). A change within that same second counts, as it may have come after the app's read.
     */
    List<String> changedSince(int businessId, long since) {
        List<String> dates = new ArrayList<>();
        for (Change change : changes) {
            if (change.businessId == businessId && change.at / 1000 >= since && !dates.contains(change.date)) {
                dates.add(change.date);
            }
        }
        return dates;
    }

    static long epochSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // Values

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int intOf(JsonObject o, String key, int fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    static double num(JsonObject o, String key, double fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : fallback;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** An amount in the default currency of the config, as the app shows it. */
    String money(double amount) {
        JsonObject currency = config.getAsJsonObject("currency").getAsJsonObject(str(config, "default_currency"));
        String number = String.format(Locale.US, "%." + intOf(currency, "decimal_length", 2) + "f", Math.abs(amount))
                .replace(".", str(currency, "decimal_separator") == null ? "." : str(currency, "decimal_separator"));
        String space = bool(currency, "space") ? " " : "";
        String symbol = str(currency, "symbol");
        String text = bool(currency, "precedes") ? symbol + space + number : number + space + symbol;
        return amount < 0 ? (str(currency, "negative_sign") == null ? "-" : str(currency, "negative_sign")) + text : text;
    }
}

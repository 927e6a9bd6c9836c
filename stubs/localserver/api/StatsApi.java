/*
 * Stand-in for the business API server (see ApiServer): statistics and reports. The business's
 * figures (revenue, appointments, clients) and a staffer's are computed here for the span asked
 * for from the stored appointments, checkout transactions and customers; a report sent by e-mail
 * is kept in the store.
 */
package localserver.api;

import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class StatsApi {

    /** Appointments that don't take place. */
    static final Set<String> OFF = Set.of("C", "D", "R", "N");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<String, String> TILES = new LinkedHashMap<>();

    static {
        TILES.put("revenue", "Revenue");
        TILES.put("appointments", "Appointments");
        TILES.put("clients", "Clients");
    }

    private final Store store;

    StatsApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/stats/simple_statistics/tiles/", this::tiles);
        server.on("GET", "me/businesses/{id}/stats/simple_statistics/tiles/{tile_key}/", this::tile);
        server.on("GET", "me/businesses/{id}/stats/simple_statistics/commission_stats/", this::commissions);
        server.on("GET", "me/businesses/{id}/stats/commission_stats", this::stafferCommissions);
        server.on("POST", "me/businesses/{id}/stats/report/send_by_email/", this::sendReport);
    }

    private int business(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    // Spans

    /** A span of time cut into the points of a chart: [from, till) and the start of each point. */
    private record Span(LocalDateTime from, LocalDateTime till, List<LocalDateTime> points, ChronoUnit unit, int step) {

        /** The span of the same kind just before this one. */
        Span previous() {
            LocalDate start = from.toLocalDate();
            if (unit == ChronoUnit.MONTHS) {
                return of(start.minusYears(1), unit, step, 12);
            } else if (unit == ChronoUnit.HOURS || points.size() == 7) {
                return of(start.minusDays(points.size() == 7 ? 7 : 1), unit, step, points.size());
            }
            LocalDate month = start.minusMonths(1);
            return of(month, unit, step, month.lengthOfMonth());
        }

        static Span of(LocalDate start, ChronoUnit unit, int step, int count) {
            List<LocalDateTime> points = new ArrayList<>();
            LocalDateTime at = start.atStartOfDay();
            for (int i = 0; i < count; i++) {
                points.add(at);
                at = at.plus(step, unit);
            }
            return new Span(start.atStartOfDay(), at, points, unit, step);
        }

        /** The span a time_span value names, around today. */
        static Span named(String name) {
            LocalDate today = LocalDate.now();
            switch (name == null ? "today" : name) {
                case "week":
                    return of(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), ChronoUnit.DAYS, 1, 7);
                case "month":
                    return of(today.withDayOfMonth(1), ChronoUnit.DAYS, 1, today.lengthOfMonth());
                case "year":
                    return of(today.withDayOfYear(1), ChronoUnit.MONTHS, 1, 12);
                case "today":
                case "day":
                    return of(today, ChronoUnit.HOURS, 3, 8);
                default:
                    throw new ApiError(400, "invalid", "time_span", "Unknown time span");
            }
        }

        int index(LocalDateTime at) {
            for (int i = points.size() - 1; i >= 0; i--) {
                if (!at.isBefore(points.get(i))) {
                    return at.isBefore(till) ? i : -1;
                }
            }
            return -1;
        }

        String label(int i) {
            LocalDateTime at = points.get(i);
            switch (unit) {
                case HOURS:
                    return at.toLocalTime().toString();
                case MONTHS:
                    return at.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
                default:
                    return points.size() == 7 ? at.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                            : String.valueOf(at.getDayOfMonth());
            }
        }

        String date(int i) {
            return unit == ChronoUnit.HOURS ? points.get(i).toString() : points.get(i).toLocalDate().toString();
        }
    }

    // Figures

    /** One appointment's value: the prices of its services' variants. */
    private double value(JsonObject appointment) {
        return value(store, appointment);
    }

    static double value(Store store, JsonObject appointment) {
        double value = 0;
        for (JsonElement sub : array(appointment, "subbookings")) {
            int variantId = intOf(sub.getAsJsonObject().getAsJsonObject("service_variant"), "id", 0);
            for (JsonObject service : store.of("services", intOf(appointment, "business_id", 0))) {
                for (JsonElement variant : array(service, "variants")) {
                    value += intOf(variant.getAsJsonObject(), "id", 0) == variantId ? num(variant.getAsJsonObject(), "price", 0) : 0;
                }
            }
        }
        return value;
    }

    static LocalDateTime start(JsonObject appointment) {
        JsonArray subs = array(appointment, "subbookings");
        String from = subs.isEmpty() ? null : str(subs.get(0).getAsJsonObject(), "booked_from");
        return from == null ? null : LocalDateTime.parse(from.length() == 16 ? from + ":00" : from);
    }

    /** The subbookings a checkout transaction paid for. */
    private Set<Integer> checkedOut(int businessId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject transaction : store.of("transactions", businessId)) {
            for (JsonElement booking : array(transaction, "bookings")) {
                ids.add(intOf(booking.getAsJsonObject(), "booking_id", 0));
            }
        }
        return ids;
    }

    /** What checkout took for a transaction: its successful payments. */
    private static double paid(JsonObject transaction) {
        double paid = 0;
        for (JsonElement payment : array(transaction, "payment_rows")) {
            paid += "success".equals(str(payment.getAsJsonObject(), "status")) ? num(payment.getAsJsonObject(), "amount", 0) : 0;
        }
        return paid;
    }

    /** The figures of one tile over a span, for the appointments the filter lets through: a value per point, and the summary. */
    private record Figures(double[] points, Map<String, Double> summary, boolean money) {
        double total() {
            double total = 0;
            for (double point : points) {
                total += point;
            }
            return total;
        }
    }

    private Figures figures(int businessId, String key, Span span, JsonObject staffer) {
        double[] points = new double[span.points.size()];
        Map<String, Double> summary = new LinkedHashMap<>();
        List<JsonObject> appointments = new ArrayList<>();
        for (JsonObject appointment : store.of("appointments", businessId)) {
            LocalDateTime start = start(appointment);
            if (start != null && span.index(start) >= 0 && (staffer == null || serves(staffer, appointment))) {
                appointments.add(appointment);
            }
        }
        switch (key) {
            case "revenue": {
                Set<Integer> paidFor = checkedOut(businessId);
                double services = 0;
                for (JsonObject appointment : appointments) {
                    boolean settled = false;
                    for (JsonElement sub : array(appointment, "subbookings")) {
                        settled |= paidFor.contains(intOf(sub.getAsJsonObject(), "id", 0));
                    }
                    if (!OFF.contains(str(appointment, "status")) && !settled) {
                        points[span.index(start(appointment))] += value(appointment);
                        services += value(appointment);
                    }
                }
                double sales = 0;
                for (JsonObject transaction : store.of("transactions", businessId)) {
                    LocalDateTime created = LocalDateTime.parse(str(transaction, "created").length() == 16
                            ? str(transaction, "created") + ":00" : str(transaction, "created"));
                    if (span.index(created) >= 0 && staffer == null) {
                        points[span.index(created)] += paid(transaction);
                        sales += paid(transaction);
                    }
                }
                summary.put("Booked services", services);
                summary.put("Checkout sales", sales);
                return new Figures(points, summary, true);
            }
            case "appointments": {
                double done = 0;
                double canceled = 0;
                double noShows = 0;
                for (JsonObject appointment : appointments) {
                    String status = str(appointment, "status");
                    points[span.index(start(appointment))] += OFF.contains(status) ? 0 : 1;
                    done += "F".equals(status) ? 1 : 0;
                    canceled += "C".equals(status) ? 1 : 0;
                    noShows += "N".equals(status) ? 1 : 0;
                }
                summary.put("Finished", done);
                summary.put("Cancelled", canceled);
                summary.put("No-shows", noShows);
                return new Figures(points, summary, false);
            }
            case "clients": {
                Set<Integer> seen = new HashSet<>();
                double returning = 0;
                for (JsonObject appointment : appointments) {
                    JsonObject who = appointment.getAsJsonObject("customer");
                    int id = "customer-card".equals(str(who, "mode")) ? intOf(who, "id", 0) : 0;
                    if (id != 0 && !OFF.contains(str(appointment, "status")) && seen.add(id)) {
                        points[span.index(start(appointment))]++;
                        returning += visitedBefore(businessId, id, span.from) ? 1 : 0;
                    }
                }
                summary.put("New clients", seen.size() - returning);
                summary.put("Returning clients", returning);
                return new Figures(points, summary, false);
            }
            default:
                throw ApiError.notFound();
        }
    }

    /** The staffer whose own figures the account sees: one with the staff access level (the owner and managers see the business's). */
    private JsonObject ownFiguresOnly(JsonObject account, int businessId) {
        JsonObject staffer = store.staffer(account, businessId);
        boolean owner = intOf(store.get("businesses", businessId), "owner_id", 0) == intOf(account, "id", -1);
        return !owner && staffer != null && "staff".equals(str(staffer, "staff_access_level")) ? staffer : null;
    }

    private static boolean serves(JsonObject staffer, JsonObject appointment) {
        for (JsonElement sub : array(appointment, "subbookings")) {
            if (intOf(sub.getAsJsonObject(), "staffer_id", 0) == staffer.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private boolean visitedBefore(int businessId, int customerId, LocalDateTime before) {
        for (JsonObject appointment : store.of("appointments", businessId)) {
            JsonObject who = appointment.getAsJsonObject("customer");
            LocalDateTime start = start(appointment);
            if ("customer-card".equals(str(who, "mode")) && intOf(who, "id", 0) == customerId && start != null
                    && start.isBefore(before) && !OFF.contains(str(appointment, "status"))) {
                return true;
            }
        }
        return false;
    }

    private String format(double value, boolean money) {
        return money ? store.money(value) : String.valueOf(Math.round(value));
    }

    private static JsonObject valueWithDelta(String value, Integer delta) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        object.addProperty("delta", delta);
        return object;
    }

    /** The change from the previous span in percent, or none when that span had nothing. */
    private static Integer delta(double now, double before) {
        return before == 0 ? null : (int) Math.round((now - before) * 100 / before);
    }

    // Business statistics

    private JsonElement tiles(Call c) {
        business(c);
        JsonObject info = new JsonObject();
        info.addProperty("today_label", "Today");
        info.addProperty("week_label", "This week");
        info.addProperty("month_label", "This month");
        info.addProperty("year_label", "This year");
        JsonArray tiles = new JsonArray();
        for (Map.Entry<String, String> tile : TILES.entrySet()) {
            JsonObject view = new JsonObject();
            view.addProperty("key", tile.getKey());
            view.addProperty("title", tile.getValue());
            tiles.add(view);
        }
        info.add("tiles", tiles);
        return wrap("data", info);
    }

    private JsonElement tile(Call c) {
        int businessId = business(c);
        String key = c.path.get("tile_key");
        if (!TILES.containsKey(key)) {
            throw ApiError.notFound();
        }
        Span span = Span.named(c.query.get("time_span"));
        JsonObject staffer = ownFiguresOnly(c.account, businessId);
        Figures now = figures(businessId, key, span, staffer);
        Figures before = figures(businessId, key, span.previous(), staffer);

        JsonObject tile = new JsonObject();
        tile.addProperty("key", key);
        tile.addProperty("title", TILES.get(key));
        tile.add("header_value", valueWithDelta(format(now.total(), now.money), delta(now.total(), before.total())));

        JsonObject chart = new JsonObject();
        chart.addProperty("key", key);
        JsonArray timeline = new JsonArray();
        for (int i = 0; i < span.points.size(); i++) {
            JsonObject point = new JsonObject();
            point.addProperty("label", span.label(i));
            point.addProperty("date", span.date(i));
            timeline.add(point);
        }
        chart.add("timeline", timeline);
        // What has happened so far, what is booked for the rest of the span, and the span before.
        int current = span.index(LocalDateTime.now());
        JsonArray series = new JsonArray();
        series.add(series(span, now.points, 0, current, true, false));
        if (current >= 0 && current < span.points.size() - 1) {
            series.add(series(span, now.points, current, span.points.size() - 1, false, true));
        }
        series.add(series(span, before.points, 0, span.points.size() - 1, false, false));
        chart.add("data_series", series);
        tile.add("chart", chart);

        JsonArray entries = new JsonArray();
        for (Map.Entry<String, Double> entry : now.summary.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("label", entry.getKey());
            item.add("value", valueWithDelta(format(entry.getValue(), now.money), delta(entry.getValue(), before.summary.get(entry.getKey()))));
            item.addProperty("is_negative_indicator", entry.getKey().equals("Cancelled") || entry.getKey().equals("No-shows"));
            entries.add(item);
        }
        tile.add("summary_box", wrap("entries", entries));
        return wrap("data", tile);
    }

    /** Points first to last (inclusive) of a span's figures, at the dates of the span shown. */
    private static JsonObject series(Span span, double[] points, int first, int last, boolean active, boolean forecast) {
        JsonArray data = new JsonArray();
        for (int i = first; i <= Math.min(last, points.length - 1); i++) {
            JsonObject point = new JsonObject();
            point.addProperty("date", span.date(i));
            point.addProperty("value", String.valueOf(points[i]));
            data.add(point);
        }
        JsonObject series = new JsonObject();
        series.addProperty("is_active", active);
        series.addProperty("is_forecast", forecast);
        series.add("data_points", data);
        return series;
    }

    private JsonElement commissions(Call c) {
        int businessId = business(c);
        JsonObject data = new JsonObject();
        data.addProperty("current_week", store.money(commission(businessId, Span.named("week"))));
        data.addProperty("current_month", store.money(commission(businessId, Span.named("month"))));
        return wrap("data", data);
    }

    /** Commission earned in a span: each staffer's rate (a percentage on the resource) of their services' value. */
    private double commission(int businessId, Span span) {
        return services(businessId, span, 0, true);
    }

    /** The value of the services done in a span (by one staffer, or by all when 0), whole or at each one's rate. */
    private double services(int businessId, Span span, int stafferId, boolean atRate) {
        double commission = 0;
        for (JsonObject appointment : store.of("appointments", businessId)) {
            LocalDateTime start = start(appointment);
            if (start != null && span.index(start) >= 0 && !OFF.contains(str(appointment, "status"))) {
                for (JsonElement sub : array(appointment, "subbookings")) {
                    JsonObject staffer = store.get("resources", intOf(sub.getAsJsonObject(), "staffer_id", 0));
                    if (stafferId != 0 && intOf(sub.getAsJsonObject(), "staffer_id", 0) != stafferId) {
                        continue;
                    }
                    JsonObject one = appointment.deepCopy();
                    JsonArray only = new JsonArray();
                    only.add(sub);
                    one.add("subbookings", only);
                    commission += value(one) * (atRate ? num(staffer, "commission_rate", 0) / 100 : 1);
                }
            }
        }
        return commission;
    }

    /** The signed-in staffer's commission in this week (or month) and the three before, those with services done. */
    private JsonElement stafferCommissions(Call c) {
        int businessId = business(c);
        int stafferId = store.staffer(c.account, businessId).get("id").getAsInt();
        String name = c.query.get("time_span");
        if (!"week".equals(name) && !"month".equals(name)) {
            throw new ApiError(400, "invalid", "time_span", "Choose weeks or months");
        }
        JsonArray entries = new JsonArray();
        Span span = Span.named(name);
        for (int i = 0; i < 4; i++, span = span.previous()) {
            double services = services(businessId, span, stafferId, false);
            if (services > 0) {
                LocalDate from = span.from().toLocalDate();
                JsonObject entry = new JsonObject();
                entry.addProperty("year", from.getYear());
                if ("week".equals(name)) {
                    entry.addProperty("week", from.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
                    entry.addProperty("label", from + " - " + span.till().toLocalDate().minusDays(1));
                } else {
                    entry.addProperty("month", from.getMonthValue());
                    entry.addProperty("label", from.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + from.getYear());
                }
                entry.addProperty("services_total", store.money(services));
                entry.addProperty("products_total", store.money(0));
                entry.addProperty("others_total", store.money(0));
                entry.addProperty("total_commission", store.money(services(businessId, span, stafferId, true)));
                entries.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("staffer", stafferId);
        answer.addProperty("time_span", name);
        answer.add("entries", entries);
        return answer;
    }

    // Reports

    private JsonElement sendReport(Call c) {
        int businessId = business(c);
        String email = c.query.get("email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "invalid", "email", "Enter a valid e-mail address");
        }
        String from = c.query.get("date_from");
        if (from == null || from.isEmpty()) {
            throw new ApiError(400, "required", "date_from", "Choose the report's dates");
        }
        JsonObject report = new JsonObject();
        report.addProperty("business_id", businessId);
        for (String key : List.of("date_from", "date_till", "time_span", "email", "report_key")) {
            report.addProperty(key, c.query.get(key));
        }
        report.addProperty("sent", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        store.add("sent_reports", report);
        return new JsonObject();
    }
}

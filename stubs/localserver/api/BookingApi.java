/*
 * Stand-in for the business API server (see ApiServer): appointments, time reservations and the
 * calendar, answered from the Store in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.BusinessApi.page;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class BookingApi {

    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Canceled, declined and rejected appointments leave the calendar and free their time. */
    private static final Set<String> OFF_CALENDAR = Set.of("C", "D", "R");
    /** For each action, the statuses it applies to and the status it gives. */
    private static final Map<String, Rule> ACTIONS = Map.of(
            "confirm", new Rule(Set.of("W"), "A"),
            "decline", new Rule(Set.of("W"), "D"),
            "cancel", new Rule(Set.of("A", "W", "M", "P"), "C"),
            "no_show", new Rule(Set.of("A", "M"), "N"),
            "cancel_no_show", new Rule(Set.of("N"), "A"));

    private record Rule(Set<String> from, String to) {}

    private final Store store;
    private final BusinessApi businessApi;
    private final CheckoutApi checkoutApi;

    BookingApi(Store store, BusinessApi businessApi, CheckoutApi checkoutApi) {
        this.store = store;
        this.businessApi = businessApi;
        this.checkoutApi = checkoutApi;
    }

    void register(ApiServer server) {
        server.on("POST", "me/businesses/{id}/appointments/", c -> save(c, null, false));
        server.on("POST", "me/businesses/{id}/appointments/dry_run/", c -> save(c, null, true));
        server.on("GET", "me/businesses/{id}/appointments/{uid}/", c -> answer(appointment(c, c.id("uid"))));
        server.on("GET", "me/businesses/{id}/appointments/{type}/{appointment_id}/", this::legacyAppointment);
        server.on("PUT", "me/businesses/{id}/appointments/{uid}/", c -> save(c, appointment(c, c.id("uid")), false));
        server.on("PUT", "me/businesses/{id}/appointments/{uid}/dry_run/", c -> save(c, appointment(c, c.id("uid")), true));
        server.on("POST", "me/businesses/{id}/appointments/{uid}/action/", this::action);
        server.on("PUT", "me/businesses/{id}/calendar/drag_subbooking/{subbooking_id}/", this::drag);
        server.on("GET", "me/businesses/{id}/calendar/", this::calendar);
        server.on("GET", "me/businesses/{id}/calendar/changed_dates/{timestamp}/", this::changedDates);
        server.on("GET", "me/businesses/{id}/customers/{customer_id}/bookings/", this::customerBookings);
        server.on("GET", "me/businesses/{id}/repeating_bookings/{repeating_id}/", this::repeating);
        // The calendar's colours of services, the user's own choice (business details carry it back).
        server.on("PUT", "me/color_palette/", c -> {
            String palette = str(c.body, "service_color_palette");
            if (!Set.of("pastel", "vivid").contains(String.valueOf(palette))) {
                throw new ApiError(400, "invalid", "service_color_palette", "Choose a colour scheme");
            }
            c.account.addProperty("service_color_palette", palette);
            return wrap("service_color_palette", c.account.get("service_color_palette"));
        });

        server.on("POST", "me/businesses/{id}/reservations/",
                c -> saveReservation(c, store.business(c.account, c.id("id")).get("id").getAsInt(), null));
        server.on("GET", "me/reservations/{id}/", c -> wrap("reservation", reservation(reservationRow(c))));
        server.on("PUT", "me/reservations/{id}/", c -> {
            JsonObject row = reservationRow(c);
            return saveReservation(c, row.get("business_id").getAsInt(), row);
        });
        server.on("DELETE", "me/reservations/{id}/", c -> {
            JsonObject row = reservationRow(c);
            store.remove("reservations", row.get("id").getAsInt());
            store.changed(row.get("business_id").getAsInt(), str(row, "reserved_from"));
            return new JsonObject();
        });
    }

    // Lookups

    private int businessId(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    private JsonObject appointment(Call c, int uid) {
        JsonObject appointment = store.get("appointments", uid);
        if (appointment == null || intOf(appointment, "business_id", 0) != businessId(c)) {
            throw ApiError.notFound();
        }
        return appointment;
    }

    /** An appointment named by type: "multi" by its id, "single" by the id of its booking. */
    private JsonElement legacyAppointment(Call c) {
        int id = c.id("appointment_id");
        if ("single".equals(c.path.get("type"))) {
            for (JsonObject appointment : store.of("appointments", businessId(c))) {
                for (JsonElement sub : array(appointment, "subbookings")) {
                    if (intOf(sub.getAsJsonObject(), "id", 0) == id) {
                        return answer(appointment);
                    }
                }
            }
            throw ApiError.notFound();
        }
        return answer(appointment(c, id));
    }

    private JsonObject reservationRow(Call c) {
        JsonObject row = store.get("reservations", c.id("id"));
        if (row == null) {
            throw ApiError.notFound();
        }
        store.business(c.account, intOf(row, "business_id", 0));
        return row;
    }

    private record Offer(JsonObject service, JsonObject variant) {}

    /** The business's service variant with that id, with its service; null if there is none. */
    private Offer offer(int businessId, int variantId) {
        for (JsonObject service : store.of("services", businessId)) {
            for (JsonElement variant : array(service, "variants")) {
                if (intOf(variant.getAsJsonObject(), "id", 0) == variantId) {
                    return new Offer(service, variant.getAsJsonObject());
                }
            }
        }
        return null;
    }

    private Offer offer(JsonObject appointment, JsonObject sub) {
        JsonObject ref = object(sub, "service_variant");
        return "variant".equals(str(ref, "mode")) ? offer(intOf(appointment, "business_id", 0), intOf(ref, "id", 0)) : null;
    }

    private JsonObject resource(int businessId, int id, String type, String field) {
        JsonObject resource = store.get("resources", id);
        if (resource == null || intOf(resource, "business_id", 0) != businessId || !type.equals(str(resource, "type"))) {
            throw new ApiError(400, "invalid", field, "No such staffer or resource");
        }
        return resource;
    }

    /** The object under the key; null where it is missing or null. */
    private static JsonObject object(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static LocalDateTime time(JsonObject o, String key) {
        try {
            return LocalDateTime.parse(str(o, key));
        } catch (DateTimeParseException | NullPointerException e) {
            throw new ApiError(400, "invalid", key, "Give a date and time as yyyy-MM-ddTHH:mm");
        }
    }

    private static LocalDate date(String text, LocalDate fallback) {
        try {
            return text == null ? fallback : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "invalid", "date", "Give a date as yyyy-MM-dd");
        }
    }

    /** The staffer and the resource a booking takes (ids). */
    private static List<Integer> resourcesOf(JsonObject sub) {
        List<Integer> ids = new ArrayList<>();
        for (String key : List.of("staffer_id", "appliance_id")) {
            if (intOf(sub, key, -1) > 0) {
                ids.add(intOf(sub, key, -1));
            }
        }
        return ids;
    }

    // Appointments

    private JsonElement save(Call c, JsonObject old, boolean dryRun) {
        int businessId = businessId(c);
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", old == null ? 0 : old.get("id").getAsInt());
        appointment.addProperty("business_id", businessId);
        appointment.addProperty("status", old == null ? "A" : str(old, "status"));
        appointment.addProperty("type", old == null ? "B" : str(old, "type"));
        appointment.addProperty("_version", intOf(old, "_version", 0) + 1);
        appointment.addProperty("updated", System.currentTimeMillis());
        appointment.addProperty("paid", Store.bool(old, "paid"));
        appointment.add("customer", customer(businessId, object(c.body, "customer")));
        for (String key : List.of("customer_note", "business_note", "business_secret_note")) {
            if (c.body.has(key)) {
                appointment.add(key, c.body.get(key));
            }
        }
        if (array(c.body, "subbookings").isEmpty()) {
            throw new ApiError(400, "required", "subbookings", "Add at least one service");
        }
        JsonArray subs = new JsonArray();
        for (JsonElement element : array(c.body, "subbookings")) {
            String previousTill = subs.isEmpty() ? null : str(subs.get(subs.size() - 1).getAsJsonObject(), "booked_till");
            subs.add(subbooking(appointment, old, element.getAsJsonObject(), previousTill, dryRun));
        }
        appointment.add("subbookings", subs);
        // A dry run shows the form as it would be saved; the save refuses a taken time.
        if (!dryRun && !Store.bool(c.body, "overbooking")) {
            for (JsonElement sub : subs) {
                checkFree(businessId, sub.getAsJsonObject(), appointment.get("id").getAsInt(), 0);
            }
        }
        JsonObject repeat = object(c.body, "new_repeating");
        List<LocalDateTime> starts = old == null && repeat != null && str(repeat, "repeat") != null
                ? starts(repeat, time(subs.get(0).getAsJsonObject(), "booked_from")) : List.of();
        List<JsonObject> series = new ArrayList<>();
        for (int i = 1; i < starts.size(); i++) {
            series.add(shifted(appointment, subs, ChronoUnit.MINUTES.between(starts.get(0), starts.get(i))));
        }
        List<JsonObject> future = new ArrayList<>();
        if (old != null && old.has("repeating_id") && Store.bool(c.body, "_update_future_bookings")) {
            LocalDateTime oldStart = time(array(old, "subbookings").get(0).getAsJsonObject(), "booked_from");
            for (JsonObject member : members(old.get("repeating_id").getAsInt())) {
                LocalDateTime start = time(array(member, "subbookings").get(0).getAsJsonObject(), "booked_from");
                if (start.isAfter(oldStart)) {
                    JsonObject moved = shifted(appointment, subs, ChronoUnit.MINUTES.between(oldStart, start));
                    for (String key : List.of("id", "status", "type", "paid")) {
                        moved.add(key, member.get(key));
                    }
                    future.add(moved);
                }
            }
        }
        if (!dryRun && !Store.bool(c.body, "overbooking")) {
            for (JsonObject other : concat(series, future)) {
                for (JsonElement sub : array(other, "subbookings")) {
                    checkFree(businessId, sub.getAsJsonObject(), other.get("id").getAsInt(), 0);
                }
            }
        }
        if (!dryRun) {
            if (old == null) {
                store.add("appointments", appointment);
            } else {
                touch(old);
                store.put("appointments", appointment);
            }
            touch(appointment);
            if (!starts.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("business_id", businessId);
                for (String key : List.of("repeat", "end_type", "repeat_till", "repeat_number")) {
                    row.add(key, repeat.get(key));
                }
                int repeatingId = store.add("repeatings", row).get("id").getAsInt();
                appointment.addProperty("repeating_id", repeatingId);
                series.forEach(other -> other.addProperty("repeating_id", repeatingId));
                series.forEach(other -> store.add("appointments", other));
            }
            for (JsonObject moved : future) {
                touch(store.get("appointments", moved.get("id").getAsInt()));
                moved.add("repeating_id", old.get("repeating_id"));
                store.put("appointments", moved);
            }
            concat(series, future).forEach(this::touch);
            // Where the config says so, a new start is told to the customer without asking.
            boolean moved = old != null && !str(subs.get(0).getAsJsonObject(), "booked_from")
                    .equals(str(array(old, "subbookings").get(0).getAsJsonObject(), "booked_from"));
            if (old != null && (Store.bool(c.body, "_notify_about_reschedule") || moved && Store.bool(store.config, "auto_notify_about_reschedule"))) {
                notifyCustomer(appointment, " is changed", true, true);
            }
        }
        JsonObject answer = answer(appointment);
        if (dryRun && !starts.isEmpty()) {
            JsonObject preview = repeat.deepCopy();
            preview.add("booking_dates", dates(starts, ChronoUnit.MINUTES.between(starts.get(0),
                    time(subs.get(subs.size() - 1).getAsJsonObject(), "booked_till"))));
            preview.addProperty("actual_repeats", starts.size());
            preview.addProperty("total", store.money(starts.size() * answer.getAsJsonObject("appointment").get("total_value").getAsDouble()));
            answer.getAsJsonObject("appointment").add("new_repeating", preview);
        }
        return answer;
    }

    private static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) {
        List<JsonObject> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /** The starts of a repeating booking: as many places at one time (a group), the dates given (custom), else every interval until its end. */
    private static List<LocalDateTime> starts(JsonObject repeat, LocalDateTime first) {
        List<LocalDateTime> starts = new ArrayList<>();
        String interval = str(repeat, "repeat");
        // A group: that many places at the same time.
        if ("G".equals(interval)) {
            for (int i = 0; i < Math.max(1, intOf(repeat, "repeat_number", 1)); i++) {
                starts.add(first);
            }
            return starts;
        }
        if ("C".equals(interval)) {
            array(repeat, "booking_dates").forEach(d -> starts.add(time(d.getAsJsonObject(), "booked_from")));
            if (starts.isEmpty()) {
                starts.add(first);
            }
            starts.sort(Comparator.naturalOrder());
            return starts;
        }
        Map<String, Integer> days = Map.of("D", 1, "W", 7, "F", 14, "T", 21, "H", 28, "S", 42);
        if (!days.containsKey(interval) && !"M".equals(interval)) {
            throw new ApiError(400, "invalid", "repeat", "No such interval");
        }
        String endType = str(repeat, "end_type");
        int count = "A".equals(endType) ? intOf(repeat, "repeat_number", 0) : 52;
        LocalDate till = "D".equals(endType) ? date(str(repeat, "repeat_till") == null ? null : str(repeat, "repeat_till").substring(0, 10), null)
                : first.toLocalDate().plusYears(1);
        if (count < 1 || till == null) {
            throw new ApiError(400, "invalid", "end_type", "Say when the repeating ends");
        }
        for (LocalDateTime start = first; starts.size() < count && !start.toLocalDate().isAfter(till);
                start = "M".equals(interval) ? first.plusMonths(starts.size()) : start.plusDays(days.get(interval))) {
            starts.add(start);
        }
        return starts;
    }

    private static JsonArray dates(List<LocalDateTime> starts, long minutes) {
        JsonArray dates = new JsonArray();
        for (LocalDateTime start : starts) {
            JsonObject date = new JsonObject();
            date.addProperty("booked_from", MINUTES.format(start));
            date.addProperty("booked_till", MINUTES.format(start.plusMinutes(minutes)));
            dates.add(date);
        }
        return dates;
    }

    /** A copy of the appointment with its bookings moved by the minutes, each booking a new id. */
    private JsonObject shifted(JsonObject appointment, JsonArray subs, long minutes) {
        JsonObject copy = appointment.deepCopy();
        JsonArray moved = new JsonArray();
        for (JsonElement element : subs) {
            JsonObject sub = element.getAsJsonObject().deepCopy();
            sub.addProperty("id", store.nextId("subbookings", maxSubbookingId()));
            for (String key : List.of("booked_from", "booked_till")) {
                sub.addProperty(key, MINUTES.format(time(sub, key).plusMinutes(minutes)));
            }
            moved.add(sub);
        }
        copy.add("subbookings", moved);
        copy.addProperty("id", 0);
        return copy;
    }

    /** The appointments of a repeating booking still on the calendar, first first. */
    private List<JsonObject> members(int repeatingId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject appointment : store.all("appointments")) {
            if (intOf(appointment, "repeating_id", 0) == repeatingId && !OFF_CALENDAR.contains(str(appointment, "status"))) {
                members.add(appointment);
            }
        }
        members.sort(Comparator.comparing(a -> str(array(a, "subbookings").get(0).getAsJsonObject(), "booked_from")));
        return members;
    }

    /** A repeating booking in the AppointmentRepeatingInfo shape. */
    private JsonObject series(int repeatingId) {
        JsonObject info = store.get("repeatings", repeatingId).deepCopy();
        info.remove("business_id");
        List<JsonObject> members = members(repeatingId);
        List<LocalDateTime> starts = new ArrayList<>();
        members.forEach(a -> starts.add(time(array(a, "subbookings").get(0).getAsJsonObject(), "booked_from")));
        info.addProperty("actual_repeats", members.size());
        info.addProperty("series_count", members.size());
        if (!starts.isEmpty()) {
            info.addProperty("starting_on", MINUTES.format(starts.get(0)));
            info.addProperty("ending_on", MINUTES.format(starts.get(starts.size() - 1)));
        }
        return info;
    }

    private JsonElement repeating(Call c) {
        JsonObject row = store.get("repeatings", c.id("repeating_id"));
        if (row == null || intOf(row, "business_id", 0) != businessId(c)) {
            throw ApiError.notFound();
        }
        JsonObject info = series(row.get("id").getAsInt());
        JsonArray bookings = new JsonArray();
        members(row.get("id").getAsInt()).forEach(a -> bookings.add(booking(a, array(a, "subbookings").get(0).getAsJsonObject())));
        info.add("extra_bookings", bookings);
        return wrap("repeating", info);
    }

    private JsonObject customer(int businessId, JsonObject body) {
        JsonObject customer = body == null ? new JsonObject() : body.deepCopy();
        if (!customer.has("mode")) {
            customer.addProperty("mode", "walk-in");
        }
        if ("customer-card".equals(str(customer, "mode"))) {
            JsonObject card = store.get("customers", intOf(customer, "id", 0));
            if (card == null || intOf(card, "business_id", 0) != businessId) {
                throw new ApiError(400, "invalid", "customer", "No such customer");
            }
            customer.addProperty("name", BusinessApi.fullName(card));
        }
        return customer;
    }

    /**
     * A booking of the appointment from its params. One with no start follows the one before it;
     * a dry run (the app's form while it is being filled in) may have no service yet. With no end
     * given, a variant's own duration gives it (a duration sent beside it is the form's earlier one).
     */
    private JsonObject subbooking(JsonObject appointment, JsonObject old, JsonObject params, String previousTill, boolean dryRun) {
        int businessId = appointment.get("business_id").getAsInt();
        JsonObject sub = new JsonObject();
        int id = intOf(params, "id", 0);
        boolean known = false;
        for (JsonElement oldSub : array(old, "subbookings")) {
            known |= id != 0 && intOf(oldSub.getAsJsonObject(), "id", 0) == id;
        }
        sub.addProperty("id", known ? id : store.nextId("subbookings", maxSubbookingId()));
        JsonObject ref = object(params, "service_variant");
        if (ref == null && !dryRun) {
            throw new ApiError(400, "required", "service_variant", "Choose a service");
        }
        if (ref != null) {
            sub.add("service_variant", ref);
        }
        int duration = intOf(params, "duration", 0);
        Offer offer = null;
        if (ref != null && "variant".equals(str(ref, "mode"))) {
            offer = offer(businessId, intOf(ref, "id", 0));
            if (offer == null) {
                throw new ApiError(400, "invalid", "service_variant", "No such service");
            }
            int own = intOf(offer.variant, "duration", 0);
            duration = own > 0 ? own : duration;
        } else if (ref != null && str(ref, "service_name") == null) {
            throw new ApiError(400, "required", "service_variant", "Name the service");
        }
        if (str(params, "booked_from") == null && previousTill != null) {
            params.addProperty("booked_from", previousTill);
        }
        LocalDateTime from = time(params, "booked_from");
        LocalDateTime till = params.has("booked_till") && !params.get("booked_till").isJsonNull()
                ? time(params, "booked_till") : from.plusMinutes(duration);
        if (!till.isAfter(from)) {
            throw new ApiError(400, "invalid", "booked_till", "The end must come after the start");
        }
        sub.addProperty("booked_from", MINUTES.format(from));
        sub.addProperty("booked_till", MINUTES.format(till));
        sub.addProperty("duration", ChronoUnit.MINUTES.between(from, till));
        int staffer = intOf(params, "staffer_id", intOf(params, "autoassigned_staffer_id", -1));
        if (staffer > 0) {
            resource(businessId, staffer, "S", "staffer_id");
        } else {
            staffer = autoassign(appointment, offer, sub);
            sub.addProperty("autoassign", true);
        }
        if (staffer > 0) {
            sub.addProperty("staffer_id", staffer);
        }
        if (intOf(params, "appliance_id", -1) > 0) {
            sub.addProperty("appliance_id", resource(businessId, intOf(params, "appliance_id", -1), "R", "appliance_id").get("id").getAsInt());
        }
        for (String key : List.of("is_highlighted", "is_staffer_requested_by_client", "addons")) {
            if (params.has(key)) {
                sub.add(key, params.get(key));
            }
        }
        return sub;
    }

    /** "Any staffer": the first staffer who does the service and is free then, else the first who does it. */
    private int autoassign(JsonObject appointment, Offer offer, JsonObject sub) {
        int businessId = appointment.get("business_id").getAsInt();
        int first = -1;
        for (JsonObject resource : store.of("resources", businessId)) {
            int id = resource.get("id").getAsInt();
            if ("S".equals(str(resource, "type")) && (offer == null || array(offer.service, "resources").contains(resource.get("id")))) {
                first = first < 0 ? id : first;
                sub.addProperty("staffer_id", id);
                if (conflict(businessId, sub, appointment.get("id").getAsInt(), 0) == null) {
                    return id;
                }
                sub.remove("staffer_id");
            }
        }
        return first;
    }

    private int maxSubbookingId() {
        int max = 0;
        for (JsonObject appointment : store.all("appointments")) {
            for (JsonElement sub : array(appointment, "subbookings")) {
                max = Math.max(max, intOf(sub.getAsJsonObject(), "id", 0));
            }
        }
        return max;
    }

    /** Refuses (409, as the app expects for a conflict) a time that is taken; see conflict. */
    private void checkFree(int businessId, JsonObject item, int appointmentId, int reservationId) {
        String conflict = conflict(businessId, item, appointmentId, reservationId);
        if (conflict != null) {
            throw new ApiError(409, "conflict", item.has("reserved_from") ? "reserved_from" : "booked_from", conflict);
        }
    }

    /**
     * Why the time of a booking or reservation is taken: another appointment or a reservation of the
     * same staffer or resource overlaps it. The given appointment and reservation are left out, as
     * they are the ones being changed. Null if the time is free.
     */
    private String conflict(int businessId, JsonObject item, int appointmentId, int reservationId) {
        boolean isReservation = item.has("reserved_from");
        LocalDateTime from = time(item, isReservation ? "reserved_from" : "booked_from");
        LocalDateTime till = time(item, isReservation ? "reserved_till" : "booked_till");
        List<Integer> taken = new ArrayList<>();
        if (isReservation) {
            array(item, "resources").forEach(r -> taken.add(r.getAsInt()));
        } else {
            taken.addAll(resourcesOf(item));
        }
        for (JsonObject appointment : store.of("appointments", businessId)) {
            if (appointment.get("id").getAsInt() == appointmentId || OFF_CALENDAR.contains(str(appointment, "status"))) {
                continue;
            }
            for (JsonElement element : array(appointment, "subbookings")) {
                JsonObject other = element.getAsJsonObject();
                if (time(other, "booked_from").isBefore(till) && from.isBefore(time(other, "booked_till"))
                        && resourcesOf(other).stream().anyMatch(taken::contains)) {
                    return "This time is already booked";
                }
            }
        }
        for (JsonObject reservation : store.of("reservations", businessId)) {
            if (reservation.get("id").getAsInt() != reservationId
                    && time(reservation, "reserved_from").isBefore(till) && from.isBefore(time(reservation, "reserved_till"))
                    && array(reservation, "resources").asList().stream().anyMatch(r -> taken.contains(r.getAsInt()))) {
                return "This time is reserved";
            }
        }
        return null;
    }

    /** Marks the days of an appointment as changed, for the calendar's changed-dates call. */
    private void touch(JsonObject appointment) {
        for (JsonElement sub : array(appointment, "subbookings")) {
            store.changed(intOf(appointment, "business_id", 0), str(sub.getAsJsonObject(), "booked_from"));
        }
    }

    private JsonElement action(Call c) {
        JsonObject appointment = appointment(c, c.id("uid"));
        String action = str(c.body, "action");
        Rule rule = action == null ? null : ACTIONS.get(action);
        if (rule == null || !rule.from.contains(str(appointment, "status"))) {
            throw new ApiError(400, "invalid_action", "action", "This action can't be done on the appointment now");
        }
        appointment.addProperty("status", rule.to);
        if ("cancel".equals(action) && appointment.has("repeating_id") && Store.bool(c.body, "_update_future_bookings")) {
            String start = str(array(appointment, "subbookings").get(0).getAsJsonObject(), "booked_from");
            for (JsonObject member : members(appointment.get("repeating_id").getAsInt())) {
                if (str(array(member, "subbookings").get(0).getAsJsonObject(), "booked_from").compareTo(start) > 0) {
                    member.addProperty("status", "C");
                    member.addProperty("updated", System.currentTimeMillis());
                    touch(member);
                }
            }
        }
        if (c.body.has("business_note")) {
            appointment.add("business_note", c.body.get("business_note"));
        }
        appointment.addProperty("_version", intOf(appointment, "_version", 0) + 1);
        appointment.addProperty("updated", System.currentTimeMillis());
        touch(appointment);
        boolean noShow = "no_show".equals(action) && Store.bool(c.body, "_notify_about_no_show");
        if ("cancel".equals(action) || noShow) {
            String note = str(c.body, "business_note");
            notifyCustomer(appointment, (noShow ? " was missed" : " is cancelled") + (note == null ? "" : ". " + note),
                    noShow || Store.bool(c.body, "_notify_about_cancel_sms"), noShow || Store.bool(c.body, "_notify_about_cancel_email"));
        }
        return answer(appointment);
    }

    /** Tells the customer of a card about a change of the appointment, by text message and/or e-mail. */
    private void notifyCustomer(JsonObject appointment, String what, boolean sms, boolean email) {
        JsonObject who = appointment.getAsJsonObject("customer");
        JsonObject card = "customer-card".equals(str(who, "mode")) ? store.get("customers", intOf(who, "id", 0)) : null;
        if (card == null) {
            return;
        }
        String text = str(store.get("businesses", intOf(appointment, "business_id", 0)), "name") + ": your appointment of "
                + str(array(appointment, "subbookings").get(0).getAsJsonObject(), "booked_from").replace('T', ' ') + what;
        if (sms && str(card, "cell_phone") != null) {
            AccountApi.send(store, str(card, "cell_phone"), text);
        }
        if (email && str(card, "email") != null) {
            AccountApi.send(store, str(card, "email"), text);
        }
    }

    private JsonElement drag(Call c) {
        int businessId = businessId(c);
        int subId = c.id("subbooking_id");
        for (JsonObject appointment : store.of("appointments", businessId)) {
            for (JsonElement element : array(appointment, "subbookings")) {
                JsonObject sub = element.getAsJsonObject();
                if (intOf(sub, "id", 0) == subId) {
                    JsonObject moved = sub.deepCopy();
                    LocalDateTime from = time(c.body, "booked_from");
                    LocalDateTime till = c.body.has("booked_till") ? time(c.body, "booked_till") : from.plusMinutes(intOf(sub, "duration", 0));
                    if (!till.isAfter(from)) {
                        throw new ApiError(400, "invalid", "booked_till", "The end must come after the start");
                    }
                    moved.addProperty("booked_from", MINUTES.format(from));
                    moved.addProperty("booked_till", MINUTES.format(till));
                    moved.addProperty("duration", ChronoUnit.MINUTES.between(from, till));
                    if (intOf(c.body, "staffer_id", -1) > 0) {
                        moved.addProperty("staffer_id", resource(businessId, intOf(c.body, "staffer_id", -1), "S", "staffer_id").get("id").getAsInt());
                    }
                    if (intOf(c.body, "appliance_id", -1) > 0) {
                        moved.addProperty("appliance_id", resource(businessId, intOf(c.body, "appliance_id", -1), "R", "appliance_id").get("id").getAsInt());
                    }
                    if (!Store.bool(c.body, "overbooking")) {
                        checkFree(businessId, moved, appointment.get("id").getAsInt(), 0);
                    }
                    touch(appointment);
                    BusinessApi.merge(sub, moved);
                    appointment.addProperty("_version", intOf(appointment, "_version", 0) + 1);
                    appointment.addProperty("updated", System.currentTimeMillis());
                    touch(appointment);
                    JsonArray bookings = new JsonArray();
                    for (JsonElement each : array(appointment, "subbookings")) {
                        bookings.add(booking(appointment, each.getAsJsonObject()));
                    }
                    return wrap("bookings", bookings);
                }
            }
        }
        throw ApiError.notFound();
    }

    // Views

    private double price(JsonObject appointment, JsonObject sub) {
        Offer offer = offer(appointment, sub);
        return offer == null ? 0 : num(offer.variant, "price", 0);
    }

    private JsonObject brief(int resourceId) {
        JsonObject resource = store.get("resources", resourceId);
        JsonObject brief = new JsonObject();
        for (String key : List.of("id", "name", "type", "photo_url")) {
            if (resource != null && resource.has(key)) {
                brief.add(key, resource.get(key));
            }
        }
        return brief;
    }

    /** The service of a booking in the BookingService shape. */
    private JsonObject bookingService(JsonObject appointment, JsonObject sub) {
        JsonObject service = new JsonObject();
        Offer offer = offer(appointment, sub);
        if (offer == null) {
            JsonObject ref = object(sub, "service_variant");
            if (ref == null) {
                return null;
            }
            service.add("name", ref.get("service_name"));
            return service;
        }
        service.add("id", offer.service.get("id"));
        service.addProperty("name", str(offer.service, "name"));
        service.addProperty("service_category_id", intOf(offer.service, "service_category_id", 0));
        service.addProperty("category_name", str(store.get("service_categories", intOf(offer.service, "service_category_id", 0)), "name"));
        service.addProperty("color", intOf(offer.service, "color", 0));
        service.add("variant", offer.variant);
        service.addProperty("variant_label", str(offer.variant, "label"));
        return service;
    }

    private static JsonObject actions(String status) {
        JsonObject actions = new JsonObject();
        ACTIONS.forEach((action, rule) -> actions.addProperty(action, rule.from.contains(status)));
        actions.addProperty("change", Set.of("A", "W", "M", "P").contains(status));
        return actions;
    }

    /** One booking of an appointment in the Booking shape (the calendar's items). */
    private JsonObject booking(JsonObject appointment, JsonObject sub) {
        JsonObject booking = new JsonObject();
        booking.add("id", sub.get("id"));
        booking.add("booked_from", sub.get("booked_from"));
        booking.add("booked_till", sub.get("booked_till"));
        booking.add("service", bookingService(appointment, sub));
        JsonArray resources = new JsonArray();
        resourcesOf(sub).forEach(id -> resources.add(brief(id)));
        booking.add("resources", resources);
        booking.add("type", appointment.get("type"));
        booking.add("status", appointment.get("status"));
        JsonObject customer = new JsonObject();
        JsonObject who = appointment.getAsJsonObject("customer");
        if (who.has("id")) {
            customer.add("id", who.get("id"));
        }
        if (who.has("name")) {
            customer.add("name", who.get("name"));
        }
        booking.add("customer", customer);
        booking.add("actions", actions(str(appointment, "status")));
        booking.add("appointment_uid", appointment.get("id"));
        booking.addProperty("total", store.money(price(appointment, sub)));
        booking.add("_version", appointment.get("_version"));
        booking.addProperty("updated_epoch", appointment.has("updated") ? appointment.get("updated").getAsLong() / 1000 : 0);
        booking.addProperty("paid", Store.bool(appointment, "paid"));
        booking.addProperty("has_note", str(appointment, "business_note") != null || str(appointment, "customer_note") != null);
        return booking;
    }

    /** An appointment in the AppointmentResponse shape. */
    private JsonObject answer(JsonObject appointment) {
        JsonObject details = new JsonObject();
        JsonArray subs = new JsonArray();
        double total = 0;
        String from = null;
        String till = null;
        for (JsonElement element : array(appointment, "subbookings")) {
            JsonObject sub = element.getAsJsonObject().deepCopy();
            sub.add("service", bookingService(appointment, sub));
            if (sub.has("staffer_id")) {
                sub.add("staffer", brief(sub.get("staffer_id").getAsInt()));
            }
            if (sub.has("appliance_id")) {
                sub.add("appliance", brief(sub.get("appliance_id").getAsInt()));
            }
            sub.addProperty("service_price", store.money(price(appointment, sub)));
            total += price(appointment, sub);
            from = from == null || str(sub, "booked_from").compareTo(from) < 0 ? str(sub, "booked_from") : from;
            till = till == null || str(sub, "booked_till").compareTo(till) > 0 ? str(sub, "booked_till") : till;
            subs.add(sub);
        }
        details.add("appointment_uid", appointment.get("id"));
        details.add("appointment_id", appointment.get("id"));
        details.addProperty("appointment_type", subs.size() > 1 ? "multi" : "single");
        for (String key : List.of("status", "type", "_version", "customer", "customer_note", "business_note", "business_secret_note")) {
            if (appointment.has(key)) {
                details.add(key, appointment.get(key));
            }
        }
        details.addProperty("booked_from", from);
        details.addProperty("booked_till", till);
        details.add("subbookings", subs);
        details.addProperty("total", store.money(total));
        details.addProperty("total_value", total);
        details.add("actions", actions(str(appointment, "status")));
        details.add("consent_forms", array(appointment, "consent_forms"));
        if (appointment.has("repeating_id") && store.get("repeatings", appointment.get("repeating_id").getAsInt()) != null) {
            details.add("repeating", series(appointment.get("repeating_id").getAsInt()));
            details.add("repeating_series", details.get("repeating"));
        }
        // Payable at the checkout until a sale that checks it out is paid in full.
        JsonObject payment = new JsonObject();
        payment.addProperty("payable", !Store.bool(appointment, "paid"));
        payment.addProperty("total", store.money(total));
        checkoutApi.paymentInfo(appointment, payment);
        details.add("payment_info", payment);
        JsonObject answer = wrap("appointment", details);
        JsonObject customer = appointment.getAsJsonObject("customer");
        JsonObject card = "customer-card".equals(str(customer, "mode")) ? store.get("customers", intOf(customer, "id", 0)) : null;
        if (card != null) {
            answer.add("customer", businessApi.detailed(card));
        }
        return answer;
    }

    // Calendar

    private JsonElement calendar(Call c) {
        int businessId = businessId(c);
        LocalDate start = date(c.query.get("start_date"), LocalDate.now());
        LocalDate end = date(c.query.get("end_date"), start);
        if (end.isBefore(start)) {
            throw new ApiError(400, "invalid", "end_date", "The end date comes before the start date");
        }
        int only = c.queryInt("resource_id", 0);
        // A staffer without access to all calendars (his own "calendar" override, else a level below
        // advanced) gets his own calendar only.
        JsonObject staffer = store.staffer(c.account, businessId);
        if (staffer != null) {
            JsonObject overrides = object(staffer, "permission_overrides");
            boolean allCalendars = str(overrides, "calendar") != null ? Store.bool(overrides, "calendar")
                    : !"staff".equals(str(staffer, "staff_access_level"));
            only = allCalendars ? only : staffer.get("id").getAsInt();
        }
        Map<Integer, JsonObject> resources = new LinkedHashMap<>();
        for (JsonObject resource : store.of("resources", businessId)) {
            if (only == 0 || resource.get("id").getAsInt() == only) {
                JsonObject view = brief(resource.get("id").getAsInt());
                StaffApi.calendarDays(store, resource, view, start, end);
                view.add("bookings", new JsonObject());
                view.add("reservations", new JsonObject());
                resources.put(resource.get("id").getAsInt(), view);
            }
        }
        JsonObject bookings = new JsonObject();
        JsonObject agenda = new JsonObject();
        Set<String> counted = new HashSet<>();
        for (JsonObject appointment : store.of("appointments", businessId)) {
            for (JsonElement element : array(appointment, "subbookings")) {
                JsonObject sub = element.getAsJsonObject();
                String day = str(sub, "booked_from").substring(0, 10);
                if (OFF_CALENDAR.contains(str(appointment, "status")) || !inRange(day, start, end)
                        || (only != 0 && !resourcesOf(sub).contains(only))) {
                    continue;
                }
                bookings.add(sub.get("id").getAsString(), booking(appointment, sub));
                resourcesOf(sub).forEach(id -> addId(resources.get(id), "bookings", day, sub.get("id").getAsInt()));
                JsonObject dayAgenda = agenda.has(day) ? agenda.getAsJsonObject(day) : new JsonObject();
                double amount = num(dayAgenda, "amount", 0) + price(appointment, sub);
                dayAgenda.addProperty("amount", amount);
                dayAgenda.addProperty("total_amount", store.money(amount));
                dayAgenda.addProperty("appointments", intOf(dayAgenda, "appointments", 0) + (counted.add(day + "/" + appointment.get("id")) ? 1 : 0));
                agenda.add(day, dayAgenda);
            }
        }
        agenda.entrySet().forEach(e -> e.getValue().getAsJsonObject().remove("amount"));
        JsonObject reservations = new JsonObject();
        for (JsonObject row : store.of("reservations", businessId)) {
            String day = str(row, "reserved_from").substring(0, 10);
            List<Integer> ids = new ArrayList<>();
            array(row, "resources").forEach(r -> ids.add(r.getAsInt()));
            if (inRange(day, start, end) && (only == 0 || ids.contains(only))) {
                reservations.add(row.get("id").getAsString(), reservation(row));
                ids.forEach(id -> addId(resources.get(id), "reservations", day, row.get("id").getAsInt()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("start_date", start.toString());
        answer.addProperty("end_date", end.toString());
        answer.add("bookings", bookings);
        answer.add("reservations", reservations);
        JsonArray list = new JsonArray();
        resources.values().forEach(list::add);
        answer.add("resources", list);
        answer.add("open_hours_customizations", openHours(businessId, start, end));
        answer.add("agenda", agenda);
        // Seconds, as the app's API timestamps and the bookings' updated_epoch are.
        answer.addProperty("timestamp", Store.epochSeconds());
        return answer;
    }

    private static boolean inRange(String day, LocalDate start, LocalDate end) {
        LocalDate date = LocalDate.parse(day);
        return !date.isBefore(start) && !date.isAfter(end);
    }

    private static void addId(JsonObject resource, String key, String day, int id) {
        if (resource != null) {
            JsonObject byDay = resource.getAsJsonObject(key);
            if (!byDay.has(day)) {
                byDay.add(day, new JsonArray());
            }
            byDay.getAsJsonArray(day).add(id);
        }
    }

    /** The business's open hours on each day of the range, as [from, till] pairs: the day's hours the calendar shows. */
    private JsonObject openHours(int businessId, LocalDate start, LocalDate end) {
        StaffApi staff = new StaffApi(store, null);
        JsonObject pairs = new JsonObject();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            JsonArray list = new JsonArray();
            staff.hours(businessId, null, day).forEach(h -> {
                JsonArray pair = new JsonArray();
                pair.add(str(h.getAsJsonObject(), "hour_from"));
                pair.add(str(h.getAsJsonObject(), "hour_till"));
                list.add(pair);
            });
            pairs.add(day.toString(), list);
        }
        return pairs;
    }

    /** The business's time zone (its location's), else this machine's. */
    static ZoneId zone(JsonObject business) {
        try {
            return ZoneId.of(str(business.getAsJsonObject("location"), "time_zone_name"));
        } catch (DateTimeException | NullPointerException | ClassCastException e) {
            return ZoneId.systemDefault();
        }
    }

    private JsonElement changedDates(Call c) {
        int businessId = businessId(c);
        long since;
        try {
            since = Long.parseLong(c.path.get("timestamp"));
        } catch (NumberFormatException e) {
            throw ApiError.notFound();
        }
        JsonArray dates = new JsonArray();
        store.changedSince(businessId, since).forEach(dates::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("business_local_time", LocalDateTime.now(zone(store.get("businesses", businessId))).format(SECONDS));
        answer.add("changed_dates", dates);
        // Changes from before the server started are not known, so the app must reload everything.
        answer.addProperty("invalidate_all", since < store.startedAt / 1000);
        answer.addProperty("timestamp", Store.epochSeconds());
        return answer;
    }

    private JsonElement customerBookings(Call c) {
        int businessId = businessId(c);
        int customerId = c.id("customer_id");
        JsonObject customer = store.get("customers", customerId);
        if (customer == null || intOf(customer, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        boolean active = !"inactive".equals(c.query.get("state"));
        String now = MINUTES.format(LocalDateTime.now(zone(store.get("businesses", businessId))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject appointment : store.of("appointments", businessId)) {
            JsonObject who = appointment.getAsJsonObject("customer");
            String till = str(array(appointment, "subbookings").get(0).getAsJsonObject(), "booked_till");
            boolean upcoming = !OFF_CALENDAR.contains(str(appointment, "status")) && !"F".equals(str(appointment, "status"))
                    && till.compareTo(now) >= 0;
            if ("customer-card".equals(str(who, "mode")) && intOf(who, "id", 0) == customerId && upcoming == active) {
                rows.add(appointment);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(a -> str(array(a, "subbookings").get(0).getAsJsonObject(), "booked_from"));
        rows.sort(active ? byStart : byStart.reversed());
        JsonObject answer = page(c, rows, appointment -> {
            JsonArray subs = array(appointment, "subbookings");
            JsonObject booking = booking(appointment, subs.get(0).getAsJsonObject());
            JsonArray extra = new JsonArray();
            for (int i = 1; i < subs.size(); i++) {
                extra.add(booking(appointment, subs.get(i).getAsJsonObject()));
            }
            booking.add("extra_bookings", extra);
            return booking;
        }, "bookings", "page", "per_page");
        answer.remove("page");
        answer.remove("per_page");
        return answer;
    }

    // Reservations

    private JsonObject reservation(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        JsonArray resources = new JsonArray();
        array(row, "resources").forEach(id -> resources.add(brief(id.getAsInt())));
        view.add("resources", resources);
        return view;
    }

    private JsonElement saveReservation(Call c, int businessId, JsonObject old) {
        JsonObject row = new JsonObject();
        row.addProperty("id", old == null ? 0 : old.get("id").getAsInt());
        row.addProperty("business_id", businessId);
        LocalDateTime from = time(c.body, "reserved_from");
        LocalDateTime till = time(c.body, "reserved_till");
        if (!till.isAfter(from)) {
            throw new ApiError(400, "invalid", "reserved_till", "The end must come after the start");
        }
        row.addProperty("reserved_from", MINUTES.format(from));
        row.addProperty("reserved_till", MINUTES.format(till));
        JsonArray resources = new JsonArray();
        for (JsonElement id : array(c.body, "resources")) {
            String type = str(store.get("resources", id.getAsInt()), "type");
            resources.add(resource(businessId, id.getAsInt(), type == null ? "S" : type, "resources").get("id"));
        }
        if (resources.isEmpty()) {
            throw new ApiError(400, "required", "resources", "Choose whose time to reserve");
        }
        row.add("resources", resources);
        row.add("reason", c.body.get("reason"));
        row.addProperty("_version", intOf(old, "_version", 0) + 1);
        if (!Store.bool(c.body, "overbooking")) {
            checkFree(businessId, row, 0, row.get("id").getAsInt());
        }
        if (old == null) {
            store.add("reservations", row);
        } else {
            store.changed(businessId, str(old, "reserved_from"));
            store.put("reservations", row);
        }
        store.changed(businessId, str(row, "reserved_from"));
        return wrap("reservation", reservation(row));
    }
}

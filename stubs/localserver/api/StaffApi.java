/*
 * Stand-in for the business API server (see ApiServer): staff and resources written (added with
 * their invitation, edited, reordered, removed with the checks the app answers), their access
 * level's permission overrides, answered from the Store in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class StaffApi {

    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Canceled, declined and rejected appointments leave the calendar. */
    private static final Set<String> OFF_CALENDAR = Set.of("C", "D", "R");
    /** What the server works out for a resource: never stored from a request. */
    private static final Set<String> COMPUTED = Set.of("is_current_user", "staff_user_exists", "send_invitation", "invited",
            "upcoming_time_offs", "time_off_reasons");

    private final Store store;
    private final BusinessApi businessApi;

    StaffApi(Store store, BusinessApi businessApi) {
        this.store = store;
        this.businessApi = businessApi;
    }

    void register(ApiServer server) {
        server.on("POST", "me/businesses/{id}/resources/", c -> save(c, null, store.business(c.account, c.id("id"))));
        server.on("PUT", "me/businesses/{id}/resources/", this::reorder);
        server.on("PUT", "me/resources/{id}/", c -> save(c, resource(c, "id"), null));
        server.on("DELETE", "me/resources/{id}/", this::delete);
        server.on("GET", "me/businesses/{id}/resources/{resource_id}/upcoming_bookings/", this::upcoming);
        server.on("GET", "me/businesses/{id}/resources/permission_overrides/defaults/",
                c -> defaults(store.business(c.account, c.id("id")).get("id").getAsInt()));
        server.on("GET", "me/businesses/{id}/resources/{resource_id}/permission_overrides/", this::overrides);
        server.on("PUT", "me/businesses/{id}/resources/{resource_id}/permission_overrides/", c -> {
            child(c, "resource_id").add("permission_overrides", c.body);
            return new JsonObject();
        });

        server.on("PATCH", "me/businesses/{id}/business_opening_hours/", c -> {
            BusinessApi.merge(store.business(c.account, c.id("id")), c.body);
            return businessApi.businessDetails(c);
        });
        server.on("POST", "me/businesses/{id}/boh_to_rwo/", this::alignWorkingHours);
        // Before the staffer's shift below, whose path this one would match.
        server.on("POST", "me/businesses/{id}/shifts/resources/time_offs/", this::addTimeOffs);
        server.on("GET", "me/businesses/{id}/shifts/resources/{resource_id}/schedule/", this::schedule);
        server.on("GET", "me/businesses/{id}/shifts/", c -> week(c, c.query.get("week_start_date")));
        server.on("POST", "me/businesses/{id}/shifts/", c -> setShift(c, 0));
        server.on("POST", "me/businesses/{id}/shifts/resources/{resource_id}/",
                c -> setShift(c, child(c, "resource_id").get("id").getAsInt()));
        server.on("PUT", "me/businesses/{id}/shifts/resources/{resource_id}/time_offs/{time_off_id}/",
                c -> {
                    checked(BusinessApi.merge(ownTimeOff(c), timeOffBody(c)));
                    return new JsonObject();
                });
        server.on("DELETE", "me/businesses/{id}/shifts/resources/{resource_id}/time_offs/{time_off_id}/", c -> {
            store.remove("time_offs", ownTimeOff(c).get("id").getAsInt());
            return new JsonObject();
        });
        // A staffer's weekly hours from the given day (the stand-in keeps one week for all days).
        server.on("POST", "me/businesses/{id}/shifts/resources/{resource_id}/working_hours/", c -> {
            child(c, "resource_id").add("working_hours", array(c.body, "working_hours"));
            return new JsonObject();
        });
    }

    // Access

    /** A resource named by the path value, if it belongs to a business of the account. */
    private JsonObject resource(Call c, String idName) {
        JsonObject row = store.get("resources", c.id(idName));
        if (row == null) {
            throw ApiError.notFound();
        }
        store.business(c.account, intOf(row, "business_id", 0));
        return row;
    }

    /** A resource of the path's business. */
    private JsonObject child(Call c, String idName) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        JsonObject row = resource(c, idName);
        if (intOf(row, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        return row;
    }

    // Staff and resources

    /**
     * Adds (business given) or updates a resource. A staffer's e-mail is his own in the business;
     * an invitation sent is recorded with its time.
     */
    private JsonElement save(Call c, JsonObject row, JsonObject business) {
        if ((row == null || c.body.has("name")) && (str(c.body, "name") == null || str(c.body, "name").isBlank())) {
            throw new ApiError(400, "required", "name", "Enter a name");
        }
        int businessId = business != null ? business.get("id").getAsInt() : intOf(row, "business_id", 0);
        String email = str(c.body, "staff_email");
        for (JsonObject other : store.of("resources", businessId)) {
            if (other != row && email != null && !email.isEmpty() && email.equalsIgnoreCase(str(other, "staff_email"))) {
                throw new ApiError(400, "unique", "staff_email", "A staff member with this e-mail is already on the team");
            }
        }
        boolean invite = bool(c.body, "send_invitation") && email != null && !email.isEmpty();
        JsonObject body = c.body.deepCopy();
        COMPUTED.forEach(body::remove);
        if (row == null) {
            row = BusinessApi.merge(new JsonObject(), body);
            row.addProperty("business_id", businessId);
            if (!row.has("type")) {
                row.addProperty("type", "S");
            }
            row.addProperty("order", store.of("resources", businessId).size());
            store.add("resources", row);
        } else {
            BusinessApi.merge(row, body);
        }
        if (invite) {
            row.addProperty("invited", LocalDateTime.now().format(SECONDS));
        }
        return BusinessApi.wrap("resource", businessApi.resource(c.account, row));
    }

    private JsonElement reorder(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        for (JsonElement item : array(c.body, "ordering")) {
            JsonObject row = store.get("resources", intOf(item.getAsJsonObject(), "id", 0));
            if (row != null && intOf(row, "business_id", 0) == businessId) {
                row.add("order", item.getAsJsonObject().get("order"));
            }
        }
        return new JsonObject();
    }

    /**
     * Removes a resource. Unless told to skip the checks, a staffer with upcoming appointments
     * isn't removed (the app offers to reassign them), nor one who alone does some services (the
     * app asks to remove them with him); skipped, his services that no one else does go with him.
     */
    private JsonElement delete(Call c) {
        JsonObject row = resource(c, "id");
        int id = row.get("id").getAsInt();
        int businessId = intOf(row, "business_id", 0);
        List<JsonObject> onlyHis = new ArrayList<>();
        for (JsonObject service : store.of("services", businessId)) {
            JsonArray doers = array(service, "resources");
            if (doers.size() == 1 && doers.get(0).getAsInt() == id) {
                onlyHis.add(service);
            }
        }
        if (c.queryInt("skip_extra_validation", 0) == 0) {
            int upcoming = upcomingBookings(businessId, id).size();
            if (upcoming > 0) {
                JsonObject data = new JsonObject();
                data.addProperty("upcoming_bookings_count", upcoming);
                throw new ApiError(409, "conflict", null, "Reassign the upcoming appointments first", data);
            }
            if ("S".equals(str(row, "type")) && !onlyHis.isEmpty()) {
                JsonArray variants = new JsonArray();
                for (JsonObject service : onlyHis) {
                    for (JsonElement v : array(service, "variants")) {
                        JsonObject variant = new JsonObject();
                        variant.add("id", v.getAsJsonObject().get("id"));
                        variant.add("service_name", service.get("name"));
                        variant.add("price", v.getAsJsonObject().get("price"));
                        variant.add("duration", v.getAsJsonObject().get("duration"));
                        variant.add("service_color", service.get("color"));
                        variants.add(variant);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("variants", variants);
                throw new ApiError(400, "last_service_staffer_deletion_error", null, "Only this staff member does some services", data);
            }
        }
        onlyHis.forEach(service -> store.remove("services", service.get("id").getAsInt()));
        for (JsonObject service : store.of("services", businessId)) {
            array(service, "resources").remove(new JsonPrimitive(id));
        }
        store.remove("resources", id);
        return new JsonObject();
    }

    /** A page of the staffer's bookings still to come, soonest first (those the app has him reassign). */
    private JsonElement upcoming(Call c) {
        JsonObject resource = child(c, "resource_id");
        List<JsonObject> subs = upcomingBookings(intOf(resource, "business_id", 0), resource.get("id").getAsInt());
        subs.sort((a, b) -> str(a, "booked_from").compareTo(str(b, "booked_from")));
        int page = Math.max(1, c.queryInt("page", 1));
        int perPage = Math.max(1, c.queryInt("per_page", 20));
        JsonArray bookings = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(subs.size(), page * perPage); i++) {
            JsonObject sub = subs.get(i);
            JsonObject booking = new JsonObject();
            booking.add("booking_id", sub.get("id"));
            booking.add("appointment_id", sub.get("appointment_id"));
            booking.add("booked_from", sub.get("booked_from"));
            booking.add("booked_till", sub.get("booked_till"));
            booking.add("duration", sub.get("duration"));
            JsonObject variant = sub.has("service_variant") ? sub.getAsJsonObject("service_variant") : new JsonObject();
            for (JsonObject service : store.of("services", intOf(resource, "business_id", 0))) {
                for (JsonElement v : array(service, "variants")) {
                    if (intOf(v.getAsJsonObject(), "id", -1) == intOf(variant, "id", 0)) {
                        JsonObject about = new JsonObject();
                        about.add("name", service.get("name"));
                        about.add("variant_name", v.getAsJsonObject().get("label"));
                        about.add("color", service.get("color"));
                        about.addProperty("price", store.money(Store.num(v.getAsJsonObject(), "price", 0)));
                        booking.add("service", about);
                    }
                }
            }
            bookings.add(booking);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_items", subs.size());
        pagination.addProperty("total_pages", (subs.size() + perPage - 1) / perPage);
        pagination.addProperty("page", page);
        pagination.addProperty("per_page", perPage);
        JsonObject answer = new JsonObject();
        answer.add("pagination", pagination);
        answer.add("bookings", bookings);
        return answer;
    }

    /** The subbookings of the staffer or resource that are still to come, in appointments on the calendar. */
    List<JsonObject> upcomingBookings(int businessId, int resourceId) {
        String now = LocalDateTime.now().format(SECONDS);
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject appointment : store.of("appointments", businessId)) {
            if (OFF_CALENDAR.contains(str(appointment, "status"))) {
                continue;
            }
            for (JsonElement sub : array(appointment, "subbookings")) {
                JsonObject s = sub.getAsJsonObject();
                if ((intOf(s, "staffer_id", 0) == resourceId || intOf(s, "appliance_id", 0) == resourceId)
                        && str(s, "booked_from").compareTo(now) >= 0) {
                    JsonObject found = s.deepCopy();
                    found.add("appointment_id", appointment.get("id"));
                    subs.add(found);
                }
            }
        }
        return subs;
    }

    // Working hours

    /** Every staffer of the business takes the business's opening hours as his working hours. */
    private JsonElement alignWorkingHours(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        for (JsonObject resource : store.of("resources", business.get("id").getAsInt())) {
            if ("S".equals(str(resource, "type"))) {
                resource.add("working_hours", array(business, "business_opening_hours").deepCopy());
            }
        }
        return new JsonObject();
    }

    /** A staffer's next seven days, as his profile shows them. */
    private JsonElement schedule(Call c) {
        JsonObject resource = child(c, "resource_id");
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("date", date.toString());
            day.add("hours", hours(intOf(resource, "business_id", 0), resource, date));
            days.add(day);
        }
        return BusinessApi.wrap("schedule", days);
    }

    /**
     * The hours of a day, of the business (no resource) or of a staffer: the day's own shift if
     * one was set, else the weekly hours (a staffer's own, or the business's); none on a day the
     * staffer takes off whole.
     */
    JsonArray hours(int businessId, JsonObject resource, LocalDate date) {
        int resourceId = resource == null ? 0 : resource.get("id").getAsInt();
        if (resource != null) {
            for (JsonObject timeOff : timeOffs(businessId, resourceId, date)) {
                if (bool(timeOff, "all_day")) {
                    return new JsonArray();
                }
            }
        }
        for (JsonObject shift : store.of("shifts", businessId)) {
            if (intOf(shift, "resource_id", 0) == resourceId && date.toString().equals(str(shift, "date"))) {
                return array(shift, "hours").deepCopy();
            }
        }
        JsonObject business = store.get("businesses", businessId);
        JsonArray weekly = resource != null && resource.has("working_hours") ? array(resource, "working_hours") : array(business, "business_opening_hours");
        for (JsonElement day : weekly) {
            if (intOf(day.getAsJsonObject(), "day_of_week", -1) == date.getDayOfWeek().getValue() % 7) {
                return array(day.getAsJsonObject(), "hours").deepCopy();
            }
        }
        return new JsonArray();
    }

    /** A staffer's days in a range as the calendar reads them: each day's hours (as {@link #hours} gives them) and time offs (a whole day's from 00:00 to 23:59). */
    static void calendarDays(Store store, JsonObject resource, JsonObject view, LocalDate start, LocalDate end) {
        StaffApi staff = new StaffApi(store, null);
        int businessId = intOf(resource, "business_id", 0);
        JsonObject hours = new JsonObject();
        JsonObject timeOffs = new JsonObject();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            hours.add(day.toString(), staff.hours(businessId, resource, day));
            JsonArray dayOff = new JsonArray();
            for (JsonObject timeOff : staff.timeOffs(businessId, resource.get("id").getAsInt(), day)) {
                JsonObject off = withReason(store, timeOff);
                if (str(off, "hour_from") == null) {
                    off.addProperty("hour_from", "00:00");
                    off.addProperty("hour_till", "23:59");
                }
                dayOff.add(off);
            }
            timeOffs.add(day.toString(), dayOff);
        }
        view.add("working_hours", hours);
        view.add("time_offs", timeOffs);
    }

    private List<JsonObject> timeOffs(int businessId, int resourceId, LocalDate date) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject timeOff : store.of("time_offs", businessId)) {
            if (intOf(timeOff, "resource_id", 0) == resourceId && str(timeOff, "start_date").compareTo(date.toString()) <= 0
                    && str(timeOff, "end_date").compareTo(date.toString()) >= 0) {
                rows.add(timeOff);
            }
        }
        return rows;
    }

    /** The week from the given day (this week's Monday if none): the business's days, closed ones, each staffer's days. */
    private JsonElement week(Call c, String weekStart) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        LocalDate start = weekStart == null || weekStart.isEmpty()
                ? LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1) : LocalDate.parse(weekStart);
        JsonArray businessDays = new JsonArray();
        JsonArray closed = new JsonArray();
        JsonArray resources = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate date = start.plusDays(i);
            JsonObject day = day(date, hours(businessId, null, date), hours(businessId, null, date));
            day.add("time_offs", new JsonArray());
            businessDays.add(day);
            if (array(day, "hours").isEmpty()) {
                closed.add(date.toString());
            }
        }
        for (JsonObject resource : store.of("resources", businessId)) {
            JsonArray days = new JsonArray();
            int minutes = 0;
            for (int i = 0; i < 7; i++) {
                LocalDate date = start.plusDays(i);
                JsonObject day = day(date, hours(businessId, resource, date), hours(businessId, null, date));
                JsonArray timeOffs = new JsonArray();
                timeOffs(businessId, resource.get("id").getAsInt(), date).forEach(t -> timeOffs.add(withReason(store, t)));
                day.add("time_offs", timeOffs);
                minutes += intOf(day, "duration", 0);
                days.add(day);
            }
            JsonObject schedule = new JsonObject();
            schedule.add("resource", businessApi.resource(c.account, resource));
            schedule.add("schedule", days);
            schedule.addProperty("week_duration", minutes);
            resources.add(schedule);
        }
        JsonObject business = new JsonObject();
        business.add("schedule", businessDays);
        business.add("closed_dates", closed);
        JsonObject week = new JsonObject();
        week.add("business", business);
        week.add("resources", resources);
        JsonArray reasons = new JsonArray();
        store.of("time_off_reasons", businessId).forEach(reasons::add);
        week.add("time_off_reasons", reasons);
        return BusinessApi.wrap("schedule", week);
    }

    private static JsonObject day(LocalDate date, JsonArray hours, JsonArray openingHours) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        day.add("hours", hours);
        day.add("opening_hours", openingHours);
        int minutes = 0;
        for (JsonElement range : hours) {
            minutes += minutes(str(range.getAsJsonObject(), "hour_till")) - minutes(str(range.getAsJsonObject(), "hour_from"));
        }
        day.addProperty("duration", minutes);
        day.addProperty("scheduled_duration", minutes);
        return day;
    }

    private static int minutes(String hour) {
        String[] parts = hour.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Sets the hours of one day (the business's, or a staffer's with his id), and answers with its week. */
    private JsonElement setShift(Call c, int resourceId) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        String date = str(c.body, "date");
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid", "date", "Give the day as yyyy-MM-dd");
        }
        for (JsonObject shift : store.of("shifts", businessId)) {
            if (intOf(shift, "resource_id", 0) == resourceId && date.equals(str(shift, "date"))) {
                store.remove("shifts", shift.get("id").getAsInt());
            }
        }
        JsonObject shift = new JsonObject();
        shift.addProperty("business_id", businessId);
        shift.addProperty("resource_id", resourceId);
        shift.addProperty("date", date);
        shift.add("hours", array(c.body, "hours"));
        store.add("shifts", shift);
        return week(c, str(c.body, "week_start_date") != null ? str(c.body, "week_start_date")
                : day.minusDays(day.getDayOfWeek().getValue() - 1).toString());
    }

    // Time off

    /** A time off given for each of the resources named, after the dates are checked. */
    private JsonElement addTimeOffs(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        for (JsonElement resourceId : array(c.body, "resource_ids")) {
            JsonObject resource = store.get("resources", resourceId.getAsInt());
            if (resource == null || intOf(resource, "business_id", 0) != businessId) {
                throw new ApiError(400, "invalid", "resource_ids", "Choose a staff member of the business");
            }
        }
        for (JsonElement resourceId : array(c.body, "resource_ids")) {
            JsonObject row = BusinessApi.merge(new JsonObject(), timeOffBody(c));
            row.addProperty("business_id", businessId);
            row.add("resource_id", resourceId);
            store.add("time_offs", checked(row));
        }
        return new JsonObject();
    }

    private static JsonObject timeOffBody(Call c) {
        JsonObject body = c.body.deepCopy();
        body.remove("resource_ids");
        body.remove("force");
        return body;
    }

    /** Checks a time off's dates; without hours it takes the whole days. */
    private static JsonObject checked(JsonObject row) {
        if (str(row, "start_date") == null || str(row, "end_date") == null
                || str(row, "end_date").compareTo(str(row, "start_date")) < 0) {
            throw new ApiError(400, "invalid", "end_date", "The time off ends before it starts");
        }
        row.addProperty("all_day", str(row, "hour_from") == null);
        return row;
    }

    /** The time off named by the path, of the path's resource. */
    private JsonObject ownTimeOff(Call c) {
        JsonObject resource = child(c, "resource_id");
        JsonObject row = store.get("time_offs", c.id("time_off_id"));
        if (row == null || intOf(row, "resource_id", 0) != resource.get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** What a resource's card shows of its schedule: its time off still to come, and the business's reasons. */
    static void addTimeOffs(Store store, JsonObject view, JsonObject resource) {
        String today = LocalDate.now().toString();
        JsonArray upcoming = new JsonArray();
        for (JsonObject row : store.of("time_offs", intOf(resource, "business_id", 0))) {
            if (intOf(row, "resource_id", 0) == resource.get("id").getAsInt() && str(row, "end_date").compareTo(today) >= 0) {
                upcoming.add(withReason(store, row));
            }
        }
        view.add("upcoming_time_offs", upcoming);
        JsonArray reasons = new JsonArray();
        store.of("time_off_reasons", intOf(resource, "business_id", 0)).forEach(reasons::add);
        view.add("time_off_reasons", reasons);
    }

    /** A time off as the app reads it, with its reason's name. */
    private static JsonObject withReason(Store store, JsonObject row) {
        JsonObject timeOff = row.deepCopy();
        timeOff.remove("business_id");
        for (JsonObject reason : store.of("time_off_reasons", intOf(row, "business_id", 0))) {
            if (str(reason, "reason_code").equals(str(row, "reason_code"))) {
                timeOff.add("reason", reason.get("name"));
            }
        }
        return timeOff;
    }

    // Permission overrides

    private JsonObject defaults(int businessId) {
        for (JsonObject row : store.of("permission_overrides_defaults", businessId)) {
            JsonObject answer = row.deepCopy();
            answer.remove("id");
            answer.remove("business_id");
            return answer;
        }
        return new JsonObject();
    }

    /** The staffer's own overrides, or the business's defaults for his access level. */
    private JsonElement overrides(Call c) {
        JsonObject row = child(c, "resource_id");
        if (row.has("permission_overrides")) {
            return row.get("permission_overrides");
        }
        JsonElement forLevel = defaults(intOf(row, "business_id", 0)).get(str(row, "staff_access_level"));
        return forLevel != null ? forLevel : new JsonObject();
    }
}

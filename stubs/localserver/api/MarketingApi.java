/*
 * Stand-in for the business API server (see ApiServer): marketing. The marketing tab's feature
 * statuses, message blasts (templates, automatic blasts, recipients, cost and one-time sends),
 * promotions, digital flyers, boost and referral, answered from the Store.
 */
package localserver.api;

import static localserver.api.BusinessApi.fullName;
import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.wrap;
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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class MarketingApi {

    /** Characters of one SMS part. */
    private static final int SMS_PART = 160;
    private static final double SMS_PRICE = 0.1;
    private static final List<String> PROMOTIONS = List.of("flash_sale", "last_minute", "happy_hours");

    private final Store store;

    MarketingApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/features_status/", this::featuresStatus);
        server.on("GET", "me/businesses/{id}/features_status/boost/", c -> boostStatus(business(c)));
        server.on("GET", "me/businesses/{id}/boost/conditions/", c -> boostConditions(business(c)));
        server.on("POST", "me/businesses/{id}/boost/enable/", this::enableBoost);
        server.on("GET", "me/businesses/{id}/boost/dashboard/", c -> boostDashboard(business(c)));
        server.on("POST", "me/businesses/{id}/boost/suspend/", this::suspendBoost);
        server.on("GET", "me/businesses/{id}/boost/details/", this::boostDetails);
        server.on("POST", "me/businesses/{id}/boost/claim_upload_urls/", this::claimUploadUrls);
        server.on("PUT", "boost/claim_images/{image}/", this::claimImage);
        server.on("POST", "me/businesses/{id}/boost/claim_client/", this::claimClient);
        server.on("GET", "me/businesses/{id}/v3/polls/{name}/", this::poll);
        server.on("GET", "me/businesses/{id}/referral/", this::referral);
        server.on("GET", "me/businesses/{id}/features_status/service_promotions/", this::promotions);
        for (String type : PROMOTIONS) {
            server.on("GET", "me/businesses/{id}/promotions/" + type + "/", c -> promotionView(promotion(business(c), type)));
            server.on("POST", "me/businesses/{id}/promotions/" + type + "/", c -> startPromotion(c, type));
            server.on("PUT", "me/businesses/{id}/promotions/" + type + "/", c -> startPromotion(c, type));
            server.on("DELETE", "me/businesses/{id}/promotions/" + type + "/", c -> stopPromotion(c, type));
        }

        server.on("GET", "me/businesses/{id}/digital_flyer/", this::flyers);
        server.on("GET", "me/businesses/{id}/digital_flyer/flyer_data/", c -> wrap("flyer_data", flyerData(store.business(c.account, c.id("id")))));
        server.on("GET", "me/businesses/{id}/digital_flyer/hashtags/", this::hashtags);
        server.on("POST", "me/businesses/{id}/digital_flyer/shared/", c -> {
            JsonObject share = new JsonObject();
            share.addProperty("business_id", business(c));
            share.addProperty("shared", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            store.add("flyer_shares", share);
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/digital_flyer/{flyer}/", this::flyer);

        server.on("GET", "me/businesses/{id}/premium_services/status/", this::premiumServices);
        server.on("GET", "me/businesses/{id}/premium_services/peak_hours/", c -> wrap("peak_hours", array(peakHours(business(c)), "peak_hours")));
        server.on("POST", "me/businesses/{id}/premium_services/peak_hours/", this::setPeakHours);

        server.on("GET", "me/businesses/{id}/message_blast/", this::blastGroups);
        server.on("POST", "me/businesses/{id}/message_blast/activate_recommended/", this::activateRecommended);
        server.on("POST", "me/businesses/{id}/message_blast/counter/", this::blastCounter);
        server.on("POST", "me/businesses/{id}/message_blast/cost_estimation/", this::costEstimation);
        server.on("GET", "me/businesses/{id}/message_blast/{template}/", c -> wrap("template", template(blastTemplate(c))));
        server.on("PUT", "me/businesses/{id}/message_blast/{template}/", this::updateTemplate);
        server.on("POST", "me/businesses/{id}/message_blast/{template}/one_time_send/", this::oneTimeSend);
        server.on("GET", "me/businesses/{id}/customer_groups/", this::customerGroups);
    }

    private int business(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    private static JsonObject feature(String status, String label, String color) {
        JsonObject feature = new JsonObject();
        feature.addProperty("status", status);
        feature.addProperty("label", label);
        feature.addProperty("status_color", color);
        return feature;
    }

    // Features status

    private JsonElement featuresStatus(Call c) {
        int businessId = business(c);
        JsonObject answer = new JsonObject();
        answer.add("boost", boostSummary(businessId));

        String shared = latest(store.of("flyer_shares", businessId), "shared");
        JsonObject social = shared == null ? feature("inactive", "Not used yet", "gray") : feature("shared", "Shared", "green");
        social.addProperty("last_shared_date", shared == null ? null : shared.substring(0, 10));
        answer.add("social_media", social);

        boolean automatic = false;
        for (JsonObject template : store.of("blast_templates", businessId)) {
            automatic |= "A".equals(str(template, "automated_status"));
        }
        String sent = latest(store.of("blasts", businessId), "sent");
        JsonObject blast = automatic || sent != null ? feature("active", "Active", "green") : feature("inactive", "Not active", "gray");
        blast.addProperty("last_message_sent", sent == null ? null : sent.substring(0, 10));
        if (sent != null) {
            blastEffect(businessId, blast);
        }
        answer.add("message_blast", blast);

        int running = 0;
        for (JsonObject promotion : store.of("promotions", businessId)) {
            running += running(promotion) ? 1 : 0;
        }
        JsonObject promotions = running > 0 ? feature("active", "Active", "green") : feature("inactive", "Not active", "gray");
        promotions.addProperty("promotion_types_count", running);
        answer.add("service_promotions", promotions);

        int invited = 0;
        for (JsonObject customer : store.of("customers", businessId)) {
            invited += bool(customer, "invited") ? 1 : 0;
        }
        JsonObject invite = invited > 0 ? feature("active", "Active", "green") : feature("inactive", "Not used yet", "gray");
        invite.addProperty("invited_count", invited);
        answer.add("invite_customers", invite);
        return answer;
    }

    /** What the blasts brought: the appointments their recipients booked for after they were sent, and their value. */
    private void blastEffect(int businessId, JsonObject feature) {
        int count = 0;
        double revenue = 0;
        for (JsonObject appointment : store.of("appointments", businessId)) {
            LocalDateTime start = StatsApi.start(appointment);
            JsonObject who = appointment.getAsJsonObject("customer");
            boolean brought = false;
            for (JsonObject blast : store.of("blasts", businessId)) {
                brought |= start != null && start.isAfter(LocalDateTime.parse(str(blast, "sent")))
                        && "customer-card".equals(str(who, "mode")) && array(blast, "customer_ids").contains(who.get("id"));
            }
            if (brought && !StatsApi.OFF.contains(str(appointment, "status"))) {
                count++;
                revenue += StatsApi.value(store, appointment);
            }
        }
        feature.addProperty("appointments_count", count);
        feature.addProperty("estimated_revenue", store.money(revenue));
    }

    /** The latest value of a date-time field among the rows, or null. */
    private static String latest(List<JsonObject> rows, String key) {
        String latest = null;
        for (JsonObject row : rows) {
            String value = str(row, key);
            if (value != null && (latest == null || value.compareTo(latest) > 0)) {
                latest = value;
            }
        }
        return latest;
    }

    // Boost

    private JsonObject boostRow(int businessId) {
        List<JsonObject> rows = store.of("boost", businessId);
        if (rows.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("business_id", businessId);
            row.addProperty("status", "inactive");
            return store.add("boost", row);
        }
        return rows.get(0);
    }

    private JsonObject boostSummary(int businessId) {
        JsonObject row = boostRow(businessId);
        String status = str(row, "status");
        boolean on = "active".equals(status) || "trial".equals(status);
        JsonObject summary = feature(status, on ? "Active" : "Not active", on ? "green" : "gray");
        summary.addProperty("last_action_date", str(row, "last_action_date"));
        summary.addProperty("auto_suspension", bool(row, "auto_suspension"));
        return summary;
    }

    private JsonElement boostStatus(int businessId) {
        JsonObject answer = wrap("boost_status", boostSummary(businessId));
        answer.addProperty("commission_val", intOf(boostRow(businessId), "commission", 30));
        return answer;
    }

    /** What Boost costs the business: its commission on each new client Boost brings. */
    private JsonElement boostConditions(int businessId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("commission", intOf(boostRow(businessId), "commission", 30));
        answer.addProperty("waiver_of_withdrawal_required", false);
        return answer;
    }

    private JsonElement enableBoost(Call c) {
        JsonObject row = boostRow(business(c));
        row.addProperty("status", "active");
        row.addProperty("last_action_date", LocalDate.now().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "active");
        return answer;
    }

    /** What Boost brought: the appointments marked as Boost's, their value and clients, past and to come. */
    private JsonElement boostDashboard(int businessId) {
        double revenue = 0;
        int past = 0;
        int future = 0;
        Set<Integer> clients = new HashSet<>();
        LocalDate first = null;
        for (JsonObject appointment : store.of("appointments", businessId)) {
            LocalDateTime start = StatsApi.start(appointment);
            if (!bool(appointment, "boost") || start == null || StatsApi.OFF.contains(str(appointment, "status"))) {
                continue;
            }
            boolean done = start.isBefore(LocalDateTime.now());
            past += done ? 1 : 0;
            future += done ? 0 : 1;
            revenue += done ? StatsApi.value(store, appointment) : 0;
            clients.add(intOf(appointment.getAsJsonObject("customer"), "id", 0));
            first = first == null || start.toLocalDate().isBefore(first) ? start.toLocalDate() : first;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("revenue", revenue);
        answer.addProperty("appointments_count", past);
        answer.addProperty("future_appointments_count", future);
        answer.addProperty("clients_count", clients.size());
        answer.addProperty("first_booking_date", first == null ? null : first.toString());
        return answer;
    }

    /** Boost turned off: at once with automatic suspension, else once the request is handled (pending till then). */
    private JsonElement suspendBoost(Call c) {
        JsonObject row = boostRow(business(c));
        if (!List.of("active", "trial").contains(str(row, "status"))) {
            throw new ApiError(400, "invalid", "status", "Boost is not active");
        }
        boolean pending = !bool(row, "auto_suspension");
        row.addProperty("status", pending ? "suspension_pending" : "inactive");
        row.addProperty("last_action_date", LocalDate.now().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("suspension_pending", pending);
        return answer;
    }

    /**
     * Boost's clients of one kind ("new": a client's first Boost booking, "returning": a later one,
     * "claimed": one the business claimed as its own) booked within the dates, a page at a time,
     * with the counts of each kind and what Boost's bookings brought in the dates and in all.
     */
    private JsonElement boostDetails(Call c) {
        int businessId = business(c);
        LocalDate from = LocalDate.parse(c.query.get("from_date"));
        LocalDate to = LocalDate.parse(c.query.get("to_date"));
        double commission = intOf(boostRow(businessId), "commission", 30) / 100.0;
        List<JsonObject> bookings = new ArrayList<>();
        for (JsonObject appointment : store.of("appointments", businessId)) {
            if (bool(appointment, "boost") && StatsApi.start(appointment) != null) {
                bookings.add(appointment);
            }
        }
        bookings.sort(Comparator.comparing(StatsApi::start));
        Set<Integer> seen = new HashSet<>();
        JsonObject answer = new JsonObject();
        JsonArray clients = new JsonArray();
        double revenue = 0;
        double total = 0;
        for (JsonObject appointment : bookings) {
            JsonObject customer = appointment.getAsJsonObject("customer");
            int customerId = intOf(customer, "id", 0);
            boolean done = StatsApi.start(appointment).isBefore(LocalDateTime.now()) && !StatsApi.OFF.contains(str(appointment, "status"));
            double value = done ? StatsApi.value(store, appointment) : 0;
            JsonObject claim = store.get("boost_claims", intOf(appointment, "id", 0));
            String kind = claim != null ? "claimed" : seen.add(customerId) ? "new" : "returning";
            total += value;
            LocalDate day = StatsApi.start(appointment).toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            revenue += value;
            answer.addProperty("clients_" + kind + "_count", intOf(answer, "clients_" + kind + "_count", 0) + 1);
            if (!kind.equals(c.query.get("client_type"))) {
                continue;
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("booked_from", str(array(appointment, "subbookings").get(0).getAsJsonObject(), "booked_from"));
            booking.addProperty("appointment_uid", intOf(appointment, "id", 0));
            JsonObject person = new JsonObject();
            person.addProperty("name", str(customer, "name"));
            person.addProperty("client_card_id", customerId);
            booking.add("customer", person);
            JsonObject client = new JsonObject();
            client.addProperty("boost_appointment_id", intOf(appointment, "id", 0));
            client.addProperty("status", claim != null ? str(claim, "status") : kind.equals("new") ? "first_visit" : "returned");
            client.addProperty("revenue", value);
            client.addProperty("cost", kind.equals("new") ? value * commission : 0);
            client.add("booking", booking);
            clients.add(client);
        }
        int page = c.queryInt("page", 1);
        int limit = c.queryInt("limit", 20);
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(clients.size(), page * limit); i++) {
            shown.add(clients.get(i));
        }
        answer.addProperty("count", clients.size());
        answer.addProperty("page", page);
        answer.addProperty("per_page", limit);
        answer.addProperty("revenue", revenue);
        answer.addProperty("total_revenue", total);
        answer.add("clients", shown);
        return answer;
    }

    /** The business's Boost booking by its id, one that the business has not claimed yet. */
    private JsonObject unclaimed(Call c, int appointmentId) {
        JsonObject appointment = store.get("appointments", appointmentId);
        if (appointment == null || intOf(appointment, "business_id", 0) != business(c) || !bool(appointment, "boost")) {
            throw ApiError.notFound();
        }
        if (store.get("boost_claims", appointmentId) != null) {
            throw new ApiError(400, "invalid", "boost_appointment_id", "This client is claimed already");
        }
        return appointment;
    }

    /**
     * Where the claim's pictures go: one address each, back at this server (for the storage a real
     * server signs them for), that takes the picture's bytes once.
     */
    private JsonElement claimUploadUrls(Call c) {
        int appointmentId = intOf(c.body, "boost_appointment_id", 0);
        unclaimed(c, appointmentId);
        JsonArray urls = new JsonArray();
        for (JsonElement extension : array(c.body, "image_extensions")) {
            JsonObject image = new JsonObject();
            image.addProperty("business_id", business(c));
            image.addProperty("boost_appointment_id", appointmentId);
            image.addProperty("extension", extension.getAsString());
            store.add("boost_claim_images", image);
            urls.add(store.mediaBase.replace("/media/", "/" + ApiServer.CORE + "/") + "boost/claim_images/" + image.get("id").getAsInt() + "/");
        }
        return wrap("urls", urls);
    }

    /** A claim's picture put at its address: kept (served at /media/boost_claim_images/{id}). */
    private JsonElement claimImage(Call c) {
        JsonObject image = store.get("boost_claim_images", c.id("image"));
        if (image == null || image.has("data")) {
            throw new ApiError(403, "forbidden", null, "This address takes no upload");
        }
        image.addProperty("content_type", "image/" + str(image, "extension").replace("jpg", "jpeg"));
        image.addProperty("size", intOf(c.body, "size", 0));
        image.addProperty("data", str(c.body, "data"));
        return new JsonObject();
    }

    /** A Boost client claimed as the business's own (with why, and the pictures uploaded for it): kept pending review. */
    private JsonElement claimClient(Call c) {
        int appointmentId = intOf(c.body, "boost_appointment_id", 0);
        unclaimed(c, appointmentId);
        JsonObject claim = new JsonObject();
        claim.addProperty("id", appointmentId);
        claim.addProperty("business_id", business(c));
        claim.addProperty("poll_choice_id", intOf(c.body, "poll_choice_id", 0));
        claim.addProperty("poll_text", str(c.body, "poll_text"));
        claim.addProperty("status", "claim_pending");
        int images = 0;
        for (JsonObject image : store.of("boost_claim_images", business(c))) {
            images += intOf(image, "boost_appointment_id", 0) == appointmentId && image.has("data") ? 1 : 0;
        }
        claim.addProperty("images", images);
        store.put("boost_claims", claim);
        JsonObject answer = new JsonObject();
        answer.addProperty("claim_result", "sent");
        return answer;
    }

    /** One poll by its name. */
    private JsonElement poll(Call c) {
        business(c);
        for (JsonObject poll : store.all("polls")) {
            if (c.path.get("name").equals(str(poll, "name"))) {
                return poll;
            }
        }
        throw ApiError.notFound();
    }

    // Referral

    /**
     * The business's referral programme: its code (given out once and kept), the businesses that
     * signed up with it (their "referred_by") and the rewards earned from those that pay.
     */
    private JsonElement referral(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        int businessId = business.get("id").getAsInt();
        if (!business.has("referral_code")) {
            String letters = str(business, "name").replaceAll("[^A-Za-z]", "").toUpperCase();
            business.addProperty("referral_code", letters.substring(0, Math.min(4, letters.length())) + businessId);
        }
        double reward = Store.num(business, "referrer_reward", 0);
        double earned = 0;
        double pending = 0;
        JsonArray invites = new JsonArray();
        for (JsonObject other : store.all("businesses")) {
            if (intOf(other, "referred_by", 0) != businessId) {
                continue;
            }
            boolean paid = "P".equals(str(other, "status"));
            String status = paid ? (bool(other, "referral_rewarded") ? "P" : "R") : "T".equals(str(other, "status")) ? "C" : "I";
            earned += "P".equals(status) ? reward : 0;
            pending += "R".equals(status) ? reward : 0;
            JsonObject invite = new JsonObject();
            invite.addProperty("business_name", str(other, "name"));
            invite.addProperty("invite_date", str(other, "created"));
            invite.addProperty("status", status);
            invite.addProperty("reward", reward);
            invites.add(invite);
        }
        JsonObject details = new JsonObject();
        details.addProperty("invited", invites.size());
        details.addProperty("earned", earned);
        details.addProperty("pending", pending);
        details.addProperty("referral_code", str(business, "referral_code"));
        details.addProperty("share_subject", "Join " + str(business, "name") + " on the app");
        details.addProperty("share_text", "Sign up your business with my code " + str(business, "referral_code")
                + " and we both get " + store.money(reward) + ".");
        JsonObject answer = wrap("details", details);
        answer.add("invites", invites);
        return answer;
    }

    // Promotions

    /** The business's promotion of that type, made (not running) the first time it is asked for. */
    private JsonObject promotion(int businessId, String type) {
        for (JsonObject promotion : store.of("promotions", businessId)) {
            if (type.equals(str(promotion, "type"))) {
                return promotion;
            }
        }
        JsonObject promotion = new JsonObject();
        promotion.addProperty("business_id", businessId);
        promotion.addProperty("type", type);
        promotion.addProperty("status", "inactive");
        return store.add("promotions", promotion);
    }

    /** A promotion's settings, as the app sent them. */
    private static JsonObject promotionView(JsonObject promotion) {
        JsonObject view = promotion.deepCopy();
        for (String key : List.of("id", "business_id", "type", "status", "last_action_date")) {
            view.remove(key);
        }
        return view;
    }

    private JsonElement promotions(Call c) {
        int businessId = business(c);
        JsonObject answer = new JsonObject();
        for (String type : PROMOTIONS) {
            JsonObject promotion = promotion(businessId, type);
            JsonObject view = running(promotion) ? feature("active", "Active", "green") : feature("inactive", "Not active", "gray");
            view.addProperty("last_action_date", str(promotion, "last_action_date"));
            answer.add(type, view);
        }
        JsonArray categories = new JsonArray();
        for (JsonObject category : store.of("service_categories", businessId)) {
            JsonArray variants = new JsonArray();
            for (JsonObject service : store.of("services", businessId)) {
                if (intOf(service, "service_category_id", 0) == category.get("id").getAsInt()) {
                    for (JsonElement element : array(service, "variants")) {
                        JsonObject variant = element.getAsJsonObject();
                        JsonObject price = new JsonObject();
                        price.add("amount", variant.get("price"));
                        price.addProperty("formatted_amount", store.money(Store.num(variant, "price", 0)));
                        JsonObject view = new JsonObject();
                        view.add("service_variant_id", variant.get("id"));
                        view.addProperty("name", str(variant, "label") == null ? str(service, "name") : str(service, "name") + " - " + str(variant, "label"));
                        view.add("price", price);
                        view.add("duration", variant.get("duration"));
                        view.add("type", variant.get("type"));
                        variants.add(view);
                    }
                }
            }
            JsonObject view = new JsonObject();
            view.add("service_category", category.get("name"));
            view.add("service_variants", variants);
            categories.add(view);
        }
        answer.add("service_categories", categories);
        return answer;
    }

    private JsonElement startPromotion(Call c, String type) {
        int businessId = business(c);
        if ("happy_hours".equals(type) ? array(c.body, "happy_hours").isEmpty() : array(c.body, "service_variant_ids").isEmpty()) {
            throw new ApiError(400, "required", "service_variant_ids", "Choose the services the discount is for");
        }
        int rate = intOf(c.body, "discount_rate", 1);
        if (rate <= 0 || rate > 100) {
            throw new ApiError(400, "invalid", "discount_rate", "The discount is a percentage from 1 to 100");
        }
        JsonObject promotion = promotion(businessId, type);
        boolean wasRunning = running(promotion);
        if ("happy_hours".equals(type)) {
            // The app sends the days it changed; a day without services has its happy hours stopped.
            c.body.add("happy_hours", happyHours(wasRunning ? array(promotion, "happy_hours") : new JsonArray(), array(c.body, "happy_hours")));
            if (array(c.body, "happy_hours").isEmpty()) {
                stopPromotion(c, type);
                return promotionView(promotion);
            }
        }
        for (String key : new ArrayList<>(promotionView(promotion).keySet())) {
            if (!key.equals("promotion_start")) {
                promotion.remove(key);
            }
        }
        merge(promotion, c.body);
        String today = LocalDate.now().toString();
        if ("flash_sale".equals(type)) {
            if (!wasRunning) {
                promotion.addProperty("promotion_start", today);
            }
            if (str(promotion, "promotion_end") == null) {
                promotion.addProperty("promotion_end", LocalDate.now().plusDays(Math.max(1, intOf(c.body, "promotion_duration", 1)) - 1).toString());
            }
        }
        promotion.addProperty("status", "active");
        promotion.addProperty("last_action_date", today);
        promotion.addProperty("type", type);
        return promotionView(promotion);
    }

    /** The week's happy hours: the days given take the place of the same days kept. */
    private static JsonArray happyHours(JsonArray kept, JsonArray given) {
        Set<String> days = new HashSet<>();
        for (JsonElement day : given) {
            days.add(str(day.getAsJsonObject(), "day_of_week"));
        }
        JsonArray week = new JsonArray();
        for (JsonElement day : kept) {
            if (!days.contains(str(day.getAsJsonObject(), "day_of_week"))) {
                week.add(day);
            }
        }
        for (JsonElement day : given) {
            if (!array(day.getAsJsonObject(), "service_variants").isEmpty()) {
                week.add(day);
            }
        }
        return week;
    }

    // Digital flyers: the categories of flyers, each with its texts, backgrounds and groups of them

    private JsonElement flyers(Call c) {
        business(c);
        JsonArray flyers = new JsonArray();
        for (JsonObject category : store.all("flyer_categories")) {
            JsonObject view = new JsonObject();
            for (String key : List.of("id", "codename", "name", "description", "type")) {
                view.add(key, category.get(key));
            }
            view.addProperty("image_url", store.media("flyer_categories", category));
            flyers.add(view);
        }
        return wrap("digital_flyers", flyers);
    }

    /** One category by its id or codename, with its backgrounds' addresses and the business's headers. */
    private JsonElement flyer(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        String key = c.path.get("flyer");
        for (JsonObject category : store.all("flyer_categories")) {
            if (key.equals(str(category, "id")) || key.equals(str(category, "codename"))) {
                JsonObject view = category.deepCopy();
                view.remove("color");
                JsonArray backgrounds = new JsonArray();
                for (JsonObject background : store.all("flyer_backgrounds")) {
                    if (intOf(background, "category_id", 0) == category.get("id").getAsInt()) {
                        JsonObject ref = new JsonObject();
                        ref.add("id", background.get("id"));
                        ref.add("codename", background.get("codename"));
                        ref.addProperty("image_url", store.media("flyer_backgrounds", background));
                        backgrounds.add(ref);
                    }
                }
                view.add("backgrounds", backgrounds);
                view.add("flyer_data", flyerData(business));
                return wrap("digital_flyer", view);
            }
        }
        throw ApiError.notFound();
    }

    /** What a flyer shows of the business: its name, and where it is. */
    private static JsonObject flyerData(JsonObject business) {
        JsonObject location = business.getAsJsonObject("location");
        JsonObject data = new JsonObject();
        data.addProperty("watermark_header", str(business, "name"));
        data.addProperty("watermark_body", location == null ? null : str(location, "address") + ", " + str(location, "city"));
        return data;
    }

    /** Hashtags made from the business's name, city and services' categories. */
    private JsonElement hashtags(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject location = business.getAsJsonObject("location");
        JsonArray tags = new JsonArray();
        List<String> words = new ArrayList<>(List.of(str(business, "name")));
        if (location != null && str(location, "city") != null) {
            words.add(str(location, "city"));
        }
        for (JsonObject category : store.of("service_categories", business.get("id").getAsInt())) {
            words.add(str(category, "name"));
        }
        for (String word : words) {
            JsonElement tag = new JsonPrimitive("#" + word.replaceAll("[^\\p{L}\\p{N}]", "").toLowerCase());
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return wrap("digital_flyer_hashtags", tags);
    }

    // Peak hours: prices raised by a rate at given hours of given days

    private JsonObject peakHours(int businessId) {
        List<JsonObject> rows = store.of("peak_hours", businessId);
        if (rows.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("business_id", businessId);
            row.add("peak_hours", new JsonArray());
            return store.add("peak_hours", row);
        }
        return rows.get(0);
    }

    private JsonElement premiumServices(Call c) {
        JsonObject row = peakHours(business(c));
        JsonObject view = array(row, "peak_hours").isEmpty() ? feature("inactive", "Not active", "gray") : feature("active", "Active", "green");
        view.addProperty("last_action_date", str(row, "last_action_date"));
        return wrap("peak_hours", view);
    }

    /** The days sent take the place of the same days kept; a day sent without services has no peak hours. */
    private JsonElement setPeakHours(Call c) {
        JsonObject row = peakHours(business(c));
        for (JsonElement day : array(c.body, "peak_hours")) {
            for (JsonElement variant : array(day.getAsJsonObject(), "service_variants")) {
                int rate = intOf(variant.getAsJsonObject(), "elevation_rate", 0);
                if (rate <= 0 || rate > 100) {
                    throw new ApiError(400, "invalid", "elevation_rate", "The price rise is a percentage from 1 to 100");
                }
            }
        }
        row.add("peak_hours", happyHours(array(row, "peak_hours"), array(c.body, "peak_hours")));
        row.addProperty("last_action_date", LocalDate.now().toString());
        return wrap("peak_hours", array(row, "peak_hours"));
    }

    private JsonElement stopPromotion(Call c, String type) {
        JsonObject promotion = promotion(business(c), type);
        promotion.addProperty("status", "inactive");
        promotion.addProperty("last_action_date", LocalDate.now().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("deleted", 1);
        return answer;
    }

    private static boolean running(JsonObject promotion) {
        String end = str(promotion, "promotion_end");
        return "active".equals(str(promotion, "status")) && (end == null || end.compareTo(LocalDate.now().toString()) >= 0);
    }

    // Message blasts

    private JsonElement blastGroups(Call c) {
        int businessId = business(c);
        List<JsonObject> groups = store.all("blast_groups");
        groups.sort(Comparator.comparingInt(o -> intOf(o, "order", 0)));
        JsonArray answer = new JsonArray();
        boolean allActivated = true;
        JsonObject own = null;
        for (JsonObject group : groups) {
            JsonArray templates = new JsonArray();
            for (JsonObject template : store.of("blast_templates", businessId)) {
                if (str(group, "internal_name").equals(str(template, "group"))) {
                    templates.add(brief(template));
                }
                allActivated &= !bool(template, "recommended") || "A".equals(str(template, "automated_status"));
                own = "own_message".equals(str(template, "internal_name")) ? template : own;
            }
            JsonObject view = new JsonObject();
            view.add("internal_name", group.get("internal_name"));
            view.add("title", group.get("title"));
            view.add("business_templates", templates);
            answer.add(view);
        }
        JsonObject response = wrap("groups", answer);
        response.addProperty("all_recommended_activated", allActivated);
        response.add("own_message", own == null ? null : brief(own));
        return response;
    }

    /** A template as the list shows it. */
    private static JsonObject brief(JsonObject template) {
        JsonObject view = new JsonObject();
        for (String key : List.of("id", "name", "description", "automated_status", "link_to_group")) {
            if (template.has(key)) {
                view.add(key, template.get(key));
            }
        }
        if (template.has("automated_status")) {
            view.addProperty("status_label", "A".equals(str(template, "automated_status")) ? "Active" : "Inactive");
        }
        return view;
    }

    /** A template with its texts and image. */
    private JsonObject template(JsonObject template) {
        JsonObject view = brief(template);
        for (String key : List.of("title", "body", "body_short", "internal_name", "channel_priority")) {
            if (template.has(key)) {
                view.add(key, template.get(key));
            }
        }
        JsonObject image = store.get("blast_images", intOf(template, "image_id", 0));
        if (image != null) {
            JsonObject ref = new JsonObject();
            ref.add("id", image.get("id"));
            ref.add("url", image.get("url"));
            view.add("image", ref);
        }
        return view;
    }

    /** The template named by the path's id or internal name. */
    private JsonObject blastTemplate(Call c) {
        String key = c.path.get("template");
        for (JsonObject template : store.of("blast_templates", business(c))) {
            if (key.equals(str(template, "id")) || key.equals(str(template, "internal_name"))) {
                return template;
            }
        }
        throw ApiError.notFound();
    }

    private JsonElement activateRecommended(Call c) {
        for (JsonObject template : store.of("blast_templates", business(c))) {
            if (bool(template, "recommended")) {
                template.addProperty("automated_status", "A");
            }
        }
        return new JsonObject();
    }

    private JsonElement updateTemplate(Call c) {
        JsonObject template = blastTemplate(c);
        if (!template.has("automated_status")) {
            throw new ApiError(400, "invalid", "automated_status", "Only automatic messages are saved");
        }
        for (String key : List.of("title", "body", "body_short", "automated_status")) {
            if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                template.add(key, c.body.get(key));
            }
        }
        if (c.body.has("image") && c.body.get("image").isJsonObject()) {
            template.addProperty("image_id", intOf(c.body.getAsJsonObject("image"), "id", 0));
        }
        return wrap("template", template(template));
    }

    // Recipients

    private JsonElement customerGroups(Call c) {
        int businessId = business(c);
        JsonObject all = new JsonObject();
        all.addProperty("name", "all_customers");
        all.addProperty("label", "All clients");
        all.addProperty("description", "Every client in your client list");
        all.addProperty("count", store.of("customers", businessId).size());
        JsonArray groups = new JsonArray();
        groups.add(all);
        JsonArray tags = new JsonArray();
        for (JsonObject customer : store.of("customers", businessId)) {
            for (JsonElement tag : array(customer, "tags")) {
                JsonObject hashTag = new JsonObject();
                hashTag.add("name", tag);
                if (!tags.contains(hashTag)) {
                    tags.add(hashTag);
                }
            }
        }
        JsonObject answer = wrap("groups", groups);
        answer.add("tags", tags);
        return answer;
    }

    /** The customers a recipients selection names: the chosen ids, or the group or tag less those excluded. */
    private List<JsonObject> recipients(int businessId, JsonObject selection) {
        List<Integer> ids = ids(array(selection, "ids"));
        List<Integer> excluded = ids(array(selection, "excluded"));
        String tag = str(selection, "tags");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : store.of("customers", businessId)) {
            int id = customer.get("id").getAsInt();
            boolean chosen = ids.isEmpty()
                    ? !excluded.contains(id) && (tag == null || array(customer, "tags").toString().contains('"' + tag + '"'))
                    : ids.contains(id);
            if (chosen && !bool(customer, "blacklisted")) {
                rows.add(customer);
            }
        }
        return rows;
    }

    private static List<Integer> ids(JsonArray array) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : array) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /** A customer may get marketing unless the card says they refused it. */
    private static boolean agreed(JsonObject customer) {
        return !customer.has("marketing_agreement") || bool(customer, "marketing_agreement");
    }

    private JsonElement blastCounter(Call c) {
        List<JsonObject> rows = recipients(business(c), c.body);
        int agreed = 0;
        for (JsonObject customer : rows) {
            agreed += agreed(customer) ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("all_customers", rows.size());
        answer.addProperty("customers_with_agreements", agreed);
        return answer;
    }

    /** The SMS the business has left this month: its limit less the parts its blasts sent. */
    private int smsLeft(int businessId) {
        int used = 0;
        String month = LocalDate.now().toString().substring(0, 7);
        for (JsonObject blast : store.of("blasts", businessId)) {
            used += str(blast, "sent").startsWith(month) ? intOf(blast, "sms", 0) : 0;
        }
        return intOf(store.get("businesses", businessId), "sms_limit", 0) - used;
    }

    private record Estimate(int receivers, int smsRecipients, int parts, int emails) {
        int sms() {
            return smsRecipients * parts;
        }
    }

    /** Who gets an SMS (a phone number) and who an e-mail (only an e-mail address). */
    private static Estimate estimate(List<JsonObject> rows, String bodyShort) {
        int sms = 0;
        int emails = 0;
        for (JsonObject customer : rows) {
            if (str(customer, "cell_phone") != null) {
                sms++;
            } else if (str(customer, "email") != null) {
                emails++;
            }
        }
        int parts = Math.max(1, (bodyShort == null ? 0 : bodyShort.length() + SMS_PART - 1) / SMS_PART);
        return new Estimate(sms + emails, sms, parts, emails);
    }

    private JsonObject estimation(int businessId, List<JsonObject> rows, String bodyShort) {
        Estimate estimate = estimate(rows, bodyShort);
        int left = smsLeft(businessId);
        JsonObject data = new JsonObject();
        data.addProperty("receivers_amount", estimate.receivers);
        data.addProperty("sms_recipients", estimate.smsRecipients);
        data.addProperty("sms_parts_per_receiver", estimate.parts);
        data.addProperty("estimated_sms", estimate.sms());
        data.addProperty("estimated_email", estimate.emails);
        // The free SMS first, then those of the paid plan picked (each at the country's price).
        double price = Store.num(store.config, "sms_price", SMS_PRICE);
        data.addProperty("sms_empty", estimate.sms() > left + intOf(store.get("businesses", businessId), "sms_limit_paid", 0));
        data.addProperty("sms_cost", price);
        data.addProperty("sms_cost_total", Math.max(0, estimate.sms() - Math.max(0, left)) * price);
        return wrap("data", data);
    }

    private JsonElement costEstimation(Call c) {
        int businessId = business(c);
        List<JsonObject> rows = recipients(businessId, c.body);
        List<JsonObject> agreed = new ArrayList<>();
        for (JsonObject customer : rows) {
            if (agreed(customer)) {
                agreed.add(customer);
            }
        }
        JsonObject receivers = new JsonObject();
        receivers.add("without_gdpr_agreement", estimation(businessId, rows, str(c.body, "body_short")));
        receivers.add("with_gdpr_agreement", estimation(businessId, agreed, str(c.body, "body_short")));
        return wrap("receivers", receivers);
    }

    private JsonElement oneTimeSend(Call c) {
        int businessId = business(c);
        JsonObject template = blastTemplate(c);
        JsonObject selection = c.body.has("recipients") && c.body.get("recipients").isJsonObject()
                ? c.body.getAsJsonObject("recipients") : new JsonObject();
        for (String key : List.of("title", "body", "body_short")) {
            if (str(c.body, key) == null || str(c.body, key).isBlank()) {
                throw new ApiError(400, "required", key, "Write the message first");
            }
        }
        List<JsonObject> rows = recipients(businessId, selection);
        if (bool(selection, "with_agreements")) {
            rows.removeIf(customer -> !agreed(customer));
        }
        if (rows.isEmpty()) {
            throw new ApiError(400, "no_recipients", "recipients", "No client gets this message");
        }
        Estimate estimate = estimate(rows, str(c.body, "body_short"));
        JsonObject blast = merge(new JsonObject(), c.body);
        blast.remove("recipients");
        blast.addProperty("business_id", businessId);
        blast.add("template_id", template.get("id"));
        blast.addProperty("sent", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        JsonArray sentTo = new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonObject customer : rows) {
            sentTo.add(customer.get("id"));
            names.add(fullName(customer));
        }
        blast.add("customer_ids", sentTo);
        blast.add("customer_names", names);
        blast.addProperty("sms", Math.min(estimate.sms(), Math.max(0, smsLeft(businessId))));
        store.add("blasts", blast);
        return new JsonObject();
    }
}

/*
 * Stand-in for the business API server (see ApiServer): the business profile - the business
 * categories, the business's images (logo, cover, venue photos, portfolio) and their comments,
 * its profile completeness tiers, its reviews, its policies and safety rules, its online booking
 * (visibility and the partners' integrations; Facebook's sign-in dialog, outside, answers as unreachable)
 * and the splash the profile tab may show - answered from the Store
 * in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.BusinessApi.page;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class ProfileApi {

    private final Store store;

    ProfileApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "categories/", c -> categories(c, store.all("categories")));
        server.on("GET", "me/businesses/{id}/categories/", c -> {
            business(c);
            return categories(c, store.all("categories"));
        });

        server.on("GET", "me/businesses/{id}/amenities/", c -> wrap("amenities", amenities(business(c))));
        server.on("PUT", "me/businesses/{id}/amenities/", this::saveAmenities);
        server.on("GET", "me/businesses/{id}/safety_rules/", c -> safetyRules(business(c)));
        server.on("PUT", "me/businesses/{id}/safety_rules/", c -> {
            for (String key : List.of("safety_rules", "safety_note_text")) {
                if (c.body.has(key)) {
                    business(c).add(key, c.body.get(key));
                }
            }
            return safetyRules(business(c));
        });
        server.on("GET", "me/businesses/{id}/categorised_safety_rules/", c -> policies(business(c)));
        server.on("PUT", "me/businesses/{id}/categorised_safety_rules/", this::savePolicies);

        server.on("GET", "me/businesses/{id}/images/v2/cover/", c -> cover(id(business(c))));
        server.on("POST", "me/businesses/{id}/images/v2/cover/", c -> {
            addImage(business(c), "cover", c.body.get("photo"), null);
            return new JsonObject();
        });
        server.on("DELETE", "me/businesses/{id}/images/v2/cover/", c -> {
            for (JsonObject image : imagesOf(id(business(c)), "cover")) {
                removeImage(business(c), image);
            }
            unsetCover(business(c));
            return new JsonObject();
        });
        // One of the business's photos made its cover: it stays among its own, marked as the cover.
        server.on("POST", "me/businesses/{id}/images/v2/{image_id}/set_cover/", c -> {
            JsonObject image = row(c, "images", "image_id");
            for (JsonObject old : imagesOf(id(business(c)), "cover")) {
                removeImage(business(c), old);
            }
            unsetCover(business(c));
            image.addProperty("cover", true);
            business(c).addProperty("cover_photo", store.media("images", image));
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/images/v2/", this::images);
        server.on("POST", "me/businesses/{id}/images/v2/", c -> {
            JsonObject image = addImage(business(c), str(c.body, "category"), c.body.get("photo"), str(c.body, "description"));
            // A portfolio photo's categories, one form field each.
            JsonElement sent = c.body.get("inspiration_categories");
            if (sent != null) {
                JsonArray ids = new JsonArray();
                for (JsonElement one : sent.isJsonArray() ? sent.getAsJsonArray() : List.of(sent)) {
                    ids.add(one.getAsInt());
                }
                image.add("inspiration_categories", ids);
            }
            return wrap("data", image(image));
        });
        server.on("GET", "me/businesses/{id}/images/v2/{image_id}/", c -> wrap("data", image(row(c, "images", "image_id"))));
        server.on("PATCH", "me/businesses/{id}/images/v2/{image_id}/", c -> {
            JsonObject image = row(c, "images", "image_id");
            for (String key : List.of("description", "order", "inspiration_categories")) {
                if (c.body.has(key)) {
                    image.add(key, c.body.get(key));
                }
            }
            return new JsonObject();
        });
        server.on("DELETE", "me/businesses/{id}/images/v2/{image_id}/", c -> {
            removeImage(business(c), row(c, "images", "image_id"));
            return new JsonObject();
        });

        // A photo's comments, its clients' and the business's own, oldest first.
        server.on("GET", "me/businesses/{id}/images/v2/{image_id}/comments/", c ->
                page(c, comments(row(c, "images", "image_id")), ProfileApi::view, "data", "page", "per_page"));
        server.on("POST", "me/businesses/{id}/images/v2/{image_id}/comments/", c -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("business_id", id(business(c)));
            comment.addProperty("image_id", id(row(c, "images", "image_id")));
            comment.addProperty("user_id", id(c.account));
            comment.addProperty("user_name", str(c.account, "first_name") + " " + str(c.account, "last_name"));
            comment.addProperty("content", content(c));
            comment.addProperty("updated", now());
            store.add("image_comments", comment);
            return new JsonObject();
        });
        server.on("PATCH", "me/businesses/{id}/images/v2/{image_id}/comments/{comment_id}", c -> {
            JsonObject comment = comment(c);
            comment.addProperty("content", content(c));
            comment.addProperty("updated", now());
            return new JsonObject();
        });
        server.on("DELETE", "me/businesses/{id}/images/v2/{image_id}/comments/{comment_id}", c -> {
            store.remove("image_comments", id(comment(c)));
            return new JsonObject();
        });

        server.on("GET", "me/businesses/{id}/profile_completeness/tiers/", c -> wrap("tiers", tiers(business(c))));
        server.on("GET", "me/businesses/{id}/profile_completeness/tiers/active/", c -> {
            for (JsonElement tier : tiers(business(c))) {
                if (bool(tier.getAsJsonObject(), "active")) {
                    return wrap("tier", tier);
                }
            }
            return new JsonObject();
        });

        server.on("POST", "me/businesses/{id}/profile_completeness/steps/finish/{step_internal_name}/", c -> {
            for (JsonObject tier : store.of("profile_completeness_tiers", id(business(c)))) {
                for (JsonElement step : array(tier, "steps")) {
                    if (str(step.getAsJsonObject(), "step_internal_name").equals(c.path.get("step_internal_name"))) {
                        step.getAsJsonObject().addProperty("checked", true);
                        return new JsonObject();
                    }
                }
            }
            throw ApiError.notFound();
        });
        server.on("GET", "me/businesses/{id}/qr_codes/business/", c -> qrCode(business(c)));

        server.on("GET", "me/businesses/{id}/reviews/", this::reviews);
        server.on("GET", "me/businesses/{id}/reviews/{review_id}/", c -> wrap("review", view(row(c, "reviews", "review_id"))));
        server.on("PUT", "me/businesses/{id}/reviews/{review_id}/reply/", c -> {
            JsonObject review = row(c, "reviews", "review_id");
            String reply = str(c.body, "reply_content");
            // No text takes the reply away.
            review.addProperty("reply_content", reply == null || reply.isBlank() ? null : reply);
            review.addProperty("reply_updated", reply == null || reply.isBlank() ? null : now());
            return new JsonObject();
        });

        // Online booking: going online needs a service to book; the visibility check answers as the change would.
        server.on("GET", "me/businesses/{id}/visibility/", c -> {
            if ("1".equals(c.query.get("value_to_check")) && store.of("services", id(business(c))).isEmpty()) {
                throw new ApiError(400, "services_error", null, "Add a service before going online");
            }
            return new JsonObject();
        });
        server.on("PUT", "me/businesses/{id}/visibility/", c -> {
            JsonObject business = business(c);
            if (c.body.has("visible") && !c.body.get("visible").isJsonNull()) {
                business.add("is_visible_in_marketplace", c.body.get("visible"));
            }
            if (c.body.has("hidden_in_search") && !c.body.get("hidden_in_search").isJsonNull()) {
                business.add("hidden_in_search", c.body.get("hidden_in_search"));
            }
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/online_booking_integrations/", c -> {
            JsonArray answer = new JsonArray();
            store.of("online_booking_integrations", id(business(c))).forEach(row -> answer.add(view(row)));
            return wrap("online_booking_integrations", answer);
        });
        for (String action : List.of("activate", "deactivate")) {
            server.on("POST", "me/businesses/{id}/online_booking_integrations/" + action + "/", c -> {
                for (JsonObject row : store.of("online_booking_integrations", id(business(c)))) {
                    if (str(row, "partner").equals(str(c.body, "partner"))) {
                        row.addProperty("status", action.equals("activate") ? "active" : "disabled");
                        return view(row);
                    }
                }
                throw ApiError.notFound();
            });
        }

        // Facebook's sign-in dialog, which connects the business's page, is an outside service that can't be had here.
        server.on("GET", "me/facebook/v3/dialog_oauth/", c -> {
            store.business(c.account, c.queryInt("business_id", 0));
            throw new ApiError(503, "facebook_unavailable", null, "Facebook can't be reached from this server");
        });

        server.on("GET", "me/businesses/{id}/profile_settings_splash/", c -> wrap("splash", business(c).get("profile_splash")));
    }

    private JsonObject business(Call c) {
        return store.business(c.account, c.id("id"));
    }

    /** A row of the path's business, named by the given path value. */
    private JsonObject row(Call c, String table, String idName) {
        JsonObject row = store.get(table, c.id(idName));
        if (row == null || intOf(row, "business_id", 0) != id(business(c))) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** This minute, as the app's dates are written. */
    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static JsonObject view(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        return view;
    }

    // Categories

    private JsonElement categories(Call c, List<JsonObject> rows) {
        return page(c, rows, ProfileApi::view, "categories", "categories_page", "categories_per_page");
    }

    // Amenities and safety rules

    private JsonArray amenities(JsonObject business) {
        JsonArray answer = new JsonArray();
        store.of("amenities", id(business)).forEach(row -> {
            JsonObject amenity = view(row);
            amenity.remove("id");
            answer.add(amenity);
        });
        return answer;
    }

    /** Each amenity of the business named by its key takes the value sent. */
    private JsonElement saveAmenities(Call c) {
        JsonObject business = business(c);
        for (JsonElement sent : array(c.body, "amenities")) {
            for (JsonObject row : store.of("amenities", id(business))) {
                if (str(row, "key").equals(str(sent.getAsJsonObject(), "key"))) {
                    row.addProperty("value", bool(sent.getAsJsonObject(), "value"));
                }
            }
        }
        return wrap("amenities", amenities(business));
    }

    /** The rules a business may pick from, and the ones it picked with its note. */
    private JsonElement safetyRules(JsonObject business) {
        JsonArray rules = new JsonArray();
        store.all("safety_rules").forEach(rules::add);
        JsonObject picked = new JsonObject();
        picked.add("safety_rules", business.has("safety_rules") ? business.get("safety_rules") : new JsonArray());
        picked.add("safety_note_text", business.get("safety_note_text"));
        JsonObject answer = wrap("rules", rules);
        answer.add("business", picked);
        return answer;
    }

    /**
     * The policies and safety rules by category, each rule with the business's value: "1" for a
     * picked rule ("0" if not), the text the business wrote for a text rule.
     */
    private JsonElement policies(JsonObject business) {
        JsonArray picked = array(business, "assigned_rule_ids");
        JsonObject texts = business.has("policy_texts") ? business.getAsJsonObject("policy_texts") : new JsonObject();
        JsonArray categories = new JsonArray();
        for (JsonObject row : store.all("policy_categories")) {
            JsonObject category = view(row);
            category.remove("id");
            JsonArray rules = new JsonArray();
            for (JsonObject rule : store.all("policy_rules")) {
                if (str(rule, "category_type").equals(str(row, "category_type"))) {
                    JsonObject shown = rule.deepCopy();
                    shown.remove("category_type");
                    shown.addProperty("value", rule.has("rule_key") ? str(texts, str(rule, "rule_key")) : picked.contains(rule.get("id")) ? "1" : "0");
                    rules.add(shown);
                }
            }
            category.add("rules", rules);
            categories.add(category);
        }
        return wrap("categories", categories);
    }

    /** Keeps the picked rules' ids when sent, and the text of each text rule sent under its key. */
    private JsonElement savePolicies(Call c) {
        JsonObject business = business(c);
        if (c.body.has("assigned_rule_ids")) {
            business.add("assigned_rule_ids", c.body.get("assigned_rule_ids"));
        }
        JsonObject texts = business.has("policy_texts") ? business.getAsJsonObject("policy_texts") : new JsonObject();
        for (JsonObject rule : store.all("policy_rules")) {
            String key = str(rule, "rule_key");
            if (key != null && c.body.has(key)) {
                texts.add(key, c.body.get(key));
            }
        }
        business.add("policy_texts", texts);
        return policies(business);
    }

    // Images

    /** The business's images of one category, in their order. */
    private List<JsonObject> imagesOf(int businessId, String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject image : store.of("images", businessId)) {
            if (category == null || category.equals(str(image, "category"))) {
                rows.add(image);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "order", 0)).thenComparingInt(ProfileApi::id));
        return rows;
    }

    private JsonElement images(Call c) {
        List<JsonObject> rows = imagesOf(id(business(c)), c.query.get("category"));
        JsonObject answer = page(c, rows, this::image, "data", "page", "per_page");
        answer.remove("page");
        answer.remove("per_page");
        return answer;
    }

    /** An image as the app reads it: its own address in place of its bytes or colour. */
    private JsonObject image(JsonObject row) {
        JsonObject view = view(row);
        for (String key : List.of("data", "content_type", "color")) {
            view.remove(key);
        }
        view.addProperty("url", store.media("images", row));
        view.remove("cover");
        view.addProperty("is_cover_photo", "cover".equals(str(row, "category")) || bool(row, "cover"));
        return view;
    }

    private JsonElement cover(int businessId) {
        List<JsonObject> covers = imagesOf(businessId, "cover");
        store.of("images", businessId).stream().filter(o -> bool(o, "cover")).forEach(covers::add);
        return covers.isEmpty() ? new JsonObject() : wrap("data", image(covers.get(0)));
    }

    /**
     * A photo uploaded in a category, last in its order; a business has one logo and one cover, so
     * a new one takes the old one's place (and the cover's address is the business's cover photo).
     */
    private JsonObject addImage(JsonObject business, String category, JsonElement upload, String description) {
        if (upload == null || !upload.isJsonObject() || intOf(upload.getAsJsonObject(), "size", 0) == 0) {
            throw new ApiError(400, "required", "photo", "Choose a photo");
        }
        if (category == null) {
            throw new ApiError(400, "required", "category", "Choose where the photo goes");
        }
        List<JsonObject> kept = imagesOf(id(business), category);
        if (category.equals("logo") || category.equals("cover")) {
            for (JsonObject old : kept) {
                removeImage(business, old);
            }
        }
        if (category.equals("cover")) {
            unsetCover(business);
        }
        JsonObject image = new JsonObject();
        image.addProperty("business_id", id(business));
        image.addProperty("category", category);
        image.addProperty("order", kept.isEmpty() ? 1 : intOf(kept.get(kept.size() - 1), "order", 0) + 1);
        image.addProperty("description", description);
        image.add("content_type", upload.getAsJsonObject().get("content_type"));
        image.add("data", upload.getAsJsonObject().get("data"));
        store.add("images", image);
        if (category.equals("cover")) {
            business.addProperty("cover_photo", store.media("images", image));
        }
        return image;
    }

    private void removeImage(JsonObject business, JsonObject image) {
        store.remove("images", id(image));
        comments(image).forEach(comment -> store.remove("image_comments", id(comment)));
        if ("cover".equals(str(image, "category")) || bool(image, "cover")) {
            business.remove("cover_photo");
        }
    }

    /** A photo's comments, in the order they were written. */
    private List<JsonObject> comments(JsonObject image) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : store.of("image_comments", intOf(image, "business_id", 0))) {
            if (intOf(comment, "image_id", 0) == id(image)) {
                rows.add(comment);
            }
        }
        return rows;
    }

    /** The comment the path names, on the path's photo. */
    private JsonObject comment(Call c) {
        JsonObject comment = row(c, "image_comments", "comment_id");
        if (intOf(comment, "image_id", 0) != id(row(c, "images", "image_id"))) {
            throw ApiError.notFound();
        }
        return comment;
    }

    private static String content(Call c) {
        String content = str(c.body, "content");
        if (content == null || content.isBlank()) {
            throw new ApiError(400, "required", "content", "Write a comment");
        }
        return content;
    }

    /** No photo of the business is its cover any more. */
    private void unsetCover(JsonObject business) {
        for (JsonObject image : store.of("images", id(business))) {
            image.remove("cover");
        }
        business.remove("cover_photo");
    }

    // Profile completeness

    /**
     * The business's tiers, each with its steps' counts; the first tier with a step left is the
     * active one.
     */
    private JsonArray tiers(JsonObject business) {
        JsonArray answer = new JsonArray();
        boolean activeFound = false;
        for (JsonObject row : store.of("profile_completeness_tiers", id(business))) {
            JsonObject tier = view(row);
            int done = 0;
            for (JsonElement step : array(row, "steps")) {
                done += bool(step.getAsJsonObject(), "checked") ? 1 : 0;
            }
            int count = array(row, "steps").size();
            tier.addProperty("steps_count", count);
            tier.addProperty("steps_count_completed", done);
            tier.addProperty("completed", done == count);
            tier.addProperty("active", !activeFound && done < count);
            activeFound |= done < count;
            answer.add(tier);
        }
        return answer;
    }

    // The profile's QR code

    /**
     * The QR code of the business's profile link (its subdomain under the config's domain), drawn as
     * a PNG and kept as the business's QR image, which the store's media address serves.
     */
    private JsonElement qrCode(JsonObject business) {
        String link = "https://" + str(business, "subdomain") + str(store.config.getAsJsonObject("master"), "domain");
        List<JsonObject> kept = store.of("qr_codes", id(business));
        JsonObject qr = kept.isEmpty() ? new JsonObject() : kept.get(0);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage picture = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    picture.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            qr.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        qr.addProperty("business_id", id(business));
        qr.addProperty("link", link);
        qr.addProperty("content_type", "image/png");
        if (kept.isEmpty()) {
            store.add("qr_codes", qr);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("qr_image_url", store.media("qr_codes", qr));
        return answer;
    }

    // Reviews

    private JsonElement reviews(Call c) {
        int businessId = id(business(c));
        List<JsonObject> rows = new ArrayList<>();
        JsonObject perRank = new JsonObject();
        int stars = 0;
        for (JsonObject review : store.of("reviews", businessId)) {
            int rank = intOf(review, "rank", 0);
            stars += rank;
            perRank.addProperty(String.valueOf(rank), intOf(perRank, String.valueOf(rank), 0) + 1);
            if (!c.query.containsKey("reviews_rank") || c.query.get("reviews_rank").equals(String.valueOf(rank))) {
                rows.add(review);
            }
        }
        // Newest first (ordering D); H puts the highest rank first, L the lowest.
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "created"))).reversed();
        String ordering = c.query.getOrDefault("ordering", "D");
        int sign = ordering.equals("H") ? -1 : 1;
        rows.sort(ordering.equals("D") ? newest : Comparator.comparingInt((JsonObject o) -> sign * intOf(o, "rank", 0)).thenComparing(newest));
        JsonObject answer = page(c, rows, ProfileApi::view, "reviews", "reviews_page", "reviews_per_page");
        answer.add("reviews_count", answer.remove("count"));
        answer.add("reviews_page", answer.remove("page"));
        answer.add("reviews_per_page", answer.remove("per_page"));
        answer.addProperty("reviews_stars", stars);
        answer.addProperty("reviews_rank", reviewsRank(store, businessId));
        answer.add("num_reviews_per_rank", perRank);
        return answer;
    }

    /** The business's mean review rank to one decimal, 0 with no reviews (its profile and its details show it). */
    static double reviewsRank(Store store, int businessId) {
        List<JsonObject> reviews = store.of("reviews", businessId);
        int stars = 0;
        for (JsonObject review : reviews) {
            stars += intOf(review, "rank", 0);
        }
        return reviews.isEmpty() ? 0 : Math.round(stars * 10.0 / reviews.size()) / 10.0;
    }

    static ApiError required(String field, String description) {
        return new ApiError(400, "required", field, description);
    }
}

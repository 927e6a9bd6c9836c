/*
 * Stand-in for the business API server (see ApiServer): a business's customers (the list with its
 * search, letters, groups and tags; one customer card to read, add, change and remove), answered
 * from the Store in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.BusinessApi.fullName;
import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.page;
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
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class CustomersApi {

    /** The groups a business's customers fall into, each with its label and rule. */
    private record Group(String name, String label, String description, Predicate<JsonObject> rule) {}

    private final Store store;
    private final BusinessApi businessApi;
    private final List<Group> groups;

    CustomersApi(Store store, BusinessApi businessApi) {
        this.store = store;
        this.businessApi = businessApi;
        groups = List.of(
                new Group("all_customers", "All clients", null, c -> true),
                new Group("birthday", "Birthday soon", "Birthday within the next 30 days", this::birthdaySoon),
                new Group("new", "New clients", "Added in the last 30 days", c -> since(str(c, "created"), 30)),
                new Group("most_loyal", "Most loyal", "Two or more bookings", c -> businessApi.visits(c).bookings() >= 2),
                new Group("slipping_away", "Slipping away", "No visit in the last 60 days",
                        c -> businessApi.visits(c).recent() != null && !since(businessApi.visits(c).recent(), 60)),
                new Group("no_bookings", "No bookings yet", null, c -> businessApi.visits(c).bookings() == 0));
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/customers/", this::customers);
        server.on("GET", "me/businesses/{id}/customers/thin/", c -> page(c, customerList(c), this::thin, "customers", "page", "per_page"));
        server.on("GET", "me/businesses/{id}/customer/exists/", this::existingCustomers);
        server.on("GET", "me/businesses/{id}/customer_groups/", this::groups);
        server.on("GET", "me/businesses/{id}/customers/tags/", c -> wrap("tags", tags(business(c))));
        server.on("POST", "me/businesses/{id}/customers/", this::createCustomer);
        server.on("POST", "me/businesses/{id}/customers/merge/", this::existingToMerge);
        server.on("GET", "me/businesses/{id}/customers/duplicates/", this::duplicates);
        server.on("POST", "me/businesses/{id}/customers/manual_merge/dry_run/", c -> {
            mergeOf(c);
            return new JsonObject();
        });
        server.on("POST", "me/businesses/{id}/customers/manual_merge/", this::mergeCustomers);
        server.on("POST", "me/businesses/{id}/customers/import/json/", this::importContacts);
        server.on("GET", "me/businesses/{id}/invite_again/", c -> page(c, invitable(c), this::toInvite, "customers", "page", "per_page"));
        server.on("POST", "me/businesses/{id}/invite_again/", this::inviteAgain);
        server.on("POST", "me/businesses/{id}/quick_invite/", this::quickInvite);
        server.on(ApiServer.UTILS, "GET", "celery/task/{task_id}/", this::task);
        server.on("POST", "me/businesses/{id}/customers/{customer_id}/attached_files/", this::attachFile);

        server.on("GET", "me/businesses/{id}/consent_forms/", c -> {
            JsonObject answer = page(c, store.of("consent_forms", business(c)), this::template, "consent_forms", "page", "per_page");
            answer.remove("per_page");
            return answer;
        });
        server.on("POST", "me/businesses/{id}/consent_forms/", c -> saveTemplate(c, null));
        server.on("PUT", "me/businesses/{id}/consent_forms/{form_id}", c -> saveTemplate(c, template(c)));
        server.on("DELETE", "me/businesses/{id}/consent_forms/{form_id}", c -> {
            store.remove("consent_forms", template(c).get("id").getAsInt());
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/consents/", this::consents);
        server.on("GET", "me/businesses/{id}/consents/{uuid}/", c -> wrap("consent", consentView(consent(c))));
        server.on("PUT", "me/businesses/{id}/consents/{uuid}/", c -> {
            consent(c).add("form_fields", c.body.get("form_fields"));
            return new JsonObject();
        });
        server.on("POST", "me/businesses/{id}/consents/{uuid}/notify/", c -> sent(consent(c), "notification"));
        server.on("POST", "me/businesses/{id}/consents/{uuid}/send_email", c -> sent(consent(c), "email"));
        server.on("POST", "me/businesses/{id}/consents/{uuid}/sign/", this::sign);
        server.on("DELETE", "me/businesses/{id}/customers/{customer_id}/attached_files/{file_id}/", c -> {
            JsonArray files = array(customer(c), "attached_files");
            files.asList().removeIf(file -> intOf(file.getAsJsonObject(), "id", 0) == c.id("file_id"));
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/customers/{customer_id}/", this::customerDetails);
        server.on("PUT", "me/businesses/{id}/customers/{customer_id}/", c -> {
            JsonObject customer = customer(c);
            unique(c.body, List.of(customer.get("id").getAsInt()), business(c), "");
            return card(merge(customer, c.body));
        });
        server.on("DELETE", "me/businesses/{id}/customers/{customer_id}/", c -> {
            store.remove("customers", customer(c).get("id").getAsInt());
            return new JsonObject();
        });
    }

    // Access

    private int business(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    /** The customer named by the path, if the path's business holds it. */
    private JsonObject customer(Call c) {
        JsonObject customer = store.get("customers", c.id("customer_id"));
        if (customer == null || intOf(customer, "business_id", 0) != business(c)) {
            throw ApiError.notFound();
        }
        return customer;
    }

    // Values

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty();
    }

    /** Whether a date (or date-time) lies within the given number of days before today. */
    private static boolean since(String date, int days) {
        return date != null && date.length() >= 10 && !LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now().minusDays(days));
    }

    private boolean birthdaySoon(JsonObject customer) {
        String birthday = str(customer, "birthday");
        if (birthday == null || birthday.length() < 10) {
            return false;
        }
        MonthDay day = MonthDay.from(LocalDate.parse(birthday.substring(0, 10)));
        LocalDate today = LocalDate.now();
        LocalDate next = day.atYear(today.getYear()).isBefore(today) ? day.atYear(today.getYear() + 1) : day.atYear(today.getYear());
        return !next.isAfter(today.plusDays(30));
    }

    private static String letter(JsonObject customer) {
        String name = fullName(customer);
        return name.isEmpty() || !Character.isLetter(name.charAt(0)) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    // The list

    /** The business's customers that the query's filters let through, in a-to-z order. */
    private List<JsonObject> customerList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        Group group = null;
        for (Group each : groups) {
            group = each.name.equals(c.query.get("group_name")) ? each : group;
        }
        if (given(c.query.get("group_name")) && group == null) {
            throw new ApiError(400, "invalid", "group_name", "No such group");
        }
        String query = c.query.get("query");
        for (JsonObject customer : store.of("customers", business(c))) {
            boolean match = !given(query) || contains(fullName(customer), query)
                    || contains(str(customer, "cell_phone"), query) || contains(str(customer, "email"), query);
            for (String key : List.of("cell_phone", "email")) {
                match &= !given(c.query.get(key)) || contains(str(customer, key), c.query.get(key));
            }
            match &= !given(c.query.get("full_name")) || contains(fullName(customer), c.query.get("full_name"));
            match &= !given(c.query.get("tags")) || array(customer, "tags").contains(new JsonPrimitive(c.query.get("tags")));
            if (match && (group == null || group.rule.test(customer))) {
                rows.add(customer);
            }
        }
        rows.sort(Comparator.comparing(o -> fullName(o).toLowerCase(Locale.ROOT)));
        return rows;
    }

    private JsonObject thin(JsonObject customer) {
        JsonObject view = new JsonObject();
        for (String key : List.of("id", "first_name", "last_name", "email", "cell_phone")) {
            if (customer.has(key)) {
                view.add(key, customer.get(key));
            }
        }
        view.addProperty("is_user", false);
        return view;
    }

    private JsonObject compacted(JsonObject customer) {
        JsonObject view = thin(customer);
        view.addProperty("a_to_z", fullName(customer));
        view.addProperty("a_to_z_letter", letter(customer));
        view.addProperty("blacklisted", bool(customer, "blacklisted"));
        view.addProperty("no_shows", businessApi.visits(customer).noShows());
        view.addProperty("first_visit", businessApi.visits(customer).bookings() <= 1);
        return view;
    }

    /**
     * A page of the list. From a letter, page 1 starts at the first customer under it, and pages
     * below 1 go back towards the start; count_customers_from_beginning is the place of the page's
     * first customer in the whole list.
     */
    private JsonElement customers(Call c) {
        List<JsonObject> rows = customerList(c);
        int offset = 0;
        String from = c.query.get("from_letter");
        if (given(from)) {
            while (offset < rows.size() && letter(rows.get(offset)).compareTo(from.toUpperCase(Locale.ROOT)) < 0) {
                offset++;
            }
        }
        int page = c.queryInt("page", 1);
        int perPage = Math.max(1, c.queryInt("per_page", Math.max(1, rows.size())));
        int start = offset + (page - 1) * perPage;
        int end = Math.min(rows.size(), start + perPage);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, start); i < end; i++) {
            items.add(compacted(rows.get(i)));
        }
        JsonObject answer = wrap("customers", items);
        answer.addProperty("count", rows.size());
        answer.addProperty("page", page);
        answer.addProperty("per_page", perPage);
        answer.addProperty("count_customers_from_beginning", Math.max(0, start));
        if (c.queryInt("include_available_letters", 0) == 1) {
            JsonArray letters = new JsonArray();
            new TreeSet<>(rows.stream().map(CustomersApi::letter).toList()).forEach(letters::add);
            answer.add("available_letters", letters);
        }
        return answer;
    }

    private JsonElement existingCustomers(Call c) {
        JsonArray found = new JsonArray();
        for (JsonObject customer : store.of("customers", business(c))) {
            for (String key : List.of("cell_phone", "email")) {
                String value = c.query.get(key);
                if (given(value) && value.equalsIgnoreCase(str(customer, key)) && !found.contains(thin(customer))) {
                    found.add(thin(customer));
                }
            }
        }
        return wrap("customers", found);
    }

    // Groups and tags

    private JsonArray tags(int businessId) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject customer : store.of("customers", businessId)) {
            for (JsonElement tag : array(customer, "tags")) {
                counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        JsonArray tags = new JsonArray();
        counts.forEach((name, count) -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            tag.addProperty("count", count);
            tags.add(tag);
        });
        return tags;
    }

    private JsonElement groups(Call c) {
        List<JsonObject> customers = store.of("customers", business(c));
        JsonArray list = new JsonArray();
        for (Group group : groups) {
            JsonObject row = new JsonObject();
            row.addProperty("name", group.name);
            row.addProperty("label", group.label);
            row.addProperty("description", group.description);
            row.addProperty("count", customers.stream().filter(group.rule).count());
            list.add(row);
        }
        JsonObject answer = wrap("groups", list);
        answer.add("tags", tags(business(c)));
        return answer;
    }

    // One customer

    /** The customer of the business, other than the given one, that has the body's phone or e-mail already, or null. */
    private JsonObject holder(JsonObject body, List<Integer> except, int businessId, String key) {
        for (JsonObject other : store.of("customers", businessId)) {
            if (!except.contains(other.get("id").getAsInt()) && given(str(body, key)) && str(body, key).equalsIgnoreCase(str(other, key))) {
                return other;
            }
        }
        return null;
    }

    /** A phone or e-mail that another customer of the business has already is refused, under the field's prefixed name. */
    private void unique(JsonObject body, List<Integer> except, int businessId, String prefix) {
        for (String key : List.of("cell_phone", "email")) {
            if (holder(body, except, businessId, key) != null) {
                throw new ApiError(400, "not_unique", prefix + key, "Another client has this " + (key.equals("email") ? "e-mail" : "phone number"));
            }
        }
        if (given(str(body, "email")) && !str(body, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid", prefix + "email", "Enter a valid e-mail");
        }
    }

    private JsonElement createCustomer(Call c) {
        int businessId = business(c);
        if (fullName(c.body).isEmpty() && str(c.body, "cell_phone") == null && str(c.body, "email") == null) {
            throw new ApiError(400, "required", "first_name", "Enter a name, a phone number or an e-mail");
        }
        unique(c.body, List.of(), businessId, "");
        JsonObject row = merge(new JsonObject(), c.body);
        row.addProperty("business_id", businessId);
        row.addProperty("created", LocalDate.now().toString());
        return businessApi.detailed(store.add("customers", row));
    }

    private JsonElement customerDetails(Call c) {
        JsonObject customer = card(customer(c));
        // A card with no files yet gives their list empty, the list the app adds a file sent to.
        JsonObject merged = customer.getAsJsonObject("merged_data");
        merged.add("attached_files", array(merged, "attached_files"));
        JsonObject answer = wrap("customer", customer);
        answer.add("bookings_count", customer.get("booking_count"));
        return answer;
    }

    /** A client's card as read or saved: the detailed customer with the invite state its invite shortcut shows, as the invite list gives it. */
    private JsonObject card(JsonObject customer) {
        JsonObject card = businessApi.detailed(customer);
        JsonObject invite = toInvite(customer);
        card.add("invite_status", invite.get("invite_status"));
        card.add("can_invite", invite.get("can_invite"));
        return card;
    }

    // Duplicates and merging

    /** The customer that already has the phone or e-mail of a client being added. */
    private JsonElement existingToMerge(Call c) {
        JsonObject existing = holder(c.body, List.of(), business(c), "cell_phone");
        existing = existing != null ? existing : holder(c.body, List.of(), business(c), "email");
        if (existing == null) {
            throw ApiError.notFound();
        }
        return wrap("existing_customer", businessApi.detailed(existing));
    }

    /** Customers that share a name, a phone or an e-mail with another, in a-to-z order. */
    private JsonElement duplicates(Call c) {
        List<JsonObject> all = store.of("customers", business(c));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : all) {
            for (JsonObject other : all) {
                boolean same = other != customer && (fullName(customer).equalsIgnoreCase(fullName(other)) && !fullName(customer).isEmpty()
                        || given(str(customer, "cell_phone")) && str(customer, "cell_phone").equals(str(other, "cell_phone"))
                        || given(str(customer, "email")) && str(customer, "email").equalsIgnoreCase(str(other, "email")));
                if (same && !rows.contains(customer)) {
                    rows.add(customer);
                }
            }
        }
        rows.sort(Comparator.comparing(o -> fullName(o).toLowerCase(Locale.ROOT)));
        JsonObject answer = page(c, rows, this::compacted, "customers", "page", "per_page");
        answer.addProperty("all_customers_count", all.size());
        return answer;
    }

    /** The two customers of a merge, checked with the data the merged one is to have. */
    private JsonObject[] mergeOf(Call c) {
        JsonObject first = store.get("customers", intOf(c.body, "bci_id_1", 0));
        JsonObject second = store.get("customers", intOf(c.body, "bci_id_2", 0));
        int businessId = business(c);
        if (first == null || second == null || first == second
                || intOf(first, "business_id", 0) != businessId || intOf(second, "business_id", 0) != businessId) {
            throw new ApiError(400, "invalid", "bci_id_2", "Choose two clients of the business");
        }
        JsonObject data = c.body.has("merged_bci_data") ? c.body.getAsJsonObject("merged_bci_data") : new JsonObject();
        if (!given(str(data, "cell_phone")) && !given(str(data, "email"))) {
            throw new ApiError(400, "invalid", "merged_bci_data.cell_phone", "Enter a phone number or an e-mail");
        }
        unique(data, List.of(first.get("id").getAsInt(), second.get("id").getAsInt()), businessId, "merged_bci_data.");
        return new JsonObject[] {first, second, data};
    }

    /** The first customer takes the merged data and the second one's appointments, gift cards and payments; the second goes. */
    private JsonElement mergeCustomers(Call c) {
        JsonObject[] merge = mergeOf(c);
        JsonObject first = merge[0];
        int secondId = merge[1].get("id").getAsInt();
        for (JsonObject appointment : store.of("appointments", business(c))) {
            JsonObject who = appointment.getAsJsonObject("customer");
            if ("customer-card".equals(str(who, "mode")) && intOf(who, "id", 0) == secondId) {
                who.add("id", first.get("id"));
                who.addProperty("name", fullName(merge[2]));
            }
        }
        for (String[] link : new String[][] {{"vouchers", "customer_id"}, {"transactions", "customer_card_id"}}) {
            for (JsonObject row : store.of(link[0], business(c))) {
                if (intOf(row, link[1], 0) == secondId) {
                    row.add(link[1], first.get("id"));
                }
            }
        }
        store.remove("customers", secondId);
        return businessApi.detailed(merge(first, merge[2]));
    }

    // Import and invite

    /** A task that the import or the invitations ran, done at once; the app asks for its state. */
    private String task(String kind, int count) {
        JsonObject task = new JsonObject();
        task.addProperty("kind", kind);
        task.addProperty("count", count);
        return String.valueOf(store.add("tasks", task).get("id").getAsInt());
    }

    /**
     * This stub answers every task it has stored as ready and successful at once, and an unknown
     * id as not found; a real Celery task can still be pending, or have failed, when its state is
     * asked for, so a client reading this stub never sees either case.
     */
    private JsonElement task(Call c) {
        if (store.get("tasks", c.id("task_id")) == null) {
            throw ApiError.notFound();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_ready", true);
        answer.addProperty("is_successful", true);
        return answer;
    }

    /** Contacts from the phone become customers; one whose phone or e-mail a customer has already is left out. */
    private JsonElement importContacts(Call c) {
        int businessId = business(c);
        JsonArray omitted = new JsonArray();
        int imported = 0;
        for (JsonElement element : array(c.body, "customers")) {
            JsonObject contact = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String[] key : new String[][] {{"first_name", "first_name"}, {"last_name", "last_name"}, {"phone", "cell_phone"}, {"email", "email"}}) {
                if (given(str(contact, key[0]))) {
                    row.addProperty(key[1], str(contact, key[0]));
                }
            }
            if (holder(row, List.of(), businessId, "cell_phone") != null || holder(row, List.of(), businessId, "email") != null
                    || !given(str(row, "cell_phone")) && !given(str(row, "email"))) {
                omitted.add(row);
                continue;
            }
            row.addProperty("business_id", businessId);
            row.addProperty("created", LocalDate.now().toString());
            row.addProperty("from_import", true);
            store.add("customers", row);
            imported++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("imported_count", imported);
        answer.addProperty("omitted_count", omitted.size());
        answer.add("omitted", omitted);
        answer.addProperty("invited_count", 0);
        answer.addProperty("task_id", task("import", imported));
        return answer;
    }

    /** The customers that can be invited to book: those with a phone or an e-mail, matching the query. */
    private List<JsonObject> invitable(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        String query = c.query.containsKey("query") ? c.query.get("query") : str(c.body, "query");
        for (JsonObject customer : customerList(c)) {
            if ((given(str(customer, "cell_phone")) || given(str(customer, "email")))
                    && (!given(query) || contains(fullName(customer), query))) {
                rows.add(customer);
            }
        }
        return rows;
    }

    private JsonObject toInvite(JsonObject customer) {
        JsonObject view = thin(customer);
        String status = str(customer, "invite_status");
        view.addProperty("invite_status", status != null ? status : businessApi.visits(customer).bookings() > 0 ? "already_booked" : "not_invited");
        view.addProperty("can_invite", !"recently_invited".equals(status));
        return view;
    }

    /** An invitation: by text message to a phone, else by e-mail; kept in the store's invitations. */
    private void invite(int businessId, JsonObject customer, String source) {
        JsonObject invitation = new JsonObject();
        invitation.addProperty("business_id", businessId);
        invitation.add("customer_id", customer.get("id"));
        invitation.addProperty("channel", given(str(customer, "cell_phone")) ? "sms" : "email");
        invitation.addProperty("to", given(str(customer, "cell_phone")) ? str(customer, "cell_phone") : str(customer, "email"));
        invitation.addProperty("page_source", source);
        store.add("invitations", invitation);
        customer.addProperty("invite_status", "recently_invited");
    }

    private JsonElement inviteAgain(Call c) {
        int businessId = business(c);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject customer : invitable(c)) {
            if (bool(c.body, "invite_all") || array(c.body, "bcis").contains(customer.get("id"))) {
                chosen.add(customer);
            }
        }
        chosen.forEach(customer -> invite(businessId, customer, str(c.body, "page_source")));
        return wrap("task_id", new JsonPrimitive(task("invite", chosen.size())));
    }

    /** An invitation to a phone number or e-mail typed in: its customer, made if there is none yet, is invited. */
    private JsonElement quickInvite(Call c) {
        int businessId = business(c);
        JsonObject contact = new JsonObject();
        for (String key : List.of("cell_phone", "email")) {
            if (given(str(c.body, key))) {
                contact.addProperty(key, str(c.body, key));
            }
        }
        if (contact.size() == 0) {
            throw new ApiError(400, "required", "cell_phone", "Enter a phone number or an e-mail");
        }
        JsonObject customer = holder(contact, List.of(), businessId, "cell_phone");
        customer = customer != null ? customer : holder(contact, List.of(), businessId, "email");
        if (customer == null) {
            unique(contact, List.of(), businessId, "");
            contact.addProperty("business_id", businessId);
            contact.addProperty("created", LocalDate.now().toString());
            customer = store.add("customers", contact);
        }
        invite(businessId, customer, str(c.body, "page_source"));
        return new JsonObject();
    }

    // Files

    /** A file sent from the phone joins the customer's attached files (its name and size; the bytes are not kept). */
    private JsonElement attachFile(Call c) {
        JsonObject customer = customer(c);
        JsonObject upload = c.body.has("attached_file") && c.body.get("attached_file").isJsonObject() ? c.body.getAsJsonObject("attached_file") : null;
        if (upload == null || intOf(upload, "size", 0) == 0) {
            throw new ApiError(400, "required", "attached_file", "Choose a file");
        }
        int max = 0;
        for (JsonObject other : store.all("customers")) {
            for (JsonElement file : array(other, "attached_files")) {
                max = Math.max(max, intOf(file.getAsJsonObject(), "id", 0));
            }
        }
        JsonObject file = new JsonObject();
        file.addProperty("id", store.nextId("attached_files", max));
        file.addProperty("original_name", str(upload, "filename"));
        file.addProperty("size", intOf(upload, "size", 0));
        file.addProperty("url", "customers/" + customer.get("id") + "/attached_files/" + file.get("id") + "/download");
        if (!customer.has("attached_files")) {
            customer.add("attached_files", new JsonArray());
        }
        customer.getAsJsonArray("attached_files").add(file);
        return file;
    }

    // Custom forms: the business's templates, and the forms its customers fill and sign

    private JsonObject template(Call c) {
        JsonObject template = store.get("consent_forms", c.id("form_id"));
        if (template == null || intOf(template, "business_id", 0) != business(c)) {
            throw ApiError.notFound();
        }
        return template;
    }

    private JsonObject template(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        return view;
    }

    /** A template needs a title and at least one field. */
    private JsonElement saveTemplate(Call c, JsonObject existing) {
        if (!given(str(c.body, "title")) || array(c.body, "fields").isEmpty()) {
            throw new ApiError(400, "required", !given(str(c.body, "title")) ? "title" : "fields", "Enter a title and at least one field");
        }
        JsonObject row = merge(existing == null ? new JsonObject() : existing, c.body);
        row.addProperty("business_id", business(c));
        if (existing == null) {
            store.add("consent_forms", row);
        }
        return new JsonObject();
    }

    /** The services a customer has booked (appointments not cancelled), by id. */
    private List<Integer> bookedServices(JsonObject customer) {
        List<Integer> services = new ArrayList<>();
        for (JsonObject appointment : store.of("appointments", intOf(customer, "business_id", 0))) {
            JsonObject who = appointment.getAsJsonObject("customer");
            if (!"customer-card".equals(str(who, "mode")) || intOf(who, "id", 0) != customer.get("id").getAsInt()
                    || "C".equals(str(appointment, "status"))) {
                continue;
            }
            for (JsonElement subbooking : array(appointment, "subbookings")) {
                int variant = intOf(subbooking.getAsJsonObject().getAsJsonObject("service_variant"), "id", 0);
                for (JsonObject service : store.of("services", intOf(customer, "business_id", 0))) {
                    for (JsonElement each : array(service, "variants")) {
                        if (intOf(each.getAsJsonObject(), "id", -1) == variant) {
                            services.add(service.get("id").getAsInt());
                        }
                    }
                }
            }
        }
        return services;
    }

    /**
     * The forms of a customer: one for each template attached to a service the customer has
     * booked, made the first time it is asked for, with the template's fields to fill.
     */
    private JsonElement consents(Call c) {
        int businessId = business(c);
        JsonObject customer = store.get("customers", c.queryInt("customer", 0));
        if (customer == null || intOf(customer, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        List<Integer> booked = bookedServices(customer);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : store.of("consent_forms", businessId)) {
            boolean attached = false;
            for (JsonElement service : array(template, "services")) {
                attached |= booked.contains(service.getAsInt());
            }
            JsonObject consent = null;
            for (JsonObject each : store.of("consents", businessId)) {
                consent = intOf(each, "customer", 0) == customer.get("id").getAsInt() && intOf(each, "form", 0) == template.get("id").getAsInt() ? each : consent;
            }
            if (consent == null && attached) {
                consent = new JsonObject();
                consent.addProperty("business_id", businessId);
                consent.addProperty("uuid", java.util.UUID.randomUUID().toString());
                consent.add("form", template.get("id"));
                consent.add("form_title", template.get("title"));
                consent.add("form_fields", array(template, "fields").deepCopy());
                consent.add("customer", customer.get("id"));
                consent.addProperty("customer_full_name", fullName(customer));
                store.add("consents", consent);
            }
            if (consent != null) {
                rows.add(consent);
            }
        }
        return page(c, rows, this::consentView, "consents", "page", "per_page");
    }

    private JsonObject consent(Call c) {
        for (JsonObject consent : store.of("consents", business(c))) {
            if (c.path.get("uuid").equals(str(consent, "uuid"))) {
                return consent;
            }
        }
        throw ApiError.notFound();
    }

    private JsonObject consentView(JsonObject consent) {
        JsonObject view = consent.deepCopy();
        view.remove("business_id");
        view.remove("id");
        view.remove("sent");
        return view;
    }

    /** A form sent to its customer (a notification to fill it in, or the signed form by e-mail), kept with the form. */
    private JsonElement sent(JsonObject consent, String how) {
        if (!consent.has("sent")) {
            consent.add("sent", new JsonArray());
        }
        consent.getAsJsonArray("sent").add(how);
        return new JsonObject();
    }

    /** The customer's signature (or a photo of the signed paper form) makes the form signed. */
    private JsonElement sign(Call c) {
        JsonObject consent = consent(c);
        if (intOf(c.body, "size", 0) == 0) {
            throw new ApiError(400, "required", "signature", "Sign the form first");
        }
        String field = "photo".equals(c.query.get("field")) ? "photo" : "signature";
        consent.addProperty(field, "consents/" + str(consent, "uuid") + "/" + field);
        consent.addProperty("signed", java.time.LocalDateTime.now().withSecond(0).withNano(0).toString());
        return new JsonObject();
    }
}

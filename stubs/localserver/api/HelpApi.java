/*
 * Stand-in for the business API server (see ApiServer): the help centre that the app shows from its
 * help button (categories, a category's articles or subcategories, one article with its related
 * ones), answered from the Store's help_categories and help_articles tables in the JSON shapes of
 * the app's data classes; and the messages written to the AI copilot, kept in copilot_messages (the
 * app answers them itself).
 */
package localserver.api;

import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class HelpApi {

    private final Store store;

    HelpApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/help_center/categories/", c -> data(items(c, "help_categories", "parent_id", 0, "name")));
        server.on("GET", "me/businesses/{id}/help_center/categories/{category_id}/", this::category);
        server.on("GET", "me/businesses/{id}/help_center/articles/{article_id}/", this::article);
        server.on("POST", "me/copilot/{id}/chat/messages/", this::copilotMessage);
    }

    private JsonElement category(Call c) {
        JsonObject category = row(c, "help_categories", "category_id");
        JsonObject details = new JsonObject();
        details.add("articles", items(c, "help_articles", "category_id", intOf(category, "id", 0), "title"));
        details.add("subcategories", items(c, "help_categories", "parent_id", intOf(category, "id", 0), "name"));
        return data(details);
    }

    /** The article's content, and its category's other articles as the related ones. */
    private JsonElement article(Call c) {
        JsonObject article = row(c, "help_articles", "article_id");
        JsonArray related = items(c, "help_articles", "category_id", intOf(article, "category_id", 0), "title");
        for (int i = related.size() - 1; i >= 0; i--) {
            if (related.get(i).getAsJsonObject().get("id").equals(article.get("id"))) {
                related.remove(i);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", str(article, "content"));
        data.add("related_articles", related);
        return data(data);
    }

    private JsonElement copilotMessage(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        String message = str(c.body, "message");
        if (message == null || message.isBlank()) {
            throw new ApiError(400, "required", "message", "Write a message");
        }
        JsonObject row = new JsonObject();
        row.add("business_id", business.get("id"));
        row.add("account_id", c.account.get("id"));
        row.addProperty("message", message);
        store.add("copilot_messages", row);
        return new JsonObject();
    }

    /** The rows of a table under one parent, each as its id and its name or title. */
    private JsonArray items(Call c, String table, String parentKey, int parentId, String label) {
        store.business(c.account, c.id("id"));
        JsonArray items = new JsonArray();
        for (JsonObject row : store.all(table)) {
            if (intOf(row, parentKey, 0) == parentId) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.addProperty(label, str(row, label));
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject row(Call c, String table, String idName) {
        store.business(c.account, c.id("id"));
        JsonObject row = store.get(table, c.id(idName));
        if (row == null) {
            throw ApiError.notFound();
        }
        return row;
    }

    private static JsonObject data(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add("data", value);
        return answer;
    }
}

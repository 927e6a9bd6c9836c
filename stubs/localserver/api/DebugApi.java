/*
 * Stand-in for the business API server (see ApiServer): the environments that the debug panel lists
 * as servers to choose from, answered from the Store's environments table in the JSON shape of the
 * app's EnvironmentsResponse.
 */
package localserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DebugApi {

    private final Store store;

    DebugApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on(ApiServer.CONFIG, "GET", "route/environments/", c -> environments());
    }

    private JsonElement environments() {
        JsonArray environments = new JsonArray();
        for (JsonObject row : store.all("environments")) {
            JsonObject environment = row.deepCopy();
            environment.remove("id");
            environments.add(environment);
        }
        JsonObject response = new JsonObject();
        response.add("environments", environments);
        return response;
    }
}

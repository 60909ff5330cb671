// Stand-in for the messages.example service: the server messages for the app (messages?program=&version=&useCount=
// &premiumVersion=) from stubs/data/messages.json, chosen for the request's use count and premium state.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.Map;

import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.json;

final class Messages {

    private final JsonArray messages;

    Messages(JsonObject json) {
        this.messages = json.getAsJsonArray("data");
    }

    Reply answer(String path, Map<String, String> query, ZonedDateTime now) {
        if (!path.equals("/messages")) {
            return error(404, "Unknown path " + path);
        }
        if (query.get("program") == null) {
            return error(400, "program required");
        }
        boolean premium = Boolean.parseBoolean(query.get("premiumVersion"));
        int useCount;
        try {
            useCount = Integer.parseInt(query.getOrDefault("useCount", "0"));
        } catch (NumberFormatException e) {
            return error(400, "Bad useCount " + query.get("useCount"));
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            boolean onlyFree = message.has("onlyFree") && message.get("onlyFree").getAsBoolean();
            int minUseCount = message.has("minUseCount") ? message.get("minUseCount").getAsInt() : 0;
            if ((premium && onlyFree) || useCount < minUseCount) {
                continue;
            }
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"id", "showAlways", "title", "message"}) {
                answer.add(field, message.get(field));
            }
            data.add(answer);
        }
        JsonObject root = new JsonObject();
        root.add("data", data);
        return json(root);
    }
}

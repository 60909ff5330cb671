// Stand-in for the beaches-api.example service: all beaches (beachesMap), the beaches of a town
// (searchBeaches?listByTownCode=), one beach (beach?code=&type=) and the beach photos (img/full/, img/red/), from
// stubs/data/beaches.json, with the beach states updated today.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.server.DataServer.ISO_OFFSET;
import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.imageFile;
import static stubs.server.DataServer.json;

final class Beaches {

    private static final String IMAGE_PATH = "http://beaches-api.example:5555/img/full/";
    private static final String IMAGE_RED_PATH = "http://beaches-api.example:5555/img/red/";

    private final JsonArray beaches;
    private final Path images;

    Beaches(JsonObject json, Path images) {
        this.beaches = json.getAsJsonArray("data");
        this.images = images;
    }

    Reply answer(String path, Map<String, String> query, ZonedDateTime now) throws IOException {
        if (path.startsWith("/img/full/") || path.startsWith("/img/red/")) {
            return imageFile(images, path.substring(path.lastIndexOf('/') + 1));
        }
        switch (path) {
            case "/beachesMap":
                return json(list(beach -> true, now));
            case "/searchBeaches": {
                String town = query.get("listByTownCode");
                if (town == null || town.isEmpty()) {
                    return error(400, "listByTownCode required");
                }
                return json(list(beach -> town.equals(text(beach, "codiICM")), now));
            }
            case "/beach": {
                String code = query.get("code");
                String type = query.get("type");
                if (code == null || type == null) {
                    return error(400, "code and type required");
                }
                for (JsonElement element : beaches) {
                    JsonObject beach = element.getAsJsonObject();
                    if (code.equals(text(beach, "codi")) && type.equals(text(beach, "tipus"))) {
                        JsonObject answer = withState(beach, now);
                        answer.addProperty("baseImagePath", IMAGE_PATH);
                        answer.addProperty("baseImageRedPath", IMAGE_RED_PATH);
                        return json(answer);
                    }
                }
                return error(404, "Unknown beach " + code + " " + type);
            }
            default:
                return error(404, "Unknown path " + path);
        }
    }

    /** The codes ("codi#tipus") of a town's beaches, as the forecast lists them. */
    JsonArray codesOfTown(String townKey) {
        JsonArray codes = new JsonArray();
        for (JsonElement element : beaches) {
            JsonObject beach = element.getAsJsonObject();
            if (townKey.equals(text(beach, "codiICM"))) {
                codes.add(text(beach, "codi") + "#" + text(beach, "tipus"));
            }
        }
        return codes;
    }

    private JsonObject list(Predicate<JsonObject> filter, ZonedDateTime now) {
        JsonArray data = new JsonArray();
        for (JsonElement element : beaches) {
            if (filter.test(element.getAsJsonObject())) {
                data.add(withState(element.getAsJsonObject(), now));
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("baseImagePath", IMAGE_PATH);
        root.addProperty("baseImageRedPath", IMAGE_RED_PATH);
        root.add("data", data);
        return root;
    }

    /** A copy of the beach with its dates: information of a week ago, state of today (40 min ago, or midnight). */
    private static JsonObject withState(JsonObject beach, ZonedDateTime now) {
        JsonObject copy = beach.deepCopy();
        ZonedDateTime midnight = now.truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime stateTime = now.minusMinutes(40).truncatedTo(ChronoUnit.MINUTES);
        if (stateTime.isBefore(midnight)) {
            stateTime = midnight;
        }
        copy.addProperty("infoActualitzada", midnight.minusDays(7).plusHours(8).format(ISO_OFFSET));
        copy.addProperty("estatActualitzat", stateTime.format(ISO_OFFSET));
        return copy;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : null;
    }
}

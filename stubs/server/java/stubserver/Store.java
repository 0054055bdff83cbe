// State of the backend stand-in, kept in memory: tables of JSON rows seeded from stubs/server/data.json
// ("{base}" there becomes the server's URL, "{today-N}" the date N days before the run), relations
// between ids, and one id counter.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final String DATA_FILE = "stubs/server/data.json";

    final String base;
    final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Set<String>> relations = new HashMap<>();
    /** Uploaded files by path (the object storage). */
    final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    Store(String base) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        Matcher days = Pattern.compile("\\{today-(\\d+)\\}").matcher(text.replace("{base}", base));
        StringBuffer dated = new StringBuffer();
        while (days.find()) {
            days.appendReplacement(dated, LocalDate.now().minusDays(Long.parseLong(days.group(1))).toString());
        }
        days.appendTail(dated);
        JsonObject data = new JsonParser().parse(dated.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : data.entrySet()) {
            for (JsonElement row : t.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                table(t.getKey()).add(o);
                if (o.has("id") && o.get("id").getAsString().matches("\\d{1,15}")) {
                    lastId = Math.max(lastId, Long.parseLong(o.get("id").getAsString()));
                }
            }
        }
    }

    /** The rows of a table, oldest first; an unknown table is created empty. */
    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds the row, giving it a fresh digit-string id unless it has one. */
    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(++lastId));
        }
        table(table).add(row);
        return row;
    }

    /** The newest row whose key equals value, or null. */
    JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The ids the owner relates to by this name (e.g. "follow": user -> users), modifiable. */
    Set<String> rel(String name, String owner) {
        String key = name + ":" + owner;
        Set<String> set = relations.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            relations.put(key, set);
        }
        return set;
    }

    /** How many owners relate to target by this name (e.g. a user's fans). */
    int holders(String name, String target) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : relations.entrySet()) {
            if (e.getKey().startsWith(name + ":") && e.getValue().contains(target)) {
                n++;
            }
        }
        return n;
    }

    static JsonObject copy(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Random digits, e.g. for tokens and captcha codes. */
    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}

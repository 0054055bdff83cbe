/*
 * Wraps one shared Gson, which is thread-safe, to turn JSON text into objects or lists and back.
 * Parse errors are swallowed and become null or an empty list.
 */
package di.com.myapplication.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonHelper {

    private static final Gson GSON = new Gson();

    /**
     * Null when the text is not JSON of that shape, so callers can tell a bad body apart.
     */
    public static <T> T json2Bean(String json, Class<T> cls) {
        try {
            // A null or empty json also gives null.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each element of a JSON array as cls; null elements stay null. An empty list when the text
     * is not a JSON array.
     */
    public static <T> ArrayList<T> jsonArray2List(Class<T> cls, String jsonArray) {
        ArrayList<T> list = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(jsonArray).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        } catch (Exception e) {
            // Clearing means a failure partway through never returns a partial list.
            list.clear();
        }
        return list;
    }

    public static String toJson(Object object) {
        // Null fields are left out, as Gson does by default.
        return GSON.toJson(object);
    }
}

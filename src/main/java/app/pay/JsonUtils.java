/*
 * Offers small JSON helpers: one merges two objects into a new one, the other sets a Boolean key
 * or removes it when the value is null.
 */
package app.pay;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

public final class JsonUtils {

    public static JSONObject mergeJson(JSONObject json1, JSONObject json2) {
        JSONObject merged = new JSONObject();
        try {
            JSONObject[] sources = {json1, json2};
            // Sources are copied in order, so on a duplicate key the second object's value wins,
            // e.g. {a:1} and {a:2,b:3} give {a:2,b:3}; a null source is skipped.
            for (JSONObject source : sources) {
                if (source != null) {
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException the keys copied so far are still returned, so the result may be
            // partial.
            Logger.error(e);
        }
        return merged;
    }

    public static void putBooleanOrRemove(JSONObject json, String key, Boolean value) throws JSONException {
        // A null value clears the key instead of storing null.
        if (value == null) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }
}

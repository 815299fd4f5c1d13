/*
 * Holds one announcement's id, title, description and icon URL, and converts it to and from a JSON
 * object string for the cache interface it implements. fromJson reads fields from parsed text, and
 * toJson writes all four back under the same keys, which are held in JsonKeys.
 */
package app.announcements;

import com.instabug.library.internal.storage.cache.Cacheable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Announcement implements Serializable, Cacheable {
    public long id;
    public String title;
    public String description;
    public String iconUrl;

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);

        // A missing id becomes -1. Title and description keep their earlier values when their keys
        // are absent.
        if (jsonObject.has(JsonKeys.ID)) {
            id = jsonObject.getLong(JsonKeys.ID);
        } else {
            id = -1;
        }

        if (jsonObject.has(JsonKeys.TITLE)) {
            title =jsonObject.getString(JsonKeys.TITLE);
        }

        if (jsonObject.has(JsonKeys.DESCRIPTION)) {
            description = jsonObject.getString(JsonKeys.DESCRIPTION);
        }

        // An absent icon_url gives an empty string rather than null.
        iconUrl = jsonObject.optString(JsonKeys.ICON_URL, "");

    }

    @Override
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json's put removes a key whose value is null, so a null title, description or icon
        // URL is left out of the output.
        jsonObject.put(JsonKeys.ID, id)
                .put(JsonKeys.TITLE, title)
                .put(JsonKeys.DESCRIPTION, description)
                .put(JsonKeys.ICON_URL, iconUrl);
        return jsonObject.toString();
    }

    private class JsonKeys {
        private static final String ID = "id";
        private static final String TITLE = "title";
        private static final String DESCRIPTION = "description";
        private static final String ICON_URL = "icon_url";
    }
}

/*
 * Reads one queue.json element back into an UploadEntry, as saveQueue writes it: enums by name,
 * explicit nulls for the nullable fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

    public static UploadEntry parseEntry(JSONObject o) throws JSONException {
        return new UploadEntry(o.getString("id"), o.getString("name"), o.getString("localPath"), o.getLong("size"),
                o.getString("sha256"), UploadSource.valueOf(o.getString("source")), o.getLong("createdAt"),
                o.isNull("mtime") ? null : o.getLong("mtime"), UploadState.valueOf(o.getString("state")),
                text(o, "uploadUrl"), o.getLong("offset"), text(o, "storedAs"), text(o, "error"),
                o.isNull("doneAt") ? null : o.getLong("doneAt"), text(o, "deleteRoute"),
                o.getBoolean("originalDeleted"));
    }

    private static String text(JSONObject o, String key) throws JSONException {
        return o.isNull(key) ? null : o.getString(key);
    }
}

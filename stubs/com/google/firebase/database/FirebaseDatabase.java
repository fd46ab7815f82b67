// Stand-in for Firebase Realtime Database (not served here): the whole tree is held in this
// process, in memory, as a JSON tree. It holds only what the app writes.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final JsonObject ROOT = new JsonObject();

    static final Gson GSON = new Gson();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** A copy of the value at the path, or null when there is none. */
    static synchronized JsonElement read(String path) {
        JsonElement node = ROOT;
        for (String key : keys(path)) {
            node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    /** Puts the value (a bean, map or plain value) at the path; null removes what is there. */
    static synchronized void write(String path, Object value) {
        // Lists stay JSON arrays here, so paths can't reach their items; Firebase keeps them under
        // index keys.
        JsonElement tree = GSON.toJsonTree(value);
        List<String> keys = keys(path);
        JsonObject parent = ROOT;
        for (String key : keys.subList(0, keys.size() - 1)) {
            JsonElement child = parent.get(key);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(key, child);
            }
            parent = child.getAsJsonObject();
        }
        String last = keys.get(keys.size() - 1);
        if (tree.isJsonNull()) {
            parent.remove(last);
        } else {
            parent.add(last, tree);
        }
    }
}

// Stand-in for Firebase Realtime Database (not served here): a read of one node, optionally only
// the children whose given child equals a value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class Query {

    final String path;
    private final String orderByChild;
    private final String equalTo;

    Query(String path, String orderByChild, String equalTo) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    /**
     * Only used to pick the child that `equalTo` compares. Unlike Firebase, the children are not
     * sorted by this child; they come back in the order they were written.
     */
    public Query orderByChild(String key) {
        return new Query(path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    private DataSnapshot snapshot() {
        JsonElement value = FirebaseDatabase.read(path);
        if (equalTo != null && value != null && value.isJsonObject()) {
            JsonPrimitive wanted = new JsonPrimitive(equalTo);
            JsonObject matches = new JsonObject();
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                JsonElement field = child.getValue().isJsonObject()
                        ? child.getValue().getAsJsonObject().get(orderByChild) : null;
                if (wanted.equals(field)) {
                    matches.add(child.getKey(), child.getValue());
                }
            }
            value = matches;
        }
        List<String> keys = FirebaseDatabase.keys(path);
        return new DataSnapshot(keys.isEmpty() ? null : keys.get(keys.size() - 1), value);
    }
}

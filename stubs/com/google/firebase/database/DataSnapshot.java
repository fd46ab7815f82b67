// Stand-in for Firebase Realtime Database (not served here): a copy of one node as it was read.
// getValue maps the stored tree into the given class with Gson, so bean fields are named as the
// stored keys.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && !(value.isJsonObject() && value.getAsJsonObject().size() == 0);
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        String childKey = key;
        for (String k : FirebaseDatabase.keys(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(k) : null;
            childKey = k;
        }
        return new DataSnapshot(childKey, node);
    }

    public long getChildrenCount() {
        return value != null && value.isJsonObject() ? value.getAsJsonObject().size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        // Children come in write order here; Firebase orders them by key or by the query.
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}

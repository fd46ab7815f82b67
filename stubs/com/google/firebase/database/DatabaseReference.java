// Stand-in for Firebase Realtime Database (not served here): a node of the in-process tree.
// Writes apply at once; the returned task is already complete.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null);
    }

    public DatabaseReference child(String pathString) {
        // Accepts keys with . # $ [ ], which Firebase rejects.
        return new DatabaseReference(path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            FirebaseDatabase.write(path + "/" + entry.getKey(), entry.getValue());
        }
        return Tasks.forResult(null);
    }
}

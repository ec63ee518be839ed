// Stand-in for Firebase Realtime Database (not served by any registry here): a path in the
// in-memory database. A bean is stored by its public fields; every listener hears each change.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A path into the shared in-memory tree whose writes build any missing parent maps and call
 * listeners at once on the calling thread, unlike Firebase, which delivers events asynchronously.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(database, childPath);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> parent = database.root;
        for (String name : path.subList(0, path.size() - 1)) {
            if (!(parent.get(name) instanceof Map)) {
                parent.put(name, new HashMap<String, Object>());
            }
            parent = (Map<String, Object>) parent.get(name);
        }
        parent.put(path.get(path.size() - 1), toData(value));
        // Each registered listener hears every write, whatever its path, unlike Firebase, which
        // notifies only listeners whose data changed.
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(database.listeners.entrySet())) {
            entry.getKey().onDataChange(entry.getValue().snapshot());
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    private DataSnapshot snapshot() {
        DataSnapshot snapshot = new DataSnapshot(database.root);
        for (String name : path) {
            snapshot = snapshot.child(name);
        }
        return snapshot;
    }

    private static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> data = new HashMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                data.put(field.getName(), field.get(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return data;
    }
}

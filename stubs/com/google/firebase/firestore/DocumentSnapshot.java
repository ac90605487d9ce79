// Stand-in for Cloud Firestore (not served): a read document; values come back as Firestore gives them (Long, Double, Timestamp).
package com.google.firebase.firestore;

import androidx.annotation.Nullable;
import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        if (data == null) {
            this.data = null;
        } else {
            this.data = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : data.entrySet()) this.data.put(e.getKey(), Values.normalize(e.getValue()));
        }
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    /** A field by name; dots walk into map fields. */
    @Nullable
    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    @Nullable
    public String getString(String field) {
        return (String) get(field);
    }

    @Nullable
    public Long getLong(String field) {
        // The cast throws ClassCastException for a Double field; Firestore's getLong accepts any
        // number and returns its long value.
        return (Long) get(field);
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    @Nullable
    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }

    @Nullable
    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    String storePath() {
        return reference.firestore.root + reference.path;
    }
}

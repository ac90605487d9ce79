// Stand-in for Cloud Firestore (not served): a field name, or the document id.
package com.google.firebase.firestore;

public final class FieldPath {
    static final String DOCUMENT_ID = "__name__";
    final String name;

    private FieldPath(String name) {
        this.name = name;
    }

    public static FieldPath documentId() {
        return new FieldPath(DOCUMENT_ID);
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(String.join(".", fieldNames));
    }
}

// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): a query engine over backend.Store.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

/**
 * One database of one FirebaseApp. Its documents live in backend.Store: those of the default app's
 * "(default)" database under their own paths ("stars/7/starChats/42"), any other database under
 * "appName:database/" + path (e.g. "secondary:(default)/stars/7/chats/1", "[DEFAULT]:pool150/...").
 */
public class FirebaseFirestore {
    private static final String DEFAULT_DATABASE = "(default)";
    private static final Map<String, FirebaseFirestore> instances = new HashMap<>();

    final String root;

    private FirebaseFirestore(String root) {
        this.root = root;
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance(), DEFAULT_DATABASE);
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return getInstance(app, DEFAULT_DATABASE);
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app, String database) {
        boolean plain = FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) && DEFAULT_DATABASE.equals(database);
        String root = plain ? "" : app.getName() + ":" + database + "/";
        return instances.computeIfAbsent(root, FirebaseFirestore::new);
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, trim(path));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, trim(path));
    }

    /** Every collection named collectionId, at any depth of this database. */
    public Query collectionGroup(String collectionId) {
        if (collectionId.contains("/")) throw new IllegalArgumentException("Invalid collectionId: " + collectionId);
        return new Query(this, null, collectionId);
    }

    private static String trim(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        if (p.isEmpty()) throw new IllegalArgumentException("Empty path");
        return p;
    }
}

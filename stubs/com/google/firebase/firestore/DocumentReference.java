// Stand-in for Cloud Firestore (not served): a document path in backend.Store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        if (path.split("/").length % 2 != 0) throw new IllegalArgumentException("Not a document path: " + path);
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath.replaceAll("^/+|/+$", ""));
    }

    /**
     * The task is already complete when returned; Firestore's task completes later, after a cache
     * or server read.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, backend.Store.INSTANCE.get(firestore.root + path)));
    }
}

// Stand-in for Cloud Firestore (not served): filters, order, cursor and limit evaluated over backend.Store's documents.
package com.google.firebase.firestore;

import backend.Store;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Immutable: each method returns a new query. Documents lacking an orderBy field are left out, ties
 * are ordered by document path in the last direction, and a filter only matches values of its own
 * type, as in Firestore.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQUAL, IN, LESS, GREATER }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    /** The collection's path in its database, or null for a collection group. */
    final String path;
    private final String groupId;
    private final List<Filter> filters = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private long limit = -1;
    private Object[] startAfter;
    private DocumentSnapshot startAfterDocument;

    Query(FirebaseFirestore firestore, String path, String groupId) {
        this.firestore = firestore;
        this.path = path;
        this.groupId = groupId;
    }

    private Query copy() {
        Query q = new Query(firestore, path, groupId);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        q.limit = limit;
        q.startAfter = startAfter;
        q.startAfterDocument = startAfterDocument;
        return q;
    }

    private Query where(String field, Op op, Object value) {
        Query q = copy();
        q.filters.add(new Filter(field, op, value));
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Op.EQUAL, Values.normalize(value));
    }

    public Query whereEqualTo(FieldPath field, Object value) {
        return where(field.name, Op.EQUAL, Values.normalize(value));
    }

    public Query whereIn(String field, List<? extends Object> values) {
        if (values.isEmpty() || values.size() > 30) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array of at most 30 values is required for 'in' filters.");
        }
        return where(field, Op.IN, Values.normalize(new ArrayList<Object>(values)));
    }

    public Query whereIn(FieldPath field, List<? extends Object> values) {
        return whereIn(field.name, values);
    }

    public Query whereLessThan(String field, Object value) {
        // A null value is accepted here and in whereGreaterThan; Firestore throws
        // IllegalArgumentException, since null supports only equality comparisons.
        return where(field, Op.LESS, Values.normalize(value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, Op.GREATER, Values.normalize(value));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Order(field, direction));
        return q;
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        Query q = copy();
        q.limit = limit;
        return q;
    }

    /** Starts after these values of the orderBy fields, in their order. */
    public Query startAfter(Object... fieldValues) {
        if (fieldValues.length > orders.size()) throw new IllegalArgumentException("Too many arguments provided to startAfter().");
        Query q = copy();
        q.startAfter = fieldValues;
        q.startAfterDocument = null;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        // There is no existence check here; Firestore throws IllegalArgumentException for a
        // snapshot of a document that doesn't exist.
        Query q = copy();
        q.startAfter = null;
        q.startAfterDocument = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) changes.add(new DocumentChange(DocumentChange.Type.ADDED, docs.get(i), -1, i));
        // The task is already complete when returned, since run() reads backend.Store
        // synchronously; Firestore completes it later.
        return Tasks.forResult(new QuerySnapshot(this, docs, changes));
    }

    /**
     * Calls the listener at once with the current result (every document ADDED), then after each
     * change to the collection that changes the result, with the documents ADDED, MODIFIED or
     * REMOVED since the previous call.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Map<String, QueryDocumentSnapshot> last = new LinkedHashMap<>();
        boolean[] removed = {false};
        Consumer<String> onChange = changedPath -> {
            synchronized (last) {
                if (removed[0]) return;
                List<QueryDocumentSnapshot> docs = run();
                List<String> oldOrder = new ArrayList<>(last.keySet());
                List<DocumentChange> changes = new ArrayList<>();
                Map<String, QueryDocumentSnapshot> now = new LinkedHashMap<>();
                for (int i = 0; i < docs.size(); i++) {
                    QueryDocumentSnapshot doc = docs.get(i);
                    QueryDocumentSnapshot before = last.get(doc.storePath());
                    now.put(doc.storePath(), doc);
                    if (before == null) {
                        changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc, -1, i));
                    } else if (!Objects.equals(before.getData(), doc.getData())) {
                        changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc, oldOrder.indexOf(doc.storePath()), i));
                    }
                }
                for (Map.Entry<String, QueryDocumentSnapshot> e : last.entrySet()) {
                    if (!now.containsKey(e.getKey())) {
                        // Indexes here are positions in the whole previous or new result;
                        // Firestore gives each oldIndex and newIndex as if the changes before it
                        // in the list had already been applied.
                        changes.add(new DocumentChange(DocumentChange.Type.REMOVED, e.getValue(), oldOrder.indexOf(e.getKey()), -1));
                    }
                }
                boolean first = changedPath == null;
                if (!first && changes.isEmpty() && new ArrayList<>(now.keySet()).equals(oldOrder)) return;
                last.clear();
                last.putAll(now);
                // The error argument is always null here; when a listen fails, such as on denied
                // permission, Firestore passes a FirebaseFirestoreException instead of a snapshot.
                listener.onEvent(new QuerySnapshot(this, docs, changes), null);
            }
        };
        if (path != null) Store.INSTANCE.listen(firestore.root + path, onChange);
        else Store.INSTANCE.listenAll(onChange);
        // The first call runs synchronously on the calling thread, and later calls run on
        // whichever thread changed backend.Store; Firestore delivers every snapshot
        // asynchronously, on the main thread by default.
        onChange.accept(null);
        return () -> {
            synchronized (last) {
                removed[0] = true;
            }
            if (path != null) Store.INSTANCE.unlisten(firestore.root + path, onChange);
            else Store.INSTANCE.unlistenAll(onChange);
        };
    }

    private List<String> candidates() {
        Store store = Store.INSTANCE;
        if (path != null) return store.documentsOf(firestore.root + path);
        List<String> paths = new ArrayList<>();
        for (String p : store.paths()) {
            if (!p.startsWith(firestore.root)) continue;
            String inDatabase = p.substring(firestore.root.length());
            // Documents of other databases carry an "app:database" first segment.
            if (firestore.root.isEmpty() && inDatabase.split("/")[0].contains(":")) continue;
            String collection = Store.collectionOf(inDatabase);
            if (collection.substring(collection.lastIndexOf('/') + 1).equals(groupId)) paths.add(p);
        }
        return paths;
    }

    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (String storePath : candidates()) {
            Map<String, Object> data = Store.INSTANCE.get(storePath);
            if (data == null) continue;
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(
                    new DocumentReference(firestore, storePath.substring(firestore.root.length())), data);
            if (matches(doc)) docs.add(doc);
        }
        Collections.sort(docs, this::compareDocs);
        int from = 0;
        Object[] cursor = startAfter;
        boolean withPath = false;
        if (startAfterDocument != null) {
            cursor = new Object[orders.size()];
            for (int i = 0; i < orders.size(); i++) cursor[i] = startAfterDocument.get(orders.get(i).field);
            withPath = true;
        }
        if (cursor != null) {
            while (from < docs.size() && !isAfter(docs.get(from), cursor, withPath)) from++;
        }
        int to = limit < 0 ? docs.size() : (int) Math.min(docs.size(), from + limit);
        return new ArrayList<>(docs.subList(from, to));
    }

    private static Object value(DocumentSnapshot doc, String field) {
        return FieldPath.DOCUMENT_ID.equals(field) ? doc.getId() : doc.get(field);
    }

    private boolean matches(DocumentSnapshot doc) {
        for (Order o : orders) {
            if (value(doc, o.field) == null) return false;
        }
        for (Filter f : filters) {
            Object v = value(doc, f.field);
            switch (f.op) {
                case EQUAL:
                    if (!Values.comparable(v, f.value) || Values.compare(v, f.value) != 0) return false;
                    break;
                case IN:
                    boolean any = false;
                    for (Object candidate : (List<?>) f.value) {
                        if (Values.comparable(v, candidate) && Values.compare(v, candidate) == 0) any = true;
                    }
                    if (!any) return false;
                    break;
                case LESS:
                    if (v == null || !Values.comparable(v, f.value) || Values.compare(v, f.value) >= 0) return false;
                    break;
                case GREATER:
                    if (v == null || !Values.comparable(v, f.value) || Values.compare(v, f.value) <= 0) return false;
                    break;
            }
        }
        return true;
    }

    private int compareDocs(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
        for (Order o : orders) {
            int c = Values.compare(value(a, o.field), value(b, o.field));
            if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
        }
        int c = a.getReference().getPath().compareTo(b.getReference().getPath());
        boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        return descending ? -c : c;
    }

    /** Whether doc sorts strictly after the cursor (a tie counts as after only past the cursor document). */
    private boolean isAfter(DocumentSnapshot doc, Object[] cursor, boolean withPath) {
        for (int i = 0; i < cursor.length; i++) {
            Order o = orders.get(i);
            int c = Values.compare(value(doc, o.field), Values.normalize(cursor[i]));
            if (c != 0) return o.direction == Direction.ASCENDING ? c > 0 : c < 0;
        }
        if (!withPath) return false;
        int c = doc.getReference().getPath().compareTo(startAfterDocument.getReference().getPath());
        boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        return descending ? c < 0 : c > 0;
    }
}

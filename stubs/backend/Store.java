// Stand-in: the in-memory store behind the backend stand-in (stubs/backend) and the SDK stand-ins
// (Firestore, Sendbird, Remote Config). Not the real service: documents live in this JVM only.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Documents (field maps) under slash paths such as "stars/7/starChats/42". A collection is the
 * path of its documents less the last segment; listeners of a collection hear each change to one
 * of its documents, with that document's path.
 */
public final class Store {
    public static final Store INSTANCE = new Store();

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final Map<String, List<Consumer<String>>> listeners = new LinkedHashMap<>();

    public synchronized Map<String, Object> get(String path) {
        Map<String, Object> doc = documents.get(path);
        return doc == null ? null : new LinkedHashMap<>(doc);
    }

    public void put(String path, Map<String, Object> fields) {
        synchronized (this) {
            documents.put(path, new LinkedHashMap<>(fields));
        }
        changed(path);
    }

    public void delete(String path) {
        synchronized (this) {
            documents.remove(path);
        }
        changed(path);
    }

    /** The paths of the documents directly in a collection, in the order they were first put. */
    public synchronized List<String> documentsOf(String collection) {
        List<String> paths = new ArrayList<>();
        for (String path : documents.keySet()) {
            if (collectionOf(path).equals(collection)) paths.add(path);
        }
        return paths;
    }

    public synchronized void listen(String collection, Consumer<String> listener) {
        listeners.computeIfAbsent(collection, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public synchronized void unlisten(String collection, Consumer<String> listener) {
        List<Consumer<String>> list = listeners.get(collection);
        if (list != null) list.remove(listener);
    }

    public synchronized void clear() {
        documents.clear();
        listeners.clear();
        allListeners.clear();
    }

    public static String collectionOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private void changed(String path) {
        List<Consumer<String>> list;
        synchronized (this) {
            list = listeners.get(collectionOf(path));
        }
        if (list != null) {
            for (Consumer<String> listener : list) listener.accept(path);
        }
        for (Consumer<String> listener : allListeners) listener.accept(path);
    }

    private final List<Consumer<String>> allListeners = new CopyOnWriteArrayList<>();

    /** The paths of every document, in the order they were first put. */
    public synchronized List<String> paths() {
        return new ArrayList<>(documents.keySet());
    }

    /** Hears each change to any document, with its path (for Firestore collection-group queries). */
    public void listenAll(Consumer<String> listener) {
        allListeners.add(listener);
    }

    public void unlistenAll(Consumer<String> listener) {
        allListeners.remove(listener);
    }
}

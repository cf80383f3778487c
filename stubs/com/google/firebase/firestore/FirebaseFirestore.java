// Stand-in for Cloud Firestore (com.google.firebase.firestore, a cloud database, not served here):
// an in-memory store, nothing leaves the process and nothing persists across runs.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** One shared in-memory database; {@link #collection(String)} returns the same collection per path. */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, CollectionReference> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null)
            instance = new FirebaseFirestore();
        return instance;
    }

    /**
     * The collection at collectionPath ("name" or "name/doc/name"...), made empty on first use.
     *
     * @throws NullPointerException     for a null path
     * @throws IllegalArgumentException for a path that does not name a collection (empty, an empty
     *                                  segment, or an even number of segments)
     */
    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null)
            throw new NullPointerException("Provided collection path must not be null.");
        String path = collectionPath;
        while (path.startsWith("/"))
            path = path.substring(1);
        while (path.endsWith("/"))
            path = path.substring(0, path.length() - 1);
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty())
                throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        if (segments.length % 2 == 0)
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + collectionPath + " has " + segments.length);
        synchronized (collections) {
            CollectionReference collection = collections.get(path);
            if (collection == null) {
                collection = new CollectionReference(this, path);
                collections.put(path, collection);
            }
            return collection;
        }
    }
}

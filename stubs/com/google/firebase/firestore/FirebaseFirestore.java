// Stand-in for Cloud Firestore (com.google.firebase.firestore, a cloud database, not served here):
// an in-memory store, nothing leaves the process and nothing persists across runs.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** One shared in-memory database; {@link #collection(String)} returns the same collection per name. */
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

    /** The collection named collectionPath, made empty on first use. */
    public synchronized CollectionReference collection(String collectionPath) {
        // Here any path, even null, gets one shared collection per name; Firestore returns a new
        // reference on each call and rejects a null path.
        CollectionReference collection = collections.get(collectionPath);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(collectionPath, collection);
        }
        return collection;
    }
}

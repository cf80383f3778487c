// Stand-in for Cloud Firestore's CollectionReference (com.google.firebase.firestore, a cloud
// database, not served here): an in-memory collection of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps documents in memory under new ids; a List is not a document, so its task fails. */
public class CollectionReference {

    /** Document id to its data: a copy of an added map, or the added object itself. */
    private final Map<String, Object> documents = new LinkedHashMap<>();

    /** Stores data as a new document; the returned task is already complete. */
    public Task<DocumentReference> add(Object data) {
        if (data instanceof List)
            return Tasks.forException(new IllegalArgumentException("A list cannot be stored as a document"));
        Object stored = data instanceof Map ? new LinkedHashMap<>((Map<?, ?>) data) : data;
        String id;
        synchronized (documents) {
            // Ids count up from 1 here; Firestore makes random 20-character ids.
            id = String.valueOf(documents.size() + 1);
            documents.put(id, stored);
        }
        return Tasks.forResult(new DocumentReference(id));
    }
}

// Stand-in for Cloud Firestore's CollectionReference (com.google.firebase.firestore, a cloud
// database, not served here): an in-memory collection of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps documents in memory under generated 20-character ids. Like Firestore, a document must be
 * a Map with String keys or a plain object; anything else (a List or other Collection, an array, a
 * String, number, boolean, enum, date or null) is refused: the returned task fails.
 */
public class CollectionReference {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseFirestore firestore;
    private final String path;
    /** Document id to its data: a copy of an added map, or the added object itself. */
    private final Map<String, Object> documents = new LinkedHashMap<>();

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Stores data as a new document with a generated id. The task is already complete: it succeeds
     * with the new document's reference, or fails with an IllegalArgumentException (or a
     * NullPointerException for null) when Firestore would refuse the data. Listeners added to it
     * run on the main thread.
     */
    public Task<DocumentReference> add(Object data) {
        if (data == null)
            return Tasks.forException(new NullPointerException("Provided data must not be null."));
        String refused = refusal(data);
        if (refused != null)
            return Tasks.forException(new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> "
                    + "or a suitable POJO object, but it was " + refused));
        Object stored = data instanceof Map ? new LinkedHashMap<>((Map<?, ?>) data) : data;
        String id;
        synchronized (documents) {
            do {
                id = newId();
            } while (documents.containsKey(id));
            documents.put(id, stored);
        }
        return Tasks.forResult(new DocumentReference(this, id));
    }

    /** Why data cannot be a document, or null when it can. */
    private static String refusal(Object data) {
        if (data instanceof Map) {
            for (Object key : ((Map<?, ?>) data).keySet()) {
                if (!(key instanceof String))
                    return "a Map with a key that is not a String: " + key;
            }
            return null;
        }
        if (data instanceof Collection)
            return "a list";
        if (data.getClass().isArray())
            return "an array";
        if (data instanceof CharSequence || data instanceof Number || data instanceof Boolean
                || data instanceof Character || data instanceof Enum || data instanceof Date)
            return "an instance of " + data.getClass().getName();
        return null;
    }

    private static String newId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++)
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }
}

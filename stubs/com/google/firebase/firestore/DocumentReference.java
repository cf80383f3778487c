// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore, a cloud database,
// not served here): names one document of the in-memory store.
package com.google.firebase.firestore;

/** A document of a {@link CollectionReference}, named by its id. */
public class DocumentReference {

    private final String id;

    DocumentReference(String id) {
        this.id = id;
    }

    /** The document's id within its collection. */
    public String getId() {
        return id;
    }
}

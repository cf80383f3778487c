/*
 * Receives Firestore write outcomes: a failure, a void success, or the new document's reference.
 */
package com.mellevia.azkari.fireStoreManger;

import com.google.firebase.firestore.DocumentReference;

public interface FireStoreListener {

    void onFailureListener(Exception e);

    void OnSuccessListener(Void aVoid);

    void OnSuccessListener(DocumentReference documentReference);

}

/*
 * Writes objects into Firestore collections and reports each outcome through a FireStoreListener.
 * The FirebaseFirestore instance is fetched on the first write and kept for later calls. Writes
 * are asynchronous: add returns at once, and the listener is called later on success or failure.
 * Only the DocumentReference success overload is called from this class.
 */
package com.mellevia.azkari.fireStoreManger;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class MyFireStoreManger {

    private static final String TAG = "MyFireStoreManger";

    /**
     * Null until the first addItem or addAllItem call, which fetches the shared instance and keeps
     * it.
     */
    private FirebaseFirestore db;

    private Context sContext;

    public MyFireStoreManger(Context sContext) {
        this.sContext = sContext;

    }

    public void addItem(String key, Object object, FireStoreListener listener) {
        if (db == null) {
            db = FirebaseFirestore.getInstance();
        }
        // key names the collection; add creates a document with a generated id, and on success
        // that document's reference is passed on.
        db.collection(key)
                .add(object)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // Uses the DocumentReference overload, so the Void overload of the
                        // listener is never called from here.
                        listener.OnSuccessListener(documentReference);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        listener.onFailureListener(e);
                    }
                });
    }

    /**
     * Adds each element as its own document, since Firestore takes a map or POJO and not a list;
     * the listener hears once for each element.
     */
    public void addAllItem(String key, List<Object> objectList, FireStoreListener listener) {
        if (db == null) {
            db = FirebaseFirestore.getInstance();
        }
        // Each element starts its own independent write, so callbacks can arrive in any order and
        // mix successes with failures; an empty list makes no writes and no callbacks.
        for (Object object : objectList)
        db.collection(key)
                .add(object)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // Logs each successful write before forwarding it, unlike addItem, which
                        // forwards without logging.
                        Log.d(TAG, "DocumentSnapshot successfully written!");
                        listener.OnSuccessListener(documentReference);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Logs the failure before forwarding it, so one element failing does not
                        // stop the other writes.
                        Log.d(TAG, "DonFailure! " + e);
                        listener.onFailureListener(e);
                    }
                });
    }

}

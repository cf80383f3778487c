/*
 * Checks that MyFireStoreManger stores a single map through addItem and each map of a list through
 * addAllItem in the "azkar" collection. Each stored document must be reported to the listener.
 * Calls records every callback. Three DocumentReferences and nothing else therefore mean three
 * documents were added, none failed and no void success came.
 */
package com.mellevia.azkari.fireStoreManger;

import android.os.Looper;

import com.google.firebase.firestore.DocumentReference;
import com.mellevia.azkari.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud store keeps an added object as a document, and each object of a list as its own. */
@RunWith(RobolectricTestRunner.class)
public class MyFireStoreMangerTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    /** Records every call the manager makes, in order. */
    static class Calls implements FireStoreListener {
        /**
         * Callbacks are kept in arrival order. A failure is kept as its Exception, so it would
         * fail the type check below.
         */
        final List<Object> calls = new ArrayList<>();

        public void onFailureListener(Exception e) { calls.add(e); }

        public void OnSuccessListener(Void aVoid) { calls.add("void"); }

        public void OnSuccessListener(DocumentReference documentReference) { calls.add(documentReference); }
    }

    @Test
    public void addItemAndAddAllItemStoreEachObjectAsADocument() {
        MyFireStoreManger manager = new MyFireStoreManger(RuntimeEnvironment.getApplication());
        Calls listener = new Calls();

        manager.addItem("azkar", Collections.singletonMap("name", "أذكار الصباح"), listener);
        manager.addAllItem("azkar", Arrays.<Object>asList(Collections.singletonMap("name", "أذكار المساء"),
                Collections.singletonMap("name", "أذكار النوم")), listener);
        // Runs the task callbacks queued on the main looper before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // One callback for addItem plus one per list element: 1 + 2 = 3.
        assertEquals(3, listener.calls.size());
        for (Object call : listener.calls)
            assertTrue(call instanceof DocumentReference);
    }
}

/*
 * Tests requests run through an activity's SpiceManager. A successful load is saved to the
 * Sections table and recorded as a CacheEntry under the key "sections". A second request with that
 * key within a minute is answered from the cache without calling the network. A failing load shows
 * exactly one toast, and a load that returns null still reaches onRequestSuccess with no toast.
 * Each test renames its thread "main", and tearDown restores the name.
 */
package com.mellevia.azkari.robospice;

import android.os.Looper;

import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.mellevia.azkari.robospice.db.DatabaseHelper;
import com.mellevia.azkari.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.request.SpiceRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A caller's request runs in the app's spice service, is cached in the database and reaches its listener. */
@RunWith(RobolectricTestRunner.class)
public class AppSpiceServiceTest {

    /**
     * JUnit builds a new instance for each test, so this captures the runner thread's name before
     * a test renames it.
     */
    private final String hostThreadName = Thread.currentThread().getName();

    @After
    public void tearDown() throws Exception {
        // The name is restored before endProcess so later tests do not run on a thread still
        // called "main".
        Thread.currentThread().setName(hostThreadName);
        StartApp.endProcess();
    }

    /** Loads one section "from the network", counting the calls, or fails as a wrong server answer does, or returns nothing. */
    static class SectionRequest extends SpiceRequest<Sections> {
        /**
         * returnsNothing is set after construction. networkCalls is read only once the listener
         * reports done.
         */
        final boolean fails;
        boolean returnsNothing;
        int networkCalls;

        SectionRequest(boolean fails) {
            super(Sections.class);
            this.fails = fails;
            // A null retry policy means a failing load is not retried, so it fails once and
            // reaches the listener once.
            setRetryPolicy(null);
        }

        @Override
        public Sections loadDataFromNetwork() {
            // The count rises before any branch, so a count of 0 proves loadDataFromNetwork never
            // ran.
            networkCalls++;
            if (returnsNothing)
                return null;
            if (fails)
                throw RetrofitError.conversionError("http://x/sections", null, null, Sections.class,
                        new ConversionException("not a section"));
            Sections section = new Sections();
            // Id 100 is the id the cache entry and the database lookup are checked against.
            section.setI_id(100);
            section.setS_section_name("أذكار متنوعة");
            return section;
        }
    }

    /** Keeps the result handed to the main-thread callback; done once the request completes on it. */
    static class Listener extends MyRequestListener<Sections> {
        Sections result;
        /**
         * succeeded is kept apart from result so a success that delivers null can still be told
         * apart from no success.
         */
        boolean succeeded, done;

        @Override
        public void onRequestSuccess(Sections result) {
            this.result = result;
            succeeded = true;
        }

        @Override
        public void onRequestComplete() {
            done = true;
        }
    }

    /** Runs the request through the activity's SpiceManager and waits (at most 10 s) for its listener. */
    static Listener execute(BaseActivity activity, SectionRequest request) throws InterruptedException {
        Listener listener = new Listener();
        // Requests flagged returnsNothing use the overload without a cache key, so no cache lookup
        // or write is involved. Others use the key "sections", valid for one minute.
        if (request.returnsNothing)
            activity.getSpiceManager().execute(request, listener);
        else
            activity.getSpiceManager().execute(request, "sections", DurationInMillis.ONE_MINUTE, listener);
        // The loop polls up to 200 times, idling the main looper and then sleeping 50 ms, about 10
        // s in all. Idling runs callbacks posted to the main thread, while the sleep gives the
        // service's worker thread time to finish.
        for (int i = 0; i < 200 && !listener.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(listener.done);
        return listener;
    }

    @Test
    public void requestIsSavedDeliveredAndAnsweredFromTheCache() throws Exception {
        // Android names its main thread "main", and MyRequestListenerNotifier tells it by that name.
        Thread.currentThread().setName("main");
        BaseActivity home = (BaseActivity) StartApp.launch(RuntimeEnvironment.getApplication());

        Listener listener = execute(home, new SectionRequest(false));
        assertEquals("أذكار متنوعة", listener.result.getS_section_name());
        // The loaded section is stored in the Sections table under its id, 100.
        assertEquals("أذكار متنوعة", Sections.getDaoInstance().queryForId(100).getS_section_name());
        CacheEntry entry = DatabaseHelper.getInstance().queryCacheKeyForIdFromDatabase("sections");
        // The cache entry ties the key to the result's class name and its id, which is how it
        // points at the stored row.
        assertEquals(Sections.class.getName(), entry.getResultClassName());
        assertEquals(100, entry.getResultId());

        SectionRequest again = new SectionRequest(false);
        // The second request uses the same key within the one-minute validity, so it is answered
        // from the cache with id 100.
        assertEquals(100, (int) execute(home, again).result.getI_id());
        assertEquals(0, again.networkCalls);
    }

    @Test
    public void aFailedRequestShowsOneMessage() throws Exception {
        Thread.currentThread().setName("main");
        BaseActivity home = (BaseActivity) StartApp.launch(RuntimeEnvironment.getApplication());

        Listener listener = execute(home, new SectionRequest(true));
        assertNull(listener.result);
        // Exactly one toast is shown, so the single failure is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("خطأ من السيرفر (Bad JSON)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestThatReturnsNothingSucceeds() throws Exception {
        Thread.currentThread().setName("main");
        BaseActivity home = (BaseActivity) StartApp.launch(RuntimeEnvironment.getApplication());
        SectionRequest request = new SectionRequest(false);
        request.returnsNothing = true;

        Listener listener = execute(home, request);
        assertTrue(listener.succeeded);
        assertNull(listener.result);
        // A null result counts as success and shows no error toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

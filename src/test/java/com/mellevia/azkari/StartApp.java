package com.mellevia.azkari;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.azkari.app.AppSpiceService;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.db.tables.Emoj;
import com.mellevia.azkari.db.tables.Emoj_azkar;
import com.mellevia.azkari.db.tables.Favorites;
import com.mellevia.azkari.db.tables.Sections;

import com.mellevia.azkari.robospice.db.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (the launcher intent of the manifest), follows each screen it
 * opens, and prints the screen it reaches. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @After
    public void tearDown() throws Exception {
        // Statics outlive a Robolectric test, so without this the next test's application would
        // reuse this test's database helper and DAOs.
        endProcess();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(RuntimeEnvironment.getApplication());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        for (String row : rows(activity.getWindow().getDecorView()))
            System.out.println("  " + row);
    }

    /** Fires MAIN/LAUNCHER and follows every activity started until one stays. */
    public static Activity launch(Application context) throws Exception {
        // Bound before any activity starts, because a screen may bind to the spice service while
        // it is being set up.
        bindServices(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        Intent next;
        // Each screen may forward to another, for example a first screen that opens Home. The loop
        // ends at the first screen that starts no other.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null)
            activity = start(next);
        return activity;
    }

    /**
     * Ends the app's process as Android does between two runs: the database helper and the DAOs
     * that the app keeps in static fields go with it, so the next application opens its own database.
     */
    public static void endProcess() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // On a run that never opened the database the field is still null, so there is nothing to
        // close.
        if (instance.get(null) != null)
            ((DatabaseHelper) instance.get(null)).close();
        instance.set(null, null);
        // Every table class keeps its DAO in a static "sDao". A table missing from this list would
        // keep a DAO of the closed database.
        for (Class<?> table : new Class<?>[]{Azkar.class, AzkarAlarm.class, Category.class, Emoj.class,
                Emoj_azkar.class, Favorites.class, Sections.class}) {
            Field dao = table.getDeclaredField("sDao");
            dao.setAccessible(true);
            dao.set(null, null);
        }
    }

    /** As Android does, a bindService to the app's spice service reaches a created instance of it. */
    static void bindServices(Application application) {
        // create() runs the service's onCreate, so the binder handed out comes from a created
        // service.
        AppSpiceService service = Robolectric.buildService(AppSpiceService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AppSpiceService.class), service.onBind(new Intent()));
    }

    public static Activity start(Intent intent) throws Exception {
        // Only explicit intents work here: an intent without a component throws a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what setup posted to the main looper, such as a startActivity, so
        // getNextStartedActivity can see it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of each row of the screen's lists. */
    public static List<String> rows(View view) {
        List<String> rows = new ArrayList<>();
        // Only the rows the list has laid out are children, not every item of its adapter.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++)
                rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<String>())));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
        }
        return rows;
    }

    static List<String> texts(View view, List<String> texts) {
        // Gone or invisible texts are left out of a row.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }
}

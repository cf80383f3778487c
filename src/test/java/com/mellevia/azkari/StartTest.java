/*
 * Starts the app twice on one application and checks three things: the first start imports the
 * bundled data and turns off the first-start pref, Home lists every section, and a favourite saved
 * between the starts is still there afterwards. The app is not ended between the two launches, so
 * the second launch reuses the open database helper and DAOs. endProcess drops them after the
 * test.
 */
package com.mellevia.azkari;

import android.app.Activity;
import android.app.Application;

import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.Home.HomeActivity_;
import com.mellevia.recycleview.ReadyListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first start imports the bundled azkar once, then Home lists every section. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void firstStartImportsOnceAndOpensHomeWithEverySection() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity home = StartApp.launch(application);

        assertTrue(home instanceof HomeActivity_);
        assertFalse(MainApplication.sMyPrefs.b_is_first().get());
        assertEquals(8, Sections.getAll().size());
        // Home's list must hold one row per stored section, 8 in both checks.
        assertEquals(8, ((ReadyListView) home.findViewById(R.id.rlv_items)).getCycleAdapter().getItemCount());

        // Saves a favourite before the second launch, so the checks below show that launch keeps
        // stored rows and does not rebuild them from the bundled data.
        Azkar azkar = Azkar.getAllByCategoryId(1).get(0);
        azkar.setB_favourite(true);
        Azkar.addAzkar(azkar);

        assertTrue(StartApp.launch(application) instanceof HomeActivity_);
        assertEquals(8, Sections.getAll().size());
        assertEquals(1, Azkar.getAllFav().size());
        assertEquals(azkar.getI_azkar_id(), Azkar.getAllFav().get(0).getI_azkar_id());
    }
}

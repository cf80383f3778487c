/*
 * Tests the favourites screen in Robolectric. The first test marks two zekers as favourite through
 * the Azkar table and reaches the screen through the third side-menu row. It checks the rows,
 * opens one row's details, then removes that row through the confirmation dialog and checks both
 * the database flag and the list. The second test writes Favorites rows directly and reads them
 * back through getAll's string filter. tearDown calls StartApp.endProcess after each test.
 */
package com.mellevia.azkari.modules.Favorite;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.Favorites;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Favourites list with category names; a row opens its own zeker; remove asks, unmarks, refreshes. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void rowOpensItsOwnZekerAndRemoveUnmarksIt() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        // The third zeker of "أذكار الصباح" and the second of "الدعاء للميت".
        for (int id : new int[]{3, 14}) {
            // getByID returns a list, and the single match is taken; the flag must be set before
            // addAzkar writes the row back, or the stored row stays unmarked.
            Azkar azkar = Azkar.getByID(id).get(0);
            azkar.setB_favourite(true);
            Azkar.addAzkar(azkar);
        }
        home.findViewById(R.id.iv_menu).performClick();
        // Idling the main looper runs work the menu click posted, so the menu's rows exist before
        // child 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_menu)).getChildAt(2).findViewById(R.id.rowMenu).performClick();
        Activity favourites = StartApp.start(shadowOf(home).getNextStartedActivity());

        RecyclerView rows = favourites.findViewById(R.id.RV_recyclerView);
        // Zeker 3's row must come first, each row pairing its category name with the zeker's name
        // read back from the database.
        assertEquals(Arrays.asList("حذف | أذكار الصباح | " + Azkar.getByID(3).get(0).getS_azkar_name(),
                "حذف | الدعاء للميت | " + Azkar.getByID(14).get(0).getS_azkar_name()), StartApp.rows(rows));

        rows.getChildAt(0).findViewById(R.id.rowFav).performClick();
        Activity details = StartApp.start(shadowOf(favourites).getNextStartedActivity());
        assertEquals("أذكار الصباح", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // The counter reads 3 of 3, so the details screen opened at zeker 3's own position and not
        // at the category's first zeker.
        assertEquals("3 من 3", ((TextView) details.findViewById(R.id.tv_count_all_item)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.ll_remove).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The confirm click only posts the unmark and refresh; idling runs them before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is cleared on the stored zeker itself, not only removed from the visible list.
        assertFalse(Azkar.getByID(3).get(0).isB_favourite());
        assertEquals(Arrays.asList("حذف | الدعاء للميت | " + Azkar.getByID(14).get(0).getS_azkar_name()), StartApp.rows(rows));
    }

    @Test
    public void favouritesTableStoresAndListsRowsByZekerId() throws Exception {
        StartApp.launch(RuntimeEnvironment.getApplication());
        Favorites.AddFav(new Favorites(14));
        Favorites.AddFav(new Favorites(3));

        // A filter of "14" yields exactly one row, the one for zeker 14.
        assertEquals(14, Favorites.getAll("14").get(0).getAzkar_id());
        assertEquals(1, Favorites.getAll("14").size());
        // With an empty filter, the first row returned is zeker 3 even though 14 was added first,
        // so results are not in insertion order.
        assertEquals(3, Favorites.getAll("").get(0).getAzkar_id());
    }
}

/*
 * Tests Home's side menu. It starts closed with its rows hidden, opens on the menu icon and lists
 * five rows in a fixed order. A first back press only closes it and keeps Home running. Each row
 * tap closes the menu and starts its own screen, and a back press with the menu closed finishes
 * Home.
 */
package com.mellevia.azkari.modules.Home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.modules.About.AboutUsActivity_;
import com.mellevia.azkari.modules.Favorite.FavoriteActivity_;
import com.mellevia.azkari.modules.FeelLike.FeelLikeActivity_;
import com.mellevia.azkari.modules.Mesbaha.MesbahaActivity_;
import com.mellevia.azkari.modules.Settings.SettingsActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's menu icon opens the side menu on the right (Arabic), back closes it, rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void menuOpensOnTheRightClosesOnBackAndEachRowOpensItsScreen() throws Exception {
        // The cast gives access to HomeActivity's menu field for the open and closed checks.
        HomeActivity home = (HomeActivity) StartApp.launch(RuntimeEnvironment.getApplication());
        RecyclerView rows = home.findViewById(R.id.rv_menu);
        // The rows exist in Home's layout from launch but are not visible until the menu opens.
        assertFalse(rows.isShown());

        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.menu.isOpened());
        assertTrue(rows.isShown());
        // This row order is what the screens array below relies on: row i must start screens[i].
        assertEquals(Arrays.asList("المسبحة", "بماذا تشعر", "المفضلة", "الإعدادات", "عن التطبيق"), StartApp.rows(rows));

        home.onBackPressed();
        assertFalse(home.menu.isOpened());
        assertFalse(rows.isShown());
        // Back with the menu open is consumed by closing the menu, so Home is not finishing.
        assertFalse(home.isFinishing());

        Class<?>[] screens = {MesbahaActivity_.class, FeelLikeActivity_.class, FavoriteActivity_.class,
                SettingsActivity_.class, AboutUsActivity_.class};
        for (int i = 0; i < screens.length; i++) {
            // A row tap closes the menu, so it is reopened and idled before each row is tapped.
            home.findViewById(R.id.iv_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            rows.getChildAt(i).findViewById(R.id.rowMenu).performClick();
            assertFalse(home.menu.isOpened());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // With the menu closed, back leaves Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

/*
 * Launches Home and walks every section returned by Sections.getAll through the grid. For each one
 * it scrolls the cell into view, checks its name and its icon's resource, then taps it. The tap
 * must start AzkarListActivity_, and the started screen must show the section's name as its title.
 * ICONS maps a section's type to the drawable its cell must use.
 */
package com.mellevia.azkari.modules.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.azkari.modules.AzkarList.AzkarListActivity_;
import com.mellevia.recycleview.ReadyListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home shows every section with its icon, and a tap on a cell opens that section's categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Indexed by section type minus one, so type 1 expects ic_azkar_sabah_masaa and type 8 expects
     * ic_personal. A type outside 1..8 throws ArrayIndexOutOfBoundsException in the test.
     */
    static final int[] ICONS = {R.drawable.ic_azkar_sabah_masaa, R.drawable.ic_salah, R.drawable.ic_marad,
            R.drawable.ic_safar, R.drawable.ic_haj, R.drawable.ic_mehan, R.drawable.ic_protection, R.drawable.ic_personal};

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void everySectionIsShownWithItsIconAndOpensItsCategories() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        RecyclerView grid = ((ReadyListView) home.findViewById(R.id.rlv_items)).getmRecyclerView();
        List<Sections> sections = Sections.getAll();
        // The adapter must hold exactly 8 cells, one per ICONS entry.
        assertEquals(8, grid.getAdapter().getItemCount());
        for (int i = 0; i < sections.size(); i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out.
            // Scrolling and then idling makes the holder for position i exist.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
            Sections section = sections.get(i);
            assertEquals(section.getS_section_name(), ((TextView) cell.itemView.findViewById(R.id.tv_item)).getText().toString());
            // getCreatedFromResId gives the resource id the cell's drawable was loaded from, which
            // is compared with the icon for the section's type.
            assertEquals(ICONS[section.getI_section_type() - 1],
                    shadowOf(((ImageView) cell.itemView.findViewById(R.id.iv_item)).getDrawable()).getCreatedFromResId());

            cell.itemView.findViewById(R.id.cv_item).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(AzkarListActivity_.class.getName(), next.getComponent().getClassName());
            Activity list = StartApp.start(next);
            // The list screen's title is the tapped section's name.
            assertEquals(section.getS_section_name(), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}

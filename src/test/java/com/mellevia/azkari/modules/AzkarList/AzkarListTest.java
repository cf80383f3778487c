/*
 * Checks the section screen reached from Home. It must list section 2's categories with the
 * section's icon, open the details screen of a tapped category and close on back. Each tap's
 * started intent is run with StartApp.start, since Robolectric only records it.
 */
package com.mellevia.azkari.modules.AzkarList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;
import com.mellevia.recycleview.ReadyListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A section's screen lists its categories with the section's icon; a tap opens that category. */
@RunWith(RobolectricTestRunner.class)
public class AzkarListTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void listsTheSectionsCategoriesAndOpensTheTappedOne() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        RecyclerView sections = ((ReadyListView) home.findViewById(R.id.rlv_items)).getmRecyclerView();
        // The test takes Home's second row to be the section whose categories Category.getAll(2)
        // returns.
        sections.getChildAt(1).findViewById(R.id.cv_item).performClick();
        Activity list = StartApp.start(shadowOf(home).getNextStartedActivity());

        List<Category> categories = Category.getAll(2);
        RecyclerView grid = ((ReadyListView) list.findViewById(R.id.rlv_items)).getmRecyclerView();
        // Section 2 holds two categories. The loop checks each row against the stored order.
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).getS_category_name(),
                    ((TextView) grid.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
            // Every row shows the section's icon rather than one per category.
            assertEquals(R.drawable.ic_salah,
                    shadowOf(((ImageView) grid.getChildAt(i).findViewById(R.id.iv_item)).getDrawable()).getCreatedFromResId());
        }

        grid.getChildAt(1).findViewById(R.id.cv_item).performClick();
        // The target class is checked before the intent is started, so a wrong target fails here
        // with a clear message.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AzkarDetailsActivity_.class.getName(), next.getComponent().getClassName());
        Activity details = StartApp.start(next);
        assertEquals(categories.get(1).getS_category_name(), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());

        // Back must finish the list screen.
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }
}

/*
 * Tests search, opened from Home's search icon. Before any query the list holds all 16 categories.
 * Submitting text through the keyboard's search action narrows the list to the categories shown
 * with their section name. Tapping a result opens that category, whose name is the next screen's
 * title.
 */
package com.mellevia.azkari.modules.Search;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search lists the categories whose name holds the text, with their section; a row opens its category. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void findsCategoriesByPartOfTheirNameAndOpensOne() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.iv_search).performClick();
        Activity search = StartApp.start(shadowOf(home).getNextStartedActivity());
        EditText text = search.findViewById(R.id.edtSearch);
        RecyclerView rows = search.findViewById(R.id.RV_recyclerView);
        // An empty search lists every category.
        assertEquals(16, rows.getAdapter().getItemCount());

        text.setText("السفر");
        // The query is submitted as the keyboard's search action, and idling lets the list refresh
        // before it is read.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // Both matches are in the same section, and each row joins the category name and the
        // section name.
        assertEquals(Arrays.asList("دعاء السفر | أذكار السفر", "دعاء الرجوع من السفر | أذكار السفر"), StartApp.rows(rows));

        rows.getChildAt(1).findViewById(R.id.rowSearch).performClick();
        Activity details = StartApp.start(shadowOf(search).getNextStartedActivity());
        // Row 1 opens the category that row shows, not the first result.
        assertEquals("دعاء الرجوع من السفر", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }
}

/*
 * Robolectric tests for WebRecyclerView over the sections table, three rows a page, in a fixed 480
 * by 150 px layout. The request handler records each page it is asked for, and fetchDatabasePage
 * slices the table, so repeated scrolls to the end drive paging until a short page arrives. A
 * second test checks stable-id toggling, header insertion notifications and where the divider
 * decoration draws.
 */
package com.mellevia.azkari.ReadyRecycle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.recycleview.LinearDividerItemDecoration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** WebRecyclerView pages through its handler's rows as it is scrolled to its end, on a consistent list. */
@RunWith(RobolectricTestRunner.class)
public class WebRecyclerViewTest {

    /**
     * Pages requested from the handler, in order; shared by both tests through the handler created
     * in startedList.
     */
    private final List<Integer> pages = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    /** A list of the sections, three a page, started as a caller starts it and laid out. */
    private WebRecyclerView startedList(Activity activity) {
        final WebRecyclerView list = new WebRecyclerView(activity);
        list.setRowItemResId(R.layout.row_home);
        list.setPageIndependent(true);
        list.setMaxForPage(3);
        // executeRequest completes at once, so the list then asks fetchDatabasePage for the page.
        // With 8 sections, page 3 slices indices 6 to 8 (2 rows, a short page), while page 4 would
        // slice 8 to 8 and be empty.
        list.setRequestHandler(list.new Listener() {
            @Override
            public void executeRequest(int page, int pagesize) {
                pages.add(page);
                onRequestComplete();
            }

            @Override
            public List fetchDatabasePage(int page, int pageSize) {
                List<Sections> all = Sections.getAll();
                return all.subList(Math.min((page - 1) * pageSize, all.size()), Math.min(page * pageSize, all.size()));
            }
        });
        list.start();
        layOut(list);
        return list;
    }

    private static void layOut(View view) {
        // A fixed 150 px height keeps only a few rows on screen, so the end of the list can be
        // reached by scrolling.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 150);
    }

    /** Scrolls to the top and then to the end; each fling and stop tells the list's scroll listener. */
    private static void scrollToTheEnd(WebRecyclerView list) {
        RecyclerView rows = list.getmRecyclerView();
        // Scrolls to the top and then to the last loaded position; each fling and stop produces
        // the scroll state changes that the list's scroll listener watches.
        for (int position : new int[]{0, list.getDataCount() - 1}) {
            rows.scrollToPosition(position);
            layOut(list);
            rows.fling(0, 5000);
            rows.stopScroll();
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() throws Exception {
        WebRecyclerView list = startedList(StartApp.launch(RuntimeEnvironment.getApplication()));
        // start loads page 1 (3 rows). The first pass loads page 2 (6 rows), the second loads page
        // 3 (8 rows, short), and the third must request nothing more.
        for (int i = 0; i < 3; i++)
            scrollToTheEnd(list);

        assertEquals(Arrays.asList(1, 2, 3), pages);
        assertEquals(8, list.getDataCount());
    }

    @Test
    public void stableIdsHeadersAndDividersKeepTheListConsistent() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        WebRecyclerView list = startedList(home);

        // Toggling stable ids on and then off must leave the adapter without stable ids.
        list.setHasStableId(true);
        list.setHasStableId(false);
        assertFalse(list.getCycleAdapter().hasStableIds());

        final List<String> changes = new ArrayList<>();
        list.getCycleAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("removed " + positionStart);
            }
        });
        // A header is expected to be announced as a single insert at position 0.
        list.addHeader(new TextView(home));
        assertEquals(Arrays.asList("inserted 0"), changes);

        ShapeDrawable divider = new ShapeDrawable();
        // Height 4 is what makes the expected divider top equal to the last row's top minus 4.
        divider.setIntrinsicHeight(4);
        list.addItemDecoration(new LinearDividerItemDecoration(divider));
        layOut(list);
        RecyclerView rows = list.getmRecyclerView();
        // Drawing runs the decoration, which sets the divider's bounds to the band just above the
        // last visible row.
        rows.draw(new Canvas(Bitmap.createBitmap(480, 150, Bitmap.Config.ARGB_8888)));
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(last.getTop(), divider.getBounds().bottom);
        assertEquals(last.getTop() - 4, divider.getBounds().top);
    }
}

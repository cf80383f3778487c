/*
 * Checks AzkarDetailsActivity, which pages through the azkar of one category. setUp launches Home.
 * Each test then opens the details screen either by taps from Home or by its generated intent with
 * a category and an index. The helpers tap, swipe and page drain the main looper after each
 * action, so the screen has settled before it is read. The counter counts taps on the shown zeker,
 * moves on once its repeats are done and warns on the last page. The favourite, text size, bell
 * and pager prefs must reach the database or prefs.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.recycleview.ReadyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paging through a category's azkar with the counter, favourite, info, text size and bell. */
@RunWith(RobolectricTestRunner.class)
public class AzkarDetailsActivityTest {

    /**
     * Home from setUp, used as the context for the details intents built in open.
     */
    Activity home;

    @Before
    public void setUp() throws Exception {
        // Launching before each test fills the database that Category.getById and the Azkar reads
        // rely on.
        home = StartApp.launch(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void countsEachZekerItsRepeatsThenMovesOn() throws Exception {
        ((ReadyListView) home.findViewById(R.id.rlv_items)).getmRecyclerView().getChildAt(0).findViewById(R.id.cv_item).performClick();
        Activity list = StartApp.start(shadowOf(home).getNextStartedActivity());
        ((ReadyListView) list.findViewById(R.id.rlv_items)).getmRecyclerView().getChildAt(0).findViewById(R.id.cv_item).performClick();
        Activity details = StartApp.start(shadowOf(list).getNextStartedActivity());
        // A zeker with n repeats takes n + 1 taps: n to fill the count and one more to move on.
        // Category 1 shows this with 1 and then 3 repeats.
        List<Azkar> azkars = Azkar.getAllByCategoryId(1);

        assertEquals("1 من 3", text(details, R.id.tv_count_all_item));
        assertEquals("مرة واحدة", text(details, R.id.tv_count_item_click));
        assertEquals(R.drawable.ic_azkar_sabah_masaa, shadowOf(((ImageView) details.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        assertEquals(azkars.get(0).getS_azkar_name(), page(details, R.id.viewPager).getText().toString());
        // One tap fills a one-repeat zeker. The counter shows 1, the progress bar is full at 100
        // and the device vibrates for 100 ms.
        tap(details, R.id.tv_currunt_count);
        assertEquals("1", text(details, R.id.tv_currunt_count));
        assertEquals(100, ((ProgressBar) details.findViewById(R.id.progressBar)).getProgress());
        assertEquals(100, shadowOf((Vibrator) details.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The tap after a full count moves to the next page.
        tap(details, R.id.tv_currunt_count);
        assertEquals("2 من 3", text(details, R.id.tv_count_all_item));
        assertEquals("3 مرات", text(details, R.id.tv_count_item_click));
        // Three taps fill the second zeker's count. The page stays at 2 until one more tap.
        for (int i = 0; i < 3; i++)
            tap(details, R.id.tv_currunt_count);
        assertEquals("3", text(details, R.id.tv_currunt_count));
        assertEquals("2 من 3", text(details, R.id.tv_count_all_item));
        tap(details, R.id.tv_currunt_count);
        // The new page starts with the counter at 0 and shows the third zeker, azkars.get(2).
        assertEquals("3 من 3", text(details, R.id.tv_count_all_item));
        assertEquals("0", text(details, R.id.tv_currunt_count));
        assertEquals(azkars.get(2).getS_azkar_name(), page(details, R.id.viewPager).getText().toString());

        // The info dialog shows the sanad of the zeker now on screen, not of the one the screen
        // opened on.
        tap(details, R.id.iv_info);
        assertEquals(azkars.get(2).getS_sanad(), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void indexOpensThatZekerAndTheLastOneWarnsInsteadOfMovingOn() throws Exception {
        // Opens category 2 at index 1, its last zeker, straight from an intent.
        Activity details = open(2, 1);
        assertEquals("2 من 2", text(details, R.id.tv_count_all_item));
        assertEquals(Azkar.getAllByCategoryId(2).get(1).getS_azkar_name(), page(details, R.id.viewPager).getText().toString());

        // With one repeat, the first tap fills the count. The second tap would move on, but on the
        // last page it shows a warning, and the page and count stay as they were.
        tap(details, R.id.tv_currunt_count);
        tap(details, R.id.tv_currunt_count);
        assertEquals("لا يوجد المزيد", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals("2 من 2", text(details, R.id.tv_count_all_item));
        assertEquals("1", text(details, R.id.tv_currunt_count));
    }

    @Test
    public void aFavouriteSetThereIsStillSetWhenReopened() throws Exception {
        // The favourite set here must be read back from the database when the screen is opened
        // again.
        tap(open(1, 1), R.id.iv_fav);

        Activity again = open(1, 1);
        assertEquals(R.drawable.ic_love, shadowOf(((ImageView) again.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
        // The stored favourite is the zeker with id 2, the one at index 1 of category 1. Tapping
        // again must clear it.
        assertEquals(2, (int) Azkar.getAllFav().get(0).getI_azkar_id());
        tap(again, R.id.iv_fav);
        assertEquals(R.drawable.ic_like, shadowOf(((ImageView) again.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
        assertTrue(Azkar.getAllFav().isEmpty());
    }

    @Test
    public void textSizeGoesDownToFourAndRedrawsThePages() throws Exception {
        // Starting at 5, one step down reaches 4, the smallest size. A further step must warn and
        // keep the pref at 4.
        MainApplication.sMyPrefs.TextSize().put(5);
        Activity details = open(1, 0);
        tap(details, R.id.tv_minus);
        // The page now shown must be redrawn at the new size.
        assertEquals(4f, page(details, R.id.viewPager).getTextSize(), 0f);

        tap(details, R.id.tv_minus);
        assertEquals("اصغر حجم للخط", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(4, (int) MainApplication.sMyPrefs.TextSize().get());
        tap(details, R.id.tv_plus);
        assertEquals(5f, page(details, R.id.viewPager).getTextSize(), 0f);
    }

    @Test
    public void afterASwipeTheCounterAndTheBellActOnThePageShown() throws Exception {
        Activity details = open(1, 0);
        // Swiping to page 1 first makes the counter and the bell depend on the pager, not on the
        // index the screen opened with.
        swipe(details, R.id.viewPager, 1);
        assertEquals("2 من 3", text(details, R.id.tv_count_all_item));
        // Four taps give three for this zeker's repeats and one to move on to page 2.
        for (int i = 0; i < 4; i++)
            tap(details, R.id.tv_currunt_count);
        assertEquals("3 من 3", text(details, R.id.tv_count_all_item));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPager)).getCurrentItem());

        // After swiping back to page 1, the saved reminder must name index 1, the page now shown.
        swipe(details, R.id.viewPager, 1);
        assertSavedReminderIsFor(details, 1, 1);
    }

    @Test
    public void theVerticalPagerReplacesTheHorizontalOneAndIsFollowed() throws Exception {
        // With this pref on, the horizontal pager is hidden and the vertical one takes its place.
        MainApplication.sMyPrefs.isVerticalPager().put(true);
        Activity details = open(2, 0);
        assertEquals(View.GONE, details.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.verticalViewPager).getVisibility());

        // Page 1 is category 2's last zeker, so two taps reach the end warning. The reminder must
        // then follow the vertical pager too.
        swipe(details, R.id.verticalViewPager, 1);
        tap(details, R.id.tv_currunt_count);
        tap(details, R.id.tv_currunt_count);
        assertEquals("لا يوجد المزيد", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertSavedReminderIsFor(details, 2, 1);
    }

    @Test
    public void aMissingCategoryShowsNotFoundAndCloses() throws Exception {
        // An intent with no category must show a warning and finish the screen.
        Activity details = StartApp.start(AzkarDetailsActivity_.intent(home).get());
        assertEquals("Not Found", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertTrue(details.isFinishing());
    }

    /**
     * Opens the details screen on the stored category at the given page index.
     */
    Activity open(int categoryId, int index) throws Exception {
        return StartApp.start(AzkarDetailsActivity_.intent(home).category(Category.getById(categoryId)).index(index).get());
    }

    /**
     * Taps the bell, saves the popup with its default time and checks that exactly one reminder
     * row exists, naming this category and zeker index. No test saves a reminder before calling
     * it.
     */
    static void assertSavedReminderIsFor(Activity details, int categoryId, int index) {
        tap(details, R.id.imgNotification);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_save).performClick();
        List<AzkarAlarm> alarms = AzkarAlarm.getAll();
        assertEquals(1, alarms.size());
        assertEquals(categoryId, alarms.get(0).getFk_i_category_id());
        assertEquals(index, alarms.get(0).getFk_i_zeker_id());
    }

    /**
     * Changes the page without a touch event. Idling runs what the page change posts.
     */
    static void swipe(Activity activity, int pagerId, int page) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the pager shows: the one laid out where it has scrolled to. */
    static TextView page(Activity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        // Robolectric draws no frames, so the frame that ends a smooth scroll is run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        // ViewPager keeps neighbouring pages laid out beside the current one. The child whose left
        // edge equals the scroll position is the one on screen. If none lines up, the method
        // returns null.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return (TextView) pager.getChildAt(i);
        return null;
    }

    /**
     * Clicks, then drains the main looper so any dialog, page change or save posted by the click
     * has run.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

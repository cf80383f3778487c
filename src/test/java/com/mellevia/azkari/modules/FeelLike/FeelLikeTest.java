/*
 * Tests the mood screen, reached through the second side-menu row. It checks the title and the
 * texts pager for the emoji the cover flow starts on, and that every cover page holds an image. It
 * then fake-drags the cover pager and advances the clock while redrawing, so the scroll settles.
 * Only then does it check that the title and texts switched to the next emoji. pageTexts reads the
 * texts pager's current children.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mood page shows the centred emoji's title and texts, and follows the cover flow. */
@RunWith(RobolectricTestRunner.class)
public class FeelLikeTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void showsTheCentredEmojiAndFollowsAPageChange() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_menu)).getChildAt(1).findViewById(R.id.rowMenu).performClick();
        Activity mood = StartApp.start(shadowOf(home).getNextStartedActivity());

        TextView title = mood.findViewById(R.id.tv_details);
        ViewPager texts = mood.findViewById(R.id.viewPager);
        // The cover flow starts at page 1073741821, which is the second of the four emojis.
        assertEquals("حزين", title.getText().toString());
        assertEquals(Arrays.asList("اللهم إني أعوذ بك من الهم والحزن", "لا إله إلا أنت سبحانك إني كنت من الظالمين"),
                pageTexts(texts));

        ViewPager cover = mood.findViewById(R.id.overlap_pager);
        // Every cover page the pager holds as a child must already have its emoji drawable loaded.
        for (int i = 0; i < cover.getChildCount(); i++)
            assertNotNull(((ImageView) cover.getChildAt(i).findViewById(R.id.image_cover)).getDrawable());

        // The user drags the cover flow one emoji on; the details change once it settles.
        cover.beginFakeDrag();
        // A negative drag of 70% of the width moves the content left, past the halfway point,
        // toward the next emoji.
        cover.fakeDragBy(-cover.getWidth() * 0.7f);
        cover.endFakeDrag();
        // A 480x800 off-screen bitmap gives the decor view somewhere to draw each frame.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // ViewPager advances its settling scroll in computeScroll, which runs during draw. The
        // loop therefore advances the clock by 20 ms and draws, 40 times (800 ms in all). Without
        // the draws the pager would not settle and the details would not change.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            mood.getWindow().getDecorView().draw(screen);
        }
        assertEquals("غاضب", title.getText().toString());
        assertEquals(Arrays.asList("أعوذ بالله من الشيطان الرجيم", "اللهم اغفر لي ذنبي وأذهب غيظ قلبي"),
                pageTexts(texts));
    }

    /**
     * Collects the tv_details text of each page view the pager currently holds, in child index
     * order. Pages the pager has not created or has dropped are not included.
     */
    private static List<String> pageTexts(ViewPager pager) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++)
            texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_details)).getText().toString());
        return texts;
    }
}

/*
 * Screen that picks an emoji from a cover-flow carousel and shows its azkar in a second pager with
 * a page indicator. setupCoverFlow loads every Emoj into the carousel. When the carousel settles,
 * InitItemView sets the title, and InitViewPager rebuilds the lower pager from Emoj_azkar.getAll
 * for that emoji. The lower list is refilled in place and gets a new AzkarViewPager each time, and
 * the indicator's count and selection follow it.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Emoj;
import com.mellevia.azkari.db.tables.Emoj_azkar;
import com.mellevia.azkari.modules.base.BaseActivity;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feel_like)
public class FeelLikeActivity extends BaseActivity {

    @ViewById(R.id.pager_container)
    PagerContainer pagerContainer;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @ViewById(R.id.pageIndicatorView)
    PageIndicatorView pageIndicator;

    @ViewById(R.id.tv_details)
    TextView detailsView;

    /**
     * Filled once in setupCoverFlow; its size is the modulus used for carousel positions.
     */
    List<Emoj> emojList = new ArrayList<>();
    /**
     * One list reused for every emoji; InitViewPager clears and refills it.
     */
    List<Emoj_azkar> emojAzkarList = new ArrayList<>();

    @AfterViews
    final void setupCoverFlow() {
        emojList.addAll(Emoj.getAll());

        ViewPager pager = pagerContainer.getViewPager();

        pager.setAdapter(new com.mellevia.azkari.modules.FeelLike.ViewPager(this,emojList));
        // Keeps every emoji page alive, so none is rebuilt while swiping.
        pager.setOffscreenPageLimit(emojList.size());
        // With clipping off and overlap on, neighbouring covers draw past the bounds of the centre
        // page.
        pager.setClipChildren(false);
        pagerContainer.setOverlapEnabled(true);

        // The 0.3 scale shrinks the neighbours, and the negative margin pulls them in under the
        // centre page.
        new CoverFlow.Builder()
                .with(pager)
                .scale(0.3f)
                .pagerMargin(-30f)
                .spaceSize(0f)
                .build();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, reduced to the range 0 to size minus 1.
            private int index = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 4 emojis, position 6 gives index 2.
                index = position % emojList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The content changes only once the carousel comes to rest, not for each page
                // passed during a fling.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    InitItemView(emojList.get(index));
            }
        });
        pager.setCurrentItem(1073741821);
        // The start item is mapped the same way; with 4 emojis, 1073741821 % 4 is 1, so the second
        // emoji is shown first.
        InitItemView(emojList.get(1073741821 % emojList.size()));
    }

    private void InitItemView(Emoj emoj) {

        detailsView.setText(emoj.getS_emoj_title());
        InitViewPager(emoj);
    }

    private void InitViewPager(Emoj emoj) {

        emojAzkarList.clear();
        emojAzkarList.addAll(Emoj_azkar.getAll(emoj.getI_id()));
        AzkarViewPager adapter = new AzkarViewPager(this, emojAzkarList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(emojAzkarList.size());
        // Each new emoji starts at its first azkar, with the indicator set to match.
        viewPager.setCurrentItem(0);
        pageIndicator.setCount(emojAzkarList.size());
        pageIndicator.setSelection(0);
        // The listener of the previous emoji goes, so one listener updates the indicator.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator on the page being shown.
                pageIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    // Events functions
    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

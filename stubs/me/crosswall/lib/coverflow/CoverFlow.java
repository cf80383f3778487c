// Stand-in for the coverflow library's CoverFlow (me.crosswall.lib.coverflow, not served here):
// gives a ViewPager a cover-flow look.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Built with {@link Builder}: sets the pager's page margin and a page transformer that shrinks a
 * page the further it is from the centre, down to (1 - scale) for a neighbour and beyond, and moves
 * pages apart by spaceSize pixels per page of distance.
 */
public class CoverFlow {

    private CoverFlow(Builder builder) {
        builder.viewPager.setPageMargin((int) builder.pagerMargin);
        builder.viewPager.setPageTransformer(false,
                new CoverTransformer(builder.scale, builder.pagerMargin, builder.spaceSize));
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /** How much a neighbouring page shrinks: 0.3 draws it at 70%. */
        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        /** Pixels between pages; negative values make them overlap. */
        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        /** Extra pixels of shift per page of distance from the centre. */
        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }

    private static final class CoverTransformer implements ViewPager.PageTransformer {
        private final float scale;
        private final float pagerMargin;
        private final float spaceSize;

        CoverTransformer(float scale, float pagerMargin, float spaceSize) {
            this.scale = scale;
            this.pagerMargin = pagerMargin;
            this.spaceSize = spaceSize;
        }

        /**
         * ViewPager gives position in page widths; the margin moves pages closer or further apart,
         * so it is first turned into a distance in pages (1 for a direct neighbour).
         */
        @Override
        public void transformPage(View page, float position) {
            float step = page.getWidth() + pagerMargin;
            float pages = step > 0 ? position * page.getWidth() / step : position;
            float distance = Math.min(1f, Math.abs(pages));
            float factor = 1f - scale * distance;
            page.setScaleX(factor);
            page.setScaleY(factor);
            page.setTranslationX(pages * spaceSize);
        }
    }
}

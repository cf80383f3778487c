/*
 * A rounded image view forced into a square: the superclass measures normally, then the height is
 * replaced by the measured width.
 */
package com.mellevia.azkari.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.joooonho.SelectableRoundedImageView;

/**
 * A custom Square ImageView with fixed width and height ratio 1:1
 */

public class SquareImageView extends SelectableRoundedImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height spec is ignored, so whatever width the parent allowed also becomes the
        // height.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}

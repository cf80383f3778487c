/*
 * Sizes the view from its drawable's aspect ratio when one dimension of the measure spec has size
 * 0, and otherwise takes the spec sizes as they are. With no drawable it measures 0 by 0.
 */
package com.mellevia.azkari.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A custom image view to scale its height automatically with regard to the
 * original aspect ratio
 */

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d;
        try {
            d = this.getDrawable();
            if (d == null) {
                this.setMeasuredDimension(0, 0);
            } else {
                final int width = MeasureSpec.getSize(widthMeasureSpec);
                final int height = MeasureSpec.getSize(heightMeasureSpec);
                if (height == 0 && width == 0) {
                    this.setMeasuredDimension(width, height);
                } else if (height == 0) {
                    // Height follows width: a width of 300 with a 600x400 drawable gives
                    // 300*400/600 = 200. The product is taken first, so the integer division
                    // truncates only once.
                    this.setMeasuredDimension(width,
                            width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
                } else if (width == 0) {
                    this.setMeasuredDimension(
                            height * d.getIntrinsicWidth() / d.getIntrinsicHeight(), height);
                } else {
                    this.setMeasuredDimension(width, height);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an ArithmeticException from a drawable whose intrinsic size
            // is 0, falls back to the standard ImageView measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}

package com.mellevia.azkari.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that crops its image to fill the view, placing the visible
 * area according to fractional offsets (0.0 to 1.0) on each axis.
 */

public class BottomCropImage extends ImageView {
    /**
     * Default 0.0 on both axes shows the top-left of the image.
     */
    float offsetX = 0.0f;
    float offsetY = 0.0f;


    public BottomCropImage(Context context) {
        super(context);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * set the offsets for the image
     *
     * @param offsetX horizontal position of the visible area when the image is
     *            wider than the view (range from 0.0 to 1.0 for 0% to 100%)
     * @param offsetY vertical position of the visible area when the image is
     *            taller than the view (range from 0.0 to 1.0 for 0% to 100%)
     */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    private void setup() {
        // MATRIX scale type is required, otherwise the image matrix set in setFrame is ignored.
        setScaleType(ScaleType.MATRIX);
    }


    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();
        float scale;
        int viewW = r - l - this.getPaddingLeft() - this.getPaddingRight();
        int viewH = b - t - this.getPaddingTop() - this.getPaddingBottom();
        Drawable drawable = getDrawable();
        int drawableW = 0;
        int drawableH = 0;
        if (drawable != null) {
            drawableW = getDrawable().getIntrinsicWidth();
            drawableH = getDrawable().getIntrinsicHeight();
        }
        // Picks the larger of the two fill scales so the image covers the view on both axes; the
        // axis that overflows is the one the offsets slide along.
        if (drawableW * viewH > drawableH * viewW) {
            scale = (float) viewH / (float) drawableH;
        } else {
            scale = (float) viewW / (float) drawableW;
        }
        // Size of the visible window in drawable pixels, e.g. a 100x50 view over a 400x400 image
        // gives scale 0.25, so the window is 400x200.
        float sw = viewW / scale;
        float sh = viewH / scale;
        // Offsets span only the overflow: in that example my = (400 - 200) * offsetY, so offsetY
        // 1.0 shows the bottom 200 rows and 0.0 the top.
        float mx = (drawableW - sw) * this.offsetX; // left from offset
        float my = (drawableH - sh) * this.offsetY; // top from offset
        matrix.setRectToRect(new RectF(mx, my, sw + mx, sh + my), new RectF(0,
                0, viewW, viewH), Matrix.ScaleToFit.FILL);
        // The matrix is set before super.setFrame so the new frame is drawn with it; it is
        // computed from the new frame's size.
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }

}

// Stand-in for the PageIndicatorView library (com.rd, not served here): a row of dots for the pages
// of a pager, the selected one drawn in another colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws {@code count} dots centred in a row, the dot at {@code selection} in the app's primary
 * colour, the others in light grey. Takes no XML attributes of its own.
 */
public class PageIndicatorView extends View {

    private static final int UNSELECTED_COLOR = 0xFFC8C8C8;
    private static final int SELECTED_COLOR = 0xFF0A8F83;

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4f * density;
        spacing = 8f * density;
        unselectedPaint.setColor(UNSELECTED_COLOR);
        selectedPaint.setColor(SELECTED_COLOR);
    }

    /** Number of dots. */
    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /** Index of the highlighted dot. */
    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    private float rowWidth() {
        return count == 0 ? 0f : count * 2f * radius + (count - 1) * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(2f * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0)
            return;
        float left = getPaddingLeft();
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = left + (innerWidth - rowWidth()) / 2f + radius;
        float y = top + innerHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
            x += 2f * radius + spacing;
        }
    }
}

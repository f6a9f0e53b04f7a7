/*
 * Spaces RecyclerView items apart by giving each item a gap on its right and bottom, then painting
 * those gaps in one colour. getItemOffsets reserves the gap during layout and onDraw fills it, so
 * both read the same space field.
 */
package com.example.jsudn.carebenefit.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：每个 item 的右边和下边留出 space 宽的间隔，并用 color 画出。
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels added to the right and bottom of every item. Zero leaves no gap and draws
     * zero-width strips.
     */
    private int space;
    private Paint mPaint;

    public RecyclerSpace(int space, int color) {
        this.space = space;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom are offset, so the left edge of the first column and the top
        // of the first row get no gap.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are painted. The right strip reaches space past the child's
        // bottom, so it also fills the corner where the two strips meet.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            //右边
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, mPaint);
            //下边
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, mPaint);
        }
    }
}

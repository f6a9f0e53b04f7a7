/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemClickListener of the
 * BaseRecyclerViewAdapterHelper 2.x library: a RecyclerView.OnItemTouchListener, registered with
 * recyclerView.addOnItemTouchListener, that turns a single tap on an item row into
 * onSimpleItemClick and a tap inside a child view registered with
 * BaseViewHolder.addOnClickListener into onItemChildClick. Positions are item positions (layout
 * position less the header row); taps on the header row or the load-more footer are not reported.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Builds its gesture detector for the RecyclerView that first calls it, and builds a new one when
 * a different RecyclerView calls. It never intercepts touches, so scrolling keeps working. Only
 * single taps are reported here, while the library's listener also reports long presses to
 * onItemLongClick.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return onTap(e);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(MotionEvent e) {
        View pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (pressedView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(pressedView);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || holder.getLayoutPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            for (Integer childClickViewId : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View childView = pressedView.findViewById(childClickViewId);
                if (childView != null && childView.isShown() && childView.isEnabled() && contains(childView, e)) {
                    onItemChildClick(adapter, childView, position);
                    return true;
                }
            }
        }
        onSimpleItemClick(adapter, pressedView, position);
        return true;
    }

    private boolean contains(View childView, MotionEvent e) {
        Rect rect = new Rect();
        childView.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(childView, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

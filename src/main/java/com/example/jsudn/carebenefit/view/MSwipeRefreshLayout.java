package com.example.jsudn.carebenefit.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写 SwipeRefreshLayout的事件拦截
 **/

public class MSwipeRefreshLayout extends SwipeRefreshLayout {


    public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mIsDrag;
    private float startX;
    private float startY;


    /**
     * Keeps the refresh gesture from stealing mostly horizontal swipes, such as from a child
     * pager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean resule = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下情况
                startY = ev.getY();
                startX = ev.getX();
                mIsDrag = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each MOVE after DOWN is judged until one goes mostly sideways. Once it is judged
                // horizontal, mIsDrag keeps interception off until UP or CANCEL.
                if (!mIsDrag) {
                    float endY = ev.getY();
                    float endX = ev.getX();
                    float distanceX = Math.abs(endX - startX);
                    float distanceY = Math.abs(endY - startY);
                    // A tie, such as a first MOVE that has not moved yet, is not horizontal.
                    if (distanceX > distanceY) {    //横向滑动时不拦截，直到本次手势结束
                        mIsDrag = true;
                        return resule;
                    }
                    break;
                }
                // Reached only when mIsDrag is set, so every MOVE in a horizontal gesture is left
                // to the children.
                return resule;
            default:
                break;
        }
        resule = super.onInterceptTouchEvent(ev);
        return resule;

    }
}

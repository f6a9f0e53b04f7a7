/*
 * Base fragment whose layout carries a toolbar. onCreateView inflates the subclass layout,
 * installs its toolbar as the host activity's action bar, looks up the title and right-side views,
 * then hands the view to initView. EventBus registration follows the same onStart/onStop pairing
 * as the activity base and is switched on by canUseEventBus.
 */
package com.example.jsudn.carebenefit.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */

public abstract class BaseFragmentWithTitle extends SupportFragment{

    Activity mActivity;

    protected AppBarLayout mAppBar;
    protected Toolbar mToolbar;
    protected TextView toolbar_title, right_title;
    protected ImageView right_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(setLayout(), container, false);
        mActivity = getActivity();
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity mAppCompatActivity = (AppCompatActivity) mActivity;

        mAppBar = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mAppCompatActivity.setSupportActionBar(mToolbar);
        ActionBar actionBar = mAppCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Layouts without app_bar_layout or toolbar are rejected here with IllegalStateException.
        if (mToolbar == null || mAppBar == null) {
            throw new IllegalStateException("No toolbar");
        }
        // Blanks the toolbar's own title so it does not show beside the toolbar_title view.
        mToolbar.setTitle("");
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        // right_title and right_iv stay null when a layout lacks them, because findViewById
        // returns null for a missing id.
        right_title = (TextView) view.findViewById(R.id.right_title);
        right_iv = (ImageView) view.findViewById(R.id.right_iv);
        // initView runs last, so subclasses can use every field set above it.
        initView(view);
        return view;
    }

    public abstract void initView(View view);

    public abstract int setLayout();

    /**
     * 如果需要添加 EventBus 支持，子类请重写此方法，使其返回 true。
     */
    public boolean canUseEventBus(){
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(canUseEventBus()){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if(canUseEventBus()){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

}

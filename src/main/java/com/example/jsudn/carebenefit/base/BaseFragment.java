/*
 * Base fragment that inflates the subclass's layout, passes the root view to initView for setup,
 * then returns it.
 */
package com.example.jsudn.carebenefit.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类（无Toolbar）：onCreateView 加载 setLayout() 的布局，再交给 initView。
 */
public abstract class BaseFragment extends SupportFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself;
        // true would attach it twice.
        View view = inflater.inflate(setLayout(), container, false);
        initView(view);
        return view;
    }

    /**
     * Must return a valid layout resource id, because inflate throws on any other value.
     */
    public abstract int setLayout();

    /**
     * Called before onCreateView returns, while the view is not yet on screen.
     */
    public abstract void initView(View view);
}

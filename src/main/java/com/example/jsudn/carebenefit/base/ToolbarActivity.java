/*
 * Base activity with a toolbar. After the parent's onCreate it installs R.id.toolbar as the action
 * bar, blanks its built-in title, keeps toolbar_title and right_title for subclasses and shows the
 * up arrow when canBack() is true. Tapping that arrow finishes the activity. The layout must be in
 * place before this class's findViewById calls run.
 */
package com.example.jsudn.carebenefit.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;

/**
 * 带Toolbar的Activity基类：布局需包含 @layout/toolbar，toolbar 作为 ActionBar，
 * canBack() 为 true 时显示返回箭头，点击返回关闭页面。
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected TextView toolbar_title, right_title;
    /**
     * The activity itself, kept for subclasses that need a Context in inner classes.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Not null-checked: a layout without R.id.toolbar makes the next line throw
        // NullPointerException.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Blanked before setSupportActionBar so the activity label does not show next to
        // toolbar_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // These two may be null if the layout lacks them; subclasses must check before use.
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        right_title = (TextView) findViewById(R.id.right_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // canBack() is read only here, once in onCreate; changing its result later does not
            // hide or show the arrow.
            actionBar.setDisplayHomeAsUpEnabled(canBack());
        }
    }

    /**
     * 是否显示返回箭头，子类可重写
     */
    public boolean canBack() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports; all other items go to the parent's
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Screen that only inflates `activity_publish_task` and binds its views with ButterKnife, with no
 * behaviour of its own.
 */
package com.example.jsudn.carebenefit.donate;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;

public class PublishTaskActivity extends ToolbarActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

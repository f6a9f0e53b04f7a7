/*
 * Base activity that sets its content view from the subclass's layout id. When canUseEventBus
 * returns true, it keeps itself registered on the default EventBus from onStart to onStop, so
 * events arrive only while it is started.
 */
package com.example.jsudn.carebenefit.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
    }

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
        // This is the same check as in onStart, so canUseEventBus must return a constant value for
        // register and unregister to pair up.
        if(canUseEventBus()){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    protected abstract int provideContentViewId();
}

/*
 * Process-wide holder for a Context and its default SharedPreferences; init builds the instance
 * and getInstance returns it.
 */
package com.example.jsudn.carebenefit.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyContext {
    public Context mContext;
    private static MyContext mMyContext;
    private SharedPreferences mPreferences;


    public static MyContext getInstance(){
        // Without an earlier init, this creates an instance whose context and preferences are
        // null, so init must be called first.
        if(mMyContext == null){
            mMyContext = new MyContext();
        }
        return mMyContext;
    }

    private MyContext(){ }

    private MyContext(Context context){
        this.mContext = context;
        mMyContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    public static void init(Context context){
        mMyContext = new MyContext(context);
    }

    public SharedPreferences getSharedPreferences(){
        return mPreferences;
    }
}

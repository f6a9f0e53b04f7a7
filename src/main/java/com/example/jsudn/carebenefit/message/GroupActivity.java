/*
 * Bare activity that runs only the default onCreate and sets no layout.
 */
package com.example.jsudn.carebenefit.message;

import android.app.Activity;
import android.os.Bundle;

public class GroupActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

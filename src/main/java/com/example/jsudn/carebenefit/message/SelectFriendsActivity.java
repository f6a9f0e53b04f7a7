package com.example.jsudn.carebenefit.message;

import android.app.Activity;

/**
 * PLACEHOLDER on branch i11a only, so that ContactFragment compiles: the full screen (issue 11) is
 * written on another branch and replaces this file at merge.
 */
public class SelectFriendsActivity extends Activity {
}

/*
 * Stand-in for me.yokeyword.fragmentation.SupportActivity of the Fragmentation library: the
 * activity that hosts SupportFragments, an AppCompatActivity.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}

package com.example.jsudn.carebenefit.base;

import android.app.Application;

/**
 * The application: start-up work for the whole app.
 */
public class App extends Application {
}

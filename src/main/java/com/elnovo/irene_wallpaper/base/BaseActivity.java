package com.elnovo.irene_wallpaper.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities; TAG is the simple name of the concrete class.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Computed per instance from the runtime class, so a subclass logs under its own name, e.g.
     * "MainActivity".
     */
    protected final String TAG = getClass().getSimpleName();
}

package com.elnovo.irene_wallpaper.base;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import app.common.core.ads.openad.OpenAdManager;
import app.network.RequestManager;

/**
 * Starts Firebase, the shared Volley queue and the app-open ad manager once per process.
 */
public class ApplicationClass extends Application {

    private OpenAdManager openAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is started before the request queue and the ad manager are created.
        FirebaseApp.initializeApp(this);
        // The object is not kept here; the tests reach its queue through
        // RequestManager.getInstance().
        new RequestManager(this);
        // The ad manager lives as long as the process and starts loading an ad at once.
        openAdManager = new OpenAdManager(this);
    }

    public OpenAdManager getOpenAdManager() {
        return openAdManager;
    }
}

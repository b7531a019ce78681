package com.elnovo.irene_wallpaper.base;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's tab fragments; activity is the host activity, set when the fragment attaches.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null until the fragment attaches, so it cannot be used from the
        // constructor or from field initializers.
        activity = getActivity();
    }

    protected void logDebug(String message) {
        Log.d(TAG, message);
    }
}

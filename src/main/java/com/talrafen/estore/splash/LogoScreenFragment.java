/*
 * Shows the same splash_screen_dialog layout that SplashScreenDialog inflates, but as a plain
 * fragment with no progress handling; TAG gives it a fixed name that can serve as its tag.
 */
package com.talrafen.estore.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;

public class LogoScreenFragment extends Fragment {

    public static final String TAG = "LogoScreenFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_screen_dialog, container, false);
    }

}

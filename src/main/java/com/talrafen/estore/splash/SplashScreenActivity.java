package com.talrafen.estore.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.main.MainActivity;

public class SplashScreenActivity extends AppCompatActivity implements MainActivityProgressListener {

    public static final int CODE = 45783;

    /**
     * Opens MainActivity, which shows the splash dialog itself, and finishes at once so no blank
     * screen stays behind it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onContentLoaded() {
        finish();
    }

    public void closeActivity() {
        finish();
    }
}

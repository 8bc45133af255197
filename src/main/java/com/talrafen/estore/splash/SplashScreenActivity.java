package com.talrafen.estore.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.main.MainActivity;

public class SplashScreenActivity extends AppCompatActivity implements MainActivityProgressListener {

    public static final int CODE = 45783;

    /**
     * This activity stays open behind MainActivity until onContentLoaded or closeActivity finishes
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onContentLoaded() {
        finish();
    }

    public void closeActivity() {
        finish();
    }
}

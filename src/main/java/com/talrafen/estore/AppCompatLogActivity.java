/*
 * Activity base class that logs lifecycle and state callbacks at verbose level under the Appcompat
 * tag, so subclasses get a trace of when the framework calls them. Every lifecycle override calls
 * the superclass first and logs afterward. getSupportFragmentManager is the one exception: it logs
 * before delegating, and it logs on every call to it.
 */
package com.talrafen.estore;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AppCompatLogActivity extends AppCompatActivity {


    public static final String TAG = "Appcompat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String concatenation prints null on a fresh launch and the bundle object when the
        // activity is being recreated.
        Log.v(TAG, "onCreate(" + savedInstanceState + ")");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG, "onStart()");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v(TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.v(TAG, "onSaveInstanceState(" + outState + ")");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.v(TAG, "onRestoreInstanceState(" + savedInstanceState + ")");

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {


        super.onRestoreInstanceState(savedInstanceState, persistentState);
        Log.v(TAG, "onRestoreInstanceState(" + savedInstanceState + "," + persistentState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.v(TAG, "onBackPressed()");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.v(TAG, "onLowMemory()");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.v(TAG, "onPause()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.v(TAG, "onNewIntent(" + intent + ")");
    }

    @Override
    public void onStateNotSaved() {
        super.onStateNotSaved();
        Log.v(TAG, "onStateNotSaved()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only records that a fragment attached, not which one.
        Log.v(TAG, "onAttachFragment()");
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Logs before delegating, and does so on every lookup of the manager, so this line can
        // appear many times per screen.
        Log.v(TAG, "getSupportFragmentManager()");
        return super.getSupportFragmentManager();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(TAG, "onRestart()");
    }

}

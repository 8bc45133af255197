/*
 * Static helpers that run a single fragment transaction each: add, replace with a back-stack
 * entry, remove a given fragment, or remove one found by tag. Every helper commits at once with
 * `commit()`. That call schedules the transaction and throws if the activity state has already
 * been saved.
 */
package com.talrafen.estore.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtil {

    public static void addFragmentToActivity(final FragmentManager fragmentManager,
                                             Fragment fragment, int frameId, String tag){

        fragmentManager.beginTransaction()
                .add(frameId, fragment, tag)
                .commit();
    }

    public static void replaceFragmentOnActivity(final FragmentManager fragmentManager,
                                                 Fragment fragment, int frameId, String tag){

        // The replacement is recorded on the back stack under the same tag, so pressing Back
        // restores the fragment that was replaced.
        fragmentManager.beginTransaction()
                .replace(frameId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void removeFragmentFromActivity(final FragmentManager fragmentManager,
                                                  Fragment fragment){
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commit();
    }

    public static void removeFragmentByTag(final FragmentManager fragmentManager,
                                           String tag){
        // The fragment is looked up by tag at call time, so only a fragment already added under
        // that tag can be removed.
        fragmentManager.beginTransaction()
                .remove(fragmentManager.findFragmentByTag(tag))
                .commit();
    }
}

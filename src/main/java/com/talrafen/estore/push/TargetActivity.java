/*
 * Maps payload target names to fully qualified activity class names and turns them into Class
 * objects for notification intents. The default activity is stored under the "main" key.
 */
package com.talrafen.estore.push;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class TargetActivity {

    public static final String TAG = "TargetActivity";

    private Map<String, String> targetActivityMap = new HashMap<>();


    public TargetActivity() {

    }

    public Map<String, String> getTargetActivityMap() {
        return targetActivityMap;
    }

    /**
     * Entries are added to any already there, not replaced. The main activity overwrites any entry
     * that uses the "main" key.
     */
    public void setTargetActivityMap(Map<String, String> map, String mainActivity) {
        targetActivityMap.putAll(map);
        targetActivityMap.put(GlobalConstants.KEY_DEFAULT_ACTIVITY, mainActivity);

    }

    /**
     * Lookup order: the target's entry, then "main". If Class.forName fails or the name is null,
     * "main" is tried again, and if that fails too the result is null. Example: target "promo"
     * mapped to an unknown class gives the main activity; a null target misses the HashMap and
     * also gives main.
     */
    public Class<?> getActivityClass(String target) {

        Log.v(TAG, "From getActivityClass");

        Class<?> clazz = null;
        if (targetActivityMap != null) {
            String foundClazz = targetActivityMap.get(target);
            Log.v(TAG, "CLAZZ: " + foundClazz);


            try {
                if (foundClazz == null) {
                    foundClazz = targetActivityMap.get(GlobalConstants.KEY_DEFAULT_ACTIVITY);
                }

                Log.v(TAG, "Pre class for name");
                clazz = Class.forName(foundClazz);
                Log.v(TAG, "Post class for name");

            } catch (ClassNotFoundException | NullPointerException e) {
                e.printStackTrace();

                try {
                    clazz = Class.forName(targetActivityMap.get(GlobalConstants.KEY_DEFAULT_ACTIVITY));
                } catch (ClassNotFoundException | NullPointerException e1) {
                    e1.printStackTrace();
                }
            }
            Log.v(TAG, "returned class is " + clazz);
        }


        return clazz;
    }
}

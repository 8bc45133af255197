/*
 * Listens for gestures on a banner `CustomViewFlipper`. A horizontal fling moves to the next or
 * previous image. A single tap opens the screen named in the current banner's tag. A tap with a
 * target sends an analytics page view, starts an asynchronous category request that later pushes
 * results onto `SpinnerStatesController` and refreshes the `MainActivity` spinner, and replaces
 * the fragment through `FragmentFactory` right away. The view's context must be a `MainActivity`,
 * because both message display and spinner updates cast it.
 */
package com.talrafen.estore.banner;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.SpinnerStatesController;
import com.talrafen.estore.catalogue.rest.CatalogApi;
import com.talrafen.estore.catalogue.rest.CatalogPostJson;
import com.talrafen.estore.catalogue.rest.CategoryData;
import com.talrafen.estore.catalogue.rest.CategoryDetails;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FlipperMotionDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * Both thresholds are compared with `MotionEvent` coordinates in pixels and fling velocity in
     * pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MIN_VELOCITY = 200;
    private CustomViewFlipper flipper;

    public FlipperMotionDetector(CustomViewFlipper flipper) {
        super();
        this.flipper = flipper;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        // Only horizontal distance and horizontal velocity count. A 150-pixel move at -300 px/s
        // passes both checks and shows the next image, while a 100-pixel move is ignored whatever
        // its speed.
        if (Math.abs(arg1.getX() - arg0.getX()) > SWIPE_MIN_DISTANCE && Math.abs(arg2) > SWIPE_MIN_VELOCITY)
            return swipeFlipper(arg2);
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        View currentView = flipper.getCurrentView();
        // The tag is split on '&'. The part before it is a '|'-separated category path, and the
        // part after it is the fragment tag passed to `FragmentFactory`.
        Object tag = currentView.getTag(); // categoryPath&fragmentTag
        if (tag != null) {
            String tagString = (String) tag;
            if (!tagString.isEmpty()) {
                String[] paths = tagString.split("[&]");
                String categoryPath = paths[0];
                final String fragmentTag = paths[1];

                // The literal text "null" after '&' marks a banner with no target; it shows a
                // message instead of navigating.
                if (!fragmentTag.equals("null")) {

                    Log.v("analytics", "send event");
                    MoAnalytics.viewPage("catalogue");

                    // The spinner request is asynchronous, so its result arrives after the
                    // fragment replacement below has been issued.
                    initSpinner(categoryPath);
                    Bundle bundle = new Bundle();
                    // Both "products" and "catalogue" receive the category path under the same
                    // key; any other fragment tag gets an empty bundle.
                    if (fragmentTag.equals("products"))
                        bundle.putString("category_path_key", categoryPath);
                    if (fragmentTag.equals("catalogue"))
                        bundle.putString("category_path_key", categoryPath);

                    FragmentFactory.replaceFragment(fragmentTag, (AppCompatActivity) currentView.getContext(), bundle);
                } else {
                    getMainActivity().showMessage(R.string.banner_without_path);
                }
                // The tap is consumed whether or not the banner had a target; only a missing or
                // empty tag returns false.
                return true;
            }
        }
        return false;
    }

    /**
     * A negative velocity (a leftward fling) shows the next image, and a positive one shows the
     * previous. Zero changes nothing but still reports the fling as handled.
     */
    private boolean swipeFlipper(float param) {
        if (param < 0) {
            flipper.showNextImage();
        } else if (param > 0) {
            flipper.showPreviousImage();
        }
        return true;
    }

    private void initSpinner(String path) {
        // The last '|' segment is recorded as the selected category, and the segments before it
        // become the request path. For example, "a|b|c" records "c" and requests "a|b". A single
        // segment "a" records "a" and requests the top level "".
        String [] arr = path.split("\\|");
        String strParam = "";
        if(arr.length > 0){
            SpinnerStatesController.addLastSelectedCategory(arr[arr.length-1]);
            StringBuilder sp = new StringBuilder(arr.length > 1 ? arr[0] : "");
            for(int i = 1; i < arr.length-1; i++){
                sp.append("|").append(arr[i]);
            }
            strParam = sp.toString();
        }
        requestCategoryList(strParam);
    }

    private void requestCategoryList(String categoriesType) {
        // A new `RestAdapter` is built on every request, using the endpoint and app id read from
        // string resources.
        String mobileUrl = flipper.getResources().getString(R.string.mobile_url);

        String appId = flipper.getResources().getString(R.string.app_id);
        String endPoint = mobileUrl;
        RestAdapter restAdapterCats = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .build();
        CatalogApi catalogService = restAdapterCats.create(CatalogApi.class);

        CatalogPostJson catalogPostJson = new CatalogPostJson()
                .setCategoriesType(categoriesType);

        // The callback runs later. A null or empty category list, or a failure, leaves the spinner
        // state untouched.
        catalogService.getCategories(appId, catalogPostJson, new Callback<CategoryData>() {
            @Override
            public void success(CategoryData categoryData, Response response) {

                List<CategoryDetails> list = categoryData.getData();

                if(list!=null && !list.isEmpty()){
                    receiveCategoriesInfo(list);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Pushes the new list onto the shared spinner state, then hands `MainActivity` whatever `peek`
     * returns.
     */
    private void receiveCategoriesInfo(List<CategoryDetails> detailsList) {

        SpinnerStatesController.addState(detailsList);
        getMainActivity().updateSpinnerCategories(SpinnerStatesController.peek());
    }

    /**
     * Casting the current view's context throws `ClassCastException` if the flipper is hosted by
     * another activity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) (flipper.getCurrentView().getContext());
    }
}

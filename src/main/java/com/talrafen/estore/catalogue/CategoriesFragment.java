/*
 * Shows a two-column grid of catalogue categories for the path passed in the arguments, fetched
 * from the catalog REST service in pages of 50. The first page is requested in onCreate. When it
 * arrives, addToCategoryList appends it and, on the first entry, builds the recycler, whose scroll
 * listener then asks for further pages as the end of the list comes into view. The scroll listener
 * and the request callbacks share offset and requestedOffset to decide when another page is due.
 * On resume it also updates the spinner states kept in SpinnerStatesController and shows the
 * current one through the main activity.
 */
package com.talrafen.estore.catalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.catalogue.adapters.RwCategoriesAdapter;
import com.talrafen.estore.catalogue.rest.CatalogApi;
import com.talrafen.estore.catalogue.rest.CatalogPostJson;
import com.talrafen.estore.catalogue.rest.CategoryData;
import com.talrafen.estore.catalogue.rest.CategoryDetails;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesFragment extends Fragment {
    /**
     * Argument key holding the category path, sent as the categories type of each request; getPath
     * falls back to an empty string when the key or the arguments are absent.
     */
    public  static final String PATH_KEY = "category_path_key";
    public  static final String SPLINNER_KEY = "category_spliner_key";

    /**
     * Page size: each request asks for at most 50 categories.
     */
    private final int COUNT_TO_LOAD = 50;

    private RestAdapter restAdapter;
    private String appId;
    private SharedPreferences sPref;
    private RecyclerView recyclerCategories;

    /**
     * Number of categories appended so far; it grows only in addToCategoryList, so it follows the
     * adapter's item count and is the start of the next page.
     */
    private int offset = 0;
    /**
     * Start offset of the most recent page asked for, so the scroll listener sends one request per
     * page; -1 means none is pending.
     */
    private int requestedOffset = -1;
    private RwCategoriesAdapter adapter;
    private List<CategoryDetails> categoryList;
    /**
     * True until the first onResume; it decides whether onCreateView builds the recycler at once
     * and whether updateSpinerCategories removes spinner states.
     */
    private boolean isFirstEntrace = true;
    private int lastVisibleItemPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getString(R.string.app_id);
        sPref = getActivity().getPreferences(Context.MODE_PRIVATE);

        // Only when online is the first page requested; otherwise the refreshing animation is
        // stopped and the main activity switches to its connection error screen.
        if (CheckInternetConnection.isOnline()) {
            requestCategoryList(getPath(), COUNT_TO_LOAD, offset);
        } else {
            if (getMainActivity() != null) {
                getMainActivity().stopRefreshingAnimation();
                getMainActivity().showInternetConnectionErrorFragment();
            }
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Offline, no view is created, matching onCreate, which showed the error screen instead of
        // loading.
        if (!CheckInternetConnection.isOnline()) {
            return null;
        }

        View parentView = inflater.inflate(R.layout.fragment_categories, null);

        // On later entries, categoryList and the adapter on this fragment instance still hold the
        // pages loaded before, so the new view can be bound at once.
        if (!isFirstEntrace) {
            initView(parentView);
        }

        return parentView;
    }

    private void initView(View parentView) {
        initRecycler(parentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().setActionBarTitleByModuleName("catalogue");
        // Runs before isFirstEntrace is cleared, so the first resume leaves the spinner states
        // untouched.
        updateSpinerCategories();
        isFirstEntrace = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initRecycler(View parentView) {
        if (parentView == null) return;

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerCategories = (RecyclerView) parentView.findViewById(R.id.rw_category_page);
        recyclerCategories.setAdapter(getAdapter());
        recyclerCategories.setItemAnimator(new DefaultItemAnimator());
        recyclerCategories.setLayoutManager(layoutManager);
        recyclerCategories.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example with 50 categories loaded: offset is 50, so once item 49 is fully
                // visible and requestedOffset is not 50, the page starting at 50 is requested.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Request the next page once the end of the loaded list is visible, unless that
                // page was already asked for
                if (lastVisibleItemPosition >= offset - 1 && requestedOffset != getAdapter().getItemCount()) {
                    requestCategoryList(getPath(), COUNT_TO_LOAD, getAdapter().getItemCount());
                }
            }
        });

        // While nothing has been loaded, the page at the adapter's current count, zero, is
        // requested here; once items exist, the scroll listener takes over.
        if (offset == 0) {
            requestCategoryList(getPath(), COUNT_TO_LOAD, getAdapter().getItemCount());
        }

        return;
    }

    private String getPath() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString(PATH_KEY, "");
        } else {
            return "";
        }
    }

    /**
     * Shows the refreshing animation, records the offset as requested, and posts path, count and
     * offset to the catalog API; the Retrofit callback delivers the page. The offset parameter
     * hides the field, so inside the callback offset is this request's start.
     */
    private void requestCategoryList(String path, int count, final int offset) {
        if (getMainActivity() != null) getMainActivity().startRefreshingAnimation();
        requestedOffset = offset;

        CatalogPostJson catalogPostJson = new CatalogPostJson()
                .setCategoriesType(path)
                .setCount(count)
                .setOffset(offset);

        CatalogApi catalogApi = getRestAdapter().create(CatalogApi.class);
        catalogApi.getCategories(appId, catalogPostJson, new Callback<CategoryData>() {

            @Override
            public void success(CategoryData categoryData, Response response) {
                // A null response body is ignored.
                if (categoryData == null) return;

                List<CategoryDetails> cdList = categoryData.getData();

                // A non-empty page is appended. An empty one leaves offset unchanged, and
                // requestedOffset still equals the item count, so scrolling sends no further
                // request. Only an empty first page, at offset 0, brings the nothing-to-show
                // toast.
                if (!cdList.isEmpty()) {
                    addToCategoryList(cdList);
                } else {
                    if (getMainActivity() == null) return;

                    getMainActivity().stopRefreshingAnimation();
                    if (offset == 0) getMainActivity().showOnNothingToShowToast();

                    return;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Clearing the requested offset lets the next scroll ask for this page again.
                requestedOffset = -1;
                if (getMainActivity() != null) {
                    getMainActivity().stopRefreshingAnimation();
                    getMainActivity().showLoadingDataErrorMessage();
                }
                Log.e("ERROR", String.valueOf(error.getMessage()));
            }

        });
    }

    /**
     * On re-entry, the previous state and the last selected category are removed from
     * SpinnerStatesController before the state returned by peek is shown in the main activity's
     * spinner.
     */
    private void updateSpinerCategories() {
        if (!isFirstEntrace) {
            SpinnerStatesController.removePreviousState();
            SpinnerStatesController.removeLastSelectedCategory();
        }
        getMainActivity().updateSpinnerCategories(SpinnerStatesController.peek());
        return;
    }

    /**
     * Built once on first use with the endpoint from the mobile_url string resource, and reused by
     * every request.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            String url = getString(R.string.mobile_url);
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .build();
        }

        return restAdapter;
    }

    private List<CategoryDetails> getCategoryList() {
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }

        return categoryList;
    }

    /**
     * Created lazily over the list from getCategoryList(); addToCategoryList appends to that same
     * list and then notifies the adapter.
     */
    private RwCategoriesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RwCategoriesAdapter(getCategoryList(), getActivity());
        }

        return adapter;
    }

    private void addToCategoryList(List<CategoryDetails> cdList) {
        getCategoryList().addAll(cdList);
        // Advances the start of the next page by the number received, e.g. from 0 to 50 after a
        // full first page.
        offset += cdList.size();

        getAdapter().notifyDataSetChanged();
        if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();

        // The recycler is built once per view: by the first page on the first entry, or by
        // onCreateView on later entries. getView() is null until onCreateView has returned, and
        // initRecycler returns early on a null view.
        if (recyclerCategories == null) initView(getView());
    }

    /**
     * Varargs form; a call with no items adds nothing.
     */
    private void addToCategoryList(CategoryDetails... cdList) {
        if (cdList.length > 0) {
            addToCategoryList(Arrays.asList(cdList));
        }
    }

    /**
     * The activity comes from the application object, not from getActivity(), and it can be null,
     * so the callbacks check it before use.
     */
    private MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }
}

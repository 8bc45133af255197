/*
 * Shows the products of the category path in the arguments as a two-column grid, loaded from the
 * catalog REST service in pages of 50. Each view creation builds the recycler, which requests the
 * first page while nothing is loaded. Its scroll listener requests later pages, and
 * onRequestProductsSccess appends them and advances offset. Before display, each product gets its
 * order button visibility from the cart state. On resume it reconciles the SpinnerStatesController
 * stack, using the flag ProductCardFragment sets to tell whether the user is returning from a
 * product card.
 */
package com.talrafen.estore.catalogue;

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
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogApi;
import com.talrafen.estore.catalogue.rest.CatalogPostJson;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.catalogue.rest.ProductResponse;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.RwMainAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductsFragment extends Fragment {
    /**
     * Argument key holding the category path, sent as the products type; getPath returns null when
     * it is missing.
     */
    public static final String PATH_KEY = "category_path_key";

    /**
     * Page size: each request asks for at most 50 products.
     */
    private final int COUNT_TO_LOAD = 50;

    private RestAdapter restAdapter;

    private List<RwItem> productList;
    private RwMainAdapter adapter;

    private String appId;

    private boolean isFirstEntrace = true;
    /**
     * Products received so far, advanced after each successful page; it stays zero until a
     * non-empty page arrives.
     */
    private int offset = 0;
    /**
     * Start offset of the last page asked for, so scrolling sends one request per page; -1 before
     * the first request.
     */
    private int requestedOffset = -1;
    private int lastVisibleItemPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appId = getString(R.string.app_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The recycler is built, and the first page requested, whether or not the device is
        // online; offline, the error screen is shown as well.
        View parentView = inflater.inflate(R.layout.fragment_product_card, null);

        initRecycler(parentView);

        if (!CheckInternetConnection.isOnline()) {
            getMainActivity().showInternetConnectionErrorFragment();
        }

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity)getActivity()).hideNavigationDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().setActionBarTitleByModuleName("catalogue");
        // Runs before isFirstEntrace is cleared, so the first resume only shows the current
        // spinner state.
        updateSpinerCategoriies();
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
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        RecyclerView recyclerProducts = (RecyclerView) parentView.findViewById(R.id.rw_product_card);
        recyclerProducts.setAdapter(getAdapter());
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setItemAnimator(new DefaultItemAnimator());
        recyclerProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example with 50 products loaded: once item 49 is fully visible and no request
                // for offset 50 has been sent, the page starting at 50 is requested.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Request the next page once the end of the loaded list is visible, unless that
                // page was already asked for
                if (lastVisibleItemPosition >= offset - 1 && requestedOffset != getAdapter().getItemCount()) {
                    requestProducts(getPath(), COUNT_TO_LOAD, getAdapter().getItemCount());
                }
            }
        });

        // While no products have arrived, the first page is requested as soon as the recycler
        // exists.
        if (offset == 0) {
            requestProducts(getPath(), COUNT_TO_LOAD, getAdapter().getItemCount());
        }

        return;
    }

    private String getPath() {
        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey(PATH_KEY)) {
            return bundle.getString(PATH_KEY);
        }

        return null;
    }

    /**
     * Shows the refreshing animation, records the requested offset, and posts path, count and
     * offset to the catalog API; the Retrofit callback hands the result to
     * onRequestProductsSccess. The offset parameter hides the field inside this method.
     */
    private void requestProducts(String productsType, int count, final int offset) {
        if (getMainActivity() != null) getMainActivity().startRefreshingAnimation();
        requestedOffset = offset;

        CatalogPostJson json = new CatalogPostJson()
                .setProductsType(productsType)
                .setCount(count)
                .setOffset(offset);

        CatalogApi catalogApi = getRestAdapter().create(CatalogApi.class);
        catalogApi.getProducts(appId, json, new Callback<ProductResponse>() {
            @Override
            public void success(ProductResponse productResponse, Response response) {
                onRequestProductsSccess(productResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                if (getMainActivity() != null) getMainActivity().showLoadingDataErrorMessage();
                if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();
            }
        });
    }

    /**
     * Here offset is the field, so an empty or null page shows the category-is-empty message only
     * when no products were loaded before.
     */
    private void onRequestProductsSccess(ProductResponse productResponse, Response response) {
        List<RwItem> products = productResponse.getData();

        if (!(products == null || products.isEmpty())) {
            addToProductList(products);
            if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();
        } else {
            if (offset == 0 && getMainActivity() != null) getMainActivity().showMessage(R.string.category_is_empty);
            if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();
        }

        // Advanced after the append, e.g. from 50 to 100 on a second full page; an empty page
        // leaves it unchanged.
        if (products != null) offset += products.size();
    }

    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            String url = getString(R.string.mobile_url);
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build();
        }

        return restAdapter;
    }

    private RwMainAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RwMainAdapter(getProductList(), getActivity(), ((MainActivity) getActivity()));
        }

        return adapter;
    }

    private List<RwItem> getProductList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }

        return productList;
    }

    private void addToProductList(List<RwItem> pList) {
        // With no main activity the page is not added, because the cart state is needed for each
        // item.
        if (getMainActivity() == null) return;

        // One visibility applies to the whole page: order buttons show only when the cart is
        // available.
        int orderBtnVisibility = getMainActivity().isCartAvailable() ? View.VISIBLE : View.GONE;
        for (RwItem rwItem : pList) {
            // Every item in the page must be a CatalogueProduct; the cast throws otherwise.
            CatalogueProduct catalogueProduct = (CatalogueProduct) rwItem;
            catalogueProduct.setOrderBtnVisibility(orderBtnVisibility);

            for (String url : catalogueProduct.getPicUrls()) {
                Log.e(catalogueProduct.getName(), url);
            }
        }

        getProductList().addAll(pList);
        getAdapter().notifyDataSetChanged();
    }

    private void addToProductList(RwItem... pList) {
        if (pList.length > 0) {
            addToProductList(Arrays.asList(pList));
        }
    }

    /**
     * On re-entry the last selected category is removed, and the previous state too unless the
     * user came back from a product card, whose fragment sets the flag in onResume. The flag is
     * then cleared, and the state from peek is shown either way.
     */
    private void updateSpinerCategoriies() {
        if (!isFirstEntrace) {
            SpinnerStatesController.removeLastSelectedCategory();
            if (!SpinnerStatesController.getIsPreviousFragmentIsProductCard()) {
                SpinnerStatesController.removePreviousState();
            }
            SpinnerStatesController.setIsPreviousFragmentIsProductCard(false);
        }
        getMainActivity().updateSpinnerCategories(SpinnerStatesController.peek());

        return;
    }

    /**
     * The activity comes from the application object and can be null, so the callbacks check it
     * first.
     */
    private MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }
}

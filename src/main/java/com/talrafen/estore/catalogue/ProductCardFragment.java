/*
 * Shows one product as cards in a two-column staggered grid, followed by extra modules loaded from
 * the local AppDataManager. The product arrives as a Parcelable argument and is converted and
 * added in onCreate, before any view exists; the view created later binds the same adapter.
 * Modules are loaded off the main thread and appended on it. onResume adjusts the
 * SpinnerStatesController stack and sets a flag marking that a product card was shown, which
 * ProductsFragment reads when it resumes.
 */
package com.talrafen.estore.catalogue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talrafen.estore.R;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.RwMainAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RestAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductCardFragment extends Fragment {
    /**
     * Argument key under which the caller puts the product as a Parcelable.
     */
    public static final String PRODUCT_KEY = "product";
    private static final String BUNDLE_KEY = "extra_modules";

    private RestAdapter restAdapter;

    private List<RwItem> productList;
    private RwMainAdapter adapter;

    private boolean isFirstEntrace = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainActivity)getActivity()).setSpinnerVisibility(View.GONE);

        CatalogueProduct transferredProduct = getTransferredProduct();

        // Without a product in the arguments, nothing is added: neither the card nor the extra
        // modules.
        if (transferredProduct == null) return ;

        addToProductList(transferredProduct.changeTypeToCard());
        addExtraModules();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume calls duplicateLastSelectedCategory and later ones call
        // removeLastSelectedCategory. The product card flag set below makes ProductsFragment skip
        // removePreviousState on its next resume.
        if (isFirstEntrace) {
            SpinnerStatesController.duplicateLastSelectedCategory();
        } else {
            SpinnerStatesController.removeLastSelectedCategory();
        }
        SpinnerStatesController.setIsPreviousFragmentIsProductCard(true);
        isFirstEntrace = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Offline, the error screen is shown and no view is returned.
        if (!CheckInternetConnection.isOnline()) {
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }

        View parentView = inflater.inflate(R.layout.fragment_product_card, null);

        initRecycler(parentView);

        return parentView;
    }

    private void initRecycler(View parentView) {
        RecyclerView recyclerProducts = (RecyclerView) parentView.findViewById(R.id.rw_product_card);
        recyclerProducts.setAdapter(getAdapter());
        recyclerProducts.setItemAnimator(new DefaultItemAnimator());

        // Two vertical columns in a staggered grid, so cells of different heights are packed
        // without row alignment.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerProducts.setLayoutManager(manager);

        return;
    }

    private RwMainAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RwMainAdapter(getProductList(), getActivity(), ((MainActivity) getActivity()));
        }

        return adapter;
    }

    private CatalogueProduct getTransferredProduct() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(PRODUCT_KEY)) {
            return bundle.getParcelable(PRODUCT_KEY);
        }
        return null;
    }

    private List<RwItem> getProductList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }

        return productList;
    }

    private void addToProductList(List<RwItem> pList) {
        // The size before appending is the start of the inserted range. With one card item already
        // present, adding three modules notifies positions 1 to 3.
        int size = getProductList().size();

        getProductList().addAll(pList);
        getAdapter().notifyItemRangeInserted(size, pList.size());
    }

    private void addToProductList(RwItem... pList) {
        addToProductList(Arrays.asList(pList));
    }

    private void requestExtraModules() {

    }

    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            String url = getString(R.string.mobile_url);
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .build();
        }

        return restAdapter;
    }

    private void addExtraModules() {
        // A new thread subscribes, getModules runs on a further new thread, and results are
        // delivered on the main thread, so the list and adapter are changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDataManager.getInstance().getModules()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<RwItem>>() {
                            @Override
                            public void call(List<RwItem> rwItems) {
                                // A null or empty module list adds nothing.
                                if (rwItems != null && !rwItems.isEmpty()) {
                                    addToProductList(rwItems);
                                }
                            }
                        });
            }
        }).start();
    };

    /**
     * Unlike the other fragments, this reads the host activity, so it is null while the fragment
     * is detached.
     */
    private MainActivity getMainActivity() {
        return ((MainActivity) getActivity());
    }
}

/*
 * Shows search results passed in the fragment arguments as a two-column grid of product cards, or
 * an empty-results layout when there are none. onCreate reads the list once from the arguments.
 * onCreateView then picks the layout, and getAdapter builds the grid adapter on first use and
 * keeps it.
 */
package com.talrafen.estore.catalogue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.RwMainAdapter;

import java.util.List;

public class SearchFragment extends Fragment {

    public static final String SEARCH_RESULT_KEY = "search_key";

    private List<CatalogueProduct> products;

    private RwMainAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null)
            products = bundle.getParcelableArrayList(SEARCH_RESULT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A missing arguments bundle leaves products null, so both null and an empty list fall to
        // the empty layout, which has no grid to set up.
        if (products == null || products.isEmpty())
            return inflater.inflate(R.layout.fragment_search_empty, container, false);

        View view = inflater.inflate(R.layout.fragment_product_card, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.rw_product_card);
        recyclerView.setAdapter(getAdapter(products));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * The first adapter is kept, so a view recreated later reuses it with the list it was built
     * from. The activity is cast to MainActivity, so this fragment must be hosted there.
     */
    private RwMainAdapter getAdapter(List products) {
        if (adapter == null) {
            adapter = new RwMainAdapter(products, getActivity(), ((MainActivity) getActivity()));
        }
        return adapter;
    }
}

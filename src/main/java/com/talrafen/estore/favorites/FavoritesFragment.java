/*
 * Shows the favourites stored on the device as a two-column grid, and swaps the grid for an empty
 * message when none are left. onCreateView reads every favourite through FavoritesHandler and sets
 * each product's order button by whether MainActivity reports a cart. It then hands the list to
 * RwMainAdapter. An adapter observer reruns the empty check after each removal, and that check
 * reads this fragment's own list. onResume sets the action bar title.
 */
package com.talrafen.estore.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.favorites.database.FavoritesHandler;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.main.RwMainAdapter;

import java.util.List;

/**
 * Lists the favourite products as tiles. On this screen a tapped heart removes the product (see
 * RwMainAdapter); the empty message replaces the list when nothing is left.
 */
public class FavoritesFragment extends Fragment {

    private List<RwItem> favorites;
    private RwMainAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        recyclerView = view.findViewById(R.id.rw_favorites);
        emptyView = view.findViewById(R.id.favorites_empty_message);

        favorites = new FavoritesHandler(getActivity()).getAll();
        int orderBtnVisibility = getMainActivity().isCartAvailable() ? View.VISIBLE : View.GONE;
        // getAll builds CatalogueProduct objects, so this cast holds for every item it returns.
        for (RwItem item : favorites) {
            ((CatalogueProduct) item).setOrderBtnVisibility(orderBtnVisibility);
        }

        adapter = new RwMainAdapter(favorites, getActivity(), getMainActivity());
        // Only removals are observed; inserts or a full data change do not rerun the empty check.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showEmptyMessageIfNeeded();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Sets the first state, since the observer fires only on later removals; with zero
        // favourites the grid starts hidden.
        showEmptyMessageIfNeeded();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().setActionBarTitleByModuleName(Modules.FAVORITES);
    }

    private void showEmptyMessageIfNeeded() {
        boolean isEmpty = favorites.isEmpty();
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private MainActivity getMainActivity() {
        // Assumes the host is MainActivity; any other host makes this cast throw.
        return (MainActivity) getActivity();
    }
}

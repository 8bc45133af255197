/*
 * Shows the signed-in user's orders in a list and opens a details screen for the order the user
 * taps. onCreate builds the presenter bound to this fragment. onCreateView wires the RecyclerView
 * adapter to folderListListener and asks the presenter to load folders when a user id is present,
 * and setOrderHistoryFolders passes the loaded folders to that adapter. A tap builds a
 * FragmentOrderHistoryDetails with the folder id in its arguments and its own presenter, then
 * swaps it into the main container.
 */
package com.talrafen.estore.order_history.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.adapters.OrderHistoryFoldersListAdapter;
import com.talrafen.estore.order_history.ui.adapters.listeners.OrderHistoryFolderListListener;
import com.talrafen.estore.order_history.view.OrderHistoryView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentOrderHistory extends Fragment implements OrderHistoryView {

    public static final String TAG = "FragmentOrderHistory";

    private OrderHistoryPresenter presenter;
    private RecyclerView galleryFoldersRV;
    private OrderHistoryFoldersListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, and it must exist before onCreateView
        // calls loadFolders.
        presenter = new OrderHistoryPresenter(this);

        MoAnalytics.viewPage("orders");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_history, container, false);

        galleryFoldersRV = (RecyclerView) root.findViewById(R.id.order_history_rec_view);
        // The adapter needs the host to be a MainActivity, so any other host throws
        // ClassCastException here. folderListListener is an instance field set at construction, so
        // it is already non-null when this runs even though it is declared further down.
        adapter = new OrderHistoryFoldersListAdapter(folderListListener,(MainActivity) getActivity());
        galleryFoldersRV.setAdapter(adapter);

        // The context comes from container, so this assumes the fragment is being inflated into a
        // parent view.
        galleryFoldersRV.setLayoutManager(new LinearLayoutManager(container.getContext()));

        // Folders are only loaded for a known user
        if (UserManager.getInstance().getUserId()==null || UserManager.getInstance().getUserId().equals("")){

        } else {
            // A null id and an empty id are treated alike, and in both cases the adapter keeps no
            // folders.
            presenter.loadFolders();
        }



        return root;
    }

    OrderHistoryFolderListListener folderListListener = new OrderHistoryFolderListListener() {
        @Override
        public void onFolderClick(int folderId) {
            // The id travels under FOLDER_ID_BUNDLE_KEY, which the details fragment reads in
            // onViewCreated with 0 as the fallback, so both sides must use this key.
            Bundle args = new Bundle();
            args.putInt(FragmentOrderHistoryDetails.FOLDER_ID_BUNDLE_KEY, folderId);

            FragmentOrderHistoryDetails fragmentFolder = new FragmentOrderHistoryDetails();
            fragmentFolder.setArguments(args);
            // Each details screen gets a new presenter bound to itself rather than this fragment's
            // presenter.
            fragmentFolder.setPresenter(new OrderHistoryPresenter(fragmentFolder));

            // Replaces whatever is in main_fragment_container, and the tag lets the new fragment
            // be found by FragmentOrderHistoryDetails.TAG.
            ActivityUtil.replaceFragmentOnActivity(getFragmentManager(), fragmentFolder
                    , R.id.main_fragment_container, FragmentOrderHistoryDetails.TAG);
        }
    };

    @Override
    public void setPresenter(OrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        FragmentActivity activity =  getActivity();

        // A toast needs a context, so a message that arrives after the fragment has detached is
        // dropped.
        if (activity == null)
            return;

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setOrderHistoryImages(List<OrderHistoryImage> orderHistImages) {

    }

    @Override
    public void setOrderHistoryFolders(List<OrderHistoryItem> galleryFolders) {
        // adapter is created in onCreateView, so this expects the view to have been built first.
        adapter.setFolders(galleryFolders);
    }
    /**
     * Caches the product on a new thread and handles the Boolean result on the main thread. true
     * shows a toast, adds one to the cart counter and refreshes the MainActivity badge. false
     * shows a failure toast. Thrown errors are only printed.
     */
    private void AddToCard(final CatalogueProduct filteredProduct) {
        AppDataManager.getInstance().cacheCatalogueProduct(filteredProduct)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccessful) {
                        if (isSuccessful){
                            // Context and activity are checked separately because the fragment may
                            // have detached while the cache write ran.
                            if (getContext() != null) {
                                Toast.makeText(getContext(),getContext().getString(R.string.product_successfully_added),Toast.LENGTH_SHORT).show();
                            }
                            MainActivity.increaseItemsInCartCount(1);
                            if (getActivity() != null) {
                                ((MainActivity)getActivity()).setBadge();
                            }
                        } else if (getContext() != null) {
                            Toast.makeText(getContext(),getContext().getString(R.string.failed_loading_data),Toast.LENGTH_SHORT).show();
                        }

                    }
                }, Throwable::printStackTrace);
    }
}

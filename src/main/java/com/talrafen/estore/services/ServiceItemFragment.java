/*
 * Shows the detail page for one service. It rebuilds the service from the fragment's argument
 * bundle, binds it to a data-binding layout, and wires handlers for ordering and cart
 * availability. When the device is offline, it opens the connection error fragment and returns no
 * view. Ordering either opens an auth dialog that forwards to authorization, or caches the service
 * off the main thread. On success it shows a toast, raises the cart count by one and refreshes the
 * badge. The bundle keys read here are the ones the list adapter writes.
 */
package com.talrafen.estore.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.dialog.AuthRequestDialog;
import com.talrafen.estore.auth.listener.AuthRequestDialogListener;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.databinding.FragmentServiceItemBinding;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.services.models.ServiceItemHandler;
import com.talrafen.estore.services.models.ServicesCardDto;
import com.talrafen.estore.utils.FragmentFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ServiceItemFragment extends Fragment {


    private ServicesCardDto serviceItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The offline check runs before the arguments are read. Returning null leaves the fragment
        // without a view.
        if(!CheckInternetConnection.isOnline()){
            showOnErrorFragment();
            return null;
        }

        // Arguments must be set before the view is created, because a null bundle would throw on
        // the first getString.
        Bundle bundle=this.getArguments();
        // A fresh object is built on each view creation. It is the instance bound to the layout
        // and the one that onOrderClick later caches.
        serviceItem =new ServicesCardDto();
        serviceItem.setTitle(bundle.getString("title"));
        serviceItem.setPicUrl(bundle.getString("picUrl"));
        serviceItem.setDesc(bundle.getString("desc"));
        serviceItem.setPrice(bundle.getString("price"));
        serviceItem.setCurrency(bundle.getString("currency"));
        serviceItem.setId(bundle.getString("id"));


        // The layout is not attached to the container, because the fragment manager adds the
        // returned root itself.
        FragmentServiceItemBinding binding=DataBindingUtil.inflate(inflater, R.layout.fragment_service_item,container,false);


        binding.setService(serviceItem);
        binding.setClick(new ServiceItemHandler() {
            @Override
            public void onDetailClick(View view) {




            }

            @Override
            public void onOrderClick(View view) {

                // The host is cast to MainActivity and kept final, so the dialog listener and the
                // Rx callback below can reach it.
                final MainActivity activity = (MainActivity)ServiceItemFragment.this.getActivity();

                // Auth is demanded only when registration is turned on and not optional, and the
                // token is empty or equals this anonymous value, as in the list adapter.
                String anonymousToken = EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.anonymous_token);

                //check on Is user login or register
                if (    UserManager.getInstance().getIsRegTurndOn()
                        &&
                        !UserManager.getInstance().getIsRegOptional()
                        &&
                        (UserManager.getInstance().getToken().equals(anonymousToken) || UserManager.getInstance().getToken().equals("") )
                ) {

                    AuthRequestDialog dialog = new AuthRequestDialog();

                    dialog.setListener(new AuthRequestDialogListener() {
                        @Override
                        public void onOkBtnClick() {

                            activity.forwardToAuthorizationActivity();

                        }
                    });

                    dialog.showDialog(activity);
                }
                else {

                    // The service is cached on a new thread. The callback runs on the main thread
                    // because it shows a toast and updates the badge. Each successful emission adds
                    // one to the cart count.
                    AppDataManager.getInstance().cacheService(serviceItem)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean cachedSuccessfully) {

                                    // Boolean.TRUE.equals also covers a null emission, so null and
                                    // false both end here without a toast or a count change.
                                    if (!Boolean.TRUE.equals(cachedSuccessfully)) {
                                        return;
                                    }

                                    Toast.makeText(ServiceItemFragment.this.getContext(),getString(R.string.service_successfully_added),Toast.LENGTH_SHORT).show();

                                    // The cart count is held statically on MainActivity, and each
                                    // successful add raises it by exactly one.
                                    MainActivity.increaseItemsInCartCount( 1);

                                    activity.setBadge();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Nothing was added to the cart, so the count stays as it is.
                                }
                            });
                }
            }

            @Override
            public boolean isCartAvailable() {
                // The activity is asked on every call, so the binding sees the cart state as it is
                // at that moment.
                return   ((MainActivity)ServiceItemFragment.this.getActivity()).isCartAvailable();
            }
        });

        return binding.getRoot();
    }

    /**
     * Used when offline, in place of building the detail view.
     */
    private void showOnErrorFragment() {
        //start on fragment error
        FragmentFactory.showInternetConnectionErrorFragment(getActivity());
    }


}

/*
 * Binds the services list to item_service rows through data binding and gives each row a handler
 * for details, ordering and cart availability. The adapter keeps the caller's list reference; the
 * owner appends to that list and notifies the adapter. A detail click packs the item's fields into
 * a Bundle and opens the "service_item" fragment through FragmentFactory. Ordering applies the
 * same registration and token check as the detail page: it either shows an auth dialog, or caches
 * the service off the main thread and then bumps the cart count and badge. The static loadImage
 * toggles the item's picture-loading visibility around a Picasso load.
 */
package com.talrafen.estore.services.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.dialog.AuthRequestDialog;
import com.talrafen.estore.auth.listener.AuthRequestDialogListener;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.ItemServiceBinding;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.services.models.ServiceItemHandler;
import com.talrafen.estore.services.models.ServicesCardDto;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RwServicesAdapter extends RecyclerView.Adapter<RwServicesAdapter.RwViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so any change the owner makes shows after it
     * notifies.
     */
    private List<ServicesCardDto> servicesList;
    /**
     * The host is used for navigation, toasts, the auth dialog and cart state.
     */
    private MainActivity activity;

    public RwServicesAdapter(List<ServicesCardDto> servicesList, MainActivity activity){
        this.activity = activity;
        this.servicesList = servicesList;
    }

    @Override
    public RwServicesAdapter.RwViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is not attached here, because RecyclerView adds the holder's view itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service,parent,false);

        return new RwViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RwServicesAdapter.RwViewHolder holder, int position) {

      final   ServicesCardDto item=servicesList.get(position);
      // The bundle is rebuilt on every bind. Its keys must match the ones ServiceItemFragment
      // reads back.
      final   Bundle params=new Bundle();

        params.putString("title",item.getTitle());
        params.putString("picUrl",item.getPicUrl());
        params.putString("desc",item.getDesc());
        params.putString("price",item.getPrice());
        params.putString("currency",item.getCurrency());
        params.putString("id",item.getId());


        holder.binding.setService(item);


        // A new handler is created on each bind and captures this position's item and bundle, so a
        // recycled holder always acts on its current item.
        holder.binding.setClick(new ServiceItemHandler() {
            @Override
            public void onDetailClick(View view) {
                String tag = "service_item";
                FragmentFactory.replaceFragment(tag, activity, params);

            }

            @Override
            public void onOrderClick(View view) {

                String anonymousToken = EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.anonymous_token);
                // Auth is required only if registration is on, is not optional, and the token is
                // empty or the anonymous value. Example: with registration on, optional false and
                // token "", the dialog opens; if optional is true, the service is cached straight
                // away.
                if (    UserManager.getInstance().getIsRegTurndOn()
                        &&
                        !UserManager.getInstance().getIsRegOptional()
                        &&
                        (UserManager.getInstance().getToken().equals(anonymousToken) || UserManager.getInstance().getToken().equals("") )
                )
                {

                    AuthRequestDialog dialog = new AuthRequestDialog();
                    dialog.setListener(new AuthRequestDialogListener() {
                        @Override
                        public void onOkBtnClick() {

                            activity.forwardToAuthorizationActivity();

                        }
                    });

                    dialog.showDialog(activity);

                    // The badge is refreshed through the application's main activity as soon as
                    // the dialog is shown, before the user answers it.
                    EstoreApplication.getMainActivity().setBadge();
                }
                else
                {

                    // The service is cached on a new thread and the callback runs on the main
                    // thread. Each successful emission adds one to the cart count.
                    AppDataManager.getInstance().cacheService(item)
                       .subscribeOn(Schedulers.newThread())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Action1<Boolean>() {
                             @Override
                             public void call(Boolean cachedSuccessfully) {

                                 // A null or false emission returns here, so the count and the
                                 // badge stay as they are.
                                 if (!Boolean.TRUE.equals(cachedSuccessfully)) {
                                     return;
                                 }

                                 Toast.makeText(activity,activity.getString(R.string.service_successfully_added),Toast.LENGTH_SHORT).show();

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
                return activity.isCartAvailable();
            }
        });

        // Forces every binding expression to re-evaluate, so the new service and handler show at
        // once on a recycled row.
        holder.binding.notifyChange();
    }

    @Override
    public int getItemCount() {
        return servicesList.size();
    }

    /**
     * The binding is attached to the inflated row once, and each bind then reuses it.
     */
    public class RwViewHolder extends RecyclerView.ViewHolder
    {
        ItemServiceBinding binding;

        public RwViewHolder(View itemView)
        {
            super(itemView);
            binding=ItemServiceBinding.bind(itemView);

        }

    }


    //use this method to handle loading image

    public static void loadImage(final ImageView imageView, final ServicesCardDto item) {

        // The flag is set to VISIBLE before loading and to GONE in both callbacks, so a view bound
        // to it hides whether the image loads or fails.
        item.setIsPicLoaded(View.VISIBLE);

        Uri mImageUri = Uri.parse(PicUtils.getNotNullPicUrl(item.getPicUrl()));

        // On failure, the default vector picture is shown. fit() waits until the view is measured,
        // and centerInside keeps the image's aspect ratio within those bounds.
        Picasso.with(imageView.getContext()).load(mImageUri)
                .error(VectorDrawableCompat.create(imageView.getContext().getResources(), R.drawable.default_picture, null))
                .fit()
                .centerInside()
                .into(imageView, new Callback() {

                    @Override
                    public void onSuccess() {

                        item.setIsPicLoaded(View.GONE);

                    }

                    @Override
                    public void onError() {

                        item.setIsPicLoaded(View.GONE);

                    }
                });



    }

}

/*
 * Adapts the shared promo list to RecyclerView rows bound through ItemPromoBinding, and opens a
 * detail screen when a row's details handler fires. Each bind copies the item's fields into a
 * Bundle that FragmentFactory passes to the promo_item screen, which reads the same keys.
 * loadImage is static and takes the view and item directly. It fetches the picture with Picasso,
 * sets the item's isPicLoaded flag while loading and falls back to a default vector drawable on
 * error.
 */
package com.talrafen.estore.promo.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.ItemPromoBinding;
import com.talrafen.estore.promo.model.PromoCardItemDto;
import com.talrafen.estore.promo.model.PromoItemHandler;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Special adapter for PromoItem list;
 * Implements some additional logic for pictures loading and error handling
 * ViewHolder extends {@link RecyclerView.ViewHolder}, list stores {@linkplain PromoCardItemDto}
 * Uses {@link Picasso} for loading images
 */

public class RwPromoAdapter extends RecyclerView.Adapter<RwPromoAdapter.RwViewHolder> {

    /**
     * The same list instance that the fragment appends to, so its size and contents follow the
     * caller's changes.
     */
    private List<PromoCardItemDto> promoList;
    private FragmentActivity activity;

    private ViewGroup parent;

    public RwPromoAdapter(List<PromoCardItemDto> promoList, FragmentActivity activity) {
        this.promoList = promoList;
        this.activity = activity;
    }

    @Override
    public RwViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo, parent, false);
        return new RwViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RwViewHolder holder, int position) {
        // The bundle is built on each bind and captured by the handler, so a click opens the item
        // that was bound to that row at that moment.
        final PromoCardItemDto promo = promoList.get(position);
        final Bundle params = new Bundle();
        params.putString("title", promo.getTitle());
        // effectiveTime is a nullable Long and putLong would fail to unbox null, so the key is
        // left out; PromoItemFragment checks for it with containsKey.
        if (promo.getEffectiveTime() != null) params.putLong("effectiveTime", promo.getEffectiveTime());
        params.putString("desc", promo.getDesc());
        params.putString("picUrl", promo.getPicUrl());
        params.putString("siteUrl", promo.getSiteUrl());

        holder.binding.setPromo(promo);
        holder.binding.setClick(new PromoItemHandler() {
            @Override
            public void onDetailsClick(View view) {
                FragmentFactory.replaceFragment("promo_item", activity, params);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoList.size();
    }

    public static class RwViewHolder extends RecyclerView.ViewHolder {
        ItemPromoBinding binding;   //This binding stores the promo item views

        public RwViewHolder(View itemView) {
            super(itemView);
            // bind attaches the generated binding to the row view that onCreateViewHolder already
            // inflated.
            binding = ItemPromoBinding.bind(itemView); //Bind our view
        }

    }

    /**
     * Method for loading image from server to {@linkplain ImageView}
     * @param imageView picture holder item
     * @param promo item from promo list
     */
    public static void loadImage(final ImageView imageView, final PromoCardItemDto promo) {
        // The flag is set to VISIBLE before the request and back to GONE in both callbacks, so it
        // is VISIBLE only while Picasso is still loading.
        promo.setIsPicLoaded(View.VISIBLE);
        Uri url = Uri.parse(PicUtils.getNotNullPicUrl(promo.getPicUrl()));

        // fit defers the load until the ImageView has been measured and scales the picture to its
        // size; centerInside keeps the whole picture within that box. On failure, Picasso shows
        // the default vector picture and onError still runs.
        Picasso
                .with(imageView.getContext())
                .load(url)
                .error(VectorDrawableCompat.create(imageView.getContext().getResources(), R.drawable.default_picture, null))
                .fit()
                .centerInside()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        promo.setIsPicLoaded(View.GONE);
                    }

                    @Override
                    public void onError() {
                        promo.setIsPicLoaded(View.GONE);
                    }
                });
    }
}

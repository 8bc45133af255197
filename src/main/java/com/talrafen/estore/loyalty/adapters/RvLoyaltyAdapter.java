/*
 * Lists PromoObject promotions in a RecyclerView, binding each item to its row and wiring a
 * details click. The click opens the item's detail fragment, with the item passed in a Bundle,
 * only while its end date is still valid; otherwise it shows a short toast. setLoyaltyPic loads
 * the promo picture and drives the item's observable progressVisibility, so a bound progress
 * indicator hides once loading ends, whether it succeeds or fails.
 */
package com.talrafen.estore.loyalty.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.common.utils.DateUtils;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.ItemLoyaltyBinding;
import com.talrafen.estore.loyalty.rest.PromoObject;
import com.talrafen.estore.promo.model.PromoItemHandler;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RvLoyaltyAdapter extends RecyclerView.Adapter<RvLoyaltyAdapter.LoyaltyViewHolder> {

    private List<PromoObject> items;
    private FragmentActivity activity;

    public RvLoyaltyAdapter(List<PromoObject> items, FragmentActivity activity){
        this.items = items;
        this.activity = activity;
    }

    @Override
    public LoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the root view is handed to the holder, which recovers the same binding through
        // DataBindingUtil.bind.
        ItemLoyaltyBinding binding = ItemLoyaltyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoyaltyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(LoyaltyViewHolder holder, final int position) {
        // The Bundle is built at bind time and carries the item at this position under the key
        // loyalty_bundle, ready for the fragment replacement.
        final Bundle args = new Bundle();
        args.putParcelable("loyalty_bundle", items.get(position));
        holder.binding.setLoyalty(items.get(position));
        holder.binding.setClick(new PromoItemHandler() {
            @Override
            public void onDetailsClick(View v) {
                // The end date is checked when the user taps, not when the row is bound, so a
                // promo that expires while the list is on screen is caught on the next tap.
                if(DateUtils.isDateValid(items.get(position).getEndDate()))
                    FragmentFactory.replaceFragment("loyalty_item", activity, args);
                else
                    Toast.makeText(v.getContext(), "Срок акции истёк", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static void setLoyaltyPic(final ImageView view, final PromoObject object) {
        // Progress is shown before the load and hidden in both callbacks, so the indicator does
        // not stay visible after a failed download. The vector drawable serves as the error image.
        object.setProgressVisibility(View.VISIBLE);
        Picasso.with(view.getContext())
                .load(PicUtils.getNotNullPicUrl(object.getPicUrl()))
                .error(VectorDrawableCompat.create(view.getResources(), R.drawable.default_picture, null))
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        object.setProgressVisibility(View.GONE);
                    }
                    @Override
                    public void onError() {
                        object.setProgressVisibility(View.GONE);
                    }
                });
    }

    static class LoyaltyViewHolder extends RecyclerView.ViewHolder {

        private ItemLoyaltyBinding binding;

        public LoyaltyViewHolder(View itemView) {
            super(itemView);
            // bind attaches to the layout already inflated in onCreateViewHolder rather than
            // inflating it again.
            binding = DataBindingUtil.bind(itemView);
        }

    }

}

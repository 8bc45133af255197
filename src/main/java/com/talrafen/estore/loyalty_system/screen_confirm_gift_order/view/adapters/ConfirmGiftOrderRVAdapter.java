/*
 * Shows a list of unconfirmed gifts, each row with a name, a price, an image and a tap target for
 * reporting the gift as not received. Tapping that target records the row's position and passes
 * the gift to the listener. Later, removeDeleteCandidate drops that row, so the two calls must
 * come in that order and the list must not change between them. Images load through Picasso, with
 * a default vector picture when there is no URL or loading fails.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.ConfirmGiftOrderContract;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ConfirmGiftOrderRVAdapter extends RecyclerView.Adapter<ConfirmGiftOrderRVAdapter.ViewHolder> {

    private List<UnConfirmedGift> mGifts = new ArrayList<>();
    private ConfirmGiftOrderContract.GiftNotReceivedListener mListener;
    /**
     * Position of the row last reported as not received, or null when there is none. The row click
     * listener sets it and removeDeleteCandidate clears it.
     */
    private Integer mGiftForDeletePosition;

    public ConfirmGiftOrderRVAdapter(ConfirmGiftOrderContract.GiftNotReceivedListener listener){
        mListener = listener;
    }

    /**
     * Appends rather than replaces, so two calls show both lists one after the other; every row is
     * then redrawn.
     */
    public void setData(List<UnConfirmedGift> gifts){
        mGifts.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter holds.
     */
    public List<UnConfirmedGift> getData(){
        return this.mGifts;
    }

    public void removeDeleteCandidate(){
        if (mGiftForDeletePosition != null){
            // The cast selects remove(int index) rather than remove(Object), which would look for
            // an Integer element and remove nothing.
            mGifts.remove((int)mGiftForDeletePosition);
            notifyItemRemoved(mGiftForDeletePosition);
            mGiftForDeletePosition = null;
        }
    }

    @NonNull
    @Override
    public ConfirmGiftOrderRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_gift, parent, false);
        return new ConfirmGiftOrderRVAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmGiftOrderRVAdapter.ViewHolder holder, int position) {
        LoyaltySystemGift gift = mGifts.get(position);
        holder.giftTitleTv.setText(gift.getName());
        holder.giftBonusValue.setText(String.valueOf(gift.getPrice()));
        loadImage(holder, gift);
    }

    @Override
    public int getItemCount() {
        return mGifts.size();
    }

    private void loadImage(final ConfirmGiftOrderRVAdapter.ViewHolder holder, final LoyaltySystemGift gift) {
        String src = gift.getPhotoUrl();

        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(holder.itemView.getContext().getResources(), R.drawable.default_picture, null);

        // With no URL the default picture is set directly. With a URL, Picasso shows the same
        // picture on error, and both callbacks hide the spinner so it never stays over the image.
        if (src != null) {
            Picasso.with(holder.itemView.getContext()).load(gift.getPhotoUrl()).error(vectorDrawable).into(holder.giftImageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.giftImageProgress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.giftImageProgress.setVisibility(View.GONE);
                }
            });
        } else {
            holder.giftImageView.setImageDrawable(vectorDrawable);
            holder.giftImageProgress.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_gift_img_progress)
        ProgressBar giftImageProgress;
        @BindView(R.id.item_gift_img)
        ImageView giftImageView;
        @BindView(R.id.item_gift_title)
        TextView giftTitleTv;
        @BindView(R.id.coins_amount)
        TextView giftBonusValue;
        @BindView(R.id.item_gift_icon_delete)
        View giftNotReceivedIco;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            giftNotReceivedIco.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is not bound to a current position, so the tap is
                    // ignored rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A later tap on another row overwrites this, so removeDeleteCandidate removes
                    // only the row tapped last.
                    mGiftForDeletePosition = getAdapterPosition();
                    mListener.giftNotReceived(mGifts.get(mGiftForDeletePosition));
                }
            });
        }
    }
}

/*
 * Shows a list of loyalty gifts in rows whose look depends on a GiftType. Binding a row fills its
 * text, starts a Picasso image load into a target held by the holder, and wires taps through to an
 * OnGiftClickListener. Binding the last row asks the load-more listener for another page, and the
 * updatable flag keeps that to one request until addGifts delivers items. PRIMARY_BG rows show a
 * divider and arrow and let a tap expand a detail card. SECONDARY_BG rows always keep the card
 * hidden.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.common.base_interfaces.LoadMoreItemsAdapterListener;
import com.talrafen.estore.loyalty_system.common.listeners.OnGiftClickListener;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullListenerException;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class LoyaltySystemGiftsRVAdapter extends RecyclerView.Adapter<LoyaltySystemGiftsRVAdapter.ViewHolder> {

    private OnGiftClickListener clickListener;
    // Allows one load-more request until new items arrive
    private boolean updatable = true;
    private LoadMoreItemsAdapterListener listener;
    private List<LoyaltySystemGift> gifts;
    private GiftType type;

    /**
     * A null listener throws NullListenerException right away, because the last-row check in
     * onBindViewHolder calls it without testing for null.
     */
    public LoyaltySystemGiftsRVAdapter(GiftType type, LoadMoreItemsAdapterListener mListener) {
        if (mListener == null) {
            throw new NullListenerException(LoadMoreItemsAdapterListener.class.getSimpleName() + " listener is null");
        }
        listener = mListener;
        gifts = new ArrayList<>();
        this.type = type;
    }

    /**
     * Keeps the caller's list object itself, so addGifts later appends into that same list;
     * updatable is left as it was.
     */
    public void setGifts(List<LoyaltySystemGift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    /**
     * An empty page leaves updatable false, so the adapter stops asking for more until a non-empty
     * page arrives.
     */
    public void addGifts(List<LoyaltySystemGift> gifts) {
        if (!gifts.isEmpty()) {
            this.gifts.addAll(gifts);
            updatable = true;
            notifyDataSetChanged();
        }
    }

    private static List<LoyaltySystemGift> transferGiftsListField;

    public List<LoyaltySystemGift> getGifts() {
        return gifts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_system_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoyaltySystemGift gift = gifts.get(position);
        // SECONDARY_BG hides the card whatever its state; for PRIMARY_BG the row's saved
        // isCardOpened flag decides, because a recycled holder may still show the last gift's
        // card.
        if (type == GiftType.SECONDARY_BG) {
            holder.giftCardContainer.setVisibility(View.GONE);
        } else if (gift.isCardOpened()) {
            holder.giftCardContainer.setVisibility(View.VISIBLE);
        } else {
            holder.giftCardContainer.setVisibility(View.GONE);
        }
        loadImage(holder, gift);
        holder.giftTitle.setText(gift.getName());
        // getPrice() must not be null here, or toString throws.
        holder.coinsAmount.setText(gift.getPrice().toString());
        holder.cardContainerPriceTv.setText(gift.getPrice().toString());
        holder.cardContainerDescriptionTv.setText(gift.getDescription());
        // A new listener is attached on every bind so it captures this row's gift; the card toggle
        // only changes the view, not the gift's isCardOpened flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == GiftType.PRIMARY_BG) {
                    if (holder.giftCardContainer.getVisibility() == View.VISIBLE) {
                        holder.giftCardContainer.setVisibility(View.GONE);
                    } else {
                        holder.giftCardContainer.setVisibility(View.VISIBLE);
                    }
                }
                clickListener.onGiftClick(type, gift);
            }
        });
        // Replaces the listener the ViewHolder constructor set on this button, so acquire taps go
        // through this closure while add-to-cart taps still reach ViewHolder.onClick.
        holder.getGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.getGiftClicked(gift);
            }
        });
        holder.giftLayout.getResources();
        if (type == GiftType.PRIMARY_BG) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
        }
        // With 10 gifts, binding position 9 calls loadMoreItems once and clears updatable, so
        // scrolling back to row 9 asks nothing more until addGifts adds items.
        if (position == gifts.size() - 1 && updatable) {
            updatable = false;
            listener.loadMoreItems();
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public void setClickListener(OnGiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setType(GiftType type) {
        this.type = type;
    }


    /**
     * The holder keeps the Picasso target in a field so that it lives as long as the row; Picasso
     * holds targets only weakly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_gift_img_progress)
        ProgressBar progressBar;
        @BindView(R.id.item_gift_img)
        ImageView giftImage;
        @BindView(R.id.gift_image)
        ImageView containerGiftImgView;
        @BindView(R.id.item_gift_title)
        TextView giftTitle;
        @BindView(R.id.item_gift_icon_arrow)
        ImageView arrow;
        @BindView(R.id.coins_amount)
        TextView coinsAmount;
        @BindView(R.id.item_gift_icon_coins)
        ImageView coinsImageView;
        @BindView(R.id.gift_layout)
        RelativeLayout giftLayout;
        @BindView(R.id.gift_card_divider)
        FrameLayout divider;
        @BindView(R.id.gift_card_container)
        RelativeLayout giftCardContainer;
        @BindView(R.id.gift_price_value)
        TextView cardContainerPriceTv;
        @BindView(R.id.gift_description)
        TextView cardContainerDescriptionTv;
        @BindView(R.id.btn_acquire_gift)
        Button getGiftBtn;

        @BindView(R.id.btn_add_gift_to_cart)
        Button addToCartBtn;

        // Puts one loaded bitmap into both image views
        Target severalImageViewsTargetForPicasso = new Target() {
            // Loads one bitmap into both the row image and the card image, then hides the spinner.
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                giftImage.setImageBitmap(bitmap);
                containerGiftImgView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The error drawable is the vector placeholder passed in loadImage.
                giftImage.setImageDrawable(errorDrawable);
                containerGiftImgView.setImageDrawable(errorDrawable);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Clears both images when a load starts so a recycled row does not show the
                // previous gift's picture.
                giftImage.setImageDrawable(null);
                containerGiftImgView.setImageDrawable(null);
                progressBar.setVisibility(View.VISIBLE);
            }
        };

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder handles both buttons itself and finds the gift through getAdapterPosition
            // at tap time.
            getGiftBtn.setOnClickListener(this);
            addToCartBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_acquire_gift:
                    clickListener.getGiftClicked(gifts.get(getAdapterPosition()));
                    break;
                case R.id.btn_add_gift_to_cart:
                    clickListener.addGiftToCart(gifts.get(getAdapterPosition()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The placeholder is built on each bind and used both as Picasso's error image and when the
     * gift has no URL.
     */
    private void loadImage(ViewHolder holder, LoyaltySystemGift gift) {
        VectorDrawableCompat placeholder = VectorDrawableCompat.create(
                holder.itemView.getContext().getResources(), R.drawable.default_picture, null);
        if (gift.getPhotoUrl() != null) {
            Picasso.with(holder.itemView.getContext())
                    .load(Uri.parse(gift.getPhotoUrl()))
                    .error(placeholder)
                    .into(holder.severalImageViewsTargetForPicasso);
        } else {
            // Cancelling first stops a pending load meant for this recycled holder from later
            // replacing the placeholder.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.severalImageViewsTargetForPicasso);
            holder.giftImage.setImageDrawable(placeholder);
            holder.containerGiftImgView.setImageDrawable(placeholder);
        }
    }

    /**
     * Chooses the row style: PRIMARY_BG rows are expandable and show a divider and arrow, while
     * SECONDARY_BG rows hide all three.
     */
    public enum GiftType {
        PRIMARY_BG, SECONDARY_BG
    }


}

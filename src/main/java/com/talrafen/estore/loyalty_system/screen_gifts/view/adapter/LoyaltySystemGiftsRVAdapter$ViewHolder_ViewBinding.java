/*
 * Fills the gift row holder's fourteen view fields from an inflated item view and sets them back
 * to null on unbind. ButterKnife.bind in the holder's constructor leads here, so every field is
 * set before the holder's click listener or the image target can run. The binding keeps a
 * reference to the holder until unbind, and unbind can run only once.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class LoyaltySystemGiftsRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LoyaltySystemGiftsRVAdapter.ViewHolder target;

    public LoyaltySystemGiftsRVAdapter$ViewHolder_ViewBinding(LoyaltySystemGiftsRVAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws during binding, so a row layout without
        // the card, buttons or progress bar can never reach onBindViewHolder.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_gift_img_progress, "field 'progressBar'", ProgressBar.class);
        target.giftImage = Utils.findRequiredViewAsType(source, R.id.item_gift_img, "field 'giftImage'", ImageView.class);
        target.containerGiftImgView = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'containerGiftImgView'", ImageView.class);
        target.giftTitle = Utils.findRequiredViewAsType(source, R.id.item_gift_title, "field 'giftTitle'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.item_gift_icon_arrow, "field 'arrow'", ImageView.class);
        target.coinsAmount = Utils.findRequiredViewAsType(source, R.id.coins_amount, "field 'coinsAmount'", TextView.class);
        target.coinsImageView = Utils.findRequiredViewAsType(source, R.id.item_gift_icon_coins, "field 'coinsImageView'", ImageView.class);
        target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.gift_card_divider, "field 'divider'", FrameLayout.class);
        target.giftCardContainer = Utils.findRequiredViewAsType(source, R.id.gift_card_container, "field 'giftCardContainer'", RelativeLayout.class);
        target.cardContainerPriceTv = Utils.findRequiredViewAsType(source, R.id.gift_price_value, "field 'cardContainerPriceTv'", TextView.class);
        target.cardContainerDescriptionTv = Utils.findRequiredViewAsType(source, R.id.gift_description, "field 'cardContainerDescriptionTv'", TextView.class);
        target.getGiftBtn = Utils.findRequiredViewAsType(source, R.id.btn_acquire_gift, "field 'getGiftBtn'", Button.class);
        target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_gift_to_cart, "field 'addToCartBtn'", Button.class);
    }

    @Override
    public void unbind() {
        LoyaltySystemGiftsRVAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are cleared, the holder's click handler and image target would hit
        // null views if they ran afterwards.
        target.progressBar = null;
        target.giftImage = null;
        target.containerGiftImgView = null;
        target.giftTitle = null;
        target.arrow = null;
        target.coinsAmount = null;
        target.coinsImageView = null;
        target.giftLayout = null;
        target.divider = null;
        target.giftCardContainer = null;
        target.cardContainerPriceTv = null;
        target.cardContainerDescriptionTv = null;
        target.getGiftBtn = null;
        target.addToCartBtn = null;
    }
}

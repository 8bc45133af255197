/*
 * Attaches the views of one confirm-gift list row to a ConfirmGiftOrderRVAdapter.ViewHolder and
 * later detaches them. The constructor looks up each view by id in the row and stores it in the
 * holder's matching field. unbind nulls the same five fields and clears the target, so it may run
 * only once per binding.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class ConfirmGiftOrderRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmGiftOrderRVAdapter.ViewHolder target;

  @UiThread
  public ConfirmGiftOrderRVAdapter$ViewHolder_ViewBinding(ConfirmGiftOrderRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row or the
    // view has another class, so the row layout must contain all five ids.
    target.giftImageProgress = Utils.findRequiredViewAsType(source, R.id.item_gift_img_progress, "field 'giftImageProgress'", ProgressBar.class);
    target.giftImageView = Utils.findRequiredViewAsType(source, R.id.item_gift_img, "field 'giftImageView'", ImageView.class);
    target.giftTitleTv = Utils.findRequiredViewAsType(source, R.id.item_gift_title, "field 'giftTitleTv'", TextView.class);
    target.giftBonusValue = Utils.findRequiredViewAsType(source, R.id.coins_amount, "field 'giftBonusValue'", TextView.class);
    target.giftNotReceivedIco = Utils.findRequiredView(source, R.id.item_gift_icon_delete, "field 'giftNotReceivedIco'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmGiftOrderRVAdapter.ViewHolder target = this.target;
    // On a second call the target is already null, so this throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImageProgress = null;
    target.giftImageView = null;
    target.giftTitleTv = null;
    target.giftBonusValue = null;
    target.giftNotReceivedIco = null;
  }
}

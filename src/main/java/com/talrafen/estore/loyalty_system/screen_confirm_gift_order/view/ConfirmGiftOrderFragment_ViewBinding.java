/*
 * Binds a ConfirmGiftOrderFragment to its layout. The constructor assigns the gift RecyclerView
 * field and sends confirm-button clicks to gotGiftsClick through a debouncing listener. unbind
 * clears the field and the listener, and throws if called again.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class ConfirmGiftOrderFragment_ViewBinding implements Unbinder {
  private ConfirmGiftOrderFragment target;

  private View view7f09011a;

  public ConfirmGiftOrderFragment_ViewBinding(final ConfirmGiftOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.confirm_gift_order_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_gift_order_button, "method 'gotGiftsClick'");
    // The button has no fragment field, so this reference is the only way for unbind to detach the
    // listener.
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotGiftsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmGiftOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}

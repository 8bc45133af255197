/*
 * Binds an OrderEnterFragment to its inflated layout. The constructor finds the confirm button and
 * the order edit text in the source view and stores them in the fragment's fields. It also sends
 * button clicks to confirmButtonClick through a debouncing listener. unbind nulls those fields and
 * removes the listener, which is why the button is also kept in its own field.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class OrderEnterFragment_ViewBinding implements Unbinder {
  private OrderEnterFragment target;

  private View view7f090246;

  public OrderEnterFragment_ViewBinding(final OrderEnterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_fragment_confirm_btn_id, "field 'confirmButton' and method 'confirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.order_fragment_confirm_btn_id, "field 'confirmButton'", Button.class);
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClick();
      }
    });
    target.orderEnterEdTv = Utils.findRequiredViewAsType(source, R.id.order_fragment_edtv_id, "field 'orderEnterEdTv'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderEnterFragment target = this.target;
    // The target is nulled on the first call, so a second unbind on the same binding throws
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
    target.orderEnterEdTv = null;

    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}

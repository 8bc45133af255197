/*
 * Binds and releases the two views of PromoCodesFragment. The constructor looks up the add button
 * and the RecyclerView in the given root view and stores them in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class PromoCodesFragment_ViewBinding implements Unbinder {
  private PromoCodesFragment target;

  public PromoCodesFragment_ViewBinding(PromoCodesFragment target, View source) {
    this.target = target;

    target.buttonAddCode = Utils.findRequiredViewAsType(source, R.id.button_add_promo_code, "field 'buttonAddCode'", Button.class);
    target.promoCodesRV = Utils.findRequiredViewAsType(source, R.id.promocodes_recycler_view, "field 'promoCodesRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoCodesFragment target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAddCode = null;
    target.promoCodesRV = null;
  }
}

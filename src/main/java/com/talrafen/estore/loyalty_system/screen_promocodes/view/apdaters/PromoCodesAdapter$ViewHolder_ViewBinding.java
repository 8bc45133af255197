/*
 * Fills the two text views of a PromoCodesAdapter.ViewHolder from an item's root view and clears
 * them on unbind. findRequiredViewAsType fails if either id is missing or its view is not a
 * TextView.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view.apdaters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class PromoCodesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromoCodesAdapter.ViewHolder target;

  public PromoCodesAdapter$ViewHolder_ViewBinding(PromoCodesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.promocode_name, "field 'nameTextView'", TextView.class);
    target.bonusAmountTextView = Utils.findRequiredViewAsType(source, R.id.bonus_amount, "field 'bonusAmountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoCodesAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.bonusAmountTextView = null;
  }
}

/*
 * Binds the six TextView fields of the bonus history row holder to views found by id under an item
 * view, and clears them again on unbind. The constructor must run with a view that contains every
 * id, and unbind may be called only once per binding.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class HistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.ViewHolder target;

  public HistoryListAdapter$ViewHolder_ViewBinding(HistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.bonusNameTextView = Utils.findRequiredViewAsType(source, R.id.bonus_name_text_view, "field 'bonusNameTextView'", TextView.class);
    target.titleBonusAmount = Utils.findRequiredViewAsType(source, R.id.title_bonus_amount, "field 'titleBonusAmount'", TextView.class);
    target.bonusAmountTextView = Utils.findRequiredViewAsType(source, R.id.bonus_amount, "field 'bonusAmountTextView'", TextView.class);
    target.bonusBalanceTextView = Utils.findRequiredViewAsType(source, R.id.bonus_balance, "field 'bonusBalanceTextView'", TextView.class);
    target.titleBonusAmountTextView = Utils.findRequiredViewAsType(source, R.id.title_bonus_balance, "field 'titleBonusAmountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.bonusNameTextView = null;
    target.titleBonusAmount = null;
    target.bonusAmountTextView = null;
    target.bonusBalanceTextView = null;
    target.titleBonusAmountTextView = null;
  }
}

/*
 * Connects the list fragment's two view fields to views in an inflated layout by ID, and
 * disconnects them on unbind. The constructor fails at once, with the given field description, if
 * an ID is missing. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class AcquireBonusHistoryFragment_ViewBinding implements Unbinder {
  private AcquireBonusHistoryFragment target;

  @UiThread
  public AcquireBonusHistoryFragment_ViewBinding(AcquireBonusHistoryFragment target, View source) {
    this.target = target;

    // Also checks that the view found is a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bonuses_history_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyDataView = Utils.findRequiredView(source, R.id.empty_data_tv_id, "field 'emptyDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AcquireBonusHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyDataView = null;
  }
}

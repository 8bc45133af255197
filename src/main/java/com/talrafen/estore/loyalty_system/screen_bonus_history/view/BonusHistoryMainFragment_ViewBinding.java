/*
 * Binds the main bonus fragment's seven view fields by ID and routes clicks on the two toggle
 * buttons to its click methods; unbind undoes all of it. A missing ID or a wrong view type fails
 * at bind time, with the named field in the message. The button views are kept in their own fields
 * because unbind nulls the fragment's fields before it detaches the listeners.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class BonusHistoryMainFragment_ViewBinding implements Unbinder {
  private BonusHistoryMainFragment target;

  private View btnAcquiredBonusesView;

  private View btnSpentBonusesView;

  @UiThread
  public BonusHistoryMainFragment_ViewBinding(final BonusHistoryMainFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_acquired_bonuses, "field 'btnAcquiredBonuses' and method 'BtnAcquiredBonusesClick'");
    target.btnAcquiredBonuses = Utils.castView(view, R.id.btn_acquired_bonuses, "field 'btnAcquiredBonuses'", Button.class);
    btnAcquiredBonusesView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. The anonymous class captures target,
    // which keeps the fragment reachable from the button until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnAcquiredBonusesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spent_bonuses, "field 'btnSpentBonuses' and method 'BtnSpentBonusesClick'");
    target.btnSpentBonuses = Utils.castView(view, R.id.btn_spent_bonuses, "field 'btnSpentBonuses'", Button.class);
    btnSpentBonusesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnSpentBonusesClick();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.bonusCountValueTv = Utils.findRequiredViewAsType(source, R.id.bonus_count_value, "field 'bonusCountValueTv'", TextView.class);
    target.reservedBonusCountTv = Utils.findRequiredViewAsType(source, R.id.reserved_bonus_count_value, "field 'reservedBonusCountTv'", TextView.class);
    target.mainBonusLayout = Utils.findRequiredView(source, R.id.main_bonus_id, "field 'mainBonusLayout'");
    target.reservedBonusLayout = Utils.findRequiredView(source, R.id.reserved_bonus_id, "field 'reservedBonusLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusHistoryMainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAcquiredBonuses = null;
    target.btnSpentBonuses = null;
    target.pager = null;
    target.bonusCountValueTv = null;
    target.reservedBonusCountTv = null;
    target.mainBonusLayout = null;
    target.reservedBonusLayout = null;

    // Removing the listeners drops the buttons' references to the fragment.
    btnAcquiredBonusesView.setOnClickListener(null);
    btnAcquiredBonusesView = null;
    btnSpentBonusesView.setOnClickListener(null);
    btnSpentBonusesView = null;
  }
}

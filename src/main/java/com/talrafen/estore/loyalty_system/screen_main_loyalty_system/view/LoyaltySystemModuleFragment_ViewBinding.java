/*
 * Finds the views of a LoyaltySystemModuleFragment in an inflated root, stores five of them in the
 * fragment's fields, and wires seven clickable views to the fragment's click methods. The
 * constructor runs once per root view; unbind then reverses it. The binding keeps the seven
 * clicked views itself so that unbind can detach their listeners. target is the state shared by
 * both methods: it is set by the constructor and cleared by the first unbind.
 */
package com.talrafen.estore.loyalty_system.screen_main_loyalty_system.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

/**
 * Binds the bonus header, the gift list and the six ways out of the loyalty-system home.
 */
public class LoyaltySystemModuleFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private LoyaltySystemModuleFragment target;

  /**
   * Each View field below is kept only so unbind can remove that view's listener and drop the
   * reference.
   */
  private View bonusHeaderView;

  private View bonusHistoryBtnView;

  private View clientCardBtnView;

  private View giftsBtnView;

  private View promoCodesBtnView;

  private View giftOrdersBtnView;

  private View shareBtnView;

  @UiThread
  public LoyaltySystemModuleFragment_ViewBinding(final LoyaltySystemModuleFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent from source or the
    // view is not of the given class. So a layout without any of these ids fails here rather than
    // later.
    target.bonusCountTv = Utils.findRequiredViewAsType(source, R.id.bonus_count_value, "field 'bonusCountTv'", TextView.class);
    target.reservedBonusCountTv = Utils.findRequiredViewAsType(source, R.id.reserved_bonus_count_value, "field 'reservedBonusCountTv'", TextView.class);
    target.mainBonusLayout = Utils.findRequiredView(source, R.id.main_bonus_id, "field 'mainBonusLayout'");
    target.reservedBonusLayout = Utils.findRequiredView(source, R.id.reserved_bonus_id, "field 'reservedBonusLayout'");
    target.giftsRV = Utils.findRequiredViewAsType(source, R.id.loyalty_system_gifts_preview, "field 'giftsRV'", RecyclerView.class);
    // The header and the history button both lead to bonusHistoryClick, so either tap gives the
    // same result.
    view = Utils.findRequiredView(source, R.id.loyalty_system_bonus_header, "method 'bonusHistoryClick'");
    bonusHeaderView = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // pending, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bonusHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_bonus_history_btn, "method 'bonusHistoryClick'");
    bonusHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bonusHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_client_card_btn, "method 'clientCardClick'");
    clientCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clientCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_gifts_btn, "method 'giftsClick'");
    giftsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_promocodes_btn, "method 'promoCodesClick'");
    promoCodesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promoCodesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_gift_orders_btn, "method 'giftOrdersClick'");
    giftOrdersBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_system_share_btn, "method 'shareClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltySystemModuleFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its hold on the views. Fragment code that reads them
    // after unbind gets null.
    target.bonusCountTv = null;
    target.reservedBonusCountTv = null;
    target.mainBonusLayout = null;
    target.reservedBonusLayout = null;
    target.giftsRV = null;

    // The listener is removed before the reference is dropped. The view may outlive this binding,
    // and its listener refers to the fragment.
    bonusHeaderView.setOnClickListener(null);
    bonusHeaderView = null;
    bonusHistoryBtnView.setOnClickListener(null);
    bonusHistoryBtnView = null;
    clientCardBtnView.setOnClickListener(null);
    clientCardBtnView = null;
    giftsBtnView.setOnClickListener(null);
    giftsBtnView = null;
    promoCodesBtnView.setOnClickListener(null);
    promoCodesBtnView = null;
    giftOrdersBtnView.setOnClickListener(null);
    giftOrdersBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}

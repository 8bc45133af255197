/*
 * Binds a QrCodeFragment to its layout. The constructor assigns the image view, text views and the
 * two layout containers to the fragment's fields. It sends clicks on the confirm button to
 * readyButtonClick through a debouncing listener. unbind nulls every bound field and removes that
 * listener.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class QrCodeFragment_ViewBinding implements Unbinder {
  private QrCodeFragment target;

  private View view7f0902a3;

  public QrCodeFragment_ViewBinding(final QrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.qrCodeImgView = Utils.findRequiredViewAsType(source, R.id.qr_code_imv_id, "field 'qrCodeImgView'", ImageView.class);
    target.qrCodeOrderSumTv = Utils.findRequiredViewAsType(source, R.id.qr_code_order_sum_tv_id, "field 'qrCodeOrderSumTv'", TextView.class);
    target.qrCodeGiftTv = Utils.findRequiredViewAsType(source, R.id.qr_code_gift_tv, "field 'qrCodeGiftTv'", TextView.class);
    target.qrCodeOrderSumLayout = Utils.findRequiredView(source, R.id.qr_code_sum_layout, "field 'qrCodeOrderSumLayout'");
    target.qrCodeGiftBonusCount = Utils.findRequiredViewAsType(source, R.id.qr_code_gift_bonus_count, "field 'qrCodeGiftBonusCount'", TextView.class);
    target.qrCodeGiftLayout = Utils.findRequiredView(source, R.id.qr_code_gift_layout, "field 'qrCodeGiftLayout'");
    // The confirm button has no field in the fragment, only a click method. The reference is kept
    // in view7f0902a3 so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.qr_code_confirm_btn_id, "method 'readyButtonClick'");
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readyButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeFragment target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeImgView = null;
    target.qrCodeOrderSumTv = null;
    target.qrCodeGiftTv = null;
    target.qrCodeOrderSumLayout = null;
    target.qrCodeGiftBonusCount = null;
    target.qrCodeGiftLayout = null;

    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
  }
}

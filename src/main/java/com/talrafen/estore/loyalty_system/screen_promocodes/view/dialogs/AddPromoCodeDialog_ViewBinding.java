/*
 * Binds the dialog's edit text and its OK and Cancel views from the inflated layout into the
 * dialog's fields, and unbind clears them again. The lookup fails if an id is missing or its view
 * has the wrong type.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class AddPromoCodeDialog_ViewBinding implements Unbinder {
  private AddPromoCodeDialog target;

  public AddPromoCodeDialog_ViewBinding(AddPromoCodeDialog target, View source) {
    this.target = target;

    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promo_code_edit_text, "field 'promoCode'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPromoCodeDialog target = this.target;
    // A repeated unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoCode = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}

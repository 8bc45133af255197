/*
 * Shows a small dialog with a text field and OK and Cancel buttons, and hands the typed text to a
 * listener. setCallback must be called before the user presses OK, because the OK handler calls
 * the callback directly. showDialog inflates and binds the layout, shows the dialog, sizes its
 * window, and only then attaches the button listeners.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;

public class AddPromoCodeDialog {
    private AlertDialog dialog;
    private AddPromoCodeDialogListener callback;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.promo_code_edit_text)
    EditText promoCode;

    public void showDialog(Activity activity) {
        float width = activity.getResources().getDimension(R.dimen.add_promo_code_dlg_width);
        float height = activity.getResources().getDimension(R.dimen.add_promo_code_dlg_height);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.fragment_add_promo_code_dlg, null);

        ButterKnife.bind(this, layout);
        dialog = new AlertDialog.Builder(activity).setView(layout).create();
        dialog.show();
        // The window is sized after show, using the width and height from dimension resources,
        // which the int casts truncate to whole pixels.
        dialog.getWindow().setLayout((int) width, (int) height);
        init();
    }

    private void init() {
        btnOk.setOnClickListener(btnOkClickListener);
        btnCancel.setOnClickListener(btnCancelClickListener);
    }

    View.OnClickListener btnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text is passed on exactly as typed, possibly empty, and the dialog closes right
            // afterwards whatever the listener does with it.
            String code = promoCode.getText().toString();
            callback.onAddPromoCode(code);
            dialog.dismiss();
        }
    };

    View.OnClickListener btnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public void setCallback(AddPromoCodeDialogListener callback) {
        this.callback = callback;
    }
}

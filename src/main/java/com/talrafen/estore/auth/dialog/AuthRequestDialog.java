/*
 * Shows an AlertDialog with a custom layout and OK and Cancel buttons. showDialog inflates the
 * layout, wires the buttons, then builds, shows and sizes the window. OK notifies the listener and
 * then closes the dialog, while Cancel only closes it. The OK handler calls the listener without a
 * null check, so setListener must come before the user can tap OK.
 */
package com.talrafen.estore.auth.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthRequestDialogListener;

public class AuthRequestDialog {

    private TextView btnOk;
    private TextView btnCancel;

    private AlertDialog dialog;
    private View dialogView;
    private AuthRequestDialogListener listener;

    public void showDialog(Activity activity ){
        initView(activity);
        // Both sizes are read from the width dimension, so the window is square.
        float x= activity.getResources().getDimension(R.dimen.auth_request_dialog_width);
        float y = activity.getResources().getDimension(R.dimen.auth_request_dialog_width);
        dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();

        // The layout is set after show() so the displayed window takes this size; pixel values are
        // truncated to int.
        dialog.show();
        dialog.getWindow().setLayout((int)x, (int)y);
    }

    private void initView(Activity activity){

        // Inflated with no parent because the dialog supplies the container.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.auth_request_dialog,null);
        btnOk = (TextView)  dialogView.findViewById(R.id.btn_ok);
        btnCancel = (TextView)  dialogView.findViewById(R.id.btn_cancel);

        btnOk.setOnClickListener(onBtnOkClickListener);
        btnCancel.setOnClickListener(onBtnCancelClickListener);

    }

    View.OnClickListener onBtnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onOkBtnClick();
            closeDialog();
        }
    };

    View.OnClickListener onBtnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };

    /**
     * Does nothing before showDialog has built a dialog.
     */
    public void closeDialog(){
        if (dialog != null)
            dialog.dismiss();
    }

    public void setListener(AuthRequestDialogListener listener) {
        this.listener = listener;
    }

}

/*
 * Builds confirm dialogs for the loyalty-system screens; only a press on OK is reported back,
 * through a one-method listener.
 */
package com.talrafen.estore.loyalty_system.common;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * A message with OK and Cancel. OK calls the listener; Cancel only closes. The caller shows it.
     */
    public static AlertDialog getMessage(Context context, String message, final OkButtonClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must not be null, since it is called here without a check.
                        listener.OkButtonClicked();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * One-method callback for the OK button.
     */
    public interface OkButtonClickListener {
        void OkButtonClicked();
    }
}

/*
 * Writes messages at Android's verbose level behind a constant switch; the one-argument form tags
 * them with MoPaymentServiceCreator's simple name.
 */
package com.talrafen.paymentlibrary.base;

import android.util.Log;

import com.talrafen.paymentlibrary.MoPaymentServiceCreator;

public class Logger {
    /**
     * Constant true, so both methods always write to the log.
     */
    private static final boolean showLog = true;

    private  static final String TAG = MoPaymentServiceCreator.class.getSimpleName();

    public static void Log(String tag, String string) {
        if(showLog) {
            Log.v(tag, string);
        }
    }

    public static void Log(String string) {
        if(showLog) {
            Log.v(TAG, string);
        }
    }
}

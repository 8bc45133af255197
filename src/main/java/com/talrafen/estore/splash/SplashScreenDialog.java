/*
 * Full-screen splash dialog with a six-step progress bar, which callers advance once per finished
 * loading step and then hide. show records when the dialog appeared, and hideDialog(false) uses
 * that time to keep the splash up for at least MIN_SHOW_TIME milliseconds. Neither touch nor Back
 * can cancel the dialog: its key listener swallows every key and finishes the host activity on
 * Back.
 */
package com.talrafen.estore.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;

import java.util.Calendar;

public class SplashScreenDialog extends DialogFragment {

    public static final String TAG = "SplashScreenDialog";
    /**
     * Minimum time in milliseconds the dialog stays up when it is hidden with direct = false.
     */
    private static final int MIN_SHOW_TIME = 3000;

    @BindView(R.id.progress_bar_splash_dialog)
    ProgressBar progressBar;

    /**
     * Counts the steps done so far. Each progressNextOperation call pre-increments it, so the
     * first call shows 1 of 6, and nothing resets it within an instance.
     */
    private int currentOperationNumber = 0;
    private long startShowingTime;
    Dialog dlg;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.splash_screen_dialog, null);

        ButterKnife.bind(this, view);

        // Six steps in all; calls past the sixth keep raising the counter, but the bar stays full
        // because ProgressBar clamps to its max.
        progressBar.setMax(6);
        progressBar.getProgressDrawable().setColorFilter(Color.rgb(41, 167, 187), PorterDuff.Mode.SRC_IN);

        // Kept in a field so that isShowing can query it.
        dlg = new Dialog(getActivity(), R.style.SplashScreenDialog);

        dlg.setOnKeyListener(onKeyDownDialogListener);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.setContentView(view);
        dlg.setCancelable(false);

        dlg.setCanceledOnTouchOutside(false);

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dlg;
    }


    /**
     * Being used to alter Dialog's window parameters
     */
    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        if (dialog != null) {
            // Stretches the window to fill the screen and turns off its animations; getDialog is
            // null when the fragment is not being used as a dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        }
    }

    public void progressNextOperation() {
        try {
            progressBar.setProgress(++currentOperationNumber);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Taken after super.show, which only schedules the fragment transaction; hideDialog
        // measures elapsed time from here.
        startShowingTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * direct = true dismisses at once; otherwise dismissal waits until MIN_SHOW_TIME has passed
     * since show. Either may come after the app went to the background and its state was saved.
     */
    public void hideDialog(boolean direct) {

        if (direct) {

            dismissAllowingStateLoss();

        } else {

            // Example: hiding 1200 ms after show gives dif 1200, so dismissal is posted 1800 ms
            // later. If show was never called, startShowingTime is 0 and dif is large, so the
            // dialog dismisses at once.
            long dif = Calendar.getInstance().getTimeInMillis() - startShowingTime;

            if (dif >= MIN_SHOW_TIME) {

                dismissAllowingStateLoss();

            } else {

                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, MIN_SHOW_TIME - dif);

            }
        }
    }

    public boolean isShowing() {
        // False until onCreateDialog has built the dialog.
        return dlg == null ? false : dlg.isShowing();
    }

    //Dialog that closes the activity when the Back Button is pressed
    private class CurrentDialog extends Dialog {

        public CurrentDialog(Context context) {
            super(context);
        }

        public CurrentDialog(FragmentActivity activity, int dialogCurrentStyle) {
            super(activity, dialogCurrentStyle);
        }

        @Override
        public void onBackPressed() {
            getActivity().finish();
        }
    }

    //Closes the activity when the Back key is pressed while the dialog is shown
    DialogInterface.OnKeyListener onKeyDownDialogListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                System.out.println("BACK_BUTTON_PRESSED");

                getActivity().finish();

            }
            // Returning true for every key, not only Back, keeps all key events from reaching the
            // dialog's own handling.
            return true;
        }
    };

}

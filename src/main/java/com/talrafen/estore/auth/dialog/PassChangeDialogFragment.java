/*
 * Dialog for changing the password. Its layout binds a Password model that collects the current,
 * new and confirmation values, and the submit click reaches onSubmit with that model.
 * setPasswordModel and setConfirmListener must be called first, since onCreateView binds the model
 * and onSubmit calls the listener unguarded. Checks run in order and the first failure shows one
 * message; success dismisses and passes the Password to onPasswordChanged.
 */
package com.talrafen.estore.auth.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.FieldChangeListener;
import com.talrafen.estore.auth.listener.PassSubmitListener;
import com.talrafen.estore.auth.rest.Password;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.databinding.FragmentProfileDialogPasswordBinding;

public class PassChangeDialogFragment extends DialogFragment implements PassSubmitListener {

    private Password password;
    private FieldChangeListener callback;

    public PassChangeDialogFragment() {
    }

    public void setPasswordModel(Password pass) {
        this.password = pass;
    }

    public void setConfirmListener(FieldChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.profile_change_pass));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bg_dialog);

        FragmentProfileDialogPasswordBinding binding = FragmentProfileDialogPasswordBinding.inflate(inflater, container, false);
        binding.setPassword(this.password);
        binding.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onSubmit(View view, Password password) {
        // The same rule as registration applies: at least 4 ASCII letters or digits, so "ab1"
        // fails.
        if (!StringUtils.matches(password.getCurrent(),"^[a-zA-Z0-9]{4,}$")) {
            callback.showMessage(view.getContext().getString(R.string.profile_error_old_pass));
            return;
        }
        if (!StringUtils.matches(password.getChanged(), "^[a-zA-Z0-9]{4,}$")) {
            callback.showMessage(view.getContext().getString(R.string.profile_error_new_pass));
            return;
        }
        // This is an exact, case-sensitive comparison of the new password and its confirmation.
        if (!password.getChanged().equals(password.getChangedConfirm())) {
            callback.showMessage(view.getContext().getString(R.string.auth_error_pass_mismatch));
            return;
        }
        // The dialog is dismissed before the listener is told, so the listener runs after the
        // dialog has been dismissed.
        dismiss();
        callback.onPasswordChanged(password);
    }
}

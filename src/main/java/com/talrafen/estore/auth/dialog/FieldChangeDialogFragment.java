/*
 * Dialog for editing one Field's value in place, with a snapshot to restore. setFieldModel must be
 * called before the dialog is shown, since onCreateView reads and binds the field; it also caches
 * the current value. The button sets confirmed and dismisses. onDismiss restores the cached value
 * on any other dismissal and rejects a phone value that fails its format. Otherwise it copies the
 * new value to the corresponding TextView.
 */
package com.talrafen.estore.auth.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.FieldChangeListener;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.databinding.FragmentProfileDialogFieldBinding;

public class FieldChangeDialogFragment extends DialogFragment {

    private Field field;
    private String cachedValue;
    private TextView view;
    private FieldChangeListener callback;
    /**
     * Tells a dismissal by the confirm button apart from a back press or an outside tap.
     */
    private boolean confirmed = false;


    public FieldChangeDialogFragment() {
    }


    public void setFieldModel(Field field) {
        this.field = field;
        this.cachedValue = field.getValue();
    }

    public void setCallback(FieldChangeListener callback) {
        this.callback = callback;
    }

    public void setCorrespondingView(TextView view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title = getString(R.string.profile_change_field);
        getDialog().setTitle(String.format("%s %s", title, field.getTitle()));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bg_dialog);

        FragmentProfileDialogFieldBinding binding = FragmentProfileDialogFieldBinding.inflate(inflater, container, false);
        // The binding edits the Field directly, so its value changes while the user types; that is
        // why cachedValue exists.
        binding.setField(field);

        binding.btnDialogField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                dismiss();
            }
        });

        return binding.getRoot();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!confirmed){
            field.setValue(cachedValue);
            return;
        }

        // Only phone fields (type 0) are validated here. No spaces are stripped, so "12 345 67"
        // fails while "1234567" passes, and the callback must be set for the error message.
        if(field.getType()==0){
            if(!StringUtils.matches(field.getValue(), "^\\d{7,20}")){
                field.setValue(cachedValue);
                callback.showMessage(getString(R.string.auth_error_phone_format));
                return;
            }
        }

        // The view is optional; without it, only the Field carries the new value.
        if(view !=null){
            view.setText(field.getValue());
        }
    }
}

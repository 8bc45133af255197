/*
 * Holds the phone and password typed into a login form as observable fields, plus a bindable
 * operator index. The two text watchers copy edited text into those fields. Data binding reads the
 * values back through the getters. The phone watcher removes spaces before storing, so `getPhone`
 * returns digits without separators.
 */
package com.talrafen.estore.auth.model;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

public class LoginModel extends BaseObservable {

    private ObservableField<String> phone = new ObservableField<>();
    private ObservableField<String> password = new ObservableField<>();

    private int selectedOperatorIndex;

    public String getPhone() {
        return phone.get();
    }

    /**
     * Despite its parameter name, this writes into the phone field, the same one `getPhone` and
     * `phoneWatcher` use.
     */
    public void setEmail(String email) {
        this.phone.set(email);
    }

    public String getPassword() {
        return password.get();
    }

    public void setPassword(String password) {
        this.password.set(password);
    }

    @Bindable
    public int getSelectedOperatorIndex() {
        return selectedOperatorIndex;
    }

    public void setSelectedOperatorIndex(int selectedOperatorIndex) {
        this.selectedOperatorIndex = selectedOperatorIndex;
        notifyPropertyChanged(22);
    }

    /**
     * Only `afterTextChanged` acts; the other two callbacks are empty. For example, typing "050
     * 123" stores "050123".
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The set is skipped only when the stored value already equals the raw text. The
            // stored value is compared before spaces are removed.
            if(phone.get() == null || !phone.get().equals(s.toString()))
                phone.set(s.toString().replace(" ", ""));
        }
    };

    public TextWatcher passWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Writes only when the text differs from the stored value, so re-entering the same
            // text does not set the field again.
            if(password.get() == null || !password.get().equals(s.toString()))
                password.set(s.toString());
        }
    };
}

/*
 * Shows the login form bound to a LoginModel and reformats the phone input as the user types. On
 * submit it validates the phone and password against the AuthActivity patterns and passes valid
 * input to the host through AuthFragmentCallback. The host is taken from onAttach and must
 * implement that interface. Other buttons switch to registration, or continue anonymously by
 * storing the anonymous token and calling exit.
 */
package com.talrafen.estore.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.LoginModel;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.databinding.FragmentLoginBinding;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends Fragment implements AuthClickListener {

    private LoginModel model;
    private FragmentLoginBinding binding;
    private AuthFragmentCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fresh model is created with each view and bound to the layout, with this fragment as
        // the click handler.
        model = new LoginModel();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        binding.setLogin(model);
        binding.setClick(this);

        // Groups the digits as 2, 3, 2 and the rest, separated by spaces. setText re-enters this
        // watcher, so editedFlag makes the nested afterTextChanged call only reset the flag.
        binding.loginPhone.addTextChangedListener(new TextWatcher() {
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            private int cursorComplement;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Counts the characters after the cursor, so the cursor can be placed the same
                // distance from the end after reformatting.
                cursorComplement = s.length() - binding.loginPhone.getSelectionStart();
                // A deletion replaces more characters than it adds; no reformatting happens while
                // deleting, so the user can remove spaces and digits freely.
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }

                // The length limit is refreshed on each change to follow the currently selected
                // operator.
                SetPhoneMaxLen();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Only digits are kept, so existing spaces do not affect the grouping.
                String phone = string.replaceAll("[^\\d]", "");

                if (!editedFlag) {
                    // With nine digits, "501234567" becomes "50 123 45 67".
                    if (phone.length() >= 7 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = phone.substring(0, 2) + " " + phone.substring(2, 5) + " " + phone.substring(5, 7) + " " + phone.substring(7);
                        binding.loginPhone.setText(ans);
                        // With the cursor at the end, cursorComplement is 0 and the cursor stays
                        // at the new end.
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    } else if (phone.length() >= 5 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = phone.substring(0, 2) + " " + phone.substring(2, 5) + " " + phone.substring(5);
                        binding.loginPhone.setText(ans);
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    } else if (phone.length() >= 2 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = phone.substring(0, 2) + " " + phone.substring(2);
                        binding.loginPhone.setText(ans);
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Only the +380 operator caps the field at 12 characters, which is nine digits plus three
     * separating spaces; any other operator removes every input filter.
     */
    private void SetPhoneMaxLen() {
        List<String> codes = Arrays.asList(getResources().getStringArray(R.array.operator_codes));

        if (!"+380".equals(codes.get(model.getSelectedOperatorIndex()))) {
            binding.loginPhone.setFilters(new InputFilter[0]);
        } else {
            int maxLength = 12;
            InputFilter fArray[] = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.loginPhone.setFilters(fArray);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host throws ClassCastException if it does not implement
        // AuthFragmentCallback.
        callback = (AuthFragmentCallback) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload is still called on older platform versions, so the host is cast here as
        // well.
        callback = (AuthFragmentCallback) activity;
    }

    @Override
    public void onSubmit(View view) {
        // check model fields
        // if ok then submit
        if(callback == null) return;
        // The phone is checked first, and a failure returns before the password is looked at.
        if(!checkStringWithRegex(model.getPhone(), AuthActivity.PHONE_PATTERN)){
            callback.showMessage(R.string.auth_error_phone_format, null);
            return;
        }
        if(!checkStringWithRegex(model.getPassword(), AuthActivity.PASS_PATTERN)){
            callback.showMessage(R.string.auth_error_pass_format, null);
        }else {
            callback.notifyOnLoginSubmit(model.getSelectedOperatorIndex(), model.getPhone(), model.getPassword());
        }
    }

    @Override
    public void onFormChange(View view) {
        if(callback != null){
            callback.moveToRegister();
        }
    }

    @Override
    public void onAnonymousAccess(View view) {
        // drop token
        UserManager.getInstance().setToken(getString(R.string.anonymous_token));
        // The anonymous token is persisted before exit finishes the activity with result 202.
        UserManager.getInstance().save();
        callback.exit();
    }

    @Override
    public void onSpamCheck(View view, SubmitItem readyState) {
        //no actions
    }

    private boolean checkStringWithRegex(String input, String pattern){
        // Null input counts as a mismatch; otherwise the pattern is compiled on each call and must
        // match the whole string.
        if(input == null) return false;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        return m.matches();
    }
}

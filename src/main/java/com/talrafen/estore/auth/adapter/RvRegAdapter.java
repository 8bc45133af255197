/*
 * Drives a registration form shown in a RecyclerView, where each item's getType() picks its
 * layout: 0 phone, 3 description, 4 submit, and any other value a plain text field. Bound views
 * write input straight back into the Field objects of the shared items list: text watchers store
 * typed values and the operator spinner stores its selected index. A click on the submit item
 * reaches onSubmit, which reads those Fields back by type and checks phone, password, confirmation
 * and required fields in that order. It then reports either the first error or the phone, password
 * and operator index through the callback.
 */
package com.talrafen.estore.auth.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthFragmentCallback;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.BaseRvItem;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.databinding.ItemAuthDescBinding;
import com.talrafen.estore.databinding.ItemAuthEditTextBinding;
import com.talrafen.estore.databinding.ItemAuthPhoneBinding;
import com.talrafen.estore.databinding.ItemAuthSubmitBinding;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class RvRegAdapter extends RecyclerView.Adapter<RvRegAdapter.RvViewHolder> implements AuthClickListener {

    /**
     * getFieldByType returns only the first item of a given type, so a second item of type 0, 1 or
     * 5 in this list is never validated.
     */
    private List<BaseRvItem> items;

    /**
     * Null until setCallback is called; while it is null, onSubmit and onFormChange do nothing.
     */
    private AuthFragmentCallback callback;

    public RvRegAdapter(List<BaseRvItem> items) {
        this.items = items;
    }

    /**
     * viewType is the item's own getType(), and it is stored in the holder so onBindViewHolder can
     * cast to the matching subclass. Types 1, 2, 5 and any unknown value all get the edit-text
     * layout.
     */
    @Override
    public RvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                //Phone
                ItemAuthPhoneBinding phoneBinding = ItemAuthPhoneBinding.inflate(inflater, parent, false);
                return new PhoneViewHolder(phoneBinding.getRoot(), viewType);
            case 3:
                //Desc
                ItemAuthDescBinding descBinding = ItemAuthDescBinding.inflate(inflater, parent, false);
                return new DescViewHolder(descBinding.getRoot(), viewType);
            case 4:
                //Submit
                ItemAuthSubmitBinding submitBinding = ItemAuthSubmitBinding.inflate(inflater, parent, false);
                return new SubmitViewHolder(submitBinding.getRoot(), viewType);
            default:
                //Text
                ItemAuthEditTextBinding textBinding = ItemAuthEditTextBinding.inflate(inflater, parent, false);
                return new EditTextViewHolder(textBinding.getRoot(), viewType);

        }
    }

    /**
     * Holders are recycled, so each bind first removes the watcher a previous bind left in the
     * EditText's tag, then attaches one tied to this position. Without the removal, an old watcher
     * would keep writing into another item's Field.
     */
    @Override
    public void onBindViewHolder(RvViewHolder holder, final int position) {
        int type = holder.itemType;
        switch (type) {
            case 0:
                //Phone
                final PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
                phoneViewHolder.binding.setField((Field) items.get(position));

                phoneViewHolder.binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // setOnItemSelectedListener replaces the previous listener, so unlike the text
                    // watchers nothing has to be removed on rebind.
                    private int phoneFieldPosition = position;

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ((Field) items.get(phoneFieldPosition)).setSelectedOperatorIndex(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // TextWatcher for implement phone mask in edit text
                TextWatcher oldPhoneWatcher = (TextWatcher) phoneViewHolder.binding.phoneEditText.getTag();
                if (oldPhoneWatcher != null)
                    phoneViewHolder.binding.phoneEditText.removeTextChangedListener(oldPhoneWatcher);
                TextWatcher phoneWatcher = new TextWatcher() {
                    // backspacingFlag records a deletion seen in beforeTextChanged. editedFlag
                    // lets the watcher skip the pass triggered by its own setText.
                    // cursorComplement counts the characters after the cursor, so the cursor can
                    // be placed relative to the end.
                    private boolean backspacingFlag = false;
                    private boolean editedFlag = false;
                    private int cursorComplement;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Example: text "12 345" (length 6) with the cursor at 3 gives 3; after
                        // reformatting, the selection becomes the new length minus 3.
                        cursorComplement = s.length() - phoneViewHolder.binding.phoneEditText.getSelectionStart();
                        if (count > after) {
                            backspacingFlag = true;
                            // we must be backspacing
                        } else {
                            backspacingFlag = false;
                        }

                        // Runs on every change so the length filter follows whichever operator
                        // code is selected at the moment.
                        SetPhoneMaxLen(phoneViewHolder);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // All non-digits are stripped first, so spaces inserted by earlier passes
                        // don't disturb the regrouping.
                        String rawPhone = editable.toString().replaceAll("[^\\d]", "");
                        if (!editedFlag) {
                            // Digits are grouped 2-3-2-rest, e.g. "123456789" becomes "12 345 67
                            // 89". Regrouping happens only while adding text, so deleting a space
                            // is not undone at once.
                            if (rawPhone.length() >= 7 && !backspacingFlag) {
                                // Set the flag and insert phone separators
                                editedFlag = true;
                                String maskedPhone = rawPhone.substring(0, 2) + " " +
                                        rawPhone.substring(2, 5) + " " +
                                        rawPhone.substring(5, 7) + " " +
                                        rawPhone.substring(7);
                                // setText calls afterTextChanged again; because editedFlag is
                                // already true, that nested call only resets the flag.
                                phoneViewHolder.binding.phoneEditText.setText(maskedPhone);
                                phoneViewHolder.binding.phoneEditText.setSelection(phoneViewHolder.binding.phoneEditText.getText().length()
                                        - cursorComplement);
                            } else if (rawPhone.length() >= 5 && !backspacingFlag) {
                                // Set the flag and insert phone separators
                                editedFlag = true;
                                // Five or six digits, e.g. "123456" becomes "12 345 6".
                                String maskedPhone = rawPhone.substring(0, 2) + " " +
                                        rawPhone.substring(2, 5) + " " +
                                        rawPhone.substring(5);
                                phoneViewHolder.binding.phoneEditText.setText(maskedPhone);
                                phoneViewHolder.binding.phoneEditText.setSelection(phoneViewHolder.binding.phoneEditText.getText().length()
                                        - cursorComplement);
                            } else if (rawPhone.length() >= 2 && !backspacingFlag) {
                                // Set the flag and insert phone separators
                                editedFlag = true;
                                // Two to four digits, e.g. "123" becomes "12 3"; exactly two
                                // digits give "12 " with a trailing space.
                                String maskedPhone = rawPhone.substring(0, 2) + " " +
                                        rawPhone.substring(2);
                                phoneViewHolder.binding.phoneEditText.setText(maskedPhone);
                                phoneViewHolder.binding.phoneEditText.setSelection(phoneViewHolder.binding.phoneEditText.getText().length()
                                        - cursorComplement);
                            }
                        } else {
                            // Reached by the nested call from the watcher's own setText, which
                            // re-arms formatting for the next user edit.
                            editedFlag = false;
                        }
                    }
                };
                phoneViewHolder.binding.phoneEditText.addTextChangedListener(phoneWatcher);
                phoneViewHolder.binding.phoneEditText.setTag(phoneWatcher);
                break;
            case 3:
                //Desc
                DescViewHolder descViewHolder = (DescViewHolder) holder;
                descViewHolder.binding.setDesc((Field) items.get(position));
                break;
            case 4:
                //Submit
                SubmitViewHolder submitViewHolder = (SubmitViewHolder) holder;
                submitViewHolder.binding.setSubmit((SubmitItem) items.get(position));
                submitViewHolder.binding.setClick(this);
                break;
            default:
                //Edit Text
                EditTextViewHolder editTextViewHolder = (EditTextViewHolder) holder;
                editTextViewHolder.binding.setField((Field) items.get(position));


                TextWatcher watcherText = (TextWatcher) editTextViewHolder.binding.refEditText.getTag();
                if (watcherText!=null)
                    editTextViewHolder.binding.refEditText.removeTextChangedListener(watcherText);

                TextWatcher currentWatcher = new TextWatcher() {
                    // The position is captured at bind time; the rebind that removes this watcher
                    // keeps it from outliving the holder's reuse.
                    final int finalPosition = position;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ((Field) items.get(finalPosition)).setValue(editable.toString());
                    }
                };

                editTextViewHolder.binding.refEditText.addTextChangedListener(currentWatcher);
                editTextViewHolder.binding.refEditText.setTag(currentWatcher);

                // The text field just before the final item gets the Done key on the keyboard, and
                // every other field gets Next.
                if (position == items.size() - 2) {
                    editTextViewHolder.binding.refEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    editTextViewHolder.binding.refEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
        }
    }

    /**
     * The item's own type code drives both onCreateViewHolder and the holder's itemType.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAnonymousAccess(View view) {

    }

    /**
     * Each check stops at the first failure and shows only that message, so the user sees errors
     * in the order phone, password, confirmation, required fields.
     */
    @Override
    public void onSubmit(View view) {
        if (callback == null) {
            return;
        }

        // checkFieldWithRegex removes spaces first, and matches() needs the whole string to be 7
        // to 20 digits, so "12 345 67 89" passes as "123456789".
        String phone = checkFieldWithRegex("^\\d{7,20}", 0);
        if (phone == null) {
            callback.showMessage(R.string.auth_error_phone_format, null);
            return;
        }
        // A non-null phone means a type-0 Field was found, so this lookup cannot return null here.
        int operatorIndex = getFieldByType(0).getSelectedOperatorIndex();

        // The password must be at least 4 characters, all ASCII letters or digits; "ab1" or "abc!"
        // fail.
        String pass = checkFieldWithRegex("^[a-zA-Z0-9]{4,}$", 1);
        if (pass == null) {
            callback.showMessage(R.string.auth_error_pass_format, null);
            return;
        }

        if (!checkPasswordMatch()) {
            callback.showMessage(R.string.auth_error_pass_mismatch, null);
            return;
        }

        // Returns the title of the first empty required field, which becomes the argument of the
        // error message.
        String fieldErr = checkObligatoryFields();
        if (fieldErr != null) {
            callback.showMessage(R.string.auth_error_empty_field, fieldErr);
            return;
        }

        // The phone is passed without spaces.
        callback.notifyOnRegSubmit(operatorIndex, phone, pass);
    }


    @Override
    public void onFormChange(View view) {
        if (callback != null) {
            callback.moveToLogin();
        }
    }

    /**
     * view is the checkbox itself, and its checked state is copied into the SubmitItem.
     */
    @Override
    public void onSpamCheck(View view, SubmitItem item) {
        AppCompatCheckBox box = (AppCompatCheckBox) view;
        item.setCheckboxInitialState(box.isChecked());
    }

    public void setCallback(AuthFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the value when the whole of it matches regex, else null; it also returns null when
     * no field has this type or its value is null. For type 0, spaces are removed before matching
     * and the stripped number is returned.
     */
    private String checkFieldWithRegex(String regex, int fieldType) {
        Field field = getFieldByType(fieldType);
        if (field == null || field.getValue() == null) {
            return null;
        } else if (fieldType == 0) {
            String rawNumber = field.getValue().replace(" ", "");
            if (Pattern.compile(regex).matcher(rawNumber).matches()) {
                return rawNumber;
            }
        } else {
            if (Pattern.compile(regex).matcher(field.getValue()).matches()) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * False when the type-5 confirmation field is missing or empty of a value. onSubmit calls this
     * only after the type-1 password passed its check, so getFieldByType(1) is non-null at that
     * point.
     */
    private boolean checkPasswordMatch() {
        Field confirmPass = getFieldByType(5);
        return confirmPass != null && confirmPass.getValue()!=null && confirmPass.getValue().equals(getFieldByType(1).getValue());
    }

    /**
     * Only type-2 items are checked here; phone and password were validated earlier. An empty
     * string counts as missing, but a value of only spaces does not.
     */
    private String checkObligatoryFields() {
        for (BaseRvItem item : items) {
            if (item.getType() == 2) {
                Field field = (Field) item;
                if (!field.getOptional() && (field.getValue() == null || field.getValue().isEmpty())) {
                    return field.getTitle();
                }
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first match, cast to Field, so an item of the requested type must
     * be a Field. Returns null when items is null or nothing matches.
     */
    private Field getFieldByType(int type) {
        if (this.items != null) {
            for (BaseRvItem item : this.items) {
                if (item.getType() == type) {
                    return (Field) item;
                }
            }
        }
        return null;
    }

    /**
     * Carries the view type so binding can switch on it without looking the item up again.
     */
    static class RvViewHolder extends RecyclerView.ViewHolder {
        private int itemType;

        RvViewHolder(View itemView, int itemType) {
            super(itemView);
            this.itemType = itemType;
        }
    }

    private static class EditTextViewHolder extends RvViewHolder {

        private ItemAuthEditTextBinding binding;

        private EditTextViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = (ItemAuthEditTextBinding) DataBindingUtil.bind(itemView);
        }
    }

    private static class PhoneViewHolder extends RvViewHolder {
        private ItemAuthPhoneBinding binding;

        PhoneViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = (ItemAuthPhoneBinding) DataBindingUtil.bind(itemView);
        }
    }

    private static class DescViewHolder extends RvViewHolder {
        private ItemAuthDescBinding binding;

        private DescViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = (ItemAuthDescBinding) DataBindingUtil.bind(itemView);
        }
    }

    private static class SubmitViewHolder extends RvViewHolder {
        private ItemAuthSubmitBinding binding;

        private SubmitViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = (ItemAuthSubmitBinding) DataBindingUtil.bind(itemView);
        }
    }


    /**
     * A required field's title gets " *" appended, e.g. a non-optional "Name" shows "Name *". The
     * EditText overload below does the same.
     */
    public static void setReqFiledHintText(TextInputLayout textInputLayout, Field field) {
        String hintTitle = field.getTitle();
        textInputLayout.setHint(field.getOptional() ? hintTitle : (hintTitle + " *"));
    }


    public static void setReqFiledHintText(EditText editText, Field field) {
        String hintTitle = field.getTitle();
        editText.setHint(field.getOptional() ? hintTitle : (hintTitle + " *"));
    }


    /**
     * The operator code is taken from R.array.operator_codes at the spinner's selected index. For
     * "+380" the limit is 12 characters, which fits the mask "12 345 67 89" (9 digits plus 3
     * spaces). setFilters replaces all filters, so for other codes the empty array removes any
     * limit.
     */
    private void SetPhoneMaxLen(PhoneViewHolder holder){
        String codeOperator = Arrays.asList(holder.binding.operatorSpinner.getResources().getStringArray(R.array.operator_codes)).get(holder.binding.operatorSpinner.getSelectedItemPosition());
        if("+380".equals(codeOperator)) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(12);
            holder.binding.phoneEditText.setFilters(fArray);
        }else{
            InputFilter[] fArray = new InputFilter[0];
            holder.binding.phoneEditText.setFilters(fArray);
        }
    }

}

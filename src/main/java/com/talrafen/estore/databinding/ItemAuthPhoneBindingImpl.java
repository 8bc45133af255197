/*
 * Keeps a Field object and the phone views in sync in both directions. setField stores the object,
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits under a
 * lock and pushes the field's value, operator index and hint into the views. On a full refresh it
 * also attaches change listeners, which copy the spinner position and text back into the current
 * Field. mDirtyFlags is the shared state: 0x1 means the field changed and 0x2 means refresh
 * everything.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ItemAuthPhoneBindingImpl extends ItemAuthPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAuthPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views into an array, with the root at index 0, the spinner at 1 and the
        // edit text at 2, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAuthPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.operatorSpinner.setTag(null);
        this.phoneEditText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so that the first executeBindings writes every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them. 0x2 lies inside the 0x3 mask as
                // well as being tested alone, so it already covers anything a pending 0x1 would
                // trigger.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same id setField announces through notifyPropertyChanged; any other id leaves
        // the binding untouched and returns false.
        if (10 == variableId) {
            setField((com.talrafen.estore.auth.rest.Field) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setField(@Nullable com.talrafen.estore.auth.rest.Field Field) {
        // The reference is stored before the flag, so the rebind reads the new object. A null
        // field is accepted and later gives null text and spinner position 0.
        this.mField = Field;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setField arriving during
            // this pass sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fieldSelectedOperatorIndex = 0;
        java.lang.String fieldPhoneNumber = null;
        com.talrafen.estore.auth.rest.Field field = mField;

        // Example: after setField only 0x1 is set, and 0x1 & 0x3 is nonzero, so the values are
        // read and written but the 0x2 block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (field != null) {
                    // read field.value
                    fieldPhoneNumber = field.getValue();
                    // read field.selectedOperatorIndex
                    fieldSelectedOperatorIndex = field.getSelectedOperatorIndex();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.operatorSpinner, fieldSelectedOperatorIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, fieldPhoneNumber);
            com.talrafen.estore.auth.adapter.RvRegAdapter.setReqFiledHintText(this.phoneEditText, field);
        }
        // The listeners only need attaching once, because they read mField when a change happens
        // rather than capturing it here.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.operatorSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, operatorSpinnerandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
        }
    }
    /**
     * Writes the spinner's selected position into the current Field; with no field set, the change
     * is dropped.
     */
    private InverseBindingListener operatorSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of field.selectedOperatorIndex
            //         is field.setSelectedOperatorIndex((int) callbackArg_0)
            int callbackArg_0 = operatorSpinner.getSelectedItemPosition();
            // field
            com.talrafen.estore.auth.rest.Field field = mField;
            // field != null
            boolean fieldJavaLangObjectNull = false;



            fieldJavaLangObjectNull = (field) != (null);
            if (fieldJavaLangObjectNull) {


                field.setSelectedOperatorIndex(((int) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the edit text's string into the current Field's value on each change; a null field
     * drops it.
     */
    private InverseBindingListener phoneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of field.value
            //         is field.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // field != null
            boolean fieldJavaLangObjectNull = false;
            // field
            com.talrafen.estore.auth.rest.Field field = mField;



            fieldJavaLangObjectNull = (field) != (null);
            if (fieldJavaLangObjectNull) {


                field.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): field
        flag 1 (0x2L): null
     */
}

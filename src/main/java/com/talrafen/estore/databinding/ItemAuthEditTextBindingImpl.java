/*
 * Binds one registration Field into an EditText and its TextInputLayout. setField stores the
 * Field, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the
 * lock. It then sets input type, hint and text whenever bit 0x1 or the invalidate bit 0x2 is set.
 * The Field is not observed, so changes to it show only after another setField or invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows field.value in the edit text and field.title (with " *" when required) as the hint of
 * its TextInputLayout; the password fields (types 1 and 5) take password input. RvRegAdapter
 * writes edits back with its own watcher. Layout tags: root "layout/item_auth_edit_text_0" (any
 * view), TextInputLayout "binding_1", EditText "binding_2".
 */
public class ItemAuthEditTextBindingImpl extends ItemAuthEditTextBinding {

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
    private final android.view.View mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public ItemAuthEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots: root, TextInputLayout and EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAuthEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so the Field is never registered for change notifications.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The adapter keeps its text watcher in this view's tag, so the binding tag is cleared.
        this.refEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; mask 0x3 below includes it, so all three views
                // refresh.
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
        // 10 is the id of the field variable.
        if (10 == variableId) {
            setField((com.talrafen.estore.auth.rest.Field) variable);
        }
        else {
            // Any other id is not part of this layout and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setField(@Nullable com.talrafen.estore.auth.rest.Field Field) {
        // Only a reference is stored; rebinding reads its values again.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setField made during binding for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String fieldValue = null;
        // Stays 0 for a null field, which is neither 1 nor 5, so a null field gets plain text
        // input.
        int fieldType = 0;
        boolean fieldTypeInt1FieldTypeInt5 = false;
        int fieldTypeInt1FieldTypeInt5InputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORDInputTypeTYPECLASSTEXT = 0;
        com.talrafen.estore.auth.rest.Field field = mField;

        if ((dirtyFlags & 0x3L) != 0) {
                if (field != null) {
                    // read field.value
                    fieldValue = field.getValue();
                    // read field.type
                    fieldType = field.getType();
                }


                // read field.type == 1 || field.type == 5
                fieldTypeInt1FieldTypeInt5 = ((fieldType) == (1)) || ((fieldType) == (5));


                // read field.type == 1 || field.type == 5 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT
                fieldTypeInt1FieldTypeInt5InputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORDInputTypeTYPECLASSTEXT = ((fieldTypeInt1FieldTypeInt5) ? ((android.text.InputType.TYPE_CLASS_TEXT) | (android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)) : (android.text.InputType.TYPE_CLASS_TEXT));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The input type is applied before the text, so the new value is shown under the
            // current mode.
            this.refEditText.setInputType(fieldTypeInt1FieldTypeInt5InputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORDInputTypeTYPECLASSTEXT);
            // The static adapter method receives the field even when it is null and sets the
            // layout's hint.
            com.talrafen.estore.auth.adapter.RvRegAdapter.setReqFiledHintText(this.mboundView1, field);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // rebinding the same value does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refEditText, fieldValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): field
        flag 1 (0x2L): null
     */
}

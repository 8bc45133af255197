/*
 * Keeps a Field's value and the dialogFieldValue edit text in step in both directions.
 * executeBindings writes field.getValue() into the edit text. On a full refresh it also attaches a
 * text watcher, whose InverseBindingListener writes each edit back with field.setValue. The Field
 * itself is not observed, since there are zero local fields and onFieldChange always returns
 * false. Changes made inside a Field therefore reach the view only after setField or
 * invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.Field;

public class FragmentProfileDialogFieldBindingImpl extends FragmentProfileDialogFieldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // btn_dialog_field has an id but no binding expression, so this map tells mapBindings to store
    // it at index 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_dialog_field, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private androidx.databinding.InverseBindingListener dialogFieldValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of field.value
          //         is field.setValue(newValue)
          java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogFieldValue);
          // localize variables for thread safety
          // field
          com.talrafen.estore.auth.rest.Field field = mField;
          // field != null
          boolean fieldJavaLangObjectNull = false;



          // If no Field is set, the typed text is simply not written anywhere.
          fieldJavaLangObjectNull = (field) != (null);
          if (fieldJavaLangObjectNull) {


              field.setValue(((java.lang.String) (newValue)));
          }
      }
  };

  public FragmentProfileDialogFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views: 0 is the root LinearLayout, 1 the edit text, 2 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProfileDialogFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing in this layout is observed for change notifications.
    super(bindingComponent, root, 0
        , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[2]
        , (android.widget.EditText) bindings[1]
        );
    this.dialogFieldValue.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh flag. It matches both the 0x3 text mask and the 0x2 watcher
        // mask.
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
    if (10 == variableId) {
      setField((com.talrafen.estore.auth.rest.Field) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setField(@Nullable Field Field) {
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
      mDirtyFlags = 0;
    }
    java.lang.String fieldValue = null;
    com.talrafen.estore.auth.rest.Field field = mField;

    // 0x3 covers the field bit and the full-refresh bit, so either one rewrites the text. A null
    // field writes null text.
    if ((dirtyFlags & 0x3L) != 0) {



        if (field != null) {
            // read field.value
            fieldValue = field.getValue();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The adapter's setText leaves the view alone when the text is unchanged, which stops a
        // write-back from re-setting the text and moving the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogFieldValue, fieldValue);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // This runs only on a full refresh, so the watcher is attached once rather than on every
        // setField. For example, setField leaves 0x1, and 0x1 & 0x2 = 0.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogFieldValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogFieldValueandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): field
      flag 1 (0x2L): null
    flag mapping end*/
}

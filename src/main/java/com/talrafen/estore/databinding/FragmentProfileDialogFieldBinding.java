/*
 * Declares the binding type for the fragment_profile_dialog_field layout. It exposes a button and
 * an edit text directly and holds one bindable Field variable. Its setter is abstract and its
 * getter returns the stored value. The static inflate and bind helpers route through
 * ViewDataBinding with this layout's resource id, and the shorter forms supply the default binding
 * component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.caustom_views.RobotoBoldButton;

public abstract class FragmentProfileDialogFieldBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnDialogField;
  @NonNull
  public final EditText dialogFieldValue;

  /**
   * getField returns this field unchanged, so it is null until a Field has been set.
   */
  @Bindable
  protected Field mField;

  /**
   * Both views arrive already looked up from the inflated tree, so they are available as soon as
   * the binding exists.
   */
  protected FragmentProfileDialogFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RobotoBoldButton btnDialogField, EditText dialogFieldValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogField = btnDialogField;
    this.dialogFieldValue = dialogFieldValue;
  }

  public abstract void setField(@Nullable Field field);

  @Nullable
  public Field getField() {
    return mField;
  }

  @NonNull
  public static FragmentProfileDialogFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile_dialog_field. With attachToRoot false,
    // root only provides layout params.
    return ViewDataBinding.<FragmentProfileDialogFieldBinding>inflateInternal(inflater, R.layout.fragment_profile_dialog_field, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDialogFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached from any parent.
    return ViewDataBinding.<FragmentProfileDialogFieldBinding>inflateInternal(inflater, R.layout.fragment_profile_dialog_field, null, false, component);
  }

  @NonNull
  public static FragmentProfileDialogFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a tree already inflated from fragment_profile_dialog_field instead of inflating a new
    // one.
    return (FragmentProfileDialogFieldBinding)bind(component, view, R.layout.fragment_profile_dialog_field);
  }
}

/*
 * Declares a typed view holder for the item_auth_phone layout. It exposes the operator spinner and
 * phone text field, and keeps the bound Field in mField. Static factories either inflate the
 * layout or attach to a view that is already inflated. Every inflate and bind path ends in
 * ViewDataBinding's inflateInternal or bind with this layout id, and the shorter overloads pass
 * DataBindingUtil's default component. A subclass writes mField through the abstract setField,
 * which lets it schedule a rebind.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.Field;

public abstract class ItemAuthPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Spinner operatorSpinner;

  @NonNull
  public final EditText phoneEditText;

  /**
   * Read through getField and written by a subclass's setField, which also marks the views for
   * rebinding; may be null.
   */
  @Bindable
  protected Field mField;

  /**
   * Receives the child views already located by the subclass and keeps them in public final
   * fields; the local field count goes to the base class unchanged.
   */
  protected ItemAuthPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner operatorSpinner, EditText phoneEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operatorSpinner = operatorSpinner;
    this.phoneEditText = phoneEditText;
  }

  public abstract void setField(@Nullable Field field);

  @Nullable
  public Field getField() {
    return mField;
  }

  @NonNull
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuthPhoneBinding>inflateInternal(inflater, R.layout.item_auth_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAuthPhoneBinding>inflateInternal(inflater, R.layout.item_auth_phone, null, false, component);
  }

  public static ItemAuthPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAuthPhoneBinding)bind(component, view, R.layout.item_auth_phone);
  }
}

/*
 * Base class for one registration-form text field of item_auth_edit_text. It exposes the EditText,
 * holds the bindable Field, and offers static inflate and bind factories. These pass the
 * item_auth_edit_text layout id, with the default or a given component, to ViewDataBinding, which
 * builds the concrete binding.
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

/**
 * Binding for the item_auth_edit_text layout: one text field of the registration form, with the
 * Field it edits.
 */
public abstract class ItemAuthEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText refEditText;

  /**
   * Set only through the subclass setField, which also schedules the rebind; getField returns it
   * as stored.
   */
  @Bindable
  protected Field mField;

  protected ItemAuthEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText refEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refEditText = refEditText;
  }

  /**
   * Implementations store the Field and request a rebind, so value, hint and input type follow on
   * the next pass.
   */
  public abstract void setField(@Nullable Field field);

  @Nullable
  public Field getField() {
    return mField;
  }

  /**
   * root and attachToRoot work as in LayoutInflater.inflate; the default binding component is
   * used.
   */
  @NonNull
  public static ItemAuthEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_auth_edit_text and returns the binding created for it.
    return ViewDataBinding.<ItemAuthEditTextBinding>inflateInternal(inflater, R.layout.item_auth_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the field is not attached anywhere.
    return ViewDataBinding.<ItemAuthEditTextBinding>inflateInternal(inflater, R.layout.item_auth_edit_text, null, false, component);
  }

  /**
   * For a view already inflated from item_auth_edit_text; reuses the default component.
   */
  public static ItemAuthEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ItemAuthEditTextBinding)bind(component, view, R.layout.item_auth_edit_text);
  }
}

/*
 * Base class for the description-row binding of item_auth_desc. It exposes the row's text view,
 * holds the bindable Field, and offers static inflate and bind factories. These pass the
 * item_auth_desc layout id, with the default or a given component, to ViewDataBinding, which
 * builds the concrete binding.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.Field;

/**
 * Binding for the item_auth_desc layout: the registration form's description row, whose text is
 * the title of the Field it holds.
 */
public abstract class ItemAuthDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  /**
   * Written only through the subclass setDesc, which also schedules the rebind; getDesc just
   * returns it.
   */
  @Bindable
  protected Field mDesc;

  protected ItemAuthDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
  }

  /**
   * Implementations store the Field and request a rebind, so the title appears on the next binding
   * pass.
   */
  public abstract void setDesc(@Nullable Field desc);

  @Nullable
  public Field getDesc() {
    return mDesc;
  }

  /**
   * root and attachToRoot work as in LayoutInflater.inflate; the default binding component is
   * used.
   */
  @NonNull
  public static ItemAuthDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_auth_desc and returns the binding created for it.
    return ViewDataBinding.<ItemAuthDescBinding>inflateInternal(inflater, R.layout.item_auth_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is not attached anywhere.
    return ViewDataBinding.<ItemAuthDescBinding>inflateInternal(inflater, R.layout.item_auth_desc, null, false, component);
  }

  /**
   * For a view already inflated from item_auth_desc; reuses the default component.
   */
  public static ItemAuthDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ItemAuthDescBinding)bind(component, view, R.layout.item_auth_desc);
  }
}

/*
 * Declares the binding for the contact item layout: a value text, an icon image and a label text,
 * bound from a single ContactIBindObj whose setter the concrete subclass implements. Every inflate
 * and bind overload ends in ViewDataBinding with R.layout.item_contacts; those without a component
 * argument use DataBindingUtil's default component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.caustom_views.RobotoMediumTextView;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.contacts.model.ContactIBindObj;

public abstract class ItemContactsBinding extends ViewDataBinding {

  /**
   * ItemContactsBindingImpl fills this with the contact's value.
   */
  @NonNull
  public final RobotoRegularTextView itemContact;

  @NonNull
  public final ImageView itemContactImg;

  /**
   * ItemContactsBindingImpl fills this with the contact's title.
   */
  @NonNull
  public final RobotoMediumTextView itemContactLabel;

  /**
   * Stored by the subclass setter before it requests a rebind; getContact returns it as set,
   * possibly null.
   */
  @Bindable
  protected ContactIBindObj mContact;

  /**
   * The three views arrive already cast from the subclass's mapped view array.
   */
  protected ItemContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularTextView itemContact, ImageView itemContactImg,
      RobotoMediumTextView itemContactLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContact = itemContact;
    this.itemContactImg = itemContactImg;
    this.itemContactLabel = itemContactLabel;
  }

  public abstract void setContact(@Nullable ContactIBindObj contact);

  @Nullable
  public ContactIBindObj getContact() {
    return mContact;
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemContactsBinding>inflateInternal(inflater, R.layout.item_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactsBinding>inflateInternal(inflater, R.layout.item_contacts, null, false, component);
  }

  public static ItemContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_contacts; the result is cast to this type.
    return (ItemContactsBinding)bind(component, view, R.layout.item_contacts);
  }
}

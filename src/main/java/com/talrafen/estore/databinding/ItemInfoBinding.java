/*
 * Declares the binding for the info item layout: a title and a body text view, both
 * RobotoRegularTextView, and an InfoDto variable whose setter is left to a concrete subclass. The
 * inflate and bind overloads all go through ViewDataBinding with R.layout.item_info, and those
 * without a component use DataBindingUtil's default component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.info.model.InfoDto;

public abstract class ItemInfoBinding extends ViewDataBinding {

  @NonNull
  public final RobotoRegularTextView infoText;

  @NonNull
  public final RobotoRegularTextView infoTitle;

  /**
   * Set by the subclass's setInfo; getInfo returns it as stored, possibly null.
   */
  @Bindable
  protected InfoDto mInfo;

  /**
   * The two views come already cast from the subclass's mapped view array; _localFieldCount counts
   * the observables the subclass may register.
   */
  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularTextView infoText, RobotoRegularTextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.infoTitle = infoTitle;
  }

  public abstract void setInfo(@Nullable InfoDto info);

  @Nullable
  public InfoDto getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new view is added to root.
    return ViewDataBinding.<ItemInfoBinding>inflateInternal(inflater, R.layout.item_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<ItemInfoBinding>inflateInternal(inflater, R.layout.item_info, null, false, component);
  }

  public static ItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_info; the result is cast to this type.
    return (ItemInfoBinding)bind(component, view, R.layout.item_info);
  }
}

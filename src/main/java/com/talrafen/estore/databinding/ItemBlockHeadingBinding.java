/*
 * Declares the typed holder for the item_block_heading layout, exposing its single title text view
 * and the BlockTitleDto bound to it. The value is read through getTitle and written through the
 * abstract setTitle, so a subclass can schedule a rebind. The inflate and bind overloads pass the
 * layout id to ViewDataBinding, and the shorter ones fill in DataBindingUtil's default component.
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
import com.talrafen.estore.catalogue.model.BlockTitleDto;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class ItemBlockHeadingBinding extends ViewDataBinding {
  @NonNull
  public final RobotoRegularTextView titleMainBlockTitle;

  @Bindable
  protected BlockTitleDto mTitle;

  /**
   * Stores the title view found by the subclass; the local field count passes to the base class
   * unchanged.
   */
  protected ItemBlockHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularTextView titleMainBlockTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleMainBlockTitle = titleMainBlockTitle;
  }

  public abstract void setTitle(@Nullable BlockTitleDto title);

  @Nullable
  public BlockTitleDto getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemBlockHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlockHeadingBinding>inflateInternal(inflater, R.layout.item_block_heading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlockHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<ItemBlockHeadingBinding>inflateInternal(inflater, R.layout.item_block_heading, null, false, component);
  }

  public static ItemBlockHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBlockHeadingBinding)bind(component, view, R.layout.item_block_heading);
  }
}

/*
 * Declares the binding for the chip item layout: it holds the chip image view and the chip and
 * click variables, whose setters the concrete subclass implements. The static inflate and bind
 * methods all resolve to R.layout.item_chip through ViewDataBinding, the shorter overloads filling
 * in the default binding component.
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
import com.talrafen.estore.loyalty.listeners.ChipClickListener;
import com.talrafen.estore.loyalty.model.ChipData;

public abstract class ItemChipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgChip;

  @Bindable
  protected ChipData mChip;

  @Bindable
  protected ChipClickListener mClick;

  /**
   * _localFieldCount is how many observable objects the subclass may register; ItemChipBindingImpl
   * passes 0.
   */
  protected ItemChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChip = imgChip;
  }

  public abstract void setChip(@Nullable ChipData chip);

  @Nullable
  public ChipData getChip() {
    return mChip;
  }

  public abstract void setClick(@Nullable ChipClickListener click);

  @Nullable
  public ChipClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChipBinding>inflateInternal(inflater, R.layout.item_chip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ItemChipBinding>inflateInternal(inflater, R.layout.item_chip, null, false, component);
  }

  public static ItemChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_chip; the result is cast to this type.
    return (ItemChipBinding)bind(component, view, R.layout.item_chip);
  }
}

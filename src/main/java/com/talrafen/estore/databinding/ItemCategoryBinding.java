/*
 * Declares the typed holder for the item_category layout: a title text, an image and a progress
 * bar. It also holds two bound values, a CategoryDetails and a CategoryClickListener. Each value
 * has a getter over its protected field and an abstract setter for a subclass to implement. The
 * static inflate and bind methods pass R.layout.item_category to ViewDataBinding, with the shorter
 * overloads using DataBindingUtil's default component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.listeners.CategoryClickListener;
import com.talrafen.estore.catalogue.rest.CategoryDetails;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RobotoRegularTextView categoryItemTitle;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ProgressBar imgCategoryProgress;

  /**
   * Read by getCategory and written through a subclass's setCategory; may be null.
   */
  @Bindable
  protected CategoryDetails mCategory;

  @Bindable
  protected CategoryClickListener mClick;

  /**
   * Stores the three views found by the subclass in public final fields; the local field count
   * passes to the base class unchanged.
   */
  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularTextView categoryItemTitle, ImageView imgCategory,
      ProgressBar imgCategoryProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryItemTitle = categoryItemTitle;
    this.imgCategory = imgCategory;
    this.imgCategoryProgress = imgCategoryProgress;
  }

  public abstract void setCategory(@Nullable CategoryDetails category);

  @Nullable
  public CategoryDetails getCategory() {
    return mCategory;
  }

  public abstract void setClick(@Nullable CategoryClickListener click);

  @Nullable
  public CategoryClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that was already inflated; the cast expects that view to come from
    // item_category.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}

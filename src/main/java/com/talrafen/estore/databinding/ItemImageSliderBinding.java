/*
 * Declares the binding for the image slider item: a CustomViewFlipper inside a RelativeLayout
 * container, fed by one SlidingImgDto variable whose setter the subclass implements. The static
 * inflate and bind overloads all reach ViewDataBinding with R.layout.item_image_slider, the ones
 * without a component using DataBindingUtil's default.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.banner.model.SlidingImgDto;
import com.talrafen.estore.caustom_views.CustomViewFlipper;

public abstract class ItemImageSliderBinding extends ViewDataBinding {

  @NonNull
  public final CustomViewFlipper mainImgSlider;

  /**
   * In ItemImageSliderBindingImpl this container is the layout's root view, index 0 of the mapped
   * views.
   */
  @NonNull
  public final RelativeLayout mainImgSliderContainer;

  /**
   * Kept as given by setImages, which may be null; getImages returns it unchanged.
   */
  @Bindable
  protected SlidingImgDto mImages;

  protected ItemImageSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewFlipper mainImgSlider, RelativeLayout mainImgSliderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainImgSlider = mainImgSlider;
    this.mainImgSliderContainer = mainImgSliderContainer;
  }

  public abstract void setImages(@Nullable SlidingImgDto images);

  @Nullable
  public SlidingImgDto getImages() {
    return mImages;
  }

  @NonNull
  public static ItemImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view stays unattached, and root only supplies layout parameters.
    return ViewDataBinding.<ItemImageSliderBinding>inflateInternal(inflater, R.layout.item_image_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent.
    return ViewDataBinding.<ItemImageSliderBinding>inflateInternal(inflater, R.layout.item_image_slider, null, false, component);
  }

  public static ItemImageSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_image_slider; the result is cast to this type.
    return (ItemImageSliderBinding)bind(component, view, R.layout.item_image_slider);
  }
}

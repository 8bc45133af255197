/*
 * Holds typed references to the views of the fragment_loyalty layout and one bindable variable, a
 * PromoObject. Its static factories inflate the layout or wrap an existing view. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts, which use ViewDataBinding to build the concrete subclass. setLoyalty is abstract,
 * leaving storage and refresh scheduling to that subclass.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.caustom_views.CustomGridView;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.loyalty.rest.PromoObject;

public abstract class FragmentLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final CustomGridView chipContainer;

  @NonNull
  public final ImageView imgLoyaltyFull;

  @NonNull
  public final RobotoRegularTextView labelLoyaltyFullDuration;

  @NonNull
  public final LinearLayout loyaltyFragmentParamsContainer;

  @NonNull
  public final RobotoRegularTextView loyaltyFullDetails;

  @NonNull
  public final RobotoRegularTextView loyaltyFullPeriod;

  @NonNull
  public final TextView loyaltyItemScore;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RobotoRegularTextView titleLoyaltyFull;

  /**
   * This is the current promo. The subclass reads it during rebinds and getLoyalty returns it
   * unchanged, so set it through setLoyalty to have the views refreshed.
   */
  @Bindable
  protected PromoObject mLoyalty;

  /**
   * The int is the number of observable locals the subclass watches. The views arrive already
   * located in the inflated hierarchy.
   */
  protected FragmentLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomGridView chipContainer, ImageView imgLoyaltyFull,
      RobotoRegularTextView labelLoyaltyFullDuration, LinearLayout loyaltyFragmentParamsContainer,
      RobotoRegularTextView loyaltyFullDetails, RobotoRegularTextView loyaltyFullPeriod,
      TextView loyaltyItemScore, ProgressBar progress, RobotoRegularTextView titleLoyaltyFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipContainer = chipContainer;
    this.imgLoyaltyFull = imgLoyaltyFull;
    this.labelLoyaltyFullDuration = labelLoyaltyFullDuration;
    this.loyaltyFragmentParamsContainer = loyaltyFragmentParamsContainer;
    this.loyaltyFullDetails = loyaltyFullDetails;
    this.loyaltyFullPeriod = loyaltyFullPeriod;
    this.loyaltyItemScore = loyaltyItemScore;
    this.progress = progress;
    this.titleLoyaltyFull = titleLoyaltyFull;
  }

  public abstract void setLoyalty(@Nullable PromoObject loyalty);

  @Nullable
  public PromoObject getLoyalty() {
    return mLoyalty;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once. With false, root is used
    // only for layout params and adding the view is left to the caller.
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout params and stays detached.
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, null, false, component);
  }

  public static FragmentLoyaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from fragment_loyalty and casts the base ViewDataBinding result to
    // this type.
    return (FragmentLoyaltyBinding)bind(component, view, R.layout.fragment_loyalty);
  }
}

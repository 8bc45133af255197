/*
 * Declares the binding type for the fragment_loyalty_prize layout. It exposes one button directly
 * and holds two bindable variables: a PrizeCallbackListener for clicks and a PromoObject for
 * content. The setters are abstract, so a subclass decides how each value reaches the views, and
 * the getters return what was stored. The static inflate and bind helpers all funnel into
 * ViewDataBinding with this layout's resource id; the shorter forms fill in the default binding
 * component.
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
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.loyalty.listeners.PrizeCallbackListener;
import com.talrafen.estore.loyalty.rest.PromoObject;

public abstract class FragmentLoyaltyPrizeBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton robotoBoldButton;

  /**
   * getClick returns this field unchanged, so it is null until a listener has been set.
   */
  @Bindable
  protected PrizeCallbackListener mClick;

  /**
   * getPromo returns this field unchanged, so it is null until a promo has been set.
   */
  @Bindable
  protected PromoObject mPromo;

  /**
   * _localFieldCount tells the base class how many observable values it must track. The button
   * arrives already looked up from the inflated tree.
   */
  protected FragmentLoyaltyPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton robotoBoldButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.robotoBoldButton = robotoBoldButton;
  }

  public abstract void setClick(@Nullable PrizeCallbackListener click);

  @Nullable
  public PrizeCallbackListener getClick() {
    return mClick;
  }

  public abstract void setPromo(@Nullable PromoObject promo);

  @Nullable
  public PromoObject getPromo() {
    return mPromo;
  }

  @NonNull
  public static FragmentLoyaltyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_loyalty_prize and returns the binding object for
    // it. With attachToRoot false, root only supplies layout params and the view is not added to
    // it.
    return ViewDataBinding.<FragmentLoyaltyPrizeBinding>inflateInternal(inflater, R.layout.fragment_loyalty_prize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached and without parent layout params.
    return ViewDataBinding.<FragmentLoyaltyPrizeBinding>inflateInternal(inflater, R.layout.fragment_loyalty_prize, null, false, component);
  }

  @NonNull
  public static FragmentLoyaltyPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from fragment_loyalty_prize instead of inflating
    // a new copy.
    return (FragmentLoyaltyPrizeBinding)bind(component, view, R.layout.fragment_loyalty_prize);
  }
}

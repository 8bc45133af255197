/*
 * Declares the typed binding for the item_service layout. It holds seven views of a service card
 * and two bindable variables, a ServicesCardDto and a ServiceItemHandler, whose setters a subclass
 * implements. The static inflate and bind factories resolve the layout by R.layout.item_service,
 * use the default binding component when none is given, and cast the result to this type.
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
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.services.models.ServiceItemHandler;
import com.talrafen.estore.services.models.ServicesCardDto;

public abstract class ItemServiceBinding extends ViewDataBinding {
  /**
   * One of two action buttons on the card; this class stores it and attaches no listener itself.
   */
  @NonNull
  public final RobotoBoldButton btnDetailsService;

  @NonNull
  public final RobotoBoldButton btnOrderService;

  @NonNull
  public final ImageView imgService;

  /**
   * A loading indicator view; this class only stores the reference.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RobotoRegularTextView serviceItemTitle;

  @NonNull
  public final RobotoRegularTextView servicePrice;

  /**
   * The price label view, stored alongside the price value view.
   */
  @NonNull
  public final RobotoRegularTextView servicePriceLabel;

  /**
   * Read by getService; only the subclass setter writes it.
   */
  @Bindable
  protected ServicesCardDto mService;

  /**
   * Read by getClick; only the subclass setter writes it.
   */
  @Bindable
  protected ServiceItemHandler mClick;

  /**
   * The seven views are stored in the order they are passed; _localFieldCount tells
   * ViewDataBinding how many observable variables the subclass tracks.
   */
  protected ItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnDetailsService, RobotoBoldButton btnOrderService, ImageView imgService,
      ProgressBar progress, RobotoRegularTextView serviceItemTitle,
      RobotoRegularTextView servicePrice, RobotoRegularTextView servicePriceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetailsService = btnDetailsService;
    this.btnOrderService = btnOrderService;
    this.imgService = imgService;
    this.progress = progress;
    this.serviceItemTitle = serviceItemTitle;
    this.servicePrice = servicePrice;
    this.servicePriceLabel = servicePriceLabel;
  }

  /**
   * Abstract, so whether setting a service triggers a rebind is up to the subclass.
   */
  public abstract void setService(@Nullable ServicesCardDto service);

  @Nullable
  public ServicesCardDto getService() {
    return mService;
  }

  /**
   * Abstract, so how the handler is wired to the buttons is up to the subclass.
   */
  public abstract void setClick(@Nullable ServiceItemHandler click);

  @Nullable
  public ServiceItemHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_service, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload it reaches passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_service, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, null, false, component);
  }

  public static ItemServiceBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_service layout id, and the result is cast to this binding
    // type.
    return (ItemServiceBinding)bind(component, view, R.layout.item_service);
  }
}

/*
 * Declares the typed binding for the item_promo layout. It holds six views of a promo card and two
 * bindable variables, a PromoCardItemDto and a PromoItemHandler, whose setters a subclass
 * implements. The static inflate and bind factories resolve the layout by R.layout.item_promo, use
 * the default binding component when none is given, and cast the result to this type. Callers
 * normally reach the views through these public fields instead of findViewById.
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
import com.talrafen.estore.promo.model.PromoCardItemDto;
import com.talrafen.estore.promo.model.PromoItemHandler;

public abstract class ItemPromoBinding extends ViewDataBinding {
  /**
   * The details button; the subclass wires it to the handler's click callback.
   */
  @NonNull
  public final RobotoBoldButton btnDetailsPromo;

  @NonNull
  public final ImageView imgPromo;

  /**
   * The loading indicator shown over the image; the subclass drives its visibility from the promo.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RobotoRegularTextView promoDuration;

  /**
   * A view whose content is fixed by the layout; the subclass resolves it by id and binds no
   * expression to it.
   */
  @NonNull
  public final RobotoRegularTextView promoDurationLabel;

  @NonNull
  public final RobotoRegularTextView promoItemTitle;

  /**
   * Read by getPromo; the subclass setter also registers it for property-change callbacks.
   */
  @Bindable
  protected PromoCardItemDto mPromo;

  @Bindable
  protected PromoItemHandler mClick;

  /**
   * The six views are passed in this fixed order and stored unchanged; _localFieldCount tells
   * ViewDataBinding how many observable variables the subclass tracks.
   */
  protected ItemPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnDetailsPromo, ImageView imgPromo, ProgressBar progress,
      RobotoRegularTextView promoDuration, RobotoRegularTextView promoDurationLabel,
      RobotoRegularTextView promoItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetailsPromo = btnDetailsPromo;
    this.imgPromo = imgPromo;
    this.progress = progress;
    this.promoDuration = promoDuration;
    this.promoDurationLabel = promoDurationLabel;
    this.promoItemTitle = promoItemTitle;
  }

  /**
   * The subclass implementation schedules a rebind and updates the views from the promo.
   */
  public abstract void setPromo(@Nullable PromoCardItemDto promo);

  @Nullable
  public PromoCardItemDto getPromo() {
    return mPromo;
  }

  public abstract void setClick(@Nullable PromoItemHandler click);

  @Nullable
  public PromoItemHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_promo, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromoBinding>inflateInternal(inflater, R.layout.item_promo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, because the overload it reaches passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_promo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPromoBinding>inflateInternal(inflater, R.layout.item_promo, null, false, component);
  }

  public static ItemPromoBinding bind(@NonNull View view) {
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
  public static ItemPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_promo layout id, and the result is cast to this binding
    // type.
    return (ItemPromoBinding)bind(component, view, R.layout.item_promo);
  }
}

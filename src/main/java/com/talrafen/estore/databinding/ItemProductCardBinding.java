/*
 * Gives typed access to the views of the item_product_card layout and holds two bindable
 * variables, a product and a click listener, which a subclass turns into view updates. The static
 * inflate methods build the view tree from R.layout.item_product_card through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil's default component. The setters are
 * abstract, so the subclass decides how a new value is applied, while the getters return the
 * stored field.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.listeners.ProductClickListener;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.caustom_views.DotView;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoMediumTextView;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class ItemProductCardBinding extends ViewDataBinding {
  /**
   * The options list is exposed as a RecyclerView, so the caller supplies its adapter and layout
   * manager; no bindable variable here feeds it.
   */
  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final RobotoBoldButton productCardAddToCart;

  @NonNull
  public final ConstraintLayout productCardContainer;

  @NonNull
  public final RobotoRegularTextView productCardCurrency;

  @NonNull
  public final RobotoRegularTextView productCardDescription;

  /**
   * The image slider is a custom view exposed for the caller to fill; no bindable variable here
   * feeds it.
   */
  @NonNull
  public final CustomViewFlipper productCardImgSlider;

  @NonNull
  public final RobotoMediumTextView productCardPrice;

  @NonNull
  public final ImageView productCardShare;

  @NonNull
  public final LinearLayout productCardShareClickArea;

  @NonNull
  public final RobotoRegularTextView productCardStock;

  @NonNull
  public final DotView productCardStockDot;

  @NonNull
  public final RobotoRegularTextView productCardTitle;

  @NonNull
  public final LinearLayout productCardToFavoritesClickArea;

  @NonNull
  public final ImageView productItemToFavorites;

  /**
   * Assigned by the subclass setter and read when views are rebound; outside code reaches it
   * through getProduct and setProduct.
   */
  @Bindable
  protected CatalogueProduct mProduct;

  /**
   * Assigned by the subclass setter; getClick returns it, or null before any set.
   */
  @Bindable
  protected ProductClickListener mClick;

  /**
   * Receives every located view of the card layout in a fixed order and keeps each in a final
   * field; _localFieldCount tells ViewDataBinding how many observable objects this binding can
   * watch.
   */
  protected ItemProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionsList, RobotoBoldButton productCardAddToCart,
      ConstraintLayout productCardContainer, RobotoRegularTextView productCardCurrency,
      RobotoRegularTextView productCardDescription, CustomViewFlipper productCardImgSlider,
      RobotoMediumTextView productCardPrice, ImageView productCardShare,
      LinearLayout productCardShareClickArea, RobotoRegularTextView productCardStock,
      DotView productCardStockDot, RobotoRegularTextView productCardTitle,
      LinearLayout productCardToFavoritesClickArea, ImageView productItemToFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsList = optionsList;
    this.productCardAddToCart = productCardAddToCart;
    this.productCardContainer = productCardContainer;
    this.productCardCurrency = productCardCurrency;
    this.productCardDescription = productCardDescription;
    this.productCardImgSlider = productCardImgSlider;
    this.productCardPrice = productCardPrice;
    this.productCardShare = productCardShare;
    this.productCardShareClickArea = productCardShareClickArea;
    this.productCardStock = productCardStock;
    this.productCardStockDot = productCardStockDot;
    this.productCardTitle = productCardTitle;
    this.productCardToFavoritesClickArea = productCardToFavoritesClickArea;
    this.productItemToFavorites = productItemToFavorites;
  }

  /**
   * Abstract so the concrete binding can mark the product dirty and schedule a rebind, not only
   * store it.
   */
  public abstract void setProduct(@Nullable CatalogueProduct product);

  @Nullable
  public CatalogueProduct getProduct() {
    return mProduct;
  }

  public abstract void setClick(@Nullable ProductClickListener click);

  @Nullable
  public ProductClickListener getClick() {
    return mClick;
  }

  /**
   * Delegates to the four-argument overload with the default component; with attachToRoot true the
   * new layout is added to root, which may be null.
   */
  @NonNull
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding is only ever created for item_product_card.
    return ViewDataBinding.<ItemProductCardBinding>inflateInternal(inflater, R.layout.item_product_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductCardBinding>inflateInternal(inflater, R.layout.item_product_card, null, false, component);
  }

  /**
   * For a view already inflated from item_product_card; the default component is passed with the
   * layout id.
   */
  public static ItemProductCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemProductCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductCardBinding)bind(component, view, R.layout.item_product_card);
  }
}

/*
 * Gives typed access to the views of the item_product layout and holds three bindable variables: a
 * product, a click listener and a favorites handler. The static inflate methods build the view
 * tree from R.layout.item_product through ViewDataBinding.inflateInternal, and bind wraps a view
 * that was already inflated. The overloads without a component pass DataBindingUtil's default
 * component. The setters are abstract, so a subclass decides how a new value reaches the views,
 * while the getters just return the stored field.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.listeners.ProductClickListener;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.caustom_views.DotView;
import com.talrafen.estore.caustom_views.DotViewDisabled;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoMediumTextView;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.favorites.database.FavoritesHandler;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnBuyMainBlock;

  @NonNull
  public final ImageView imgProductBlockItem;

  @NonNull
  public final RobotoRegularTextView priceMainBlockCurrency;

  @NonNull
  public final RobotoMediumTextView priceMainBlockItem;

  @NonNull
  public final ImageView productItemShare;

  @NonNull
  public final LinearLayout productItemShareClickArea;

  @NonNull
  public final ImageView productItemToFavorites;

  @NonNull
  public final LinearLayout productItemToFavoritesClickArea;

  @NonNull
  public final ProgressBar progressProductBlock;

  @NonNull
  public final DotView stockDot;

  @NonNull
  public final DotViewDisabled stockDotDisabled;

  @NonNull
  public final RobotoRegularTextView stockMainBlockItem;

  @NonNull
  public final RobotoRegularTextView stockMainBlockItemDisabled;

  @NonNull
  public final RobotoRegularTextView titleMainBlockItem;

  /**
   * Assigned by the subclass setter and read when views are rebound; outside code reaches it only
   * through getProduct and setProduct.
   */
  @Bindable
  protected CatalogueProduct mProduct;

  @Bindable
  protected ProductClickListener mClick;

  /**
   * Stored for the layout; getFavoritesHandler returns whatever the subclass setter last assigned,
   * or null before any set.
   */
  @Bindable
  protected FavoritesHandler mFavoritesHandler;

  /**
   * Receives every view already located in the layout and keeps it in a final field;
   * _localFieldCount goes to ViewDataBinding and fixes how many observable objects this binding
   * can watch at once.
   */
  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnBuyMainBlock, ImageView imgProductBlockItem,
      RobotoRegularTextView priceMainBlockCurrency, RobotoMediumTextView priceMainBlockItem,
      ImageView productItemShare, LinearLayout productItemShareClickArea,
      ImageView productItemToFavorites, LinearLayout productItemToFavoritesClickArea,
      ProgressBar progressProductBlock, DotView stockDot, DotViewDisabled stockDotDisabled,
      RobotoRegularTextView stockMainBlockItem, RobotoRegularTextView stockMainBlockItemDisabled,
      RobotoRegularTextView titleMainBlockItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyMainBlock = btnBuyMainBlock;
    this.imgProductBlockItem = imgProductBlockItem;
    this.priceMainBlockCurrency = priceMainBlockCurrency;
    this.priceMainBlockItem = priceMainBlockItem;
    this.productItemShare = productItemShare;
    this.productItemShareClickArea = productItemShareClickArea;
    this.productItemToFavorites = productItemToFavorites;
    this.productItemToFavoritesClickArea = productItemToFavoritesClickArea;
    this.progressProductBlock = progressProductBlock;
    this.stockDot = stockDot;
    this.stockDotDisabled = stockDotDisabled;
    this.stockMainBlockItem = stockMainBlockItem;
    this.stockMainBlockItemDisabled = stockMainBlockItemDisabled;
    this.titleMainBlockItem = titleMainBlockItem;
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

  public abstract void setFavoritesHandler(@Nullable FavoritesHandler favoritesHandler);

  @Nullable
  public FavoritesHandler getFavoritesHandler() {
    return mFavoritesHandler;
  }

  /**
   * Delegates to the four-argument overload with the default component; with attachToRoot true the
   * inflated layout is added to root, and root may be null when there is no parent.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding is only ever created for item_product.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  /**
   * For a view that was already inflated from item_product; the default component is passed along
   * with the layout id.
   */
  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}

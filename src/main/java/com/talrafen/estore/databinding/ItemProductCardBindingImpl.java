/*
 * Binds one product card layout to a CatalogueProduct and a ProductClickListener. Setters store a
 * variable, set its bit in mDirtyFlags (0x1 product, 0x2 click, 0x4 everything) and request a
 * rebind. executeBindings later takes those bits under a lock and pushes only the selected values
 * into the views. The five click listeners are created once and all go through
 * _internalCallbackOnClick, which reads the current listener and product at click time, so
 * replacing the listener needs no view update. The product is also registered in observed slot 0,
 * so its own change notifications mark the card dirty again.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public class ItemProductCardBindingImpl extends ItemProductCardBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array; slots 13 and 14 feed the container and options list arguments of the
        // super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_card_container, 13);
        sViewsWithIds.put(R.id.options_list, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    public ItemProductCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into 15 slots, indices 0 through 14, which the private
        // constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local slots; only the product uses one, slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[10]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[12]
            , (com.talrafen.estore.caustom_views.CustomViewFlipper) bindings[5]
            , (com.talrafen.estore.caustom_views.RobotoMediumTextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[8]
            , (com.talrafen.estore.caustom_views.DotView) bindings[7]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that were used to locate these views while mapping, so they no longer
        // sit on the views.
        this.mboundView0.setTag(null);
        this.productCardAddToCart.setTag(null);
        this.productCardCurrency.setTag(null);
        this.productCardDescription.setTag(null);
        this.productCardImgSlider.setTag(null);
        this.productCardPrice.setTag(null);
        this.productCardShare.setTag(null);
        this.productCardShareClickArea.setTag(null);
        this.productCardStock.setTag(null);
        this.productCardStockDot.setTag(null);
        this.productCardTitle.setTag(null);
        this.productCardToFavoritesClickArea.setTag(null);
        this.productItemToFavorites.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.talrafen.estore.generated.callback.OnClickListener(this, 5);
        // Each callback carries a source id that _internalCallbackOnClick switches on: 1
        // favourites click area, 2 favourites icon, 3 share click area, 4 share icon, 5 add to
        // cart. The mCallback field numbers are one higher than these ids.
        mCallback4 = new com.talrafen.estore.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.talrafen.estore.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.talrafen.estore.generated.callback.OnClickListener(this, 2);
        // Sets only the 0x4 bit, so the first executeBindings both attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: 0x4 alone already passes both the
                // listener test (mask 0x4) and the product test (mask 0x5).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the click bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so the caller can tell the variable does not belong to
        // this layout; 18 and 5 are the same ids the setters pass to notifyPropertyChanged.
        if (18 == variableId) {
            setProduct((com.talrafen.estore.catalogue.rest.CatalogueProduct) variable);
        }
        else if (5 == variableId) {
            setClick((com.talrafen.estore.catalogue.listeners.ProductClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.talrafen.estore.catalogue.rest.CatalogueProduct Product) {
        // Moves observed slot 0 from the old product to the new one before storing it, so change
        // events from the previous product stop marking this card dirty.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // Flags change under the lock because executeBindings reads and clears them in its own
            // locked step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // Schedules a pass instead of binding now, so several setters in a row lead to a single
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.talrafen.estore.catalogue.listeners.ProductClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only recorded: executeBindings has no branch for 0x2 alone, because the click
            // callbacks read mClick when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the product registered in setProduct; no other slot exists, so every other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((com.talrafen.estore.catalogue.rest.CatalogueProduct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(com.talrafen.estore.catalogue.rest.CatalogueProduct Product, int fieldId) {
        // Field id 0 stands for a change to the whole object; notifications for a single property
        // return false and leave the card as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step, so a setter that runs
            // during this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once, so every view in this pass sees the same product and listener.
        com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
        com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
        java.lang.String productCurrency = null;
        int productCardAddToCartVisibility = 0;
        java.lang.String[] productPicUrls = null;
        java.lang.Boolean productInStock = null;
        boolean boolGetNotNullProductInStock = false;
        int productCardStockAndroidStringInStockProductCardStockAndroidStringOutOfStock = 0;
        java.lang.String productName = null;
        java.lang.String stringGetFormattedPriceProductPrice = null;
        java.lang.String productDesc = null;
        java.lang.String productPrice = null;
        java.lang.String productId = null;

        // 0x5 is product (0x1) or full invalidation (0x4). Example: after setProduct alone the
        // flags are 0x1; 0x1 & 0x5 = 0x1, so the values are read, and 0x1 & 0x4 = 0, so the
        // listeners are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null product every value keeps its default here: null strings and arrays,
                // visibility 0 and a null stock flag.
                if (product != null) {
                    // read product.picUrls
                    productPicUrls = product.getPicUrls();
                    // read product.inStock
                    productInStock = product.getInStock();
                    // read product.name
                    productName = product.getName();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.orderBtnVisibility
                    productCardAddToCartVisibility = product.getOrderBtnVisibility();
                    // read product.id
                    productId = product.getId();
                    // read product.currency
                    productCurrency = product.getCurrency();
                    // read product.desc
                    productDesc = product.getDesc();
                }


                // read BaseUtils.getNotNullBoolean(product.inStock)
                boolGetNotNullProductInStock = com.talrafen.estore.common.utils.BaseUtils.getNotNullBoolean(productInStock);
                // read StringUtils.getFormattedPrice(product.price)
                stringGetFormattedPriceProductPrice = com.talrafen.estore.common.utils.StringUtils.getFormattedPrice(productPrice);
            if((dirtyFlags & 0x5L) != 0) {
                if(boolGetNotNullProductInStock) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read BaseUtils.getNotNullBoolean(product.inStock) ? @string/in_stock : @string/out_of_stock
            productCardStockAndroidStringInStockProductCardStockAndroidStringOutOfStock = ((boolGetNotNullProductInStock) ? (R.string.in_stock) : (R.string.out_of_stock));
        }
        // Listeners are attached only on full invalidation, which the constructor triggers once
        // and which later happens only through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.productCardAddToCart.setOnClickListener(mCallback6);
            this.productCardShare.setOnClickListener(mCallback5);
            this.productCardShareClickArea.setOnClickListener(mCallback4);
            this.productCardToFavoritesClickArea.setOnClickListener(mCallback2);
            this.productItemToFavorites.setOnClickListener(mCallback3);
        }
        // Same 0x5 mask as the read block, so views are written only with values read in this same
        // pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.productCardAddToCart.setVisibility(productCardAddToCartVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCardCurrency, productCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCardDescription, productDesc);
            com.talrafen.estore.main.RwMainAdapter.setSlidingImageSrcs(this.productCardImgSlider, productPicUrls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCardPrice, stringGetFormattedPriceProductPrice);
            // Receives the whole product, which may be null, rather than a single property.
            com.talrafen.estore.main.RwMainAdapter.setShareBtnImage(this.productCardShare, product);
            // Passes a string resource id, in_stock when getNotNullBoolean returned true and
            // out_of_stock otherwise.
            this.productCardStock.setText(productCardStockAndroidStringInStockProductCardStockAndroidStringOutOfStock);
            // The stock text colour gets the raw, possibly null, inStock value, while the dot gets
            // the value after getNotNullBoolean.
            com.talrafen.estore.main.RwMainAdapter.setStockTitleColor(this.productCardStock, productInStock);
            com.talrafen.estore.main.RwMainAdapter.setStockMarkerColor(this.productCardStockDot, boolGetNotNullProductInStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCardTitle, productName);
            // The favourites icon is given only the product id.
            com.talrafen.estore.main.RwMainAdapter.setImageResource(this.productItemToFavorites, productId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick and mProduct when the click happens, so the latest setter values are used
        // even before a rebind has run; with a null listener the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                android.view.View view = callbackArg_0;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The two favourites cases also pass the clicked view; the share and cart
                    // cases pass only the product.
                    click.onAddToFavoritesBtnAreaClick(view, product);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                android.view.View view = callbackArg_0;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onAddToFavoritesClick(view, product);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source ids 3 and 4 both call onShareClick, so the share icon and its click
                    // area act the same.
                    click.onShareClick(product);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onShareClick(product);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Add to cart passes the product as it is at click time, which may be null.
                    click.onAddToCartClick(product);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}

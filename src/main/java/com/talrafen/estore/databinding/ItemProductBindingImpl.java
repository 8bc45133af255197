/*
 * Keeps the item_product views in step with a CatalogueProduct and forwards clicks on six views to
 * a ProductClickListener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under a lock and updates only the
 * views whose inputs changed. The product is registered as observed field 0, so its property
 * notifications return through onFieldChange and mark bits as well. Each clickable view gets a
 * listener carrying a source id from 1 to 6, and _internalCallbackOnClick maps that id to a
 * listener method, reading mProduct and mClick at click time.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemProductBindingImpl extends ItemProductBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no id lookup table; all 15 views
     * are found through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each callback field wraps this binding with a fixed source id set in the constructor:
     * mCallback13 to mCallback18 carry ids 1 to 6 in order.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the root view and fills a 15-slot array, slot 0 being the root CardView;
     * the private constructor casts those slots into the typed fields.
     */
    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed object, the product at field id 0 in
        // updateRegistration; array slots follow the layout's tags, e.g. bindings[14] is the buy
        // button and bindings[7] the title.
        super(bindingComponent, root, 1
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[13]
            , (com.talrafen.estore.caustom_views.RobotoMediumTextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.talrafen.estore.caustom_views.DotView) bindings[8]
            , (com.talrafen.estore.caustom_views.DotViewDisabled) bindings[10]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[9]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[11]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[7]
            );
        // Clears the marker tags that mapBindings read, leaving each view's tag null.
        this.btnBuyMainBlock.setTag(null);
        this.imgProductBlockItem.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.priceMainBlockCurrency.setTag(null);
        this.priceMainBlockItem.setTag(null);
        this.productItemShare.setTag(null);
        this.productItemShareClickArea.setTag(null);
        this.productItemToFavorites.setTag(null);
        this.productItemToFavoritesClickArea.setTag(null);
        this.progressProductBlock.setTag(null);
        this.stockDot.setTag(null);
        this.stockDotDisabled.setTag(null);
        this.stockMainBlockItem.setTag(null);
        this.stockMainBlockItemDisabled.setTag(null);
        this.titleMainBlockItem.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this instance
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback17 = new com.talrafen.estore.generated.callback.OnClickListener(this, 5);
        mCallback15 = new com.talrafen.estore.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.talrafen.estore.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.talrafen.estore.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.talrafen.estore.generated.callback.OnClickListener(this, 6);
        // Sets flag 0x10 so the first executeBindings fills every view and attaches the six click
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites the dirty bits with 0x10 instead of OR-ing them in. That one bit falls inside the
     * 0x11, 0x10 and 0x19 masks in executeBindings, so it alone triggers every view update and the
     * listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // favoritesHandler
        if (9 == variableId) {
            setFavoritesHandler((com.talrafen.estore.favorites.database.FavoritesHandler) variable);
        }
        // product
        else if (18 == variableId) {
            setProduct((com.talrafen.estore.catalogue.rest.CatalogueProduct) variable);
        }
        // click
        else if (5 == variableId) {
            setClick((com.talrafen.estore.catalogue.listeners.ProductClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavoritesHandler(@Nullable com.talrafen.estore.favorites.database.FavoritesHandler FavoritesHandler) {
        this.mFavoritesHandler = FavoritesHandler;
    }
    @Override
    public void setProduct(@Nullable com.talrafen.estore.catalogue.rest.CatalogueProduct Product) {
        // Moves the observer registration at local field 0 from the old product to the new one, so
        // notifications from the old object stop reaching onFieldChange.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 is in both the 0x11 and 0x19 masks, so the next pass refreshes every
            // product-derived view, including the progress bar.
            mDirtyFlags |= 0x1L;
        }
        // Id 18 is product, as in setVariable, so observers of this binding learn that the
        // variable changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.talrafen.estore.catalogue.listeners.ProductClickListener Click) {
        // Sets 0x4, but no mask in executeBindings includes it; the listeners read mClick when
        // clicked, so a new listener takes effect on the next click without any view change.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((com.talrafen.estore.catalogue.rest.CatalogueProduct) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1; fieldId 13, isPicLoaded, sets only
     * 0x8. Since 0x8 lies in mask 0x19 but not 0x11, a picture-loaded notice recomputes just the
     * progress bar. Any other property returns false, so no rebind is scheduled.
     */
    private boolean onChangeProduct(com.talrafen.estore.catalogue.rest.CatalogueProduct Product, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isPicLoaded changed
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int productIsPicLoaded = 0;
        boolean productInStock = false;
        int productOrderBtnVisibility = 0;
        com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
        java.lang.String productPrice = null;
        java.lang.String productCurrency = null;
        java.lang.String productIdPicToLoadFirst = null;
        java.lang.String productName = null;
        java.lang.String stringUtilsGetFormattedPriceProductPrice = null;
        com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
        int stockDotVisibility = 0;
        int stockDotDisabledVisibility = 0;

        // Mask 0x19 combines product 0x1, isPicLoaded 0x8 and initial bind 0x10.
        if ((dirtyFlags & 0x19L) != 0) {



                // With a null product productIsPicLoaded stays 0, which equals View.VISIBLE, so
                // the progress bar shows.
                if (product != null) {
                    // read product.isPicLoaded
                    productIsPicLoaded = product.getIsPicLoaded();
                }
        }
        // Mask 0x11 combines product and initial bind; a change to isPicLoaded alone skips these
        // reads.
        if ((dirtyFlags & 0x11L) != 0) {

                // safeUnbox turns a null inStock into false, so unknown stock shows the disabled
                // dot and label.
                if (product != null) {
                    // read product.inStock
                    productInStock = ViewDataBinding.safeUnbox(product.getInStock());
                    // read product.order_btn_visibility
                    productOrderBtnVisibility = product.getOrderBtnVisibility();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.currency
                    productCurrency = product.getCurrency();
                    // read product.id
                    productIdPicToLoadFirst = product.getId();
                    // read product.name
                    productName = product.getName();
                }


                // read StringUtils.getFormattedPrice(product.price)
                stringUtilsGetFormattedPriceProductPrice = com.talrafen.estore.common.utils.StringUtils.getFormattedPrice(productPrice);
            if((dirtyFlags & 0x11L) != 0) {
                if(productInStock) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read product.inStock ? View.VISIBLE : View.GONE
                stockDotVisibility = ((productInStock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !product.inStock ? View.VISIBLE : View.GONE
                stockDotDisabledVisibility = ((!productInStock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two stock visibilities are always opposite. For example, inStock true gives VISIBLE
        // to stockDot and stockMainBlockItem and GONE to the disabled pair; false swaps them.
        if ((dirtyFlags & 0x11L) != 0) {

            // order_btn_visibility goes straight to setVisibility, so it must hold a View
            // visibility constant; the default 0 for a null product shows the button.
            this.btnBuyMainBlock.setVisibility(productOrderBtnVisibility);
            // The image and share helpers get the whole product, which may be null, and choose
            // what to show themselves.
            com.talrafen.estore.main.RwMainAdapter.loadProductImage(this.imgProductBlockItem, product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceMainBlockCurrency, productCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceMainBlockItem, stringUtilsGetFormattedPriceProductPrice);
            com.talrafen.estore.main.RwMainAdapter.setShareBtnImage(this.productItemShare, product);
            // The favorites icon is chosen from the product id alone.
            com.talrafen.estore.main.RwMainAdapter.setImageResource(this.productItemToFavorites, productIdPicToLoadFirst);
            this.stockDot.setVisibility(stockDotVisibility);
            this.stockDotDisabled.setVisibility(stockDotDisabledVisibility);
            this.stockMainBlockItem.setVisibility(stockDotVisibility);
            this.stockMainBlockItemDisabled.setVisibility(stockDotDisabledVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleMainBlockItem, productName);
        }
        // The listener objects never change, so they are attached only on the initial bind; later
        // product changes need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnBuyMainBlock.setOnClickListener(mCallback18);
            this.imgProductBlockItem.setOnClickListener(mCallback17);
            this.productItemShare.setOnClickListener(mCallback16);
            this.productItemShareClickArea.setOnClickListener(mCallback15);
            this.productItemToFavorites.setOnClickListener(mCallback14);
            this.productItemToFavoritesClickArea.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // isPicLoaded is used directly as a visibility constant for the progress bar.
            this.progressProductBlock.setVisibility(productIsPicLoaded);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. product and click are read
        // at click time, not bind time, so the latest values apply, and every case does nothing
        // when click is null. Ids 1 and 2, the favorites area and icon, call different methods and
        // are the only ones that pass the clicked view; ids 3 and 4, the share area and icon, both
        // call onShareClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? (click.onAddToFavoritesBtnAreaClick(callbackArg_0, product)) : (null)
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the favorites click area, id 1; the product may be null if none
                    // was set.
                    click.onAddToFavoritesBtnAreaClick(callbackArg_0, product);
                }
            break;
            }
            case 2: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? (click.onAddToFavoritesClick(callbackArg_0, product)) : (null)
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the favorites icon itself, id 2.
                    click.onAddToFavoritesClick(callbackArg_0, product);
                }
            break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? (click.onShareClick(product)) : (null)
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the share click area, id 3.
                    click.onShareClick(product);
                }
            break;
            }
            case 4: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? (click.onShareClick(product)) : (null)
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the share icon, id 4; it behaves the same as id 3.
                    click.onShareClick(product);
                }
            break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                // product
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                // click
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? click.onProductItemClick(product) : null
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the product image, id 5.
                    click.onProductItemClick(product);
                }
            break;
            }
            case 6: {
                // localize variables for thread safety
                com.talrafen.estore.catalogue.listeners.ProductClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNullClickiff = false;
                com.talrafen.estore.catalogue.rest.CatalogueProduct product = mProduct;
                // click != null
                clickJavaLangObjectNullClickiff = (click) != (null);
                // click != null ? click.onAddToCartClick(product) : null
                if (clickJavaLangObjectNullClickiff) {
                    // Reached from the buy button, id 6.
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
        flag 2 (0x4L): click
        flag 3 (0x8L): product.isPicLoaded
        flag 4 (0x10L): initial bind
        flag 5 (0x20L): product.inStock is false
        flag 6 (0x40L): product.inStock is true
        flag 7 (0x80L): product.inStock is false
        flag 8 (0x100L): product.inStock is true
    flag mapping end*/
}

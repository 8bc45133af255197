/*
 * Binds one category card: a title text, an image and a loading progress bar take their values
 * from a CategoryDetails object, and tapping the card forwards that category to a
 * CategoryClickListener. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and touches just the
 * views whose bits are set. The category is registered as an observed object, so a change to its
 * isPicLoaded property alone refreshes only the progress bar. The click listener is read when the
 * tap happens, not during binding.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryBindingImpl extends ItemCategoryBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the layout into an array indexed 0 to 3,
        // which the private constructor below casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the category registered in
        // setCategory. By type, index 0 is the root card, 1 the progress bar, 2 the image and 3
        // the title.
        super(bindingComponent, root, 1
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.categoryItemTitle.setTag(null);
        this.imgCategory.setTag(null);
        this.imgCategoryProgress.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit. That bit lies inside the 0x9, 0xd and 0x8 masks of
        // executeBindings, so the first pass applies every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; replacing rather than OR-ing is enough because it
                // already selects every view.
                mDirtyFlags = 0x8L;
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
        // Ids 3 and 5 are the generated ids for the category and click variables; any other id
        // returns false so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setCategory((com.talrafen.estore.catalogue.rest.CategoryDetails) variable);
        }
        else if (5 == variableId) {
            setClick((com.talrafen.estore.catalogue.listeners.CategoryClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.talrafen.estore.catalogue.rest.CategoryDetails Category) {
        // Moves the property-change subscription to the new category in slot 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Category);
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.talrafen.estore.catalogue.listeners.CategoryClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings, so no view is touched; the new
            // listener still takes effect because the click callback reads mClick at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((com.talrafen.estore.catalogue.rest.CategoryDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategory(com.talrafen.estore.catalogue.rest.CategoryDetails Category, int fieldId) {
        // Field id 0 means every property of the category changed, so the whole category bit is
        // set; 13 is the id mapped to isPicLoaded and sets only 0x4. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        com.talrafen.estore.catalogue.rest.CategoryDetails category = mCategory;
        com.talrafen.estore.catalogue.listeners.CategoryClickListener click = mClick;
        int categoryIsPicLoadedProgress = 0;

        // 0xd covers category, isPicLoaded or the catch-all bit. Example: after only an
        // isPicLoaded change the flags are 0x4, so 0x4 & 0xd is nonzero but 0x4 & 0x9 is zero, and
        // only the progress bar visibility is updated.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    if (category != null) {
                        // read category.name
                        categoryName = category.getName();
                    }
                }
                // With a null category the visibility value stays 0.
                if (category != null) {
                    // read category.isPicLoaded
                    categoryIsPicLoadedProgress = category.getIsPicLoaded();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemTitle, categoryName);
            com.talrafen.estore.catalogue.adapters.RwCategoriesAdapter.setImage(this.imgCategory, category);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int from getIsPicLoaded goes straight to setVisibility, so it must hold a View
            // visibility constant; with a null category it is 0, View.VISIBLE.
            this.imgCategoryProgress.setVisibility(categoryIsPicLoadedProgress);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.talrafen.estore.catalogue.rest.CategoryDetails category = mCategory;
        // click
        com.talrafen.estore.catalogue.listeners.CategoryClickListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // A tap with no listener set does nothing; the category passed on may be null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.onClick(category);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): click
        flag 2 (0x4L): category.isPicLoaded
        flag 3 (0x8L): null
    flag mapping end*/
}

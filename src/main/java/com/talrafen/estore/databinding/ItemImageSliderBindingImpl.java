/*
 * Binds an image slider: the flip interval and the banner picture list come from a SlidingImgDto
 * and are applied to the CustomViewFlipper, the list through RwMainAdapter.setBannerContent.
 * setImages sets a dirty bit and requests a rebind; executeBindings reads both values and applies
 * them in one pass. The DTO is not observed, so changes inside it need another setImages or
 * invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemImageSliderBindingImpl extends ItemImageSliderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemImageSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: 0 is the root container and 1 the flipper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the container field itself, so no separate root view field is kept; 0
        // observable fields are used.
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.CustomViewFlipper) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mainImgSlider.setTag(null);
        this.mainImgSliderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit and lies in the 0x3 mask, so the first pass applies
                // both values.
                mDirtyFlags = 0x2L;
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
        // 11 is the generated id for images; other ids return false.
        if (11 == variableId) {
            setImages((com.talrafen.estore.banner.model.SlidingImgDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImages(@Nullable com.talrafen.estore.banner.model.SlidingImgDto Images) {
        this.mImages = Images;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.talrafen.estore.main.rest.BannerPictureDetails> imgListImgList = null;
        int imgsSlidingTimeout = 0;
        com.talrafen.estore.banner.model.SlidingImgDto images = mImages;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null images the interval stays 0 and a null list is passed to
                // setBannerContent.
                if (images != null) {
                    // read images.imgList
                    imgListImgList = images.getImgList();
                    // read images.slidingTimeout
                    imgsSlidingTimeout = images.getSlidingTimeout();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mainImgSlider.setFlipInterval(imgsSlidingTimeout);
            com.talrafen.estore.main.RwMainAdapter.setBannerContent(this.mainImgSlider, imgListImgList);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): images
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the promo card binding with a bit set: 0x1 promo set, 0x2 click set, 0x4 the promo's
 * IsPicLoaded changed, and 0x8 invalidateAll. The setters and the promo's property callbacks OR in
 * bits and request a rebind. executeBindings takes a snapshot of the bits and clears them under
 * the lock, then refreshes only the views whose inputs changed. The title, date text and image
 * follow the promo, the progress bar follows IsPicLoaded, and the details button forwards taps to
 * the handler's onDetailsClick.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public class ItemPromoBindingImpl extends ItemPromoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The duration label has an id but no binding expression, so it is placed in slot 6 of the
        // bindings array by this id rather than by tag.
        sViewsWithIds.put(R.id.promo_duration_label, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnDetailsClickAndroidViewViewOnClickListener;

    public ItemPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: slot 0 is the CardView root, slots 1 to 5 are the tagged
        // views, and slot 6 is the id-only label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local observable field, slot 0, which setPromo registers the promo into.
        super(bindingComponent, root, 1
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[4]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views; the id-only label carries
        // none.
        this.btnDetailsPromo.setTag(null);
        this.imgPromo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.promoDuration.setTag(null);
        this.promoItemTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so every view is set even before any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than ORing is enough, because 0x8 is part of each mask
                // tested in executeBindings (0xa, 0xd and 0x9).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial all-ones value, means executeBindings has
            // not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled below.
        boolean variableSet = true;
        // 5 = click, 20 = promo
        if (5 == variableId) {
            setClick((com.talrafen.estore.promo.model.PromoItemHandler) variable);
        }
        else if (20 == variableId) {
            setPromo((com.talrafen.estore.promo.model.PromoCardItemDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.talrafen.estore.promo.model.PromoItemHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and zeroes
            // mDirtyFlags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPromo(@Nullable com.talrafen.estore.promo.model.PromoCardItemDto Promo) {
        // Moves the local field 0 listener from the previous promo to this one, so its property
        // changes reach onFieldChange.
        updateRegistration(0, Promo);
        this.mPromo = Promo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the promo variable changed, before the rebind
        // runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePromo((com.talrafen.estore.promo.model.PromoCardItemDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromo(com.talrafen.estore.promo.model.PromoCardItemDto Promo, int fieldId) {
        // 0 = any property, 13 = IsPicLoaded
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
        // Returning false for other property ids means the binding does not rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and resetting under the lock means any change made during this pass
        // sets fresh bits and requests another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatDdMmYyyyPromoPromoEffectiveTime = null;
        java.lang.String promoTitle = null;
        java.lang.Long promoEffectiveTime = null;
        com.talrafen.estore.promo.model.PromoItemHandler click = mClick;
        com.talrafen.estore.promo.model.PromoCardItemDto promo = mPromo;
        // Holds the visibility constant taken from the promo; it stays 0 (VISIBLE) when promo is
        // null.
        int isPicLoadedProgressAndroidViewVisibleInvisibleGone = 0;
        android.view.View.OnClickListener clickOnDetailsClickAndroidViewViewOnClickListener = null;

        // 0xa is 0x2 (click) plus 0x8 (invalidateAll). For example, a setClick call gives 0x2 &
        // 0xa = 0x2, which enters this branch.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null click leaves the local null, so the details button ends up with no
                // listener.
                if (click != null) {
                    // read click::onDetailsClick
                    clickOnDetailsClickAndroidViewViewOnClickListener = (((mClickOnDetailsClickAndroidViewViewOnClickListener == null) ? (mClickOnDetailsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnDetailsClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // 0xd covers 0x1, 0x4 and 0x8. An IsPicLoaded change (0x4) enters here but skips the 0x9
        // block below, so only the visibility is re-read.
        if ((dirtyFlags & 0xdL) != 0) {

                // 0x9 is 0x1 or 0x8. It limits the title and date reads to a changed promo or a
                // full rebind.
                if ((dirtyFlags & 0x9L) != 0) {

                    if (promo != null) {
                        // read promo.title
                        promoTitle = promo.getTitle();
                        // read promo.effectiveTime
                        promoEffectiveTime = promo.getEffectiveTime();
                    }


                        // read DateUtils.format(promo.effectiveTime)
                        formatDdMmYyyyPromoPromoEffectiveTime = com.talrafen.estore.common.utils.DateUtils.format(promoEffectiveTime);
                }
                // Read outside the 0x9 block because both a promo change and an IsPicLoaded change
                // need the current visibility.
                if (promo != null) {
                    // read promo.IsPicLoaded
                    isPicLoadedProgressAndroidViewVisibleInvisibleGone = promo.getIsPicLoaded();
                }
        }
        // The listener is set only when click or invalidateAll is dirty.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnDetailsPromo.setOnClickListener(clickOnDetailsClickAndroidViewViewOnClickListener);
        }
        // For a null promo, loadImage receives null, and the texts receive null and the result of
        // DateUtils.format on a null time.
        if ((dirtyFlags & 0x9L) != 0) {

            // The image loader gets the whole promo and the ImageView.
            com.talrafen.estore.promo.adapters.RwPromoAdapter.loadImage(this.imgPromo, promo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoDuration, formatDdMmYyyyPromoPromoEffectiveTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoItemTitle, promoTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // getIsPicLoaded's value is used directly as a View visibility constant.
            this.progress.setVisibility(isPicLoadedProgressAndroidViewVisibleInvisibleGone);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that taps are forwarded to; each rebind with a non-null click replaces it.
         */
        private com.talrafen.estore.promo.model.PromoItemHandler value;
        public OnClickListenerImpl setValue(com.talrafen.estore.promo.model.PromoItemHandler value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the button's listener with the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is made here because this instance is attached only after setValue
            // with a non-null handler.
            this.value.onDetailsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

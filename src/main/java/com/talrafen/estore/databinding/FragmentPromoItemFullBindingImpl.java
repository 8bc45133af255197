/*
 * Binds a PromoCardItemDto to the full promo layout: an image, a title, a description, a formatted
 * effective time and a progress bar. The promo is registered as an observable in slot 0, so its
 * change notifications reach onFieldChange, and onChangePromo turns them into dirty bits. setPromo
 * and invalidateAll raise bits too. executeBindings reads and clears the bits, re-reads only the
 * values they call for and pushes them to the views. It keeps the whole-promo update apart from
 * the isPicLoaded update, which touches only the progress bar.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public class FragmentPromoItemFullBindingImpl extends FragmentPromoItemFullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The label and the button have no bound value, so they are found by id and placed in
        // slots 6 and 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_promo_full_duration, 6);
        sViewsWithIds.put(R.id.promo_btn_item, 7);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPromoItemFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots. Slot 0 is the root ScrollView, slots 1 to 5 are the bound views, and
        // slots 6 and 7 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPromoItemFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single slot, 0, that setPromo registers.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
                , (android.widget.ProgressBar) bindings[1]
                , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[7]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[4]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
        );
        this.imgPromoFull.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.promoFullDetails.setTag(null);
        this.promoFullDuration.setTag(null);
        this.titlePromoFull.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x4, which every mask in executeBindings matches, so the first
        // pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 20 goes to setPromo. Any other id returns false.
        if (20 == variableId) {
            setPromo((com.talrafen.estore.promo.model.PromoCardItemDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromo(@Nullable com.talrafen.estore.promo.model.PromoCardItemDto Promo) {
        // Registers the promo in slot 0 before storing it, so that its change notifications arrive
        // in onFieldChange under local field id 0.
        updateRegistration(0, Promo);
        this.mPromo = Promo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromo((com.talrafen.estore.promo.model.PromoCardItemDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromo(com.talrafen.estore.promo.model.PromoCardItemDto Promo, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 13: isPicLoaded changed
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.Long promoEffectiveTime = null;
        com.talrafen.estore.promo.model.PromoCardItemDto promo = mPromo;
        java.lang.String promoTitle = null;
        java.lang.String promoDesc = null;
        java.lang.String promoEffectiveTimeToString = null;
        int isPicLoadedPromo = 0;

        // Example: a notification with field id 13 leaves dirtyFlags at 0x2. That passes this
        // check (0x2 & 0x7) but fails the inner 0x5 check, so only isPicLoaded is re-read, and the
        // image and texts are not reloaded.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                if (promo != null) {
                    // read promo.title
                    promoTitle = promo.getTitle();
                    // read promo.desc
                    promoDesc = promo.getDesc();
                    // read promo.effectiveTime
                    promoEffectiveTime = promo.getEffectiveTime();
                }


                // read com.talrafen.estore.common.utils.DateUtils.format(promo.effectiveTime)
                promoEffectiveTimeToString = com.talrafen.estore.common.utils.DateUtils.format(promoEffectiveTime);
            }
            // isPicLoaded is read for any of the three bits, so a new promo or invalidateAll also
            // refreshes the progress bar.
            if (promo != null) {
                // read promo.isPicLoaded
                isPicLoadedPromo = promo.getIsPicLoaded();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image loader receives the whole promo, which may be null.
            com.talrafen.estore.promo.adapters.RwPromoAdapter.loadImage(this.imgPromoFull, promo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoFullDetails, promoDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoFullDuration, promoEffectiveTimeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titlePromoFull, promoTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int from getIsPicLoaded goes straight to setVisibility, so it has to be one of
            // View's visibility constants. With a null promo it stays 0, which is View.VISIBLE.
            this.progress.setVisibility(isPicLoadedPromo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promo
        flag 1 (0x2L): promo.isPicLoaded
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

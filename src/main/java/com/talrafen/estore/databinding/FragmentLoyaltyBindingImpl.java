/*
 * Fills the loyalty screen from a PromoObject: title, description, picture, period text, score and
 * the progress bar's visibility. setLoyalty and change notifications from the observed promo set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then
 * reads and writes only the values whose mask they hit. Field 19 updates just the progress
 * visibility and field 21 just the score. A new promo or a full invalidation refreshes everything.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public class FragmentLoyaltyBindingImpl extends FragmentLoyaltyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means promo replaced or wholly changed, 2 means progress visibility, 4 means score,
     * and 8 means full rebind. The constructor's invalidateAll overwrites the initial -1 with 8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, so they are mapped by id into slots 7 to
        // 9.
        sViewsWithIds.put(R.id.loyalty_fragment_params_container, 7);
        sViewsWithIds.put(R.id.label_loyalty_full_duration, 8);
        sViewsWithIds.put(R.id.chip_container, 9);
    }

    public FragmentLoyaltyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root scroll view, 1 title, 2 progress, 3 picture, 4 score, 5 period, 6
        // details, and 7 to 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentLoyaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.talrafen.estore.caustom_views.CustomGridView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[1]
        );
        // Clears the tags used to find the bound views. The id-only views in slots 7 to 9 are left
        // alone.
        this.imgLoyaltyFull.setTag(null);
        this.loyaltyFullDetails.setTag(null);
        this.loyaltyFullPeriod.setTag(null);
        this.loyaltyItemScore.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.titleLoyaltyFull.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the loyalty variable, the same id used for notifyPropertyChanged. Any other id
        // returns false.
        if (15 == variableId) {
            setLoyalty((com.talrafen.estore.loyalty.rest.PromoObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoyalty(@Nullable com.talrafen.estore.loyalty.rest.PromoObject Loyalty) {
        // Switches observation to the new promo, so later field notifications come from it rather
        // than from the replaced one.
        updateRegistration(0, Loyalty);
        this.mLoyalty = Loyalty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLoyalty((com.talrafen.estore.loyalty.rest.PromoObject) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoyalty(com.talrafen.estore.loyalty.rest.PromoObject Loyalty, int fieldId) {
        // Field 0 marks a whole-object change. Fields 19 and 21 map to the progress visibility and
        // score bits. Any other field returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes during this pass set new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        int loyaltyProgressVisibility = 0;
        // path: loyalty.getEndDate()
        java.lang.String loyaltyGetEndDate = null;
        // path: loyalty.getStartDate()
        java.lang.String loyaltyGetStartDate = null;
        // path: DateUtils.getPeriodStringShort(loyaltyGetStartDate, loyaltyGetEndDate)
        java.lang.String loyaltyGetStartDateloyaltyGetEndDateGetPeriodStringShort = null;
        // path: loyalty.getTitle()
        java.lang.String loyaltyGetTitle = null;
        // path: loyalty.getDesc()
        java.lang.String loyaltyGetDesc = null;
        java.lang.String loyaltyGetScore = null;
        com.talrafen.estore.loyalty.rest.PromoObject loyalty = mLoyalty;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb means promo, visibility or full rebind. With no promo the value stays 0,
            // which is View.VISIBLE, so the bar shows.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (loyalty != null) {
                        // read loyalty.progressVisibility
                        loyaltyProgressVisibility = loyalty.getProgressVisibility();
                    }
            }
            // The period helper is called whenever this mask hits, including with no promo; in
            // that case both dates passed to it are null.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (loyalty != null) {
                        // read loyalty.getEndDate()
                        loyaltyGetEndDate = loyalty.getEndDate();
                        // read loyalty.getStartDate()
                        loyaltyGetStartDate = loyalty.getStartDate();
                        // read loyalty.getTitle()
                        loyaltyGetTitle = loyalty.getTitle();
                        // read loyalty.getDesc()
                        loyaltyGetDesc = loyalty.getDesc();
                    }


                    // read DateUtils.getPeriodStringShort(loyaltyGetStartDate, loyaltyGetEndDate)
                    loyaltyGetStartDateloyaltyGetEndDateGetPeriodStringShort = com.talrafen.estore.common.utils.DateUtils.getPeriodStringShort(loyaltyGetStartDate, loyaltyGetEndDate);
            }
            // Example: a notification for field 21 sets only 0x4. That passes 0xf and 0xd but
            // fails 0xb and 0x9, so only the score is reread and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (loyalty != null) {
                        // read loyalty.score
                        loyaltyGetScore = loyalty.getScore();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Receives the promo itself, possibly null, rather than a derived value.
            com.talrafen.estore.loyalty.LoyaltyItemFragment.setLoyaltyPic(this.imgLoyaltyFull, loyalty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyFullDetails, loyaltyGetDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyFullPeriod, loyaltyGetStartDateloyaltyGetEndDateGetPeriodStringShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLoyaltyFull, loyaltyGetTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyItemScore, loyaltyGetScore);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progress.setVisibility(loyaltyProgressVisibility);
        }
    }
    // dirty flag
    // 0b00000000000000000000000000000001 = 1 loyalty
    // 0b00000000000000000000000000000010 = 2 loyalty.progressVisibility
    // 0b00000000000000000000000000000100 = 4 loyalty.score

}

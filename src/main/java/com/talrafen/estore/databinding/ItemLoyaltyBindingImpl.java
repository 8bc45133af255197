/*
 * Fills a loyalty card from a PromoObject and points a details button at a PromoItemHandler. The
 * card shows a title, a period text built from the start and end dates, a score, a picture and a
 * progress bar's visibility. Dirty bits record what changed: 0x1 a new or wholly changed object,
 * 0x2 a new handler, 0x4 progressVisibility, 0x8 score, 0x10 everything. setLoyalty registers the
 * object in observer slot 0, so its property notifications come back through onFieldChange and set
 * the narrower bits. executeBindings takes and clears the bits under the lock and touches only the
 * views whose mask they hit.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.common.utils.DateUtils;
import com.talrafen.estore.loyalty.rest.PromoObject;
import com.talrafen.estore.promo.model.PromoItemHandler;

public class ItemLoyaltyBindingImpl extends ItemLoyaltyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression are located through this table. It places
     * loyalty_duration_label at index 7 of the bindings array.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;
    private final androidx.cardview.widget.CardView rootCardView ;
    private OnClickListenerImpl clickListener;

    public ItemLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root card, and 1 to 7 are the views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ItemLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the observed PromoObject.
        super(bindingComponent, root, 1
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[1]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            );
        // init views
        this.btnDetailsLoyalty.setTag(null);
        // Views found through binding tags get their tags cleared. loyaltyDurationLabel is found
        // by its id and is left as it is.
        this.imgLoyalty.setTag(null);
        this.loyaltyItemScore.setTag(null);
        this.loyaltyItemTitle.setTag(null);
        this.loyaltyPeriod.setTag(null);
        rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        rootCardView.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.talrafen.estore.R.id.loyalty_duration_label, 7);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings (0x1d, 0x15, 0x11, 0x19, 0x12), so the
            // next pass rebinds all views.
            dirtyFlags = 0x10L;
        } // Request rebind for internal views
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15: loyalty, 5: click
        if (15 == variableId) {
            setLoyalty((PromoObject) variable);
        }
        else if (5 == variableId) {
            setClick((PromoItemHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoyalty(PromoObject Loyalty) {
        // Moves observer slot 0 to the new object, so notifications from a replaced object stop
        // reaching this binding. A null argument leaves the slot empty.
        updateRegistration(0, Loyalty);
        this.mLoyalty = Loyalty;
        synchronized(this) {
            dirtyFlags |= 0x1L ;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClick(PromoItemHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            dirtyFlags |= 0x2L ;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Observers
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoyalty((PromoObject) object, fieldId);
        }
        return false;
    }

    // 0: whole object, 19: progressVisibility, 21: score
    private boolean onChangeLoyalty(PromoObject Loyalty, int fieldId) {
        // Returning true tells the base class to schedule a rebind. For example, a score change
        // arrives as field 21 and sets 0x8. In executeBindings, 0x8 hits only the 0x1d and 0x19
        // masks, so only the score text is rewritten.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L ;
                    return true;
                }
            }
            case 19: {
                synchronized(this) {
                    dirtyFlags |= 0x4L ;
                    return true;
                }
            }
            case 21: {
                synchronized(this) {
                    dirtyFlags |= 0x8L ;
                    return true;
                }
            }
        }
        // Field ids not listed set no bits and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local(s)
        long dirtyFlags = 0;
        synchronized(this) {
        // Read dirty flags
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets changes that arrive mid-binding set fresh bits for
            // another pass.
            this.dirtyFlags = 0;
        }

        // Read variables
        java.lang.String endDate = null;
        java.lang.String startDate = null;
        java.lang.String periodStringShort = null;
        java.lang.String score = null;
        int progressVisibility = 0;
        java.lang.String title = null;
        com.talrafen.estore.loyalty.rest.PromoObject loyalty = mLoyalty;
        com.talrafen.estore.promo.model.PromoItemHandler click = mClick;

        // 0x1d leaves out 0x2, so a change to the handler alone skips reading the loyalty object.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (loyalty != null) {
                    // read progressVisibility
                    progressVisibility = loyalty.getProgressVisibility();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (loyalty != null) {
                    // read loyalty.endDate
                    endDate = loyalty.getEndDate();
                    // read loyalty.startDate
                    startDate = loyalty.getStartDate();
                    // read loyalty.title
                    title = loyalty.getTitle();
                }
                // This runs even when loyalty is null, in which case it passes null dates.
                periodStringShort = DateUtils.getPeriodStringShort(startDate, endDate);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (loyalty != null) {
                    // read loyalty.score
                    score = loyalty.getScore();
                }
            }
        }
        OnClickListenerImpl detailsClickListener = null;
        // One listener instance is reused across passes. With a null handler, detailsClickListener
        // stays null and the button's listener is removed.
        if ((dirtyFlags & 0x12L) != 0) {
            if (click != null) {
                // read click::onDetailsClick
                if (clickListener == null){
                    clickListener = new OnClickListenerImpl();
                }
                clickListener.setValue(click);
                detailsClickListener = clickListener;
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.btnDetailsLoyalty.setOnClickListener(detailsClickListener);
        }

        // 0x11 covers a new object and a full invalidate. setLoyaltyPic receives the whole object,
        // which may be null.
        if ((dirtyFlags & 0x11L) != 0) {
            // set image to imgLoyalty
            com.talrafen.estore.loyalty.adapters.RvLoyaltyAdapter.setLoyaltyPic(this.imgLoyalty, loyalty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyItemTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyPeriod, periodStringShort);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loyaltyItemScore, score);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Without a loyalty object, progressVisibility stays 0, the value of View.VISIBLE.
            this.progress.setVisibility(progressVisibility);
        }
    }

    /**
     * Adapts a PromoItemHandler's onDetailsClick to View.OnClickListener, so one object stays
     * attached to the button while the handler it calls changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talrafen.estore.promo.model.PromoItemHandler value;
        public OnClickListenerImpl setValue(com.talrafen.estore.promo.model.PromoItemHandler value){
            this.value = value;
            // Returns null for a null handler. executeBindings ignores the result and checks click
            // itself.
            return value==null?null:this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is not checked here, because executeBindings installs this listener only after
            // giving it a non-null handler.
            this.value.onDetailsClick(arg0);
        }
    }

}

/*
 * Declares the views and the promo variable of the full promo item layout, and gives callers
 * static ways to get a binding for it. The inflate overloads create
 * R.layout.fragment_promo_item_full and cast the result, while bind works on a view that already
 * holds that layout. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones that take it. setPromo is abstract, so a subclass stores the promo and
 * schedules the view update, while getPromo only returns mPromo.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public abstract class FragmentPromoItemFullBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, from views the subclass finds
     * in the layout.
     */
    @NonNull
    public final android.widget.ImageView imgPromoFull;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView labelPromoFullDuration;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoBoldButton promoBtnItem;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView promoFullDetails;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView promoFullDuration;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView titlePromoFull;
    // variables
    @Bindable
    protected com.talrafen.estore.promo.model.PromoCardItemDto mPromo;

    /**
     * _localFieldCount is handed to ViewDataBinding and sets how many observable slots a subclass
     * may register.
     */
    protected FragmentPromoItemFullBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgPromoFull
        , com.talrafen.estore.caustom_views.RobotoRegularTextView labelPromoFullDuration
        , android.widget.ProgressBar progress
        , com.talrafen.estore.caustom_views.RobotoBoldButton promoBtnItem
        , com.talrafen.estore.caustom_views.RobotoRegularTextView promoFullDetails
        , com.talrafen.estore.caustom_views.RobotoRegularTextView promoFullDuration
        , com.talrafen.estore.caustom_views.RobotoRegularTextView titlePromoFull
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPromoFull = imgPromoFull;
        this.labelPromoFullDuration = labelPromoFullDuration;
        this.progress = progress;
        this.promoBtnItem = promoBtnItem;
        this.promoFullDetails = promoFullDetails;
        this.promoFullDuration = promoFullDuration;
        this.titlePromoFull = titlePromoFull;
    }
    public abstract void setPromo(@Nullable com.talrafen.estore.promo.model.PromoCardItemDto Promo);
    @Nullable
    public com.talrafen.estore.promo.model.PromoCardItemDto getPromo() {
        // Returns whatever the subclass's setPromo last stored; it is null until a promo is set.
        return mPromo;
    }
    @NonNull
    public static FragmentPromoItemFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component. When attachToRoot is
        // true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPromoItemFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPromoItemFullBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promo_item_full, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPromoItemFullBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls through to the two-argument overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPromoItemFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller has to add the returned root view
        // to a parent itself.
        return (FragmentPromoItemFullBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promo_item_full, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPromoItemFullBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPromoItemFullBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view that already holds fragment_promo_item_full and casts it
        // to this type.
        return (FragmentPromoItemFullBinding)bind(bindingComponent, view, R.layout.fragment_promo_item_full);
    }
}

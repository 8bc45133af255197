/*
 * Declares the views and two variables, a ServiceItemHandler and a ServicesCardDto, for the
 * service item layout, and gives callers static inflate and bind helpers for it. The helpers
 * create or attach R.layout.fragment_service_item and cast the result. The overloads without a
 * component fall through to the deprecated ones, passing DataBindingUtil's default component.
 * setClick and setService are abstract, so a subclass stores each value and schedules the view
 * update, while the getters only return the stored fields.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public abstract class FragmentServiceItemBinding extends ViewDataBinding {
    /**
     * The eight view fields are final and assigned once in the constructor, in the order the
     * subclass passes them.
     */
    @NonNull
    public final android.widget.ImageView imgServiceFull;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView labelServiceFullPrice;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullCurrency;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullDetails;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoBoldButton serviceFullOrder;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullPrice;
    @NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView titleServiceFull;
    // variables
    @Bindable
    protected com.talrafen.estore.services.models.ServiceItemHandler mClick;
    @Bindable
    protected com.talrafen.estore.services.models.ServicesCardDto mService;

    /**
     * _localFieldCount goes to ViewDataBinding and fixes how many observable slots a subclass can
     * register.
     */
    protected FragmentServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgServiceFull
        , com.talrafen.estore.caustom_views.RobotoRegularTextView labelServiceFullPrice
        , android.widget.ProgressBar progress
        , com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullCurrency
        , com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullDetails
        , com.talrafen.estore.caustom_views.RobotoBoldButton serviceFullOrder
        , com.talrafen.estore.caustom_views.RobotoRegularTextView serviceFullPrice
        , com.talrafen.estore.caustom_views.RobotoRegularTextView titleServiceFull
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgServiceFull = imgServiceFull;
        this.labelServiceFullPrice = labelServiceFullPrice;
        this.progress = progress;
        this.serviceFullCurrency = serviceFullCurrency;
        this.serviceFullDetails = serviceFullDetails;
        this.serviceFullOrder = serviceFullOrder;
        this.serviceFullPrice = serviceFullPrice;
        this.titleServiceFull = titleServiceFull;
    }
    public abstract void setClick(@Nullable com.talrafen.estore.services.models.ServiceItemHandler Click);
    @Nullable
    public com.talrafen.estore.services.models.ServiceItemHandler getClick() {
        // Null until setClick has stored a handler.
        return mClick;
    }
    public abstract void setService(@Nullable com.talrafen.estore.services.models.ServicesCardDto Service);
    @Nullable
    public com.talrafen.estore.services.models.ServicesCardDto getService() {
        // Null until setService has stored a card.
        return mService;
    }
    @NonNull
    public static FragmentServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component. attachToRoot decides
        // whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentServiceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls through to the two-argument overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false. A parent's layout params are not
        // applied, and the caller must add the view itself.
        return (FragmentServiceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_item, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentServiceItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view that already holds fragment_service_item and casts it to
        // this type.
        return (FragmentServiceItemBinding)bind(bindingComponent, view, R.layout.fragment_service_item);
    }
}

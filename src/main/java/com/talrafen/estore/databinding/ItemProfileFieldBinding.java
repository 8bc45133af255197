/*
 * Declares the typed views and variable holders for the profile field layout, and the static ways
 * to get an instance: inflate builds a new hierarchy from R.layout.item_profile_field, and bind
 * wraps a view already inflated from it. The concrete subclass implements the setters that fill
 * mField and mClick; the getters here only return those stored values.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.talrafen.estore.R;

public abstract class ItemProfileFieldBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.talrafen.estore.caustom_views.RobotoMediumTextView profileFieldTitle;
    @androidx.annotation.NonNull
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView profileFieldValue;
        @Bindable
        protected com.talrafen.estore.auth.rest.Field mField;
        @Bindable
        protected com.talrafen.estore.auth.listener.ProfileClickListener mClick;
    @SuppressWarnings("unchecked")
    protected ItemProfileFieldBinding(@androidx.annotation.Nullable java.lang.Object _bindingComponent, @androidx.annotation.NonNull View _root,
        int _localFieldCount,
        @androidx.annotation.NonNull com.talrafen.estore.caustom_views.RobotoMediumTextView profileFieldTitle,
        @androidx.annotation.NonNull com.talrafen.estore.caustom_views.RobotoRegularTextView profileFieldValue) {
        // _localFieldCount is the number of observed slots the subclass needs; the view arguments
        // arrive already cast from the mapped bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileFieldTitle = profileFieldTitle;
        this.profileFieldValue = profileFieldValue;
    }
    public abstract void setField(@androidx.annotation.Nullable com.talrafen.estore.auth.rest.Field Field);
    @androidx.annotation.Nullable
    public com.talrafen.estore.auth.rest.Field getField() {
        return mField;
    }
    public abstract void setClick(@androidx.annotation.Nullable com.talrafen.estore.auth.listener.ProfileClickListener Click);
    @androidx.annotation.Nullable
    public com.talrafen.estore.auth.listener.ProfileClickListener getClick() {
        return mClick;
    }
    @androidx.annotation.NonNull
    public static ItemProfileFieldBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemProfileFieldBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemProfileFieldBinding>inflateInternal(inflater, R.layout.item_profile_field, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemProfileFieldBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the result is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemProfileFieldBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProfileFieldBinding>inflateInternal(inflater, R.layout.item_profile_field, null, false, component);
    }
    public static ItemProfileFieldBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Same default component as inflate, applied to an existing view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileFieldBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // The cast relies on the view having been inflated from item_profile_field, the layout id
        // passed to bind.
        return (ItemProfileFieldBinding)bind(component, view, R.layout.item_profile_field);
    }
}

/*
 * Holds the logout button of the profile logout layout and the field and click variables, and
 * offers inflate and bind to get an instance for R.layout.item_profile_logout. The concrete
 * subclass implements both setters; the getters here return whatever those setters stored.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.talrafen.estore.R;

public abstract class ItemProfileLogoutBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.talrafen.estore.caustom_views.RobotoBoldButton btnLogout;
        @Bindable
        protected com.talrafen.estore.auth.rest.Field mField;
        @Bindable
        protected com.talrafen.estore.auth.listener.ProfileClickListener mClick;
    @SuppressWarnings("unchecked")
    protected ItemProfileLogoutBinding(@androidx.annotation.Nullable java.lang.Object _bindingComponent, @androidx.annotation.NonNull View _root,
        int _localFieldCount,
        @androidx.annotation.NonNull com.talrafen.estore.caustom_views.RobotoBoldButton btnLogout) {
        // _localFieldCount is the number of observed slots the subclass needs; btnLogout arrives
        // already cast from the mapped bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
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
    public static ItemProfileLogoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent from DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemProfileLogoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemProfileLogoutBinding>inflateInternal(inflater, R.layout.item_profile_logout, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemProfileLogoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemProfileLogoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // No parent: the view is returned unattached and without layout parameters from a parent.
        return androidx.databinding.ViewDataBinding.<ItemProfileLogoutBinding>inflateInternal(inflater, R.layout.item_profile_logout, null, false, component);
    }
    public static ItemProfileLogoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileLogoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // The cast relies on the view coming from item_profile_logout, the layout id passed to
        // bind.
        return (ItemProfileLogoutBinding)bind(component, view, R.layout.item_profile_logout);
    }
}

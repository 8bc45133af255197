/*
 * Implements the profile save item binding with a bit set of pending changes, which
 * executeBindings applies to the save button. setClick ORs in bit 0x1 and requests a rebind, while
 * invalidateAll replaces the whole set with 0x4. executeBindings copies and clears the set under
 * the lock. When either bit is present, it points a reusable click listener at the current
 * ProfileClickListener, whose onSave then receives button taps.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProfileSaveBindingImpl extends ItemProfileSaveBinding {

    /**
     * Null because this layout has no included layouts and no id-only views for mapBindings to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnSaveAndroidViewViewOnClickListener;

    public ItemProfileSaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from root: slot 0 is the root LinearLayout and slot 1 the
        // save button, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProfileSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which matches the absence of any updateRegistration
        // call in this class.
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnSaveChanges.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the button's listener is set or cleared even before
        // any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: 0x4 alone satisfies the only mask, 0x5,
                // that executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than the two handled below, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 5 = click, 10 = field
        if (5 == variableId) {
            setClick((com.talrafen.estore.auth.listener.ProfileClickListener) variable);
        }
        else if (10 == variableId) {
            setField((com.talrafen.estore.auth.rest.Field) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.talrafen.estore.auth.listener.ProfileClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and zeroes
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setField(@Nullable com.talrafen.estore.auth.rest.Field Field) {
        // Only stores the value for getField; it sets no dirty bit and requests no rebind.
        this.mField = Field;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variable is registered, so no field change is ever consumed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and resetting under the lock means a setter called during this pass
        // sets fresh bits and requests another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talrafen.estore.auth.listener.ProfileClickListener click = mClick;
        android.view.View.OnClickListener clickOnSaveAndroidViewViewOnClickListener = null;

        // 0x5 combines 0x1 (click set) and 0x4 (invalidateAll). After construction the flags are
        // 0x4, and 0x4 & 0x5 = 0x4, so this branch runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // When click is null the local stays null, so the button is left with no listener
                // below.
                if (click != null) {
                    // read click::onSave
                    clickOnSaveAndroidViewViewOnClickListener = (((mClickOnSaveAndroidViewViewOnClickListener == null) ? (mClickOnSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnSaveAndroidViewViewOnClickListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same OnClickListenerImpl instance is reused across rebinds; only its target
            // changes.
            this.btnSaveChanges.setOnClickListener(clickOnSaveAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that taps are forwarded to; each rebind with a non-null click replaces it
         * through setValue.
         */
        private com.talrafen.estore.auth.listener.ProfileClickListener value;
        public OnClickListenerImpl setValue(com.talrafen.estore.auth.listener.ProfileClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is made here because executeBindings attaches this instance only after
            // setValue with a non-null click.
            this.value.onSave(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

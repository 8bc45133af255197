/*
 * Wires the logout button to ProfileClickListener.onLogout. setClick stores the listener, sets bit
 * 0x1 and requests a rebind. executeBindings then wraps the listener in one reused
 * OnClickListenerImpl and sets it on the button, or sets null when there is no listener. The field
 * variable is only stored.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemProfileLogoutBindingImpl extends ItemProfileLogoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnLogoutAndroidViewViewOnClickListener;

    public ItemProfileLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id-mapped views, the two slots come from binding tags: 0 the root layout, 1 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProfileLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[1]
            );
        this.btnLogout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 mask, so the first pass sets the button listener, which stays
                // null until a click variable is given.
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
        // 5 and 10 match the ids of the click and field variables; any other id returns false.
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

    @Override
    public void setClick(@Nullable com.talrafen.estore.auth.listener.ProfileClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is the one executeBindings tests to replace the button listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setField(@Nullable com.talrafen.estore.auth.rest.Field Field) {
        // Only stores the reference: it sets no dirty bit and requests no rebind.
        this.mField = Field;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so every change event is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a setter running during
            // this pass gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talrafen.estore.auth.listener.ProfileClickListener click = mClick;
        android.view.View.OnClickListener clickOnLogoutAndroidViewViewOnClickListener = null;

        // 0x5 is click (0x1) or full invalidation (0x4). Example: setClick(l) leaves 0x1; the
        // wrapper is created on first use, reused afterwards, and its value becomes l.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null click leaves the local listener null, so the button's listener is
                // cleared.
                if (click != null) {
                    // read click::onLogout
                    clickOnLogoutAndroidViewViewOnClickListener = (((mClickOnLogoutAndroidViewViewOnClickListener == null) ? (mClickOnLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnLogoutAndroidViewViewOnClickListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnLogout.setOnClickListener(clickOnLogoutAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talrafen.estore.auth.listener.ProfileClickListener value;
        /**
         * Returns null for a null value, so the button is never given a wrapper whose onClick
         * would call onLogout on null.
         */
        public OnClickListenerImpl setValue(com.talrafen.estore.auth.listener.ProfileClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls whichever listener setValue stored last; because the wrapper is shared, a
            // later setClick changes the target of the listener already set on the button.
            value.onLogout(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): field
        flag 2 (0x4L): null
    flag mapping end*/
}

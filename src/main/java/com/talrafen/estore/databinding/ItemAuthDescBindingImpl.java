/*
 * Fills the description text from the held Field's title. setDesc stores the Field, sets bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits under the lock and writes the
 * title when bit 0x1 or the invalidate bit 0x2 is set. The Field is not observed, so changes made
 * inside it appear only after another setDesc or invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows desc.title in the text view. Layout tags: root "layout/item_auth_desc_0" (any view),
 * TextView "binding_1".
 */
public class ItemAuthDescBindingImpl extends ItemAuthDescBinding {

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
    private final android.view.View mboundView0;

    public ItemAuthDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the view slot count: slot 0 is the root and slot 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAuthDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is registered for change notifications, so onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.descText.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, listed as "null" in the flag mapping. Mask 0x3
                // in executeBindings includes it, so the title is rewritten.
                mDirtyFlags = 0x2L;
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
        // 7 is the id of the desc variable.
        if (7 == variableId) {
            setDesc((com.talrafen.estore.auth.rest.Field) variable);
        }
        else {
            // Any other id is not part of this layout and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDesc(@Nullable com.talrafen.estore.auth.rest.Field Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setDesc made during binding for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String descTitle = null;
        com.talrafen.estore.auth.rest.Field desc = mDesc;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null desc leaves descTitle null, so the text view is set to null text.
                if (desc != null) {
                    // read desc.title
                    descTitle = desc.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on both a new desc and a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, descTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): desc
        flag 1 (0x2L): null
     */
}

/*
 * Binds a chip item: the chip's type selects the image background and the chip itself the picture,
 * both through ChipGridAdapter, and a tap on the image reports the view and chip to a
 * ChipClickListener. Setters OR a bit into mDirtyFlags and request a rebind; executeBindings
 * snapshots and clears the bits and applies only what they mark. No observable object is
 * registered, so changes inside a ChipData are not seen until setChip or invalidateAll is called
 * again.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.generated.callback.OnClickListener;

public class ItemChipBindingImpl extends ItemChipBinding implements OnClickListener.Listener {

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
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback9;

    public ItemChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has two tagged views: index 0 is the root LinearLayout and index 1 the chip
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imgChip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit: it lies in both the 0x4 and 0x6 masks, so the listener
                // and the chip visuals are all applied.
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
        // Id 5 is click and 4 is chip, the same numbers their setters pass to
        // notifyPropertyChanged.
        if (5 == variableId) {
            setClick((com.talrafen.estore.loyalty.listeners.ChipClickListener) variable);
        }
        else if (4 == variableId) {
            setChip((com.talrafen.estore.loyalty.model.ChipData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.talrafen.estore.loyalty.listeners.ChipClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 falls outside both masks in executeBindings (0x6 and 0x4), so a new listener
            // causes no view work; the tap callback reads mClick when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setChip(@Nullable com.talrafen.estore.loyalty.model.ChipData Chip) {
        this.mChip = Chip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            mDirtyFlags = 0;
        }
        int chipType = 0;
        com.talrafen.estore.loyalty.listeners.ChipClickListener click = mClick;
        com.talrafen.estore.loyalty.model.ChipData chip = mChip;

        // Example: after setChip the flags are 0x2; 0x2 & 0x6 is nonzero, so the type is read and
        // both visuals are redrawn, while 0x2 & 0x4 is zero, so the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null chip the type stays 0 and setChipPic receives null.
                if (chip != null) {
                    // read chip.type
                    chipType = chip.getType();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgChip.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.talrafen.estore.loyalty.adapters.ChipGridAdapter.setChipBackground(this.imgChip, chipType);
            com.talrafen.estore.loyalty.adapters.ChipGridAdapter.setChipPic(this.imgChip, chip);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.talrafen.estore.loyalty.listeners.ChipClickListener click = mClick;
        // chip
        com.talrafen.estore.loyalty.model.ChipData chip = mChip;

        // A tap with no listener does nothing; the tapped view and the chip held at tap time are
        // passed on.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.onChipClick(callbackArg_0, chip);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): chip
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the loyalty dialog views to a ChipDialogDto and routes the confirm press to a
 * DialogClickListener. Bits in mDirtyFlags mark what changed: 0x1 click, 0x2 dialog and 0x4 full
 * rebind, the reverse of the callback binding's order for its two variables. When the dialog
 * changes, executeBindings writes chipText into the message view and promocode into the input. It
 * attaches the click listener and text watcher only on a full rebind, and the watcher copies each
 * promocode edit back into the dialog.
 */
package com.talrafen.estore.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentDialogLoyaltyBindingImpl extends FragmentDialogLoyaltyBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every bound view is found by its binding tag, so no id map is needed; the four slots are
        // root 0, message 1, promocode 2 and button 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;

    public FragmentDialogLoyaltyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDialogLoyaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[3]
                , (EditText) bindings[2]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[1]
        );
        // Clears the binding tags used to locate the views.
        this.btnDialogConfirm.setTag(null);
        this.dialogLoyaltyPromocode.setTag(null);
        this.dialogMsg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        // A full rebind comes first so the listener and watcher get attached; until then
        // mDirtyFlags is -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 is enough, because it passes both the 0x6 and the 0x4 tests in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 8 select click and dialog; any other id returns false.
        if (5 == variableId) {
            setClick((com.talrafen.estore.loyalty.listeners.DialogClickListener) variable);
        }
        else if (8 == variableId) {
            setDialog((com.talrafen.estore.loyalty.model.ChipDialogDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.talrafen.estore.loyalty.listeners.DialogClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings; clicks read mClick when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.talrafen.estore.loyalty.model.ChipDialogDto Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new dialog rewrites both texts without reattaching
            // listeners, because 0x2 & 0x4 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so setters that run during binding set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talrafen.estore.loyalty.listeners.DialogClickListener click = mClick;
        java.lang.String dialogChipText = null;
        java.lang.String dialogPromocode = null;
        com.talrafen.estore.loyalty.model.ChipDialogDto dialog = mDialog;

        // Mask 0x6 means the dialog changed or a full rebind is due. A null dialog leaves both
        // strings null, which empties the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (dialog != null) {
                    // read dialog.chipText
                    dialogChipText = dialog.getChipText();
                    // read dialog.promocode
                    dialogPromocode = dialog.getPromocode();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDialogConfirm.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogLoyaltyPromocode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogLoyaltyPromocodeandroidTextAttrChanged);
        }
        // The watcher is already attached, so a promocode setText that changes the view writes the
        // same value back into the dialog. The message view has no watcher and is one-way.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogLoyaltyPromocode, dialogPromocode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogMsg, dialogChipText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View sourceView) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.talrafen.estore.loyalty.listeners.DialogClickListener click = mClick;
        // dialog
        com.talrafen.estore.loyalty.model.ChipDialogDto dialog = mDialog;



        // sourceId goes unchecked because only one listener exists. sourceView is the pressed
        // button, and dialog may be null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.onConfirmClick(sourceView, dialog);
        }
    }
    /**
     * With no dialog the edit is dropped. No dirty bit is set, so the write-back never causes a
     * rebind.
     */
    private InverseBindingListener dialogLoyaltyPromocodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialog.promocode
            //         is dialog.setPromocode(text of dialogLoyaltyPromocode)

            // localize variables for thread safety
            // dialog != null
            boolean dialogJavaLangObjectNull = false;
            // dialog
            com.talrafen.estore.loyalty.model.ChipDialogDto dialog = mDialog;
            // text of dialogLoyaltyPromocode
            java.lang.String dialogPromocodeJavaLangStringcallbackArg_0 = null;



            dialogPromocodeJavaLangStringcallbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDialogLoyaltyBindingImpl.this.dialogLoyaltyPromocode);

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {


                dialog.setPromocode((java.lang.String) dialogPromocodeJavaLangStringcallbackArg_0);
            }
        }
    };

    /**
     * No observable fields are tracked, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

}

/*
 * Binds a password-change dialog layout to a Password object and a PassSubmitListener. The three
 * EditText views show the Password's current, changed and confirm values, and each edit is written
 * back into the same Password through an InverseBindingListener, which keeps the object and the
 * fields linked both ways. Setters and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * parts they select. The button's click goes through a callback object built with this instance,
 * and _internalCallbackOnClick hands the current Password to the listener.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * mCallback12 is built with this object as its Listener and source id 1. _internalCallbackOnClick
 * is the method that takes that source id and the clicked view.
 */
public class FragmentProfileDialogPasswordBindingImpl extends FragmentProfileDialogPasswordBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, all five views come from the bindings
        // array that mapBindings fills.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileDialogPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots, 0 to 4. The private constructor casts slot 0 to the root
        // LinearLayout and slots 1 to 4 to the three fields and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProfileDialogPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is registered and onFieldChange never fires
        // for Password. Changes made inside the Password by other code do not refresh the fields;
        // only setPassword does.
        super(bindingComponent, root, 0
                , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[1]
        );
        this.btnDialogPass.setTag(null);
        this.dialogChangedValue.setTag(null);
        this.dialogChangedValueConfirm.setTag(null);
        this.dialogCurrentValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4. On the first
        // executeBindings, 0x4 & 0x5 and 0x4 & 0x4 are both nonzero, so it attaches the listeners
        // and pushes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Pending bits are replaced by 0x4, which both
                // branches of executeBindings match.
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
        // Id 17 goes to setPassword and id 5 to setClick. Any other id returns false, which tells
        // the caller the variable does not belong to this layout.
        if (17 == variableId) {
            setPassword((com.talrafen.estore.auth.rest.Password) variable);
        }
        else if (5 == variableId) {
            setClick((com.talrafen.estore.auth.listener.PassSubmitListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassword(@Nullable com.talrafen.estore.auth.rest.Password Password) {
        this.mPassword = Password;
        synchronized(this) {
            // 0x1 matches the text branch of executeBindings (0x1 & 0x5 != 0) but not the listener
            // branch (0x1 & 0x4 == 0). A new Password therefore refreshes the three fields without
            // re-attaching the watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setClick(@Nullable com.talrafen.estore.auth.listener.PassSubmitListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 matches neither mask in executeBindings, so a new listener causes no view work.
            // It still takes effect because _internalCallbackOnClick reads mClick at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Copying and clearing under the lock keeps bits that a setter raises during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordChanged = null;
        java.lang.String passwordChangedConfirm = null;
        java.lang.String passwordCurrent = null;
        com.talrafen.estore.auth.rest.Password password = mPassword;
        com.talrafen.estore.auth.listener.PassSubmitListener click = mClick;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null Password the three strings stay null, and the fields are set to null
                // text.
                if (password != null) {
                    // read password.changedConfirm
                    passwordChangedConfirm = password.getChangedConfirm();
                    // read password.current
                    passwordCurrent = password.getCurrent();
                    // read password.changed
                    passwordChanged = password.getChanged();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watchers read mPassword only when they fire, so they need no re-attaching when
            // the Password is replaced.
            this.btnDialogPass.setOnClickListener(mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogChangedValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogChangedValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogChangedValueConfirm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogChangedValueConfirmandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogCurrentValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogCurrentValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogChangedValue, passwordChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogChangedValueConfirm, passwordChangedConfirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogCurrentValue, passwordCurrent);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // password
        com.talrafen.estore.auth.rest.Password password = mPassword;
        // click
        com.talrafen.estore.auth.listener.PassSubmitListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // With no listener set, the click is ignored. The Password passed to onSubmit may still be
        // null.
        if (clickJavaLangObjectNull) {




            click.onSubmit(callbackArg_0, password);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener dialogChangedValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of password.changed
            //         is password.setChanged((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogChangedValue);
            // localize variables for thread safety
            // password != null
            boolean passwordJavaLangObjectNull = false;
            // password
            com.talrafen.estore.auth.rest.Password password = mPassword;



            passwordJavaLangObjectNull = (password) != (null);
            if (passwordJavaLangObjectNull) {




                password.setChanged(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener dialogChangedValueConfirmandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of password.changedConfirm
            //         is password.setChangedConfirm((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogChangedValueConfirm);
            // localize variables for thread safety
            // password != null
            boolean passwordJavaLangObjectNull = false;
            // password
            com.talrafen.estore.auth.rest.Password password = mPassword;



            passwordJavaLangObjectNull = (password) != (null);
            if (passwordJavaLangObjectNull) {




                password.setChangedConfirm(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener dialogCurrentValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of password.current
            //         is password.setCurrent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogCurrentValue);
            // localize variables for thread safety
            // password != null
            boolean passwordJavaLangObjectNull = false;
            // password
            com.talrafen.estore.auth.rest.Password password = mPassword;



            passwordJavaLangObjectNull = (password) != (null);
            if (passwordJavaLangObjectNull) {




                password.setCurrent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

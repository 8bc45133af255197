/*
 * Keeps the login form and a LoginModel in sync in both directions, and wires the three text
 * buttons to an AuthClickListener. Setters and model notifications only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * touches only the views whose mask overlaps them. The spinner writes back through an inverse
 * listener that stores the selected position in the current model; the model then notifies field
 * 22, which leads to a rebind of the selection alone. Clicks go through three cached adapter
 * classes that forward to onSubmit, onAnonymousAccess and onFormChange.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This listener is attached to the spinner only on a full rebind. It copies mLogin into a
     * local so the null test and the write see the same model, and it drops the change when no
     * model is set.
     */
    private InverseBindingListener operatorSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.getSelectedOperatorIndex()
            //         is login.setSelectedOperatorIndex((int) x)
            int selectedItemPosition = operatorSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            com.talrafen.estore.auth.model.LoginModel login = mLogin;

            if (login != null) {
                login.setSelectedOperatorIndex(selectedItemPosition);
            }
        }
    };
    /**
     * Bits: 1 means login replaced, 2 means click replaced, 4 means the selected operator index
     * changed, and 8 means a full rebind. The field starts at -1 with every bit set, but the
     * constructor's invalidateAll replaces that with 8 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private FragmentLoginBindingImpl.OnClickListenerImpl mClickOnSubmitAndroidViewViewOnClickListener;
    private FragmentLoginBindingImpl.OnClickListenerImpl1 mClickOnAnonymousAccessAndroidViewViewOnClickListener;
    private FragmentLoginBindingImpl.OnClickListenerImpl2 mClickOnFormChangeAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The email title has an id but no binding expression, so it is located by id and lands in
        // slot 7 of the bindings array.
        sViewsWithIds.put(R.id.login_email_title, 7);
    }

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root card, 1 spinner, 2 phone, 3 password, 4 submit, 5 register, 6
        // anonymous access, 7 email title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, which setLogin registers for the login model.
        // The click listener is not observed.
        super(bindingComponent, root, 1
                , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[4]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[5]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[6]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[7]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
        );
        // Clears the marker tags that let mapBindings find each bound view. The email title, found
        // by id, is not touched.
        this.btnLoginSubmit.setTag(null);
        this.btnReg.setTag(null);
        this.btnRegAnonymousAccess.setTag(null);
        this.loginPass.setTag(null);
        this.loginPhone.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.operatorSpinner.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 alone matches every mask in executeBindings, so
            // it covers any narrower bits that were pending.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 14 are the click and login variables, the same ids passed to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (5 == variableId) {
            setClick((com.talrafen.estore.auth.listener.AuthClickListener) variable);
        } else if (14 == variableId) {
            setLogin((com.talrafen.estore.auth.model.LoginModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.talrafen.estore.auth.listener.AuthClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLogin(@Nullable com.talrafen.estore.auth.model.LoginModel Login) {
        // Moves observation from the previous model to the new one. After this, field changes on a
        // replaced model no longer mark this binding dirty.
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLogin((com.talrafen.estore.auth.model.LoginModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLogin(com.talrafen.estore.auth.model.LoginModel Login, int fieldId) {
        // Field 0 means the whole model reported a change, so the full login refresh is needed.
        // Field 22 is the selected operator index and marks only bit 4. Any other field returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A change that arrives during
            // this pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginGetPassword = null;
        java.lang.String loginGetPhone = null;
        // login.passWatcher
        android.text.TextWatcher loginPassWatcher = null;
        com.talrafen.estore.auth.listener.AuthClickListener viewClick = mClick;
        // login.selectedOperatorIndex
        int loginSelectedOperatorIndex = 0;
        com.talrafen.estore.auth.model.LoginModel login = mLogin;
        // login.phoneWatcher
        android.text.TextWatcher loginPhoneWatcher = null;
        FragmentLoginBindingImpl.OnClickListenerImpl clickOnSubmitListener = null;
        FragmentLoginBindingImpl.OnClickListenerImpl1 clickOnAnonymousAccessListener = null;
        FragmentLoginBindingImpl.OnClickListenerImpl2 clickOnFormChangeListener = null;

        // Mask 0xa means click or full rebind. The adapters are created once and only their target
        // is swapped. With a null listener all three locals stay null, and the buttons lose their
        // handlers.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewClick != null) {
                // read click.onSubmit(view)
                if (mClickOnSubmitAndroidViewViewOnClickListener == null) {
                    mClickOnSubmitAndroidViewViewOnClickListener = new FragmentLoginBindingImpl.OnClickListenerImpl();
                }
                clickOnSubmitListener = mClickOnSubmitAndroidViewViewOnClickListener.setValue(viewClick);

                // read click.onAnonymousAccess(view)
                if (mClickOnAnonymousAccessAndroidViewViewOnClickListener == null) {
                    mClickOnAnonymousAccessAndroidViewViewOnClickListener = new FragmentLoginBindingImpl.OnClickListenerImpl1();
                }
                clickOnAnonymousAccessListener = mClickOnAnonymousAccessAndroidViewViewOnClickListener.setValue(viewClick);

                // read click.onFormChange(view)
                if (mClickOnFormChangeAndroidViewViewOnClickListener == null) {
                    mClickOnFormChangeAndroidViewViewOnClickListener = new FragmentLoginBindingImpl.OnClickListenerImpl2();
                }
                clickOnFormChangeListener = mClickOnFormChangeAndroidViewViewOnClickListener.setValue(viewClick);

            }
        }
        // Mask 0xd covers login, operator index and full rebind; the inner mask 0x9 excludes bit
        // 4. Example: a notification for field 22 leaves 0x4, which passes 0xd but fails 0x9. So
        // only the selected index is reread, and phone and password are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (login != null) {
                    loginGetPassword = login.getPassword();
                    loginGetPhone = login.getPhone();
                    // read login.phoneWatcher
                    loginPhoneWatcher = login.phoneWatcher;
                    // read login.passWatcher
                    loginPassWatcher = login.passWatcher;
                }
            }

                if (login != null) {
                    // read login.selectedOperatorIndex
                    loginSelectedOperatorIndex = login.getSelectedOperatorIndex();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnLoginSubmit.setOnClickListener(clickOnSubmitListener);
            this.btnReg.setOnClickListener(clickOnFormChangeListener);
            this.btnRegAnonymousAccess.setOnClickListener(clickOnAnonymousAccessListener);
        }
        // Reapplies the model's watchers and texts. TextViewBindingAdapter.setText skips the call
        // when the text is unchanged, so the cursor is not reset while the user types.
        if ((dirtyFlags & 0x9L) != 0) {
            this.loginPass.addTextChangedListener(loginPassWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPass, loginGetPassword);
            this.loginPhone.addTextChangedListener(loginPhoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPhone, loginGetPhone);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model, the index falls back to 0, the first item.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.operatorSpinner, loginSelectedOperatorIndex);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs on bit 8 only, so the inverse listener is installed on full rebinds. No
            // item-selected or nothing-selected callbacks are passed, only the change hook.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.operatorSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, operatorSpinnerandroidSelectedItemPositionAttrChanged);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.talrafen.estore.auth.listener.AuthClickListener value;
        public OnClickListenerImpl setValue(com.talrafen.estore.auth.listener.AuthClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the caller leaves the view without a click
            // handler rather than holding an adapter with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Only instances returned by a non-null setValue are set on views, so value is present
            // when a tap arrives here.
            this.value.onSubmit(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.talrafen.estore.auth.listener.AuthClickListener value;
        public OnClickListenerImpl1 setValue(com.talrafen.estore.auth.listener.AuthClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards taps on the anonymous access text to onAnonymousAccess.
            this.value.onAnonymousAccess(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.talrafen.estore.auth.listener.AuthClickListener value;
        public OnClickListenerImpl2 setValue(com.talrafen.estore.auth.listener.AuthClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards taps on the register text, btnReg, to onFormChange.
            this.value.onFormChange(view);
        }
    }
    // dirty flag
    // 0b00000000000000000000000000000001 = 1 login
    // 0b00000000000000000000000000000010 = 2 click
    // 0b00000000000000000000000000000100 = 4 login.selectedOperatorIndex

}

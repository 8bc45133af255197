/*
 * Routes clicks on the submit row to an AuthClickListener and sets the checkbox from a SubmitItem.
 * setClick and setSubmit store their value, set dirty bit 0x1 or 0x2, and request a rebind.
 * executeBindings takes and clears the bits under a lock and refreshes only the views those bits
 * affect; 0x4 stands for a full refresh. The two buttons get reusable wrapper listeners that
 * forward to the current click object. The checkbox gets a single callback that reads mClick and
 * mSubmit when it fires.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAuthSubmitBindingImpl extends ItemAuthSubmitBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickOnSubmitAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mClickOnFormChangeAndroidViewViewOnClickListener;

    public ItemAuthSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: the root at index 0, the checkbox at 1, the submit button at 2
        // and the login text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAuthSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[3]
            , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.btnLogin.setTag(null);
        this.btnRegSubmit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spamCheckbox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x6 masks, so a full refresh runs every block
                // in executeBindings.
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
        // 5 selects the click listener and 24 the submit item, matching the ids each setter
        // announces; any other id returns false.
        if (5 == variableId) {
            setClick((com.talrafen.estore.auth.listener.AuthClickListener) variable);
        }
        else if (24 == variableId) {
            setSubmit((com.talrafen.estore.auth.model.SubmitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubmit(@Nullable com.talrafen.estore.auth.model.SubmitItem Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setClick(@Nullable com.talrafen.estore.auth.listener.AuthClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean submitCheckboxInitialState = false;
        com.talrafen.estore.auth.listener.AuthClickListener click = mClick;
        com.talrafen.estore.auth.model.SubmitItem submit = mSubmit;
        android.view.View.OnClickListener clickSubmit = null;
        android.view.View.OnClickListener clickOnFormChangeAndroidViewViewOnClickListener = null;
        java.lang.Boolean submitCheckboxInitialStateJavaLangBooleanFalseJavaLangObjectNull = null;
        boolean clickJavaLangObjectNull = false;

        // 0x5 means the click changed or a full refresh is due. Example: setClick alone leaves
        // 0x1, and 0x1 & 0x5 = 1, so the button listeners are rebuilt while the 0x6 checkbox block
        // is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // read click != null
                clickJavaLangObjectNull = (click) != (null);
            // Each wrapper is created once and then reused with the new click object. When click
            // is null both listeners stay null, so the buttons lose their handlers.
            if (clickJavaLangObjectNull) {


                // read click::onSubmit
                clickSubmit = (((mClickOnSubmitAndroidViewViewOnClickListener == null) ? (mClickOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnSubmitAndroidViewViewOnClickListener).setValue(click));


                // read click::onFormChange
                clickOnFormChangeAndroidViewViewOnClickListener = (((mClickOnFormChangeAndroidViewViewOnClickListener == null) ? (mClickOnFormChangeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnFormChangeAndroidViewViewOnClickListener).setValue(click));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With no item the boxed value stays null, which leaves the checkbox unchecked.
                if (submit != null) {
                    // read submit.checkboxInitialState
                    submitCheckboxInitialStateJavaLangBooleanFalseJavaLangObjectNull = submit.getCheckboxInitialState();
                }


                // unbox submit.checkboxInitialState, null reads as false
                submitCheckboxInitialState = androidx.databinding.ViewDataBinding.safeUnbox(submitCheckboxInitialStateJavaLangBooleanFalseJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnLogin.setOnClickListener(clickOnFormChangeAndroidViewViewOnClickListener);
            this.btnRegSubmit.setOnClickListener(clickSubmit);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the callback reads mClick and mSubmit when
            // clicked rather than holding them.
            this.spamCheckbox.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.spamCheckbox, submitCheckboxInitialState);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.talrafen.estore.auth.listener.AuthClickListener click = mClick;
        com.talrafen.estore.auth.model.SubmitItem submit = mSubmit;
        if (click != null) {
            click.onSpamCheck(callbackArg_0, submit);
        }
    }

    /**
     * Wraps the listener's onSubmit as a View.OnClickListener. setValue returns null for a null
     * listener, so the button then gets no handler at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talrafen.estore.auth.listener.AuthClickListener value;
        public OnClickListenerImpl setValue(com.talrafen.estore.auth.listener.AuthClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onSubmit(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onFormChange and serves the login text.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.talrafen.estore.auth.listener.AuthClickListener value;
        public OnClickListenerImpl1 setValue(com.talrafen.estore.auth.listener.AuthClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onFormChange(view); 
        }
    }
    /**
     * Final and set once in the constructor, so every full refresh reattaches this same callback.
     */
    private final com.talrafen.estore.generated.callback.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): submit
        flag 2 (0x4L): null
     */
}

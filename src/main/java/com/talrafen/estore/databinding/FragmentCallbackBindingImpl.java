/*
 * Binds the fragment_callback views to a CallbackBindObj in both directions and forwards the
 * confirm click to a CallbackFragment. Setters record what changed as bits in mDirtyFlags (0x1
 * callback, 0x2 click, 0x4 full rebind) and request a rebind. executeBindings later consumes those
 * bits: it copies the callback's name, phone, comment and description into the views and, on a
 * full rebind only, attaches the click listener and text watchers. The watchers push each edit
 * straight back into the callback, and clicks read mClick and mCallback at the moment they happen.
 */
package com.talrafen.estore.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talrafen.estore.R;

public class FragmentCallbackBindingImpl extends FragmentCallbackBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views carry an id but no binding expression, so mapBindings stores the three
        // TextInputLayouts at slots 6 to 8 of its 9-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.callback_name_field_layout, 6);
        sViewsWithIds.put(R.id.callback_phone_field_layout, 7);
        sViewsWithIds.put(R.id.callback_comment_title_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentCallbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCallbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by mapBindings: root ScrollView at 0, description 1, name field 2,
        // phone field 3, comment 4, button 5, and the layouts from sViewsWithIds at 6 to 8. A
        // mismatched index would fail the cast.
        super(bindingComponent, root, 0
                , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[5]
                , (EditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[1]
                , (EditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (EditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find each bound view.
        this.btnCallbackConfirm.setTag(null);
        this.callbackComment.setTag(null);
        this.callbackDescription.setTag(null);
        this.callbackNameField.setTag(null);
        this.callbackPhoneField.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind (0x4) so the first executeBindings attaches the listeners;
        // until this call mDirtyFlags is -1, with every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x4 alone makes executeBindings run
            // both of its blocks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 are the variable ids this layout uses for callback and click. Any other id
        // returns false, so the caller knows this layout has no such variable.
        if (2 == variableId) {
            setCallback((com.talrafen.estore.callback.model.CallbackBindObj) variable);
        }
        else if (5 == variableId) {
            setClick((com.talrafen.estore.callback.CallbackFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable com.talrafen.estore.callback.model.CallbackBindObj Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 selects only the text block in executeBindings; the watchers and click
            // listener are not reattached.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 hear of the change now, while requestRebind only schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.talrafen.estore.callback.CallbackFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings; a new handler needs no view change
            // because clicks read mClick when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callbackPhone = null;
        java.lang.String callbackDescription = null;
        java.lang.String callbackName = null;
        com.talrafen.estore.callback.CallbackFragment click = mClick;
        java.lang.String callbackComment = null;
        com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;

        // Mask 0x5 covers a new callback (0x1) or a full rebind (0x4). With a null callback all
        // four strings stay null, so the views are emptied.
        if ((dirtyFlags & 0x5L) != 0) {



                if (callback != null) {
                    // read callback.phone
                    callbackPhone = callback.getPhone();
                    // read callback.description
                    callbackDescription = callback.getDescription();
                    // read callback.name
                    callbackName = callback.getName();
                    // read callback.comment
                    callbackComment = callback.getComment();
                }
        }
        // Runs only on a full rebind. The listeners are attached once and keep working for later
        // callbacks because they read mCallback on each event. Example: after setCallback alone
        // the flags are 0x1; 0x1 & 0x4 is 0, so this block is skipped, while 0x1 & 0x5 is nonzero
        // and the text block runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnCallbackConfirm.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.callbackComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackCommentandroidTextAttrChanged);
            // The description view also gets a watcher, so its text flows back into the callback
            // just like the editable fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.callbackDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.callbackNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackNameFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.callbackPhoneField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackPhoneFieldandroidTextAttrChanged);
        }
        // The watchers are already attached here, so a setText that changes a view also fires its
        // watcher and writes the same string back into the callback.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callbackComment, callbackComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callbackDescription, callbackDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callbackNameField, callbackName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callbackPhoneField, callbackPhone);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View sourceView) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // callback
        com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;
        // click
        com.talrafen.estore.callback.CallbackFragment click = mClick;



        // Only source id 1 exists, so sourceId goes unchecked. With no click handler the press is
        // ignored; callback is passed even when it is null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.onSendCallbackClick(callback);
        }
    }
    /**
     * Copies the comment view's text into the current callback on each change. With no callback
     * the edit is dropped, not stored. No dirty bit is set, so this write-back never causes a
     * rebind.
     */
    private InverseBindingListener callbackCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // callback
            com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;
            // callback.comment
            java.lang.String callbackComment = null;
            // callback != null
            boolean callbackJavaLangObjectNull = false;


            callbackComment = TextViewBindingAdapter.getTextString(FragmentCallbackBindingImpl.this.callbackComment);

            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {




                callback.setComment((java.lang.String) (callbackComment));
            }
        }
    };
    /**
     * Same write-back for the description view, into setDescription.
     */
    private InverseBindingListener callbackDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // callback.description
            java.lang.String callbackDescription = null;
            // callback
            com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;
            // callback != null
            boolean callbackJavaLangObjectNull = false;


            callbackDescription = TextViewBindingAdapter.getTextString(FragmentCallbackBindingImpl.this.callbackDescription);

            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {




                callback.setDescription((java.lang.String) (callbackDescription));
            }
        }
    };
    /**
     * Same write-back from the name field, into setName.
     */
    private InverseBindingListener callbackNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // callback.name
            java.lang.String callbackName = null;
            // callback
            com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;
            // callback != null
            boolean callbackJavaLangObjectNull = false;


            callbackName = TextViewBindingAdapter.getTextString(FragmentCallbackBindingImpl.this.callbackNameField);

            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {




                callback.setName((java.lang.String) (callbackName));
            }
        }
    };
    /**
     * Same write-back from the phone field, into setPhone.
     */
    private InverseBindingListener callbackPhoneFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // callback.phone
            java.lang.String callbackPhoneCallback = null;
            // callback != null
            boolean callbackJavaLangObjectNull = false;
            // callback
            com.talrafen.estore.callback.model.CallbackBindObj callback = mCallback;


            callbackPhoneCallback = TextViewBindingAdapter.getTextString(FragmentCallbackBindingImpl.this.callbackPhoneField);

            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {




                callback.setPhone(callbackPhoneCallback);
            }
        }
    };

    /**
     * No observable fields are registered (local field count 0), so a field change never requests
     * a rebind.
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

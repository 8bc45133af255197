/*
 * Fills a profile field row from a Field and sends user actions back. The title and value texts
 * come from the field, a tap on the value goes to ProfileClickListener.onFieldChangeClick, and
 * text typed into the value view is written back through field.setValue. Setters mark bits in
 * mDirtyFlags (0x1 click, 0x2 field, 0x4 everything) and request a rebind; executeBindings applies
 * only what those bits select. The write-back listener reads mField when the text changes, so it
 * always writes into the field that is current at that moment.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemProfileFieldBindingImpl extends ItemProfileFieldBinding implements com.talrafen.estore.generated.callback.OnClickListener.Listener {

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
    // listeners
    private final android.view.View.OnClickListener mCallback7;

    public ItemProfileFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id-mapped views, the three slots come from binding tags: 0 the root layout, 1
        // the title, 2 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProfileFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: the field is held as a plain reference, so changes made inside it
        // do not refresh the views; only setField does.
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.RobotoMediumTextView) bindings[1]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileFieldTitle.setTag(null);
        this.profileFieldValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.talrafen.estore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both tests in executeBindings, since 0x4 & 0x6 and 0x4 & 0x4
                // are both nonzero.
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
        // 5 and 10 are the ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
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
            // Bit 0x1 is recorded, but no branch of executeBindings tests click alone, since the
            // click callback reads mClick when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setField(@Nullable com.talrafen.estore.auth.rest.Field Field) {
        this.mField = Field;
        synchronized(this) {
            // The field bit 0x2 is what makes the next pass rewrite both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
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
            // Takes and clears the pending bits in one locked step, so setters that run during
            // this pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talrafen.estore.auth.listener.ProfileClickListener click = mClick;
        com.talrafen.estore.auth.rest.Field field = mField;
        java.lang.String fieldValue = null;
        java.lang.String fieldTitle = null;

        // 0x6 means field (0x2) or full invalidation (0x4). Example: flags 0x1 after setClick give
        // 0x1 & 0x6 = 0, so the texts stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null field leaves both strings null, and both texts are set from those nulls.
                if (field != null) {
                    // read field.value
                    fieldValue = field.getValue();
                    // read field.title
                    fieldTitle = field.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileFieldTitle, fieldTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileFieldValue, fieldValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the click listener and text watcher are attached
            // once from the constructor.
            this.profileFieldValue.setOnClickListener(mCallback7);
            // Registers only an after-change listener, so every edit of the value text runs
            // profileFieldValueandroidTextAttrChanged, which copies the text back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileFieldValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileFieldValueandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // field
        com.talrafen.estore.auth.rest.Field field = mField;
        // sourceId is not checked, since only one callback, with id 1, is created.
        android.view.View view = callbackArg_0;
        // click
        com.talrafen.estore.auth.listener.ProfileClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // Passes the tapped view and the field current at tap time, which may be null.
            click.onFieldChangeClick(view, field);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener profileFieldValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text with getTextString and stores it through field.setValue; it sets
        // no dirty bit, so the write-back does not trigger a rebind.
        @Override
        public void onChange() {
            // Inverse of field.value
            //         is field.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(profileFieldValue);
            // localize variables for thread safety
            // field != null
            boolean fieldJavaLangObjectNull = false;
            // field
            com.talrafen.estore.auth.rest.Field field = mField;



            fieldJavaLangObjectNull = (field) != (null);
            // With no field set, the typed text is not stored anywhere.
            if (fieldJavaLangObjectNull) {




                field.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): field
        flag 2 (0x4L): null
    flag mapping end*/
}

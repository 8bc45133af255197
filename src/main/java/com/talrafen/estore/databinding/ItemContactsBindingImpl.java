/*
 * Fills a contact row from a ContactIBindObj: the value and title go into the two text views, and
 * the icon gets both an image resource id and a click listener that the contact itself supplies.
 * setContact sets a dirty bit and requests a rebind; executeBindings then reads all four values
 * and applies them together. The contact is not registered as an observable, so edits inside it
 * show only after setContact or invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemContactsBindingImpl extends ItemContactsBinding {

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
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views, by type: 0 the root card, 1 the label, 2 the value text, 3 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.talrafen.estore.caustom_views.RobotoMediumTextView) bindings[1]
            );
        this.itemContact.setTag(null);
        this.itemContactImg.setTag(null);
        this.itemContactLabel.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; both 0x1 and 0x2 fall in the 0x3 mask, so either one
                // rebinds every view.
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
        // 6 is the only variable id this layout accepts; any other returns false.
        if (6 == variableId) {
            setContact((com.talrafen.estore.contacts.model.ContactIBindObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.talrafen.estore.contacts.model.ContactIBindObj Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        int contactImgImgId = 0;
        java.lang.String contactValue = null;
        android.view.View.OnClickListener contactImgClick = null;
        java.lang.String contactLabelLabel = null;
        com.talrafen.estore.contacts.model.ContactIBindObj contact = mContact;

        // With a null contact the image id stays 0, the texts null and the listener null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (contact != null) {
                    // read contact.imgId
                    contactImgImgId = contact.getImgId();
                    // read contact.title
                    contactLabelLabel = contact.getTitle();
                    // read contact.onClick
                    contactImgClick = contact.onClick();
                    // read contact.value
                    contactValue = contact.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContact, contactValue);
            // Passing the null listener from a null contact removes any listener set by an earlier
            // contact.
            this.itemContactImg.setOnClickListener(contactImgClick);
            // The resource id goes through ContactsFragment.setImageSrcCompat; with a null contact
            // it is called with 0.
            com.talrafen.estore.contacts.ContactsFragment.setImageSrcCompat(this.itemContactImg, contactImgImgId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContactLabel, contactLabelLabel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}

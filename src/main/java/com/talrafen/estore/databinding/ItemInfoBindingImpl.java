/*
 * Shows an InfoDto's title and text in two text views inside a card. setInfo stores the object,
 * sets dirty bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits under the lock and, if either bit is set, copies the title and text onto the
 * views. hasPendingBindings reports true while any bit is set. The object is never observed, so
 * later edits to it appear only after another setInfo or invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.info.model.InfoDto;

public class ItemInfoBindingImpl extends ItemInfoBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views with IDs
    private static final android.util.SparseIntArray viewsWithIds = null;

    // Variables
    private long dirtyFlags = -1L;

    public ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views from the layout. By the casts below, index 0 is the
        // root card, 1 the title and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects get registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (RobotoRegularTextView) bindings[2]
            , (RobotoRegularTextView) bindings[1]
            );
        // init views
        this.infoText.setTag(null);
        this.infoTitle.setTag(null);

        rootCardView = (CardView) bindings[0];
        rootCardView.setTag(null);

        // Set the root of view
        setRootTag(root);

        // Starting with every view dirty makes the first executeBindings fill both texts even if
        // setInfo is never called, in which case they are set to null.
        invalidateAll();
    }
    private final CardView rootCardView ;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 instead of OR-ing is enough, because the 0x3 mask in executeBindings
            // covers it and every view rebinds.
            dirtyFlags = 0x2L;
        } // Request rebind for internal views
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12: info
        if (12 == variableId) {
            setInfo((InfoDto) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(InfoDto Info) {
        this.mInfo = Info;
        synchronized(this) {
            dirtyFlags |= 0x1L ;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    // Observers
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Local(s)
        long dirtyFlags = 0;
        synchronized(this) {
        // Read dirty flags
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setInfo that runs during binding sets fresh bits
            // and causes another pass, so its change is not lost.
            this.dirtyFlags = 0;
        }

        // Read variables
        java.lang.String title = null;
        com.talrafen.estore.info.model.InfoDto info = mInfo;
        java.lang.String infoText = null;

        // 0x3 joins 0x1 (new info) and 0x2 (invalidate). Right after construction the flags are
        // 0x2, and 0x2 & 0x3 = 2, so both views are set, to null if info is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                // read info.title
                title = info.getTitle();
                // read info.text
                infoText = info.getText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, infoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoTitle, title);
        }
    }

}

/*
 * Writes a MenuItemDto's image id and title into a menu row and routes clicks on the row's
 * container to a MenuClickListener. Bit 0x1 marks a new menu, 0x2 a new listener and 0x4
 * everything. The masks 0x5 and 0x6 in executeBindings decide whether the content, the listener or
 * both are reapplied. Neither variable is observed, so edits inside a MenuItemDto appear only
 * after another setMenu or invalidateAll.
 */
package com.talrafen.estore.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.main.listeners.MenuClickListener;
import com.talrafen.estore.main.model.MenuItemDto;

public class ItemMainMenuBindingImpl extends ItemMainMenuBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views with IDs
    private static final android.util.SparseIntArray viewsWithIds = null;

    // Variables
    private long dirtyFlags = -1L;
    private OnClickListenerImpl clickListener;

    public ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, which is also the root, 1 is the image and 2 is the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed slots are reserved, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.talrafen.estore.caustom_views.RobotoRegularTextView) bindings[2]
            );
        // init views
        this.imgMainMenuItem.setTag(null);
        this.menuItemContainer.setTag(null);
        this.titleMainMenuItem.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks (0x5 and 0x6), so the next pass rebinds both the content and
            // the click listener.
            dirtyFlags = 0x4L;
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
        // 16: menu, 5: click
        if (16 == variableId) {
            setMenu((MenuItemDto) variable);
        }
        else if (5 == variableId) {
            // A value that is not a MenuClickListener makes this cast throw ClassCastException.
            setClick((MenuClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(MenuItemDto Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            dirtyFlags |= 0x1L ;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClick(MenuClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            dirtyFlags |= 0x2L ;
        }
        notifyPropertyChanged(5);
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
            // Clearing under the lock lets a setter called during binding set new bits for another
            // pass.
            this.dirtyFlags = 0;
        }

        // Read variables
        int imageId = 0;
        java.lang.String title = null;
        com.talrafen.estore.main.model.MenuItemDto menu = mMenu;
        com.talrafen.estore.main.listeners.MenuClickListener click = mClick;

        // For example, after setClick alone the flags are 0x2. Since 0x2 & 0x5 = 0 this block is
        // skipped, while 0x2 & 0x6 = 2 reapplies only the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (menu != null) {
                // read menu.imageId
                imageId = menu.getImageId();
                // read menu.title
                title = menu.getTitle();
            }
        }
        OnClickListenerImpl menuItemClickListener = null;
        if ((dirtyFlags & 0x6L) != 0) {
            if (click != null) {
                // read click::onMenuItemClick
                if (clickListener == null){
                    // The listener is created once and reused, so a rebind swaps the wrapped
                    // listener instead of allocating a new object.
                    clickListener = new OnClickListenerImpl();
                }
                clickListener.setValue(click);
                menuItemClickListener = clickListener;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // With no menu, the adapter receives imageId 0 and the title is set to null.
            com.talrafen.estore.main.RwMainAdapter.setMenuImageSrc(this.imgMainMenuItem, imageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleMainMenuItem, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null menuItemClickListener, which comes from a null click, removes the container's
            // listener.
            this.menuItemContainer.setOnClickListener(menuItemClickListener);
        }
    }

    /**
     * Bridges MenuClickListener.onMenuItemClick to View.OnClickListener, so one object stays on
     * the view while its target changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talrafen.estore.main.listeners.MenuClickListener value;
        public OnClickListenerImpl setValue(com.talrafen.estore.main.listeners.MenuClickListener value){
            this.value = value;
            return value==null?null:this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here, because executeBindings attaches this listener only
            // after giving it a non-null value.
            this.value.onMenuItemClick(arg0);
        }
    }

}

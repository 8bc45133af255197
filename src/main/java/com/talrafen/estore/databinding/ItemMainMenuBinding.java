/*
 * Declares the binding contract for the item_main_menu layout: a MenuItemDto and a
 * MenuClickListener as bindable variables, final references to its image, container and title
 * views, and static factories to inflate the layout or bind an existing view. The setters are
 * abstract, and ItemMainMenuBindingImpl writes the values into the views. Overloads without a
 * component argument pass DataBindingUtil's default component on to their siblings, so every path
 * ends in inflateInternal or the base bind.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.main.listeners.MenuClickListener;
import com.talrafen.estore.main.model.MenuItemDto;

public abstract class ItemMainMenuBinding extends ViewDataBinding {
    /**
     * Bindable variables
     */
    @Bindable
    protected MenuClickListener mClick;

    /**
     * Both variables are set only through the subclass setters. The getters return the last value
     * set, or null before any.
     */
    @Bindable
    protected MenuItemDto mMenu;

    /**
     * Views With ID
     */
    public final android.widget.ImageView imgMainMenuItem ;
    /**
     * In ItemMainMenuBindingImpl this container is the layout root and the view that receives the
     * menu click.
     */
    public final android.widget.LinearLayout menuItemContainer ;
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView titleMainMenuItem ;

    /**
     * Constructor
     **/
    protected ItemMainMenuBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imgMainMenuItem, android.widget.LinearLayout menuItemContainer, com.talrafen.estore.caustom_views.RobotoRegularTextView titleMainMenuItem) {
        // localFieldCount sets how many observed-object slots the base class keeps.
        // ItemMainMenuBindingImpl passes 0.
        super(bindingComponent,root,localFieldCount);
        this.imgMainMenuItem = imgMainMenuItem;
        this.menuItemContainer = menuItemContainer;
        this.titleMainMenuItem = titleMainMenuItem;

    }
    /**
     * Variables Getters
     **/
    public com.talrafen.estore.main.model.MenuItemDto getMenu() {return mMenu;}
    public com.talrafen.estore.main.listeners.MenuClickListener getClick() {return mClick;}
    /**
     * Inflating View
     **/
    public static ItemMainMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainMenuBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and no attaching leave the caller to decide where the row goes.
        return (ItemMainMenuBinding)inflateInternal(inflater, R.layout.item_main_menu, null, false, bindingComponent);
    }
    public static ItemMainMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true also adds the row to root. The binding is returned either way.
        return (ItemMainMenuBinding)inflateInternal(inflater, R.layout.item_main_menu, root, attachToRoot, bindingComponent);
    }
    public static ItemMainMenuBinding bind(View view) { return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }
    @Deprecated
    public static ItemMainMenuBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from R.layout.item_main_menu.
        return (ItemMainMenuBinding)bind(bindingComponent, view, R.layout.item_main_menu);
    }
    /**
     * Variables Setters (abstract)
     **/
    public abstract void setMenu(com.talrafen.estore.main.model.MenuItemDto Menu);
    public abstract void setClick(com.talrafen.estore.main.listeners.MenuClickListener Click);
}

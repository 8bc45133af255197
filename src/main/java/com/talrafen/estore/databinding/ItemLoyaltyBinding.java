/*
 * Declares the binding contract for the item_loyalty layout: two bindable variables, a PromoObject
 * and a PromoItemHandler, final references to seven of its views, and static factories that
 * inflate the layout or bind an existing view. The setters are abstract, and
 * ItemLoyaltyBindingImpl stores the values and pushes them into the views. Each factory overload
 * without a component argument forwards to its sibling with DataBindingUtil's default component.
 * As a result, all four inflate paths end in inflateInternal and both bind paths end in the base
 * bind.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty.rest.PromoObject;
import com.talrafen.estore.promo.model.PromoItemHandler;

public abstract class ItemLoyaltyBinding extends ViewDataBinding {
    /**
     * Bindable variables
     */
    @Bindable
    protected PromoItemHandler mClick;

    /**
     * Both variables are written only through the subclass setters. The getters return the last
     * value set, or null before any.
     */
    @Bindable
    protected PromoObject mLoyalty;

    /**
     * Views With ID
     */
    public final com.talrafen.estore.caustom_views.RobotoBoldButton btnDetailsLoyalty ;
    /**
     * Each view reference is assigned once in the constructor, from the views the subclass pulls
     * out of the inflated layout.
     */
    public final android.widget.ImageView imgLoyalty ;
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyDurationLabel ;
    public final android.widget.TextView loyaltyItemScore ;
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyItemTitle ;
    public final com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyPeriod ;
    public final android.widget.ProgressBar progress ;

    /**
     * Constructor
     **/
    protected ItemLoyaltyBinding(Object bindingComponent, View root, int localFieldCount, com.talrafen.estore.caustom_views.RobotoBoldButton btnDetailsLoyalty, android.widget.ImageView imgLoyalty, com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyDurationLabel, android.widget.TextView loyaltyItemScore, com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyItemTitle, com.talrafen.estore.caustom_views.RobotoRegularTextView loyaltyPeriod, android.widget.ProgressBar progress) {
        // localFieldCount tells the base class how many observed-object slots to reserve. The
        // subclass passes 1.
        super(bindingComponent,root,localFieldCount);
        this.btnDetailsLoyalty = btnDetailsLoyalty;
        this.imgLoyalty = imgLoyalty;
        this.loyaltyDurationLabel = loyaltyDurationLabel;
        this.loyaltyItemScore = loyaltyItemScore;
        this.loyaltyItemTitle = loyaltyItemTitle;
        this.loyaltyPeriod = loyaltyPeriod;
        this.progress = progress;

    }
    /**
     * Variables Getters
     **/
    public com.talrafen.estore.loyalty.rest.PromoObject getLoyalty() {return mLoyalty;}
    public com.talrafen.estore.promo.model.PromoItemHandler getClick() {return mClick;}
    /**
     * Inflating View
     **/
    public static ItemLoyaltyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLoyaltyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the item's root comes back unattached, and
        // the caller adds it where it belongs.
        return (ItemLoyaltyBinding)inflateInternal(inflater, R.layout.item_loyalty, null, false, bindingComponent);
    }
    public static ItemLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated view is also added to root. The binding is returned
        // either way.
        return (ItemLoyaltyBinding)inflateInternal(inflater, R.layout.item_loyalty, root, attachToRoot, bindingComponent);
    }
    public static ItemLoyaltyBinding bind(View view) { return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }
    @Deprecated
    public static ItemLoyaltyBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from R.layout.item_loyalty.
        return (ItemLoyaltyBinding)bind(bindingComponent, view, R.layout.item_loyalty);
    }
    /**
     * Variables Setters (abstract)
     **/
    public abstract void setLoyalty(com.talrafen.estore.loyalty.rest.PromoObject Loyalty);
    /**
     * In ItemLoyaltyBindingImpl both setters set a dirty bit, notify the property id and request a
     * rebind.
     */
    public abstract void setClick(com.talrafen.estore.promo.model.PromoItemHandler Click);
}

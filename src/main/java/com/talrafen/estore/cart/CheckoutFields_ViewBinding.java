/*
 * Connects the checkout form's views to the fields of a CheckoutFields object through Butter
 * Knife. The constructor looks up each view by id inside the given root view and stores it in the
 * matching field of the target. unbind later clears every one of those fields and forgets the
 * target, so the object no longer refers to the view tree. The two calls are meant to be used in
 * that order, once each: binding again requires a new instance.
 */
package com.talrafen.estore.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talrafen.estore.R;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps this object and calls unbind when its
 * views go away.
 */
public class CheckoutFields_ViewBinding implements Unbinder {
    /**
     * The object whose fields are filled. It is null after unbind, and that null is what unbind
     * uses to detect a second call.
     */
    private CheckoutFields target;

    /**
     * Every lookup is required: if an id is missing from the inflated layout, or the view has a
     * different class than the field expects, Butter Knife throws an IllegalStateException. The
     * quoted field name is used only in that exception's message. The target's fields must be at
     * least package-visible, since they are assigned directly from this class.
     */
    public CheckoutFields_ViewBinding(CheckoutFields target, View source) {
        this.target = target;

        // Each text field is paired with its TextInputLayout wrapper, so the form can show errors
        // on the wrapper while reading text from the field.
        target.customerName = Utils.findRequiredViewAsType(source, R.id.checkout_name_field, "field 'customerName'", EditText.class);
        target.customerNameLayout = Utils.findRequiredViewAsType(source, R.id.checkout_name_field_layout, "field 'customerNameLayout'", TextInputLayout.class);
        target.customerCompanyName = Utils.findRequiredViewAsType(source, R.id.checkout_company_field, "field 'customerCompanyName'", EditText.class);
        target.customerCompanyNameLayout = Utils.findRequiredViewAsType(source, R.id.checkout_company_field_layout, "field 'customerCompanyNameLayout'", TextInputLayout.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.checkout_phone_field, "field 'customerPhone'", EditText.class);
        target.customerPhoneLayout = Utils.findRequiredViewAsType(source, R.id.checkout_phone_field_layout, "field 'customerPhoneLayout'", TextInputLayout.class);
        target.customerAdditionalPhone = Utils.findRequiredViewAsType(source, R.id.checkout_additional_phone_field, "field 'customerAdditionalPhone'", EditText.class);
        target.customerAdditionalPhoneLayout = Utils.findRequiredViewAsType(source, R.id.checkout_additional_phone_field_layout, "field 'customerAdditionalPhoneLayout'", TextInputLayout.class);
        target.customerEmail = Utils.findRequiredViewAsType(source, R.id.checkout_email_field, "field 'customerEmail'", EditText.class);
        target.customerEmailLayout = Utils.findRequiredViewAsType(source, R.id.checkout_email_field_layout, "field 'customerEmailLayout'", TextInputLayout.class);
        // Lookups without a class argument return a plain View, so these fields are only used as
        // generic views, for example to show or hide a whole section.
        target.customerCountryLayout = Utils.findRequiredView(source, R.id.checkout_country_layout, "field 'customerCountryLayout'");
        target.customerCountryFieldLayout = Utils.findRequiredView(source, R.id.checkout_country_field_layout, "field 'customerCountryFieldLayout'");
        // The field and its id must match the layout exactly. Renaming either side without the
        // other makes this lookup throw at bind time.
        target.customerCountryField = Utils.findRequiredViewAsType(source, R.id.checkout_county_field, "field 'customerCountryField'", EditText.class);
        target.customerCountrySpinnerTitle = Utils.findRequiredViewAsType(source, R.id.checkout_country_spinner_title, "field 'customerCountrySpinnerTitle'", TextView.class);
        // The country and city each have both a text field and a spinner with a title in the
        // layout, so either input form can be shown.
        target.customerCountrySpinner = Utils.findRequiredViewAsType(source, R.id.checkout_country_spinner, "field 'customerCountrySpinner'", Spinner.class);
        target.customerCityLayout = Utils.findRequiredView(source, R.id.checkout_city_layout, "field 'customerCityLayout'");
        target.customerCityFieldLayout = Utils.findRequiredView(source, R.id.checkout_city_field_layout, "field 'customerCityFieldLayout'");
        target.customerCityField = Utils.findRequiredViewAsType(source, R.id.checkout_city_field, "field 'customerCityField'", EditText.class);
        target.customerCitySpinnerTitle = Utils.findRequiredViewAsType(source, R.id.checkout_city_spinner_title, "field 'customerCitySpinnerTitle'", TextView.class);
        target.customerCitySpinner = Utils.findRequiredViewAsType(source, R.id.checkout_city_spinner, "field 'customerCitySpinner'", Spinner.class);
        // Delivery method and, later, payment are chosen with spinners. The date and time rows
        // below belong to the delivery section.
        target.spinnerDelivery = Utils.findRequiredViewAsType(source, R.id.checkout_delivery, "field 'spinnerDelivery'", Spinner.class);
        target.deliveryDateFieldLayout = Utils.findRequiredView(source, R.id.checkout_delivery_date_field_layout, "field 'deliveryDateFieldLayout'");
        target.deliveryDateField = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_date_field, "field 'deliveryDateField'", EditText.class);
        target.deliveryTimeLayout = Utils.findRequiredView(source, R.id.checkout_delivery_time_layout, "field 'deliveryTimeLayout'");
        target.deliveryTimeFieldLayout = Utils.findRequiredView(source, R.id.checkout_delivery_time_field_layout, "field 'deliveryTimeFieldLayout'");
        target.deliveryTimeField = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_time_field, "field 'deliveryTimeField'", EditText.class);
        target.deliveryTimeSpinnerTitle = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_time_spinner_title, "field 'deliveryTimeSpinnerTitle'", TextView.class);
        target.deliveryTimeSpinner = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_time_spinner, "field 'deliveryTimeSpinner'", Spinner.class);
        target.deliveryStreet = Utils.findRequiredViewAsType(source, R.id.checkout_street_field, "field 'deliveryStreet'", EditText.class);
        target.deliveryStreetLayout = Utils.findRequiredViewAsType(source, R.id.checkout_street_field_layout, "field 'deliveryStreetLayout'", TextInputLayout.class);
        target.deliveryHome = Utils.findRequiredViewAsType(source, R.id.checkout_home_field, "field 'deliveryHome'", EditText.class);
        target.deliveryHomeLayout = Utils.findRequiredViewAsType(source, R.id.checkout_home_field_layout, "field 'deliveryHomeLayout'", TextInputLayout.class);
        target.deliveryFlatOrOffice = Utils.findRequiredViewAsType(source, R.id.checkout_flat_office_field, "field 'deliveryFlatOrOffice'", EditText.class);
        target.deliveryFlatOrOfficeLayout = Utils.findRequiredViewAsType(source, R.id.checkout_flat_office_field_layout, "field 'deliveryFlatOrOfficeLayout'", TextInputLayout.class);
        // Checkboxes bind as CheckBox, so the form can read their checked state directly.
        target.privateHouse = Utils.findRequiredViewAsType(source, R.id.private_house_check_field, "field 'privateHouse'", CheckBox.class);
        target.deliveryIntercome = Utils.findRequiredViewAsType(source, R.id.checkout_intercome_field, "field 'deliveryIntercome'", EditText.class);
        target.deliveryIntercomeLayout = Utils.findRequiredViewAsType(source, R.id.checkout_home_intercome_field_layout, "field 'deliveryIntercomeLayout'", TextInputLayout.class);
        target.deliveryFloor = Utils.findRequiredViewAsType(source, R.id.checkout_floor_field, "field 'deliveryFloor'", EditText.class);
        target.deliveryFloorLayout = Utils.findRequiredViewAsType(source, R.id.checkout_floor_field_layout, "field 'deliveryFloorLayout'", TextInputLayout.class);
        target.commentary = Utils.findRequiredViewAsType(source, R.id.checkout_comentary_field, "field 'commentary'", EditText.class);
        target.spinnerPayment = Utils.findRequiredViewAsType(source, R.id.checkout_payment, "field 'spinnerPayment'", Spinner.class);
        target.subscribeToNews = Utils.findRequiredViewAsType(source, R.id.subscribe_check_field, "field 'subscribeToNews'", CheckBox.class);
        target.callbackMe = Utils.findRequiredViewAsType(source, R.id.callback_check_field, "field 'callbackMe'", CheckBox.class);
        // The price labels are TextViews, filled in by the form code rather than typed by the
        // user.
        target.checkoutOrderDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.checkout_order_delivery_price, "field 'checkoutOrderDeliveryPrice'", TextView.class);
        target.checkoutOrderDeliveryMinPrice = Utils.findRequiredViewAsType(source, R.id.checkout_order_delivery_min_price, "field 'checkoutOrderDeliveryMinPrice'", TextView.class);
        target.checkoutOrderDeliveryFreePrice = Utils.findRequiredViewAsType(source, R.id.checkout_order_delivery_free_price, "field 'checkoutOrderDeliveryFreePrice'", TextView.class);
        target.checkoutOrderPrice = Utils.findRequiredViewAsType(source, R.id.checkout_order_price, "field 'checkoutOrderPrice'", TextView.class);
        // The date-and-time block is typed as ConstraintLayout, so the layout root for that id
        // must be of that class.
        target.dateAndTimeLayout = Utils.findRequiredViewAsType(source, R.id.checkout_date_and_time_layout, "field 'dateAndTimeLayout'", ConstraintLayout.class);
        // The guideline binds as a plain View, because only its id and view methods are needed
        // here.
        target.internalGuideline = Utils.findRequiredView(source, R.id.internal_guideline, "field 'internalGuideline'");
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_container, "field 'constraintLayout'", ConstraintLayout.class);
    }

    /**
     * Clears the bindings so the target no longer holds the view tree after its views go away.
     */
    @Override
    public void unbind() {
        CheckoutFields target = this.target;
        // A second call finds the target already null and throws, instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is forgotten before its fields are cleared, so even if a later step failed
        // the unbinder would stay marked as used.
        this.target = null;

        // Every field set in the constructor is reset here, in the same order. A field added there
        // must also be cleared here.
        target.customerName = null;
        target.customerNameLayout = null;
        target.customerCompanyName = null;
        target.customerCompanyNameLayout = null;
        target.customerPhone = null;
        target.customerPhoneLayout = null;
        target.customerAdditionalPhone = null;
        target.customerAdditionalPhoneLayout = null;
        target.customerEmail = null;
        target.customerEmailLayout = null;
        target.customerCountryLayout = null;
        target.customerCountryFieldLayout = null;
        target.customerCountryField = null;
        target.customerCountrySpinnerTitle = null;
        target.customerCountrySpinner = null;
        target.customerCityLayout = null;
        target.customerCityFieldLayout = null;
        target.customerCityField = null;
        target.customerCitySpinnerTitle = null;
        target.customerCitySpinner = null;
        target.spinnerDelivery = null;
        target.deliveryDateFieldLayout = null;
        target.deliveryDateField = null;
        target.deliveryTimeLayout = null;
        target.deliveryTimeFieldLayout = null;
        target.deliveryTimeField = null;
        target.deliveryTimeSpinnerTitle = null;
        target.deliveryTimeSpinner = null;
        target.deliveryStreet = null;
        target.deliveryStreetLayout = null;
        target.deliveryHome = null;
        target.deliveryHomeLayout = null;
        target.deliveryFlatOrOffice = null;
        target.deliveryFlatOrOfficeLayout = null;
        target.privateHouse = null;
        target.deliveryIntercome = null;
        target.deliveryIntercomeLayout = null;
        target.deliveryFloor = null;
        target.deliveryFloorLayout = null;
        target.commentary = null;
        target.spinnerPayment = null;
        target.subscribeToNews = null;
        target.callbackMe = null;
        target.checkoutOrderDeliveryPrice = null;
        target.checkoutOrderDeliveryMinPrice = null;
        target.checkoutOrderDeliveryFreePrice = null;
        target.checkoutOrderPrice = null;
        target.dateAndTimeLayout = null;
        target.internalGuideline = null;
        target.constraintLayout = null;
    }
}

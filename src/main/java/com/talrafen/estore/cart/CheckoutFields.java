/*
 * Binds the checkout form's views and decides which optional fields are shown. It fills the
 * spinners from the given payment and delivery lists, restores and saves the customer's entries
 * through UserManager, validates the form before submission, and keeps the displayed total in step
 * with the chosen delivery method. The constructor binds the views, creates empty country, city
 * and time adapters, and hides the company, additional phone, country, city, date, time and
 * address fields. Callers then reveal fields with the show methods and call initPaymentSpinner and
 * initDeliverySpinner before loadCachedData, because restoring only reaches visible rows and
 * spinner items that already exist. Selecting a delivery row stores the method, toggles the
 * address, date and time rows, and refreshes the price details and total. Two flags let explicitly
 * set date and time visibility survive the bulk address toggle.
 */
package com.talrafen.estore.cart;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.rest.DeliveryMethod;
import com.talrafen.estore.cart.rest.Payment;
import com.talrafen.estore.cart.rest.order_additional_fields_model.AdditionalField;
import com.talrafen.estore.cart.rest.order_additional_fields_model.DeliveryTimeField;
import com.talrafen.estore.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutFields {

    /**
     * Payment ids compared with Payment.getId() in initPaymentSpinner. Cash and non-cash entries
     * get localized labels, and custom entries use their own title.
     */
    static final int PAYMENT_CASH = 0;
    static final int PAYMENT_NON_CASH = 1;
    static final int PAYMENT_CUSTOM = 10;

    /**
     * Delivery method codes compared with DeliveryMethod.getMethod(). Courier and self get
     * localized titles and fixed date and time handling on selection, while custom follows the
     * method's own flags.
     */
    static final int DELIVERY_COURIER = 0;
    static final int DELIVERY_SELF = 1;
    static final int DELIVERY_CUSTOM = 10;

    /**
     * Layout kinds accepted by showCustomerCountryField, showCustomerCityField and
     * showDeliveryTimeField. Any other value only logs an error, although the outer row is still
     * made visible.
     */
    public static final int TYPE_TEXT_BOX = 0;

    public static final int TYPE_SPINNER = 1;

    public static final int ADDITIONAL_FIELD_COMPANY = 1;
    public static final int ADDITIONAL_FIELD_ADDITONAL_PHONE = 2;
    public static final int ADDITIONAL_FIELD_DATE = 3;

    /**
     * Ids of online payment methods. Any active one becomes onlinePayment and adds the same
     * generic online-payment label to the spinner.
     */
    static final int ONLINE_PAYMENT_METHOD_LIQPAY = 5;
    static final int ONLINE_PAYMENT_METHOD_CLOUDPAYMENTS = 6;
    static final int ONLINE_PAYMENT_METHOD_ARSENAL = 7;
    static final int ONLINE_PAYMENT_METHOD_SMARTPOS = 8;
    static final int ONLINE_PAYMENT_METHOD_WAYFORPAY = 9;
    static final int ONLINE_PAYMENT_METHOD_YANDEXKASSA = 11;

    /**
     * Layout
     */

    @BindView(R.id.constraint_container)
    ConstraintLayout constraintLayout;

    /**
     * Guideline that the time row's end attaches to while the date field is shown beside it.
     */
    @BindView(R.id.internal_guideline)
    View internalGuideline;

    /**
     * Payment Spinner
     */

    @BindView(R.id.checkout_payment)
    Spinner spinnerPayment;

    /**
     * Delivery Type Spinner
     */

    @BindView(R.id.checkout_delivery)
    Spinner spinnerDelivery;

    @BindView(R.id.checkout_order_price)
    TextView checkoutOrderPrice;

    @BindView(R.id.checkout_order_delivery_price)
    TextView checkoutOrderDeliveryPrice;

    @BindView(R.id.checkout_order_delivery_free_price)
    TextView checkoutOrderDeliveryFreePrice;

    @BindView(R.id.checkout_order_delivery_min_price)
    TextView checkoutOrderDeliveryMinPrice;

    /**
     * Order total used for the displayed price and for the free-shipping threshold.
     */
    private double price;

    /**
     * Product subtotal, compared only with a delivery method's minimum check.
     */
    private double productsPrice;

    /**
     * Delivery cost last applied by setTotalPrice. It stays 0 until a selected delivery method
     * passes the minimum check.
     */
    private double deliveryPrice;

    private String currency;

    /**
     * Localized label prefixes, read once in the constructor. Each is joined with a space, the
     * formatted amount, another space and the currency.
     */
    private String totalPriceStr;
    private String deliveryPriceStr;
    private String deliveryMinPriceStr;
    private String deliveryFreeFromStr;

    /**
     * Created empty in the constructor and refilled by the show methods when TYPE_SPINNER is
     * requested. Cached values are restored by searching these adapters, so they must be filled
     * first.
     */
    private ArrayAdapter<String> citySpinnerArrayAdapter;
    private ArrayAdapter<String> countrySpinnerArrayAdapter;
    private ArrayAdapter<String> timeSpinnerArrayAdapter;

    /**
     * Customer Email Field
     */

    @BindView(R.id.checkout_email_field_layout)
    TextInputLayout customerEmailLayout;

    @BindView(R.id.checkout_email_field)
    EditText customerEmail;

    /**
     * Customer Name Field
     */

    @BindView(R.id.checkout_name_field_layout)
    TextInputLayout customerNameLayout;

    @BindView(R.id.checkout_name_field)
    EditText customerName;

    /**
     * Customer Phone Field
     */

    @BindView(R.id.checkout_phone_field_layout)
    TextInputLayout customerPhoneLayout;

    @BindView(R.id.checkout_phone_field)
    EditText customerPhone;

    /**
     * Company name
     */

    @BindView(R.id.checkout_company_field_layout)
    TextInputLayout customerCompanyNameLayout;

    @BindView(R.id.checkout_company_field)
    EditText customerCompanyName;

    /**
     * Additional phone number
     */

    @BindView(R.id.checkout_additional_phone_field_layout)
    TextInputLayout customerAdditionalPhoneLayout;

    @BindView(R.id.checkout_additional_phone_field)
    EditText customerAdditionalPhone;

    /**
     * Customer Country
     */

    @BindView(R.id.checkout_country_layout)
    View customerCountryLayout;

    @BindView(R.id.checkout_country_field_layout)
    View customerCountryFieldLayout;

    @BindView(R.id.checkout_country_spinner)
    Spinner customerCountrySpinner;

    @BindView(R.id.checkout_country_spinner_title)
    TextView customerCountrySpinnerTitle;

    @BindView(R.id.checkout_county_field)
    EditText customerCountryField;

    /**
     * Customer City
     */

    @BindView(R.id.checkout_city_layout)
    View customerCityLayout;

    @BindView(R.id.checkout_city_field_layout)
    View customerCityFieldLayout;

    @BindView(R.id.checkout_city_spinner)
    Spinner customerCitySpinner;

    @BindView(R.id.checkout_city_spinner_title)
    TextView customerCitySpinnerTitle;

    @BindView(R.id.checkout_city_field)
    EditText customerCityField;

    /**
     * Customer Address
     */

    @BindView(R.id.checkout_street_field_layout)
    TextInputLayout deliveryStreetLayout;

    @BindView(R.id.checkout_street_field)
    EditText deliveryStreet;

    @BindView(R.id.checkout_home_field_layout)
    TextInputLayout deliveryHomeLayout;

    @BindView(R.id.checkout_home_field)
    EditText deliveryHome;

    @BindView(R.id.checkout_flat_office_field_layout)
    TextInputLayout deliveryFlatOrOfficeLayout;

    @BindView(R.id.checkout_flat_office_field)
    EditText deliveryFlatOrOffice;

    @BindView(R.id.private_house_check_field)
    CheckBox privateHouse;

    @BindView(R.id.checkout_home_intercome_field_layout)
    TextInputLayout deliveryIntercomeLayout;

    @BindView(R.id.checkout_intercome_field)
    EditText deliveryIntercome;

    @BindView(R.id.checkout_floor_field_layout)
    TextInputLayout deliveryFloorLayout;

    @BindView(R.id.checkout_floor_field)
    EditText deliveryFloor;

    /**
     * Customer Delivery date
     */

    @BindView(R.id.checkout_date_and_time_layout)
    ConstraintLayout dateAndTimeLayout;

    @BindView(R.id.checkout_delivery_date_field_layout)
    View deliveryDateFieldLayout;

    @BindView(R.id.checkout_delivery_date_field)
    EditText deliveryDateField;

    /**
     * Customer Delivery Time
     */

    @BindView(R.id.checkout_delivery_time_layout)
    View deliveryTimeLayout;

    @BindView(R.id.checkout_delivery_time_field_layout)
    View deliveryTimeFieldLayout;

    @BindView(R.id.checkout_delivery_time_spinner)
    Spinner deliveryTimeSpinner;

    @BindView(R.id.checkout_delivery_time_spinner_title)
    TextView deliveryTimeSpinnerTitle;

    @BindView(R.id.checkout_delivery_time_field)
    EditText deliveryTimeField;

    /**
     * Comment Field
     */

    @BindView(R.id.checkout_comentary_field)
    EditText commentary;

    /**
     * Subscription and callback checkboxes
     */

    @BindView(R.id.subscribe_check_field)
    CheckBox subscribeToNews;

    @BindView(R.id.callback_check_field)
    CheckBox callbackMe;

    /**
     * True while the date (or time) row was explicitly hidden by hideDeliveryDateField or
     * hideDeliveryTimeField. addressesFieldsVisibility then leaves that row alone, so showing the
     * address fields cannot bring back a row the delivery method hid. The show methods set it back
     * to false, so the address toggle governs the row again.
     */
    private boolean deliveryDateNotTouchInAddressFieldsVisibility = false;
    private boolean deliveryTimeNotTouchInAddressFieldsVisibility = false;

    private Context applicationContext;

    private DateFieldClickedListener dateFieldClickedListener;

    private TimeFieldCLickedListener timeFieldCLickedListener;

    /**
     * True after hideAddressFields. While true, every address getter returns an empty value
     * whatever text the fields hold.
     */
    private boolean deliveryAddressesHidden;
    /**
     * Assigned in initDeliverySpinner. loadDeliveryType and the selection listener read it, so
     * both depend on that call having run.
     */
    private DeliveryTypeAdapter deliveryTypeAdapter;

    /**
     * Updated on every delivery selection. validateFields passes it to
     * checkMinimalPriceValidation, so a selection must have happened before validation.
     */
    private DeliveryMethod choosedDeliveryMethod;

    /**
     * Last active online payment found by initPaymentSpinner, or whatever the host set. It is null
     * when there is none.
     */
    @Nullable
    private Payment onlinePayment;

    public CheckoutFields(View view, double price, double productsPrice, String currency) {
        // Keeps the application context rather than the view's, and uses it for resources,
        // adapters and toasts.
        applicationContext = view.getContext().getApplicationContext();

        this.currency = currency;
        this.price = price;
        this.productsPrice = productsPrice;

        // These strings come from resources and need no views, so they can be read before binding.
        deliveryPriceStr = applicationContext.getResources().getString(R.string.order_delivery_price);
        deliveryMinPriceStr = applicationContext.getResources().getString(R.string.order_delivery_min_price);
        deliveryFreeFromStr = applicationContext.getResources().getString(R.string.order_free_delivery_from);
        totalPriceStr = applicationContext.getResources().getString(R.string.label_price);

        // Must come before any view access below, because the BindView fields are null until
        // binding.
        ButterKnife.bind(this, view);

        // The initial total excludes delivery. setTotalPrice replaces this text after a delivery
        // selection passes the minimum check.
        checkoutOrderPrice.setText(totalPriceStr + " " + StringUtils.getFormattedPrice(price) + " " + currency);

        citySpinnerArrayAdapter = new ArrayAdapter<>(applicationContext, R.layout.item_spinner_checkout);
        customerCitySpinner.setAdapter(citySpinnerArrayAdapter);

        countrySpinnerArrayAdapter = new ArrayAdapter<>(applicationContext, R.layout.item_spinner_checkout);
        customerCountrySpinner.setAdapter(countrySpinnerArrayAdapter);

        timeSpinnerArrayAdapter = new ArrayAdapter<>(applicationContext, R.layout.item_spinner_checkout);
        deliveryTimeSpinner.setAdapter(timeSpinnerArrayAdapter);

        setListeners();

        // These hides leave only the name, phone, email, comment and checkbox inputs visible.
        // Callers reveal the rest with the show methods.
        hideCustomerCompanyField();
        hideCustomerAdditionalPhoneField();
        hideCustomerCountryField();
        hideCustomerCityField();
        hideDeliveryDateField();
        hideDeliveryTimeField();

        // Runs after the date and time hides, so their flags are already true and this call leaves
        // those rows as they were set.
        hideAddressFields();
    }

    private void setListeners() {
        // Checking the private-house box disables the floor, flat/office and intercom inputs.
        // Their text is kept, and the getters still return it unless addresses are hidden.
        privateHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    deliveryFloor.setEnabled(false);
                    deliveryFlatOrOffice.setEnabled(false);
                    deliveryIntercome.setEnabled(false);
                } else {
                    deliveryFloor.setEnabled(true);
                    deliveryFlatOrOffice.setEnabled(true);
                    deliveryIntercome.setEnabled(true);
                }
            }
        });

        // Clicks are forwarded only while a listener is registered. The remove methods null the
        // listener, so clicks then do nothing. A chosen value can be written back with
        // setCustomerDateField.
        deliveryDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateFieldClickedListener != null) {
                    dateFieldClickedListener.deliveryDateFiledClicked();
                }
            }
        });

        // Same forwarding for the time field. setCustomerTimeField writes a value back into it.
        deliveryTimeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeFieldCLickedListener != null) {
                    timeFieldCLickedListener.deliveryTimeFieldClicked();
                }
            }
        });
    }

    /**
     * Returns 0 both for free shipping and before any delivery selection has passed the minimum
     * check.
     */
    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void hideAddressFields() {
        // Also marks address data as hidden, so the address getters return empty values until
        // showAddressFields runs.
        addressesFieldsVisibility(false);
    }

    public void showAddressFields() {
        addressesFieldsVisibility(true);
    }


    public void hideCustomerCompanyField() {
        customerCompanyNameLayout.setVisibility(View.GONE);
    }

    public void showCustomerCompanyField() {
        customerCompanyNameLayout.setVisibility(View.VISIBLE);
    }

    public void hideCustomerAdditionalPhoneField() {
        customerAdditionalPhoneLayout.setVisibility(View.GONE);
    }

    public void showCustomerAdditionalPhoneField() {
        customerAdditionalPhoneLayout.setVisibility(View.VISIBLE);
    }

    public void hideCustomerCountryField() {
        customerCountryLayout.setVisibility(View.GONE);
    }

    /**
     * TYPE_TEXT_BOX shows the free-text field. TYPE_SPINNER replaces the spinner's items with
     * spinnerItems, which must then be non-null, and shows the spinner with its title. For an
     * unknown type the inner views keep their previous visibility.
     */
    public void showCustomerCountryField(int type, List<String> spinnerItems) {
        if (type == TYPE_TEXT_BOX) {
            customerCountryFieldLayout.setVisibility(View.VISIBLE);
            customerCountrySpinnerTitle.setVisibility(View.GONE);
            customerCountrySpinner.setVisibility(View.GONE);
        } else if (type == TYPE_SPINNER) {
            // Clearing first makes repeated calls replace the items instead of appending them.
            countrySpinnerArrayAdapter.clear();
            countrySpinnerArrayAdapter.addAll(spinnerItems);

            customerCountryFieldLayout.setVisibility(View.GONE);
            customerCountrySpinnerTitle.setVisibility(View.VISIBLE);
            customerCountrySpinner.setVisibility(View.VISIBLE);
        } else {
            Log.e("additionalFields", "incompatible field" + type);
        }

        customerCountryLayout.setVisibility(View.VISIBLE);
    }

    public void hideCustomerCityField() {
        customerCityLayout.setVisibility(View.GONE);
    }

    /**
     * Follows the same text-box or spinner switch as the country row, using the city views and
     * adapter.
     */
    public void showCustomerCityField(int type, List<String> spinnerItems) {
        if (type == TYPE_TEXT_BOX) {
            customerCityFieldLayout.setVisibility(View.VISIBLE);
            customerCitySpinnerTitle.setVisibility(View.GONE);
            customerCitySpinner.setVisibility(View.GONE);
        } else if (type == TYPE_SPINNER) {
            citySpinnerArrayAdapter.clear();
            citySpinnerArrayAdapter.addAll(spinnerItems);

            customerCityFieldLayout.setVisibility(View.GONE);
            customerCitySpinnerTitle.setVisibility(View.VISIBLE);
            customerCitySpinner.setVisibility(View.VISIBLE);
        } else {
            Log.e("additionalFields", "incompatible field" + type);
        }
        customerCityLayout.setVisibility(View.VISIBLE);
    }

    private void hideDeliveryDateField() {
        // Besides moving the time row to the parent's end and hiding the date, this sets the flag
        // that keeps later address toggles from showing the date again.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(dateAndTimeLayout);

        // The time row's end is cleared before it is reconnected, so it ends up with exactly one
        // end constraint. With the date hidden, it goes to the parent's end.
        constraintSet.clear(deliveryTimeLayout.getId(), ConstraintSet.END);

        constraintSet.connect(deliveryTimeLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        constraintSet.applyTo(dateAndTimeLayout);

        deliveryDateFieldLayout.setVisibility(View.GONE);

        deliveryDateNotTouchInAddressFieldsVisibility = true;
    }

    public void showDeliveryDate() {
        // Reverses hideDeliveryDateField: it narrows the time row back to the guideline, shows the
        // date and clears the flag so the address toggle governs the date field again.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(dateAndTimeLayout);

        constraintSet.clear(deliveryTimeLayout.getId(), ConstraintSet.END);

        // With the date shown, the time row ends at the guideline, beside the date.
        constraintSet.connect(deliveryTimeLayout.getId(), ConstraintSet.END, internalGuideline.getId(), ConstraintSet.START);

        constraintSet.applyTo(dateAndTimeLayout);

        deliveryDateFieldLayout.setVisibility(View.VISIBLE);

        deliveryDateNotTouchInAddressFieldsVisibility = false;
    }

    public void hideDeliveryTimeField() {
        // Hides the whole time row, both text box and spinner, and marks it as explicitly hidden
        // for addressesFieldsVisibility.
        deliveryTimeLayout.setVisibility(View.GONE);

        deliveryTimeNotTouchInAddressFieldsVisibility = true;
    }

    /**
     * Chooses between text box and spinner like the country row, then clears the flag so
     * hideAddressFields may hide the time row again.
     */
    public void showDeliveryTimeField(int type, List<String> spinnerItems) {
        if (type == TYPE_TEXT_BOX) {
            deliveryTimeFieldLayout.setVisibility(View.VISIBLE);
            deliveryTimeSpinnerTitle.setVisibility(View.GONE);
            deliveryTimeSpinner.setVisibility(View.GONE);
        } else if (type == TYPE_SPINNER) {
            timeSpinnerArrayAdapter.clear();
            timeSpinnerArrayAdapter.addAll(spinnerItems);

            deliveryTimeFieldLayout.setVisibility(View.GONE);
            deliveryTimeSpinnerTitle.setVisibility(View.VISIBLE);
            deliveryTimeSpinner.setVisibility(View.VISIBLE);
        } else {
            Log.e("additionalFields", "incompatible field" + type);
        }

        deliveryTimeLayout.setVisibility(View.VISIBLE);

        deliveryTimeNotTouchInAddressFieldsVisibility = false;
    }

    /**
     * Toggles street, house, flat/office, floor, intercom and the private-house box. Date and time
     * follow only while their flags are false. The stored flag then drives the address getters,
     * and through them validation and caching.
     */
    private void addressesFieldsVisibility(boolean visible) {
        if (!deliveryDateNotTouchInAddressFieldsVisibility)
            deliveryDateFieldLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!deliveryTimeNotTouchInAddressFieldsVisibility)
            deliveryTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deliveryStreetLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deliveryHomeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deliveryFlatOrOfficeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deliveryFloorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        deliveryIntercomeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        privateHouse.setVisibility(visible ? View.VISIBLE : View.GONE);
        // For example, after hideAddressFields this is true and getCustomerStreet returns "" even
        // if text remains in the street field.
        deliveryAddressesHidden = !visible;
    }

    public boolean isDeliveryAddressesHidden() {
        return deliveryAddressesHidden;
    }

    /**
     * Cache algorithm
     */

    public void loadCachedData() {
        // loadCountryData and loadCityData fill only visible rows and existing spinner items, and
        // loadDeliveryType needs deliveryTypeAdapter from initDeliverySpinner. The loaders call
        // isEmpty on these values, so a null would throw.
        UserManager manager = UserManager.getInstance();

        customerName.setText(manager.getName());

        customerCompanyName.setText(manager.getCompany());

        // The second argument is the fallback, made by concatenating the operator code and the
        // stored phone number.
        loadPhoneData(manager.getPhoneNumberForCheckout(), manager.getOperatorCode() + manager.getUserPhoneNumber());

        customerAdditionalPhone.setText(manager.getAdditionalPhoneNumber());

        customerEmail.setText(manager.getEmail());

        loadCountryData(manager.getCountry());

        loadCityData(manager.getCity());

        // Matches the saved delivery title against each adapter row's string.
        loadDeliveryType(manager.getDeliveryType());

        deliveryStreet.setText(manager.getStreet());

        deliveryHome.setText(manager.getHome());

        deliveryFlatOrOffice.setText(manager.getFlatOrOffice());

        // Restoring a changed state fires the checkbox listener, so floor, flat and intercom are
        // enabled or disabled to match.
        privateHouse.setChecked(manager.isPrivateHome());

        deliveryIntercome.setText(manager.getIntercome());

        deliveryFloor.setText(manager.getFloor());

        subscribeToNews.setChecked(manager.isSubscribeToNews());

        callbackMe.setChecked(manager.isCallbackMe());

    }

    public void saveDataToCache() {
        // Reads the form through the getters. Address values are therefore stored as "" (and
        // private house as false) while addresses are hidden, and the phone is stored without
        // spaces. Nothing is persisted until the final save call.
        UserManager manager = UserManager.getInstance();

        manager.addName(getCustomerName());

        manager.setCompany(getCustomerCompany());

        manager.setPhoneNumberForCheckout(getCustomerPhone());

        manager.setAdditionalPhoneNumber(getCustomerAdditionalPhoneNumber());

        manager.addEmail(getCustomerEmail());

        manager.setCountry(getCustomerCountry());

        manager.setCity(getCustomerCity());

        manager.setDeliveryType(getDeliveryType());

        manager.setStreet(getCustomerStreet());

        manager.setHome(getCustomerHome());

        manager.setFlatOrOffice(getCustomerFlatOrOfficeNumber());

        manager.setPrivateHome(isCustomerHouseFieldChecked());

        manager.setIntercome(getCustomerIntercome());

        manager.setFloor(getCustomerFloor());

        manager.setSubscribeToNews(isCustomerSubscribeToNewsChecked());

        manager.setCallbackMe(isCustomerCallbackMeChecked());

        manager.save();
    }

    private void loadPhoneData(String phoneDataForCheckout, String phoneDataFromSettings) {
        // Prefers the checkout-specific number and uses the settings number only when it is empty.
        if (phoneDataForCheckout.isEmpty()) {
            customerPhone.setText(format_phone(phoneDataFromSettings));
        } else {
            customerPhone.setText(format_phone(phoneDataForCheckout));
        }
    }

    /**
     * Groups a number that contains this prefix and has at least 13 characters. For example,
     * "+380501234567" becomes "+380 50 123 45 67". Characters past the 13th are appended to the
     * last group unchanged, and other numbers are returned as given.
     */
    private String format_phone(String phoneNumber) {
        String phone = phoneNumber;

        if (phone.contains("+380") && phone.length() >= 13) {
            phone = phone.substring(0, 4) + " " + phone.substring(4, 6) + " " +
                    phone.substring(6, 9) + " " + phone.substring(9, 11) + " " + phone.substring(11, 13) + phone.substring(13);
        }

        return phone;
    }

    private void loadCountryData(String country) {
        // An empty value skips restoring. A hidden row is left alone, a text box gets the text,
        // and a spinner selects the first exact match; with no match the selection stays
        // unchanged.
        if (country.isEmpty()) return;

        if (customerCountryLayout.getVisibility() == View.VISIBLE) {
            if (customerCountryFieldLayout.getVisibility() == View.VISIBLE) {
                customerCountryField.setText(country);
            } else {
                for (int i = 0; i < countrySpinnerArrayAdapter.getCount(); i++) {
                    if (countrySpinnerArrayAdapter.getItem(i).equals(country)) {
                        customerCountrySpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    private void loadCityData(String city) {
        // Restores the city the same way as the country, by visibility and exact spinner match.
        if (city.isEmpty()) return;

        if (customerCityLayout.getVisibility() == View.VISIBLE) {
            if (customerCityFieldLayout.getVisibility() == View.VISIBLE) {
                customerCityField.setText(city);
            } else {
                for (int i = 0; i < citySpinnerArrayAdapter.getCount(); i++) {
                    if (citySpinnerArrayAdapter.getItem(i).equals(city)) {
                        customerCitySpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    private void loadDeliveryType(String deliveryType) {
        // Requires deliveryTypeAdapter. The first row whose string equals the saved value is
        // selected, and no match leaves the selection as it was.
        if (deliveryType.isEmpty()) return;

        for (int i = 0; i < spinnerDelivery.getCount(); i++) {
            if (deliveryTypeAdapter.getStringItem(i).equals(deliveryType)) {
                spinnerDelivery.setSelection(i);
                break;
            }
        }
    }

    private void loadTimeData(String customerTime) {
        // Restores the time with the same visibility-dependent rules as the country and city.
        if (customerTime.isEmpty()) return;

        if (deliveryTimeLayout.getVisibility() == View.VISIBLE) {
            if (deliveryTimeFieldLayout.getVisibility() == View.VISIBLE) {
                deliveryTimeField.setText(customerTime);
            } else {
                for (int i = 0; i < timeSpinnerArrayAdapter.getCount(); i++) {
                    if (timeSpinnerArrayAdapter.getItem(i).equals(customerTime)) {
                        deliveryTimeSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each attempt shows one toast.
     * Name and phone are always required, the other fields only while their row is visible, and
     * the minimum order check comes last.
     */
    public boolean validateFields() {
        if (getCustomerName().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_name, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (getCustomerPhone().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_phone, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (customerCountryLayout.getVisibility() == View.VISIBLE && getCustomerCountry().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_country, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (customerCityLayout.getVisibility() == View.VISIBLE && getCustomerCity().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_city, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (deliveryStreetLayout.getVisibility() == View.VISIBLE && getCustomerStreet().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_street, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (deliveryHomeLayout.getVisibility() == View.VISIBLE && getCustomerHome().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_home, Toast.LENGTH_SHORT).show();
            return false;
        }

        // getCustomerDeliveryDate returns "" while addresses are hidden. A visible date with
        // hidden addresses would fail here, which is why the custom-delivery branch clears
        // deliveryAddressesHidden.
        if (deliveryDateFieldLayout.getVisibility() == View.VISIBLE && getCustomerDeliveryDate().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_date, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (deliveryTimeLayout.getVisibility() == View.VISIBLE && getCustomerDeliveryTime().isEmpty()) {
            Toast.makeText(applicationContext, R.string.error_time, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!checkMinimalPriceValidation(choosedDeliveryMethod)) {
            return false;
        }

        return true;
    }

    /**
     * Builds labels from active payments only, in list order. A null list gives an empty spinner,
     * and unknown ids add nothing. The label text is what getPaymentType later returns.
     */
    public void initPaymentSpinner(List<Payment> paymentList) {
        List<String> spinnerItems = new ArrayList<>();

        if (paymentList != null) {
            for (Payment payment : paymentList) {

                if (!payment.isActive()) continue;

                switch (payment.getId()) {
                    case CheckoutFields.PAYMENT_CASH:
                        spinnerItems.add(applicationContext.getResources().getString(R.string.payment_methods_cash));
                        break;
                    case CheckoutFields.PAYMENT_NON_CASH:
                        spinnerItems.add(applicationContext.getResources().getString(R.string.payment_methods_cashless));
                        break;
                    case ONLINE_PAYMENT_METHOD_ARSENAL:
                    case ONLINE_PAYMENT_METHOD_LIQPAY:
                    case ONLINE_PAYMENT_METHOD_CLOUDPAYMENTS:
                    case ONLINE_PAYMENT_METHOD_WAYFORPAY:
                    case ONLINE_PAYMENT_METHOD_YANDEXKASSA:
                        // Each online entry overwrites onlinePayment, so with several active the
                        // last one wins, while each still adds its own generic label.
                        onlinePayment = payment;
                        spinnerItems.add(applicationContext.getResources().getString(R.string.online_payment));
                        break;
                    case ONLINE_PAYMENT_METHOD_SMARTPOS:
                        onlinePayment = payment;
                        spinnerItems.add(applicationContext.getResources().getString(R.string.online_payment));
                        break;
                    case PAYMENT_CUSTOM:
                        spinnerItems.add(payment.getTitle());
                }
            }
        }

        ArrayAdapter<String> paymentArrayAdapter = new ArrayAdapter<>(applicationContext, R.layout.item_spinner_checkout, spinnerItems);

        spinnerPayment.setAdapter(paymentArrayAdapter);
    }

    /**
     * Renames active courier and self methods in place with localized titles, changing the passed
     * objects. Custom and inactive methods keep their titles, and the whole list, inactive entries
     * included, goes to the adapter.
     */
    public void initDeliverySpinner(List<DeliveryMethod> deliveryMethods) {
        if (deliveryMethods != null) {
            for (DeliveryMethod deliveryMethod : deliveryMethods) {

                if (!deliveryMethod.isActive()) continue;

                switch (deliveryMethod.getMethod()) {
                    case DELIVERY_COURIER:
                        deliveryMethod.setTitle(applicationContext.getResources().getString(R.string.delivery_methods_courier));
                        break;
                    case DELIVERY_SELF:
                        deliveryMethod.setTitle(applicationContext.getResources().getString(R.string.delivery_methods_self));
                        break;
                }
            }

        }

        deliveryTypeAdapter = new DeliveryTypeAdapter(applicationContext, R.layout.item_spinner_checkout, deliveryMethods);
        spinnerDelivery.setAdapter(deliveryTypeAdapter);
        spinnerDelivery.setPrompt("Способ доставки");
        spinnerDelivery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the shared additional-field settings on every selection. The date setting
                // is the element at index 2 of the additional fields list.
                DeliveryTimeField deliveryTimeField = CheckoutInfo.getCheckoutAdditionalFields().getDeliveryTimeField();
                AdditionalField date = CheckoutInfo.getCheckoutAdditionalFields().getAdditionalFields().get(2);
                choosedDeliveryMethod = deliveryTypeAdapter.getItem(position);
                // When the row view is null or has no tag, only choosedDeliveryMethod is updated,
                // and field visibility, price details and total stay as they were.
                if (view != null && view.getTag() != null) {
                    int type = deliveryTimeField.getType();
                    List<String> spinnerItemsTime = deliveryTimeField.getSpinnerItems();

                    // Address visibility is set first. The switch below then overrides date and
                    // time, because the show and hide calls set their flags.
                    if (choosedDeliveryMethod.isShowDeliveryFields()) showAddressFields();
                    else hideAddressFields();

                    switch (choosedDeliveryMethod.getMethod()) {
                        // Self pickup hides date and time whatever the field settings say.
                        case CheckoutFields.DELIVERY_SELF:
                            hideDeliveryDateField();
                            hideDeliveryTimeField();
                            break;
                        case CheckoutFields.DELIVERY_COURIER:
                            // Courier shows time and date only when each is enabled in the shared
                            // settings.
                            if (deliveryTimeField.isEnabled())
                                showDeliveryTimeField(type, spinnerItemsTime);
                            else
                                hideDeliveryTimeField();

                            if (date.isActive())
                                showDeliveryDate();
                            else
                                hideDeliveryDateField();
                            break;
                        case CheckoutFields.DELIVERY_CUSTOM:
                            if (choosedDeliveryMethod.isShowDateTime()) {
                                if (deliveryTimeField.isEnabled())
                                    showDeliveryTimeField(type, spinnerItemsTime);
                                else
                                    hideDeliveryTimeField();

                                if (date.isActive())
                                    showDeliveryDate();
                                else
                                    hideDeliveryDateField();
                                // Without this, a custom method with showDateTime but no delivery
                                // fields would leave the flag true. getCustomerDeliveryDate would
                                // then return "" and validation of the visible date would always
                                // fail.
                                deliveryAddressesHidden = false;
                            } else {
                                hideDeliveryTimeField();
                                hideDeliveryDateField();
                            }

                            break;
                    }

                    setDeliveryPaymentDetails(choosedDeliveryMethod);
                    // The total updates only when the minimum passes. Otherwise the check shows a
                    // toast and the total keeps its previous text.
                    if (checkMinimalPriceValidation(choosedDeliveryMethod))
                        setTotalPrice(choosedDeliveryMethod);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private boolean checkMinimalPriceValidation(DeliveryMethod deliveryMethod) {
        // A minimum of -1 or lower disables the check. For example, a minimum of 200 with
        // productsPrice 150 shows the toast and returns false, while a minimum of 150 returns
        // true.
        if (deliveryMethod.getMinCheck() > -1) {
            if (deliveryMethod.getMinCheck() > productsPrice) {
                showMinimalPriceValidationError(deliveryMethod);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void showMinimalPriceValidationError(DeliveryMethod deliveryMethod) {
        // Concatenates the raw minCheck double, not the formatted price used in the details line.
        String minPriceError = applicationContext.getString(R.string.order_delivery_min_price)
                + " " + deliveryMethod.getMinCheck() + " " + currency;
        Toast.makeText(applicationContext, minPriceError, Toast.LENGTH_SHORT).show();
    }

    private void setTotalPrice(DeliveryMethod deliveryMethod) {
        // Free shipping applies when a threshold is set and price reaches it. For example,
        // threshold 500 and price 600 give delivery 0 and total 600. Threshold 1000, delivery 50
        // and price 600 give a total of 650.
        if (deliveryMethod.getFreeShippingFrom() != -1 && deliveryMethod.getFreeShippingFrom() <= price) {
            deliveryPrice = 0;
            checkoutOrderPrice.setText(totalPriceStr + " " + (StringUtils.getFormattedPrice(price) + " " + currency));
        } else {
            // A delivery price of -1 means the method has none (see setDeliveryPaymentDetails).
            deliveryPrice = Math.max(0, deliveryMethod.getDeliveryPrice());
            checkoutOrderPrice.setText(totalPriceStr + " " + (StringUtils.getFormattedPrice(price + deliveryPrice) + " " + currency));
        }
    }

    private void setDeliveryPaymentDetails(DeliveryMethod deliveryMethod) {
        // Built-in methods are recognized by the titles initDeliverySpinner assigns, and for them
        // all three detail lines are hidden. For other methods each line is shown only when its
        // value is above -1.
        if (deliveryMethod.getTitle().equals(applicationContext.getResources().getString(R.string.delivery_methods_self)) ||
                deliveryMethod.getTitle().equals(applicationContext.getResources().getString(R.string.delivery_methods_courier))) {
            checkoutOrderDeliveryPrice.setVisibility(View.GONE);
            checkoutOrderDeliveryFreePrice.setVisibility(View.GONE);
            checkoutOrderDeliveryMinPrice.setVisibility(View.GONE);
        } else {
            if (deliveryMethod.getDeliveryPrice() > -1) {
                checkoutOrderDeliveryPrice.setText(deliveryPriceStr + " " + StringUtils.getFormattedPrice(deliveryMethod.getDeliveryPrice()) + " " + currency);
                checkoutOrderDeliveryPrice.setVisibility(View.VISIBLE);
            } else {
                checkoutOrderDeliveryPrice.setVisibility(View.GONE);
            }
            if (deliveryMethod.getFreeShippingFrom() > -1) {
                checkoutOrderDeliveryFreePrice.setText(deliveryFreeFromStr + " " + StringUtils.getFormattedPrice(deliveryMethod.getFreeShippingFrom()) + " " + currency);
                checkoutOrderDeliveryFreePrice.setVisibility(View.VISIBLE);
            } else {
                checkoutOrderDeliveryFreePrice.setVisibility(View.GONE);
            }
            if (deliveryMethod.getMinCheck() > -1) {
                checkoutOrderDeliveryMinPrice.setText(deliveryMinPriceStr + " " + StringUtils.getFormattedPrice(deliveryMethod.getMinCheck()) + " " + currency);
                checkoutOrderDeliveryMinPrice.setVisibility(View.VISIBLE);
            } else {
                checkoutOrderDeliveryMinPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Getting data methods
     */

    public String getCustomerEmail() {
        return customerEmail.getText().toString();
    }

    public String getCustomerName() {
        return customerName.getText().toString();
    }

    public String getCustomerPhone() {
        // Removes the spaces added by format_phone, so validation and the cache see the number
        // without spaces.
        return customerPhone.getText().toString().replace(" ", "");
    }

    public String getCommentary() {
        return commentary.getText().toString();
    }

    public String getDeliveryType() {
        // Casts because the delivery adapter's rows are DeliveryMethod objects. The title returned
        // is what saveDataToCache stores and loadDeliveryType matches.
        return ((DeliveryMethod) spinnerDelivery.getSelectedItem()).getTitle();
    }

    public String getPaymentType() {
        // Returns the label text, so every online method reports the same generic online label.
        return spinnerPayment.getSelectedItem().toString();
    }

    public String getCustomerCountry() {
        // Reads whichever input is currently shown, and a spinner with no selection yields "". The
        // outer row's visibility is not checked, so validateFields checks it first.
        return customerCountryFieldLayout.getVisibility() == View.VISIBLE ?
                customerCountryField.getText().toString() :
                (customerCountrySpinner.getSelectedItem() == null ? "" : customerCountrySpinner.getSelectedItem().toString());
    }

    public String getCustomerDeliveryTime() {
        return deliveryTimeFieldLayout.getVisibility() == View.VISIBLE ?
                deliveryTimeField.getText().toString() :
                (deliveryTimeSpinner.getSelectedItem() == null ? "" : deliveryTimeSpinner.getSelectedItem().toString());
    }

    public void setCustomerTimeField(String customerTimeField) {
        this.deliveryTimeField.setText(customerTimeField);
    }

    public String getCustomerCity() {
        return customerCityFieldLayout.getVisibility() == View.VISIBLE ?
                customerCityField.getText().toString() :
                customerCitySpinner.getSelectedItem() == null ? "" : customerCitySpinner.getSelectedItem().toString();
    }

    public String getCustomerStreet() {
        // Address getters return "" (false for the checkbox) while addresses are hidden, whatever
        // the inputs contain.
        if (isDeliveryAddressesHidden()) return "";
        return deliveryStreet.getText().toString();
    }

    public String getCustomerHome() {
        if (isDeliveryAddressesHidden()) return "";
        return deliveryHome.getText().toString();
    }

    public String getCustomerCompany() {
        return customerCompanyName.getText().toString();
    }

    public String getCustomerAdditionalPhoneNumber() {
        return customerAdditionalPhone.getText().toString();
    }

    public String getCustomerDeliveryDate() {
        if (isDeliveryAddressesHidden()) return "";
        return deliveryDateField.getText().toString();
    }

    public String getCustomerFlatOrOfficeNumber() {
        if (isDeliveryAddressesHidden()) return "";
        return deliveryFlatOrOffice.getText().toString();
    }

    public boolean isCustomerHouseFieldChecked() {
        if (isDeliveryAddressesHidden()) return false;
        return privateHouse.isChecked();
    }

    public String getCustomerIntercome() {
        if (isDeliveryAddressesHidden()) return "";
        return deliveryIntercome.getText().toString();
    }

    public String getCustomerFloor() {
        if (isDeliveryAddressesHidden()) return "";
        return deliveryFloor.getText().toString();
    }

    public boolean isCustomerSubscribeToNewsChecked() {
        return subscribeToNews.isChecked();
    }

    public boolean isCustomerCallbackMeChecked() {
        return callbackMe.isChecked();
    }

    /**
     * DateField method
     */

    public void setDateFieldClickedListener(DateFieldClickedListener dateFieldClickedListener) {
        this.dateFieldClickedListener = dateFieldClickedListener;
    }

    public void removeDateFieldClickedListener() {
        dateFieldClickedListener = null;
    }

    /**
     * TimeField methods
     */
    public void setTimeFieldClickedListener(TimeFieldCLickedListener timeFieldCLickedListener) {
        this.timeFieldCLickedListener = timeFieldCLickedListener;
    }

    public void removeTimeFieldClickedListener() {
        this.timeFieldCLickedListener = null;
    }

    /**
     * DatePickerMethods
     */
    public void setCustomerDateField(String customerDateField) {
        this.deliveryDateField.setText(customerDateField);
    }


    @Nullable
    public Payment getOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(@Nullable Payment onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    /**
     * Callback fired by clicks on the delivery date field while registered through
     * setDateFieldClickedListener.
     */
    interface DateFieldClickedListener {
        void deliveryDateFiledClicked();
    }

    /**
     * Callback fired by clicks on the delivery time text field while registered through
     * setTimeFieldClickedListener.
     */
    interface TimeFieldCLickedListener {
        void deliveryTimeFieldClicked();
    }
}

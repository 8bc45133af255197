/*
 * Runs the checkout screen: it reads order totals and cart items from the fragment arguments,
 * builds the form through CheckoutFields, and sends a CheckoutMessage through the Retrofit CartApi
 * once the confirm button passes validation. The response arrives in success() or failure() on
 * this same instance. After a successful send, if executeOrder() recorded an online payment, its
 * id selects one of the payWith methods. Each of those hands a parameter object to
 * MoPaymentServiceCreator and then calls exit(), which clears the stored cart and returns to the
 * root screen. onlinePayment, orderId, created, price and currency carry state from the send step
 * to the payment step, and the nested picker dialogs write their results back into the parent's
 * CheckoutFields.
 */
package com.talrafen.estore.cart;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.CheckoutMessage;
import com.talrafen.estore.cart.rest.CheckoutResponce;
import com.talrafen.estore.cart.rest.ClientInfo;
import com.talrafen.estore.cart.rest.Order;
import com.talrafen.estore.cart.rest.Payment;
import com.talrafen.estore.cart.rest.PaymentService;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductInfo;
import com.talrafen.estore.cart.rest.order_additional_fields_model.AdditionalField;
import com.talrafen.estore.cart.rest.order_additional_fields_model.CheckoutAdditionalFields;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;
import com.talrafen.paymentlibrary.MoPaymentServiceCreator;
import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentType;
import com.talrafen.paymentlibrary.base.exceptions.MoPaymentException;
import com.talrafen.paymentlibrary.services.arsenalpay.ArsenalPayParams;
import com.talrafen.paymentlibrary.services.cloudpayment.CloudPaymentCurrency;
import com.talrafen.paymentlibrary.services.cloudpayment.CloudPaymentParams;
import com.talrafen.paymentlibrary.services.liqpay.LiqPayCurrency;
import com.talrafen.paymentlibrary.services.liqpay.LiqPayLanguage;
import com.talrafen.paymentlibrary.services.liqpay.LiqPayParams;
import com.talrafen.paymentlibrary.services.smartpos.SmartPosParams;
import com.talrafen.paymentlibrary.services.smartpos.rest.ExtraSmartPosParams;
import com.talrafen.paymentlibrary.services.wayforpay.WayForPayPosParams;
import com.talrafen.paymentlibrary.services.wayforpay.rest.ExtraWayForPayPosParams;
import com.talrafen.paymentlibrary.services.yandexkassa.YandexKassaPosParams;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.ExtraYandexKassaPosParams;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.schedulers.Schedulers;

/**
 * Serves as both the click handler of the confirm button and the Retrofit callback passed to
 * sendOrder, so every order response comes back to this instance.
 */
public class CheckoutFragment extends Fragment implements
        View.OnClickListener, Callback<CheckoutResponce> {

    private RestAdapter restAdapter;
    private CartApi cartApi;
    private RobotoBoldButton orderBtn;
    private CheckoutFields checkoutFields;
    private View mainLayout;
    private View progressLayout;
    /**
     * Order total from the "price" argument; each payment method charges this plus the delivery
     * price from CheckoutFields.
     */
    private double price;
    /**
     * Store currency text; getLiqPayCurrency maps it to an enum, and the invoice-style methods
     * pass it through unchanged.
     */
    private String currency;
    /**
     * Value of the "clear_price" argument, used only by CheckoutFields.
     */
    private double productsPrice;
    /**
     * Set in executeOrder only when an online payment is chosen, and read in success(); while it
     * is null, success() skips the payment step and exits at once.
     */
    private Payment onlinePayment;
    private EditText checkout_phone_field;
    private CheckoutFragmentListener listener;

    /**
     * Order id and creation time from the last successful response, fed into the payment
     * parameters.
     */
    private String orderId;
    private Long created;

    /**
     * Server address given to the payment library in payWithLiqPay.
     */
    private static final String SERVER_URL = "https://payments-host.example/ru-RU/Liqpay/ServerURL";

    /**
     * Builds the REST client once per fragment instance, with logging turned off; the endpoint
     * comes from the mobile_url string resource.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getString(R.string.mobile_url)).build();
        cartApi = restAdapter.create(CartApi.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * The host context must implement CheckoutFragmentListener, or this cast throws
     * ClassCastException; success() uses the listener to ask for a runtime permission.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CheckoutFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // When offline, the error screen is shown and null is returned, so none of the fields set
        // below exist for this instance.
        if (CheckInternetConnection.isOnline()) {

            // getDouble yields 0.0 for an absent key.
            price = getArguments().getDouble("price");
            currency = getArguments().getString("currency");
            productsPrice = getArguments().getDouble("clear_price");

            // Inflate the view for this fragment
            View view = inflater.inflate(R.layout.fragment_checkout_new, null);

            // CheckoutFields owns all form widgets; cached customer data is loaded before the
            // spinners and optional fields are set up.
            checkoutFields = new CheckoutFields(view, price, productsPrice, currency);
            checkoutFields.loadCachedData();

            orderBtn = view.findViewById(R.id.checkout_btn_confirm);
            orderBtn.setOnClickListener(this);
            mainLayout = view.findViewById(R.id.checkout_activity_main_layout_id);
            progressLayout = view.findViewById(R.id.progress_bar_layout_id);

            // Payment and delivery options come from the static CheckoutInfo lists.
            checkoutFields.initPaymentSpinner(CheckoutInfo.getPaymentsList());
            checkoutFields.initDeliverySpinner(CheckoutInfo.getDeliveryMethodList());

            initAdditionalFields(checkoutFields, CheckoutInfo.getCheckoutAdditionalFields());

            // Tapping the date or time field opens a picker dialog as a child fragment, and the
            // dialog writes its result back through checkoutFields.
            checkoutFields.setDateFieldClickedListener(new CheckoutFields.DateFieldClickedListener() {
                @Override
                public void deliveryDateFiledClicked() {
                    showDatePickerDialog();
                }
            });

            checkoutFields.setTimeFieldClickedListener(new CheckoutFields.TimeFieldCLickedListener() {
                @Override
                public void deliveryTimeFieldClicked() {
                    showTimePickerDialog();
                }
            });

            checkout_phone_field = view.findViewById(R.id.checkout_phone_field);

            // Formats the typed digits as "+XXX XX XXX XX ..." while keeping the cursor position
            checkout_phone_field.addTextChangedListener(new TextWatcher() {
                // Distance of the cursor from the end of the text, measured before each change. It
                // lets the cursor go back to the same distance after reformatting adds or removes
                // spaces.
                private int cursorComplement;
                // True when the change removes more characters than it adds; digit grouping is
                // then skipped while the user deletes.
                private boolean backspacingFlag = false;
                // Guards against re-entry. setText inside afterTextChanged fires this watcher
                // again, and that nested call only resets the flag instead of formatting a second
                // time.
                private boolean editedFlag = false;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    cursorComplement = s.length() - checkout_phone_field.getSelectionStart();
                    if (count > after) {
                        backspacingFlag = true;
                    } else {
                        backspacingFlag = false;
                    }
                    // The length limit is chosen from the text as it was before this change.
                    SetPhoneMaxLen();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    String string = s.toString();
                    // Only digits count, so spaces and the plus sign from an earlier pass are
                    // dropped before regrouping.
                    String phone = string.replaceAll("[^\\d]", "");

                    if (!editedFlag) {
                        // Groups are 3, 2, 3 and 2 digits, then the rest. For example, twelve
                        // digits starting with 380 become "+380 XX XXX XX XX", which is 17
                        // characters, the limit SetPhoneMaxLen sets for that prefix.
                        if (phone.length() >= 10 && !backspacingFlag) {
                            editedFlag = true;
                            String ans = "+" + phone.substring(0, 3) + " " +
                                    phone.substring(3, 5) + " " +
                                    phone.substring(5, 8) + " " +
                                    phone.substring(8, 10) + " " +
                                    phone.substring(10);
                            checkout_phone_field.setText(ans);
                            checkout_phone_field.setSelection(checkout_phone_field.getText().length() - cursorComplement);
                        } else if (phone.length() >= 8 && !backspacingFlag) {
                            editedFlag = true;
                            String ans = "+" + phone.substring(0, 3) + " " +
                                    phone.substring(3, 5) + " " +
                                    phone.substring(5, 8) + " " +
                                    phone.substring(8);
                            checkout_phone_field.setText(ans);
                            checkout_phone_field.setSelection(checkout_phone_field.getText().length() - cursorComplement);
                        } else if (phone.length() >= 5 && !backspacingFlag) {
                            editedFlag = true;
                            String ans = "+" + phone.substring(0, 3) + " " +
                                    phone.substring(3, 5) + " " +
                                    phone.substring(5);
                            checkout_phone_field.setText(ans);
                            checkout_phone_field.setSelection(checkout_phone_field.getText().length() - cursorComplement);
                        } else if (phone.length() >= 3 && !backspacingFlag) {
                            editedFlag = true;
                            String ans = "+" + phone.substring(0, 3) + " " +
                                    phone.substring(3);
                            checkout_phone_field.setText(ans);
                            checkout_phone_field.setSelection(checkout_phone_field.getText().length() - cursorComplement);
                        } else if (phone.length() == 0) {
                            editedFlag = true;
                            String ans = "+";
                            checkout_phone_field.setText(ans);
                            checkout_phone_field.setSelection(checkout_phone_field.getText().length() - cursorComplement);
                        }
                    } else {
                        editedFlag = false;
                    }
                }
            });

            return view;
        } else {
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }
    }

    /**
     * Caps input at 17 characters, the length of a fully formatted number with that prefix, only
     * when the text contains "+380"; for any other text, all input filters are removed.
     */
    private void SetPhoneMaxLen(){
        if (checkout_phone_field.getText().toString().contains("+380"))
            checkout_phone_field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        else
            checkout_phone_field.setFilters(new InputFilter[]{});
    }

    /**
     * Shows or hides the city, country and delivery-time fields according to the server-supplied
     * model. It also turns on extra fields by code: 1 is company, 2 is additional phone and 3 is
     * delivery date. Inactive entries and other codes are ignored.
     */
    private void initAdditionalFields(CheckoutFields checkoutFields, CheckoutAdditionalFields model) {
        // A null anywhere in the model ends the setup at that point with only a log entry, and
        // later fields are left untouched.
        try {

            if (model.getCityField().isEnabled())
                checkoutFields.showCustomerCityField(model.getCityField().getType(), model.getCityField().getSpinnerItems());
            else
                checkoutFields.hideCustomerCityField();

            if (model.getCountryField().isEnabled())
                checkoutFields.showCustomerCountryField(model.getCountryField().getType(), model.getCountryField().getSpinnerItems());
            else
                checkoutFields.hideCustomerCountryField();

            if (model.getDeliveryTimeField().isEnabled())
                checkoutFields.showDeliveryTimeField(model.getDeliveryTimeField().getType(), model.getDeliveryTimeField().getSpinnerItems());
            else
                checkoutFields.hideDeliveryTimeField();

            for (AdditionalField additionalField : model.getAdditionalFields()) {
                if (additionalField.isActive())
                    switch (additionalField.getValue()) {
                        case 1:
                            checkoutFields.showCustomerCompanyField();
                            break;
                        case 2:
                            checkoutFields.showCustomerAdditionalPhoneField();
                            break;
                        case 3:
                            checkoutFields.showDeliveryDate();
                            break;
                    }
            }

        } catch (NullPointerException e) {
            Log.e("checkout", "getting incorrect data");
        }

        // Runs even after a null has been caught, loading the cached data into the form again.
        checkoutFields.loadCachedData();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.checkout_btn_confirm:
                // The button is disabled before sending so repeated taps cannot post the order
                // twice; only failure() enables it again.
                if (checkoutFields.validateFields()) {
                    view.setEnabled(false);
                    executeOrder();
                    Log.e("ORDER", "CLICK");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Gathers form, discount and cart data into a CheckoutMessage and sends it asynchronously; the
     * result comes back to success() or failure() on this fragment.
     */
    public void executeOrder() {
        // The recipient email is read from the activity's private preferences and is empty when
        // none was stored.
        String email = getActivity().getPreferences(Context.MODE_PRIVATE).getString("email", "");

        CheckoutMessage message = new CheckoutMessage();
        message.setSubject(getString(R.string.app_name));
        message.setTo(email);
        message.setAppName(getString(R.string.app_name));
        Bundle bundle = getArguments();
        // Discount type and value default to 0 when the caller did not supply them.
        int discountType = bundle.getInt("discountType", 0);
        int discountValue = bundle.getInt("discountValue", 0);

        ClientInfo clientInfo = new ClientInfo();
        clientInfo.parse(checkoutFields);
        clientInfo.setDiscountValue(discountValue);
        clientInfo.setDiscountType(discountType);
        // Form contents are cached before the request, so they are kept even if sending fails.
        checkoutFields.saveDataToCache();

        // Products are stored as parcelables under "wrap0", "wrap1" and so on, with their count
        // under "countProducts". A missing count reads as 0 and gives an empty list, and gift
        // orders follow the same scheme with "giftOrderWrap".
        int countProducts = bundle.getInt(("countProducts"));
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < countProducts; i++) {
            products.add((Product) bundle.getParcelable("wrap" + i));
        }

        int countGiftOrders = bundle.getInt("countGiftOrders");
        ArrayList<GiftOrder> giftOrders = new ArrayList<>();
        for (int i = 0; i < countGiftOrders; i++) {
            giftOrders.add((GiftOrder) bundle.getParcelable("giftOrderWrap" + i));
        }

        ProductInfo productInfo = new ProductInfo(products);
        // Gift orders are attached only when at least one exists.
        if (giftOrders.size() > 0)
            productInfo.addGiftOrders(giftOrders);

        Order order = new Order();
        order.setClientInfo(clientInfo);
        order.setProductInfo(productInfo);
        order.setApplicationUserId(UserManager.getInstance().getUserId());

        message.setOrder(order);
        message.setPlatform("android");

        // Cleared on every send so a payment chosen on an earlier attempt cannot carry into this
        // one.
        onlinePayment = null;
        // An online payment is detected by comparing the chosen payment text with the
        // online_payment string; the payment's id is then written into clientInfo as the payment
        // method.
        if (checkoutFields.getPaymentType().equals(getString(R.string.online_payment))) {
            onlinePayment = checkoutFields.getOnlinePayment();
            clientInfo.setPaymentMethod(String.valueOf(onlinePayment.getId()));
        }

        // The progress view is shown and the keyboard hidden right after the asynchronous call is
        // queued.
        cartApi.sendOrder(getString(R.string.app_id), message, this);
        hideSoftKeyboard();
        showProgress(true);
    }

    /**
     * Stores the order id and creation time. For an online payment, it shows the order-sent toast
     * and starts the provider matching the payment id, which must be 5, 6, 7, 8, 9 or 11; without
     * an online payment, it shows the toast and calls exit() straight away.
     */
    @Override
    public void success(CheckoutResponce t, Response response) {
        Log.e("ORDER-RESULT", String.valueOf(t.getMessage()));
        orderId = t.getOrderId();
        created = t.getOrderDate();
        Log.e("ORDER-RESULT-CREATED ", String.valueOf(t.getOrderDate()));

        if (onlinePayment != null)
            switch (onlinePayment.getId()) {
                // Id 5 also needs READ_PHONE_STATE. Without it, the host is asked through the
                // listener to request the permission, and no payment starts here.
                case 5:
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                                R.string.order_sent, Toast.LENGTH_SHORT).show();
                        payWithLiqPay();
                    } else if (listener != null)
                        listener.requestPermission(this, Manifest.permission.READ_PHONE_STATE);
                    break;
                case 6:
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            R.string.order_sent, Toast.LENGTH_SHORT).show();
                    payWithCloudPayment(orderId);
                    break;
                case 7:
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            R.string.order_sent, Toast.LENGTH_SHORT).show();
                    payWithArsenal(orderId);
                    break;
                case 8:
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            R.string.order_sent, Toast.LENGTH_SHORT).show();
                    payWithSmartPos(orderId);
                    break;
                case 9:
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            R.string.order_sent, Toast.LENGTH_SHORT).show();
                    payWithWayForPay(orderId, created);
                    break;
                case 11:
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            R.string.order_sent, Toast.LENGTH_SHORT).show();
                    payWithYandexKassa(orderId, created);
                    break;
            }
        else {
            Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                    R.string.order_sent, Toast.LENGTH_SHORT).show();
            exit();
        }
    }

    /**
     * Merchant id and secret key come from param1 and param2 of the chosen PaymentService, and the
     * cast throws if onlinePayment is another type. The charge is price plus the delivery price,
     * and the creation time goes in as text (String.valueOf turns null into "null"). exit() runs
     * whether or not the library throws.
     */
    public void payWithWayForPay(String orderID, Long created){
        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setToken("проба");
        credentials.setPhoneNumber("0");

        PaymentService paymentService = ((PaymentService) onlinePayment);

        ExtraWayForPayPosParams extraPosParams = new ExtraWayForPayPosParams();
        extraPosParams.setMerchantId(paymentService.getParam1());
        extraPosParams.setSecretKey(paymentService.getParam2());
        extraPosParams.setPaymentCallbackUrl("https://test.payments-host.example/ru-RU/SmartPOS/ServerURL");
        extraPosParams.setPaymentReturnUrl("https://google.com");
        extraPosParams.setPaymentReturnFailUrl("https://payments-host.example");
        extraPosParams.setCurrency(currency);

        WayForPayPosParams wayForPayPosParams =new WayForPayPosParams(
                extraPosParams,
                credentials,
                "https://secure.wayforpay.com/pay",
                price + checkoutFields.getDeliveryPrice(),
                orderID,
                String.valueOf(created),
                "Оплата товара",
                getContext());

        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.WAYFORPAY, wayForPayPosParams, null);
        } catch (MoPaymentException e) {
            e.printStackTrace();
            Toast.makeText(EstoreApplication.getEstoreApplicationContext(), R.string.payment_error, Toast.LENGTH_SHORT).show();
        }

        exit();
    }
    /**
     * Built in the same way as payWithWayForPay, but with the YANDEXKASSA payment type; a library
     * exception is only printed, with no toast.
     */
    public void payWithYandexKassa(String orderID, Long created){
        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setToken("проба");
        credentials.setPhoneNumber("0");

        PaymentService paymentService = ((PaymentService) onlinePayment);

        ExtraYandexKassaPosParams extraPosParams = new ExtraYandexKassaPosParams();
        extraPosParams.setMerchantId(paymentService.getParam1());
        extraPosParams.setSecretKey(paymentService.getParam2());
        extraPosParams.setPaymentCallbackUrl("https://test.payments-host.example/ru-RU/SmartPOS/ServerURL");
        extraPosParams.setPaymentReturnUrl("https://google.com");
        extraPosParams.setPaymentReturnFailUrl("https://payments-host.example");
        extraPosParams.setCurrency(currency);

        YandexKassaPosParams wayForPayPosParams =new YandexKassaPosParams(
                extraPosParams,
                credentials,
                "https://secure.wayforpay.com/pay",
                price + checkoutFields.getDeliveryPrice(),
                orderID,
                String.valueOf(created),
                "Оплата товара",
                getContext());

        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.YANDEXKASSA, wayForPayPosParams, null);
        } catch (MoPaymentException e) {
            e.printStackTrace();
        }

        exit();
    }

    /**
     * Uses the logged-in user's operator code plus phone number, and the user's token, as payer
     * credentials; orderId from the last response and SERVER_URL complete the parameters.
     */
    public void payWithLiqPay() {
        PaymentService paymentService = ((PaymentService) onlinePayment);

        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setPhoneNumber(UserManager.getInstance().getOperatorCode() + UserManager.getInstance().getUserPhoneNumber());
        credentials.setToken(UserManager.getInstance().getToken());

        LiqPayCurrency liqPayCurrency = getLiqPayCurrency();
        LiqPayLanguage language = getLiqPayLanguage();

        // An unmapped currency cancels the payment: a toast is shown and the cart is cleared
        // through exit().
        if (liqPayCurrency == null) {
            Toast.makeText(getContext(), "Incorrect currency", Toast.LENGTH_SHORT).show();
            exit();
            return;
        }

        LiqPayParams liqPayParams = new LiqPayParams(
                credentials,
                paymentService.getParam1(),
                paymentService.getParam2(),
                SERVER_URL,
                orderId,
                "",
                price + checkoutFields.getDeliveryPrice(),
                liqPayCurrency,
                language,
                "payment for goods and services",
                getContext());
        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.LIQPAY, liqPayParams, new PaymentProviderListener() {
                @Override
                public void success(String s) {
                    // Success is shown only when the raw response text contains a status of
                    // success or sandbox; any other status shows nothing.
                    if (s.contains("\"status\":\"success\"") || s.contains("\"status\":\"sandbox\"")) {
                        // Toasts use the application context, which does not depend on this
                        // fragment still being attached after exit().
                        Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                                EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String s) {
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(),
                            EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.payment_error), Toast.LENGTH_SHORT).show();
                    Log.v("test", s);
                }
            });
        } catch (MoPaymentException e) {
            e.printStackTrace();
            Toast.makeText(EstoreApplication.getEstoreApplicationContext(), R.string.payment_error, Toast.LENGTH_SHORT).show();
        }

        // exit() is reached as soon as providePayment returns or throws; it does not wait for the
        // listener.
        exit();
    }

    /**
     * Maps the locale's upper-cased country code to a language. RU, UA, KZ and BY give RU, and
     * every other country gives EN, so a device locale with country UA gets RU.
     */
    private LiqPayLanguage getLiqPayLanguage() {
        String lang = getResources().getConfiguration().locale.getCountry().toUpperCase();

        if (lang.equals("RU") || lang.equals("UA") || lang.equals("KZ") || lang.equals("BY"))
            return LiqPayLanguage.RU;
        else return LiqPayLanguage.EN;
    }

    /**
     * Matches the upper-cased store currency first against the two Cyrillic abbreviations that map
     * to UAH and RUB, then against the USD, EUR and KZT enum names, so "usd" maps to USD. Anything
     * else returns null, which both callers treat as an unsupported currency.
     */
    private LiqPayCurrency getLiqPayCurrency() {
        if (currency.toUpperCase().equals("ГРН"))
            return LiqPayCurrency.UAH;
        else if (currency.toUpperCase().equals("РУБ"))
            return LiqPayCurrency.RUB;
        else if (currency.toUpperCase().equals(LiqPayCurrency.USD.name()))
            return LiqPayCurrency.USD;
        else if (currency.toUpperCase().equals(LiqPayCurrency.EUR.name()))
            return LiqPayCurrency.EUR;
        else if (currency.toUpperCase().equals(LiqPayCurrency.KZT.name()))
            return LiqPayCurrency.KZT;
        else return null;
    }

    /**
     * The provider's param1 goes in as the payer token with phone "0". The amount is price plus
     * the delivery price, and a library exception is only printed before exit().
     */
    private void payWithArsenal(String orderID) {
        PaymentService paymentService = ((PaymentService) onlinePayment);

        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setToken(paymentService.getParam1());
        credentials.setPhoneNumber("0");

        ArsenalPayParams arsenalPayParams = new ArsenalPayParams(credentials,
                null,
                price + checkoutFields.getDeliveryPrice(),
                orderID, "",
                "",
                getContext());

        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.ARSENAL_PAY, arsenalPayParams, null);
        } catch (MoPaymentException e) {
            e.printStackTrace();
        }

        exit();
    }

    /**
     * Reuses getLiqPayCurrency and converts the result by constant name; Enum.valueOf throws
     * IllegalArgumentException if CloudPaymentCurrency has no constant with that name.
     */
    private void payWithCloudPayment(String orderID) {
        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setPhoneNumber(UserManager.getInstance().getOperatorCode() + UserManager.getInstance().getUserPhoneNumber());
        credentials.setToken(UserManager.getInstance().getToken());

        LiqPayCurrency storeCurrency = getLiqPayCurrency();
        if (storeCurrency == null) {
            Toast.makeText(getContext(), "Incorrect currency", Toast.LENGTH_SHORT).show();
            exit();
            return;
        }

        CloudPaymentParams cloudPaymentParams = new CloudPaymentParams(credentials,
                null,
                price + checkoutFields.getDeliveryPrice(),
                orderID, "",
                CloudPaymentCurrency.valueOf(storeCurrency.name()),
                "Оплата товара",
                getContext());

        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.CLOUD_PAYMENT, cloudPaymentParams, new PaymentProviderListener() {
                @Override
                public void success(String s) {
                    // Unlike payWithLiqPay, any success callback counts as paid, without
                    // inspecting the response text.
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(), R.string.payment_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(String s) {
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(), R.string.payment_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (MoPaymentException e) {
            e.printStackTrace();
        }

        exit();
    }

    /**
     * Builds invoice parameters from the service's param1 merchant id and param2 secret key, the
     * raw currency text and the total with delivery; the order id is passed, but no order date.
     */
    private void payWithSmartPos(String orderID) {
        BasePaymentParams.PayerCredentials credentials = new BasePaymentParams.PayerCredentials();
        credentials.setToken("проба");
        credentials.setPhoneNumber("0");

        PaymentService paymentService = ((PaymentService) onlinePayment);

        ExtraSmartPosParams extraPosParams = new ExtraSmartPosParams();
        extraPosParams.setMerchantId(paymentService.getParam1());
        extraPosParams.setSecretKey(paymentService.getParam2());
        extraPosParams.setPaymentCallbackUrl("https://test.payments-host.example/ru-RU/SmartPOS/ServerURL");
        extraPosParams.setPaymentReturnUrl("https://google.com");
        extraPosParams.setPaymentReturnFailUrl("https://payments-host.example");
        extraPosParams.setCurrency(currency);

        SmartPosParams smartPosParams = new SmartPosParams(
                extraPosParams,
                credentials,
                "https://spos.kz/merchant/api/create_invoice",
                price + checkoutFields.getDeliveryPrice(),
                orderID,
                "",
                "Оплата товара",
                getContext());

        try {
            new MoPaymentServiceCreator().providePayment(PaymentType.SMARTPOS, smartPosParams, null);
        } catch (MoPaymentException e) {
            e.printStackTrace();
        }

        exit();
    }

    /**
     * Reached only when sending the order fails. The form is shown again and the confirm button
     * re-enabled so the user can retry, while the cart and cached form data stay.
     */
    @Override
    public void failure(RetrofitError arg0) {
        Toast.makeText(getActivity(), R.string.order_no_sent, Toast.LENGTH_SHORT).show();
        arg0.printStackTrace();

        showProgress(false);
        orderBtn.setEnabled(true);
    }

    /**
     * Ends checkout. The local cart store is emptied on a new thread without waiting for
     * completion, the cart badge count is reset to zero, and the root screen is shown.
     */
    public void exit() {
        AppDataManager.getInstance().removeAll().subscribeOn(Schedulers.newThread()).subscribe();

        EstoreApplication.getMainActivity();
        MainActivity.setItemsInCartCount(0);
        EstoreApplication.getMainActivity().setBadge();

        FragmentFactory.showRoot(EstoreApplication.getMainActivity());
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    private void hideSoftKeyboard() {

        View view = getActivity().getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }

    /**
     * Swaps the form and the progress layout; INVISIBLE keeps each one's space in the layout.
     */
    public void showProgress(boolean shouldShow) {
        progressLayout.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        mainLayout.setVisibility(shouldShow ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shown through the child fragment manager, so the dialog's getParentFragment() returns this
     * fragment.
     */
    public void showTimePickerDialog() {
        DialogFragment dialogFragment = new TimePickerFragment();
        dialogFragment.show(getChildFragmentManager(), "timePicker");
    }

    public void showDatePickerDialog() {
        DialogFragment dialogFragment = new DatePickerFragment();
        dialogFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * Opens on today's date and writes the chosen day to the parent CheckoutFragment's date field
     * as dd.MM.yyyy.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePicker months start at 0, so index 2 becomes 3.
            month = month + 1;

            String dayOfMonth = "";
            // Single digits get a leading zero: day 5 and month 3 give "05.03." followed by the
            // year.
            dayOfMonth = (day / 10 == 0) ? "0" + day : String.valueOf(day);

            String monthOfYear = "";
            monthOfYear = (month / 10 == 0) ? "0" + month : String.valueOf(month);

            // Works only when shown through showDatePickerDialog, whose child fragment manager
            // makes a CheckoutFragment the parent.
            CheckoutFragment checkoutFragment = (CheckoutFragment) getParentFragment();
            checkoutFragment.checkoutFields.setCustomerDateField(dayOfMonth + "." + monthOfYear + "." + year);
        }
    }

    /**
     * Opens on the current time in the device's 12- or 24-hour style; the result is stored in
     * 24-hour form, because hourOfDay runs from 0 to 23.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            return new TimePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            String hour = "";
            // Zero-padding gives "09:05" for 9 hours and 5 minutes.
            hour = (hourOfDay / 10 == 0) ? "0" + hourOfDay : String.valueOf(hourOfDay);

            String min = "";
            min = (minute / 10 == 0) ? "0" + minute : String.valueOf(minute);

            CheckoutFragment checkoutFragment = (CheckoutFragment) getParentFragment();
            checkoutFragment.checkoutFields.setCustomerTimeField(hour + ":" + min);
        }
    }

    /**
     * Implemented by the host activity; requestPermission receives this fragment together with the
     * permission name, as success() passes them.
     */
    public interface CheckoutFragmentListener {
        void requestPermission(CheckoutFragment checkoutFragment, String permission);
    }
}

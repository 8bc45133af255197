/*
 * Runs the sign-in flow and shares one list of form items with its login and registration
 * fragments through AuthFragmentCallback. The list holds phone, password and confirmation items,
 * the server's extra fields, an optional promocode field, an optional description and a submit
 * button. Extra fields come from the intent when present; otherwise they come from a
 * registration-module request, and a failed or empty response finishes the activity. On submit the
 * activity stores the operator, phone and password, reads the stored device id and sends a login
 * or register request. A successful response saves the token and user details in UserManager and
 * finishes with result 201 or 202; back press gives 300 or 500.
 */
package com.talrafen.estore.auth;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.model.BaseRvItem;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.auth.rest.AuthApi;
import com.talrafen.estore.auth.rest.AuthData;
import com.talrafen.estore.auth.rest.AuthModuleResponse;
import com.talrafen.estore.auth.rest.AuthResultResponse;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.auth.rest.LoginData;
import com.talrafen.estore.auth.rest.RegData;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.main.rest.ModuleName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthActivity extends AppCompatActivity implements AuthFragmentCallback {

    /**
     * Selectors passed to forwardToGetDeviceId.
     */
    private static final int HANDLE_REGISTER = 0;
    private static final int HANDLE_LOGIN = 1;

    /**
     * Checked with Matcher.matches, so the whole phone string must be 7 to 20 digits; for example
     * "0501234567" passes and "050 123 45 67" does not.
     */
    public static final String PHONE_PATTERN = "^\\d{7,20}";
    /**
     * Requires four or more ASCII letters or digits and nothing else; "abc" fails on length and
     * "ab#1" fails on the character.
     */
    public static final String PASS_PATTERN = "^[a-zA-Z0-9]{4,}$";

    public static final String TOKEN_KEY = "mo_reg_access_token";
    public static final String ID_KEY = "mo_reg_user_id";
    public static final String DEVICE_ID = "device_id";
    public static final String REG_MODULE_DESC = "reg_desc";
    public static final String REG_MODULE_FIELDS = "reg_fields";
    /**
     * Name of the private SharedPreferences file that holds DEVICE_ID and REG_MODULE_DESC.
     */
    public static final String REG_DATA_STORAGE = "mo_reg_xml";
    /**
     * Intent extra read in onBackPressed and handleAuthResponse; only the value TO_CONFIRM changes
     * the result code.
     */
    public static final String PURPOSE_CODE_KEY = "what_for";
    public static final String TO_CONFIRM = "confirm";
    public static final String TO_AUTHORIZE = "authorize";

    /**
     * Map keys under which the operator code and the phone number are sent in the register and
     * login field maps.
     */
    public static final String AUTH_OPERATOR_ID = "1EwsobehO0CoBgWfXa4wLw==";
    public static final String AUTH_PHONE_ID = "2EwsobehO0CoBgWfXa4wLw==";

    /**
     * Form items shared with RegistrationFragment through getItemList; created lazily and filled
     * by setRegistrationFormContent.
     */
    private List<BaseRvItem> items;
    /**
     * Class name of the fragment in auth_container; lets the navigation methods skip a replace
     * when that fragment is already shown.
     */
    private String currentFragmentName;
    private RestAdapter rest;
    /**
     * The four fields below are set on submit and read later by the request builders and by
     * setUserManager.
     */
    private int operatorCodeId;
    private String operatorCode;
    private String phone;
    private String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        setStatusBarColor();

        List<Field> fieldList;

        // When the intent already carries the fields, the form is built at once; otherwise it is
        // built in the callback of requestFields.
        if((fieldList = getFields()) == null) {
            requestFields();
        }else {
            setRegistrationFormContent(fieldList, getDescription());
        }
    }

    public void setStatusBarColor(){
        Window window = this.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, while the flags above are applied on every
        // version.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.bg_status_bar));
        }
    }

    @Override
    public void onBackPressed() {
        String purpose = getIntent().getStringExtra(PURPOSE_CODE_KEY);
        // Back press finishes with 300 in confirm mode and 500 otherwise, codes that no success
        // path uses.
        if(TO_CONFIRM.equals(purpose)){
            setResult(300);
        }else{
            setResult(500);
        }
        finish();
    }

    @Override
    public void notifyOnLoginSubmit(int operatorId, String phone, String password) {
        this.operatorCodeId = operatorId;
        // operatorId is an index into the operator_codes array, so index 0 gives the first code;
        // an index outside the array makes List.get throw.
        operatorCode = Arrays.asList(getResources().getStringArray(R.array.operator_codes)).get(operatorId);
        this.phone = phone;
        this.password = password;

        forwardToGetDeviceId(HANDLE_LOGIN);
    }

    @Override
    public void notifyOnRegSubmit(int operatorId, String phone, String password) {
        this.operatorCodeId = operatorId;
        operatorCode = Arrays.asList(getResources().getStringArray(R.array.operator_codes)).get(operatorId);
        this.phone = phone;
        this.password = password;

        forwardToGetDeviceId(HANDLE_REGISTER);
    }

    /**
     * The device id is the one MainActivity.saveUserFields stored; null when it was never stored
     * and passed on as is.
     */
    private void forwardToGetDeviceId(int toWhere) {
        SharedPreferences preferences = getSharedPreferences(REG_DATA_STORAGE, MODE_PRIVATE);
        String id = preferences.getString(DEVICE_ID, null);

        // A toWhere value other than the two constants sends nothing.
        switch (toWhere){
            case HANDLE_LOGIN:
                //login
                executeLoginRequest(id);
                break;
            case HANDLE_REGISTER:
                // register
                executeRegisterRequest(id);
                break;
        }
    }

    @Override
    public List<BaseRvItem> getItemList() {
        return getItems();
    }

    @Override
    public void showMessage(int msg, String details) {
        // With details the toast reads message, space, details; for example "Error" with details
        // "404" becomes "Error 404".
        String fullMsg = getString(msg);
        if(details != null){
            fullMsg = fullMsg.concat(" ").concat(details);
        }
        Toast.makeText(this, fullMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void moveToRegister() {
        // Returns early so that pressing the same switch twice does not replay the slide
        // animation.
        if(RegistrationFragment.class.getName().equals(currentFragmentName)) return;
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_out_left, R.animator.fragment_slide_in_right)
                .replace(R.id.auth_container, new RegistrationFragment())
                .commit();
        currentFragmentName = RegistrationFragment.class.getName();
    }

    @Override
    public void moveToLogin() {
        if(LoginFragment.class.getName().equals(currentFragmentName)) return;
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_out_right, R.animator.fragment_slide_in_left)
                .replace(R.id.auth_container, new LoginFragment())
                .commit();
        currentFragmentName = LoginFragment.class.getName();
    }

    @Override
    public void exit() {
        // Finishes with 202, the same code as a successful login or registration in confirm mode.
        setResult(202);
        finish();
    }

    private void requestFields() {
        // Asks for the registration module with the app id and the current token; the form is
        // built only when the response arrives.
        getRestAdapter().create(AuthApi.class)
                .getAuthModule(getString(R.string.app_id),
                        new ModuleName("registration", Modules.PLATFORM_NULL, getToken()),
                        new retrofit.Callback<AuthModuleResponse>(){

                            @Override
                            public void success(AuthModuleResponse authModuleResponse, Response response) {
                                // Null data, like a failed request, finishes without setResult,
                                // so the caller gets RESULT_CANCELED.
                                if(authModuleResponse.getData() != null) {
                                    // The fields arrive as an array; a null array becomes a null
                                    // list, which leaves only the fixed items in the form.
                                    List<Field> fields = authModuleResponse.getData().getFields() == null ? null : Arrays.asList(authModuleResponse.getData().getFields());
                                    setRegistrationFormContent(fields, authModuleResponse.getData().getDesc());
                                }else{
                                    finish();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                showMessage(R.string.auth_error, null);
                                finish();
                            }
                        });
    }

    private String getToken() {
        return UserManager.getInstance().getToken();
    }

    private List<Field> getFields() {
        Parcelable[] fields = getIntent().getParcelableArrayExtra(REG_MODULE_FIELDS);
        // A missing extra returns null, which onCreate treats as a signal to fetch the fields; an
        // empty array gives an empty list and no request.
        if(fields == null) return null;
        List<Field> list = new ArrayList<>();
        for(Parcelable p : fields){
            // Each element must be a Field, or the cast throws ClassCastException.
            list.add((Field) p);
        }
        return list;
    }

    private String getDescription() {
        SharedPreferences preferences = getSharedPreferences(REG_DATA_STORAGE, MODE_PRIVATE);
        return preferences.getString(REG_MODULE_DESC, null);
    }

    /**
     * These three items are added first, so they head the form in this order.
     */
    private void addObligatoryFields() {
        // add default fields : phone, pass, pass confirmation
        getItemList().add(new Field(getString(R.string.auth_phone), false, 0));
        getItemList().add(new Field(getString(R.string.auth_pass), false, 1));
        getItemList().add(new Field(getString(R.string.auth_pass_confirm), false, 5));
    }

    private void addSubmitField() {
        // Added last, so the submit button ends the form.
        getItemList().add(new SubmitItem(true));
    }


    private RestAdapter getRestAdapter() {
        // Built once and reused by every request this activity makes.
        if(rest == null) {
            rest = new RestAdapter.Builder()
                    .setEndpoint(getString(R.string.mobile_url))
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .build();
        }
        return rest;
    }

    /**
     * Builds the items in this order: phone, password, confirmation, server fields, promocode
     * (when the loyalty module exists), description as a type 3 item (when non-empty), then
     * submit. It then shows LoginFragment. The list is only appended to, so each call adds another
     * full set.
     */
    private void setRegistrationFormContent(List<Field> fields, String description) {
        addObligatoryFields();

        if(fields != null) {
            getItemList().addAll(fields);
        }

        addFieldIfPromocodeEnabled();

        if(description != null && !description.isEmpty()){
            Field d = new Field(description);
            d.setType(3);
            getItemList().add(d);
        }

        addSubmitField();

        // set content
        setInitialState(new LoginFragment());

    }

    private void addFieldIfPromocodeEnabled() {
        // getItemList never returns null, so in practice only hasLoyaltyModule decides.
        if((getItemList() != null) && MainActivity.hasLoyaltyModule()){
            Field promocodeField = new Field(getString(R.string.loyalty_promocode_title), true, 2);
            // Fixed id under which getExtraFields sends the promocode value.
            promocodeField.setId("431C69BE-EEC2-4EAC-ABF8-PROMOCODE");
            getItemList().add(promocodeField);
        }
    }

    private List<BaseRvItem> getItems() {
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    private void setInitialState(Fragment fragment) {
        // After recreation the FragmentManager has already restored the previous fragment; only
        // its name is recorded, because adding another would put a second fragment in the
        // container.
        Fragment restored = getFragmentManager().findFragmentById(R.id.auth_container);
        if(restored != null){
            currentFragmentName = restored.getClass().getName();
            return;
        }
        getFragmentManager().beginTransaction()
                .add(R.id.auth_container, fragment)
                .commit();
        currentFragmentName = fragment.getClass().getName();
    }

    private void saveAuthData(AuthData data) {
        Log.d("AUTH_DATA", "user_id: " + data.getUserId());

        setUserManager(data);
    }

    private void setUserManager(AuthData data) {
        UserManager.getInstance().setToken(data.getToken());
        UserManager.getInstance().setUserId(data.getUserId());
        // The checkout phone is reset to an empty string on every login or registration.
        UserManager.getInstance().setPhoneNumberForCheckout("");
        UserManager.getInstance().addOperatorId(operatorCodeId);
        UserManager.getInstance().setUserPhoneNumber(phone);
        UserManager.getInstance().setShareUrl(data.getPromoCodeLink());
        UserManager.getInstance().setPromocodeString(data.getPromoCode());
        // save persists all the values set above.
        UserManager.getInstance().save();
    }

    private void executeRegisterRequest(String deviceId) {
        // Starts from the type 2 field values; getExtraFields may also store operatorCode plus
        // phone under AUTH_PHONE_ID.
        Map<String, String> fields = getExtraFields();
        // add obligatory fields
        fields.put(AUTH_OPERATOR_ID, operatorCode);
        // Replaces any combined value under AUTH_PHONE_ID. With operatorCode "+380" and phone
        // "501234567", the map first holds "+380501234567" and then "501234567".
        fields.put(AUTH_PHONE_ID, phone);

        RegData data = new RegData(getAppId(), "", password, fields, "android");
        getRestAdapter().create(AuthApi.class).register(deviceId, data, new Callback<AuthResultResponse>() {
            @Override
            public void success(AuthResultResponse authResultResponse, retrofit.client.Response response) {
                if (authResultResponse.getData() != null) {
                    handleAuthResponse(authResultResponse.getData());
                }else {
                    // A success response without data is reported as the phone already being
                    // registered.
                    showMessage(R.string.auth_error_same_phone, null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showMessage(R.string.auth_error, null);
            }
        });
    }

    private void executeLoginRequest(String deviceId) {

        // Login sends the user id already held in UserManager together with the app id and
        // password; operator and phone go in its field map.
        LoginData data = new LoginData(getUserId_2(), getAppId(), "", password, "android");
        data.getFields().put(AUTH_OPERATOR_ID, operatorCode);
        data.getFields().put(AUTH_PHONE_ID, phone);
        getRestAdapter().create(AuthApi.class)
                .login(deviceId, data, new Callback<AuthResultResponse>() {
            @Override
            public void success(AuthResultResponse authResultResponse, retrofit.client.Response response) {
                if(authResultResponse.getData() != null){
                    handleAuthResponse(authResultResponse.getData());
                }else{
                    showMessage(R.string.auth_error_login_failed, null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only HTTP 500 gets the server-error message; errors with no HTTP response, such
                // as network failures, fall through to the generic one.
                if(error.getResponse() != null && error.getResponse().getStatus() == 500){
                    showMessage(R.string.auth_error_server, null);
                }
                else showMessage(R.string.auth_error, null);
            }
        });
    }

    private void handleAuthResponse(AuthData data) {
        // The user data is saved before the result is set and the activity finishes.
        saveAuthData(data);
        String purpose = getIntent().getStringExtra(PURPOSE_CODE_KEY);

        if(TO_CONFIRM.equals(purpose)){
            setResult(202);
        }else{
            setResult(201);
        }
        finish();
    }

    private int getAppId() {
        // Integer.parseInt throws NumberFormatException if the app_id resource is not numeric.
        return Integer.parseInt(getString(R.string.app_id));
    }

    private Map<String, String> getExtraFields() {
        Map<String, String> extra = new HashMap<>();
        // Returns an empty map when the form was never built.
        if(items != null) {
            for (BaseRvItem i : items) {
                // Each type 2 item is cast to Field and sent under its own id, which includes the
                // promocode field.
                if (i.getType() == 2) {
                    Field f = (Field) i;
                    extra.put(f.getId(), f.getValue());
                }
                // The first type 0 item stores the operator code joined to the phone.
                if(i.getType() == 0){
                    // add operator code and phone to the phone number
                    extra.put(AUTH_PHONE_ID, operatorCode + phone);
                }
            }
        }
        return extra;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    private String  getUserId_2 () {
        return UserManager.getInstance().getUserId();
    }

}

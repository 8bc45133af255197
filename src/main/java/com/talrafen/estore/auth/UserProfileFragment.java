/*
 * Shows the signed-in user's profile as a RecyclerView list of Field rows and saves edits through
 * a Retrofit REST interface. onCreate either sends the user to authorization or requests the
 * stored profile values, and on success initContent fills the shared field list with the dynamic
 * rows first, then the fixed phone, password, save and logout rows. Row clicks from the adapter
 * open an edit or password dialog, which reports back through FieldChangeListener. onSave posts
 * every row plus the phone operator code, and only a successful save copies the phone row into
 * UserManager. The api, id, token and appId set in onCreate are reused by every later request.
 */
package com.talrafen.estore.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.adapter.RvProfileAdapter;
import com.talrafen.estore.auth.dialog.FieldChangeDialogFragment;
import com.talrafen.estore.auth.dialog.PassChangeDialogFragment;
import com.talrafen.estore.auth.listener.FieldChangeListener;
import com.talrafen.estore.auth.listener.ProfileClickListener;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.auth.rest.FieldsUpdateRequest;
import com.talrafen.estore.auth.rest.Password;
import com.talrafen.estore.auth.rest.RegFields;
import com.talrafen.estore.auth.rest.RegFieldsResponse;
import com.talrafen.estore.auth.rest.UserData;
import com.talrafen.estore.auth.rest.UserProfileApi;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.main.FragmentCallbackListener;
import com.talrafen.estore.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserProfileFragment extends Fragment implements ProfileClickListener, FieldChangeListener {

    /**
     * Built only in onCreate and only when the user is authorized, so every request method depends
     * on that branch having run.
     */
    private UserProfileApi api;
    private FragmentCallbackListener callback;
    private RvProfileAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adding to it and notifying the adapter
     * is how rows appear on screen.
     */
    private List<Field> fieldList;
    /**
     * Read from UserManager in onCreate and sent with each profile, save and password request.
     */
    private String token;
    private String id;
    private String appId;

    /**
     * The host must implement FragmentCallbackListener, otherwise the cast throws
     * ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (FragmentCallbackListener) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (FragmentCallbackListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // callback is already set here because attach runs before create in the fragment
        // lifecycle.
        if (!callback.isAuthorized()) {
            callback.startAuthorization();
        }
        else {
            api = new RestAdapter.Builder()
                    .setEndpoint(getString(R.string.mobile_url))
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(UserProfileApi.class);
            getActivity().getSharedPreferences("mo_reg_xml", 0);

            id = UserManager.getInstance().getUserId();
            token = UserManager.getInstance().getToken();
            appId = getString(R.string.app_id);


            Log.d("USER_DATA", "id: " + id);

            // The reply arrives asynchronously, so both branches check isAdded before touching the
            // fragment; any error flag in the body sends the user back to authorization.
            api.getUserProfileFields(appId, new UserData(token),
                    new Callback<RegFieldsResponse>() {
                        @Override
                        public void success(RegFieldsResponse regFieldsResponse, Response response) {
                            if (!isAdded())
                                return;
                            if (regFieldsResponse.getErr()) {
                                Log.e("ERROR_MESSAGE", String.valueOf(regFieldsResponse.getMessage()));
                                callback.startAuthorization();
                            } else {
                                initContent(regFieldsResponse.getData());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport failure is only logged, which leaves the list empty.
                            Log.e("ERROR_MESSAGE", String.valueOf(error.getMessage()));
                            if (!isAdded())
                                return;
                        }
                    }
            );
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.profile_recycler);
        // getAdapter returns the one lazily created adapter, so rows already loaded survive a
        // recreated view.
        recyclerView.setAdapter(getAdapter());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().setActionBarTitleByModuleName("registration");
    }

    /**
     * Dynamic rows are added only for a non-empty map, but the static rows are always appended
     * after them, so the phone, password, save and logout rows always come last.
     */
    private void initContent(RegFields regFields){
        if (regFields.getFields() != null && !regFields.getFields().isEmpty())
            setDynamicFields(regFields.getFields());

        String userBalance = regFields.getFields() != null
                ? regFields.getFields().get("2EwsobehO0CoBgWfXa4wLw==") : null;
        setStaticFields(userBalance);
    }

    /**
     * The phone row starts from the operator index and number stored in UserManager; the password
     * row shows a change label rather than any password.
     */
    private void setStaticFields(String balance){
        int operatorIndex = UserManager.getInstance().getOperatorId();
        String phoneNumber = UserManager.getInstance().getUserPhoneNumber();

        // type 0: phone
        Field phone = new Field(getString(R.string.auth_phone), false, 0);
        phone.setSelectedOperatorIndex(operatorIndex);
        phone.setValue(phoneNumber);

        // type 1: password
        Field password = new Field(getString(R.string.auth_pass), false, 1);
        password.setValue(getString(R.string.auth_pass_change));

        // type 6: save button
        Field save = new Field();
        save.setType(6);

        // type 5: logout button
        Field logout = new Field();
        logout.setType(5);

        addItems(phone, password, save, logout);
    }

    /**
     * Each Field definition from the host gets the server value under its id, or null when the map
     * lacks that id, and type 2 so the adapter draws a plain row and a click opens the edit
     * dialog.
     */
    private void setDynamicFields(Map<String, String> fields) {
        Field[] data = callback.getUserFields();
        for (Field field : data) {
            String value = fields.get(field.getId());
            field.setValue(value);
            field.setType(2);

        }
        addItems(data);
    }

    private List<Field> getFieldList() {
        if (fieldList == null) {
            fieldList = new ArrayList<>();
        }
        return fieldList;
    }

    private RvProfileAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RvProfileAdapter(getFieldList(), this);
        }
        return adapter;
    }

    /**
     * Appends in the given order and redraws the whole list rather than notifying individual
     * insertions.
     */
    private void addItems(Field... newData) {
        getFieldList().addAll(Arrays.asList(newData));
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Only types 0, 1 and 2 react here; save and logout rows reach onSave and onLogout through
     * their own bindings.
     */
    @Override
    public void onFieldChangeClick(View v, Field field) {
        if (field.getType() == 1) {
            openPassChangeDialog();
        } else if (field.getType() == 2 || field.getType() == 0) {
            openFieldChangeDialog(v, field);
        }
    }

    @Override
    public void onLogout(View view) {

        // The cart is cleared on a new thread and the cart count and badge are reset on the main
        // thread once it finishes, while callback.logout below runs immediately without waiting
        // for that.
        AppDataManager.getInstance().removeAll()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        EstoreApplication.getMainActivity();
                        MainActivity.setItemsInCartCount(0);
                        EstoreApplication.getMainActivity().setBadge();
                    }
                });
        callback.logout();
    }


    @Override
    public void onSave(View view) {

        String phoneNumber = null;
        String operator = null;

        // If several type 0 rows exist, the last one wins. The operator code is read from
        // R.array.operator_codes at the row's selected index; an index outside the array sends
        // no operator.
        for (Field field : fieldList) {
            if (field.getType() == 0) {
                List<String> phoneCodes = Arrays.asList(getResources().getStringArray(R.array.operator_codes));

                int phoneCodeIndex = field.getSelectedOperatorIndex();

                operator = phoneCodeIndex >= 0 && phoneCodeIndex < phoneCodes.size()
                        ? phoneCodes.get(phoneCodeIndex) : null;
                phoneNumber = field.getValue();
            }
        }

        // The request carries every row in fieldList, including the static ones, together with the
        // operator code and number chosen above.
        api.updateFields(appId, FieldsUpdateRequest.buildFromData(id, token, fieldList, operator, phoneNumber), new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {
                if (!isAdded())
                    return;
                if (!baseResponse.getErr()) {
                    showMessage(getString(R.string.profile_fields_saved));
                    saveUserPhoneChanges();
                } else {
                    // The server message EMAIL_USED is the one error shown with a specific text;
                    // every other error gets the generic not-saved message.
                    if(baseResponse.getMessage().equals("EMAIL_USED"))
                        showMessage(getString(R.string.auth_error_same_phone));
                    else
                        showMessage(getString(R.string.profile_fields_not_saved));
                }
            }

            @Override
            public void failure(RetrofitError error) {

                Log.e("FIELDS_UPDATE_ERROR", String.valueOf(error.getMessage()));
                if (!isAdded())
                    return;
                showMessage(getString(R.string.profile_fields_not_saved));
            }
        });
    }

    /**
     * Uses the last type 0 row, as onSave does. With no phone row the index stays 0 but the number
     * stays null, so nothing is stored; an index of -1 is also never stored.
     */
    public void saveUserPhoneChanges() {
        int operatorCodeIndex = 0;
        String phoneNumber = null;
        for (Field field : fieldList) {
            if (field.getType() == 0) {
                operatorCodeIndex = field.getSelectedOperatorIndex();
                phoneNumber = field.getValue();
            }
        }
        if (operatorCodeIndex != -1 && phoneNumber != null) {
            UserManager.getInstance().addOperatorId(operatorCodeIndex);
            UserManager.getInstance().setUserPhoneNumber(phoneNumber);
            UserManager.getInstance().save();

        }
    }

    /**
     * The dialog edits this Field and the clicked TextView directly and reports back through this
     * fragment as its callback.
     */
    private void openFieldChangeDialog(View v, Field field) {
        FieldChangeDialogFragment dialogFragment = new FieldChangeDialogFragment();
        dialogFragment.setFieldModel(field);
        dialogFragment.setCallback(this);
        dialogFragment.setCorrespondingView((TextView) v);
        dialogFragment.show(getFragmentManager(), "field_dialog");
    }

    /**
     * The dialog receives a Password already holding the user id, token and platform, and hands it
     * back to onPasswordChanged for sending.
     */
    private void openPassChangeDialog() {
        Password password = new Password();
        password.setUserId(id);
        password.setToken(token);
        password.setPlatform("android");

        PassChangeDialogFragment dialog = new PassChangeDialogFragment();
        dialog.setPasswordModel(password);
        dialog.setConfirmListener(this);
        dialog.show(getFragmentManager(), "pass_dialog");
    }

    @Override
    public void onPasswordChanged(Password password) {
        // Success and failure both show a toast, but only while the fragment is still added.
        api.changePassword(appId, password, new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {
                if (!isAdded())
                    return;
                if (!baseResponse.getErr())
                    showMessage(getString(R.string.profile_pass_changed));
                else
                    showMessage(getString(R.string.profile_pass_not_changed));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("PASSWORD_ERROR", String.valueOf(error.getMessage()));
                if (!isAdded())
                    return;
                showMessage(getString(R.string.profile_pass_not_changed));
            }
        });
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    private MainActivity getMainActivity(){
        return EstoreApplication.getMainActivity();
    }
}

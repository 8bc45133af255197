/*
 * Shows a callback-request form. When the device is online it inflates a data-bound layout, builds
 * a REST client, fetches the module description and binds itself as the click handler. When
 * offline it opens a connection-error screen and returns no view. The fragment is also the
 * Retrofit callback for the module fetch, so that result arrives in success or failure. A send
 * click validates name and phone, then posts a message built from the form plus a stored email,
 * and a successful post returns to the root screen.
 */
package com.talrafen.estore.callback;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.callback.model.CallbackBindObj;
import com.talrafen.estore.callback.model.CallbackListener;
import com.talrafen.estore.callback.rest.CallbackApi;
import com.talrafen.estore.callback.rest.CallbackMessage;
import com.talrafen.estore.callback.rest.CallbackMessageResponse;
import com.talrafen.estore.callback.rest.CallbackModuleResponse;
import com.talrafen.estore.callback.rest.CallbackRequest;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.databinding.FragmentCallbackBinding;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.rest.ModuleName;
import com.talrafen.estore.utils.FragmentFactory;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One object serves two roles: the Retrofit callback for the module description request, and the
 * listener that the layout binding invokes when the send button is pressed.
 */
public class CallbackFragment extends Fragment implements retrofit.Callback<CallbackModuleResponse>,
        CallbackListener {

    /**
     * Set only on the online path of onCreateView; success and the click path read the form object
     * through it.
     */
    private FragmentCallbackBinding binding;
    private RestAdapter dataRestAdapter;
    /**
     * Created together with the adapter in onCreateView and reused by executeQuery, so a send
     * needs that online branch to have run.
     */
    private CallbackApi callbackApi;

    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // The offline branch returns a null view and leaves binding and callbackApi unset.
        if (!CheckInternetConnection.isOnline()) {
            showOnErrorFragment();

            return null;
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_callback, container, false);

            // A new adapter is built on every view creation. Logging is off, so the form fields
            // sent later stay out of the device log.
            dataRestAdapter
                    = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getString(R.string.mobile_url))
                    .build();
            callbackApi = dataRestAdapter.create(CallbackApi.class);

            // The request runs asynchronously and its result comes back to this fragment's success
            // or failure. The token comes from the hosting activity.
            callbackApi.getCallbackModule(
                    getResources().getString(R.string.app_id),
                    new ModuleName(
                            "callback",
                            "android",
                            getMainActivity().getToken()),
                    this);

            // Binding this fragment as the click handler routes the send button to
            // onSendCallbackClick with the bound form object.
            binding.setClick(this);
            binding.setCallback(new CallbackBindObj());

            return binding.getRoot();
        }
    }

    private String getToken() {
        return UserManager.getInstance().getToken();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is restored when the user comes back to this screen.
        getMainActivity().setActionBarTitleByModuleName("callback");
    }

    @Override
    public void success(CallbackModuleResponse callbackModuleResponse, Response response) {
        // Only an error carrying INVALID_TOKEN goes to registration. Any response with data fills
        // the description into the form object bound since onCreateView.
        if (getMainActivity() == null) {
            // The response can arrive after the fragment has left its activity; then there is
            // nothing to update.
            return;
        }
        // The message is compared only when the error flag is set, so a successful response never
        // reaches the equals call.
        if (callbackModuleResponse.getErr() &&
                callbackModuleResponse.getMessage().equals("INVALID_TOKEN")) {
            getMainActivity().forwardToRegistrationActivity();
        } else if (callbackModuleResponse.getData() != null) {
            // The object already bound is reused, so any name, phone or comment typed before the
            // response arrived are kept. Setting it again makes the binding refresh the
            // description.
            CallbackBindObj callbackBindObj = binding.getCallback();
            callbackBindObj.setDescription(callbackModuleResponse.getData().getDesc());

            binding.setCallback(callbackBindObj);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void failure(RetrofitError error) {
        Log.e("callback", "retrofit error");
        // A failure after detaching has no context for a toast, so it is only logged.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(
                getActivity().getBaseContext(),
                getResources().getText(R.string.loading_data_error),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Only name and phone are required and the comment may be empty. Checks run in order, and the
     * first empty field shows its own message and stops the check.
     */
    private boolean validateFields(CallbackBindObj bindObj) {
        if (bindObj.getName().isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_name, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (bindObj.getPhone().isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_phone, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void executeQuery(CallbackBindObj bindObj) {
        CallbackMessage message = new CallbackMessage();
        message.setName(bindObj.getName());
        message.setPhone(bindObj.getPhone());
        message.setComment(bindObj.getComment());

        // The email is read from the activity's private preferences, with an empty string when
        // none is stored.
        String email = getActivity()
                .getPreferences(Context.MODE_PRIVATE)
                .getString("email", "");

        // The request carries the email, the app name, a fixed sender label and the message built
        // above.
        CallbackRequest callbackRequest = new CallbackRequest(
                email,
                getResources().getString(R.string.app_name),
                "ACME STUDIO",
                message);

        callbackApi.sendCallbackMessage(
                getResources().getString(R.string.app_id),
                callbackRequest,
                new retrofit.Callback<CallbackMessageResponse>() {
                    @Override
                    public void success(CallbackMessageResponse messageResponse, Response response) {
                        // Both handlers check for an attached activity, because the reply can come
                        // after the user has left.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.callback_message_sent), Toast.LENGTH_SHORT).show();

                            // The fragment returns to the root screen only after a success. A
                            // failure keeps the form filled so the user can send again.
                            exit();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.callback_message_not_sent), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void exit() {
        FragmentFactory.showRoot(getActivity());
    }

    @Override
    public void onSendCallbackClick(CallbackBindObj bindObj) {
        // Nothing is sent unless both required fields pass.
        if (validateFields(bindObj)) {
            executeQuery(bindObj);
        }
    }

    private void showOnErrorFragment() {
        FragmentFactory.showInternetConnectionErrorFragment(getActivity());
    }

    /**
     * The cast assumes the host is a MainActivity. It yields null once the fragment is detached,
     * which success checks for.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}

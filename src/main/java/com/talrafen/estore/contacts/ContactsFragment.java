/*
 * Shows a company's contacts. onCreateView checks the connection, inflates the layout and starts
 * an asynchronous Retrofit request whose answer comes back to this fragment as its Callback.
 * success fills the header and appends one bound row per entry, each holding an Intent that a
 * click on it starts; failures and error answers go to MainActivity's error or registration
 * screens. The view fields are assigned before the request is sent, so they are set when the
 * answer arrives.
 */
package com.talrafen.estore.contacts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.contacts.model.ContactAddressDto;
import com.talrafen.estore.contacts.model.ContactIBindObj;
import com.talrafen.estore.contacts.model.ContactPhoneDto;
import com.talrafen.estore.contacts.model.ContactsDto;
import com.talrafen.estore.contacts.rest.ContactsApi;
import com.talrafen.estore.contacts.rest.ContactsModuleResponse;
import com.talrafen.estore.databinding.ItemContactsBinding;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Contacts page: company name and picture, then one row per address, phone, site and mail. The
 * row icon dials, opens the map, the site or the mail app.
 */
public class ContactsFragment extends Fragment implements Callback<ContactsModuleResponse> {

    private ImageView picture;
    private TextView company;
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When offline, no view is created and the request is never sent; onCreateView returns
        // null, so the fragment has no view.
        if (!CheckInternetConnection.isOnline()) {
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        picture = (ImageView) view.findViewById(R.id.contacts_picture);
        company = (TextView) view.findViewById(R.id.contacts_company);
        rows = (LinearLayout) view.findViewById(R.id.contacts_rows);

        // A new RestAdapter is built for each request; the user's token goes with it, and if the
        // token is invalid the server answers with INVALID_TOKEN, which success handles.
        new RestAdapter.Builder()
                .setEndpoint(getString(R.string.mobile_url))
                .build()
                .create(ContactsApi.class)
                .getContactsModule(getString(R.string.app_id),
                        new ModuleName(Modules.CONTACTS, Modules.PLATFORM_NULL, UserManager.getInstance().getToken()),
                        this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the title comes back after returning from another screen.
        getMainActivity().setActionBarTitleByModuleName(Modules.CONTACTS);
    }

    @Override
    public void success(ContactsModuleResponse response, Response response2) {
        // The answer can arrive after the fragment has been removed, when getActivity can be null,
        // so nothing is done then.
        if (!isAdded()) return;
        if (!response.getErr()) {
            showContacts(response.getData());
        } else if ("INVALID_TOKEN".equals(response.getMessage())) {
            // An invalid token sends the user to registration instead of showing an error.
            getMainActivity().forwardToRegistrationActivity();
        } else {
            getMainActivity().showLoadingDataErrorMessage();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!isAdded()) return;
        getMainActivity().showLoadingDataErrorMessage();
    }

    private void showContacts(ContactsDto contacts) {
        company.setText(contacts.getCompanyName());
        // With no picture, the ImageView keeps whatever the layout gives it.
        if (contacts.getPicUrl() != null) {
            Picasso.with(getActivity()).load(contacts.getPicUrl()).into(picture);
        }
        if (contacts.getAddressList() != null) {
            for (ContactAddressDto address : contacts.getAddressList()) {
                // geo:0,0?q= asks a map app to search for the address text; encoding keeps its
                // spaces and commas inside the query.
                addRow(address.getDesc(), address.getAddress(), R.drawable.ic_contact_address,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address.getAddress()))));
            }
        }
        if (contacts.getPhoneList() != null) {
            for (ContactPhoneDto phone : contacts.getPhoneList()) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                addRow(phone.getDesc(), phone.getPhone(), R.drawable.ic_contact_phone,
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getPhone())));
            }
        }
        if (contacts.getSite() != null) {
            // The site string is parsed as given; if no app accepts it, the catch in addRow
            // swallows the click.
            addRow(getString(R.string.contacts_site), contacts.getSite(), R.drawable.ic_contact_site,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(contacts.getSite())));
        }
        if (contacts.getEmail() != null) {
            // ACTION_SENDTO with a mailto: address is matched only by mail apps.
            addRow(contacts.getEmailLabel(), contacts.getEmail(), R.drawable.ic_contact_mail,
                    new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contacts.getEmail())));
        }
    }

    private void addRow(String label, String value, int imgId, final Intent action) {
        // Attaching to rows right away keeps the rows in call order: addresses, then phones, site
        // and mail.
        ItemContactsBinding binding = ItemContactsBinding.inflate(LayoutInflater.from(getActivity()), rows, true);
        binding.setContact(new ContactIBindObj(label, value, imgId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.getContext().startActivity(action);
                } catch (ActivityNotFoundException e) {
                    // no app can handle this row's action
                }
            }
        }));
    }

    /**
     * Binding adapter of item_contacts: sets the row icon, vector or not; 0 clears it.
     */
    public static void setImageSrcCompat(ImageView view, int resId) {
        view.setImageDrawable(resId == 0 ? null : AppCompatResources.getDrawable(view.getContext(), resId));
    }

    private MainActivity getMainActivity() {
        // Expects the host to be MainActivity; any other host makes this cast throw.
        return (MainActivity) getActivity();
    }
}

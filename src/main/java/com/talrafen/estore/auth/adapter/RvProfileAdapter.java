/*
 * Binds the fragment's shared list of Field rows to RecyclerView items, using each Field's type
 * both as the view type and to pick the binding. getItemViewType returns the row's type,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder casts the
 * holder back by the same type, so a row's type has to stay the same between holder creation and
 * binding. Field, save and logout rows get the click listener through their bindings; the phone
 * row does not.
 */
package com.talrafen.estore.auth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.auth.listener.ProfileClickListener;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.databinding.ItemAuthPhoneBinding;
import com.talrafen.estore.databinding.ItemProfileFieldBinding;
import com.talrafen.estore.databinding.ItemProfileLogoutBinding;
import com.talrafen.estore.databinding.ItemProfileSaveBinding;

import java.util.List;

public class RvProfileAdapter extends RecyclerView.Adapter<RvProfileAdapter.ProfileViewHolder> {

    private List<Field> data;
    private ProfileClickListener listener;
    private LayoutInflater inflater;
    /**
     * The phone Field that last had its operator index seeded from UserManager; a different phone
     * Field instance is seeded again on its next bind.
     */
    private Field operatorField;

    /**
     * The list is kept by reference, so later additions by the caller appear after a notify call.
     */
    public RvProfileAdapter(List<Field> fields, ProfileClickListener listener) {
        this.data = fields;
        this.listener = listener;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater(parent);
        // view types: 0 phone, 5 logout, 6 save, anything else a plain field
        switch (viewType) {
            case 0:
                ItemAuthPhoneBinding binding0 = ItemAuthPhoneBinding.inflate(inflater, parent, false);
                return new PhoneViewHolder(binding0.getRoot());
            case 5:
                ItemProfileLogoutBinding binding3 = ItemProfileLogoutBinding.inflate(inflater, parent, false);
                return new LogoutViewHolder(binding3.getRoot());
            case 6:
                ItemProfileSaveBinding binding2 = ItemProfileSaveBinding.inflate(inflater, parent, false);
                return new SaveViewHolder(binding2.getRoot());
        }
        ItemProfileFieldBinding binding = ItemProfileFieldBinding.inflate(inflater, parent, false);
        return new FieldViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // The casts below match the holder created for the same type; a type changed after the
        // holder was made would throw ClassCastException here.
        Field field = data.get(position);
        switch (field.getType()) {
            case 0:
                // The phone row's operator index is taken from UserManager once per Field, so a
                // selection that has not been saved survives a rebind.
                if (field != operatorField) {
                    operatorField = field;
                    field.setSelectedOperatorIndex(UserManager.getInstance().getOperatorId());
                }
                ((PhoneViewHolder)holder).binding.setField(field);
                break;
            case 5:
                LogoutViewHolder logoutHolder = (LogoutViewHolder)holder;
                logoutHolder.binding.setField(field);
                logoutHolder.binding.setClick(listener);
                break;
            case 6:
                SaveViewHolder saveHolder = (SaveViewHolder)holder;
                saveHolder.binding.setField(field);
                saveHolder.binding.setClick(listener);
                break;
            default:
                FieldViewHolder fieldHolder = (FieldViewHolder)holder;
                fieldHolder.binding.setField(field);
                fieldHolder.binding.setClick(listener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the raw type makes types 1 and 2 share the plain field layout through the
        // default branch of onCreateViewHolder.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The inflater is created from the first parent's context and reused for every later row.
     */
    private LayoutInflater getInflater(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater;
    }

    /**
     * Common base type so a single adapter can hold the four row holders.
     */
    static class ProfileViewHolder extends RecyclerView.ViewHolder {
        ProfileViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FieldViewHolder extends ProfileViewHolder {
        private ItemProfileFieldBinding binding;

        FieldViewHolder(View itemView) {
            super(itemView);
            // Obtains the binding for a root view that was already inflated through its binding
            // class in onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class PhoneViewHolder extends ProfileViewHolder {
        private ItemAuthPhoneBinding binding;

        PhoneViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class LogoutViewHolder extends ProfileViewHolder {
        private ItemProfileLogoutBinding binding;

        LogoutViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class SaveViewHolder extends ProfileViewHolder {
        private ItemProfileSaveBinding binding;

        private SaveViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

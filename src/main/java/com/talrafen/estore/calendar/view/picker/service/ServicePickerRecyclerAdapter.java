/*
 * Binds Service objects to rows that show the name, duration and price, with a check mark driven
 * by each Service's own checked flag. A tap on an unchecked service that fails the master check
 * shows a toast and changes nothing. Any other tap toggles the flag. mServicesList is what the
 * rows show and changes with search, while mAllServices stays the constructor list, so the master
 * check sees every checked service. The click listener is told the new state before the adapter
 * sets it on the Service.
 */
package com.talrafen.estore.calendar.view.picker.service;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ServicePickerRecyclerAdapter extends RecyclerView.Adapter<ServicePickerRecyclerAdapter.MyViewHolder> {

    private List<Service> mServicesList;
    /**
     * Never reassigned after the constructor, unlike mServicesList.
     */
    private List<Service> mAllServices;
    private ServiceClickListener mListener;
    private MainActivity mActivity;


    public ServicePickerRecyclerAdapter(MainActivity activity, List<Service> dataSet, ServiceClickListener listener) {
        this.mActivity = activity;
        this.mServicesList = dataSet;
        this.mAllServices = dataSet;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_string, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Service service = mServicesList.get(position);
        holder.text.setText(service.getName());
        holder.subText.setVisibility(View.VISIBLE);
        // Example: a duration of 30 and a price of 500 give "30 <min text>, 500 <currency>".
        holder.subText.setText(String.format("%d %s, %d %s", service.getDuration(), mActivity.getString(R.string.min), service.getPrice(), service.getCurrency()));

        if (service.isChecked()) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {

            // Read before anything changes, so both the check and the toggle use the state from
            // before the tap.
            boolean isChecked = service.isChecked();
            Log.d("LOGGG", "onBindViewHolder: " + Arrays.toString(service.getMasterIds()));
            // Only adding is blocked: a checked service can always be unchecked.
            if (!checkIfAvailableWithOthers(service) && !isChecked) {
                Toast.makeText(mActivity, "Невозможно записаться на услугу вместе с выбранными ранее", Toast.LENGTH_SHORT).show();
            } else {
                holder.image.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                // position indexes the current, possibly filtered, list rather than the full one.
                mListener.onItemClicked(service, position, !isChecked);
                service.setChecked(!isChecked);
                notifyItemChanged(position);
            }
        });
    }

    // A service fits the current selection if it shares a master with a checked service,
    // or if both it and a checked service have no masters at all. All services are checked,
    // also those a search hides.
    private boolean checkIfAvailableWithOthers(Service serviceToCheck) {

        List<Service> checkedServices = new ArrayList<>();
        for (Service service : mAllServices) {
            if (service.isChecked())
                checkedServices.add(service);
        }

        // With nothing checked, the first pick is always allowed.
        if (checkedServices.isEmpty()) return true;

        // Returns on the first checked service that matches, so the other checked services need
        // not share a master. Example: A has [m1] and B has [m2], and the candidate has [m2]. A
        // does not match, B does, so the result is true. A checked service with no masters accepts
        // only a candidate that also has none.
        for (Service service : checkedServices) {
            if (service.getMasterIds().length > 0) {
                for (String masterId : service.getMasterIds()) {
                    for (String compareId : serviceToCheck.getMasterIds()) {
                        if (masterId.equals(compareId))
                            return true;
                    }
                }
            } else {
                if (serviceToCheck.getMasterIds().length == 0)
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mServicesList.size();
    }

    /**
     * No flags are reset here, because they live on the shared Service objects.
     */
    public void updateServicesList(List<Service> dataSet) {
        mServicesList = dataSet;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        TextView subText;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.simple_textvew);
            image = itemView.findViewById(R.id.simple_imageview);
            subText = itemView.findViewById(R.id.simple_sub_textview);
        }
    }

    public interface ServiceClickListener extends Serializable {
        void onItemClicked(Service service, int position, boolean isChecked);
    }
}

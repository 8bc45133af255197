/*
 * Shows a list of addresses, each row with a name, the address text, a count of specialists and a
 * non-interactive map preview. A tap on a row is passed to a CalendarAddressClickListener with the
 * row position. The owner fills the list through updateAddresses, and onBindViewHolder fills the
 * text and click handlers. The map is set up later, when the row is attached to the window. Every
 * MapView the holders create is kept in mapViews so that all of them can be destroyed when the
 * adapter leaves its RecyclerView.
 */
package com.talrafen.estore.calendar.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.AddressItem;
import com.talrafen.estore.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalendarAddressesAdapter extends RecyclerView.Adapter<CalendarAddressesAdapter.ViewHolder> {

    private CalendarAddressClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until updateAddresses is called; after that the
     * adapter holds the caller's list by reference.
     */
    private List<AddressItem> addresses;
    private MainActivity activity;
    /**
     * Each ViewHolder constructor adds to this list and onDetachedFromRecyclerView empties it; it
     * is how the adapter reaches every MapView to destroy it.
     */
    private final List<MapView> mapViews = new ArrayList<>();

    public CalendarAddressesAdapter(CalendarAddressClickListener listener, MainActivity activity) {
        this.listener = listener;
        this.addresses = new ArrayList<>();
        this.activity = activity;
    }

    @NonNull
    @Override
    public CalendarAddressesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_address, parent, false);
        return new CalendarAddressesAdapter.ViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarAddressesAdapter.ViewHolder holder, int position) {
        AddressItem addressItem = addresses.get(position);

        Log.e("ItemPos","onViewAttachedToWindow: "+addressItem.getLat()+" "+addressItem.getLng());

        holder.addressNameTv.setText(addressItem.getName());
        holder.addressInfoTv.setText(addressItem.getAddress());
        // Shows the label, a space and the number of master ids, so an item with three ids shows
        // the label followed by 3.
        holder.addressSpecialistsTv.setText(
                String.format(Locale.getDefault(), "%s %d",
                        activity.getString(R.string.address_specialists),
                        addressItem.getMastersIds().length)
        );
        // The position is captured at bind time. A tap on the map reports the whole row view,
        // while a tap on the overlay reports the overlay view itself.
        holder.mapView.setOnClickListener(v -> listener.onClick(holder.itemView, position));
        holder.clickView.setOnClickListener(v -> listener.onClick(v, position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The item is looked up again from the holder's current adapter position, and the map
        // callback below uses it once the map is ready.
        AddressItem addressItem = addresses.get(holder.getAdapterPosition());

        // All gestures, controls, the toolbar and buildings are turned off, so the map only
        // displays the location and cannot be moved by the user.
        holder.mapView.getMapAsync(googleMap -> {
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.setBuildingsEnabled(false);

            // Center the static map on the address location
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addressItem.getLat(), addressItem.getLng()), 13));
        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Destroys every MapView any holder created, including those of rows no longer on screen,
        // then clears the list so that none is destroyed twice.
        for (MapView createdMapView : mapViews) {
            createdMapView.onDestroy();
        }
        mapViews.clear();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Swaps in the new list reference and redraws every row, since notifyDataSetChanged carries no
     * information about which items changed.
     */
    public void updateAddresses(List<AddressItem> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View holderView;

        TextView addressNameTv;

        TextView addressInfoTv;

        TextView addressSpecialistsTv;

        MapView mapView;

        View clickView;

        private ViewHolder(@NonNull View holderView) {
            super(holderView);
            this.holderView = holderView;
            this.addressNameTv = holderView.findViewById(R.id.tv_address_name);
            this.addressInfoTv = holderView.findViewById(R.id.tv_address_info);
            this.addressSpecialistsTv = holderView.findViewById(R.id.tv_address_specialists);
            this.mapView = holderView.findViewById(R.id.map_address);
            this.clickView = holderView.findViewById(R.id.click_view_overlay);

            // Starts the MapView's lifecycle with no saved state, and registers it so that it is
            // destroyed together with the others.
            this.mapView.onCreate(null);
            mapViews.add(this.mapView);
        }
    }
}

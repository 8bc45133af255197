/*
 * Feeds delivery methods to a spinner or list. Each row is a TextView from the given layout,
 * showing the method's title, with the method's flag for showing date and time stored as the
 * view's tag for the code that handles the selection.
 */
package com.talrafen.estore.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrafen.estore.cart.rest.DeliveryMethod;

import java.util.List;

public class DeliveryTypeAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private List<DeliveryMethod> deliveryMethods;

    public DeliveryTypeAdapter(Context context, int resourceId, List<DeliveryMethod> deliveryMethods) {
        this.context = context;
        this.resourceId = resourceId;
        this.deliveryMethods = deliveryMethods;
    }

    @Override
    public int getCount() {
        return deliveryMethods.size();
    }

    @Override
    public DeliveryMethod getItem(int position) {
        return deliveryMethods.get(position);
    }

    /**
     * The row id is simply the position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getStringItem(int i) {
        return deliveryMethods.get(i).getTitle();

    }

    /**
     * Reuses a recycled view when one is given. The cast requires the root of resourceId to be a
     * TextView. The tag holds isShowDateTime, so reading it back yields that flag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(resourceId, parent, false);
        }

        TextView valueTV = (TextView) v;
        valueTV.setText(deliveryMethods.get(position).getTitle());
        v.setTag(deliveryMethods.get(position).isShowDateTime());

        return v;

    }
}

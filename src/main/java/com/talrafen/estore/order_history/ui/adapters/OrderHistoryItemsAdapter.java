/*
 * Shows the lines of a single order. Each row displays the name, count, unit price and total price
 * of the OH_Products entry at that position. The constructor stores the caller's list itself,
 * getItems returns that same list, and the row count is its size, so changes the caller makes
 * appear after a notify call.
 */
package com.talrafen.estore.order_history.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.order_history.api.model.OH_Products;

import java.util.ArrayList;

public class OrderHistoryItemsAdapter extends RecyclerView.Adapter<OrderHistoryItemsAdapter.ViewHolder>{

    private ArrayList<OH_Products> items;
    private View view;

    public OrderHistoryItemsAdapter(ArrayList<OH_Products> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field, but each holder gets the view it was built from.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_items, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Count, price and total price are shown through toString, so each must be non-null.
        holder.order_item_name.setText(items.get(position).getName());
        holder.order_item_item_num.setText(items.get(position).getCount().toString());
        holder.order_item_price.setText(items.get(position).getPrice().toString());
        holder.order_item_price_amount.setText(items.get(position).getTotalPrice().toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View holderView;
        TextView order_item_name;
        TextView order_item_item_num;
        TextView order_item_price;
        TextView order_item_price_amount;

        public ViewHolder(View v) {
            super(v);
            holderView = v;
            order_item_name = holderView.findViewById(R.id.order_item_name);
            order_item_item_num = holderView.findViewById(R.id.order_item_item_num);
            order_item_price = holderView.findViewById(R.id.order_item_price);
            order_item_price_amount = holderView.findViewById(R.id.order_item_price_amount);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<OH_Products> getItems() {
        return this.items;
    }
}

/*
 * Supplies the promo code rows to a RecyclerView. onCreateViewHolder inflates item_promocode and
 * binds its text views, onBindViewHolder writes the code text and bonus amount for one position,
 * and setItems swaps in the backing list and asks for a full redraw.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view.apdaters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class PromoCodesAdapter extends RecyclerView.Adapter<PromoCodesAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first setItems call.
     */
    List<PromoCodeInfo> items = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promocode_name)
        TextView nameTextView;

        @BindView(R.id.bonus_amount)
        TextView bonusAmountTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promocode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PromoCodeInfo info = items.get(position);
        holder.nameTextView.setText(info.getValue());
        // Calls toString on the boxed bonus, so an item whose bonus is null throws here.
        holder.bonusAmountTextView.setText(info.getAmountOfBonus().toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PromoCodeInfo> items) {
        // The old list is emptied only when a different list is passed; the adapter then keeps the
        // caller's list itself, not a copy.
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }
}

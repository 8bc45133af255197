/*
 * Shows a paged list of bonus history entries in a RecyclerView and asks its listener for the next
 * page when the last row is bound. Every row uses one item layout, and the bonusItemsType string
 * picks the title labels in the ViewHolder and whether the name field shows the present name or
 * the bonus reason. The updatable flag is shared by onBindViewHolder and addItems. Binding the
 * last row clears it and calls loadMoreItems once. Only a non-empty addItems sets it again, so an
 * empty page ends further requests.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.loyalty_system.common.base_interfaces.LoadMoreItemsAdapterListener;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullListenerException;
import com.talrafen.estore.loyalty_system.screen_bonus_history.model.BonusInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {

    private LoadMoreItemsAdapterListener listener;
    private List<BonusInfo> items;
    /**
     * True while a load-more request may be sent; it starts true so the first time the last row is
     * bound, a request is made.
     */
    private boolean updatable = true;
    private String bonusItemsType;

    public HistoryListAdapter(LoadMoreItemsAdapterListener listener, String bonusItemsType) {
        // A null listener is refused at once, because binding the last row calls it with no check.
        if (listener == null) {
            throw new NullListenerException(LoadMoreItemsAdapterListener.class.getSimpleName() +
                    " listener is null");
        }
        this.listener = listener;
        this.bonusItemsType = bonusItemsType;
        this.items = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bonus_info, parent, false);
        return new ViewHolder(view, bonusItemsType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BonusInfo bonusInfo = items.get(position);
        // Type "1" shows the present name, and any other value shows the bonus reason; with the
        // literal first, a null type takes the else branch instead of throwing.
        if ("1".equals(bonusItemsType)) {
            holder.bonusNameTextView.setText(bonusInfo.getPresentName());
        } else {
            holder.bonusNameTextView.setText(bonusInfo.getBonusReason());
        }
        // The amount is the absolute difference of the integer parts, e.g. previous 120 and
        // current 95 give 25, so both earned and spent entries show a positive number.
        holder.bonusAmountTextView.setText(String.valueOf (Math.abs(bonusInfo.getCurrentBonus().intValue() - bonusInfo.getPreviousBonus().intValue())));
        holder.bonusBalanceTextView.setText(bonusInfo.getCurrentBonus().toString());
        holder.dateTextView.setText(bonusInfo.getStringDate());
        // Request the next page once the last item is shown
        if (position == items.size() - 1 && updatable) {
            // Cleared before the call so that rebinding the last row while scrolling does not
            // repeat the request until addItems brings more rows.
            updatable = false;
            listener.loadMoreItems();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BonusInfo> items) {
        // Keeps the given list by reference, so later addItems calls add to it and it must be
        // modifiable; updatable is left as it is.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<BonusInfo> items) {
        // An empty page leaves updatable false, so reaching the end of the history stops paging.
        if (!items.isEmpty()) {
            this.items.addAll(items);
            updatable = true;
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_text_view) TextView dateTextView;
        @BindView(R.id.bonus_name_text_view) TextView bonusNameTextView;
        @BindView(R.id.title_bonus_amount) TextView titleBonusAmount;
        @BindView(R.id.bonus_amount) TextView bonusAmountTextView;
        @BindView(R.id.bonus_balance) TextView bonusBalanceTextView;
        @BindView(R.id.title_bonus_balance) TextView titleBonusAmountTextView;

        public ViewHolder(View itemView, String bonusItemsType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only type "0" replaces the two title labels with the acquired and bonus strings;
            // other types keep the text from the layout.
            if ("0".equals(bonusItemsType)) {
                titleBonusAmount.setText(EstoreApplication.getEstoreApplicationContext().getString(R.string.bonus_acquired));
                titleBonusAmountTextView.setText(EstoreApplication.getEstoreApplicationContext().getString(R.string.bonus_text));
            }
        }
    }

}

/*
 * Shows a product's options as rows, each with the option name and its currently selected value.
 * Row taps are reported through OptionClickListener with the row position and option.
 * updateAdapter swaps the backing list that binding and getItemCount read.
 */
package com.talrafen.estore.catalogue.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.SelectedOption;

import java.util.List;

public class RwProductOptionsAdapter extends RecyclerView.Adapter<RwProductOptionsAdapter.ViewHolder>{

    private List<SelectedOption> mOptions;
    private LayoutInflater inflater;
    private OptionClickListener mListener;



    public void setListener(OptionClickListener listener) {
        mListener = listener;
    }

    public RwProductOptionsAdapter(Context context, List<SelectedOption> values) {
        mOptions = values;
        this.inflater = LayoutInflater.from(context);
    }

    public void updateAdapter(List<SelectedOption> input){
        mOptions = input;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_options_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SelectedOption selectedOption = mOptions.get(position);
        holder.name.setText(selectedOption.getOptionName());
        // The value label shows the selected value, and is cleared when none is selected, so a
        // recycled row does not keep an old value.
        if ((selectedOption.getOptionValue() != null) && (!selectedOption.getOptionValue().getName().equals("")))
            holder.selectedName.setText(selectedOption.getOptionValue().getName());
        else holder.selectedName.setText("");

        // The listener field is read when the row is clicked, not at bind time, so setListener
        // must have been called before any tap. The position passed is the one this row was bound
        // at.
        holder.itemView.setOnClickListener((v)-> mListener.onClick(v, position, selectedOption));

    }



    public interface OptionClickListener{
        public void onClick(View view, int position, SelectedOption option);
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    /**
     * Looks up the two labels once per inflated row, so later binds reuse them without searching
     * the row's views again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView selectedName;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_city_selection);
            selectedName = itemView.findViewById(R.id.value_selected);
        }

    }


}

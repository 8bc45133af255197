/*
 * Binds each InfoDto in a list to a row inflated from the item layout through data binding. The
 * list is held by reference, so its owner adds items and calls notifyDataSetChanged, and
 * getItemCount follows the new size.
 */
package com.talrafen.estore.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.databinding.ItemInfoBinding;
import com.talrafen.estore.info.model.InfoDto;

import java.util.List;

public class RwInfoAdapter extends RecyclerView.Adapter<RwInfoAdapter.RwViewHolder> {

    private List<InfoDto> infoList;

    public RwInfoAdapter(List<InfoDto> items) {
        this.infoList = items;
    }

    @Override
    public RwViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInfoBinding itemInfoBinding = ItemInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RwViewHolder(itemInfoBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(RwViewHolder holder, int position) {
        holder.binding.setInfo(infoList.get(position));
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class RwViewHolder extends RecyclerView.ViewHolder {

        ItemInfoBinding binding;

        RwViewHolder(View itemView) {
            super(itemView);
            // Fetches the binding that inflate already attached to this root, so onBindViewHolder
            // only has to set the info variable on it.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

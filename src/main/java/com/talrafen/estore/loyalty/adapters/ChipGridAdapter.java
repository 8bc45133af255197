/*
 * Feeds a grid with one data-bound view per ChipData and sends taps on clickable chips to an
 * AdapterCallbackListener. The chip's integer type drives three things: whether getView attaches a
 * click handler, which image setChipPic shows, and which background setChipBackground picks. The
 * listener is set separately and must be present before a chip of type 1 or 4 is tapped.
 */
package com.talrafen.estore.loyalty.adapters;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.ItemChipBinding;
import com.talrafen.estore.loyalty.listeners.AdapterCallbackListener;
import com.talrafen.estore.loyalty.listeners.ChipClickListener;
import com.talrafen.estore.loyalty.model.ChipData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChipGridAdapter extends BaseAdapter {

    private List<ChipData> items;
    private LayoutInflater inflater;
    private AdapterCallbackListener listener;

    public ChipGridAdapter(List<ChipData> items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    public void setCallbackListener(AdapterCallbackListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return the position, so the item and its id are the same
        // index into the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChipData data = items.get(position);
        // A fresh binding is inflated on every call and convertView is not reused, so each chip
        // view is built anew.
        final ItemChipBinding binding = ItemChipBinding.inflate(inflater, parent, false);
        binding.setChip(data);
        // only chips of type 1 (to press) and 4 (clickable prize) react to clicks
        if(1 == data.getType() || 4 == data.getType()){
            binding.setClick(new ChipClickListener() {
                @Override
                public void onChipClick(View v, ChipData data) {
                    // Switches on the model that the binding passes to the callback. Types other
                    // than 1 and 4 never reach this point, because no handler is set for them.
                    switch (data.getType()){
                        case 1:
                            listener.onPromoChipClicked();
                            break;
                        case 4:
                            listener.onPrizeChipClicked();
                            break;
                        default:
                    }
                }
            });
        }
        return binding.getRoot();
    }

    public static void setChipPic(ImageView v, ChipData data){
        int defaultImage;
        // Types 3 and 4 get the gift image and every other type gets the star image. The same
        // value serves as both placeholder and error image for remote loads.
        if(4 == data.getType() || 3 == data.getType()){
            defaultImage = R.drawable.ic_gift_temp;
        } else {
            defaultImage = R.drawable.ic_star_temp;
        }
        // Gift chips show only the local image, while other types load their picture URL through
        // Picasso. For example, a type 1 chip shows the star until the download finishes or fails.
        if(data.getType() == 4 || data.getType() == 3){
            v.setImageResource(defaultImage);
        } else {
            Picasso.with(v.getContext())
                    .load(PicUtils.getNotNullPicUrl(data.getPicUrl()))
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .into(v);
        }
    }

    public static void setChipBackground(ImageView view, int type){
        int resource;
        // Types 2 and 3 and any unlisted value share the disabled background. Type 0 uses the
        // pressed look, 1 the to-press look and 4 the clickable look.
        switch (type){
            case 1:
                resource = R.drawable.ic_chip_to_press;
                break;
            case 0:
                resource = R.drawable.ic_chip_pressed;
                break;
            case 2:
            case 3:
                resource = R.drawable.ic_chip_disabled;
                break;
            case 4:
                resource = R.drawable.ic_chip_clickable;
                break;
            default:
                resource = R.drawable.ic_chip_disabled;
                break;
        }
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resource);
        // View.setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT < 16)
            view.setBackgroundDrawable(drawable);
        else
            view.setBackground(drawable);
    }
}

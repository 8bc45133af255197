/*
 * Shows one promo in full. It rebuilds a PromoCardItemDto from the argument bundle, using the same
 * keys RwPromoAdapter puts in its bundle, and binds it into the detail layout. A button opens the
 * promo's site URL in whatever app handles a VIEW intent, and the button is hidden when the URL is
 * missing or too short. Without a connection, the connection-error fragment is shown instead.
 */
package com.talrafen.estore.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.databinding.FragmentPromoItemFullBinding;
import com.talrafen.estore.promo.model.PromoCardItemDto;
import com.talrafen.estore.utils.FragmentFactory;

public class PromoItemFragment extends Fragment {

    View view;
    String url_web;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!CheckInternetConnection.isOnline()) {
            showOnErrorFragment();
            return null;
        }
        Bundle args = getArguments();
        PromoCardItemDto promo = new PromoCardItemDto();
        promo.setTitle(args.getString("title"));
        // effectiveTime is optional: the adapter only adds it when it is non-null, and getLong
        // returns 0 for a missing key, so the setter is skipped rather than given 0.
        if (args.containsKey("effectiveTime")) promo.setEffectiveTime(args.getLong("effectiveTime"));
        promo.setDesc(args.getString("desc"));
        promo.setPicUrl(args.getString("picUrl"));
        promo.setSiteUrl(args.getString("siteUrl"));
        // Kept in a field so the click listener can read it when the button is tapped.
        url_web = promo.getSiteUrl();

        FragmentPromoItemFullBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promo_item_full, container, false);
        binding.setPromo(promo);
        try {
            // A missing site URL or one shorter than 3 characters hides the button; the length
            // check already covers the empty case.
            if (url_web == null || url_web.length() < 3 || url_web.isEmpty())
                binding.promoBtnItem.setVisibility(View.GONE);
            // The listener is attached even when the button has just been hidden.
            binding.promoBtnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = url_web;
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // If no installed app can handle the URL, ActivityNotFoundException is caught
                    // and the tap does nothing.
                    try {
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                }
            });

        } catch (NullPointerException e) {
        }
        return binding.getRoot();
    }

    private void showOnErrorFragment() {
        FragmentFactory.showInternetConnectionErrorFragment(getActivity());
    }
}

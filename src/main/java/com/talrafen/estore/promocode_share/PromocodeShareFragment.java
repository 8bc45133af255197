/*
 * Shows the user's promo code and bonus count and lets them share a link through the system app
 * chooser. onCreateView only inflates the layout. onViewCreated fills two text views, one from the
 * main activity and one from UserManager, and wires the share button. onResume sets the action bar
 * title. A click on the share button logs an analytics event and sends an ACTION_SEND intent.
 */
package com.talrafen.estore.promocode_share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;

public class PromocodeShareFragment extends Fragment {

    public PromocodeShareFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_promocode_share, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bonus count is set only when a main activity is registered; otherwise the text view
        // keeps whatever the layout gives it.
        if(EstoreApplication.getMainActivity()!=null)
            ((TextView)view.findViewById(R.id.bonusCountTv)).setText(
                    String.valueOf(EstoreApplication.getMainActivity().getBonusFromFriend()));

        ((TextView)view.findViewById(R.id.promocodeEnterEdTv)).setText(UserManager.getInstance().getPromocodeString());

        view.findViewById(R.id.shareButtonId).setOnClickListener(shareButtonClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: either the activity or its action bar may be null, and the title
        // is skipped in that case.
        if(EstoreApplication.getMainActivity()!=null
                   && EstoreApplication.getMainActivity().getSupportActionBar() != null)
           EstoreApplication.getMainActivity().getSupportActionBar().setTitle(getString(R.string.share_fragment_title));
    }

    /**
     * A field rather than a lambda in onViewCreated, so every view this fragment creates gets the
     * same listener instance.
     */
    private android.view.View.OnClickListener shareButtonClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.v("analytics", "send event");
            MoAnalytics.sendEvent("ShareEvent");

            // The subject is the share_url_object string, a space, and the app name.
            final String text  = getResources().getString(R.string.share_url_object) + " " + getResources().getString(R.string.app_name);
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, text);
            // The body is the share URL from UserManager; the promo code shown on screen is not
            // part of the shared text.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, UserManager.getInstance().getShareUrl());
            sharingIntent.setType("text/plain");
            // Wrapping the intent in createChooser makes the system show its app picker, with the
            // given title, on every share.
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.text_for_sharing_app)));
        }

    };
}

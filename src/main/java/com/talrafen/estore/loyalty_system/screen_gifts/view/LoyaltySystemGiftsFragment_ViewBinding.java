/*
 * Looks up the fragment's header, list and refresh views in an inflated layout and assigns them to
 * its fields, then clears them again in unbind.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class LoyaltySystemGiftsFragment_ViewBinding implements Unbinder {
    private LoyaltySystemGiftsFragment target;

    public LoyaltySystemGiftsFragment_ViewBinding(LoyaltySystemGiftsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so a layout change fails at bind time rather than on first use.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.giftsRV = Utils.findRequiredViewAsType(source, R.id.loyalty_gifts_recycler_view, "field 'giftsRV'", RecyclerView.class);
        target.bonusCountTv = Utils.findRequiredViewAsType(source, R.id.bonus_count_value, "field 'bonusCountTv'", TextView.class);
        target.reservedBonusCountTv = Utils.findRequiredViewAsType(source, R.id.reserved_bonus_count_value, "field 'reservedBonusCountTv'", TextView.class);
        target.mainBonusLayout = Utils.findRequiredView(source, R.id.main_bonus_id, "field 'mainBonusLayout'");
        target.reservedBonusLayout = Utils.findRequiredView(source, R.id.reserved_bonus_id, "field 'reservedBonusLayout'");
        target.bonusIconArrow = Utils.findRequiredView(source, R.id.bonus_count_icon_arrow, "field 'bonusIconArrow'");
    }

    @Override
    public void unbind() {
        LoyaltySystemGiftsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the fragment is no longer held by this object, even
        // while its fields are being cleared.
        this.target = null;

        target.swipeRefresh = null;
        target.giftsRV = null;
        target.bonusCountTv = null;
        target.reservedBonusCountTv = null;
        target.mainBonusLayout = null;
        target.reservedBonusLayout = null;
        target.bonusIconArrow = null;
    }
}

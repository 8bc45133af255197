/*
 * Presenter for the order sum screen: it checks the typed sum, builds a QR payload from the
 * current user id, the order transaction type and the sum, and hands it to the router to open the
 * QR screen. setView must be called before init or performQrGenerating, since both use the view.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.presenter;

import android.os.Bundle;

import com.talrafen.estore.R;
import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.screen_client_card.ClientCardContract;

public class OrderEnterFragmentPresenter implements ClientCardContract.OrderEnterPresenterContract {

    ClientCardContract.OrderEnterViewContract view;
    LoyaltySystemRepository repository;

    @Override
    public void setView(ClientCardContract.OrderEnterViewContract view) {
        this.view = view;
    }

    @Override
    public void init(Bundle arguments) {
        Utils.setActionBarName(arguments, view);
    }

    @Override
    public void performQrGenerating(String orderSum) {
        // Only an empty string is refused here; the sum is not parsed, and a null orderSum would
        // throw.
        if (orderSum.isEmpty()) {
            view.showToastMessage(view.getActivityInstance().getString(R.string.bonus_empty_order));
        } else {
            view.hideKeyBoard();
            String clientId = UserManager.getInstance().getUserId();
            int operationtype = TransactionType.ToInt(TransactionType.ACQUIRED_FROM_ORDER_SUMM);

            // QR payload: clientId#operationType#orderSum
            String qrData = new StringBuilder()
                    .append(clientId).append("#")
                    .append(operationtype).append("#")
                    .append(orderSum)
                    .toString();
            // For a user id 42 and a sum 150.5 the payload is 42, the type number and 150.5 joined
            // by '#'; QrCodeFragmentPresenter later splits it on '#' and reads the type from the
            // second field.
            LoyaltySystemModuleRouter.getInstance()
                    .moveToQrCodeViewFragment(qrData, true, view.getActivityInstance());
        }
    }
}

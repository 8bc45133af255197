/*
 * Contract for the two client card screens. The order entry view passes the typed sum to
 * performQrGenerating. The QR view shows the code bitmap, the order sum and a gift's bonus cost
 * and name, and its presenter handles the Ready button. The presenters take their views through
 * BasePresenter.
 */
package com.talrafen.estore.loyalty_system.screen_client_card;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.loyalty_system.common.base_interfaces.BasePresenter;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;

/**
 * The client card: an order sum is typed, then shown as a QR code.
 */
public interface ClientCardContract {

    interface OrderEnterViewContract extends BaseView {
        void showToastMessage(String message);

        void hideKeyBoard();

        FragmentActivity getActivityInstance();
    }

    interface OrderEnterPresenterContract extends BasePresenter<OrderEnterViewContract> {
        void performQrGenerating(String orderSum);
    }

    interface QrCodeViewContract extends BaseView {
        void showProgress();

        void hideProgress();

        AppCompatActivity getActivityInstance();

        void showToastMessage(String message);

        /**
         * Overload that takes a string resource id instead of text.
         */
        void showToastMessage(int messageResId);

        void setQrCode(Bitmap qrCode);

        void setOrderSum(String orderSum);

        /**
         * Both values arrive as text and are shown as given.
         */
        void setGiftBonusSumAndName(String bonusSum, String giftName);
    }

    interface QrCodePresenterContract extends BasePresenter<QrCodeViewContract> {
        void setContent(String qrCodeString);

        /**
         * Called when the user taps Ready on the QR screen.
         */
        void readyButtonClicked();
    }
}

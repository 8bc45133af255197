package com.talrafen.estore.loyalty_system.screen_promocodes;

import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.loyalty_system.common.base_interfaces.BasePresenter;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;
import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;

import java.util.List;

/**
 * The user's promo codes and the bonus each gave; a new code can be added.
 */
public interface PromoCodesContract {

    interface View extends BaseView {
        void setContent(List<PromoCodeInfo> items);

        void showMessage(String message);

        void setPresenter(Presenter presenter);

        FragmentActivity getActivityInstance();
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();

        void addPromoCode(String promoCode);
    }
}

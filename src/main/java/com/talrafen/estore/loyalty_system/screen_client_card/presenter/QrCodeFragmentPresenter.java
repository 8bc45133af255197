/*
 * Presenter for the QR screen: it takes a '#'-separated string, checks its fields, fills the view
 * with a sum and a name or gift count, and shows the string encoded as a QR bitmap.
 * parsingQrString reads the second field as the transaction type and sends the fields to the
 * single gift path, the many gifts path, or, for any other type, the order path. Each path checks
 * its own fields and shows the invalid-params toast instead of a code when they fail. Encoding
 * failures show a separate error toast. setView must come first, since it stores the view and
 * fetches the repository.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.presenter;

import android.os.Bundle;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.common.qr_generator.GenerateQrCodeUtil;
import com.talrafen.estore.loyalty_system.common.qr_generator.WriterException;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.ClientCardDataSourceListener;
import com.talrafen.estore.loyalty_system.screen_client_card.ClientCardContract;

public class QrCodeFragmentPresenter implements ClientCardContract.QrCodePresenterContract {

    /**
     * Resolved once, when the class is initialised, through the application context, so the
     * application must exist by then.
     */
    private static final String INVALID_QR_PARAMS =
            EstoreApplication.getEstoreApplicationContext().getString(R.string.invalid_qr_params);

    private ClientCardContract.QrCodeViewContract view;
    private LoyaltySystemRepository repository;
    /**
     * Stored by setContent, even when it is invalid, so the listener's confirmed callback can
     * encode it again.
     */
    private String qrCodeString;

    @Override
    public void setView(ClientCardContract.QrCodeViewContract view) {
        this.view = view;
        repository = LoyaltySystemRepository.getInstance();
    }

    @Override
    public void init(Bundle arguments) {
        Utils.setActionBarName(arguments, view);
    }

    @Override
    public void setContent(String qrCodeString) {
        this.qrCodeString = qrCodeString;
        // Null or empty input stops here, before split, which would throw on null.
        if (qrCodeString == null || qrCodeString.isEmpty()) {
            view.showToastMessage(INVALID_QR_PARAMS);
            return;
        }
        parsingQrString(qrCodeString);
    }

    @Override
    public void readyButtonClicked() {
        LoyaltySystemModuleRouter.getInstance().moveToLoyaltySystemMainScreen(view.getActivityInstance());
    }

    private void parsingQrString(String qrCodeString) {
        String[] valuesContent = qrCodeString.split("#");
        // Fewer than three fields, e.g. "42#100", is refused before any index is read; three is
        // all the order path needs, and the gift paths check for more.
        if (valuesContent.length >= 3) {
            String transactionType = valuesContent[1];
            // Types are compared as strings, so a padded value such as "03" matches no gift type
            // and falls through to the order path.
            if (transactionType.equals(String.valueOf(TransactionType.ToInt(TransactionType.SPEND_BONUS_FOR_GIFT)))) {
                showQrCodeForGift(valuesContent);
            } else if (transactionType.equals(String.valueOf(TransactionType.ToInt(TransactionType.SPEND_BONUS_FOR_MANY_GIFTS)))) {
                showQrCodeForManyGifts(qrCodeString, valuesContent);
            } else {
                showQrCodeForOrder(qrCodeString, valuesContent);
            }
        } else {
            view.showToastMessage(INVALID_QR_PARAMS);
        }
    }

    private void showQrCodeForGift(String[] valuesContent) {
        String giftBonusSum = valuesContent[2];
        // Five fields are needed because the name is read from index 4; index 2 is already safe to
        // read, since the caller checked for three.
        if (valuesContent.length < 5 || giftBonusSum.isEmpty() || !isDecimal(giftBonusSum)) {
            view.showToastMessage(INVALID_QR_PARAMS);
            return;
        }
        String giftName = valuesContent[4];
        view.setGiftBonusSumAndName(giftBonusSum, giftName);
        try {
            // The encoded text drops the last field, e.g. "userId#type#100#x#Mug" encodes
            // "userId#type#100#x", so the name is shown but not put in the code.
            view.setQrCode(GenerateQrCodeUtil.encodeAsBitmap(getQrStringWithoutName(valuesContent)));
        } catch (WriterException e) {
            e.printStackTrace();
            view.showToastMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.qr_code_generating_error));
        }
    }

    /**
     * "userId#type#bonusSum#count#transactionId..." shows the gift block with the bonus sum and
     * the number of gifts, and encodes the whole string.
     */
    private void showQrCodeForManyGifts(String qrCodeString, String[] valuesContent) {
        String giftBonusSum = valuesContent[2];
        // Four fields are needed because the gift count at index 3 goes into the label; an empty
        // sum fails isDecimal, since parseDouble throws on an empty string.
        if (valuesContent.length < 4 || !isDecimal(giftBonusSum)) {
            view.showToastMessage(INVALID_QR_PARAMS);
            return;
        }
        view.setGiftBonusSumAndName(giftBonusSum, EstoreApplication.getEstoreApplicationContext()
                .getString(R.string.qr_gifts_count, valuesContent[3]));
        try {
            view.setQrCode(GenerateQrCodeUtil.encodeAsBitmap(qrCodeString));
        } catch (WriterException e) {
            e.printStackTrace();
            view.showToastMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.qr_code_generating_error));
        }
    }

    // Rebuilds the QR string without its last segment
    private String getQrStringWithoutName(String[] valuesContent) {
        StringBuilder builder = new StringBuilder();
        // Every field except the last gets a trailing '#', and deleteCharAt then removes the final
        // one; the only caller passes at least five fields, so the builder is never empty here.
        for (int i=0; i<valuesContent.length-1; i++) {
            builder.append(valuesContent[i]).append("#");
        }
        builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }

    private void showQrCodeForOrder(String qrCodeString, String[] valuesContent) {
        String orderSum = valuesContent[2];
        // The sum must parse as a double, e.g. "150.5" passes and "abc" fails; unlike the gift
        // paths, the whole string is encoded.
        if (orderSum.isEmpty() || !isDecimal(orderSum)) {
            view.showToastMessage(INVALID_QR_PARAMS);
            return;
        }
        view.setOrderSum(orderSum);
        try {
            view.setQrCode(GenerateQrCodeUtil.encodeAsBitmap(qrCodeString));
        } catch (WriterException e) {
            e.printStackTrace();
            view.showToastMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.qr_code_generating_error));
        }
    }

    private boolean isDecimal(String str) {
        try {
            // parseDouble trims surrounding whitespace and accepts forms such as "1e3" or "NaN",
            // so these count as decimal too.
            Double.parseDouble(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    /**
     * Data source callback: on confirmation it hides progress and encodes the stored qrCodeString,
     * and on error it hides progress and shows the error text.
     */
    ClientCardDataSourceListener clientCardDataSourceListener = new ClientCardDataSourceListener() {

        @Override
        public void confirmed() {
            view.hideProgress();
            try {
                // This uses the field set by setContent, so setContent must have run before
                // confirmation arrives.
                view.setQrCode(GenerateQrCodeUtil.encodeAsBitmap(qrCodeString));
            } catch (WriterException e) {
                e.printStackTrace();
                view.showToastMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.qr_code_generating_error));
            }
        }

        @Override
        public void onErrorOccurred(String error) {
            view.hideProgress();
            view.showToastMessage(error);
        }
    };

}

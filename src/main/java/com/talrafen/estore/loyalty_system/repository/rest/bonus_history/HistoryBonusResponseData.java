package com.talrafen.estore.loyalty_system.repository.rest.bonus_history;

import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.screen_bonus_history.model.BonusInfo;

/**
 * One bonus transaction as the server sends it. date is "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC.
 */
public class HistoryBonusResponseData {
    private String bonusId;
    private String date;
    private int currentBonus;
    private int previousBonus;
    private int transactionType;
    private String scaningPersonIdentifier;
    private String presentId;
    private String presentName;
    private String promoCode;

    /**
     * The present name is set before the type, because the type builds the reason text from it.
     */
    public BonusInfo getBonusInfo() {
        return new BonusInfo()
                .setBonusId(bonusId)
                .setDate(date)
                .setCurrentBonus(currentBonus)
                .setPreviousBonus(previousBonus)
                .setScaningPersonIdentifier(scaningPersonIdentifier)
                .setPresentId(presentId)
                .setPresentName(presentName)
                .setTransactionType(TransactionType.fromInt(transactionType));
    }

    public int getCurrentBonus() {
        return currentBonus;
    }

    public int getPreviousBonus() {
        return previousBonus;
    }

    public String getPromoCode() {
        return promoCode;
    }
}

package com.talrafen.estore.loyalty_system.common;

/**
 * Kinds of bonus transaction. The numbers travel in QR codes ("userId#type#...") and in the
 * bonus history the server sends, so they must not change.
 */
public enum TransactionType {
    ACQUIRED_FROM_ORDER_SUMM(0),
    SPEND_BONUS_FOR_GIFT(1),
    ACQUIRED_FROM_REGISTRATION(2),
    ACQUIRE_FOR_FRIEND_PROMO(3),
    ACQUIRED_FROM_MY_PROMO(4),
    ACQUIRE_FOR_PROMO(5),
    GET_PRESENT_CLIENT_REQUEST(6),
    SPEND_BONUS_FOR_MANY_GIFTS(7),
    /**
     * A number this app does not know. Returned instead of null, so a switch over it is safe.
     */
    UNKNOWN(-1);

    private final int value;

    TransactionType(int value) {
        this.value = value;
    }

    public static int ToInt(TransactionType type) {
        return type.value;
    }

    public static TransactionType fromInt(int value) {
        for (TransactionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

package com.talrafen.estore.common.utils;

public class BaseUtils {

    /**
     * A null value counts as false.
     */
    public static boolean getNotNullBoolean(Boolean value) {
        return value != null && value;
    }
}

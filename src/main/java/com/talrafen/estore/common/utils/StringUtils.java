package com.talrafen.estore.common.utils;

import com.google.gson.Gson;
import com.talrafen.estore.main.rest.ExtraModuleResponse;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * The first number in a text: digits, optionally grouped by spaces, with '.' or ',' decimals.
     */
    private static final Pattern PRICE_PATTERN = Pattern.compile("\\d+(?:[ \\u00A0]\\d{3})*(?:[.,]\\d+)?");

    private static final Gson GSON = new Gson();

    /**
     * Whole prices without decimals ("250"), others with two ("12.50").
     */
    public static String getFormattedPrice(double price) {
        if (price == Math.rint(price)) {
            return String.format(Locale.US, "%.0f", price);
        }
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * A numeric price is formatted as a number; any other text is kept as is, null gives "".
     */
    public static String getFormattedPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return getFormattedPrice(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Leaves only the number of a price text, e.g. "from 1 200,50 USD" gives "1200.50", so
     * Double.parseDouble can read it; no number gives "0".
     */
    public static String removeAnyWordsFromPrice(String price) {
        if (price == null) {
            return "0";
        }
        Matcher matcher = PRICE_PATTERN.matcher(price);
        if (!matcher.find()) {
            return "0";
        }
        return matcher.group().replace(" ", "").replace("\u00A0", "").replace(',', '.');
    }

    /**
     * False for a null input.
     */
    public static boolean matches(String input, String regex) {
        return input != null && input.matches(regex);
    }

    public static boolean isNotEmptyString(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The module cache stores extra-module responses as JSON.
     */
    public static String toJson(BaseResponse response) {
        return GSON.toJson(response);
    }

    public static Object fromJson(String json) {
        return GSON.fromJson(json, ExtraModuleResponse.class);
    }
}

/*
 * Static helpers that turn cart, gift and cache data into SQLite ContentValues and create-table
 * SQL, and turn query Cursors back into Product, GiftOrder and list items. Writers and readers
 * pair up by column name: getProductQueryContent fills what generateProductList reads,
 * getGiftContentValues fills what getGiftsList reads, and getCacheContent fills what
 * getItemsFromCache reads. Column names are repeated as literals in each pair, so renaming a
 * column means changing the create SQL, the writer and the reader together. Nothing here opens the
 * database or runs queries; callers pass in cursors and use the returned values.
 */
package com.talrafen.estore.cart.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.BlockTitleDto;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.main.rest.ExtraModuleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DatabaseUtils {

    private static final String TAG = DatabaseUtils.class.getSimpleName();

    /**
     * Joins picture URLs into one column value. String.split treats a pipe as regex alternation,
     * so getPicUrlsArray has to quote it.
     */
    private static final String SEPARATOR = "|";

    /**
     * Gift cart schema. getGiftContentValues writes every column except the autoincrement id, and
     * getGiftsList reads them back. Prices and amounts are integer columns, and the delivery flag
     * is stored as 1 or 0.
     */
    public static final String CREATE_GIFT_TABLE_SQL_STRING  = new StringBuilder()
            .append("create table if not exists ")
            .append("table_estore_gift_cart")
            .append(" (")
            .append("id")
            .append(" integer primary key autoincrement,")
            .append("gift_id")
            .append(" text,")
            .append("gift_name")
            .append(" text,")
            .append("gift_photo_url")
            .append(" text,")
            .append("gift_price")
            .append(" integer,")
            .append("gift_total_price")
            .append(" integer,")
            .append("gift_is_possible_delivery")
            .append(" integer, ")
            .append("total_amount")
            .append(" integer)")
            .toString();

    // *********************************************** For Cache Db *****************************************

    static String generateCacheCreateQuery(String tableName) {
        // Each row holds one module name and its response as JSON text. The table name is
        // concatenated unquoted, so it must be a plain SQL identifier.
        return "create table if not exists " + tableName + " " +
                "(id integer primary key autoincrement," +
                "module text," +
                "data text)";
    }

    static ContentValues getCacheContent(String module, BaseResponse response) {
        return getCacheContent(module, StringUtils.toJson(response));
    }

    static ContentValues getCacheContent(String module, String responseInJson) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("module", module);
        contentValues.put("data", responseInJson);
        return contentValues;
    }

    static List<RwItem> getItemsFromCache(Cursor cursor) {
        // An empty cursor returns null rather than an empty list, so callers must check for null.
        if (cursor.moveToFirst()) {
            final List<RwItem> rwItems = new ArrayList<>();
            final List<String> allModules = Modules.getAdditionalModules();
            final Map<String, Object> modulesDataMap = new HashMap<>();

            int moduleColumnIndex = cursor.getColumnIndex("module");
            int dataColumnIndex = cursor.getColumnIndex("data");

            // If two rows share a module name, the later row's data replaces the earlier one in
            // the map.
            do {
                modulesDataMap.put(cursor.getString(moduleColumnIndex), StringUtils.fromJson(cursor.getString(dataColumnIndex)));
            } while (cursor.moveToNext());

            // Output order follows Modules.getAdditionalModules, not cursor order, and cached
            // modules missing from that list are dropped. Each present module adds a title row
            // followed by its products, e.g. two modules with 3 and 2 products yield 7 items.
            for (String module : allModules) {
                if (modulesDataMap.containsKey(module)) {
                    // The parsed object must be an ExtraModuleResponse; any other type throws
                    // ClassCastException here.
                    ExtraModuleResponse moduleResponse = (ExtraModuleResponse) modulesDataMap.get(module);
                    rwItems.add(new BlockTitleDto(moduleResponse.getData().getModuleName()));
                    rwItems.addAll(moduleResponse.getData().getProducts());
                }
            }
            return rwItems;
        }
        return null;
    }

    //*********************************************** For Cart Db *****************************************

    static String generateProductCreateQuery(String tableName) {
        // Only id, type, count and the selected-options JSON are stored, so name and price are not
        // persisted in this table.
        return "create table if not exists " + tableName + " " +
                "(id integer primary key autoincrement," +
                "product_id text," +
                "product_type text," +
                "total_amount integer," +
                "product_options text)";
    }

    /**
     * Puts the separator between entries only, e.g. {"a","b","c"} gives "a|b|c" and an empty array
     * gives an empty string; a null array returns null.
     */
    public static String generatePicUrlsString(String[] picUrls) {
        if (picUrls != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < picUrls.length; i++) {
                stringBuilder.append(picUrls[i]);
                if (i == picUrls.length - 1) {
                    break;
                }
                stringBuilder.append(SEPARATOR);
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    public static String[] getPicUrlsArray(String s) {
        // Pattern.quote makes the pipe literal. Split drops trailing empty strings, so "a|b|"
        // gives [a, b], while an empty input gives one empty element. The round trip with
        // generatePicUrlsString holds only when no URL contains a pipe.
        String[] picUrls = s.split(Pattern.quote(SEPARATOR));
        return picUrls;
    }

    static ContentValues getProductQueryContent(Product product) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", product.getId());
        // The enum name is stored so generateProductList can restore it with ProductType.valueOf.
        contentValues.put("product_type", product.getProductType().toString());
        contentValues.put("total_amount", product.getCount());
        // Either the JSON of the selected options or the "empty" marker that generateProductList
        // skips.
        contentValues.put("product_options", product.getSelectedOptionsString());
        return contentValues;
    }

    static ContentValues updateProductQueryContent(Cursor cursor, Product newProduct) {
        // Precondition: the cursor holds exactly one row for this product, since generateProduct
        // yields null for zero rows or several.
        Product foundProduct = generateProduct(cursor);
        // Adds the stored quantity to the incoming one, e.g. 2 in the row plus 3 new gives 5. The
        // summed total price stays on newProduct only, because getProductQueryContent writes no
        // price column.
        newProduct.setCount(newProduct.getCount() + foundProduct.getCount());
        newProduct.setTotalPrice(newProduct.getTotalPrice() + foundProduct.getTotalPrice());

        return getProductQueryContent(newProduct);
    }

    public static ContentValues updateGiftOrderQueryContent(GiftOrder gift) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("total_amount", gift.getQuantity());
        // Recomputes the line total from the unit price, e.g. quantity 3 at price 150 stores 450.
        // An update with these values leaves the other columns as they are.
        contentValues.put("gift_total_price", gift.getQuantity() * gift.getGift().getPrice());
        return contentValues;
    }

    static List<Product> generateProductList(Cursor cursor) {
        List<Product> products;
        // Rebuilt products keep the default constructor's empty name and zero price, since only
        // four columns are read.
        if (cursor.moveToFirst()) {
            products = new ArrayList<>();
            int columnProductId = cursor.getColumnIndex("product_id");
            int columnProductType = cursor.getColumnIndex("product_type");
            int columnTotalAmount = cursor.getColumnIndex("total_amount");
            int columnProductSelectedOptions = cursor.getColumnIndex("product_options");

            do {
                Product product = new Product();
                product.setId(cursor.getString(columnProductId));
                product.setProductType(Product.ProductType.valueOf(cursor.getString(columnProductType)));
                product.setCount(cursor.getInt(columnTotalAmount));
                // The "empty" marker means no options were stored. Anything else is parsed as a
                // JSON list of SelectedOption; the TypeToken lets Gson know the element type.
                if (!cursor.getString(columnProductSelectedOptions).equals("empty")) {
                    product.setSelectedOptions((List<SelectedOption>) new Gson().fromJson(cursor.getString(columnProductSelectedOptions), new TypeToken<List<SelectedOption>>() {
                    }.getType()));
                }

                products.add(product);
            } while (cursor.moveToNext());
            return products;
        }
        return null;
    }

    static Product generateProduct(Cursor cursor) {
        Product product = null;
        List<Product> list = generateProductList(cursor);

        if (!(list == null || list.isEmpty())) {

            // more than one matching row is treated as not found
            if (list.size() <= 1) {
                product = list.get(0);
            }

        }
        return product;
    }

    public static ContentValues getGiftContentValues(GiftOrder giftOrder) {
        LoyaltySystemGift gift = giftOrder.getGift();
        ContentValues contentValues = new ContentValues();
        contentValues.put("gift_id", gift.getId());
        contentValues.put("total_amount", giftOrder.getQuantity());
        contentValues.put("gift_name", gift.getName());
        contentValues.put("gift_photo_url", gift.getPhotoUrl());
        contentValues.put("gift_price", gift.getPrice());
        contentValues.put("gift_total_price", gift.getPrice() * giftOrder.getQuantity());
        contentValues.put("gift_is_possible_delivery", gift.isItToDeliver() ? 1 : 0);
        return contentValues;
    }

    public static List<GiftOrder> getGiftsList(Cursor cursor) {
        // A null cursor yields an empty list, never null.
        List<GiftOrder> result = new LinkedList<>();
        if (cursor != null) {
            LoyaltySystemGift gift;
            // Iterates with moveToNext from the cursor's current position, so a fresh cursor reads
            // every row but one already advanced skips the earlier rows. getColumnIndexOrThrow
            // throws IllegalArgumentException if a gift column is missing.
            while (cursor.moveToNext()) {
                gift = new LoyaltySystemGift();
                gift.setId(cursor.getString(cursor.getColumnIndexOrThrow("gift_id")));
                gift.setName(cursor.getString(cursor.getColumnIndexOrThrow("gift_name")));
                gift.setPhotoUrl(cursor.getString(cursor.getColumnIndexOrThrow("gift_photo_url")));
                gift.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow("gift_price")));
                gift.setItToDeliver(cursor.getInt(cursor.getColumnIndexOrThrow("gift_is_possible_delivery")) == 1);
                int amount = cursor.getInt(cursor.getColumnIndexOrThrow("total_amount"));
                result.add(new GiftOrder(gift, amount));
            }
        }
        return result;
    }

    public static int getTotalPrice(Cursor cursor) {
        int result = 0;
        if (cursor != null && cursor.moveToFirst()) {
            // Reads column 0 of the first row, so the query must put its single value first, as an
            // aggregate does. A null or empty result gives 0.
            result = cursor.getInt(0);
        }
        return result;
    }

    public static int getProductOrdersAmount(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            return cursor.getInt(0);
        }
        return 0;
    }

    public static int getTotalAmount(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            return cursor.getInt(0);
        }
        return 0;
    }
}

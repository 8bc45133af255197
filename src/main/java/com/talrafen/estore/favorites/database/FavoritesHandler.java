package com.talrafen.estore.favorites.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite products, kept on the device. Each row holds the product id and the
 * product as Gson, since no server call lists favourites. It has its own database file, apart
 * from the cart's.
 */
public class FavoritesHandler extends SQLiteOpenHelper {

    private static final String TABLE = "table_e_store_favorites";

    public FavoritesHandler(Context context) {
        super(context, "e_store_favorites_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " " +
                "(id integer primary key autoincrement," +
                "product_id text," +
                "product text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Called both on the UI thread and from SetFavoriteImageResourceTask's background thread.
     */
    public boolean isProductExistsInFavorites(String productId) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id"}, "product_id = ?", new String[]{String.valueOf(productId)}, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public void addToFavorites(CatalogueProduct product) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", product.getId());
        contentValues.put("product", new Gson().toJson(product));
        getWritableDatabase().insert(TABLE, null, contentValues);
    }

    /**
     * Removes every row of this product id.
     */
    public void removeAll(String productId) {
        getWritableDatabase().delete(TABLE, "product_id = ?", new String[]{String.valueOf(productId)});
    }

    /**
     * The stored products as tiles (type 3), oldest first.
     */
    public List<RwItem> getAll() {
        List<RwItem> products = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"product"}, null, null, null, null, "id");
        Gson gson = new Gson();
        while (cursor.moveToNext()) {
            products.add(gson.fromJson(cursor.getString(0), CatalogueProduct.class));
        }
        cursor.close();
        return products;
    }
}

/*
 * Keeps the shopping cart, gift orders and a cache of catalogue modules in a local SQLite
 * database, and wraps each read or write in an RxJava Single whose work runs only when it is
 * subscribed. Each Single body takes the shared lock, opens the database through the helper, often
 * wraps the work in a transaction, and closes the helper in its finally block, so each operation
 * opens its own connection. Cart rows are matched by product id plus selected options string, and
 * gift rows by gift id. DatabaseUtils builds the table schemas and content values and maps cursors
 * to objects. removeWasteProducts is built by chaining getProducts and removeProductFromCart.
 */
package com.talrafen.estore.cart.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * DataBase driver class that performs queries on it
 */
class CartHandler extends SQLiteOpenHelper {
    /**
     * Monitor that every Single body below synchronizes on, so only one database operation of this
     * helper runs at a time. This matters because each operation ends by calling close(), which
     * would shut the connection under any other operation still using it.
     */
    private final Object lock = new Object();
    private final String TAG = "CartHandler";

    public CartHandler(Context context) {
        // Opens the named database file at schema version 6. When that number is raised, Android
        // calls onUpgrade on devices that already have the file, and onUpgrade wipes and recreates
        // the tables.
        super(context, "e_store_talrafen_db", null, 6);
    }

    /**
     * this method gets called when the database is created for the first time
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the cart table, the module cache table and the gift table. The first two schemas
        // are produced by DatabaseUtils generators from the table name passed in.
        db.execSQL(DatabaseUtils.generateProductCreateQuery("table_e_store_cart"));
        db.execSQL(DatabaseUtils.generateCacheCreateQuery("table_e_store_cache"));
        db.execSQL(DatabaseUtils.CREATE_GIFT_TABLE_SQL_STRING);
    }

    /**
     * Ignores both version numbers and discards all stored data on any version change. Every table
     * is dropped, including a favorites table that onCreate does not create, and then the current
     * schema is rebuilt from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS table_e_store_cart");
        db.execSQL("DROP TABLE IF EXISTS table_e_store_cache");
        db.execSQL("DROP TABLE IF EXISTS table_e_store_favorites");
        db.execSQL("DROP TABLE IF EXISTS table_estore_gift_cart");
        onCreate(db);
    }

    /**
     * Getting all products exist in DataBase
     * It is run asynchronously
     *
     * @return List<Product>
     */
    public Single<List<Product>> getProducts() {
        // Nothing runs until subscription. Then the whole cart table is read inside a transaction
        // and turned into Product objects by DatabaseUtils.generateProductList. The list starts
        // empty, so it stays empty if the read does not complete.
        return Single.create(new Single.OnSubscribe<List<Product>>() {
            @Override
            public void call(SingleSubscriber<? super List<Product>> singleSubscriber) {
                synchronized (lock) {
                    List<Product> products = new ArrayList<>();
                    SQLiteDatabase db = null;
                    try {
                        db = getReadableDatabase();
                        db.beginTransaction();
                        // Null projection, selection and ordering return every column of every
                        // cart row in no guaranteed order.
                        Cursor cursor = db.query("table_e_store_cart", null, null, null, null, null, null);
                        products = DatabaseUtils.generateProductList(cursor);
                        cursor.close();
                        db.setTransactionSuccessful();
                    } catch (Throwable t) {
                        t.printStackTrace();
                        singleSubscriber.onError(t);
                    } finally {
                        if (db != null) {
                            // Runs only when the database was actually opened. It ends the
                            // transaction and closes the helper, so the next Single starts with a
                            // fresh connection.
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(products);
                }
            }
        });
    }

    /**
     * Saving a single Added Product to the cart in database
     * It is run asynchronously
     *
     * @param productP the product to save
     * @return success boolean
     */
    public Single<Boolean> cacheProduct(final CatalogueProduct productP) {
        // Adds a catalogue product to the cart. If a row with the same id and options already
        // exists, insertIntoDatabase merges into it; otherwise it inserts a new row. A null
        // product skips the database entirely and emits the flag while it is still false.
        return Single.create(new Single.OnSubscribe<Boolean>() {

            // Starts false and is set true only after insertIntoDatabase returns without throwing.
            private boolean successful = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

                synchronized (lock) {
                    SQLiteDatabase db = null;
                    if (productP != null) {
                        try {
                            db = getWritableDatabase();
                            db.beginTransaction();
                            // insertIntoDatabase marks the transaction successful itself, so
                            // endTransaction in the finally block commits. If it throws, that mark
                            // is never reached and the work rolls back.
                            insertIntoDatabase(productP, db);
                            successful = true;
                        } catch (SQLException sq) {
                            sq.printStackTrace();
                            singleSubscriber.onError(sq);
                        } finally {
                            if (db != null) {
                                db.endTransaction();
                                close();
                            }
                        }
                    }
                    singleSubscriber.onSuccess(successful);
                }

            }
        });
    }

    /**
     * Looks up the cart row that matches both the product id and its selected options string, so
     * one product with different options occupies separate rows. A matching row is rewritten from
     * values that DatabaseUtils.updateProductQueryContent builds out of the stored cursor row and
     * the new product. With no match, the product's own content values are inserted. The caller
     * must open the transaction first, because this method calls setTransactionSuccessful but
     * never begins one.
     */
    private void insertIntoDatabase(CatalogueProduct productP, SQLiteDatabase db) {
        Cursor cursor = db.query("table_e_store_cart", null, "product_id = ? and product_options = ?", new String[]{productP.getId(), productP.getSelectedOptionsString()}, null, null, null);
        Product product = new Product(productP);

        if (cursor.moveToFirst()) {
            db.update("table_e_store_cart", DatabaseUtils.updateProductQueryContent(cursor, product), "product_id = ? and product_options = ?", new String[]{productP.getId(), productP.getSelectedOptionsString()});

            Log.d("productnewu", productP.getProductType().toString() + " " + productP.getSelectedOptionsString().toString());

        } else {
            db.insert("table_e_store_cart", null, DatabaseUtils.getProductQueryContent(product));
            Log.d("productnewi", productP.getProductType().toString() + " " + productP.getSelectedOptionsString().toString());

        }

        cursor.close();
        // Reached only when the query and the write did not throw, so a failure leaves the
        // caller's transaction unmarked and nothing is committed.
        db.setTransactionSuccessful();
    }


    /**
     * Update a product in the cart
     * It is run async
     *
     * @param product -> product that needs to be updated
     * @return success boolean
     */
    public Single<Boolean> updateProductInCart(final Product product) {
        // Writes the product's current count to the cart through updateProductInDataBase. The
        // database is opened only when product is non-null.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean success = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                if (product != null) {
                    // The transaction is opened inside updateProductInDataBase and ended by the
                    // finally block here, so the begin and end are paired across the two methods.
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        updateProductInDataBase(db, product);
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(success);
                }
                }
            }
        });
    }

    /**
     * Syncs one cart row to product.getCount(). With a matching row, a positive count overwrites
     * the row and a count of zero or less deletes it. Without a matching row, a positive count
     * inserts one and any other count changes nothing. Example: count 3 with no row inserts a row;
     * count 0 with an existing row deletes it. This method opens the transaction, and the caller
     * must end it.
     */
    private void updateProductInDataBase(SQLiteDatabase db, Product product) {

        db.beginTransaction();
        Cursor cursor = db.query("table_e_store_cart", null, "product_id = ? and product_options = ?", new String[]{product.getId(), product.getSelectedOptionsString()}, null, null, null);
        if (cursor.moveToFirst()) {
            if (product.getCount() > 0) {
                // Overwrites the row with the product's own values only. This differs from
                // insertIntoDatabase, which combines the new product with the stored row.
                db.update("table_e_store_cart", DatabaseUtils.getProductQueryContent(product), "product_id = ? and product_options = ?", new String[]{product.getId(), product.getSelectedOptionsString()});
            } else {
                db.delete("table_e_store_cart", "product_id = ? and product_options = ?", new String[]{product.getId(), product.getSelectedOptionsString()});
            }
        } else {
            if (product.getCount() > 0) {
                db.insert("table_e_store_cart", null, DatabaseUtils.getProductQueryContent(product));
            }
        }
        cursor.close();
        db.setTransactionSuccessful();
    }

    /**
     * Removing a Product from the cart in database
     * It is run async
     *
     * @param product the product to remove
     */
    public Single<Boolean> removeProductFromCart(final Product product) {
        // Deletes every cart row with the product's id and options string. A delete that matches
        // no rows still emits true.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean successful = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        db.beginTransaction();
                        db.delete("table_e_store_cart", "product_id = ? and product_options = ? ", new String[]{product.getId(), product.getSelectedOptionsString()});
                        Log.d("product", product.getId() + " " + product.getSelectedOptionsString());
                        db.setTransactionSuccessful();
                        successful = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(successful);
                }
            }
        });
    }

    /**
     * Saving a Gift order to Database.
     * If the same gift is already stored, its amount is added to the new order and the stored row is updated.
     * It is run async
     *
     * @param cachedGiftOrder the Gift Object to beStored
     */
    public Single<Boolean> addGiftOrdersToDatabase(final GiftOrder cachedGiftOrder) {
        // Stores a gift order, merging it into an existing row for the same gift. A null order
        // returns before taking the lock or touching the database.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean success = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                if (cachedGiftOrder == null) {
                    return;
                }
                synchronized (lock) {
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        db.beginTransaction();
                        // Besides checking for a row, giftOrderExistInDatabase adds the stored
                        // amount to cachedGiftOrder's quantity, so the update that follows writes
                        // the combined total. This call must therefore come before
                        // updateGiftOrder. Example: a stored total_amount of 2 and an incoming
                        // order of 3 set the order's quantity to 5 before the row is rewritten.
                        // The caller's object keeps that changed quantity afterwards.
                        if (giftOrderExistInDatabase(db, cachedGiftOrder)) {
                            updateGiftOrder(db, cachedGiftOrder);
                        } else
                            db.insert("table_estore_gift_cart", null, DatabaseUtils.getGiftContentValues(cachedGiftOrder));
                        db.setTransactionSuccessful();
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        db.endTransaction();
                        close();
                    }
                    singleSubscriber.onSuccess(success);
                }

            }
        });
    }

    /**
     * Rewrites the row for the gift's id with values built from the order. By this point the order
     * already carries the merged quantity.
     */
    private void updateGiftOrder(SQLiteDatabase db, GiftOrder giftOrder) {
        db.update("table_estore_gift_cart", DatabaseUtils.updateGiftOrderQueryContent(giftOrder), "gift_id = ?", new String[]{giftOrder.getGift().getId()});
    }

    /**
     * Reads only the total_amount column for the gift id and uses just the first matching row. If
     * a row is found, its amount is added to the order's quantity before returning true. If none
     * is found, the order is left unchanged and false is returned.
     */
    private boolean giftOrderExistInDatabase(SQLiteDatabase db, GiftOrder newRequiredGiftOrder) {
        Cursor cursor = db.query("table_estore_gift_cart", new String[]{"total_amount"}, "gift_id =? ", new String[]{newRequiredGiftOrder.getGift().getId()}, null, null, null);
        if (cursor.moveToNext()) {
            newRequiredGiftOrder.setQuantity(newRequiredGiftOrder.getQuantity() + cursor.getInt(cursor.getColumnIndex("total_amount")));
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Getting a list of Gift object that are saved in my DB
     *
     * @return list of gift
     */
    public Single<List<GiftOrder>> getCachedGiftOrders() {
        // Reads all gift rows without a transaction and maps them with DatabaseUtils.getGiftsList.
        // The cursor is closed before the helper, and the list stays empty if the read fails.
        return Single.create(new Single.OnSubscribe<List<GiftOrder>>() {

            @Override
            public void call(SingleSubscriber<? super List<GiftOrder>> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getReadableDatabase();
                    List<GiftOrder> giftList = new ArrayList<>();
                    Cursor c = null;
                    try {
                        c = db.query("table_estore_gift_cart", null, null, null, null, null, null);

                        giftList = DatabaseUtils.getGiftsList(c);

                    } catch (Throwable t) {
                        t.printStackTrace();
                        singleSubscriber.onError(t);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                        close();
                    }
                    singleSubscriber.onSuccess(giftList);
                }
            }
        });
    }


    /**
     * Removing a Gift order from the cart in database
     * It is run async
     */
    public Single<Boolean> removeGiftFromCart(final GiftOrder giftOrder) {
        // Deletes the row for the order's gift id. The order's quantity is not looked at, so the
        // whole gift entry is removed rather than reduced.
        return Single.create(new Single.OnSubscribe<Boolean>() {

            private boolean success = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = null;
                    try {
                        db = getWritableDatabase();
                        db.beginTransaction();
                        db.delete("table_estore_gift_cart", "gift_id = ?", new String[]{giftOrder.getGift().getId()});
                        db.setTransactionSuccessful();
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(success);
                }
            }
        });
    }

    /**
     * Getting the total price from DB of gifts in the cart
     *
     * @return total price
     */
    public Single<Integer> getGiftsTotalPrice() {
        // Sums gift_total_price across the gift table in SQL, and DatabaseUtils.getTotalPrice
        // reads the single result row. SUM always returns exactly one row, and on an empty table
        // its value is NULL rather than 0. The total starts at 0 and keeps that value if the query
        // fails.
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                synchronized (lock) {
                    int totalPrice = 0;
                    Cursor c = null;
                    try {
                        SQLiteDatabase db = getReadableDatabase();
                        c = db.rawQuery("SELECT SUM(gift_total_price) FROM table_estore_gift_cart", null);
                        totalPrice = DatabaseUtils.getTotalPrice(c);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        singleSubscriber.onError(t);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                        close();
                    }
                    singleSubscriber.onSuccess(totalPrice);
                }

            }
        });
    }

    /**
     * Getting the total Count from DB of gifts in the cart
     *
     * @return total Count
     */
    public Single<Integer> getGiftsTotalAmount() {
        // Follows the same pattern as getGiftsTotalPrice, but sums total_amount across all gift
        // rows and reads the result with DatabaseUtils.getTotalAmount.
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                synchronized (lock) {
                    int totalPrice = 0;
                    Cursor c = null;
                    try {
                        SQLiteDatabase db = getReadableDatabase();
                        c = db.rawQuery("SELECT SUM(total_amount) FROM table_estore_gift_cart", null);
                        totalPrice = DatabaseUtils.getTotalAmount(c);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        singleSubscriber.onError(t);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                        close();
                    }
                    singleSubscriber.onSuccess(totalPrice);
                }
            }
        });
    }

    /**
     * Converts the services card into a CatalogueProduct and reuses cacheProduct, so services live
     * in the cart table and follow the same id-plus-options merge rule as regular products. The
     * conversion happens as soon as this method is called, before anyone subscribes.
     */
    public Single<Boolean> cacheService(ServicesCardDto servicesCardDto) {
        CatalogueProduct catalogueProduct = new CatalogueProduct(servicesCardDto);
        return cacheProduct(catalogueProduct);
    }

    /**
     * Empties the product cart and the gift cart in one transaction, so both are cleared or
     * neither is. The module cache table is left alone.
     */
    public Single<Boolean> cleanCart() {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean success;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        db.beginTransaction();
                        // Passing a null where clause to delete removes every row of the table.
                        db.delete("table_e_store_cart", null, null);
                        db.delete("table_estore_gift_cart", null, null);
                        db.setTransactionSuccessful();
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(success);
                }
            }
        });

    }

    /**
     * Keeps in the cart only the products present in productList. Each stored product that the set
     * does not contain is removed, and matching goes through Product's equals and hashCode because
     * the set is a HashSet. The inner Singles are subscribed with no scheduler, so they run on the
     * subscribing thread and finish before onSuccess is reached. Java monitors are reentrant, so
     * removeProductFromCart can take the lock on the same thread while getProducts is still
     * delivering its result.
     */
    public Single<Void> removeWasteProducts(final List<Product> productList) {
        return Single.create(new Single.OnSubscribe<Void>() {

            @Override
            public void call(SingleSubscriber<? super Void> singleSubscriber) {
                // Copies the list into a set so each membership check is a hash lookup instead of
                // a scan of the list. Constructing the HashSet from a null productList throws.
                final Set<Product> products = new HashSet<>(productList);
                getProducts().subscribe(
                        new Action1<List<Product>>() {
                            @Override
                            public void call(List<Product> p) {
                                for (Product product : p) {
                                    if (!products.contains(product)) {
                                        removeProductFromCart(product).subscribe();
                                    }
                                }
                            }
                        }
                );
                // Emits null because the Single carries Void. It only signals that the removal
                // loop above has run.
                singleSubscriber.onSuccess(null);
            }
        });
    }

    /**
     * Inserts one cache row built from the URL and response by DatabaseUtils.getCacheContent. It
     * does not look up or replace an existing entry for the same URL first.
     */
    public Single<Boolean> cacheModule(final String url, final BaseResponse response) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean success = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        db.beginTransaction();
                        db.insert("table_e_store_cache", null, DatabaseUtils.getCacheContent(url, response));
                        db.setTransactionSuccessful();
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                    }
                    singleSubscriber.onSuccess(success);
                }

            }
        });
    }

    /**
     * Deletes every row of the module cache table inside a transaction and leaves the cart and
     * gift tables untouched.
     */
    public Single<Boolean> cleanModulesCache() {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            private boolean success = false;

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getWritableDatabase();
                    try {
                        db.beginTransaction();
                        db.delete("table_e_store_cache", null, null);
                        db.setTransactionSuccessful();
                        success = true;
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            close();
                        }
                        singleSubscriber.onSuccess(success);
                    }
                }
            }
        });
    }

    /**
     * Reads every cached row and converts the rows into RwItem objects with
     * DatabaseUtils.getItemsFromCache.
     */
    public Single<List<RwItem>> getModulesFromCache() {
        return Single.create(new Single.OnSubscribe<List<RwItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<RwItem>> singleSubscriber) {
                synchronized (lock) {
                    SQLiteDatabase db = getReadableDatabase();
                    List<RwItem> items = new ArrayList<>();
                    try {
                        db.beginTransaction();
                        Cursor cursor = db.query("table_e_store_cache", null, null, null, null, null, null);
                        // The transaction is marked successful right after the query. The cursor
                        // is then read and closed before endTransaction runs in finally, so the
                        // rows are consumed while the transaction is still open.
                        db.setTransactionSuccessful();
                        items = DatabaseUtils.getItemsFromCache(cursor);
                        cursor.close();
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        db.endTransaction();
                        close();
                    }
                    singleSubscriber.onSuccess(items);
                }
            }
        });
    }

    /**
     * Sums total_amount across all cart rows in SQL instead of counting the rows; for example,
     * rows holding 2 and 3 give 5. The result starts at 0, and the helper is closed in finally
     * before the value is emitted.
     */
    public Single<Integer> getProductOrdersAmount() {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                synchronized (lock) {
                    int result = 0;
                    try {
                        SQLiteDatabase db = getReadableDatabase();
                        Cursor cursor = db.rawQuery("SELECT SUM(total_amount) FROM table_e_store_cart", null);
                        result = DatabaseUtils.getProductOrdersAmount(cursor);
                        cursor.close();
                    } catch (SQLException sq) {
                        sq.printStackTrace();
                        singleSubscriber.onError(sq);
                    } finally {
                        close();
                        singleSubscriber.onSuccess(result);
                    }
                }
            }
        });
    }

}

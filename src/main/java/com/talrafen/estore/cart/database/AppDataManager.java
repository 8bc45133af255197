/*
 * Gives callers one shared entry point to the cart's local cache: product and service orders, gift
 * orders, and catalogue modules. Each supported method hands its work to a single CartHandler and
 * returns that handler's Single as is, adding no logic of its own. The handler is built once from
 * the application context when the instance is first created.
 */
package com.talrafen.estore.cart.database;

import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

import rx.Single;

public class AppDataManager implements AppDataManagerInterface {

    /**
     * Created lazily by getInstance and reused by every caller, so all of them share the one
     * CartHandler below.
     */
    private static AppDataManager ourInstance;

    /**
     * Assigned once in the constructor and never replaced; every delegating method below reads it.
     */
    private CartHandler cartHandler;

    /**
     * The first call runs the constructor, which reads the application context, so that context
     * must already exist when this is first called.
     */
    public static AppDataManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AppDataManager();
        }
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AppDataManager() {
        cartHandler = new CartHandler(EstoreApplication.getEstoreApplicationContext());
    }

    @Override
    public Single<List<Product>> getCachedProductAndServiceOrders() {
        return cartHandler.getProducts();
    }

    @Override
    public Single<List<GiftOrder>> getCachedGiftOrders() {
        return cartHandler.getCachedGiftOrders();
    }

    @Override
    public Single<Boolean> cacheCatalogueProduct(CatalogueProduct product) {
        return cartHandler.cacheProduct(product);
    }

    @Override
    public Single<Boolean> removeAll() {
        return cartHandler.cleanCart();
    }

    @Override
    public Single<Boolean> cacheProduct(Product source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<Boolean> updateProduct(Product product) {
        return cartHandler.updateProductInCart(product);
    }

    /**
     * The whole-cache update is done by the handler's removeWasteProducts with the given list, and
     * it yields Void rather than a success flag.
     */
    @Override
    public Single<Void> updateAllProductCache(List<Product> products) {
        return cartHandler.removeWasteProducts(products);
    }


    @Override
    public Single<Boolean> removeProduct(Product product) {
        return cartHandler.removeProductFromCart(product);
    }

    @Override
    public Single<Boolean> cacheGift(GiftOrder giftOrder) {
        return cartHandler.addGiftOrdersToDatabase(giftOrder);
    }

    @Override
    public Single<Boolean> updateGiftOrder(GiftOrder giftOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<Boolean> removeGiftOrder(GiftOrder giftOrder) {
        return cartHandler.removeGiftFromCart(giftOrder);
    }


    @Override
    public Single<Boolean> cacheService(ServicesCardDto servicesCardDto) {
        return cartHandler.cacheService(servicesCardDto);
    }

    @Override
    public Single<Boolean> updateService(ServicesCardDto servicesCardDto) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<Boolean> removeService(ServicesCardDto servicesCardDto) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<Integer> getGiftsTotalPrice() {
        return cartHandler.getGiftsTotalPrice();
    }

    @Override
    public Single<List<RwItem>> getModules() {
        return cartHandler.getModulesFromCache();
    }

    @Override
    public Single<Boolean> cacheModule(String moduleReference, BaseResponse dataItems) {
        return cartHandler.cacheModule(moduleReference,dataItems);
    }

    @Override
    public Single<Boolean> cleanModuleCache() {
        return cartHandler.cleanModulesCache();
    }

    @Override
    public Single<Integer> getProductOrdersAmount() {
        return cartHandler.getProductOrdersAmount();
    }

    /**
     * Routed to the handler's getGiftsTotalAmount, which is a different method from the
     * getGiftsTotalPrice used by getGiftsTotalPrice above.
     */
    @Override
    public Single<Integer> getGiftOrdersAmount() {
        return cartHandler.getGiftsTotalAmount();
    }
}

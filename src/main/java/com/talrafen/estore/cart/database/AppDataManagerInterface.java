/*
 * Every operation returns an RxJava Single, so the storage work runs only when subscribed and
 * yields exactly one value or an error. Products and services are read back as one list but
 * written through separate methods. Gifts have their own methods, and main-page modules are cached
 * under a reference.
 */
package com.talrafen.estore.cart.database;

import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

import rx.Single;

/**
 * Local storage of the cart (products, services, gifts) and of the cached main-page modules.
 */
public interface AppDataManagerInterface {

    /**
     * Products and services come back together in one list of Product entries.
     */
    Single<List<Product>> getCachedProductAndServiceOrders();

    Single<List<GiftOrder>> getCachedGiftOrders();

    Single<Boolean> cacheCatalogueProduct(CatalogueProduct product);

    Single<Boolean> removeAll();

    Single<Boolean> cacheProduct(Product source);

    Single<Boolean> updateProduct(Product product);

    /**
     * Returns Single<Void>, so subscribers learn only that it completed or failed, with no
     * per-item result.
     */
    Single<Void> updateAllProductCache(List<Product> products);

    Single<Boolean> removeProduct(Product product);

    Single<Boolean> cacheGift(GiftOrder giftOrder);

    Single<Boolean> updateGiftOrder(GiftOrder giftOrder);

    Single<Boolean> removeGiftOrder(GiftOrder giftOrder);

    Single<Boolean> cacheService(ServicesCardDto servicesCardDto);

    Single<Boolean> updateService(ServicesCardDto servicesCardDto);

    Single<Boolean> removeService(ServicesCardDto servicesCardDto);

    Single<Integer> getGiftsTotalPrice();

    Single<List<RwItem>> getModules();

    /**
     * Stores a whole response under a module reference; getModules reads the cached modules back
     * as adapter rows.
     */
    Single<Boolean> cacheModule(String moduleReference, BaseResponse dataItems);

    Single<Boolean> cleanModuleCache();

    Single<Integer> getProductOrdersAmount();

    Single<Integer> getGiftOrdersAmount();
}

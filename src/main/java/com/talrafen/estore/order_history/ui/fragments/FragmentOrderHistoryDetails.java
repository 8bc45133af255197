/*
 * Shows one past order and lets the user put its products back into the cart. onViewCreated looks
 * up the order by the folder id from the arguments and fills the header, the totals and the item
 * list. The repeat button turns each ordered product into a CatalogueProduct and a Product and
 * passes both to AddToCard, which caches the first, updates the stored line with the second and
 * then calls requestCartContent. That method reads the cached cart into productList.
 * setCartContent and loadCurrentInformationAboutCartItems then send its ids to the server, and
 * updateProductList rebuilds productList from the reply before ClearStackedProduct writes it back
 * to the cache.
 */
package com.talrafen.estore.order_history.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductsServicesPostBody;
import com.talrafen.estore.cart.rest.ProductsServicesResponseBody;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.OptionValue;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OH_ProductOptions;
import com.talrafen.estore.order_history.api.model.OH_Products;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.adapters.OrderHistoryItemsAdapter;
import com.talrafen.estore.order_history.view.OrderHistoryView;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentOrderHistoryDetails extends Fragment implements OrderHistoryView {

    public static final String TAG = "FragmentOrderHistoryDetails";

    /**
     * This is the key the caller stores the order id under, and both fragments read this same
     * static field.
     */
    public static String FOLDER_ID_BUNDLE_KEY = "folder_key";

    private OrderHistoryPresenter presenter;

    /**
     * restAdapter and cartApi start null and are created on first use by getRestAdapter and
     * getCartApi.
     */
    private RestAdapter restAdapter;
    private CartApi    cartApi;

    private TextView order_number;
    private TextView order_status;
    private TextView order_date;
    private RecyclerView order_history_items;
    private OrderHistoryItemsAdapter adapter;
    private TextView order_pay_type;
    private TextView order_pay_summ;
    private TextView order_pay_delivery;
    private TextView order_pay_with_discount;
    private TextView order_amount;

    private Button btn_repeat_order;
    /**
     * Holds the cart lines that requestCartContent reads back from the cache and that
     * updateProductList replaces. It stays null until a read returns Product items.
     */
    private List<Product> productList;

    /**
     * Stays 0 when the arguments carry no id, and that 0 is then used for the lookup.
     */
    private int folderId = 0;
    private OrderHistoryItem folder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_history_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The caller sets the arguments before the fragment is added. getArguments() returns null
        // without them, and this line would then throw.
        folderId = getArguments().getInt(FOLDER_ID_BUNDLE_KEY, 0);
        // folder supplies every value shown below and the products for the repeat button, so the
        // order must already be held in OrderHistoryManager's gallery.
        folder = OrderHistoryManager.getInstance().getGallery().getGalleryFolder(folderId);

        order_number = (TextView) view.findViewById(R.id.order_number);
        order_date  = (TextView) view.findViewById(R.id.order_date);
        order_status = (TextView) view.findViewById(R.id.order_status);
        order_amount = (TextView) view.findViewById(R.id.order_amount);
        order_pay_type = (TextView) view.findViewById(R.id.order_pay_type);
        order_pay_summ = (TextView) view.findViewById(R.id.order_pay_summ);
        order_pay_delivery = (TextView) view.findViewById(R.id.order_pay_delivery);
        order_pay_with_discount = (TextView) view.findViewById(R.id.order_pay_with_discount);

        // Puts the numero sign in front of the order number.
        order_number.setText("\u2116"+folder.getNumber().toString());
        order_amount.setText(folder.getTotalCost().toString()+" "+folder.getTotalCurrency());
        order_pay_type.setText(folder.getPaymentType());

        // equals is case-sensitive, so only these six exact spellings get their own label. Any
        // other value, such as "new", falls through to the unknown label.
        if (folder.getStatus().equals("New")){
            order_status.setText(view.getContext().getString(R.string.order_history_status_new));
        } else if (folder.getStatus().equals("InProgress")) {
            order_status.setText(view.getContext().getString(R.string.order_history_status_inprogress));
        } else if (folder.getStatus().equals("Completed")){
            order_status.setText(view.getContext().getString(R.string.order_history_status_completed));
        } else if (folder.getStatus().equals("Canceled")){
            order_status.setText(view.getContext().getString(R.string.order_history_status_canceled));
        } else if (folder.getStatus().equals("Paid")){
            order_status.setText(view.getContext().getString(R.string.order_history_status_paid));
        } else if (folder.getStatus().equals("OnWait")){
            order_status.setText(view.getContext().getString(R.string.order_history_status_onwait));
        } else {
            order_status.setText(view.getContext().getString(R.string.order_history_status_unknown));
        }

        // Converts the server form, with its literal T between date and time, to day.month.year
        // hours:minutes. A value ending in T09:30:00 shows 09:30 after the date, and the seconds
        // are dropped. Neither format sets a time zone, so both use the device default.
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = null;
        try {
            date = fromUser.parse(folder.getCreated());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date stays null and order_date keeps whatever text the layout gave it.
        if (date != null) {
            order_date.setText(myFormat.format(date));
        }

        order_history_items = (RecyclerView) view.findViewById(R.id.order_history_items);

        // The adapter and the repeat button both read the same products list from the order
        // message.
        adapter = new OrderHistoryItemsAdapter(folder.getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());
        order_history_items.setAdapter(adapter);
        order_history_items.setLayoutManager(new LinearLayoutManager(view.getContext()));
        order_pay_summ.setText(folder.getTotalCost().toString()+" "+folder.getTotalCurrency());
        order_pay_delivery.setText(folder.getItem().getDeliveryPrice().toString()+" "+folder.getTotalCurrency());
        // The discounted sum is the total minus the client discount. For example, a total of 500
        // with a discount of 50 shows 450 followed by the currency. Delivery is neither added nor
        // subtracted here.
        order_pay_with_discount.setText(String.valueOf(folder.getTotalCost()- folder.getItem().getEstoreOrder().getMessage().getClientsInfo().getDiscount())+" "+folder.getTotalCurrency());
        btn_repeat_order = (Button) view.findViewById(R.id.btn_repeat_order);
        btn_repeat_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order's products into a new list, and the loop then runs over that
                // copy.
                List<OH_Products> products = new ArrayList<>();
                products.addAll(folder.getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());


                // Re-add every product of the order to the cart, with its selected options
                for (int i = 0; i<products.size(); i++){
                    // Each ordered product yields two objects: a Product that carries count, id
                    // and total price for updateProduct, and a CatalogueProduct for the cache that
                    // carries id, name and a fixed price of "0".
                    Product product = new Product();
                    CatalogueProduct filteredProduct = new CatalogueProduct();

                    List<Option> options = new ArrayList<>();
                    List<SelectedOption> selectedOptions = new ArrayList<>();
                    SelectedOption selectedOption = new SelectedOption();

                    product.setCount(products.get(i).getCount());
                    product.setId(products.get(i).getId());
                    product.setProductType(Product.ProductType.CATALOGUE);
                    product.setTotalPrice(products.get(i).getTotalPrice());
                    filteredProduct.setId(products.get(i).getId());
                    filteredProduct.setPrice("0");
                    filteredProduct.setProductType(Product.ProductType.CATALOGUE);
                    // The product is marked in stock whatever its current availability.
                    filteredProduct.setInStock(true);

                    filteredProduct.setName(products.get(i).getName());

                    // A product without selected options is cached with no option lists.
                    if (products.get(i).getSelectedOptions()!=null){
                        for (int z = 0; z<products.get(i).getSelectedOptions().size(); z++){
                            Option option = new Option();
                            SelectedOption selectedOption1 = new SelectedOption();


                            // Each source option fills an Option, which holds the chosen value's
                            // name, and a SelectedOption, which holds the chosen value's id and
                            // name. Both get the same id, name and required flag.
                            option.setOptionId(products.get(i).getSelectedOptions().get(z).getId());
                            option.setOptionName(products.get(i).getSelectedOptions().get(z).getName());
                            option.setRequired(products.get(i).getSelectedOptions().get(z).getRequired());
                            // getSelectedValue() is dereferenced for every selected option, so
                            // each option must carry a chosen value.
                            option.setSelectedName(products.get(i).getSelectedOptions().get(z).getSelectedValue().getName());

                            selectedOption1.setOptionName(products.get(i).getSelectedOptions().get(z).getName());
                            selectedOption1.setOptionId(products.get(i).getSelectedOptions().get(z).getId());
                            selectedOption1.setRequired(products.get(i).getSelectedOptions().get(z).getRequired());
                            // The value the user chose, with a price of 0.0.
                            selectedOption1.setOptionValue(new OptionValue(products.get(i).getSelectedOptions().get(z).getSelectedValue().getId(),products.get(i).getSelectedOptions().get(z).getSelectedValue().getName(),0.0));
                            selectedOptions.add(selectedOption1);


                            options.add(option);
                        }
                        // The same options list object is given to both filteredProduct and
                        // product, and the same holds for selectedOptions.
                        filteredProduct.setOptions(options);
                        product.setOptions(options);
                        product.setSelectedOptions(selectedOptions);
                        // the cached line gets the same cart key, so updateProduct finds it
                        filteredProduct.setSelectedOptions(selectedOptions);
                        product.setName(products.get(i).getName());
                    }

                    // This is called once per product, so an order with three products starts
                    // three separate cache chains, each ending in its own requestCartContent.
                    AddToCard(filteredProduct, product);
                }


            }
        });

    }

    /**
     * Adds one reordered product in two steps. It caches filteredProduct, and only if that returns
     * true does it update the cached line with product so the line carries count, total price and
     * options. The cache work runs on a new thread, and results are handled on the main thread.
     */
    private void AddToCard(final CatalogueProduct filteredProduct, final Product product) {
        Log.d("productnew",filteredProduct.getProductType().toString()+" "+filteredProduct.getSelectedOptionsString());
        AppDataManager.getInstance().cacheCatalogueProduct(filteredProduct)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccessful) {
                        // false means the cache write did not succeed, and only a thrown error
                        // reaches printStackTrace.
                        if (isSuccessful){
                            if (getContext() != null) {
                                Toast.makeText(getContext(),getContext().getString(R.string.product_successfully_added),Toast.LENGTH_SHORT).show();
                            }

                            // Adds one to the counter per product line, whatever that product's
                            // count is.
                            MainActivity.increaseItemsInCartCount(1);
                            AppDataManager.getInstance().updateProduct(product)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean){

                                                // The cart is reread and refreshed from the server
                                                // only after the line has its final count and price.
                                                requestCartContent();
                                            } else if (getContext() != null) {
                                                Toast.makeText(getContext(),getContext().getString(R.string.failed_loading_data),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            // The badge is set right after the counter changes, without waiting
                            // for updateProduct to finish.
                            if (getActivity() != null) {
                                ((MainActivity)getActivity()).setBadge();
                            }
                        } else if (getContext() != null) {
                            Toast.makeText(getContext(),getContext().getString(R.string.failed_loading_data),Toast.LENGTH_SHORT).show();
                        }

                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Rebuilds productList from the server reply. Products stay in productList order when their id
     * appears among the reply's products. Services are then added in reply order, one for each
     * reply service that matches a productList id. For example, productList [A, B, S] with reply
     * products [A] and services [S] gives [A updated, S updated], and B is dropped.
     */
    private void updateProductList(ProductsServicesResponseBody applyPromocodeResponseBody) {
        // There is nothing to rebuild before requestCartContent has stored a list.
        if (productList == null) return;

        List<Product> updatedProducts = new ArrayList<>();

        // A null reply or null data leaves productList as it was, while data with empty product
        // and service lists empties it.
        if (applyPromocodeResponseBody != null && applyPromocodeResponseBody.getData() != null) {
            if (applyPromocodeResponseBody.getData().getProducts() != null &&
                    !applyPromocodeResponseBody.getData().getProducts().isEmpty()) {

                for (Product product : productList) {
                    for (CatalogueProduct filteredProduct : applyPromocodeResponseBody.getData().getProducts()) {
                        if (product.getId().equals(filteredProduct.getId())) {
                            updatedProducts.add(product.updateProduct(filteredProduct));
                            // break keeps only the first reply entry with a matching id for each
                            // cart line.
                            break;
                        }
                    }
                }
            }

            if (applyPromocodeResponseBody.getData().getServices() != null &&
                    !applyPromocodeResponseBody.getData().getServices().isEmpty()) {

                for (ServicesCardDto servicesCardDto : applyPromocodeResponseBody.getData().getServices()) {
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getId().equals(servicesCardDto.getId())) {
                            updatedProducts.add(productList.get(i).updateProduct(servicesCardDto));
                            break;
                        }
                    }
                }
            }

            // Replaces the shared list, and ClearStackedProduct below looks up its line in this
            // new list.
            productList = updatedProducts;
            if (!updatedProducts.isEmpty()) {
                // Looks up the last rebuilt line by its id together with the options text "null".
                // It matches only a line whose getSelectedOptionsString() returns exactly that
                // text.
                ClearStackedProduct(updatedProducts.get(updatedProducts.size()-1).getId(),"null");
            }

        }
    }
    /**
     * Returns the first product in productList whose id and selected-options string both equal the
     * arguments, or null if none does. A null id or a null list also gives null.
     */
    private Product getProductByIdAndOptions(String productID, String options) {
        if (productID == null || productList == null)
            return null;

        for (Product product :
                productList) {
            if (productID.equals(product.getId())) {
                // options is dereferenced here, so callers must pass a non-null string.
                if (options.equals(product.getSelectedOptionsString())){
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Writes the matched line back through updateProduct. Only if that returns true does it store
     * the whole productList with updateAllProductCache on a new thread, without observing that
     * result.
     */
    private void ClearStackedProduct(String productId, final String options) {
        Product hotsProduct = getProductByIdAndOptions(productId,options);
        AppDataManager.getInstance().updateProduct(hotsProduct)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // productList is read when this callback runs, so the list stored is
                            // the one current at that moment.
                            AppDataManager.getInstance().updateAllProductCache(productList)
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe();
                        }
                    }
                });

    }

    /**
     * Built lazily once per fragment instance. Logging is off, so the token sent stays out of
     * the device log.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getString(R.string.mobile_url))
                    .build();
        }
        return restAdapter;
    }

    /**
     * Builds the CartApi proxy once from the shared adapter. Neither lazy getter uses locking, and
     * the shown calls reach them from callbacks observed on the main thread.
     */
    private CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRestAdapter().create(CartApi.class);
        }
        return cartApi;
    }

    /**
     * Posts the catalogue ids, the service ids and the user id, with the app id from resources. On
     * success the reply goes to updateProductList, and failures are ignored.
     */
    private void loadCurrentInformationAboutCartItems(List<String> catalogueProductIds, List<String> servicesCardDtoIds) {
        ProductsServicesPostBody postBody = new ProductsServicesPostBody();
        postBody.setProductsIds(catalogueProductIds);
        postBody.setServicesIds(servicesCardDtoIds);
        postBody.setUserMobileID(getUserMobileId());

        getCartApi().getProductsServicesByIds(getString(R.string.app_id), postBody,
                new Callback<ProductsServicesResponseBody>() {
                    @Override
                    public void success(ProductsServicesResponseBody productsServicesResponseBody, Response response) {
                        FragmentActivity activity = getActivity();

                        // A reply that arrives after the fragment has detached is dropped, so
                        // productList and the cache are left unchanged then.
                        if (activity == null)
                            return;

                        LayoutInflater.from(activity);

                        updateProductList(productsServicesResponseBody);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    /**
     * The user id from UserManager is what gets sent as the mobile id.
     */
    public String getUserMobileId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Sorts productList ids by type: CATALOGUE ids go in one list and ids of every other type go
     * in the services list. For example, [A catalogue, S service] sends [A] and [S]. An empty or
     * null list sends nothing.
     */
    private void setCartContent() {
        if (productList != null && productList.size() > 0) {
            List<String> catalogueProductIds = new ArrayList<>();
            List<String> servicesCardDtoIds = new ArrayList<>();

            for (Product product : productList) {
                if (product.getProductType() == Product.ProductType.CATALOGUE) {
                    catalogueProductIds
                            .add(product.getId());
                } else {
                    servicesCardDtoIds
                            .add(product.getId());
                }
            }
            loadCurrentInformationAboutCartItems(catalogueProductIds, servicesCardDtoIds);
        }
    }

    /**
     * Reads the cached product-and-service orders and then the gift orders as two lists in
     * sequence on an io thread, and the callbacks run on the main thread.
     */
    private void requestCartContent() {
        Single.concat(AppDataManager.getInstance().getCachedProductAndServiceOrders(),
                AppDataManager.getInstance().getCachedGiftOrders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Parcelable>>() {
                               @Override
                               public void call(List<? extends Parcelable> items) {
                                   // The kind of list is judged by its first element. An empty
                                   // list is skipped, the list is stored only when it starts with
                                   // a Product, and gift lists are ignored.
                                   if (items != null && items.size() > 0) {
                                       if (items.get(0) instanceof Product) {
                                           productList = (List<Product>) items;
                                       } else if (items.get(0) instanceof GiftOrder) {

                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           },
                new Action0() {
                    @Override
                    public void call() {
                        // Runs only after both cached lists have been read without error, so
                        // setCartContent sees the productList stored above.
                        setCartContent();
                    }
                });
    }

    /**
     * The list screen calls this right after creating the fragment, passing a presenter bound to
     * it.
     */
    @Override
    public void setPresenter(OrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setOrderHistoryImages(List<OrderHistoryImage> orderHistImages) {

    }

    @Override
    public void setOrderHistoryFolders(List<OrderHistoryItem> galleryFolders) {

    }

}

/*
 * Rows are bound by position from OrderHistoryManager's gallery, and each order status string is
 * turned into a localized label. Repeating an order turns each of its lines into a
 * CatalogueProduct and Product pair and writes both through AppDataManager. After each successful
 * update, a chain runs: requestCartContent reads the cached orders, setCartContent sorts their ids
 * into products and services and posts them to CartApi, and updateProductList merges the reply
 * into productList, which ClearStackedProduct then writes back. productList is shared across this
 * chain, and the REST objects are built lazily and reused.
 */
package com.talrafen.estore.order_history.ui.adapters;

import android.graphics.Paint;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductsServicesPostBody;
import com.talrafen.estore.cart.rest.ProductsServicesResponseBody;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OH_Products;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.ui.adapters.listeners.OrderHistoryFolderListListener;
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

/**
 * Lists past orders and lets the user repeat one by adding its products to the cart. Rows and the
 * repeat action both read OrderHistoryManager's gallery.
 */
public class OrderHistoryFoldersListAdapter extends  RecyclerView.Adapter<OrderHistoryFoldersListAdapter.ViewHolder>{

    /**
     * Receives the row position when a whole row is clicked.
     */
    private OrderHistoryFolderListListener listListener;
    private List<OrderHistoryItem> folders;
    /**
     * The row inflated most recently. onBindViewHolder uses its Context to resolve status strings.
     */
    private View view;
    /**
     * Supplies the Context for toasts and strings, and receives badge updates.
     */
    private MainActivity main_activity;
    /**
     * Cart contents read from the cache. The field is null until requestCartContent delivers a
     * non-empty product list, and updateProductList replaces it with the merged result.
     */
    private List<Product> productList;
    private CartApi cartApi;
    private RestAdapter restAdapter;

    public OrderHistoryFoldersListAdapter(OrderHistoryFolderListListener listener,MainActivity view) {
        listListener = listener;
        main_activity = view;
        folders = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Reads the row from the manager's gallery at this position, so the gallery must hold at
        // least getItemCount entries.
        final OrderHistoryItem folder = OrderHistoryManager.getInstance().getGallery().getGalleryFolder(position);
        holder.order_number.setText("№"+folder.getNumber().toString());

        // Status is matched by exact, case-sensitive string. Any other value, such as "new" in
        // lower case, gets the unknown label.
        if (folder.getStatus().equals("New")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_new));
        } else if (folder.getStatus().equals("InProgress")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_inprogress));
        } else if (folder.getStatus().equals("Completed")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_completed));
        } else if (folder.getStatus().equals("Canceled")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_canceled));
        } else if (folder.getStatus().equals("Paid")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_paid));
        } else if (folder.getStatus().equals("OnWait")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_onwait));
        } else {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_unknown));
        }

        // For example, a cost of 1500 with currency "USD" is shown as "1500 USD".
        holder.order_price.setText(folder.getTotalCost().toString()+" "+folder.getTotalCurrency());

        // Converts the server timestamp into day.month.year hours:minutes. If parsing fails, the
        // date view is not set and a recycled row keeps its previous text.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dt1 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = null;
        try {
            date = dt.parse(folder.getCreated());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            holder.order_date.setText(dt1.format(date));
        }
        // The underline flag is ORed in so the view's other paint flags are kept.
        holder.order_more.setPaintFlags(holder.order_more.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Stores the position for the repeat listener. That listener is created once per holder,
        // so it cannot capture the position itself.
        holder.SetRepeatPos(position);

        holder.holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind. A later rebind installs a new listener.
                listListener.onFolderClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setFolders(List<OrderHistoryItem> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The repeat text and the repeat icon share one listener, which reads
     * pos.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View holderView;
        TextView order_number;
        TextView order_status;
        TextView order_price;
        TextView order_date;
        TextView order_more;
        TextView order_repeat;
        ImageView order_repeat_img;
        /**
         * The adapter position last bound, set through SetRepeatPos.
         */
        int pos;

        public ViewHolder(View v) {
            super(v);
            holderView = v;

            order_number = holderView.findViewById(R.id.order_number);
            order_status = holderView.findViewById(R.id.order_status);
            order_price = holderView.findViewById(R.id.order_price);
            order_date = holderView.findViewById(R.id.order_date);
            order_more = holderView.findViewById(R.id.order_more);
            order_repeat = holderView.findViewById(R.id.order_repeat);
            order_repeat_img = holderView.findViewById(R.id.order_repeat_img);

            // repeat_click is set by its field initializer, which runs right after super(v), so it
            // is non-null here.
            order_repeat.setOnClickListener(repeat_click);
            order_repeat_img.setOnClickListener(repeat_click);
        }

        public void SetRepeatPos(int pos) {
            this.pos = pos;
        }

        private View.OnClickListener repeat_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list that holds the same product references as the stored order, read at
                // the position last bound.
                ArrayList<OH_Products> clone_list = new ArrayList<>();
                clone_list.addAll(OrderHistoryManager.getInstance().getGallery().getGalleryFolder(pos).getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());
                for (int i = 0; i < clone_list.size(); i++) {
                    // Each order line gives two objects. The CatalogueProduct to cache carries the
                    // id, type and a price of "0". The Product used for the follow-up update
                    // carries the count, total price and name.
                    CatalogueProduct product = new CatalogueProduct();
                    List<Option> options = new ArrayList<>();
                    Product product1 = new Product();
                    product1.setCount(clone_list.get(i).getCount());
                    product1.setId(clone_list.get(i).getId());
                    product1.setProductType(Product.ProductType.CATALOGUE);
                    product1.setTotalPrice(clone_list.get(i).getTotalPrice());
                    product1.setName(clone_list.get(i).getName());
                    product.setId(clone_list.get(i).getId());
                    product.setPrice("0");
                    product.setProductType(Product.ProductType.CATALOGUE);
                    // Options are set only when the line has selected options, and both objects
                    // then share the same list. Each selected option must have a non-null selected
                    // value.
                    if (clone_list.get(i).getSelectedOptions() != null) {
                        for (int j = 0; j < clone_list.get(i).getSelectedOptions().size(); j++) {
                            Option option = new Option();
                            option.setOptionId(clone_list.get(i).getSelectedOptions().get(j).getId());
                            option.setOptionName(clone_list.get(i).getSelectedOptions().get(j).getName());
                            option.setRequired(clone_list.get(i).getSelectedOptions().get(j).getRequired());
                            option.setSelectedName(clone_list.get(i).getSelectedOptions().get(j).getSelectedValue().getName());
                            options.add(option);
                        }
                        product.setOptions(options);
                        product1.setOptions(options);
                    }
                    // Runs once per line, so an order with N lines starts N independent cache
                    // writes.
                    AddToCard(product,product1);
                }
            }
        };

        /**
         * Caches on a new thread and reports on the main thread, because the toast and badge touch
         * the UI. Each success adds 1 to the cart count, then overwrites the entry with the
         * order's count, price and options and re-reads the cart, so repeating a 3-line order adds
         * 3 and triggers 3 re-reads.
         */
        private void AddToCard(CatalogueProduct catalogueProduct, Product product) {
            AppDataManager.getInstance().cacheCatalogueProduct(catalogueProduct).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isSuccess) {
                            if (isSuccess) {
                                Toast.makeText(main_activity, main_activity.getString(R.string.product_successfully_added), Toast.LENGTH_SHORT).show();
                                MainActivity.increaseItemsInCartCount(1);
                                main_activity.setBadge();
                                AppDataManager.getInstance().updateProduct(product).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean isUpdated) {
                                                if (isUpdated) {
                                                    requestCartContent();
                                                }
                                            }
                                        });
                            } else {
                                // On a failed cache write nothing is counted and the update is
                                // skipped.
                                Toast.makeText(main_activity, main_activity.getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Rebuilds productList from the server reply. Products come first, in productList order, then
     * services, in reply order; entries with no matching id are dropped. For example, a cart [A,
     * B, S] with reply products [B] and services [S] becomes [B', S']. With no cart loaded, or a
     * null reply or null data, productList is left unchanged.
     */
    private void updateProductList(ProductsServicesResponseBody responseBody) {
        if (productList == null) {
            return;
        }

        List<Product> updateProductList = new ArrayList<>();
        if (responseBody != null && responseBody.getData() != null) {
            if (responseBody.getData().getProducts() != null && !responseBody.getData().getProducts().isEmpty()) {
                for (Product product : productList) {
                    for (CatalogueProduct catalogueProduct : responseBody.getData().getProducts()) {
                        // break keeps only the first reply product that matches each cart entry.
                        if (product.getId().equals(catalogueProduct.getId())) {
                            updateProductList.add(product.updateProduct(catalogueProduct));
                            break;
                        }
                    }
                }
            }
            if (responseBody.getData().getServices() != null && !responseBody.getData().getServices().isEmpty()) {
                for (ServicesCardDto serviceCardDto : responseBody.getData().getServices()) {
                    for(int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getId().equals(serviceCardDto.getId())) {
                            updateProductList.add(productList.get(i).updateProduct(serviceCardDto));
                            break;
                        }
                    }
                }
            }

            productList = updateProductList;
            if (!productList.isEmpty()) {
                // Writes back the last merged entry. The options argument is the literal "null",
                // so only a product whose options string equals "null" is found.
                ClearStackedProduct(productList.get(productList.size()-1).getId(),"null");
            }
        }
    }

    /**
     * Returns the first product whose id and selected-options string both match. It returns null
     * when id or productList is null, or when nothing matches. options must be non-null.
     */
    private Product getProductByIdAndOptions(String id, String options) {
        if (id != null && productList != null) {
            for (Product p : productList) {
                if (id.equals(p.getId()) && options.equals(p.getSelectedOptionsString())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * The lookup result goes to updateProduct. Only after it succeeds is the whole product cache
     * rewritten from productList.
     */
    private void ClearStackedProduct(String id, String options) {
        Product product = getProductByIdAndOptions(id, options);
        AppDataManager.getInstance().updateProduct(product).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        if (isSuccess) {
                            // No observeOn here, because nothing on this path touches the UI.
                            AppDataManager.getInstance().updateAllProductCache(productList).subscribeOn(Schedulers.newThread()).subscribe();
                        }
                    }
                });
    }

    /**
     * Built once and reused. Logging is off, so the token sent stays out of the device log.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(main_activity.getString(R.string.mobile_url)).build();
        }
        return restAdapter;
    }

    /**
     * Built on first use from the shared RestAdapter and reused for every later request.
     */
    private CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRestAdapter().create(CartApi.class);
        }
        return cartApi;
    }

    /**
     * Posts product ids, service ids and the user id. A reply is merged through updateProductList.
     * Failures are ignored, so productList keeps its previous contents.
     */
    private void loadCurrentInformationAboutCartItems(List<String> products, List<String> services) {
        ProductsServicesPostBody body = new ProductsServicesPostBody();
        body.setProductsIds(products);
        body.setServicesIds(services);
        body.setUserMobileID(getUserMobileId());

        // The app_id string resource is sent alongside the body.
        getCartApi().getProductsServicesByIds(main_activity.getString(R.string.app_id), body, new Callback<ProductsServicesResponseBody>() {
            @Override
            public void success(ProductsServicesResponseBody responseBody, Response response) {
                updateProductList(responseBody);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public String getUserMobileId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Only CATALOGUE entries count as products; every other type goes with services. No request is
     * made for a null or empty list.
     */
    private void setCartContent() {
        if (productList != null && productList.size() > 0) {
            List<String> products = new ArrayList<>();
            List<String> services = new ArrayList<>();
            for(Product product : productList) {
                if (product.getProductType() == Product.ProductType.CATALOGUE) {
                    products.add(product.getId());
                } else {
                    services.add(product.getId());
                }
            }
            loadCurrentInformationAboutCartItems(products, services);
        }
    }

    /**
     * Emits the product/service orders first, then the gift orders, one list at a time. Only a
     * non-empty list whose first element is a Product replaces productList. setCartContent runs
     * only on completion, after both lists have been delivered, and an error skips it.
     */
    private void requestCartContent() {
        Single.concat(AppDataManager.getInstance().getCachedProductAndServiceOrders(),
                AppDataManager.getInstance().getCachedGiftOrders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Parcelable>>() {
                    @Override
                    public void call(List<? extends Parcelable> parcelables) {
                        if (parcelables != null && parcelables.size() > 0) {
                            if (parcelables.get(0) instanceof Product) {
                                // The cast relies on the whole list having the type of its first
                                // element.
                                productList = (List<Product>) parcelables;
                            } else if (parcelables.get(0) instanceof GiftOrder) {

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setCartContent();
                    }
                });
    }
}

/*
 * Shows the shopping cart. Cached product, service and gift orders are read from local storage,
 * product and service entries are refreshed from the server, and the container is filled with one
 * row per item followed by a discount block and an order block that holds the totals. Control runs
 * from onCreateView through requestCartContent to setCartContent. From there it takes one of three
 * paths: the network refresh (updateProductList, setProducts, setGifts, setDiscount, setOrder), a
 * gift-only layout, or the empty message. Rendering, the click handler and the total calculation
 * all share productList, giftOrderList, curr, discount and the two price fields. Quantity changes
 * and removals update the in-memory lists, write to local storage without waiting, patch the
 * affected row and recompute the totals.
 */
package com.talrafen.estore.cart;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductsServicesPostBody;
import com.talrafen.estore.cart.rest.ProductsServicesResponseBody;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.presenter.LoyaltySystemGiftsPresenter;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.services.models.ServicesCardDto;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A fragment whose fields outlive its view. When the view is created again, rendering starts from
 * the lists already held instead of reading storage again.
 */
public class CartFragment extends Fragment implements View.OnClickListener {
    /**
     * Parent of every cart row, the discount block and the order block. calculateTotalPrice finds
     * its summary fields by searching inside this container, not inside a particular child view.
     */
    private ViewGroup cartContainer;
    /**
     * Currency label taken from the first product during rendering and reused for gift rows,
     * discount text and totals. It stays null until some product supplies one, and the gift-only
     * path never sets it.
     */
    private String curr;
    /**
     * Current product and service orders. It is null until the cache delivers a non-empty list,
     * and after a server reply it is replaced by the refreshed list.
     */
    private List<Product> productList;
    /**
     * Assigned when the discount block is inflated and never reset. Together with orderView, it
     * tells setEmptyCart whether a full render has happened and the container must be cleared.
     */
    private View discountView;
    /**
     * Assigned by setOrder. setEmptyCart checks it to decide whether to clear the container.
     */
    private View orderView;
    /**
     * Discount from the latest server reply. While it is null, calculateTotalPrice leaves the
     * total equal to the undiscounted price and checkout gets no discount keys.
     */
    private ProductsServicesResponseBody.Discount discount;
    /**
     * Units across the rendered rows: product counts plus gift quantities. It is reset before each
     * render, and after a server reply it replaces the global cart count in MainActivity.
     */
    private int cartItemsCount = 0;
    /**
     * Price after the discount. calculateTotalPrice and setDiscoutType write it, and checkout
     * receives it under the key "price".
     */
    double totalPriceWithDiscount;
    /**
     * Undiscounted sum of productList computed by CartUtils. It is the base for every discount
     * calculation and is sent to checkout as "clear_price".
     */
    double price;
    /**
     * Cached gift orders. Each gift row's remove area is tagged with a gift id that is looked up
     * in this list.
     */
    private List<GiftOrder> giftOrderList;

    /**
     * Built lazily on first use by getRestAdapter and then reused for the life of this fragment
     * instance.
     */
    private RestAdapter restAdapter;
    /**
     * Created lazily by getCartApi from restAdapter.
     */
    private CartApi cartApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("analytics","send event");
        // Reports a "basket" page view each time the fragment is created, not each time its view
        // is shown again.
        MoAnalytics.viewPage("basket");
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // The badge is refreshed and the refresh animation started before the connectivity check.
       // Each path that later draws content or an error stops the animation again.
       getMainActivity().setBadge();
        getMainActivity().startRefreshingAnimation();
        // When offline, the error fragment is shown and no view is returned, so nothing else is
        // loaded during this creation.
        if (!CheckInternetConnection.isOnline()) {
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }
        // Inflated without a parent. The fragment manager attaches the returned view.
        View rView = inflater.inflate(R.layout.fargment_cart, null);
        cartContainer = (ViewGroup) rView.findViewById(R.id.cart_container);
        // A null productList means no products have been loaded into this instance yet, so storage
        // is read. Otherwise the cart is rebuilt from the held fields, which still asks the server
        // for fresh data when products exist.
        if (productList == null) {
            requestCartContent();
        } else {
            setCartContent();
        }
        return rView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user returns from another
        // screen.
        getMainActivity().setActionBarTitleByModuleName("basket");
    }


    /**
     * Picks the render path. With products, ids are split by type and the server is queried, and
     * rows are drawn later in its callback. With gifts only, gift rows and the order block are
     * drawn at once, without a discount block or a server call. With neither, the empty message is
     * shown.
     */
    private void setCartContent() {
        // Reset first so that counts from an earlier render are not added again.
        cartItemsCount = 0;
        if (productList != null && productList.size() > 0) {
            List<String> productsIds = new ArrayList<>();
            List<String> servicesIds = new ArrayList<>();
            for (Product p : productList) {
                // Any type other than CATALOGUE is sent to the server as a service id.
                if (p.getProductType() == Product.ProductType.CATALOGUE) {
                    productsIds.add(p.getId());
                } else {
                    servicesIds.add(p.getId());
                }
            }
            loadCurrentInformationAboutCartItems(productsIds, servicesIds);
        } else {
            // The gift-only branch also needs an attached context, because both inflaters are
            // taken from getContext().
            if (giftOrderList != null && giftOrderList.size() > 0 && getContext() != null) {
                setGifts(cartContainer, LayoutInflater.from(getContext()));
                setOrder(cartContainer, LayoutInflater.from(getContext()));
                MainActivity.getInstance().stopRefreshingAnimation();
            } else {
                setEmptyCart(cartContainer, LayoutInflater.from(getActivity()));
            }
        }
    }

    /**
     * Adds one row per gift order and skips null entries and entries without a gift. Each quantity
     * is added to cartItemsCount, so the badge counts gifts together with products.
     */
    private void setGifts(ViewGroup cartContainer, LayoutInflater inflater) {
        if (giftOrderList != null)
            for (final GiftOrder giftOrder : giftOrderList) {
                if (giftOrder == null || giftOrder.getGift() == null) continue;

                final LoyaltySystemGift gift = giftOrder.getGift();
                final View view = inflater.inflate(R.layout.item_gift_cart, null);

                final ImageView productImageView = (ImageView) view.findViewById(R.id.cart_gift_img);
                final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
                // A null photo URL becomes an empty string before PicUtils normalises it. If
                // loading fails, Picasso shows the default vector picture.
                String picUrl = gift.getPhotoUrl() != null ? gift.getPhotoUrl() : "";
                picUrl = PicUtils.getNotNullPicUrl(picUrl);
                Picasso.with(getActivity())
                        .load(picUrl)
                        .error(VectorDrawableCompat.create(getResources(), R.drawable.default_picture, null))
                        .into(productImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progress.setVisibility(View.GONE);
                            }
                        });

                final TextView productTitle = (TextView) view.findViewById(R.id.cart_gift_title);
                if (gift.getName() != null) {
                    productTitle.setText(gift.getName());
                } else {
                    // A gift without a name shows the literal text "null".
                    productTitle.setText("null");
                }

                TextView productAmountTextView = (TextView) view.findViewById(R.id.cart_gift_amount);
                // For a quantity of 3 the label reads "3" followed by a space and the unit string
                // resource.
                String inPcs = " " + getContext().getResources().getString(R.string.unit);
                productAmountTextView.setText(String.valueOf(giftOrder.getQuantity()) + inPcs);

                cartItemsCount += giftOrder.getQuantity();

                if (curr != null) {
                    TextView productCurrency = (TextView) view.findViewById(R.id.cart_gift_currency);
                    productCurrency.setText(curr);
                }

                View removeView = view.findViewById(R.id.cart_remove_gift_click_area);
                // The tag is the bare gift id, a String rather than the String[] used by product
                // rows. onClick relies on this form to route the click to removeGift.
                removeView.setTag(gift.getId());
                removeView.setOnClickListener(this);

                cartContainer.addView(view);

            }
    }

    /**
     * Posts the product ids, the service ids, the user mobile id and the app id resource to the
     * server. The reply replaces productList and the cart is drawn from it. Views are built only
     * while the fragment still has an activity. The refresh animation is stopped on success and on
     * failure; on failure nothing is drawn.
     */
    private void loadCurrentInformationAboutCartItems(List<String> productsServicesIds, List<String> servicesIds) {
        ProductsServicesPostBody body = new ProductsServicesPostBody();
        body.setProductsIds(productsServicesIds);
        body.setServicesIds(servicesIds);
        body.setUserMobileID(getUserMobileId());
        getCartApi().getProductsServicesByIds(getString(R.string.app_id), body,
                new retrofit.Callback<ProductsServicesResponseBody>() {
                    @Override public void success(ProductsServicesResponseBody productsServicesResponseBody, Response response) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            updateProductList(productsServicesResponseBody);
                            // && binds tighter than ||, so rows are drawn when either the
                            // refreshed product list or the gift list is non-empty.
                            if (productList != null && !productList.isEmpty()
                                    || (giftOrderList != null) && !giftOrderList.isEmpty()) {
                                // Order matters: rows first, then the discount block, then the
                                // order block. setOrder runs calculateTotalPrice, which reads the
                                // discount that setDiscount has just stored.
                                setProducts(cartContainer, inflater);
                                setGifts(cartContainer, inflater);
                                setDiscount(cartContainer, inflater, productsServicesResponseBody);
                                setOrder(cartContainer, inflater);
                            } else {
                                setEmptyCart(cartContainer, inflater);
                            }
                            // The global cart count is overwritten with the sum gathered while the
                            // rows were drawn.
                            MainActivity.setItemsInCartCount(cartItemsCount);
                            EstoreApplication.getMainActivity().setBadge();
                        }
                        getMainActivity().stopRefreshingAnimation();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        getMainActivity().stopRefreshingAnimation();
                    }
                }
        );
    }

    /**
     * Rebuilds productList from the reply. First come the entries that match a server product by
     * id, in the old list's order, each updated from that product. Then come entries matching a
     * server service, in the reply's order. Entries the reply does not mention are dropped.
     * Example: old [A, S, B] with products [B] and services [S] gives [B, S]. A null reply or null
     * data leaves the list unchanged.
     */
    private void updateProductList(ProductsServicesResponseBody productsServicesResponseBody) {
        if (productList == null) {
            return;
        }
        List<Product> updateProductList = new ArrayList<>();
        if (productsServicesResponseBody != null &&
                productsServicesResponseBody.getData() != null) {

            if (productsServicesResponseBody.getData().getProducts() != null &&
                    !productsServicesResponseBody.getData().getProducts().isEmpty()) {

                for (Product p : productList) {

                    for (CatalogueProduct cp : productsServicesResponseBody.getData().getProducts()) {
                        if (p.getId().equals(cp.getId())) {
                            updateProductList.add(p.updateProduct(cp));
                            break;
                        }
                    }
                }
            }

            if (productsServicesResponseBody.getData().getServices() != null &&
                    !productsServicesResponseBody.getData().getServices().isEmpty()) {
                for (ServicesCardDto serviceCard : productsServicesResponseBody.getData().getServices()) {
                    for (int i = 0; i < productList.size(); i++) {
                        Product p = productList.get(i);
                        if (p.getId().equals(serviceCard.getId())) {
                            updateProductList.add(p.updateProduct(serviceCard));
                            break;
                        }
                    }
                }
            }

            // When data is present but both of its lists are empty, productList becomes an empty
            // list, and the caller then shows the empty cart.
            productList = updateProductList;
            if (!updateProductList.isEmpty()) {
                // The last entry of the new list is looked up with the option string "null" and
                // passed to ClearStackedProduct. That method writes it to storage and, when
                // storage reports success, rewrites the whole cached list.
                ClearStackedProduct(updateProductList.get(updateProductList.size()-1).getId(),"null");
            }
        }
    }

    /**
     * Read from the UserManager singleton on every call and sent with the refresh request.
     */
    public String getUserMobileId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Replaces the cart with the empty message and resets the unit count. A null inflater falls
     * back to the activity's inflater, which the remove handlers rely on.
     */
    private void setEmptyCart(ViewGroup container, @Nullable LayoutInflater inflater) {
        cartItemsCount = 0;
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        // The container is cleared only once a discount or order block has been created in this
        // instance. Before that, it holds at most rows that were already removed one by one.
        if (discountView != null || orderView != null) {
            container.removeAllViews();
        }
        View emptyCartView = inflater.inflate(R.layout.item_cart_empty, container, false);
        TextView errorMessageTextView = (TextView) emptyCartView.findViewById(R.id.item_empty_message);
        errorMessageTextView.setText(getString(R.string.msg_cart_empty));
        container.addView(emptyCartView);
        getMainActivity().stopRefreshingAnimation();
    }

    /**
     * Adds one row per product. Every interactive view in a row gets the same tag: a two-element
     * array of the id and the selected-options string. onClick splits that tag to find the entry
     * again, so two entries with the same id but different options stay distinct.
     */
    private void setProducts(ViewGroup container, LayoutInflater inflater) {
        if (productList != null) {
            for (Product p : productList) {
                String productOptions = p.getSelectedOptionsString();
                String idAndOptions[] = {p.getId(), productOptions};
                if (p == null) continue;
                // curr is taken from the first product reached while it is still null.
                if (curr == null) {
                    curr = p.getCurrency();
                }
                View view = inflater.inflate(R.layout.item_cart_product, null);

                final ImageView productImageView = (ImageView) view.findViewById(R.id.cart_product_img);
                final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
                // Uses the first picture URL, or an empty string when there are none.
                String picUrl = (p != null && p.getPicUrls() != null && p.getPicUrls().length > 0) ? p.getPicUrls()[0] : "";
                picUrl = PicUtils.getNotNullPicUrl(picUrl);
                Picasso.with(getActivity())
                        .load(picUrl)
                        .error(VectorDrawableCompat.create(getResources(), R.drawable.default_picture, null))
                        .into(productImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progress.setVisibility(View.GONE);
                            }
                        });

                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.item_cart_container);
                relativeLayout.setOnClickListener(this);
                relativeLayout.setTag(idAndOptions);

                TextView productTitle = (TextView) view.findViewById(R.id.cart_product_title);
                productTitle.setText(p.getName());
                // When an options string exists, the title is rewritten as the name followed by
                // the option values in parentheses.
                if (productOptions != null) {
                    productTitle.setText(p.getName() + getOptionsStringForTitle(p.getSelectedOptions()));
                }

                // The price label keeps its inflated text when the product has no total price.
                if(p.getTotalPrice() != null) {
                    TextView productPriceTextView = (TextView) view.findViewById(R.id.cart_product_price);
                    double cost = p.getTotalPrice();
                    String productCost = StringUtils.getFormattedPrice(cost);
                    productPriceTextView.setText(productCost);
                }

                // Without a count, the currency label and all four add/remove controls are hidden,
                // leaving the title, the price and the remove area. With a count, it is shown and
                // added to cartItemsCount.
                int visibility = View.VISIBLE;
                if (p.getCount() != null) {
                    TextView productAmountTextView = (TextView) view.findViewById(R.id.cart_product_amount);
                    int amount = p.getCount();
                    productAmountTextView.setText(String.valueOf(amount));
                    cartItemsCount += amount;
                } else {
                    visibility = View.GONE;
                }
                if (curr != null) {
                    TextView productCurrency = (TextView) view.findViewById(R.id.cart_product_currency);
                    productCurrency.setVisibility(visibility);
                    productCurrency.setText(curr);
                }

                // Both the small buttons and their larger click areas have listeners. onClick
                // climbs a different number of levels from each to reach the row.
                Button addButton = (Button) view.findViewById(R.id.cart_product_btn_add);
                addButton.setVisibility(visibility);
                addButton.setTag(idAndOptions);
                addButton.setOnClickListener(this);
                LinearLayout addLinearButton = (LinearLayout)view.findViewById(R.id.cart_product_btn_add_click_area);
                addLinearButton.setVisibility(visibility);
                addLinearButton.setTag(idAndOptions);
                addLinearButton.setOnClickListener(this);

                Button removeButton = (Button) view.findViewById(R.id.cart_product_btn_remove);
                removeButton.setVisibility(visibility);
                removeButton.setTag(idAndOptions);
                removeButton.setOnClickListener(this);
                LinearLayout removeLinearButton = (LinearLayout) view.findViewById(R.id.cart_product_btn_remove_click_area);
                removeLinearButton.setVisibility(visibility);
                removeLinearButton.setTag(idAndOptions);
                removeLinearButton.setOnClickListener(this);
                View removeView = view.findViewById(R.id.cart_remove_product_click_area);
                removeView.setTag(idAndOptions);
                removeView.setOnClickListener(this);

                container.addView(view);
            }
        }
    }

    /**
     * Builds the option suffix for a title. Separators are placed by position, so an option
     * without a value still keeps its slot. Example: values Red, none, L give "(Red, , L)". It
     * returns an empty string when the list is null or no option has a value.
     */
    private String getOptionsStringForTitle(List<SelectedOption> selectedOptionList) {
        if (selectedOptionList == null || !hasSelectedValues(selectedOptionList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        int i = 0;
        for(SelectedOption s : selectedOptionList) {
            if (s.getOptionValue() != null) {
                sb.append(s.getOptionValue().getName());
            }
            i++;
            if (i < selectedOptionList.size()) {
                sb.append(", ");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * True when at least one option has a value. The whole list is scanned even after a match.
     */
    private boolean hasSelectedValues(List<SelectedOption> selectedOptionList) {
        boolean result = false;
        for(SelectedOption s : selectedOptionList) {
            if (s.getOptionValue() != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Inflates the discount block and stores the reply's discount for calculateTotalPrice and
     * checkout. Type 2 shows the value followed by a currency; type 1 shows the value followed by
     * "%". A null along the reply chain raises a NullPointerException, which is caught and leaves
     * the label as inflated. The finally block still adds the view in every case.
     */
    private void setDiscount(ViewGroup container, LayoutInflater inflater, ProductsServicesResponseBody productsServicesResponseBody) {
        discountView = inflater.inflate(R.layout.item_cart_discount, null);

        try {
            // If getData() is null the field keeps its earlier discount. If the reply's discount
            // is null, the field becomes null.
            discount = productsServicesResponseBody.getData().getDiscount();
            TextView discountEditText = (TextView) discountView.findViewById(R.id.discount_text_view_id);
            // 2 - fixed amount, 1 - percentage
            if (discount.getDiscountType() == 2) {

                // When curr is null and the reply has services but no products, the first
                // service's currency is used for the label.
                if (curr == null) {

                    if (productsServicesResponseBody.getData().getProducts() != null && productsServicesResponseBody.getData().getProducts().size() > 0) {
                        productsServicesResponseBody.getData().getProducts().get(0).getCurrency();
                    } else if (productsServicesResponseBody.getData().getServices() != null && productsServicesResponseBody.getData().getServices().size() > 0) {
                        String currency = productsServicesResponseBody.getData().getServices().get(0).getCurrency();
                        discountEditText.setText(discount.getDiscountValue() + " " + currency);
                    }

                } else {
                    String currency = curr;
                    discountEditText.setText(discount.getDiscountValue() + " " + currency);
                }
            } else if (discount.getDiscountType() == 1) {
                discountEditText.setText(discount.getDiscountValue() + " " + "%");
            }
        } catch (NullPointerException e) {
        } finally {
            container.addView(discountView);
        }
    }

    /**
     * Adds the order block with its button routed to onClick, then fills in the totals.
     * calculateTotalPrice must run after addView because it searches cartContainer for its fields.
     */
    private void setOrder(ViewGroup container, LayoutInflater inflater) {
        orderView = inflater.inflate(R.layout.item_cart_order, null);
        RobotoBoldButton orderButton = (RobotoBoldButton) orderView.findViewById(R.id.cart_btn_order);
        orderButton.setOnClickListener(this);
        container.addView(orderView);
        calculateTotalPrice();
    }


    /**
     * Routes every cart click by view id. A String[] tag from a product view supplies the id and
     * options string. Any other non-null tag, such as a gift remove area's, supplies the id
     * through toString. Otherwise the id stays an empty string.
     */
    @Override
    public void onClick(View v) {
        String id = "";
        String productOptions = "";
        Object obj = v.getTag();

        if (obj instanceof String[]) {
           String[] idsArray = (String[]) obj;

            id = idsArray[0];
            productOptions = idsArray[1];
            Log.d("productnew", String.valueOf(productOptions));
        } else if (obj != null) {
            // gift remove areas are tagged with the plain gift id
            id = obj.toString();
        }
        // The helpers search the view they are given for the amount and price fields, and
        // removeItem removes it from cartContainer, so they need the row itself. For click areas
        // that row is parentView; for the small buttons it is one level higher.
        View parentView = (View) v.getParent();
        boolean isCartEmpty = true;
        switch (v.getId()) {
            case R.id.item_cart_container:
                // Tapping a row opens details. A catalogue product goes to the product card as a
                // parcelable copy. Any other type goes to the service item screen with its fields
                // passed as strings.
                Product currentProduct = getProductByIdAndOptions(id,productOptions);
                if (currentProduct.getProductType().equals(Product.ProductType.CATALOGUE)) {
                    CatalogueProduct pc = new CatalogueProduct(currentProduct);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", pc.copy());
                    FragmentFactory.replaceFragment("product_card", getActivity(), bundle);
                } else {
                    ServicesCardDto servicesCardDto = new ServicesCardDto(currentProduct);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", servicesCardDto.getTitle());
                    bundle.putString("picUrl", (currentProduct.getPicUrls() != null && currentProduct.getPicUrls().length > 0) ? currentProduct.getPicUrls()[0] : "");
                    bundle.putString("desc", servicesCardDto.getDesc());
                    bundle.putString("price", servicesCardDto.getPrice());
                    bundle.putString("currency", servicesCardDto.getCurrency());
                    bundle.putString("id", id);
                    FragmentFactory.replaceFragment("service_item", getActivity(), bundle);
                }
                break;
            case R.id.cart_remove_product_click_area:
                  removeItem(parentView, id,productOptions);
                break;
            case R.id.cart_remove_product:
                removeItem((View) parentView.getParent(), id,productOptions);
                break;
            case R.id.cart_product_btn_add:
                addStackedProduct((View) parentView.getParent(), id,productOptions);
                break;
            case R.id.cart_product_btn_remove:
                removeStackedProduct((View) parentView.getParent(), id,productOptions);
                break;
            case R.id.cart_product_btn_add_click_area:
                addStackedProduct(parentView, id,productOptions);
                break;
            case R.id.cart_product_btn_remove_click_area:
                removeStackedProduct(parentView, id,productOptions);
                break;
            case R.id.cart_remove_gift_click_area:
                removeGift(parentView, id);
                break;
            // Packs the cart for checkout. Products go under "wrap0" to "wrapN-1", with
            // "countProducts" so the receiver can read them back, and gift orders go under
            // "giftOrderWrap" keys counted by "countGiftOrders". A toast replaces navigation when
            // both lists are empty.
            case R.id.cart_btn_order:

                Bundle bundle = new Bundle();
                if (productList != null && productList.size() > 0) {
                    isCartEmpty = false;
                    bundle.putDouble("clear_price", price);
                    bundle.putDouble("price", totalPriceWithDiscount);
                    // The currency sent to checkout comes from the first product only.
                    bundle.putString("currency", productList.get(0).getCurrency());
                    bundle.putInt("countProducts", productList.size());
                    if (discount != null) {
                        bundle.putInt("discountType", discount.getDiscountType());
                        bundle.putInt("discountValue", discount.getDiscountValue());
                    }
                    int i = 0;
                    for (Product product : productList) {
                        bundle.putParcelable("wrap" + i, product);
                        i++;
                    }
                }
                if (giftOrderList != null && giftOrderList.size() > 0) {
                    isCartEmpty = false;

                    bundle.putInt("countGiftOrders", giftOrderList.size());
                    for (int i = 0; i < giftOrderList.size(); i++) {
                        bundle.putParcelable("giftOrderWrap" + i, giftOrderList.get(i));
                    }
                }
                if (isCartEmpty) {
                    Toast.makeText(v.getContext(), getString(R.string.cart_empty), Toast.LENGTH_SHORT).show();
                } else {
                    FragmentFactory.replaceFragment("checkout", getActivity(), bundle);
                }
                break;
        }
    }

    /**
     * Increases the quantity by one and recomputes the line total from the price with options.
     * Example: count 2 at 3.0 becomes count 3 with a total of 9.0. The storage write has no
     * callbacks, so the row, the totals and the badge update at once.
     */
    private void addStackedProduct(View parentView, String productId,String productOptions) {
        Product product = getProductByIdAndOptions(productId,productOptions);
        product.setCount(product.getCount() + 1);
        product.setTotalPrice(product.getPriceWithOptions() * product.getCount());
            AppDataManager.getInstance().updateProduct(product)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            TextView amountTextView = (TextView) parentView.findViewById(R.id.cart_product_amount);
            amountTextView.setText(String.valueOf(product.getCount()));
            TextView costTextView = (TextView) parentView.findViewById(R.id.cart_product_price);
            costTextView.setText(StringUtils.getFormattedPrice(product.getTotalPrice()));
            calculateTotalPrice();
            MainActivity.increaseItemsInCartCount(1);
            ((MainActivity) getActivity()).setBadge();
    }

    /**
     * Writes one product to storage. When storage returns true, the whole current productList is
     * written to the product cache on another new thread. Its only caller is updateProductList,
     * after a refresh.
     */
    private void ClearStackedProduct(String productId, String productOptions) {
        final Product product = getProductByIdAndOptions(productId,productOptions);
        AppDataManager.getInstance().updateProduct(product)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AppDataManager.getInstance().updateAllProductCache(productList)
                                    .subscribeOn(Schedulers.newThread()).subscribe();
                        }
                    }
                });
    }
    /**
     * Decreases the quantity by one. A count of 1 is a floor and returns with no change, so an
     * entry leaves the cart only through a remove control. Example: count 3 at 2.5 becomes count 2
     * with a total of 5.0.
     */
    private void removeStackedProduct(View parentView, String productId, String productOptions) {
        Product product = getProductByIdAndOptions(productId,productOptions);
        if (product.getCount() == 1) return;
        product.setCount(product.getCount() - 1);
        product.setTotalPrice(product.getPriceWithOptions() * product.getCount());
            AppDataManager.getInstance().updateProduct(product)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            TextView amountTextView = (TextView) parentView.findViewById(R.id.cart_product_amount);
            amountTextView.setText(String.valueOf(product.getCount()));
            TextView costTextView = (TextView) parentView.findViewById(R.id.cart_product_price);
            costTextView.setText(StringUtils.getFormattedPrice(product.getTotalPrice()));
            calculateTotalPrice();
            MainActivity.decreaseItemsInCartCount(1);
           ((MainActivity) getActivity()).setBadge();

    }

    /**
     * Finds the gift order by gift id and passes it to the gift-order overload of removeItem.
     */
    private void removeGift(View view, String giftId) {
        removeItem(view, getGiftOrderById(giftId));
    }

    /**
     * Finds the entry by id and options string and passes it to the product overload of
     * removeItem.
     */
    private void removeItem(View parentView, String productId, String productOptions) {
        removeItem(parentView, getProductByIdAndOptions(productId,productOptions));
    }

    /**
     * Removes the entry from memory, from storage (without waiting) and from the view, then
     * recomputes the totals. The global count drops by the entry's full quantity. The empty
     * message appears once there are no products and no gifts.
     */
    private void removeItem(View parentView, Product p) {
        productList.remove(p);
        AppDataManager.getInstance().removeProduct(p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        cartContainer.removeView(parentView);
        calculateTotalPrice();
        MainActivity mainActivity = (MainActivity) getActivity();
        MainActivity.decreaseItemsInCartCount(p.getCount());
        ((MainActivity) getActivity()).setBadge();
        if (productList.isEmpty() && (giftOrderList == null || giftOrderList.isEmpty())) {
            setEmptyCart(cartContainer, null);
        }

    }

    /**
     * Removes the gift order from memory and from the view, and lowers the global count by its
     * quantity. Bonus bookkeeping runs in the storage callback: reserved bonuses drop by quantity
     * times the gift price as an int, for example 2 × 150 = 300, and the added-gift count drops
     * too. Without observeOn, that callback runs on the io scheduler and runs for either Boolean.
     * Totals are not recomputed because the price comes only from productList.
     */
    private void removeItem(final View parentView, final GiftOrder giftOrder) {
        giftOrderList.remove(giftOrder);
        AppDataManager.getInstance().removeGiftOrder(giftOrder)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        UserManager.getInstance()
                                .minusReservedBonusesCount(giftOrder.getQuantity() * giftOrder.getGift().getPrice().intValue());
                        LoyaltySystemGiftsPresenter.decreaseAddedGiftCount(giftOrder.getQuantity());
                    }
                });
        cartContainer.removeView(parentView);
        MainActivity.decreaseItemsInCartCount(giftOrder.getQuantity());
        ((MainActivity) getActivity()).setBadge();
        if ((productList == null || productList.isEmpty()) && giftOrderList.isEmpty()) {
            setEmptyCart(cartContainer, null);
        }
    }

    /**
     * Recomputes the summary. price comes from CartUtils over productList. totalPriceWithDiscount
     * starts equal to price and is changed only when a discount exists, through setDiscoutType,
     * which must run before the total field is written. All fields are found through
     * cartContainer, so the order block must already be attached.
     */
    private void calculateTotalPrice() {
        price = CartUtils.calculatePrice(productList);
        totalPriceWithDiscount = price;
        View costLayout = (View) cartContainer.findViewById(R.id.cart_product_cost);
        View discountLayout = (View) cartContainer.findViewById(R.id.cart_product_discount);
        View totalPriceLayout = (View) cartContainer.findViewById(R.id.cart_product_total_cost);

        TextView costValueField = (TextView) costLayout.findViewById(R.id.cart_field_value);
        String costValueFieldPrice = StringUtils.getFormattedPrice(price);
        costValueField.setText(costValueFieldPrice);
        TextView costCurrencyMagnitudeField = (TextView) costLayout.findViewById(R.id.cart_field_magnitude);
        costCurrencyMagnitudeField.setText(curr);

        TextView discountNameField = (TextView) discountLayout.findViewById(R.id.cart_field_name);
        discountNameField.setText(R.string.label_discount);
        if (discount != null) {
            TextView discountValueField = (TextView) discountLayout.findViewById(R.id.cart_field_value);
            discountValueField.setText(String.valueOf(discount.getDiscountValue()));
            TextView discountCurrencyMagnitudeField = (TextView) discountLayout.findViewById(R.id.cart_field_magnitude);
            setDiscoutType(discountCurrencyMagnitudeField, discount);
        }

        TextView totalPriceNameField = (TextView) totalPriceLayout.findViewById(R.id.cart_field_name);
        totalPriceNameField.setText(R.string.label_total_price);
        TextView totalPriceValueField = (TextView) totalPriceLayout.findViewById(R.id.cart_field_value);
        String totalPriceValueFieldValue = StringUtils.getFormattedPrice(totalPriceWithDiscount);
        totalPriceValueField.setText(totalPriceValueFieldValue);
        TextView totalPriceCurrencyField = (TextView) totalPriceLayout.findViewById(R.id.cart_field_magnitude);
        totalPriceCurrencyField.setText(curr);
    }

    /**
     * Sets the discount suffix and the discounted total. Type 0 and any unknown type leave the
     * total equal to price.
     */
    private void setDiscoutType(TextView discountCurrencyMagnitudeField, ProductsServicesResponseBody.Discount discount) {
        int discountType = discount.getDiscountType();
        switch (discountType) {
            case 2:
                // fixed amount
                discountCurrencyMagnitudeField.setText(curr);
                // A fixed discount never takes the total below zero. Price 40 with a value of 50
                // gives 0; with a value of 15 it gives 25.
                if (discount.getDiscountValue() >= price) {
                    totalPriceWithDiscount = 0;
                } else {
                    totalPriceWithDiscount = (price - discount.getDiscountValue());
                }
                break;
            case 1:
                // percentage
                discountCurrencyMagnitudeField.setText("%");
                // Price 80 at 25 percent gives 80 − 2000 / 100 = 60. A value of 100 reaches 0
                // through the formula, and anything above 100 is set to 0 directly.
                if (discount.getDiscountValue() > 100) {
                    totalPriceWithDiscount = 0;
                } else {
                    totalPriceWithDiscount = (price - (price * discount.getDiscountValue()) / 100);
                }
                break;
            case 0:
                // no discount
                totalPriceWithDiscount = price;
                break;
            default:
                break;
        }
    }

    /**
     * Loads the cached product/service orders and the cached gift orders as two emissions of one
     * stream, in that order. Each non-empty list is routed by the type of its first element; an
     * empty list sets nothing, so that field keeps its earlier value. The cart is drawn in the
     * completion callback, once both lists have arrived, or in the error callback from whatever
     * has arrived; an error goes to the error callback, and completion then does not run.
     */
    private void requestCartContent() {
        // concat subscribes to the two sources one after the other on the io scheduler. Results
        // arrive on the main thread, so the callbacks can build views.
        Single.concat(AppDataManager.getInstance().getCachedProductAndServiceOrders(),
                AppDataManager.getInstance().getCachedGiftOrders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Parcelable>>() {
                    @Override
                    public void call(List<? extends Parcelable> parcelables) {
                        // Empty or null emissions are ignored, which is why a field can stay null
                        // after loading.
                        if (parcelables != null && parcelables.size() > 0) {
                            if (parcelables.get(0) instanceof Product) {
                                productList = (List<Product>) parcelables;
                            } else if (parcelables.get(0) instanceof GiftOrder) {
                                giftOrderList = (List<GiftOrder>) parcelables;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        setCartContent();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setCartContent();
                    }
                });
    }

    /**
     * Returns the first product whose id and options string both match. TextUtils.equals treats
     * two nulls as equal. It returns null when there is no match, the id is null or the list is
     * null.
     */
    private Product getProductByIdAndOptions(String id, String productOptions) {
        Product product = null;
        if (id != null && productList != null) {
            for (Product p : productList) {
                if (id.equals(p.getId()) && TextUtils.equals(productOptions, p.getSelectedOptionsString())) {
                    product = p;
                    break;
                }
            }
        }
        return product;
    }

    /**
     * Returns the first gift order whose gift id matches, or null when the id or the list is null
     * or nothing matches.
     */
    private GiftOrder getGiftOrderById(String id) {
        GiftOrder giftOrder = null;
        if (id != null && giftOrderList != null) {
            for (GiftOrder go : giftOrderList) {
                if (id.equals(go.getGift().getId())) {
                    giftOrder = go;
                    break;
                }
            }
        }
        return giftOrder;
    }

    /**
     * Takes the activity from the application-wide reference rather than from getActivity().
     */
    private MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }

    /**
     * Built once per fragment with logging off, using the mobile_url string resource as the
     * endpoint.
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
     * Creates the Retrofit proxy for CartApi once from the shared adapter and returns it on every
     * later call.
     */
    private CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRestAdapter().create(CartApi.class);
        }
        return cartApi;
    }

}

/*
 * Drives one RecyclerView list that mixes menu entries, an action entry, block headings, product
 * tiles, a banner slider and a single product card with selectable options, picking a row layout
 * from each item's type. Clicks on product rows go through one shared listener that opens the
 * product card, adds to the cart after auth, stock and required-option checks, toggles favorites
 * and shares the product link. The card's option picker writes into the adapter-wide list of
 * selected options, recomputes the price and rebinds the whole list. Static helpers set images,
 * colors and slider content on views, and some of them read values that the constructor or a bind
 * stored in static fields.
 */
package com.talrafen.estore.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.dialog.AuthRequestDialog;
import com.talrafen.estore.auth.listener.AuthRequestDialogListener;
import com.talrafen.estore.banner.FlipperMotionDetector;
import com.talrafen.estore.banner.model.SlidingImgDto;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.ProductSliderMotionDetector;
import com.talrafen.estore.catalogue.adapters.RwProductOptionsAdapter;
import com.talrafen.estore.catalogue.adapters.ScrollDisablerLayoutManager;
import com.talrafen.estore.catalogue.listeners.PriceChangeListener;
import com.talrafen.estore.catalogue.listeners.ProductClickListener;
import com.talrafen.estore.catalogue.model.BlockTitleDto;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.OptionValue;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.caustom_views.DotView;
import com.talrafen.estore.common.utils.BaseUtils;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.ItemBlockHeadingBinding;
import com.talrafen.estore.databinding.ItemImageSliderBinding;
import com.talrafen.estore.databinding.ItemMainMenuBinding;
import com.talrafen.estore.databinding.ItemProductBinding;
import com.talrafen.estore.databinding.ItemProductCardBinding;
import com.talrafen.estore.fastcall.RwMainAdapterActionClickListener;
import com.talrafen.estore.favorites.database.FavoritesHandler;
import com.talrafen.estore.main.listeners.MenuClickListener;
import com.talrafen.estore.main.model.MenuItemDto;
import com.talrafen.estore.main.model.SetFavoriteImageResourceTask;
import com.talrafen.estore.main.rest.BannerPictureDetails;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RwMainAdapter extends RecyclerView.Adapter<RwMainAdapter.RwViewHolder> {

    /**
     * Receives the action-row tap and the request to open authorization when adding to the cart
     * needs a login; it may be null, which only the action row checks for.
     */
    private RwMainAdapterActionClickListener listener;
    private List<RwItem> itemList;
    private AppCompatActivity activity;
    /**
     * Static, so every constructed adapter overwrites it and the static stock-title helper uses
     * the value of the last one built.
     */
    private static int colorDisabled;
    private FavoritesHandler favoritesHandler;
    /**
     * Written when a slider row (type 4) is bound and read by the static banner helper; it stays 0
     * until such a row has been bound.
     */
    private static int sliderTimeout;
    /**
     * Base price of the product card before option surcharges, captured once so that later
     * rebinds, which see the already adjusted price, do not stack the surcharges twice.
     */
    private double prevProductPrice = 0;
    /**
     * Sum of the prices of the currently chosen option values; it may be negative, since value
     * prices can be below zero.
     */
    private double selectedValuesSum;
    /**
     * One entry per option of the product card, kept across rebinds so that choices survive
     * notifyDataSetChanged; it is filled only while empty.
     */
    private List<SelectedOption> selectedOptions = new ArrayList<>();

    /**
     * The activity must be an AppCompatActivity, since the cast below throws otherwise; the list
     * is kept by reference, not copied.
     */
    public RwMainAdapter(List<RwItem> items, Activity activityId, RwMainAdapterActionClickListener listener) {
        itemList = items;
        activity = (AppCompatActivity) activityId;
        this.listener = listener;

        // From API 23 the color comes through ContextCompat; older versions read it straight from
        // the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorDisabled = ContextCompat.getColor(activityId, R.color.text_disabled);
        } else {
            colorDisabled = activityId.getResources().getColor(R.color.text_disabled);
        }
    }

    /**
     * Shared by product tiles (type 3) and the product card (type 5), which pass it into their
     * bindings as the click handler.
     */
    private ProductClickListener productClickListener = new ProductClickListener() {
        @Override
        public void onProductItemClick(CatalogueProduct product) {
            // A page view is reported only when the product names a module.
            if (product.getModule() != null) {
                Log.v("analytics", "send event");
                MoAnalytics.viewPage(product.getModule());
            }
            Bundle productData = new Bundle();
            // The product card receives a parcelled copy, so edits made on that screen do not
            // reach the item held in this list.
            productData.putParcelable("product",product.copy());
            FragmentFactory.replaceFragment("product_card", activity, productData);
        }

        @Override
        public void onAddToCartClick(final CatalogueProduct product) {
            // The string held in anonymous_token marks a session with no real login, and an empty
            // token is treated the same way.
            String anonTokenValue =
                    EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.anonymous_token);
            // A login is demanded only when registration is on and not optional; in every other
            // case the product goes straight to the stock and option checks.
            if (UserManager.getInstance().getIsRegTurndOn() &&
                    !UserManager.getInstance().getIsRegOptional() &&
                    (UserManager.getInstance().getToken().equals(anonTokenValue)
                            || UserManager.getInstance().getToken().equals(""))) {
                AuthRequestDialog dialog = new AuthRequestDialog();
                dialog.setListener(new AuthRequestDialogListener() {
                    @Override
                    public void onOkBtnClick() {
                        listener.forwardToAuthorizationActivity();
                    }
                });
                dialog.showDialog(activity);
            } else {
                // Out-of-stock products stop here with a toast, before the required-option check
                // is made.
                if(product.getInStock()) {
                    if (isAllRequiredOptionSelected(product.getSelectedOptions(), product.getOptions())) {
                        Log.d("productnew", product.getProductType().toString() + " " + product.getSelectedOptionsString().toString());
                        // Caching runs on a new thread and the result is handled on the main
                        // thread, because the toasts and the badge update touch views.
                        AppDataManager.getInstance().cacheCatalogueProduct(product)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isCached) {
                                        if (isCached) {
                                            Toast.makeText(activity,
                                                    activity.getString(R.string.product_successfully_added),
                                                    Toast.LENGTH_SHORT).show();

                                            // The cart counter grows by exactly one per successful
                                            // add, whatever quantity the cache holds, and the
                                            // activity is cast to MainActivity to refresh its
                                            // badge.
                                            MainActivity.increaseItemsInCartCount(1);
                                            ((MainActivity) activity).setBadge();

                                        } else {
                                            Toast.makeText(activity,
                                                    activity.getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    Toast.makeText(activity,
                                            activity.getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                                });
                    } else {
                        Toast.makeText(activity,activity.getResources().getString(R.string.required_options_not_selected),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.product_is_not_in_stoke), Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onAddToFavoritesBtnAreaClick(View areaButton, CatalogueProduct product) {
            // The tap area is searched for the heart image, and the work is then handed on so that
            // both entry points behave the same.
            ImageView favoritesImage = (ImageView) areaButton.findViewById(R.id.product_item_to_favorites);
            onAddToFavoritesClick(favoritesImage, product);
        }

        @Override
        public void onAddToFavoritesClick(View favoritesImg, final CatalogueProduct product){
            final ImageView favoritesImage = (ImageView) favoritesImg;
            FavoritesHandler favoritesHandler = getFavoritesHandler();
            // The favorites store decides the toggle: an absent id is added and the heart is
            // filled, while a present id takes the removal branch.
            if (!favoritesHandler.isProductExistsInFavorites(product.getId())) {
                getFavoritesHandler().addToFavorites(product);

                favoritesImage.setImageDrawable(VectorDrawableCompat.create(
                        favoritesImage.getResources(), R.drawable.ic_favorite_fill, null));
            } else {
                // Every stored entry with this product id is removed through the handler. On the
                // favorites screen the row also leaves this adapter's list; elsewhere it is redrawn
                // with the empty heart.
                int position = itemList.indexOf(product);
                favoritesHandler.removeAll(product.getId());
                if (FragmentFactory.isBackStackTop(activity, "favorites")) {
                    itemList.remove(position);
                    notifyItemRemoved(position);
                } else {
                    notifyItemChanged(position);
                }
            }
        }

        @Override
        public void onShareClick(CatalogueProduct product) {
            URL url;
            try {
                // The URL constructor checks the link's form first; a malformed link leaves only a
                // toast and starts no share intent.
                url = new URL(product.getUrl());
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url.toExternalForm());
                shareIntent.setType("text/plain");
                activity.startActivity(shareIntent);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Toast.makeText(activity.getBaseContext(), R.string.share_url_not_exist, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds the option list of the product card on each bind and wires every option row to a
     * picker dialog whose choice updates the shared selection, the computed price and this list.
     */
    private void initOptionsRecycler(View itemView,
                                            final Product product, final PriceChangeListener listener) {
        RecyclerView optionsList = (RecyclerView) itemView.findViewById(R.id.options_list);
        final LayoutInflater inflater = activity.getLayoutInflater();

        // Example: a card priced 100 stores 100 here; after +20 is chosen the card shows 120 and
        // rebinds, and this guard keeps 100 as the base for the next choice.
        if (prevProductPrice == 0) prevProductPrice = product.getPrice(); //save orig price for calculate price
        //selected options
        if (product.getOptions() != null && selectedOptions.isEmpty()) {
            //new arrayList with product options and empty values
            for (Option option : product.getOptions()) {
                // Each new entry starts with no value, so only options actually picked later count
                // toward price and cart.
                selectedOptions.add(new SelectedOption(option));
            }
        }

        // The options adapter receives the same list object that the dialog edits, so it is
        // refreshed from that list after each choice.
        final RwProductOptionsAdapter optionsAdapter = new RwProductOptionsAdapter(activity, selectedOptions);
        optionsAdapter.setListener(new RwProductOptionsAdapter.OptionClickListener() {
            @Override
            public void onClick(View view, final int optionId, final SelectedOption selectedOption) {
                // optionId is used as an index into the product's option list, so the row
                // positions must follow the order of that list.
                View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);

                final NumberPicker optionValueList = (NumberPicker) dialogView.findViewById(R.id.dialog_number_picker);
                final List<OptionValue> optionValues = product.getOptions().get(optionId).getOptionValues();
                List<String>optionValueStrings = getOptionValuesString(optionValues,product.getCurrency());
                // An optional option gets a leading entry meaning no value, which shifts every
                // real value down by one picker index.
                if(!selectedOption.getRequired()){
                    optionValueStrings.add(0,"(не выбрано)");
                }
                final String[] optionValuesArray = optionValueStrings.toArray(new String[] {});

                if (dialogView.getParent() != null) {
                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                }

                AlertDialog.Builder dialogBuilder =
                        new AlertDialog.Builder(activity, R.style.Dialog);
                dialogBuilder.setTitle(R.string.select_option);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setPositiveButton(R.string.auth_request_btn_ok,
                        (dialog, id) -> {
                            // The index maps back through the shift: with values [S, M] on an
                            // optional option the picker shows [none, S, M], so index 2 gives M
                            // and index 0 clears the value.
                            final int valueId = optionValueList.getValue();
                            // The lookup goes through the shared list by option id; if no entry
                            // matches, nothing is stored, but the price is still recomputed and
                            // pushed.
                            SelectedOption selOption = getSelectedOptionById(selectedOption.getOptionId());
                            if(selOption != null){
                                if(selectedOption.getRequired()){
                                    selOption.setOptionValue(optionValues.get(valueId));
                                }else{
                                    selOption.setOptionValue(valueId == 0 ? null : optionValues.get(valueId-1));
                                }
                            }
                            // The new price is the saved base plus all chosen surcharges, e.g. 100
                            // + 20 − 5 = 115, handed to the card's price listener.
                            calculateSelectedValuesSum();
                            listener.onPriceChangedListener(prevProductPrice + selectedValuesSum);
                            optionsAdapter.updateAdapter(selectedOptions);
                            optionsAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        });

                dialogBuilder.setNegativeButton(R.string.auth_request_btn_cancel,
                        (dialog, id) -> dialog.cancel());

                // The picker is set up after show(); the bounds are set before the displayed
                // values, so the array length matches the value range.
                dialogBuilder.show();
                optionValueList.setMinValue(0);
                // The maximum is size − 1 so that picker values are exactly the list positions
                // used in the OK handler.
                optionValueList.setMaxValue(optionValueStrings.size() - 1);
                optionValueList.setDisplayedValues(optionValuesArray);
                // Wrapping is off, so scrolling stops at the first and last entries instead of
                // looping round.
                optionValueList.setWrapSelectorWheel(false);
                // Blocking descendant focus keeps the picker's text field from gaining focus and
                // opening the keyboard for typed input.
                optionValueList.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Every scroll step is written back as the picker's current value, and the OK
                // handler reads that value.
                optionValueList.setOnValueChangedListener((picker, oldVal, newVal) -> picker.setValue(newVal));
            }
        });

        // Scrolling is turned off in this list's layout manager, which leaves scrolling to the
        // outer list.
        ScrollDisablerLayoutManager scrollDisablerLayoutManager = new ScrollDisablerLayoutManager(activity);
        scrollDisablerLayoutManager.setSmoothScrollbarEnabled(true);
        scrollDisablerLayoutManager.setScrollEnabled(false);

        optionsList.setLayoutManager(scrollDisablerLayoutManager);
        optionsList.setItemAnimator(new DefaultItemAnimator());

        optionsList.setAdapter(optionsAdapter);
    }

    /**
     * Recomputed from scratch on each call, so clearing an optional value also removes its
     * surcharge.
     */
    private void calculateSelectedValuesSum() {
        selectedValuesSum = 0;
        for (SelectedOption selectedOption : selectedOptions) {
            if (selectedOption.getOptionValue() != null) {
                selectedValuesSum += selectedOption.getOptionValue().getPrice();
            }
        }
    }

    /**
     * Returns the first entry whose option id equals the given id, or null when none matches.
     */
    private SelectedOption getSelectedOptionById(String optionId) {
        SelectedOption selectedOption = null;
        for (SelectedOption option : selectedOptions) {
            if (option.getOptionId().equals(optionId)) {
                selectedOption = option;
                break;
            }
        }
        return selectedOption;
    }

    /**
     * Builds one label per value in order: a price of 20 gives "Red (+20 USD)", a price of −5
     * gives "Small (-5 USD)", and a price of 0 gives just the name.
     */
    private List<String> getOptionValuesString(List<OptionValue> optionValues,String currency){
        StringBuilder builder;
        List<String> optionValuesArr = new ArrayList<>();
        for (OptionValue optionValue : optionValues) {
            builder = new StringBuilder();
            builder.append(optionValue.getName());
            if (optionValue.getPrice() > 0) {
                builder.append(" (+").append(optionValue.getPrice()).append(" ").append(currency).append(")");
            }else if(optionValue.getPrice() < 0){
                builder.append(" (").append(optionValue.getPrice()).append(" ").append(currency).append(")");
            }
            optionValuesArr.add(builder.toString());
        }
        return optionValuesArr;
    }

    @Override
    public RwViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RwViewHolder viewHolder = null;
        ViewDataBinding binding;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                binding = ItemBlockHeadingBinding.inflate(layoutInflater, parent, false);
                viewHolder = new BlockTitleViewHolder(binding.getRoot(), viewType);
                break;
            case 3:
                binding = ItemProductBinding.inflate(layoutInflater, parent, false);
                viewHolder = new BlockItemViewHolder(binding.getRoot(), viewType);
                break;
            case 0:
            case 1:
                binding = ItemMainMenuBinding.inflate(layoutInflater, parent, false);
                viewHolder = new MenuItemViewHolder(binding.getRoot(), viewType);
                break;
            case 4:
                binding = ItemImageSliderBinding.inflate(layoutInflater, parent, false);
                viewHolder = new SlidingImgViewHolder(binding.getRoot(), viewType, activity);
                break;
            case 5:
                binding = ItemProductCardBinding.inflate(layoutInflater, parent, false);
                viewHolder = new ProductMainCardViewHolder(binding.getRoot(), viewType, activity);
                break;
        }
        // A view type outside 0–5 leaves this null.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RwViewHolder holder, final int position) {
        // Each item's class must match its type, because the casts below follow the holder's
        // stored type and throw on a mismatch.
        final RwItem item = itemList.get(position);

        switch (holder.itemType){
            case 0:
                final MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;
                final MenuItemDto menuItem = (MenuItemDto) item;
                menuHolder.binding.setMenu(menuItem);
                menuHolder.binding.setClick(new MenuClickListener() {
                    @Override
                    public void onMenuItemClick(View view) {
                        // Only the catalogue module is reported as a page view here; every module,
                        // that one included, is then opened by name.
                        if ("catalogue".equals(menuItem.getModule())) {
                            MoAnalytics.viewPage("catalogue");
                        }
                        if ("loyalty".equals(menuItem.getModule()) || "loyaltysystem".equals(menuItem.getModule())) {
                            String anonTokenValue =
                                    EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.anonymous_token);
                            // Loyalty screens need a real login; a token that is anonymous or
                            // empty shows the auth dialog, and the return keeps the fragment from
                            // opening.
                            if (UserManager.getInstance().getToken().equals(anonTokenValue) || UserManager.getInstance().getToken().equals("")) {
                                AuthRequestDialog dialog = new AuthRequestDialog();
                                dialog.setListener(new AuthRequestDialogListener() {
                                    @Override
                                    public void onOkBtnClick() {
                                        ((MainActivity)activity).forwardToAuthorizationActivity();
                                    }
                                });
                                dialog.showDialog(activity);
                                return;
                            }
                        }

                        FragmentFactory.replaceFragment(menuItem.getModule(), activity, null);
                    }
                });
                break;
            case 1:
                final MenuItemViewHolder actionHolder = (MenuItemViewHolder) holder;
                final MenuItemDto actionItem = (MenuItemDto) item;
                actionHolder.binding.setMenu(actionItem);
                actionHolder.binding.setClick(new MenuClickListener() {
                    @Override
                    public void onMenuItemClick(View view) {
                        // Action rows hand the tap to the adapter's listener and do nothing when
                        // no listener was given.
                        if (listener != null) {
                            listener.doAction();
                        }
                    }
                });
                break;
            case 4:
                final SlidingImgDto imgSlider = (SlidingImgDto) item;
                // Stored statically so that the banner helper, which gets no adapter reference,
                // can use this timeout when it schedules the first flip.
                sliderTimeout = imgSlider.getSlidingTimeout();
                SlidingImgViewHolder slidingImgHolder = (SlidingImgViewHolder) holder;
                slidingImgHolder.binding.setImages(imgSlider);
                break;
            case 3:
                BlockItemViewHolder blockViewHolder = (BlockItemViewHolder) holder;
                final CatalogueProduct product = (CatalogueProduct) item;
                blockViewHolder.binding.setProduct(product);
                blockViewHolder.binding.setClick(productClickListener);
                break;
            case 2:
                BlockTitleViewHolder titleViewHolder = (BlockTitleViewHolder) holder;
                final BlockTitleDto title = (BlockTitleDto) item;
                titleViewHolder.binding.setTitle(title);
                break;
            case 5:
                ProductMainCardViewHolder productMainCardViewHolder = (ProductMainCardViewHolder) holder;
                final CatalogueProduct cProduct = (CatalogueProduct) item;
                // A Product is built from the card item to feed the option list, while the price
                // and the selections are written back onto the card item itself.
                Product product1 = new Product(cProduct);
                final PriceChangeListener pChangedListener = new PriceChangeListener() {
                    @Override
                    public void onPriceChangedListener(double price) {
                        // A negative total is shown as "0"; otherwise the price becomes its string
                        // form, e.g. 115.0 → "115.0".
                        cProduct.setPrice(price >= 0 ? String.valueOf(price) : "0");
                        // Only options holding a value are copied onto the product, and this list
                        // is what the add-to-cart check and caching later read.
                        cProduct.setSelectedOptions(getCardSelectedOptions());
                        // The whole list rebinds, which runs initOptionsRecycler again; the saved
                        // base price and selections keep the result stable.
                        notifyDataSetChanged();
                    }
                };
                initOptionsRecycler(holder.itemView, product1, pChangedListener);
                productMainCardViewHolder.binding.setProduct(cProduct);
                productMainCardViewHolder.binding.setClick(productClickListener);
                // The image count of the slider follows the number of picture URLs and is left
                // unchanged when the product has none.
                if(cProduct.getPicUrls() != null) {
                    productMainCardViewHolder.binding.productCardImgSlider.setCount(cProduct.getPicUrls().length);
                }
                break;
        }
        // Runs for every view type after the type-specific binding, and only applies when the list
        // uses a staggered grid.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglm = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // product blocks share a row, everything else spans the full width
            sglm.setFullSpan(holder.itemType != 3);
            holder.itemView.setLayoutParams(sglm);
        }
    }

    /**
     * Returns a new list holding the same entry objects, not copies, limited to options that have
     * a value.
     */
    private List<SelectedOption> getCardSelectedOptions(){
        List<SelectedOption> selOptions = new ArrayList<>();
        for(SelectedOption selectedOption : selectedOptions){
            if(selectedOption.getOptionValue() != null){
                selOptions.add(selectedOption);
            }
        }
        return selOptions;
    }

    /**
     * Base for every holder; itemType is set once at creation and drives the cast in
     * onBindViewHolder.
     */
    static class RwViewHolder extends RecyclerView.ViewHolder {
        private int itemType;

        RwViewHolder(View view, int id) {
            super(view);
            itemType = id;
        }
    }

    private static class MenuItemViewHolder extends RwViewHolder {
        private ItemMainMenuBinding binding;

        MenuItemViewHolder(View view, int id) {
            super(view, id);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Holds the banner flipper; swipes on it go through a gesture detector that moves the flipper.
     */
    private static class SlidingImgViewHolder extends RwViewHolder {

        private ItemImageSliderBinding binding;
        private GestureDetector gestureDetector;
        private FlipperMotionDetector motionDetector;

        SlidingImgViewHolder(View view, int id, Activity activity) {
            super(view, id);
            binding = DataBindingUtil.bind(view);

            binding.mainImgSlider.setAnimationToDefault();
           // The detector is given the flipper directly, so the swipes it recognizes act on that
           // view.
           motionDetector = new FlipperMotionDetector(binding.mainImgSlider);
            gestureDetector = new GestureDetector(activity, motionDetector);
            binding.mainImgSlider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // On touch-down the container is told not to intercept, so a
                            // horizontal swipe reaches the flipper instead of scrolling the
                            // parent; on touch-up interception is allowed again.
                            binding.mainImgSliderContainer.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            binding.mainImgSliderContainer.requestDisallowInterceptTouchEvent(false);
                    }
                    gestureDetector.onTouchEvent(event);
                    // Returning true takes the whole gesture, so later move and up events also
                    // come to this listener.
                    return true;
                }
            });
        }
    }

    private static class BlockItemViewHolder extends RwViewHolder {

        private ItemProductBinding binding;

        BlockItemViewHolder(View view, int id) {
            super(view, id);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Same touch handling as the slider holder, applied to the product card's image slider, whose
     * detector is also given the card title view.
     */
    private static class ProductMainCardViewHolder extends RwViewHolder {

        private ItemProductCardBinding binding;
        private GestureDetector gestureDetector;
        private ProductSliderMotionDetector motionDetector;

        ProductMainCardViewHolder(View view, int id, Activity activity) {
            super(view, id);
            binding = DataBindingUtil.bind(view);
            motionDetector = new ProductSliderMotionDetector(binding.productCardImgSlider, binding.productCardTitle);
            gestureDetector = new GestureDetector(activity, motionDetector);
            binding.productCardImgSlider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            binding.productCardContainer.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            binding.productCardContainer.requestDisallowInterceptTouchEvent(false);
                    }
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

        }
    }

    private static class BlockTitleViewHolder extends RwViewHolder {

        private ItemBlockHeadingBinding binding;

        BlockTitleViewHolder(View view, int id) {
            super(view, id);
            binding = DataBindingUtil.bind(view);
        }
    }

	/**
	 * The type comes from the item itself, so the item list alone decides which holder and layout
	 * each row gets.
	 */
	@Override
	public int getItemViewType(int position) {
        return itemList.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

    /**
     * Returns the live list, not a copy; a caller that changes it must notify the adapter itself.
     */
    public List<RwItem> getItems() {
        return itemList;
    }

    /**
     * Built lazily on first use with the activity as context and reused for later favorite taps.
     */
    private FavoritesHandler getFavoritesHandler() {
        if (favoritesHandler == null) {
            favoritesHandler = new FavoritesHandler(activity);
        }
        return favoritesHandler;
    }

    /**
     * True when there are no options. Otherwise each required option needs a selection with the
     * same id, e.g. required ids {a, b} with selections {a} give false; a value is not checked,
     * only the presence of the id.
     */
    private boolean isAllRequiredOptionSelected(List<SelectedOption> selectedOptions,List<Option> options){
        boolean isAllSelected = true;
        if(options != null) {
            for (Option option : options) {
                if (option.getRequired()) {
                    if(selectedOptions !=  null) {
                        boolean isSelected = false;
                        for (SelectedOption selectedOption : selectedOptions) {
                            if (selectedOption.getOptionId().equals(option.getOptionId())) {
                                isSelected = true;
                            }
                        }
                        if (!isSelected) {
                            isAllSelected = false;
                            break;
                        }
                    }else{
                        isAllSelected = false;
                        break;
                    }
                }
            }
        }
        return isAllSelected;
    }

    public static void setMenuImageSrc(ImageView imageView,int src){
        imageView.setImageResource(src);
    }

    /**
     * The product's picture flag is set to View.VISIBLE before loading and to View.GONE when the
     * load ends, whether it succeeded or failed; on failure the default picture is shown.
     */
    public static void loadProductImage(ImageView imageView, final CatalogueProduct product) {
        product.setIsPicLoaded(View.VISIBLE);
        Picasso.with(imageView.getContext())
                .load(PicUtils.getNotNullPicUrl(product.getPicUrls()))
                .error(VectorDrawableCompat.create(imageView.getResources(), R.drawable.default_picture, null))
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        product.setIsPicLoaded(View.GONE);
                    }

                    @Override
                    public void onError() {
                        product.setIsPicLoaded(View.GONE);
                    }
                });
    }

    /**
     * Only ever disables the dot; a view bound earlier to an out-of-stock product is not
     * re-enabled here.
     */
    public static void setStockMarkerColor(DotView dotView, Boolean inStock) {
        if (!BaseUtils.getNotNullBoolean(inStock)) {
            dotView.disable();
        }
    }
    /**
     * Uses the static color stored by the constructor, so an adapter must have been created before
     * this runs; it only sets the color, never restores it.
     */
    public static void setStockTitleColor(TextView textView, Boolean inStock) {
        if (!BaseUtils.getNotNullBoolean(inStock)) {
            textView.setTextColor(colorDisabled);
        }
    }

    public static void setSlidingImageSrcs(CustomViewFlipper flipper ,String[] images) {
        // One image view is added to the flipper per URL, in array order, replacing those of an
        // earlier bind.
        String[] srcs = PicUtils.getNotNullPicUrls(images);
        flipper.removeAllViews();

        for (String src:srcs) {
            ImageView imageView = getFlipperImageView(flipper.getContext());
            setImageIntoView(src, imageView);
            flipper.addView(imageView);
        }

    }

    /**
     * Each banner becomes one full-size image view tagged with its path and target module, and the
     * flipper's earlier children are removed first.
     */
    public static void setBannerContent(final CustomViewFlipper flipper, List<BannerPictureDetails> banners) {
        String module;
        // A rebind replaces the images of the earlier bind.
        flipper.removeAllViews();
        for (BannerPictureDetails banner : banners) {
            ImageView imageView = getFlipperImageView(flipper.getContext());
            // The catalogue module wins when both counts are positive: path p with 3 subcategories
            // gives tag "p&catalogue", 4 products only gives "p&products", and neither gives
            // "p&null".
            module = banner.getCountProducts() > 0 ? "products" : null;
            module = banner.getCountSubCategories() > 0 ? "catalogue" : module;
            imageView.setTag(banner.getPath() + "&" + module);

            Picasso.with(imageView.getContext())
                    .load(PicUtils.getNotNullPicUrl(banner.getPicUrl()))
                    .error(VectorDrawableCompat.create(imageView.getResources(), R.drawable.default_picture, null))
                    .placeholder(VectorDrawableCompat.create(imageView.getResources(), R.drawable.default_picture, null))
                    .into(imageView);
            flipper.addView(imageView);
        }
        // Only the first flip is scheduled here, after sliderTimeout milliseconds; a rebind
        // schedules it afresh instead of adding another. sliderTimeout holds whatever the last
        // slider row bind stored, and it is 0 if no such row has been bound yet.
        flipper.scheduleNextFlip(sliderTimeout);
        flipper.redraw();
    }

    /**
     * Image loading by path is handed to an AsyncTask that is given the target view.
     */
    public static void setImageResource(ImageView imageView,String path) {
       new SetFavoriteImageResourceTask(imageView).execute(path);
    }

    /**
     * A product without a URL gets a disabled button with the inactive icon, which matches
     * onShareClick refusing a link it cannot parse.
     */
    public static void setShareBtnImage(ImageView shareBtn, CatalogueProduct product) {
        if (product.getUrl() == null) {
            shareBtn.setEnabled(false);
            shareBtn.setImageResource(R.drawable.ic_share_not_active);
        } else {
            shareBtn.setEnabled(true);
            shareBtn.setImageResource(R.drawable.ic_share);
        }
    }

    /**
     * Creates a view that fills the flipper, so each slide covers the whole slider area.
     */
    private static ImageView getFlipperImageView(Context context) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Builds a progress bar sized to fill its parent, in the same way as the flipper image views.
     */
    private static ProgressBar getFlipperProgressBar(Context context) {
        ProgressBar bar = new ProgressBar(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bar.setLayoutParams(params);
        return bar;
    }

    /**
     * The tag records whether the real image arrived: false while loading or after an error, and
     * true once Picasso reports success; the placeholder and the error image both use the default
     * picture.
     */
    private static void setImageIntoView(String src, final ImageView imageView) {
        imageView.setTag(false);
        Picasso.with(imageView.getContext())
                .load(PicUtils.getNotNullPicUrl(src))
                .error(VectorDrawableCompat.create(imageView.getResources(), R.drawable.default_picture, null))
                .placeholder(VectorDrawableCompat.create(imageView.getResources(), R.drawable.default_picture, null))
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setTag(true);
                    }

                    @Override
                    public void onError() {
                        imageView.setTag(false);
                    }
                });
    }

}

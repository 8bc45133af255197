/*
 * Holds one catalogue product, parsed by Gson from the catalogue and search answers or built from
 * a cart line or a service, and serves it as an adapter row whose layout depends on type. copy
 * gives a fresh row object, while changeTypeToCard turns this same object into the card row. The
 * object is passed between screens as a Parcelable, and the parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them. isPicLoaded is observable, so the bound
 * progress bar follows the picture loading.
 */
package com.talrafen.estore.catalogue.rest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.Gson;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

/**
 * A catalogue product as the server sends it, shown as a tile (type 3) or, after
 * changeTypeToCard, as the product card (type 5). price is a numeric string.
 */
public class CatalogueProduct extends BaseObservable implements RwItem, Parcelable {

    private String id;

    private String name;

    private String price;

    private String currency;

    private String[] picUrls;

    private String desc;

    private Boolean inStock;

    private String url;

    /**
     * Gson builds this class through the no-argument constructor, so this default stays when the
     * JSON has no productType; the same holds for the type value of 3.
     */
    private Product.ProductType productType = Product.ProductType.CATALOGUE;

    private List<Option> options;

    private List<SelectedOption> selectedOptions;

    /**
     * Program name of the main-page module the product came from, for analytics.
     */
    private String module;

    private int orderBtnVisibility;

    /**
     * Visibility of the picture's progress bar.
     */
    private transient int isPicLoaded;

    /**
     * transient keeps type out of Gson, yet writeToParcel writes it, so a card row is still a card
     * after being passed through a Parcel.
     */
    private transient int type = 3;

    public CatalogueProduct() {
    }

    /**
     * A cart line back as a product, e.g. to open its card from the cart.
     */
    public CatalogueProduct(Product product) {
        this.id = product.getId();
        this.name = product.getName();
        // A null cart price stays null here; String.valueOf on its own would turn it into the text
        // "null".
        this.price = product.getPrice() != null ? String.valueOf(product.getPrice()) : null;
        this.currency = product.getCurrency();
        this.picUrls = product.getPicUrls();
        this.desc = product.getDesc();
        this.inStock = product.getInStock();
        this.url = product.getUrl();
        this.productType = product.getProductType();
        this.options = product.getOptions();
        this.selectedOptions = product.getSelectedOptions();
    }

    /**
     * A service put into the cart; it has no options, so its cart line is keyed "empty".
     */
    public CatalogueProduct(ServicesCardDto service) {
        this.id = service.getId();
        this.name = service.getTitle();
        // Only the first number of the service price is kept, e.g. "250 USD" gives "250", and a
        // price with no digits gives "0".
        this.price = StringUtils.removeAnyWordsFromPrice(service.getPrice());
        this.currency = service.getCurrency();
        // The array always has one entry, even when the service has no picture; that entry is then
        // null.
        this.picUrls = new String[]{service.getPicUrl()};
        this.desc = service.getDesc();
        // Services always count as in stock; url, options and selectedOptions stay null.
        this.inStock = true;
        this.productType = Product.ProductType.SERVICE;
    }

    /**
     * Reads the fields in the same order and with the same types that writeToParcel writes them;
     * any mismatch shifts every later field. isPicLoaded is not in the parcel, so it starts at 0.
     */
    protected CatalogueProduct(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        currency = in.readString();
        picUrls = in.createStringArray();
        desc = in.readString();
        inStock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        url = in.readString();
        // productType travels as its enum constant name and is turned back into the constant with
        // valueOf.
        productType = Product.ProductType.valueOf(in.readString());
        // createTypedArrayList returns null for a list written as null, so missing options stay
        // missing and getSelectedOptionsString still gives "empty".
        options = in.createTypedArrayList(Option.CREATOR);
        selectedOptions = in.createTypedArrayList(SelectedOption.CREATOR);
        module = in.readString();
        orderBtnVisibility = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeStringArray(picUrls);
        dest.writeString(desc);
        // writeValue keeps a null inStock apart from false.
        dest.writeValue(inStock);
        dest.writeString(url);
        dest.writeString(productType.name());
        dest.writeTypedList(options);
        dest.writeTypedList(selectedOptions);
        dest.writeString(module);
        dest.writeInt(orderBtnVisibility);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    public static final Creator<CatalogueProduct> CREATOR = new Creator<CatalogueProduct>() {
        @Override
        public CatalogueProduct createFromParcel(Parcel in) {
            return new CatalogueProduct(in);
        }

        @Override
        public CatalogueProduct[] newArray(int size) {
            return new CatalogueProduct[size];
        }
    };

    /**
     * A tile (type 3) copy that shares the arrays and option lists; the picture state starts over.
     */
    public CatalogueProduct copy() {
        // changeTypeToCard changes the object it is called on, so a card can be made from this
        // copy while the original tile row stays as it was.
        CatalogueProduct copy = new CatalogueProduct();
        copy.id = id;
        copy.name = name;
        copy.price = price;
        copy.currency = currency;
        copy.picUrls = picUrls;
        copy.desc = desc;
        copy.inStock = inStock;
        copy.url = url;
        copy.productType = productType;
        copy.options = options;
        copy.selectedOptions = selectedOptions;
        copy.module = module;
        copy.orderBtnVisibility = orderBtnVisibility;
        return copy;
    }

    /**
     * Turns this item into the product card row (type 5).
     */
    public CatalogueProduct changeTypeToCard() {
        type = 5;
        return this;
    }

    /**
     * The cart key of the chosen options, the same as Product.getSelectedOptionsString: the Gson
     * of the selected options, or "empty" for a product without options.
     */
    public String getSelectedOptionsString() {
        // Only options decides the branch. The JSON itself is made from selectedOptions, and Gson
        // writes a null list as "null".
        if (options != null) {
            return new Gson().toJson(selectedOptions);
        } else {
            return "empty";
        }
    }

    @Override
    public int getType() {
        // RwItem rows report their layout kind here: 3 for a tile, 5 for the card.
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public String getDesc() {
        return desc;
    }

    public Boolean getInStock() {
        return inStock;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public String getUrl() {
        return url;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<SelectedOption> getSelectedOptions() {
        return selectedOptions;
    }

    public void setSelectedOptions(List<SelectedOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getOrderBtnVisibility() {
        return orderBtnVisibility;
    }

    public void setOrderBtnVisibility(int orderBtnVisibility) {
        this.orderBtnVisibility = orderBtnVisibility;
    }

    /**
     * Bindable, so a layout expression that reads isPicLoaded is refreshed by the notify in
     * setIsPicLoaded.
     */
    @Bindable
    public int getIsPicLoaded() {
        return isPicLoaded;
    }

    public void setIsPicLoaded(int isPicLoaded) {
        this.isPicLoaded = isPicLoaded;
        // binding id of the isPicLoaded property
        notifyPropertyChanged(13);
    }
}

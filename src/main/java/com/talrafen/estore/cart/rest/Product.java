/*
 * Cart line item built from a catalogue product, a service card, a parcel or the cart table, and
 * serialized with Gson and Parcelable. price is the unit price, count the quantity and totalPrice
 * the line total, which getter and setter clamp at zero. Selected options add their value prices
 * to the unit price through getPriceWithOptions. equals compares them as JSON, so two lines with
 * the same id but different choices count as different products.
 */
package com.talrafen.estore.cart.rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

public class Product implements Parcelable{

    @Expose
    private String id;

    @Expose
    private ProductType productType;

    @Expose
    private String name;

    @Expose
    private Double price;

    @Expose
    private String currency;

    /**
     * Being transient keeps the picture URLs out of Gson output, but they still travel in the
     * parcel.
     */
    private transient String[] picUrls;

    @Expose
    private String desc;

    @Expose
    private Boolean inStock;

    @Expose
    private Double totalPrice;

    @Expose
    private String totalCurrency;

    @Expose
    private Integer count;

    @Expose
    private String url;

    @Expose
    private List<Option> options;

    @Expose
    private List<SelectedOption> selectedOptions;

    public enum ProductType {
        CATALOGUE, SERVICE, GIFT
    }

    /**
     * Leaves id, productType, picUrls, inStock, options and selectedOptions null. The cart-table
     * reader uses this constructor and then sets only id, type, count and selected options.
     */
    public Product() {
        this.name = "";
        this.price = 0.0;
        this.currency = "";
        this.desc = "";
        this.totalPrice = 0.0;
        this.totalCurrency = "";
        this.count = 0;
        this.url = "";
    }

    public Product(CatalogueProduct product){
        this.id = product.getId();
        this.name = product.getName();
        // A null catalogue price becomes 0. totalPrice starts equal to the unit price because
        // count is 1, and option prices are not added.
        this.price = product.getPrice() != null ? Double.parseDouble(product.getPrice()) : 0;
        this.currency = product.getCurrency();
        this.picUrls = product.getPicUrls();
        this.desc = product.getDesc();
        this.inStock = product.getInStock();
        this.url = product.getUrl();
        this.productType = product.getProductType();
        this.totalPrice = price;
        this.totalCurrency = currency;
        this.count = 1;
        this.options = product.getOptions();
        this.selectedOptions = product.getSelectedOptions();
    }

    /**
     * Refreshes catalogue data but keeps the current count and selectedOptions, then recomputes
     * the line total with option prices, e.g. price 100 plus 20 in options at count 3 gives 360.
     */
    public Product updateProduct(CatalogueProduct product) {
        this.id = product.getId();
        this.name = product.getName();
        this.price = product.getPrice() != null ? Double.parseDouble(product.getPrice()) : 0;
        this.currency = product.getCurrency();
        this.picUrls = product.getPicUrls();
        this.desc = product.getDesc();
        this.inStock = product.getInStock();
        this.url = product.getUrl();
        this.productType = product.getProductType();
        this.totalPrice = getPriceWithOptions() * this.count;
        this.totalCurrency = currency;
        this.options = product.getOptions();
        return this;
    }

    /**
     * Keeps id and count. The total is the parsed price times count, with no option prices added.
     */
    public Product updateProduct(ServicesCardDto service) {
        this.name = service.getTitle();
        // The output of StringUtils.removeAnyWordsFromPrice goes to Double.parseDouble, which
        // throws NumberFormatException if it is not a number.
        this.price = Double.parseDouble(StringUtils.removeAnyWordsFromPrice(service.getPrice()));
        this.currency = service.getCurrency();
        this.picUrls = new String[]{service.getPicUrl()};
        this.desc = service.getDesc();
        this.url = null;
        this.inStock = true;
        this.productType = ProductType.SERVICE;
        this.totalPrice = this.price * this.count;
        return this;
    }

    /**
     * totalPrice is the bare unit price; totalCurrency is not set here.
     */
    public Product(ServicesCardDto service) {
        this.id = service.getId();
        this.name = service.getTitle();
        this.price = Double.parseDouble(StringUtils.removeAnyWordsFromPrice(service.getPrice()));
        this.currency = service.getCurrency();
        this.picUrls = new String[]{service.getPicUrl()};
        this.desc = service.getDesc();
        this.url = null;
        this.inStock = true;
        this.productType = ProductType.SERVICE;
        this.count = 1;
        this.totalPrice = this.price;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. options is not parcelled and
     * comes back null.
     */
    protected Product(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readDouble();
        currency = in.readString();
        picUrls = in.createStringArray();
        desc = in.readString();
        inStock = Boolean.parseBoolean(in.readString());
        totalPrice = in.readDouble();
        totalCurrency = in.readString();
        productType = ProductType.valueOf(in.readString());
        count = in.readInt();
        url = in.readString();
        selectedOptions = in.createTypedArrayList(SelectedOption.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor. productType is
        // written by enum name and inStock as text.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeString(currency);
        dest.writeStringArray(picUrls);
        dest.writeString(desc);
        dest.writeString(Boolean.toString(inStock));
        dest.writeDouble(totalPrice);
        dest.writeString(totalCurrency);
        dest.writeString(productType.toString());
        dest.writeInt(count);
        dest.writeString(url);
        dest.writeTypedList(selectedOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getInStock() {
        return inStock;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public Double getTotalPrice() {
        return totalPrice >= 0 ? totalPrice : 0;
    }

    public void setTotalPrice(Double totalPrice) {
        // Stores a negative total as 0, e.g. -5.0 becomes 0.0.
        this.totalPrice = totalPrice >= 0 ? totalPrice : 0;
    }

    public void setTotalCurrency(String currency) {
        this.totalCurrency = currency;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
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

    /**
     * The branch depends on options, not selectedOptions. With options null it returns the "empty"
     * marker; otherwise it returns the Gson JSON of selectedOptions, which is the text "null" when
     * that list is null.
     */
    public String getSelectedOptionsString() {
        if (options != null) {
            return new Gson().toJson(selectedOptions);
        } else {
            return "empty";
        }
    }

    /**
     * Unit price plus the prices of each selected option that has a value, e.g. 100 with options
     * of 15 and 5 gives 120.
     */
    public double getPriceWithOptions() {
        if (selectedOptions != null) {
            return price + calculateOptionsSum(selectedOptions);
        } else {
            return price;
        }
    }

    private double calculateOptionsSum(List<SelectedOption> selectedOptions) {
        double sum = 0.0;
        if (selectedOptions != null) {
            for (SelectedOption selectedOption : selectedOptions) {
                if (selectedOption.getOptionValue() != null) {
                    sum += selectedOption.getOptionValue().getPrice();
                }
            }
        }
        return sum;
    }

    /**
     * picUrls, options and selectedOptions end up as the same array and list objects as in the
     * source, so changing them through one product affects the other.
     */
    public Product copy() {
        Product copy = new Product();
        copy.setId(this.id);
        copy.setName(this.name);
        copy.setPrice(this.price);
        copy.setCurrency(this.currency);
        copy.setPicUrls(this.picUrls);
        copy.setDesc(this.desc);
        copy.setInStock(this.inStock);
        copy.setTotalPrice(this.totalPrice);
        copy.setTotalCurrency(this.totalCurrency);
        copy.setProductType(this.productType);
        copy.setCount(this.count);
        copy.setUrl(this.url);
        copy.setOptions(this.options);
        copy.setSelectedOptions(this.selectedOptions);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        boolean equalId = id != null ? id.equals(product.id) : product.id == null;
        // Options are compared through their Gson JSON, so list order and every serialized field
        // must match.
        boolean equalOptions = new Gson().toJson(selectedOptions).equals(new Gson().toJson(product.selectedOptions));

        return equalId && equalOptions;
    }

    @Override
    public int hashCode() {
        // Uses only id, which stays consistent with equals because equal products always share an
        // id.
        return id != null ? id.hashCode() : 0;
    }
}

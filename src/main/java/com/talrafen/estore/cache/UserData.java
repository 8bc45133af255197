/*
 * Holds one user's profile and checkout details as a plain object and turns it to and from JSON
 * with Gson. UserManager keeps the live instance, rebuilds it through create() from a stored
 * string and writes serialize() output back when saving. Gson copies every field by its Java name,
 * so the field names are the stored format. The accessors only read or replace a field; none of
 * them persist anything.
 */
package com.talrafen.estore.cache;

import com.google.gson.Gson;

/**
 * Renaming or retyping a field changes the JSON it maps to. A profile saved under an old name then
 * loads without that value, and the field keeps its initializer default.
 */
class UserData {
    /**
     * String fields start as "" so a new profile reads as empty text rather than null. Because
     * Gson builds objects through the no-arg constructor, a key missing from stored JSON also
     * keeps this "".
     */
    private String email = "";
    private String name = "";
    private String userPhoneNumber = "";
    private String ownerPhoneNumber = "";
    private String phoneNumberForCheckout = "";
    private String address = "";
    private String token = "";
    private String userId = "";
    /**
     * shareUrl and promocode have no initializer, so they stay null until set. Gson leaves null
     * fields out of its output by default, so they come back null after a save and load.
     */
    private String shareUrl;
    private String promocode;
    private boolean isRegOptional = false;
    /**
     * Without an initializer this is false, the same start value as isRegOptional above.
     */
    private boolean isRegTurnedOn;
    private String applicationId = "";
    /**
     * Boxed so that "never set" can be null. The getter reports that case as 0.
     */
    private Integer reservedBonusesCount;
    /**
     * Used by UserManager.getOperatorCode as an index into the operator_codes string array, so it
     * must stay within that array's bounds. The default 0 selects the first entry.
     */
    private int operatorId;
    private String company = "";
    private String additionalPhoneNumber = "";
    private String country = "";
    private String city = "";
    private String deliveryType = "";
    private String street = "";
    private String home = "";
    private String flatOrOffice = "";
    private boolean privateHome = false;
    private String intercome = "";
    private String floor = "";
    /**
     * Unlike the other flags this starts true, so a new profile, or stored JSON without this key,
     * counts as subscribed.
     */
    private boolean subscribeToNews = true;
    private boolean callbackMe = false;

    /**
     * Gson calls this constructor when loading, which is what lets the field initializers above
     * supply defaults for keys absent from the JSON.
     */
    UserData() {

    }

    /**
     * Gson reads the fields by reflection, private ones included. The output is the string
     * UserManager stores under its one preferences key.
     */
    String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson returns null when json is null and throws a JsonSyntaxException for malformed text.
     * Otherwise the result holds the stored values over the constructor defaults.
     */
    static UserData create(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserData.class);
    }

    String getEmail() {
        return email;
    }

    void addEmail(String email) {
        this.email = email;
    }

    String getName() {
        return name;
    }

    void addName(String name) {
        this.name = name;
    }

    String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getPhoneNumberForCheckout() {
        return phoneNumberForCheckout;
    }

    public void setPhoneNumberForCheckout(String phoneNumberForCheckout) {
        this.phoneNumberForCheckout = phoneNumberForCheckout;
    }

    void addAddress(String address) {
        this.address = address;
    }

    String getAddress() {
        return address;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void addOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwnerPhoneNumber() {
        return ownerPhoneNumber;
    }

    public void setOwnerPhoneNumber(String ownerPhoneNumber) {
        this.ownerPhoneNumber = ownerPhoneNumber;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public Integer getReservedBonusesCount() {
        // A null count unboxes here as 0, so callers never see null. For example, an unset count
        // plus 5 in UserManager gives 5.
        return reservedBonusesCount == null ? 0 : reservedBonusesCount;
    }

    /**
     * Accepts null, which getReservedBonusesCount then reports as 0.
     */
    public void setReservedBonusesCount(Integer reservedBonusesCount) {
        this.reservedBonusesCount = reservedBonusesCount;
    }

    public boolean getIsRegOptional() {
        return isRegOptional;
    }

    public void setIsRegOptional(boolean isRegOptional) {
        this.isRegOptional = isRegOptional;
    }

    public boolean getIsRegTurnedOn() {
        return isRegTurnedOn;
    }

    public void setIsRegTurnedOn(boolean isRegTurnedOn) {
        this.isRegTurnedOn = isRegTurnedOn;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAdditionalPhoneNumber() {
        return additionalPhoneNumber;
    }

    public void setAdditionalPhoneNumber(String additionalPhoneNumber) {
        this.additionalPhoneNumber = additionalPhoneNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getFlatOrOffice() {
        return flatOrOffice;
    }

    public void setFlatOrOffice(String flatOrOffice) {
        this.flatOrOffice = flatOrOffice;
    }

    public boolean isPrivateHome() {
        return privateHome;
    }

    public void setPrivateHome(boolean privateHome) {
        this.privateHome = privateHome;
    }

    public String getIntercome() {
        return intercome;
    }

    public void setIntercome(String intercome) {
        this.intercome = intercome;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public boolean isSubscribeToNews() {
        return subscribeToNews;
    }

    public void setSubscribeToNews(boolean subscribeToNews) {
        this.subscribeToNews = subscribeToNews;
    }

    public boolean isCallbackMe() {
        return callbackMe;
    }

    public void setCallbackMe(boolean callbackMe) {
        this.callbackMe = callbackMe;
    }
}

/*
 * Gives the rest of the app one shared, lazily loaded copy of the cached user profile. The first
 * accessor call finds no profile in memory. It then reads a JSON string from a private
 * SharedPreferences file and rebuilds a UserData from it, or starts from defaults if nothing was
 * stored. After that, getters and setters work only on that in-memory object. Changes reach
 * storage only when save() is called, which writes the whole object back as one string. The
 * reserved-bonus methods return this so that calls can be chained.
 */
package com.talrafen.estore.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;

import java.util.Arrays;

public class UserManager {
    /**
     * The whole profile is kept as a single JSON string under SHARED_STRING_SERIALIZED_KEY in this
     * one preferences file. Reading and writing must use the same name and key.
     */
    private static final String SHARED_NAME = "user_cache_shared";
    private static final String SHARED_STRING_SERIALIZED_KEY = "cache_serialized";

    /**
     * Stays null until the first accessor call loads it, and each accessor checks this before
     * touching the profile.
     */
    private UserData mUserData;
    /**
     * Created eagerly when the class loads. The constructor does no I/O, so the loading cost falls
     * on the first accessor call instead.
     */
    private static UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * An absent key gives a fresh UserData with its field defaults. A stored string is handed to
     * UserData.create, and whatever that returns replaces the in-memory profile.
     */
    private void initialize(Context context) {
        SharedPreferences mSharedPreferences = context
                .getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        String serializedCache = mSharedPreferences.getString(SHARED_STRING_SERIALIZED_KEY, null);
        if (serializedCache == null) {
            mUserData = new UserData();
        } else {
            mUserData = UserData.create(serializedCache);
        }
    }

    /**
     * If nothing has been loaded yet, no setter has run either, so there is nothing to write and
     * the stored string is left as it is.
     */
    public void save() {
        if (mUserData == null) {
            return;
        }

        SharedPreferences.Editor editor = EstoreApplication.getEstoreApplicationContext()
                .getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit();

        editor.putString(SHARED_STRING_SERIALIZED_KEY, mUserData.serialize());

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this already sees the new string.
        editor.apply();
    }

    public String getName() {
        initializeIfRequire();
        return mUserData.getName();
    }

    public String getEmail() {
        initializeIfRequire();
        return mUserData.getEmail();
    }

    public String getUserPhoneNumber() {
        initializeIfRequire();
        return mUserData.getUserPhoneNumber();
    }

    public String getOwnerPhoneNumber() {
        initializeIfRequire();
        return mUserData.getOwnerPhoneNumber();
    }

    /**
     * Maps the stored operator index to its code from the operator_codes resource array. This
     * method loads the profile inline so it can reuse the same context for resources.
     */
    public String getOperatorCode() {
        Context context = EstoreApplication.getEstoreApplicationContext();
        if (mUserData == null) {
            initialize(context);
        }
        // For example, operatorId 2 returns the third array entry. An index at or past the array
        // length throws IndexOutOfBoundsException.
        return Arrays.asList(context.getResources().getStringArray(R.array.operator_codes)).get(mUserData.getOperatorId());
    }

    public int getOperatorId() {
        initializeIfRequire();
        return mUserData.getOperatorId();
    }

    public String getPhoneNumberForCheckout() {
        initializeIfRequire();
        return mUserData.getPhoneNumberForCheckout();
    }

    /**
     * Like every setter here, this changes only the in-memory profile. The value is lost on
     * restart unless save() runs afterwards.
     */
    public void setPhoneNumberForCheckout(String phoneNumberForCheckout) {
        initializeIfRequire();
        mUserData.setPhoneNumberForCheckout(phoneNumberForCheckout);
    }


    public String getAddress() {
        initializeIfRequire();
        return mUserData.getAddress();
    }

    public void addName(String name) {
        initializeIfRequire();
        mUserData.addName(name);
    }

    public void addEmail(String email) {
        initializeIfRequire();
        mUserData.addEmail(email);
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        initializeIfRequire();
        mUserData.setUserPhoneNumber(userPhoneNumber);
    }

    public void setOwnerPhoneNumber(String ownerPhoneNumber) {
        initializeIfRequire();
        mUserData.setOwnerPhoneNumber(ownerPhoneNumber);
    }

    public void addOperatorId(int operatorId) {
        initializeIfRequire();
        mUserData.addOperatorId(operatorId);
    }

    public void addAddress(String address) {
        initializeIfRequire();
        mUserData.addAddress(address);
    }

    public void setToken(String token) {
        initializeIfRequire();
        mUserData.setToken(token);
    }

    public String getToken() {
        initializeIfRequire();
        return mUserData.getToken();
    }

    public void setUserId(String userId) {
        initializeIfRequire();
        mUserData.setUserId(userId);
    }

    public String getUserId() {
        initializeIfRequire();
        return mUserData.getUserId();
    }

    public boolean getIsRegOptional() {
        initializeIfRequire();
        return mUserData.getIsRegOptional();
    }

    public void setIsRegOptional(boolean isRegOptional) {
        initializeIfRequire();
        mUserData.setIsRegOptional(isRegOptional);
    }

    public void setApplicationId(String applicationId) {
        initializeIfRequire();
        mUserData.setApplicationId(applicationId);
    }

    public String getApplicationId() {
        initializeIfRequire();
        return mUserData.getApplicationId();
    }

    /**
     * Unboxes the count through UserData, which has already turned an unset value into 0.
     */
    public int getReservedBonuses() {
        initializeIfRequire();
        return mUserData.getReservedBonusesCount();
    }

    /**
     * The int is boxed on the way in, so this path never stores null.
     */
    public UserManager setReservedBonusesCount(int reservedBonusesCount) {
        initializeIfRequire();
        mUserData.setReservedBonusesCount(reservedBonusesCount);
        return this;
    }

    /**
     * Reads the current count and stores it minus the delta, with no lower bound. A count of 3
     * minus 5 stores -2, and an unset count minus 5 stores -5.
     */
    public UserManager minusReservedBonusesCount(int deltaBonuses) {
        initializeIfRequire();
        setReservedBonusesCount(mUserData.getReservedBonusesCount() - deltaBonuses);
        return this;
    }

    /**
     * Needs no explicit load call, because setReservedBonusesCount performs it before writing 0.
     */
    public UserManager clearReservedBonusesCount() {
        setReservedBonusesCount(0);
        return this;
    }

    /**
     * Adds to the current count, where an unset value counts as 0. A count of 3 plus 4 stores 7,
     * and a negative delta works like minusReservedBonusesCount.
     */
    public UserManager addReservedBonusesCount(int deltaBonuses) {
        initializeIfRequire();
        setReservedBonusesCount(mUserData.getReservedBonusesCount() + deltaBonuses);
        return this;
    }

    /**
     * Shared guard for the accessors. The application context is used, so loading does not depend
     * on any particular screen's context.
     */
    private void initializeIfRequire() {
        if (mUserData == null) {
            Context context = EstoreApplication.getEstoreApplicationContext();
            initialize(context);
        }
    }

    public void setIsRegTurnedOn(boolean isRegTurnedOn) {
        initializeIfRequire();
        mUserData.setIsRegTurnedOn(isRegTurnedOn);
    }

    public boolean getIsRegTurndOn() {
        initializeIfRequire();
        return mUserData.getIsRegTurnedOn();
    }

    public String getShareUrl() {
        initializeIfRequire();
        return mUserData.getShareUrl();
    }

    public void setShareUrl(String shareUrl) {
        initializeIfRequire();
        mUserData.setShareUrl(shareUrl);
    }

    /**
     * Stored in the profile's promocode field, which is null until first set.
     */
    public void setPromocodeString(String promocodeString) {
        initializeIfRequire();
        mUserData.setPromocode(promocodeString);
    }

    public String getPromocodeString() {
        initializeIfRequire();
        return mUserData.getPromocode();
    }

    public String getCompany() {
        initializeIfRequire();
        return mUserData.getCompany();
    }

    public void setCompany(String company) {
        initializeIfRequire();
        mUserData.setCompany(company);
    }

    public String getAdditionalPhoneNumber() {
        initializeIfRequire();
        return mUserData.getAdditionalPhoneNumber();
    }

    public void setAdditionalPhoneNumber(String additionalPhoneNumber) {
        initializeIfRequire();
        mUserData.setAdditionalPhoneNumber(additionalPhoneNumber);
    }

    public String getCountry() {
        initializeIfRequire();
        return mUserData.getCountry();
    }

    public void setCountry(String country) {
        initializeIfRequire();
        mUserData.setCountry(country);
    }

    public String getCity() {
        initializeIfRequire();
        return mUserData.getCity();
    }

    public void setCity(String city) {
        initializeIfRequire();
        mUserData.setCity(city);
    }

    public String getDeliveryType() {
        initializeIfRequire();
        return mUserData.getDeliveryType();
    }

    public void setDeliveryType(String deliveryType) {
        initializeIfRequire();
        mUserData.setDeliveryType(deliveryType);
    }

    public String getStreet() {
        initializeIfRequire();
        return mUserData.getStreet();
    }

    public void setStreet(String street) {
        initializeIfRequire();
        mUserData.setStreet(street);
    }

    public String getHome() {
        initializeIfRequire();
        return mUserData.getHome();
    }

    public void setHome(String home) {
        initializeIfRequire();
        mUserData.setHome(home);
    }

    public String getFlatOrOffice() {
        initializeIfRequire();
        return mUserData.getFlatOrOffice();
    }

    public void setFlatOrOffice(String flatOrOffice) {
        initializeIfRequire();
        mUserData.setFlatOrOffice(flatOrOffice);
    }

    public boolean isPrivateHome() {
        initializeIfRequire();
        return mUserData.isPrivateHome();
    }

    public void setPrivateHome(boolean privateHome) {
        initializeIfRequire();
        mUserData.setPrivateHome(privateHome);
    }

    public String getIntercome() {
        initializeIfRequire();
        return mUserData.getIntercome();
    }

    public void setIntercome(String intercome) {
        initializeIfRequire();
        mUserData.setIntercome(intercome);
    }

    public String getFloor() {
        initializeIfRequire();
        return mUserData.getFloor();
    }

    public void setFloor(String floor) {
        initializeIfRequire();
        mUserData.setFloor(floor);
    }

    public boolean isSubscribeToNews() {
        initializeIfRequire();
        return mUserData.isSubscribeToNews();
    }

    public void setSubscribeToNews(boolean subscribeToNews) {
        initializeIfRequire();
        mUserData.setSubscribeToNews(subscribeToNews);
    }

    public boolean isCallbackMe() {
        initializeIfRequire();
        return mUserData.isCallbackMe();
    }

    public void setCallbackMe(boolean callbackMe) {
        initializeIfRequire();
        mUserData.setCallbackMe(callbackMe);
    }
}

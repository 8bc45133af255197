/*
 * Gson model for a loyalty module's settings: identity, visibility flags, registration and friend
 * bonus amounts with their active flags, a percentage value and a sort order. The fields are
 * primitives, so absent JSON keys leave them at 0 or false rather than null. No field carries
 * @Expose, so a Gson instance that requires @Expose would skip all of them. sortOrder is the only
 * field with an explicit key, "SortOrder".
 */
package com.talrafen.estore.main.rest;

import com.google.gson.annotations.SerializedName;

public class LoyaltyData {

    private String moduleName;
    private String programName;

    private String id;
    /**
     * The JSON key is "isVisible"; the accessors are isVisible and setVisible.
     */
    private boolean isVisible;
    private boolean canDisable;

    private int bonusForRegistration;
    /**
     * Pairs with bonusForRegistration: this flag says whether the amount applies, and the amount
     * itself can be nonzero while the flag is false.
     */
    private boolean bonusForRegistrationIsActive;

    private boolean bonusFromFriendIsActive;
    private int bonusFromFriend;

    private int bonusesByPercentage;

    /**
     * Read from the capitalised key "SortOrder"; the other fields use their own names as keys.
     */
    @SerializedName("SortOrder")
    private int sortOrder;

    public int getBonusesByPercentage() {
        return bonusesByPercentage;
    }

    public void setBonusesByPercentage(int bonusesByPercentage) {
        this.bonusesByPercentage = bonusesByPercentage;
    }

    public boolean isBonusFromFriendActive() {
        return bonusFromFriendIsActive;
    }

    /**
     * The parameter name differs from the field, but it is stored straight into
     * bonusFromFriendIsActive.
     */
    public void setBonusFromFriendIsActive(boolean hasFriendBonus) {
        this.bonusFromFriendIsActive = hasFriendBonus;
    }

    public int getBonusFromFriend() {
        return bonusFromFriend;
    }

    public void setBonusFromFriend(int bonusFromFriend) {
        this.bonusFromFriend = bonusFromFriend;
    }

    /**
     * Returns the bonusForRegistrationIsActive flag unchanged.
     */
    public boolean isBonusForRegistrationIsActive() {
        return bonusForRegistrationIsActive;
    }

    public void setBonusForRegistrationIsActive(boolean hasBonusForRegistration) {
        this.bonusForRegistrationIsActive = hasBonusForRegistration;
    }

    public int getBonusForRegistration() {
        return bonusForRegistration;
    }

    public void setBonusForRegistration(int bonusesForRegistration) {
        this.bonusForRegistration = bonusesForRegistration;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isCanDisable() {
        return canDisable;
    }

    public void setCanDisable(boolean canDisable) {
        this.canDisable = canDisable;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrderl) {
        this.sortOrder = sortOrderl;
    }

}

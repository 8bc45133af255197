/*
 * Holds three loyalty values: whether the module is active, whether the friend bonus is active,
 * and the friend bonus amount. All three are set in the constructor and can be changed afterwards
 * through setters.
 */
package com.talrafen.estore.main.rest;

public class LoyaltyModule {

    private boolean isActive;
    private boolean isBonusFromFriendActive;
    private int bonusFromFriend;

    /**
     * hasFriendBonus is stored as isBonusFromFriendActive; the arguments are kept as given,
     * without checks.
     */
    public LoyaltyModule (boolean isActive, boolean hasFriendBonus, int bonusFromFriend) {
        this.isActive = isActive;
        this.isBonusFromFriendActive = hasFriendBonus;
        this.bonusFromFriend = bonusFromFriend;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isBonusFromFriendActive() {
        return isBonusFromFriendActive;
    }

    public void setBonusFromFriendActive(boolean bonusFromFriendActive) {
        isBonusFromFriendActive = bonusFromFriendActive;
    }

    public int getBonusFromFriend() {
        return bonusFromFriend;
    }

    public void setBonusFromFriend(int bonusFromFriend) {
        this.bonusFromFriend = bonusFromFriend;
    }

}

/*
 * Mutable holder of an admin login, role, order sum and transaction status. Each field has a plain
 * setter and a with-method; the with-method changes this same instance and returns it, so calls
 * can be chained.
 */
package com.talrafen.estore.loyalty_system.repository.rest.bonus_history;

public class LoyaltySystemAdmin {

    private String adminLogin;
    private int adminRole;
    /**
     * Stored as a double, but its setter and with-method take int, so only whole sums can be
     * stored through them; the getter returns the value widened to double.
     */
    private double orderSum;
    private int transactionStatus;

    public String getAdminLogin() {
        return adminLogin;
    }

    public void setAdminLogin(String adminLogin) {
        this.adminLogin = adminLogin;
    }

    public LoyaltySystemAdmin withAdminLogin(String adminLogin) {
        this.adminLogin = adminLogin;
        return this;
    }

    public int getAdminRole() {
        return adminRole;
    }

    public void setAdminRole(int adminRole) {
        this.adminRole = adminRole;
    }

    public LoyaltySystemAdmin withAdminRole(int adminRole) {
        this.adminRole = adminRole;
        return this;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public LoyaltySystemAdmin withOrderSum(int orderSum) {
        this.orderSum = orderSum;
        return this;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public LoyaltySystemAdmin withTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
        return this;
    }
}

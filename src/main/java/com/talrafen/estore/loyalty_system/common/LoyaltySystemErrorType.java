package com.talrafen.estore.loyalty_system.common;

/**
 * Kind of error a loyalty-system view is told about.
 */
public enum LoyaltySystemErrorType {
    LOADING_DATA_ERROR
}

package com.talrafen.estore.loyalty_system.repository.datasources;

/**
 * Placeholder for cart parameters of the loyalty system; the repository only holds the type.
 */
public class CartDataSource {
}

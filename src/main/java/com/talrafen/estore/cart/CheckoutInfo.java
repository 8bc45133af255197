/*
 * Holds the checkout options in static fields, shared by all code in the process: delivery
 * methods, payment options and extra order fields. Setters replace the stored references and
 * getters return those same objects, so whatever is set stays until it is replaced.
 */
package com.talrafen.estore.cart;

import com.talrafen.estore.cart.rest.DeliveryMethod;
import com.talrafen.estore.cart.rest.Payment;
import com.talrafen.estore.cart.rest.PaymentService;
import com.talrafen.estore.cart.rest.order_additional_fields_model.CheckoutAdditionalFields;

import java.util.List;

public class CheckoutInfo {

    /**
     * The static fields are null until their setters run, so a read before loading returns null.
     */
    private static List<DeliveryMethod> deliveryMethodList;
    private static List<Payment> paymentsList;

    private static CheckoutAdditionalFields checkoutAdditionalFields;

    public static List<DeliveryMethod> getDeliveryMethodList() {
        return deliveryMethodList;
    }

    public static void setDeliveryMethodList(List<DeliveryMethod> deliveryMethodList) {
        CheckoutInfo.deliveryMethodList = deliveryMethodList;
    }

    public static List<Payment> getPaymentsList() {
        return paymentsList;
    }

    /**
     * Stores the given payments list itself and appends the active services to it, so the caller's
     * list changes too. For example, 2 payments and 3 services of which 1 is active give a 3-item
     * list. Both lists must be non-null.
     */
    public static void setPaymentMethodList(List<Payment> payments, List<PaymentService> paymentServiceList) {
        CheckoutInfo.paymentsList = payments;
        for (PaymentService paymentService : paymentServiceList) {
            if (paymentService.isActive()) {
                CheckoutInfo.paymentsList.add(paymentService);
            }
        }
    }

    public static CheckoutAdditionalFields getCheckoutAdditionalFields() {
        return checkoutAdditionalFields;
    }

    public static void setCheckoutAdditionalFields(CheckoutAdditionalFields checkoutAdditionalFields) {
        CheckoutInfo.checkoutAdditionalFields = checkoutAdditionalFields;
    }
}

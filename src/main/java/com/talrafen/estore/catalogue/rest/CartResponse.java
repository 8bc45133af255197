/*
 * Reply of CartApi.checkCart. Under data it nests the delivery methods, the plain payment options,
 * the online payment services and the extra checkout fields. Each getter returns the deserialized
 * value as it is, so a list missing from the reply comes back null, not empty.
 */
package com.talrafen.estore.catalogue.rest;

import com.talrafen.estore.cart.rest.DeliveryMethod;
import com.talrafen.estore.cart.rest.Payment;
import com.talrafen.estore.cart.rest.PaymentService;
import com.talrafen.estore.cart.rest.order_additional_fields_model.CheckoutAdditionalFields;
import com.talrafen.estore.common.utils.BaseResponse;

import java.util.List;

/**
 * The cart module's settings: what checkout offers. No data means the shop has no cart.
 */
public class CartResponse extends BaseResponse {

    private CartData data;

    public CartData getData() {
        return data;
    }

    public static class CartData {

        private List<DeliveryMethod> deliveryMethods;

        private List<Payment> payment;

        /**
         * Online providers arrive as PaymentService, a subclass of Payment, in a list kept apart
         * from the plain payment list.
         */
        private List<PaymentService> paymentServices;

        /**
         * Tells checkout which optional form fields to show and in what form.
         */
        private CheckoutAdditionalFields checkoutAdditionalFields;

        public List<DeliveryMethod> getDeliveryMethods() {
            return deliveryMethods;
        }

        public List<Payment> getPayment() {
            return payment;
        }

        public List<PaymentService> getPaymentServices() {
            return paymentServices;
        }

        public CheckoutAdditionalFields getCheckoutAdditionalFields() {
            return checkoutAdditionalFields;
        }
    }
}

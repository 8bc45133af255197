/*
 * Card-entry layout for the CloudPayments flow: it inflates its own children once the XML inflate
 * finishes, shows the amount given to setPrice, and on a pay tap checks the fields before passing
 * card data to the registered listener. CloudPaymentActivity calls setPrice and
 * setCardDataViewListener; setPrice must run after onFinishInflate because the amount field is
 * looked up there.
 */
package com.talrafen.paymentlibrary.services.cloudpayment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrafen.paymentlibrary.R;

import ru.cloudpayments.sdk.view.components.CardHolderNameEditView;
import ru.cloudpayments.sdk.view.components.CardNumberEditView;
import ru.cloudpayments.sdk.view.components.MonthChooser;
import ru.cloudpayments.sdk.view.components.YearChooser;

public class CardDataView extends LinearLayout {
    private EditText edtAmountAndCurrency;
    private CardNumberEditView edtCardNumber;
    private MonthChooser monthChooser;
    private YearChooser yearChooser;
    private EditText edtCardCvv;
    private CardHolderNameEditView edtCardHolderName;
    private Button payButton;

    private double amount;
    private String currency;

    private CardDataViewListener cardDataViewListener;
    public CardDataView(Context context) {
        super(context);
    }

    public CardDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Casts the context to Activity, so creating this view with any other Context throws
        // ClassCastException.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        inflater.inflate(R.layout.cloud_payment_card_data_view, this);

        // Must follow the inflate so that findViewById can find the child views just added.
        setupView();
    }

    /**
     * Keeps the raw amount and the currency's text for makeCharge; the field shows them joined by
     * a space, so 150.0 shows as "150.0" plus a space and the currency's toString. A null currency
     * throws NullPointerException at toString.
     */
    void setPrice(double amount, CloudPaymentCurrency currency){
        this.currency = currency.toString();
        this.amount = amount;
        this.edtAmountAndCurrency.setText(amount + " "+ currency);
    }

    private void setupView() {
        edtCardNumber = findViewById(R.id.cardNumberView);
        monthChooser = findViewById(R.id.month);
        yearChooser = findViewById(R.id.year);
        edtCardCvv = findViewById(R.id.cvv);
        edtCardHolderName = findViewById(R.id.cardHolderNameView);
        edtAmountAndCurrency = findViewById(R.id.amountView);
        payButton = findViewById(R.id.btnPay);
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validate()) {
                    return;
                }

                // With no listener registered, a tap that passes validation does nothing.
                if (cardDataViewListener != null) {
                    // Expiry is month then year joined without a separator, so "MM" and "YY" give
                    // "MMYY"; validate ensures both are exactly two characters.
                    cardDataViewListener.makeCharge(
                            edtCardNumber.getValue(),
                            monthChooser.getValue() + yearChooser.getValue(),
                            edtCardCvv.getText().toString(),
                            edtCardHolderName.getValue(),
                            amount,
                            currency

                    );
                }
            }
        });
    }

    /**
     * Checks in order and stops at the first failure with one toast: card number at least 16
     * characters, month and year exactly 2 each, CVV at least 3, holder name non-empty. Only
     * lengths are checked here, not digits.
     */
    private boolean validate() {
        if (edtCardNumber.getValue().length() < 16) {
            showError(getContext().getString(R.string.enter_card_number));
            return false;
        }

        if (monthChooser.getValue().length() != 2 ||
                yearChooser.getValue().length() != 2) {
            showError(getContext().getString(R.string.enter_exp));
            return false;
        }

        if (edtCardCvv.getText().length() < 3) {
            showError(getContext().getString(R.string.enter_cvv));
            return false;
        }

        if (edtCardHolderName.getValue().length() == 0) {
            showError(getContext().getString(R.string.enter_card_holder_name));
            return false;
        }

        return true;
    }

    private void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces any earlier listener; passing null makes a valid tap do nothing.
     */
    public void setCardDataViewListener(CardDataViewListener cardDataViewListener){
        this.cardDataViewListener = cardDataViewListener;
    }

}

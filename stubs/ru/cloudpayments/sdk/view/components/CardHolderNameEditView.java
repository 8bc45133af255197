// Stand-in for the CloudPayments Android SDK: card holder name field; getValue() is the trimmed
// name in capitals, as printed on cards.
package ru.cloudpayments.sdk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardHolderNameEditView extends EditText {

    public CardHolderNameEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getValue() {
        return getText().toString().trim().toUpperCase();
    }
}

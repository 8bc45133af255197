// Stand-in for the CloudPayments Android SDK: card number field; getValue() is the digits typed.
package ru.cloudpayments.sdk.view.components;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardNumberEditView extends EditText {

    public CardNumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getValue() {
        return getText().toString().replaceAll("\\D", "");
    }
}

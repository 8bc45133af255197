// Stand-in for the CloudPayments Android SDK: expiry month picker, "01" to "12";
// getValue() is the chosen month.
package ru.cloudpayments.sdk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class MonthChooser extends Spinner {

    public MonthChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format("%02d", i + 1);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, months));
    }

    public String getValue() {
        return String.valueOf(getSelectedItem());
    }
}

// Stand-in for the CloudPayments Android SDK: expiry year picker, this year and the next ten as
// two digits; getValue() is the chosen year.
package ru.cloudpayments.sdk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Calendar;

public class YearChooser extends Spinner {

    public YearChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[11];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.format("%02d", (year + i) % 100);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, years));
    }

    public String getValue() {
        return String.valueOf(getSelectedItem());
    }
}

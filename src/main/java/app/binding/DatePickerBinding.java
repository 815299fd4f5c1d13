/*
 * Abstract binding base taking a date picker and two text views. Its constructor stores none of
 * them and only forwards the bookkeeping arguments.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DatePickerBinding extends ViewDataBinding {
    public DatePickerBinding(Object bindingComponent, View root, int localFieldCount, DatePicker datePicker, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
    }
}

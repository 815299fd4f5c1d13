/*
 * Abstract data-binding base for a notification settings screen that keeps the layout's switches,
 * texts and containers as final fields. Concrete subclasses map views by index and pass them up
 * through the constructor. inflate() goes through ViewDataBinding.inflateInternal, which inflates
 * the layout and returns the binding the library builds for it, typed as this class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class NotificationBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final RelativeLayout dataLayout;

    public final TextView reportLossText;

    public final TextView stageText;

    public final TextView titleText;

    public final LinearLayout tipsContainer;

    public final SwitchCompat tipsSwitch;

    public final SwitchCompat weeklySwitch;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Three arguments are stored under other names: titleText holds dateText, stageText holds
     * dueDateText and tipsContainer holds header. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    public NotificationBaseBinding(Object bindings, View root, int index, TextView dateText,
        RelativeLayout dataLayout, TextView reportLossText, TextView dueDateText,
        LinearLayout header, SwitchCompat tipsSwitch, SwitchCompat weeklySwitch) {
        super(bindings, root, index);
        this.dataLayout = dataLayout;
        this.reportLossText = reportLossText;
        this.stageText = dueDateText;
        this.titleText = dateText;
        this.tipsContainer = header;
        this.tipsSwitch = tipsSwitch;
        this.weeklySwitch = weeklySwitch;
    }

    /**
     * Inflates edit_profile_fragment with the default binding component.
     */
    public static NotificationBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_profile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

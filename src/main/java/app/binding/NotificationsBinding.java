/*
 * Base binding for the notifications_fragment layout. It keeps a button and two text views, and
 * holds a NotificationsViewModel in mViewModel, which getViewModel returns. Subclasses implement
 * setViewModel; ReminderBinding stores the model there and schedules a rebind that reads the
 * model's visibility LiveData.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

import com.valvivik.android.ui.more.viewmodels.NotificationsViewModel;

public abstract class NotificationsBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final AppCompatButton actionButton;
    public final TextView subtitleView;
    public final TextView titleView;
    public NotificationsViewModel mViewModel;

    /**
     * Argument order is actionButton, titleView, subtitleView. ReminderBinding fills them with the
     * views mapped to notifyMe, time and turnOff.
     */
    public NotificationsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(final NotificationsViewModel viewModel);

    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates notifications_fragment with the default binding component.
     */
    public static NotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.notifications_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

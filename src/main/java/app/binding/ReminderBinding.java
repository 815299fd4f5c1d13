/*
 * Concrete NotificationsBinding that ties a progress bar's visibility to the visibility LiveData
 * of the NotificationsViewModel. Three dirty bits drive it: 0x1 when the observed LiveData reports
 * a change, 0x2 when setViewModel replaces the model, and 0x4 for the initial or invalidated
 * state. executeBindings takes and clears the bits under the lock, re-registers the LiveData
 * observer and copies the LiveData value into the progress bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.BR;
import androidx.lifecycle.LiveData;

import com.valvivik.android.R;
import com.valvivik.android.ui.more.viewmodels.NotificationsViewModel;

import androidx.databinding.DataBindingComponent;

public class ReminderBinding extends NotificationsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * The ProgressBar from slot 1, which is the only view whose state this binding writes.
     */
    public final ProgressBar mboundView5;

    static {
        sViewsWithIds = new SparseIntArray();
        ReminderBinding.sViewsWithIds.put(com.valvivik.android.R.id.time, 3);
        ReminderBinding.sViewsWithIds.put(R.id.notifyMe, 4);
        ReminderBinding.sViewsWithIds.put(R.id.turnOff, 5);
    }

    public ReminderBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ReminderBinding.sViewsWithIds));
    }

    private ReminderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 matches the single observed LiveData, which is localFieldId 0
        // in onFieldChange.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        if (bindings[2] != null) {
            ToolbarBinding.bind((View) bindings[2]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView5 = (ProgressBar) bindings[1];
        this.mboundView5.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NotificationsViewModel viewModel = this.mViewModel;
        // The mask 0x7 covers all three dirty bits, so a LiveData change, a new view model or an
        // invalidation each trigger the full re-read below.
        long changed = flags & 0x7L;
        int progressVisibility = 0;
        if (changed != 0L) {
            LiveData<Integer> visibility = null;
            if (viewModel != null) {
                visibility = viewModel.getVisibility();
            }
            // Registers the current LiveData under local field 0 and drops any earlier one, so a
            // replaced view model stops driving the bar. A null LiveData leaves nothing observed.
            this.updateLiveDataRegistration(0, visibility);
            // safeUnbox turns a null LiveData or a null value into 0, which is View.VISIBLE, so
            // with no view model set the bar is shown.
            progressVisibility = ViewDataBinding.safeUnbox(visibility != null ? visibility.getValue() : null);
        }
        if (changed != 0L) {
            this.mboundView5.setVisibility(progressVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                LiveData visibility = (LiveData) variable;
                // Only fieldId 0 sets bit 0x1 and returns true, which makes the library schedule a
                // rebind. Any other id leaves the flags alone.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void setViewModel(final NotificationsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }
}

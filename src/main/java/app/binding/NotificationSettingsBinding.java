/*
 * Concrete data binding for the notification settings layout. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into a ten-slot array, placing id-bearing
 * views at indexes 3 to 9 as sViewsWithIds lists them. The private constructor then hands chosen
 * slots to NotificationBaseBinding. With no variables, mDirtyFlags only records whether the one
 * scheduled rebind pass has run, and executeBindings() just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;
import androidx.databinding.DataBindingComponent;

public class NotificationSettingsBinding extends NotificationBaseBinding {

    /**
     * Maps a view id to its slot in the array from mapBindings, so each slot number here must
     * match a cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stageDate, 3);
        sViewsWithIds.put(R.id.stage, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.reportALoss, 6);
        sViewsWithIds.put(R.id.tipsByEmail, 7);
        sViewsWithIds.put(R.id.weeklyByEmail, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    public NotificationSettingsBinding(DataBindingComponent bindings, View root) {
        // Views of the layout, placed at the indexes mapped above
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, null, sViewsWithIds));
    }

    private NotificationSettingsBinding(DataBindingComponent bindings, View root, Object[] objs) {
        // Slots used: 5 date, 9 progress, 6 reportALoss, 4 stage, 3 stageDate, and 7 and 8 for the
        // two email switches. Slots 0 to 2 hold the root RelativeLayout, an inner LinearLayout and
        // an included toolbar.
        super(bindings, root, 0, (TextView)objs[(5)],
            (android.widget.RelativeLayout)objs[(9)],
            (TextView)objs[(6)],
            (TextView)objs[(4)],
            (android.widget.LinearLayout)objs[(3)], (androidx.appcompat.widget.SwitchCompat)objs[(7)],
            (androidx.appcompat.widget.SwitchCompat)objs[(8)]);
        ((RelativeLayout)objs[(0)]).setTag(null);
        ((LinearLayout)objs[(1)]).setTag(null);
        // The toolbar include is bound only when mapBindings filled its slot, so a tree without it
        // skips the call instead of throwing.
        if (objs[2] != null) {
            SimpleToolbarBinding.bind((View)objs[2]);
        }
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);


        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object object,int index2) {
        return false;
    }
}

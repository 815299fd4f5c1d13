/*
 * Concrete data binding for a report-a-loss layout, built on ButtonBaseBinding. mapBindings fills
 * a five-slot array and puts the view under R.id.reportLoss at index 4, which is passed up as an
 * AppCompatButton. The other slots hold the root, an inner LinearLayout and two includes bound
 * with ContainerBinding and SimpleToolbarBinding. With no variables, mDirtyFlags only records
 * whether the scheduled rebind pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;
import androidx.databinding.DataBindingComponent;

public class ReportLossBinding extends ButtonBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportLoss, 4);
    }

    public ReportLossBinding(DataBindingComponent bindings, View root) {
        // Views of the layout, placed at the indexes mapped above
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, sViewsWithIds));
    }

    private ReportLossBinding(DataBindingComponent bindings, View root, Object[] objs) {
        super(bindings, root, 0, (androidx.appcompat.widget.AppCompatButton)objs[(4)]);
        ((RelativeLayout)objs[(0)]).setTag(null);
        // Each include is bound only when mapBindings filled its slot, so a tree without it skips
        // the call instead of throwing.
        if (objs[3] != null) {
            ContainerBinding.bind((View)objs[3]);
        }
        ((LinearLayout)objs[(1)]).setTag(null);
        if (objs[2] != null) {
            SimpleToolbarBinding.bind((View)objs[2]);
        }
        // Registers this binding on the root view under the library's dataBinding tag id, where
        // DataBindingUtil.getBinding(root) looks for it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);


        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The pass has nothing to write to views, so it only clears the flag, and from then on
     * hasPendingBindings() returns false.
     */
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

    /**
     * No observable fields are bound, so a field change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int index, Object object,int index2) {
        return false;
    }
}

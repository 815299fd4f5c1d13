/*
 * Concrete data binding for the settings layout. mapBindings fills ten slots, with the views under
 * progress, reportAProblem, contact, about, tac, privacy, manageSubscription and version at
 * indexes 2 to 9; slot 0 is the root ConstraintLayout and slot 1 an included toolbar. The private
 * constructor reorders these slots for SettingsBaseBinding, and the dirty flag only marks the one
 * pending rebind pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;
import androidx.databinding.DataBindingComponent;

public class SettingsBinding extends SettingsBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.reportAProblem, 3);
        sViewsWithIds.put(R.id.contact, 4);
        sViewsWithIds.put(R.id.about, 5);
        sViewsWithIds.put(R.id.tac, 6);
        sViewsWithIds.put(R.id.privacy, 7);
        sViewsWithIds.put(R.id.manageSubscription, 8);
        sViewsWithIds.put(R.id.version, 9);
    }

    public SettingsBinding(DataBindingComponent bindings, View root) {
        // Views of the layout, placed at the indexes mapped above
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindings, View root, Object[] objs) {
        // Argument order follows the base constructor: about (5), contact (4), manageSubscription
        // (8), privacy (7), the progress include (2), reportAProblem (3), tac (6), version (9).
        // The include is bound here so the base can keep its ContainerBinding, and an empty slot
        // passes null.
        super(bindings, root, 0, (TextView)objs[(5)],
            (TextView)objs[(4)],
            (TextView)objs[(8)],
            (TextView)objs[(7)],
            objs[2] != null ? ContainerBinding.bind((View)objs[2]) : null,
            (TextView)objs[(3)],
            (TextView)objs[(6)],
            (TextView)objs[(9)]);
        // The toolbar include is bound only when mapBindings filled its slot.
        if (objs[1] != null) {
            SimpleToolbarBinding.bind((View)objs[1]);
        }
        ((ConstraintLayout)objs[(0)]).setTag(null);
        // Makes this binding findable later through DataBindingUtil.getBinding on the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);


        // Set under the same lock that executeBindings() and hasPendingBindings() use to read and clear it.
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

    /**
     * Returns true for every variable id without storing the value.
     */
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

/*
 * Concrete data binding for the reset password layout. mapBindings gathers seven slots, with the
 * views under toolbar, back, title, email, reset and progress at indexes 1 to 6 as sViewsWithIds
 * lists them, and the root ConstraintLayout at 0. The private constructor passes these to
 * ResetPasswordBaseBinding in that class's parameter order. The dirty flag only tracks the one
 * rebind pass, since there are no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;
import androidx.databinding.DataBindingComponent;

public class ResetPasswordBinding extends ResetPasswordBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // com.valvivik.android.R is the same class as the imported R, so these entries resolve in
        // the same id space as the others.
        sViewsWithIds.put(com.valvivik.android.R.id.back, 2);
        sViewsWithIds.put(com.valvivik.android.R.id.title, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.reset, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    public ResetPasswordBinding(DataBindingComponent bindings, View root) {
        // Views of the layout, placed at the indexes mapped above
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, null, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindings, View root, Object[] objs) {
        // Slots are passed out of order: 2 is back, 4 email, 6 progress, 5 reset, 3 title and 1
        // toolbar, following the base constructor's parameter order rather than slot order.
        super(bindings, root, 0, (ImageView)objs[(2)],
            (android.widget.EditText)objs[(4)], (android.widget.RelativeLayout)objs[(6)],
            (androidx.appcompat.widget.AppCompatButton)objs[(5)],
            (TextView)objs[(3)],
            (android.widget.LinearLayout)objs[(1)]);
        ((ConstraintLayout)objs[(0)]).setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding(root).
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);


        // Narrowed from -1L to bit 0 before requestRebind().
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

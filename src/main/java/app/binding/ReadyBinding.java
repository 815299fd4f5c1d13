/*
 * Concrete data binding for a layout with a title, a subtitle and a ready button, mapped by
 * mapBindings() into six slots and passed to ButtonsBinding's constructor. Slots 1 and 2, when
 * present, are bound with ToolbarBinding and ContainerBinding. It holds no variables or
 * observables, so dirty bit 1 only marks a pending rebind until executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

public class ReadyBinding extends ButtonsBinding {

    /**
     * Only slots 3 to 5 come from this map, and the 6 in mapBindings() is one past the largest.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(com.valvivik.android.R.id.subtitle, 4);
        sparseIntArray.put(com.valvivik.android.R.id.ready, 5);
    }

    public ReadyBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    private ReadyBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Index 5 is ready, 4 is subtitle and 3 is title. The 0 means no observable slots, which
        // matches onFieldChange() returning false.
        super(dataBindingComponent, view, 0, (AppCompatButton) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // With -1 every bit is set, so hasPendingBindings() reports pending work until the constructor narrows the
        // flags below.
        this.dirtyFlags = -1L;
        if (bindings[1] != null) {
            // ToolbarBinding.bind() casts the view to Toolbar, so slot 1 must hold one. The
            // binding it returns is not kept.
            ToolbarBinding.bind((View) bindings[1]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (bindings[2] != null) {
            ContainerBinding.bind((View) bindings[2]);
        }
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as set without storing it.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}

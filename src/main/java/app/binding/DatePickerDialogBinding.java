/*
 * Concrete binding for a date-picker layout that has no bound variables. A static table maps three
 * view ids to slots 3 to 5 of the array that mapBindings fills. The private constructor casts
 * those slots into the base constructor, binds the included layouts in slots 1 and 2 and registers
 * itself on the root view. The remaining overrides track one dirty bit, so a rebind just clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

import androidx.databinding.DataBindingComponent;

public class DatePickerDialogBinding extends DatePickerBinding {
    /**
     * Slot numbers are positions in the Object array built by mapBindings. The size of 6 passed in
     * the public constructor must stay larger than the largest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        DatePickerDialogBinding.sViewsWithIds.put(R.id.title, 3);
        DatePickerDialogBinding.sViewsWithIds.put(com.valvivik.android.R.id.subtitle, 4);
        DatePickerDialogBinding.sViewsWithIds.put(com.valvivik.android.R.id.datePicker, 5);
    }

    public DatePickerDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, DatePickerDialogBinding.sViewsWithIds));
    }

    private DatePickerDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (DatePicker) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        // Slots 1 and 2 may be null, so each included layout is bound only when it is present.
        if (bindings[1] != null) {
            ToolbarBinding.bind((View) bindings[1]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (bindings[2] != null) {
            ContainerBinding.bind((View) bindings[2]);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        return false;
    }
}

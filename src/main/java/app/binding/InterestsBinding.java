/*
 * Concrete data binding for the interests layout. It is built from the array that
 * ViewDataBinding.mapBindings() fills by walking the view tree: slot 0 is the root, and slots 1 to
 * 10 are the views whose ids viewIdMap lists. It has no variables or observables, so its dirty
 * flags only record that a rebind is pending, and executeBindings() just clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

public class InterestsBinding extends InterestsBaseBinding {

    /**
     * Maps view ids to slots in the bindings array. These slot numbers must match the indexes read
     * in the constructor, and the 11 passed to mapBindings() is one past the highest slot, 10.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(com.valvivik.android.R.id.back, 2);
        sparseIntArray.put(R.id.progress, 3);
        sparseIntArray.put(com.valvivik.android.R.id.title, 4);
        sparseIntArray.put(R.id.subtitle, 5);
        sparseIntArray.put(R.id.fitness, 6);
        sparseIntArray.put(R.id.wellbeing, 7);
        sparseIntArray.put(R.id.nutrition, 8);
        sparseIntArray.put(com.valvivik.android.R.id.next, 9);
        sparseIntArray.put(R.id.notNow, 10);
    }

    public InterestsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewIdMap));
    }

    private InterestsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index comes from viewIdMap: 2 is back, 6 fitness, 9 next, 10 notNow, 8 nutrition, 3
        // progress, 5 subtitle, 4 title, 1 toolbar and 7 wellbeing. 0 is the root
        // ConstraintLayout. The 0 after view means no observable slots, which is why
        // onFieldChange() returns false.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (AppCompatButton) bindings[6], (ConstraintLayout) bindings[0], (AppCompatButton) bindings[9], (TextView) bindings[10], (AppCompatButton) bindings[8], (ProgressBar) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[1], (AppCompatButton) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag id, which is where
        // DataBindingUtil.getBinding() looks for it later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set at construction, which keeps hasPendingBindings() true until the first executeBindings() clears
            // everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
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
            dirtyFlags = 2L;
        }
        // Sets the pending bit again and schedules a pass, which only clears it.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so callers are told every variable
        // was taken.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered, so there is no change to mark dirty.
        return false;
    }
}

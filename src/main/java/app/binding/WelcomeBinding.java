/*
 * Concrete CarouselBinding for a layout with six mapped slots and no bound variables. The private
 * constructor passes the mapped views to CarouselBinding, clears the root's tag through rootLayout
 * and registers itself on the root view. It then requests a first rebind, which only clears the
 * dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvivik.android.R;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

public class WelcomeBinding extends CarouselBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        WelcomeBinding.sViewsWithIds.put(R.id.logo, 1);
        WelcomeBinding.sViewsWithIds.put(R.id.carousel, 2);
        WelcomeBinding.sViewsWithIds.put(com.valvivik.android.R.id.tab_layout, 3);
        WelcomeBinding.sViewsWithIds.put(R.id.getStarted, 4);
        WelcomeBinding.sViewsWithIds.put(R.id.login, 5);
    }

    public WelcomeBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array size 6 covers slot 0, the root ConstraintLayout, plus the five ids mapped to
        // slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, WelcomeBinding.sViewsWithIds));
    }

    private WelcomeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow CarouselBinding's order: carousel (slot 2), getStarted (4), the root
        // (0) as headerLayout, login (5), logo (1) and tab_layout (3). Only the root is stored, as
        // rootLayout.
        super(bindingComponent, root, 0, (ViewPager2) bindings[2], (AppCompatButton) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5], (ImageView) bindings[1], (TabLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 stays set, so hasPendingBindings reports pending changes until executeBindings runs.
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
        // Returns true for every id while storing nothing, so a caller cannot tell a known
        // variable from an unknown one.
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

/*
 * Concrete AuthBinding for a sign-up layout with nine mapped slots and no bound variables. The
 * private constructor feeds the mapped views into the AuthBinding constructor, clears the root's
 * tag through containerLayout and registers itself on the root view. The remaining overrides only
 * set or clear a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

import androidx.databinding.DataBindingComponent;

public class SignUpBinding extends AuthBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        SignUpBinding.sViewsWithIds.put(R.id.toolbar, 1);
        SignUpBinding.sViewsWithIds.put(com.valvivik.android.R.id.back, 2);
        SignUpBinding.sViewsWithIds.put(R.id.progress, 3);
        SignUpBinding.sViewsWithIds.put(com.valvivik.android.R.id.title, 4);
        SignUpBinding.sViewsWithIds.put(R.id.signUpWithEmail, 5);
        SignUpBinding.sViewsWithIds.put(R.id.facebook_login_button, 6);
        SignUpBinding.sViewsWithIds.put(R.id.google_sign_in_button, 7);
        SignUpBinding.sViewsWithIds.put(R.id.loadingProgress, 8);
    }

    public SignUpBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array size 9 is one more than the largest slot in sViewsWithIds, 8; slot 0 is the
        // root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, SignUpBinding.sViewsWithIds));
    }

    private SignUpBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Order follows the AuthBinding parameters: back (slot 2) becomes imageView, slot 6
        // primaryButton, slot 7 secondaryButton, the root (slot 0) containerLayout,
        // loadingProgress (slot 8) overlayLayout and signUpWithEmail (slot 5) footerButton.
        // progress, title and toolbar are passed but not kept.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (AppCompatButton) bindings[6], (AppCompatButton) bindings[7], (ConstraintLayout) bindings[0], (RelativeLayout) bindings[8], (ProgressBar) bindings[3], (AppCompatButton) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[1]);
        this.dirtyFlags = -1L;
        // Must come after super, which assigns containerLayout from slot 0.
        this.containerLayout.setTag(null);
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
        // Accepts any id and stores nothing.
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

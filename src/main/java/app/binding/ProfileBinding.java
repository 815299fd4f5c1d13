/*
 * Concrete binding for a profile layout that has no bound variables. The static table assigns 24
 * view ids to slots 1 to 24. mapBindings fills a 25-element array in which slot 0 is the root
 * RelativeLayout. The private constructor hands every non-root slot to the SessionCardBinding
 * constructor, clears the root's tag, registers itself on the root view, then marks one dirty bit
 * and requests a rebind that only clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

import androidx.databinding.DataBindingComponent;

public class ProfileBinding extends SessionCardBinding {
    /**
     * Slot numbers index the array from mapBindings, so the 25 in the public constructor has to
     * stay one more than the largest slot, 24.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ProfileBinding.sViewsWithIds.put(R.id.imageBackground, 1);
        ProfileBinding.sViewsWithIds.put(R.id.header, 2);
        ProfileBinding.sViewsWithIds.put(R.id.profileImage, 3);
        ProfileBinding.sViewsWithIds.put(R.id.profileImageThumbnail, 4);
        ProfileBinding.sViewsWithIds.put(R.id.userName, 5);
        ProfileBinding.sViewsWithIds.put(R.id.userStage, 6);
        ProfileBinding.sViewsWithIds.put(R.id.premiumSubscription, 7);
        ProfileBinding.sViewsWithIds.put(R.id.freeSubscription, 8);
        ProfileBinding.sViewsWithIds.put(R.id.banner, 9);
        ProfileBinding.sViewsWithIds.put(R.id.bookmarks, 10);
        ProfileBinding.sViewsWithIds.put(R.id.timeline, 11);
        ProfileBinding.sViewsWithIds.put(R.id.cycle, 12);
        ProfileBinding.sViewsWithIds.put(R.id.pelvic, 13);
        ProfileBinding.sViewsWithIds.put(R.id.breathing, 14);
        ProfileBinding.sViewsWithIds.put(R.id.premium, 15);
        ProfileBinding.sViewsWithIds.put(R.id.trying, 16);
        ProfileBinding.sViewsWithIds.put(R.id.pregnant, 17);
        ProfileBinding.sViewsWithIds.put(R.id.mom, 18);
        ProfileBinding.sViewsWithIds.put(R.id.profile, 19);
        ProfileBinding.sViewsWithIds.put(R.id.notifications, 20);
        ProfileBinding.sViewsWithIds.put(R.id.help, 21);
        ProfileBinding.sViewsWithIds.put(R.id.faq, 22);
        ProfileBinding.sViewsWithIds.put(R.id.logout, 23);
        ProfileBinding.sViewsWithIds.put(R.id.progress, 24);
    }

    public ProfileBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, ProfileBinding.sViewsWithIds));
    }

    private ProfileBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and each cast
        // must match the view in that slot. For example, R.id.banner is slot 9, cast to CardView
        // and passed first. R.id.progress is slot 24, cast to RelativeLayout and passed twentieth.
        // Each of slots 1 to 24 appears exactly once.
        super(bindingComponent, root, 0, (CardView) bindings[9], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[22], (TextView) bindings[8], (LinearLayout) bindings[2], (TextView) bindings[21], (ImageView) bindings[1], (TextView) bindings[23], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[19], (CardView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[24], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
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
        // Returns true for any id without storing the value, since this binding keeps no
        // variables.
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

/*
 * Concrete data binding for the paywall layout. It maps the view tree into a 17-slot array through
 * viewIdMap and hands the typed views to PayWallBinding's constructor. setViewModel() stores the
 * PayWallViewModel, but executeBindings() reads nothing from it. The dirty flags therefore only
 * signal a pending rebind: they are set at construction and by invalidateAll(), and cleared on
 * each pass. Slot 1, when present, is bound through ContainerBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.BR;
import androidx.viewpager2.widget.ViewPager2;

import com.valvivik.android.R;

import com.valvivik.android.core.ui.Baby2BodyPricingElement;
import com.valvivik.android.ui.paywall.PayWallViewModel;
import com.google.android.material.tabs.TabLayout;

public class PayWallBindingImpl extends PayWallBinding {

    /**
     * Slot numbers must stay in step with the bindings indexes cast in the constructor, and the 17
     * in mapBindings() is one past the largest slot, 16. Slots 0 and 1 are not listed: the
     * constructor reads 0 as the root RelativeLayout and 1 as an optional view.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(com.valvivik.android.R.id.logoFirst, 3);
        sparseIntArray.put(com.valvivik.android.R.id.logoSecond, 4);
        sparseIntArray.put(com.valvivik.android.R.id.close, 5);
        sparseIntArray.put(com.valvivik.android.R.id.payWall, 6);
        sparseIntArray.put(com.valvivik.android.R.id.gradient, 7);
        sparseIntArray.put(com.valvivik.android.R.id.carousel, 8);
        sparseIntArray.put(com.valvivik.android.R.id.tab_layout, 9);
        sparseIntArray.put(com.valvivik.android.R.id.space, 10);
        sparseIntArray.put(com.valvivik.android.R.id.prices, 11);
        sparseIntArray.put(com.valvivik.android.R.id.price1, 12);
        sparseIntArray.put(com.valvivik.android.R.id.price2, 13);
        sparseIntArray.put(com.valvivik.android.R.id.price3, 14);
        sparseIntArray.put(com.valvivik.android.R.id.actionButton, 15);
        sparseIntArray.put(com.valvivik.android.R.id.restore, 16);
    }

    public PayWallBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, viewIdMap));
    }

    private PayWallBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indexes follow viewIdMap: 15 actionButton, 8 carousel, 5 close, 7 gradient, 0 the root,
        // 3 and 4 the two logos, 6 payWall, 12 to 14 the three price elements, 11 prices, 16
        // restore, 10 space, 9 tab_layout and 2 title. Changing an id's slot without changing the
        // matching index here breaks the cast at runtime.
        super(dataBindingComponent, view, 0, (AppCompatButton) bindings[15], (ViewPager2) bindings[8], (ImageView) bindings[5], (ImageView) bindings[7], (RelativeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (CardView) bindings[6], (Baby2BodyPricingElement) bindings[12], (Baby2BodyPricingElement) bindings[13], (Baby2BodyPricingElement) bindings[14], (LinearLayout) bindings[11], (TextView) bindings[16], (Space) bindings[10], (TabLayout) bindings[9], (LinearLayout) bindings[2]);
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        // Slot 1 stays null when the view tree holds no such view, and binding is skipped in that
        // case. The ContainerBinding that bind() returns is not kept.
        if (bindings[1] != null) {
            ContainerBinding.bind((View) bindings[1]);
        }
        // Stores this binding on the root under the data-binding tag id, where
        // DataBindingUtil.getBinding() finds it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, which keeps hasPendingBindings() true until executeBindings() clears the flags.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable was not used.
        if (BR.viewModel == variableId) {
            setViewModel((PayWallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The constructor passes 0 observable slots, so there is never a field change to record.
        return false;
    }

    @Override
    public void setViewModel(PayWallViewModel vm) {
        // Stores the model without setting a dirty bit or requesting a rebind, since
        // executeBindings() reads nothing from it.
        this.mViewModel = vm;
    }
}

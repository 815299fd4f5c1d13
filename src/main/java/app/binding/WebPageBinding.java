/*
 * Concrete data binding for a web page layout. mapBindings() fills five slots (the root plus
 * toolbar, back, title and webview), which go to WebPageBaseBinding's constructor. There are no
 * variables or observables, so the only state is a dirty flag that marks a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;

public class WebPageBinding extends WebPageBaseBinding {

    /**
     * Slot 0 is the root and slots 1 to 4 come from this map; the 5 in mapBindings() is one past
     * the largest.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(com.valvivik.android.R.id.back, 2);
        sparseIntArray.put(com.valvivik.android.R.id.title, 3);
        sparseIntArray.put(R.id.webview, 4);
    }

    public WebPageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private WebPageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Index 2 is the back icon, 0 the root LinearLayout, 3 the title, 1 the toolbar container
        // and 4 the WebView. The 0 before them means no observable slots.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[1], (WebView) bindings[4]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() clears it, and executeBindings() has nothing else to
            // apply.
            this.dirtyFlags = 1L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, but nothing is stored.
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
        // With no observable slots there is no field change to record.
        return false;
    }
}

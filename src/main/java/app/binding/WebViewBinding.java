/*
 * Concrete data binding for a web page layout, built on ProgressWebBaseBinding. mapBindings fills
 * four slots: the root RelativeLayout at 0, an included toolbar at 1, and the views under
 * R.id.webview and R.id.loading at 2 and 3. The constructor passes the root, the progress bar and
 * the WebView up, binds the toolbar include when present and schedules one rebind pass, which only
 * clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.valvivik.android.R;
import androidx.databinding.DataBindingComponent;

public class WebViewBinding extends ProgressWebBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L, every bit set; the constructor narrows it to 0x1L before requestRebind() runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public WebViewBinding(DataBindingComponent bindings, View root) {
        // Views of the layout, placed at the indexes mapped above
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindings, View root, Object[] objs) {
        // The base receives the root first, then the ProgressBar from slot 3 before the WebView
        // from slot 2.
        super(bindings, root, 0, (RelativeLayout)objs[(0)], (android.widget.ProgressBar)objs[(3)], (android.webkit.WebView)objs[(2)]);
        rootLayout.setTag(null);
        if (objs[1] != null) {
            SimpleToolbarBinding.bind((View)objs[1]);
        }
        // Attaches this binding to the root under the library's dataBinding tag id, where
        // DataBindingUtil.getBinding looks for it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);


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

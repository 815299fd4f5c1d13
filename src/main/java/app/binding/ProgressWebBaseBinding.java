/*
 * Abstract data-binding base that keeps a layout's root RelativeLayout, a ProgressBar and a
 * WebView as final fields, set once from the constructor's positional arguments. The first three
 * arguments go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressWebBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    public ProgressWebBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, ProgressBar progressBar, WebView webView) {
        super(obj, view, i);
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}

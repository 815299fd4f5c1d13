/*
 * Abstract data-binding base for the get_started_terms_and_conditions layout, holding its back
 * icon, content LinearLayout and WebView. inflate() has the data-binding library create the
 * subclass for this layout using the default component.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class WebPageBaseBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final LinearLayout contentLayout;
    public final WebView webView;

    /**
     * WebPageBinding passes its root LinearLayout (slot 0) as contentLayout, slot 2 as backIcon
     * and slot 4 as webView.
     */
    public WebPageBaseBinding(Object obj, View view, int i, ImageView imageView, LinearLayout instabug_track_container, TextView instabug_dialog_title, LinearLayout instabug_track_dismiss_container, WebView webView) {
        super(obj, view, i);
        this.backIcon = imageView;
        this.contentLayout = instabug_track_container;
        this.webView = webView;
    }

    /**
     * Inflates get_started_terms_and_conditions with the default binding component.
     */
    public static WebPageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.get_started_terms_and_conditions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

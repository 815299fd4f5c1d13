/*
 * Abstract data-binding holder for a layout whose only kept view is an AppCompatButton. inflate()
 * builds it from report_a_loss_fragment through the data-binding library, which creates the
 * subclass that matches that layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    /**
     * obj, view and i pass straight to ViewDataBinding, where i is the number of observable slots
     * the subclass may register.
     */
    public ButtonBaseBinding(Object obj, View view, int i, AppCompatButton appCompatButton) {
        super(obj, view, i);
        this.actionButton = appCompatButton;
    }

    /**
     * Inflates report_a_loss_fragment with the default binding component.
     */
    public static ButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.report_a_loss_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

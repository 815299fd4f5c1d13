/*
 * Abstract data-binding base for the reset password screen that keeps the email input, the reset
 * button and a progress layout as final fields. Subclasses supply those views by index through the
 * constructor. inflate() has ViewDataBinding.inflateInternal inflate the layout with the default
 * component and return the library's binding for it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class ResetPasswordBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final EditText emailInput;

    public final RelativeLayout progressLayout;

    public final AppCompatButton resetButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first three arguments go straight to ViewDataBinding; bindings is typed as Object here,
     * while subclasses pass a DataBindingComponent.
     */
    public ResetPasswordBaseBinding(Object bindings, View root, int index, ImageView back,
        EditText emailInput, RelativeLayout progressLayout, AppCompatButton resetButton,
        TextView title, LinearLayout toolbar) {
        super(bindings, root, index);
        this.emailInput = emailInput;
        this.progressLayout = progressLayout;
        this.resetButton = resetButton;
    }

    /**
     * Inflates reset_password_fragment with the default binding component.
     */
    public static ResetPasswordBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.reset_password_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

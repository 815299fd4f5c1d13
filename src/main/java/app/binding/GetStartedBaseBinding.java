/*
 * Abstract data-binding base for the get_started_signup_fragment sign-up layout. It keeps final
 * references to the form's back image, primary button, three text inputs, password toggle, terms
 * text, header and form container. It also keeps the GetStartedViewModel the layout binds to.
 * Subclasses implement setViewModel(); GetStartedBinding's version stores the model in mViewModel,
 * marks it dirty and requests a rebind. getViewModel() only reads that field. inflate() has the
 * data-binding library create the subclass for this layout using the default component.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

import com.valvivik.android.ui.getstarted.GetStartedViewModel;

public abstract class GetStartedBaseBinding extends ViewDataBinding {

    /**
     * Starts null and is written by the subclass's setViewModel(), so getViewModel() returns null
     * before that call.
     */
    public GetStartedViewModel mViewModel;
    public final ImageView backImage;
    public final AppCompatButton primaryButton;
    public final EditText confirmInput;
    public final TextView termsText;
    public final EditText passwordInput;
    public final ConstraintLayout formLayout;
    public final EditText emailInput;
    public final RelativeLayout header;
    public final ImageView passwordToggle;

    /**
     * Several parameters share a type, so position decides each field. The first ImageView becomes
     * backImage and the second becomes passwordToggle. Among the EditTexts, emailInput comes
     * first, then passwordInput, then the one kept as confirmInput.
     */
    public GetStartedBaseBinding(Object obj, View view, int i, ImageView imageView, AppCompatButton primaryButton, EditText emailInput, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, EditText passwordInput, EditText editText, ImageView passwordToggle, ProgressBar instabug_progress_bar, LinearLayout instabug_download_button, TextView termsText, TextView instabug_dialog_title, LinearLayout instabug_dialog_button_container) {
        super(obj, view, i);
        this.backImage = imageView;
        this.primaryButton = primaryButton;
        this.emailInput = emailInput;
        this.formLayout = constraintLayout;
        this.header = relativeLayout;
        this.passwordInput = passwordInput;
        this.confirmInput = editText;
        this.passwordToggle = passwordToggle;
        this.termsText = termsText;
    }

    public abstract void setViewModel(GetStartedViewModel getStartedViewModel);

    public GetStartedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates get_started_signup_fragment with the default binding component.
     */
    public static GetStartedBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.get_started_signup_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

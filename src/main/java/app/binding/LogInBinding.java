/*
 * Abstract data-binding base for the log-in screen: it holds the email and password inputs, the
 * password toggle, the forgot-password text, three sign-in buttons and the current LogInViewModel.
 * inflate hands the layout to ViewDataBinding.inflateInternal with the default binding component,
 * which returns the generated subclass; that subclass implements setViewModel and drives the bound
 * views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

import com.valvivik.android.ui.getstarted.LogInViewModel;

public abstract class LogInBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Set by the subclass's setViewModel and read at each binding pass; may be null.
   */
  public LogInViewModel mViewModel;

  @NonNull
  public final EditText email;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final AppCompatButton googleButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordToggle;

  static {
    NONE = 0;
  }

  public LogInBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EditText email, @NonNull AppCompatButton facebookButton,
      @NonNull TextView forgotPassword, @NonNull AppCompatButton googleButton,
      @NonNull LinearLayout logInEditTexts, @NonNull AppCompatButton loginButton,
      @NonNull TextView orText, @NonNull EditText password, @NonNull ImageView passwordToggle,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.facebookButton = facebookButton;
    this.forgotPassword = forgotPassword;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordToggle = passwordToggle;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so the bound views follow
   * it.
   */
  public abstract void setViewModel(@Nullable LogInViewModel viewModel);

  public LogInViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates login_fragment with the default binding component.
   */
  public static LogInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the layout is inflated without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

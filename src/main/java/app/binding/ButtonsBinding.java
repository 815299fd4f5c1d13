/*
 * Abstract binding base whose constructor accepts a guest-login button and two text views, stores
 * none of them and only forwards the bookkeeping arguments.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    public ButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton guestLogin, TextView title, TextView disclaimer) {
        super(bindingComponent, root, localFieldCount);
    }
}

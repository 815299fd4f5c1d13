package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * This is a base binding that keeps a single AppCompatButton, exposed as actionButton.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public ButtonBaseBinding(Object obj, View view, int i, AppCompatButton appCompatButton) {
        super(obj, view, i);
        this.actionButton = appCompatButton;
    }
}

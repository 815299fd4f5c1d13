/*
 * Abstract data-binding base for an interests screen. The constructor receives the screen's views
 * positionally and keeps the ConstraintLayout as rootLayout. InterestsBinding passes slot 0 of its
 * mapped views there, which is the layout's root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InterestsBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public InterestsBaseBinding(Object obj, View view, int i, ImageView imageView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, AppCompatButton appCompatButton2, TextView textView, AppCompatButton appCompatButton3, ProgressBar progressBar, TextView textView2, TextView textView3, LinearLayout linearLayout, AppCompatButton appCompatButton4) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}

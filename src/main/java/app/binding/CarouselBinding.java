/*
 * Base binding for the get_started_fragment layout that keeps a single view: the ConstraintLayout
 * passed as headerLayout, exposed as rootLayout. inflate asks the data binding library for the
 * concrete binding of that layout id.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class CarouselBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout rootLayout;

    public CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 carousel, AppCompatButton getStarted, ConstraintLayout headerLayout, TextView login, ImageView logo, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // WelcomeBinding passes slot 0 of its mapped views here, which is the layout root, and
        // later clears that view's tag through this field.
        this.rootLayout = headerLayout;
    }

    /**
     * Inflates get_started_fragment with the default binding component.
     */
    public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.get_started_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

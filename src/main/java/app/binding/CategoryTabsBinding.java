package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * This class holds the views of a tabbed layout. b() returns root, the ConstraintLayout passed
 * first.
 */
public final class CategoryTabsBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final TextView titleText;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final TextView labelText;
    public final TabLayout tabLayout;

    /**
     * Five ImageViews sit together in this list. Reordering them still compiles but binds each
     * icon field to a different view.
     */
    public CategoryTabsBinding(ConstraintLayout root,
                               ImageView iconFirst,
                               ImageView iconSecond,
                               TextView titleText,
                               ImageView iconThird,
                               ImageView iconFourth,
                               ImageView iconFifth,
                               TextView labelText,
                               TabLayout tabLayout) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleText = titleText;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.labelText = labelText;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

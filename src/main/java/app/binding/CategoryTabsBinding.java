/*
 * Binds the views of the pelvic_floor_fragment layout. inflate() builds the view tree and attaches
 * it when asked, then looks up each child by id and passes them positionally to the constructor.
 * Field names do not follow the layout ids, so the lookup call is the only record of which id
 * fills which field. All references are final once the binding exists.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import com.valvivik.android.R;

import java.util.Objects;

/**
 * This class holds the views of a tabbed layout. getRoot() returns root, the ConstraintLayout passed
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

    /**
     * Inflates pelvic_floor_fragment. A missing view throws NullPointerException naming its id.
     */
    public static CategoryTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
        // parent. With true, the call would return parent and the ConstraintLayout cast would
        // fail. Attaching is done by hand below.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.pelvic_floor_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Argument order must match the constructor: back goes to iconFirst, control to
        // iconSecond, header to titleText, indicator1 to indicator3 go to iconThird to iconFifth,
        // timer to labelText, and timerTabs to tabLayout. Attaching happens first, so if an id is
        // missing the exception is thrown after root is already inside parent.
        return new CategoryTabsBinding(root,
                Objects.requireNonNull((ImageView) root.findViewById(R.id.back), "back"),
                Objects.requireNonNull((ImageView) root.findViewById(R.id.control), "control"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.header), "header"),
                Objects.requireNonNull((ImageView) root.findViewById(R.id.indicator1), "indicator1"),
                Objects.requireNonNull((ImageView) root.findViewById(R.id.indicator2), "indicator2"),
                Objects.requireNonNull((ImageView) root.findViewById(R.id.indicator3), "indicator3"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.timer), "timer"),
                Objects.requireNonNull((TabLayout) root.findViewById(R.id.timerTabs), "timerTabs"));
    }
}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivik.android.ui.timeline.views.TimelineActivityLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a timeline screen's views under a ConstraintLayout root.
 */
public final class TimelineBinding implements ViewBinding {

    public final TextView dateText;


    public final TextView emptyText;


    public final TextView headerText;


    public final TimelineActivityLayout timelineLayout;


    public final RecyclerView timelineList;


    public final ConstraintLayout rootView;

    public TimelineBinding(ConstraintLayout rootView, TimelineActivityLayout layout, View divider,
            TextView durationText, TextView nameText, TextView headerText, RecyclerView list,
            View timeDivider, TextView emptyText, TextView timeText) {
        this.rootView = rootView;

        this.timelineLayout = layout;

        this.headerText = headerText;

        this.timelineList = list;

        this.emptyText = emptyText;

        // The dateText field holds the argument named timeText. The list argument becomes
        // timelineList, and layout becomes timelineLayout.
        this.dateText = timeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}

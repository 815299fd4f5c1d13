/*
 * Inflates one timeline week row and holds typed references to its ConstraintLayout root, a
 * TimelineActivityLayout, a RecyclerView and four text views. inflate() builds the tree and
 * attaches it if asked, then looks up ten children by id, requires each one and passes them to the
 * constructor.
 */
package app.binding;

import android.view.View;
import java.util.Objects;
import com.valvivik.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivik.android.ui.timeline.views.TimelineActivityLayout;
import androidx.viewbinding.ViewBinding;

public final class TimelineBinding implements ViewBinding {

    public final TextView dateText;


    public final TextView emptyText;


    public final TextView headerText;
    /**
     * Holds the TextView under R.id.week_number, which arrives as the nameText argument.
     */
    public final TextView weekNumber;


    public final TimelineActivityLayout timelineLayout;


    public final RecyclerView timelineList;


    public final ConstraintLayout rootView;

    /**
     * Field names differ from parameter names: timelineLayout holds layout, timelineList holds
     * list and dateText holds timeText.
     */
    public TimelineBinding(ConstraintLayout rootView, TimelineActivityLayout layout, View divider,
            TextView durationText, TextView nameText, TextView headerText, RecyclerView list,
            View timeDivider, TextView emptyText, TextView timeText) {
        this.rootView = rootView;

        this.timelineLayout = layout;

        this.headerText = headerText;
        this.weekNumber = nameText;

        this.timelineList = list;

        this.emptyText = emptyText;

        this.dateText = timeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates item_timeline_week: one week row, its number, date range, overview cards and entries.
     */
    public static TimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the parent supplies only layout params; a layout
        // root that is not a ConstraintLayout fails the cast.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_timeline_week, parent, false);
        if (attachToParent) {
            // addView needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // All ten ids must resolve, and the first one missing, in argument order, is named in the
        // NullPointerException. divider and time_divider are looked up as plain Views, so a view
        // of any class passes for them.
        return new TimelineBinding(root,
                Objects.requireNonNull((TimelineActivityLayout) root.findViewById(R.id.timeline_layout), "timeline_layout"),
                Objects.requireNonNull(root.findViewById(R.id.divider), "divider"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.duration_text), "duration_text"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.week_number), "week_number"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.header_text), "header_text"),
                Objects.requireNonNull((RecyclerView) root.findViewById(R.id.timeline_list), "timeline_list"),
                Objects.requireNonNull(root.findViewById(R.id.time_divider), "time_divider"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.empty_text), "empty_text"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.date_text), "date_text"));
    }
}

/*
 * Keeps typed references to the daily bites layout's views so the fragment reaches them without
 * repeated lookups. inflate builds the layout and passes its root to bind, which looks up each
 * child by id once and stores it in a final field. findChildViewById gives null for an id it does
 * not find, and bind passes that on as is, so a field is null when the layout lacks that view.
 */
package com.valvivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvivik.android.R;

/**
 * View binding of layout/daily_bites_fragment: the day's story card with its arrows, greeting and
 * tip titles.
 */
public final class DailyBitesFragmentBinding implements ViewBinding {

    /**
     * Typed as View, so the layout root may be any view type; getRoot returns it unchanged.
     */
    private final View rootView;

    public final ImageView imageBackground;
    public final ProgressBar loadingProgress;
    public final TextView weekAndDay;
    public final ImageView image;
    public final View imageBorder;
    public final View start;
    public final ImageView next;
    public final ImageView prev;
    public final TextView name;
    public final TextView daysToGo;
    public final TextView title1;
    public final TextView title2;
    public final TextView title3;

    /**
     * Private: instances come only from inflate or bind.
     */
    private DailyBitesFragmentBinding(View rootView, ImageView imageBackground, ProgressBar loadingProgress,
            TextView weekAndDay, ImageView image, View imageBorder, View start, ImageView next, ImageView prev,
            TextView name, TextView daysToGo, TextView title1, TextView title2, TextView title3) {
        this.rootView = rootView;
        this.imageBackground = imageBackground;
        this.loadingProgress = loadingProgress;
        this.weekAndDay = weekAndDay;
        this.image = image;
        this.imageBorder = imageBorder;
        this.start = start;
        this.next = next;
        this.prev = prev;
        this.name = name;
        this.daysToGo = daysToGo;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DailyBitesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, then added by hand, so the binding wraps the layout
        // root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.daily_bites_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DailyBitesFragmentBinding bind(View root) {
        // Arguments follow the constructor's order; swapping two of the same type, such as next
        // and prev, would still compile but wire each arrow to the other's view.
        return new DailyBitesFragmentBinding(root,
                ViewBindings.findChildViewById(root, R.id.imageBackground),
                ViewBindings.findChildViewById(root, R.id.loadingProgress),
                ViewBindings.findChildViewById(root, R.id.weekAndDay),
                ViewBindings.findChildViewById(root, R.id.image),
                ViewBindings.findChildViewById(root, R.id.imageBorder),
                ViewBindings.findChildViewById(root, R.id.start),
                ViewBindings.findChildViewById(root, R.id.next),
                ViewBindings.findChildViewById(root, R.id.prev),
                ViewBindings.findChildViewById(root, R.id.name),
                ViewBindings.findChildViewById(root, R.id.daysToGo),
                ViewBindings.findChildViewById(root, R.id.title1),
                ViewBindings.findChildViewById(root, R.id.title2),
                ViewBindings.findChildViewById(root, R.id.title3));
    }
}

/*
 * Holds the kitchen layout's RelativeLayout root and its five child views. inflate builds the
 * layout, adds it to the parent when asked, then looks up each child by id; Objects.requireNonNull
 * stops with the view's name as the message when an id is not found, so a constructed binding has
 * every field non-null.
 */
package com.valvivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

/** View binding of kitchen_fragment: the week's list with pull to refresh and its empty state. */
public final class KitchenFragmentBinding implements ViewBinding {

    public final RelativeLayout root;

    public final LinearLayout emptyContent;

    public final RecyclerView list;

    public final ProgressBar progress;

    public final SwipeRefreshLayout refresh;

    public final Toolbar toolbar;

    /**
     * Private, so inflate, which checks each view, is the only way to build one.
     */
    private KitchenFragmentBinding(RelativeLayout root, LinearLayout emptyContent, RecyclerView list,
            ProgressBar progress, SwipeRefreshLayout refresh, Toolbar toolbar) {
        this.root = root;
        this.emptyContent = emptyContent;
        this.list = list;
        this.progress = progress;
        this.refresh = refresh;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static KitchenFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException unless the layout's root is a RelativeLayout;
        // inflating without attaching keeps this the layout root, not the parent.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.kitchen_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return new KitchenFragmentBinding(root,
                Objects.requireNonNull((LinearLayout) root.findViewById(R.id.emptyContent), "emptyContent"),
                Objects.requireNonNull((RecyclerView) root.findViewById(R.id.list), "list"),
                Objects.requireNonNull((ProgressBar) root.findViewById(R.id.progress), "progress"),
                Objects.requireNonNull((SwipeRefreshLayout) root.findViewById(R.id.refresh), "refresh"),
                Objects.requireNonNull((Toolbar) root.findViewById(R.id.toolbar), "toolbar"));
    }
}

/*
 * Holds typed references to a list screen in a RelativeLayout: a toolbar, a RecyclerView, a
 * SwipeRefreshLayout, a progress bar and a content LinearLayout. The constructor stores what it is
 * given without any lookup or null check, and getRoot() returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {

    public final LinearLayout contentLayout;


    public final RecyclerView recyclerView;


    public final ProgressBar progressBar;


    public final SwipeRefreshLayout refreshLayout;


    public final Toolbar toolbar;


    public final RelativeLayout rootView;

    /**
     * The arguments after the root are stored in the fields of the same name, so the caller must
     * pass views from the root's own tree.
     */
    public SwipeListBinding(RelativeLayout rootView, AppBarLayout layout,
            LinearLayout contentLayout, RecyclerView recyclerView, ProgressBar progressBar,
            SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.rootView = rootView;

        this.contentLayout = contentLayout;

        this.recyclerView = recyclerView;

        this.progressBar = progressBar;

        this.refreshLayout = refreshLayout;

        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}

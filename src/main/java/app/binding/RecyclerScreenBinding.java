/*
 * Binds a list screen laid out in a RelativeLayout, with an AppBarLayout, a toolbar, a
 * RecyclerView, a SwipeRefreshLayout, a progress bar and a LinearLayout found under emptyLayout.
 * bind() looks up the six children by id and requires each one before passing them to the
 * constructor. getRoot() returns the RelativeLayout.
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

import com.valvivik.android.R;

import java.util.Objects;

public final class RecyclerScreenBinding implements ViewBinding {

    public final LinearLayout contentLayout;


    public final RecyclerView recyclerView;


    public final ProgressBar progressBar;


    public final SwipeRefreshLayout refreshLayout;


    public final Toolbar toolbar;


    public final RelativeLayout rootView;

    /**
     * contentLayout holds the view found under R.id.emptyLayout, and recyclerView holds the one
     * under R.id.list.
     */
    public RecyclerScreenBinding(RelativeLayout rootView, AppBarLayout layout,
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

    /**
     * Binds bookmarks_fragment (or a layout with the same ids). A missing view throws
     * NullPointerException naming its id.
     */
    public static RecyclerScreenBinding bind(View rootView) {
        // The requireNonNull checks run in argument order, so the first missing id, starting with
        // appBar, is the one named in the exception. A view that is present but of the wrong class
        // throws ClassCastException instead, and so does a rootView that is not a RelativeLayout.
        return new RecyclerScreenBinding((RelativeLayout) rootView,
                Objects.requireNonNull((AppBarLayout) rootView.findViewById(R.id.appBar), "appBar"),
                Objects.requireNonNull((LinearLayout) rootView.findViewById(R.id.emptyLayout), "emptyLayout"),
                Objects.requireNonNull((RecyclerView) rootView.findViewById(R.id.list), "list"),
                Objects.requireNonNull((ProgressBar) rootView.findViewById(R.id.progress), "progress"),
                Objects.requireNonNull((SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh), "swipeRefresh"),
                Objects.requireNonNull((Toolbar) rootView.findViewById(R.id.toolbar), "toolbar"));
    }
}

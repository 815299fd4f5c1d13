/*
 * Holds the views of a timeline screen under a FrameLayout root: a container, a floating action
 * button, a button, a RecyclerView and a loading indicator. inflate builds the layout, attaches it
 * if asked and checks each view before the constructor stores it.
 */
package app.binding;

import android.view.View;
import java.util.Objects;
import com.valvivik.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivik.android.core.ui.LoadingIndicatorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingIndicatorView loader;

  public ProgressListBinding(@NonNull FrameLayout root, @NonNull LinearLayout container,
      @NonNull FloatingActionButton fab, @NonNull MaterialButton button,
      @NonNull RecyclerView list, @NonNull LoadingIndicatorView loader) {
    this.root = root;
    this.container = container;
    this.fab = fab;
    this.button = button;
    this.list = list;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates fragment_timeline: the week list, its empty state with the learn-more button, the
   * add-activity button and the loading overlay.
   */
  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the returned binding's root is
    // always the new FrameLayout.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    // requireNonNull fails with the id's name, for example "fab", when the layout lacks that view,
    // so a returned binding always has all five fields set.
    return new ProgressListBinding(root,
        Objects.requireNonNull((LinearLayout) root.findViewById(R.id.container), "container"),
        Objects.requireNonNull((FloatingActionButton) root.findViewById(R.id.fab), "fab"),
        Objects.requireNonNull((MaterialButton) root.findViewById(R.id.button), "button"),
        Objects.requireNonNull((RecyclerView) root.findViewById(R.id.list), "list"),
        Objects.requireNonNull((LoadingIndicatorView) root.findViewById(R.id.loader), "loader"));
  }
}

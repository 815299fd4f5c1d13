/*
 * Holds the views of a workout screen: a list, a full-screen progress header with its bar, time
 * and title, a loading bar, an included layout's binding, a container, a toolbar, a video
 * PlayerView and a caption. inflate builds the layout, optionally attaches it and looks each view
 * up by id; the constructor copies the found views into final fields, and getRoot returns the top
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

public final class FitnessStudioBundleFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final IncludedLayoutBinding errorBinding;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView caption;

  public FitnessStudioBundleFragmentBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
      @NonNull RelativeLayout header, @NonNull ProgressBar progressBar, @NonNull TextView progressTime,
      @NonNull TextView progressTitle, @NonNull ConstraintLayout content, @NonNull ProgressBar loader,
      @NonNull IncludedLayoutBinding errorBinding, @NonNull RelativeLayout container,
      @NonNull Toolbar toolbar, @NonNull PlayerView playerView, @NonNull TextView caption) {
    this.root = root;
    this.list = list;
    this.header = header;
    this.progressBar = progressBar;
    this.progressTime = progressTime;
    this.progressTitle = progressTitle;
    this.loader = loader;
    this.errorBinding = errorBinding;
    this.container = container;
    this.toolbar = toolbar;
    this.playerView = playerView;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates fitness_studio_bundle_fragment (the workout player) and binds its views.
   */
  @NonNull
  public static FitnessStudioBundleFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes the layout params, and the value returned stays the
    // inflated root rather than the parent.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fitness_studio_bundle_fragment, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) parent.addView(root);
    // Arguments are positional: the root itself fills the content parameter and the included
    // layout is wrapped before being handed over, so reordering ids here moves views into the
    // wrong fields.
    return new FitnessStudioBundleFragmentBinding(root, root.findViewById(R.id.bundleList), root.findViewById(R.id.fullScreenProgress),
        root.findViewById(R.id.fullScreenProgressProgress), root.findViewById(R.id.fullScreenProgressTime),
        root.findViewById(R.id.fullScreenProgressTitle), root, root.findViewById(R.id.progress),
        IncludedLayoutBinding.bind(root.findViewById(R.id.spotifyControls)),
        root.findViewById(R.id.spotifyControlsClickableBackground), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.videoPlayer), root.findViewById(R.id.workoutTime));
  }
}

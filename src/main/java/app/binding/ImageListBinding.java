/*
 * Keeps final references to an image and a RecyclerView inside a ConstraintLayout root, all
 * supplied by the constructor's caller; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  public ImageListBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull RecyclerView list) {
    this.root = root;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

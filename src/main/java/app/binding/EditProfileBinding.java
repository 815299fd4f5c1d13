/*
 * Keeps typed references to the views of a profile-editing screen: a loading indicator, an avatar
 * image, a name label, a text input with its hint, the enclosing form and a save button. The
 * constructor takes each view already found and stores it in a final field, and getRoot returns
 * the ConstraintLayout passed as root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvivik.android.core.ui.LoadingIndicatorView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingIndicatorView loader;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Parameters are positional, so callers must pass views in exactly this order; two
   * ConstraintLayouts and several TextViews share types, so a swapped pair still compiles.
   */
  public EditProfileBinding(@NonNull ConstraintLayout root, @NonNull LoadingIndicatorView loader,
      @NonNull ImageView avatar, @NonNull TextView nameLabel, @NonNull EditText input,
      @NonNull TextView hint, @NonNull ImageView avatarOverlay, @NonNull ConstraintLayout form,
      @NonNull TextView errorText, @NonNull MaterialButton saveButton, @NonNull View view) {
    this.root = root;
    this.loader = loader;
    this.avatar = avatar;
    this.nameLabel = nameLabel;
    this.input = input;
    this.hint = hint;
    this.form = form;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

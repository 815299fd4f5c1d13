/*
 * Holds final references to a button row's root RelativeLayout, its button and its subtitle text,
 * so callers reach them without findViewById; getRoot hands back the same root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView subtitle;

  public ButtonRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton button,
      @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView caption) {
    this.root = root;
    this.button = button;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

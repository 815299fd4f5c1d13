/*
 * Binds the privacy screen's root and its four child views. inflate builds the layout and hands
 * its root to bind, which looks up each child by id and calls the private constructor. As a
 * result, every instance comes from bind, whether the view was just inflated or already existed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

/**
 * View binding of privacy_fragment: the three privacy entries and the loading spinner.
 */
public final class PrivacyFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView manageConsents;

  @NonNull
  public final TextView exportData;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Being private, this constructor is reached only through bind.
   */
  private PrivacyFragmentBinding(@NonNull View rootView, @NonNull TextView manageConsents,
      @NonNull TextView exportData, @NonNull TextView deleteAccount, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.manageConsents = manageConsents;
    this.exportData = exportData;
    this.deleteAccount = deleteAccount;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.privacy_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyFragmentBinding bind(@NonNull View rootView) {
    // The lookups are not null-checked, so an id missing from the layout leaves its field null. A
    // view of another type under one of these ids throws ClassCastException.
    return new PrivacyFragmentBinding(rootView,
        (TextView) rootView.findViewById(R.id.manageConsents),
        (TextView) rootView.findViewById(R.id.exportData),
        (TextView) rootView.findViewById(R.id.deleteAccount),
        (ProgressBar) rootView.findViewById(R.id.loadingProgress));
  }
}

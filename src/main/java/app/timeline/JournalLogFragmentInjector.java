package app.timeline;

import com.valvivik.android.ui.timeline.JournalLogFragment;

public interface JournalLogFragmentInjector {
  /**
   * The base class passes itself cast to JournalLogFragment, so only that subclass reaches this.
   */
  void injectJournalLogFragment(JournalLogFragment unsafeCastedFragment);
}
